/*
 * Wraps a lambda as a lifecycle Observer that forwards each change to it.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (t: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) = function.invoke(t)

    // Observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean = other is FunctionObserver && function == other.function

    /**
     * The hash is keyed on the function alone, so it agrees with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
