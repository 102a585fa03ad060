/*
 * Waits 100 milliseconds without blocking a thread, then switches to the main thread to open the
 * country dropdown.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun showCountryDropDownAfterDelay(fragment: ProfileFragment) {
    delay(100)
    withContext(Dispatchers.Main) {
        showCountryDropDown(fragment)
    }
}
