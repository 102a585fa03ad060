/*
 * Converts the four forgot-password arguments to and from a Bundle under fixed string keys;
 * toBundle writes all four keys even when a value is null.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of forgotPasswordFragment: using is "email" or "phone"; the other values prefill the
 * form.
 */
data class ForgotPasswordFragmentArgs(
  val using: String? = "phone",
  val email: String? = null,
  val phone: String? = null,
  val isoCode: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("using", this.using)
    result.putString("email", this.email)
    result.putString("phone", this.phone)
    result.putString("iso_code", this.isoCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs = ForgotPasswordFragmentArgs(
      if (bundle.containsKey("using")) bundle.getString("using") else "phone",
      bundle.getString("email"),
      bundle.getString("phone"),
      bundle.getString("iso_code")
    )
  }
}
