/*
 * Provides the one navigation action from forgot-password to the OTP screen. The companion factory
 * collects the OTP arguments, and the private wrapper supplies the action id and builds the Bundle
 * from OtpFragmentArgs on each getArguments call.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenlaza.toncab.R
import com.fenlaza.toncab.model.User

class ForgotPasswordFragmentDirections private constructor() {
  private data class ActionForgotPasswordFragmentToOtpFragment(
    val args: OtpFragmentArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_forgotPasswordFragment_to_otpFragment
    override fun getArguments(): Bundle = args.toBundle()
  }

  companion object {
    /**
     * Values reach OtpFragmentArgs by position, so this parameter list must keep that
     * constructor's order. Defaults: using "phone", otp an empty string, isTest "0".
     */
    fun actionForgotPasswordFragmentToOtpFragment(
      cCode: String? = null,
      isoCode: String? = null,
      phone: String? = null,
      email: String? = null,
      firstName: String? = null,
      lastName: String? = null,
      dateOfBirth: String? = null,
      from: String? = null,
      using: String? = "phone",
      otp: String = "",
      validateResponse: String? = null,
      isTest: String = "0",
      user: User? = null,
      isVerifying: Boolean = false
    ): NavDirections = ActionForgotPasswordFragmentToOtpFragment(
      OtpFragmentArgs(cCode, isoCode, phone, email, firstName, lastName, dateOfBirth, from, using,
        otp, validateResponse, isTest, user, isVerifying)
    )
  }
}
