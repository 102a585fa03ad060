/*
 * Wraps a lambda as a LiveData Observer that passes each changed value to it. Equality and the
 * hash code follow the wrapped lambda.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LoginFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Exposes the wrapped lambda, which is what equals and hashCode compare.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Anything that is not also a FunctionAdapter observer is unequal.
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false

        return functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
