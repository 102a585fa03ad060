/*
 * Provides small helpers for LoginFragment. They delay before focusing an input and showing the
 * keyboard, open the country-code dropdown, choose the country code and read the fragment's
 * arguments.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.fenlaza.toncab.model.CountryCode
import com.fenlaza.toncab.utils.UtilsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun focusAndShowKeyboard(
    fragment: LoginFragment,
    tilInput: TextInputLayout
) {
    // Waits 250 ms. The focus and keyboard calls that follow then run on the caller's dispatcher,
    // whereas showCountryCodeDropDown switches to Main.
    delay(250)
    tilInput.requestFocus()
    UtilsKt.showKeyboard(
        fragment.activity,
        tilInput.editText
    )
}

internal suspend fun showCountryCodeDropDown(fragment: LoginFragment) {
    delay(100)
    // Switches to the main dispatcher because the dropdown is a view.
    withContext(Dispatchers.Main) {
        fragment.spCountryCode.showDropDown()
    }
}

// Keeps the country code already chosen in the view model, otherwise uses the given one.
internal fun updateSelectedCountryCode(
    fragment: LoginFragment,
    countryCode: CountryCode
) {
    fragment.selectedCountryCode = fragment.viewModel.selectedCountryCode ?: countryCode
}

/**
 * Never returns null: it throws IllegalStateException naming the fragment when no arguments were
 * set.
 */
internal fun Fragment.requireLoginArguments(): Bundle =
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
