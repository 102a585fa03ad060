/*
 * Holds the login screen's two navigation arguments, the login_with string and the is_verifying
 * flag, and converts them to and from a Bundle or a SavedStateHandle under those same keys. When
 * reading, an absent key falls back to the same defaults as the constructor ("phone" and false). A
 * key that is present but holds null is rejected with IllegalArgumentException.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
  val loginWith: String = "phone",
  val isVerifying: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("login_with", this.loginWith)
    result.putBoolean("is_verifying", this.isVerifying)
   return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("login_with", this.loginWith)
    result.set("is_verifying", this.isVerifying)
   return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      // Sets the class loader before any reads, so values in the bundle are read with this app's
      // class loader.
      bundle.classLoader = LoginFragmentArgs::class.java.classLoader
      val __loginWith : String?
      if (bundle.containsKey("login_with")) {
        __loginWith = bundle.getString("login_with")
        // Only an absent key gets the "phone" default; a key present with a null value is treated
        // as an error.
        if (__loginWith == null) {
          throw IllegalArgumentException("""Argument "login_with" is marked as non-null but was passed a null value.""")
        }
      } else {
        __loginWith = "phone"
      }
      val __isVerifying : Boolean
      if (bundle.containsKey("is_verifying")) {
        // Present keys are read as stored; only an absent key falls back to false.
        __isVerifying = bundle.getBoolean("is_verifying")
      } else {
        __isVerifying = false
      }
      return LoginFragmentArgs(__loginWith, __isVerifying)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
      val __loginWith : String?
      if (savedStateHandle.contains("login_with")) {
        __loginWith = savedStateHandle["login_with"]
        if (__loginWith == null) {
          throw IllegalArgumentException("""Argument "login_with" is marked as non-null but was passed a null value""")
        }
      } else {
        __loginWith = "phone"
      }
      // This is nullable because a SavedStateHandle can store null under the key, unlike
      // getBoolean, which returns a primitive.
      val __isVerifying : Boolean?
      if (savedStateHandle.contains("is_verifying")) {
        __isVerifying = savedStateHandle["is_verifying"]
        // A null stored under is_verifying is rejected rather than defaulted to false.
        if (__isVerifying == null) {
          throw IllegalArgumentException("""Argument "is_verifying" of type boolean does not support null values""")
        }
      } else {
        __isVerifying = false
      }
      return LoginFragmentArgs(__loginWith, __isVerifying)
    }
  }
}
