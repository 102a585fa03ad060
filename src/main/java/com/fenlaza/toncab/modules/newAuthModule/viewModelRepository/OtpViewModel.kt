/*
 * Holds the entered one-time code as text, empty until set.
 */
package com.fenlaza.toncab.modules.newAuthModule.viewModelRepository

import androidx.lifecycle.ViewModel

open class OtpViewModel : ViewModel() {
    var otp = ""
}
