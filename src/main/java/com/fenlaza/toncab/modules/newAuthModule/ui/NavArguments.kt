/*
 * Returns the fragment's arguments Bundle, or throws IllegalStateException when none were set.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

fun Fragment.navArguments(): Bundle = arguments ?: throw IllegalStateException("Fragment $this has null arguments")
