/*
 * Carries the user to the password-reset page through a Bundle, storing it under the key "user" as
 * a Serializable.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.fenlaza.toncab.model.User

/**
 * Arguments of resetPasswordFragment: the user whose password is set (User is Serializable).
 */
data class ResetPasswordFragmentArgs(
  val user: User? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putSerializable("user", this.user)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
      // The bundle needs the app's class loader to rebuild the Serializable User.
      bundle.classLoader = ResetPasswordFragmentArgs::class.java.classLoader
      // If "user" is absent, the result is null.
      return ResetPasswordFragmentArgs(bundle.getSerializable("user") as User?)
    }
  }
}
