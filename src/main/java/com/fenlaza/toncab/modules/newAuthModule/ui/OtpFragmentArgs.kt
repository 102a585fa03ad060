/*
 * Carries a set of navigation arguments as one immutable value and converts it to and from the two
 * containers Android navigation uses, a Bundle and a SavedStateHandle. toBundle pairs with
 * fromBundle, and toSavedStateHandle with fromSavedStateHandle; all four use the same snake_case
 * keys, so renaming a key in one means renaming it in its partner. The readers fall back to the
 * constructor defaults when a key is absent, but reject an explicit null for otp, is_test and
 * is_verifying. The user value is stored through whichever of Parcelable or Serializable the User
 * class implements, checked by reflection at run time.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenlaza.toncab.model.User
import java.io.Serializable

/**
 * Every field has a default, so an instance can be built from an empty container. The readers
 * below repeat these defaults: using is "phone", otp is an empty string, isTest is "0" and
 * isVerifying is false.
 */
data class OtpFragmentArgs(
  val cCode: String? = null,
  val isoCode: String? = null,
  val phone: String? = null,
  val email: String? = null,
  val firstName: String? = null,
  val lastName: String? = null,
  val dateOfBirth: String? = null,
  val from: String? = null,
  val using: String? = "phone",
  val otp: String = "",
  val validateResponse: String? = null,
  val isTest: String = "0",
  val user: User? = null,
  val isVerifying: Boolean = false,
) : NavArgs {
  /**
   * Nullable strings are written even when null, so the key is still present and fromBundle
   * returns null rather than the default. For example, using = null round-trips as null, not as
   * "phone".
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("c_code", this.cCode)
    result.putString("iso_code", this.isoCode)
    result.putString("phone", this.phone)
    result.putString("email", this.email)
    result.putString("first_name", this.firstName)
    result.putString("last_name", this.lastName)
    result.putString("date_of_birth", this.dateOfBirth)
    result.putString("from", this.from)
    result.putString("using", this.using)
    result.putString("otp", this.otp)
    result.putString("validate_response", this.validateResponse)
    result.putString("is_test", this.isTest)
    // The branch is chosen from the User class, not from the value, so a null user is still
    // written under "user" and reads back as null. If User implements neither interface, no "user"
    // entry is written at all.
    if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
      result.putParcelable("user", this.user as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
      result.putSerializable("user", this.user as Serializable?)
    }
    result.putBoolean("is_verifying", this.isVerifying)
    return result
  }

  /**
   * Mirrors toBundle key for key, writing into a fresh SavedStateHandle.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("c_code", this.cCode)
    result.set("iso_code", this.isoCode)
    result.set("phone", this.phone)
    result.set("email", this.email)
    result.set("first_name", this.firstName)
    result.set("last_name", this.lastName)
    result.set("date_of_birth", this.dateOfBirth)
    result.set("from", this.from)
    result.set("using", this.using)
    result.set("otp", this.otp)
    result.set("validate_response", this.validateResponse)
    result.set("is_test", this.isTest)
    if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
      result.set("user", this.user as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
      result.set("user", this.user as Serializable?)
    }
    result.set("is_verifying", this.isVerifying)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OtpFragmentArgs {
      // The class loader must be set before the user entry is read, so the Bundle can rebuild a
      // Parcelable or Serializable User from this app's classes.
      bundle.classLoader = OtpFragmentArgs::class.java.classLoader
      // Each nullable string follows one pattern: a present key yields its stored value, even
      // null, and only an absent key yields the default.
      val __cCode : String?
      if (bundle.containsKey("c_code")) {
        __cCode = bundle.getString("c_code")
      } else {
        __cCode = null
      }
      val __isoCode : String?
      if (bundle.containsKey("iso_code")) {
        __isoCode = bundle.getString("iso_code")
      } else {
        __isoCode = null
      }
      val __phone : String?
      if (bundle.containsKey("phone")) {
        __phone = bundle.getString("phone")
      } else {
        __phone = null
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      val __firstName : String?
      if (bundle.containsKey("first_name")) {
        __firstName = bundle.getString("first_name")
      } else {
        __firstName = null
      }
      val __lastName : String?
      if (bundle.containsKey("last_name")) {
        __lastName = bundle.getString("last_name")
      } else {
        __lastName = null
      }
      val __dateOfBirth : String?
      if (bundle.containsKey("date_of_birth")) {
        __dateOfBirth = bundle.getString("date_of_birth")
      } else {
        __dateOfBirth = null
      }
      val __from : String?
      if (bundle.containsKey("from")) {
        __from = bundle.getString("from")
      } else {
        __from = null
      }
      val __using : String?
      if (bundle.containsKey("using")) {
        __using = bundle.getString("using")
      } else {
        __using = "phone"
      }
      // otp is non-null, so a present key holding null throws IllegalArgumentException instead of
      // falling back to the empty string.
      val __otp : String
      if (bundle.containsKey("otp")) {
        __otp = bundle.getString("otp") ?:
            throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")
      } else {
        __otp = ""
      }
      val __validateResponse : String?
      if (bundle.containsKey("validate_response")) {
        __validateResponse = bundle.getString("validate_response")
      } else {
        __validateResponse = null
      }
      // Follows the same rule as otp: an absent key gives "0", and a present key holding null
      // throws.
      val __isTest : String
      if (bundle.containsKey("is_test")) {
        __isTest = bundle.getString("is_test") ?:
            throw IllegalArgumentException("Argument \"is_test\" is marked as non-null but was passed a null value.")
      } else {
        __isTest = "0"
      }
      val __user : User?
      if (bundle.containsKey("user")) {
        // The interface check runs only when the key exists. If User implements neither interface,
        // reading fails with UnsupportedOperationException, while toBundle would just have skipped
        // writing the entry.
        if (Parcelable::class.java.isAssignableFrom(User::class.java) ||
            Serializable::class.java.isAssignableFrom(User::class.java)) {
          // bundle.get returns the stored object untyped, and the cast to User? throws
          // ClassCastException if the entry holds another type.
          __user = bundle.get("user") as User?
        } else {
          throw UnsupportedOperationException(User::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __user = null
      }
      val __isVerifying : Boolean
      if (bundle.containsKey("is_verifying")) {
        // getBoolean never returns null, so a present key always yields a value; an entry of
        // another type reads as false.
        __isVerifying = bundle.getBoolean("is_verifying")
      } else {
        __isVerifying = false
      }
      return OtpFragmentArgs(__cCode, __isoCode, __phone, __email, __firstName, __lastName, __dateOfBirth,
          __from, __using, __otp, __validateResponse, __isTest, __user, __isVerifying)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OtpFragmentArgs {
      val __cCode : String?
      if (savedStateHandle.contains("c_code")) {
        __cCode = savedStateHandle["c_code"]
      } else {
        __cCode = null
      }
      val __isoCode : String?
      if (savedStateHandle.contains("iso_code")) {
        __isoCode = savedStateHandle["iso_code"]
      } else {
        __isoCode = null
      }
      val __phone : String?
      if (savedStateHandle.contains("phone")) {
        __phone = savedStateHandle["phone"]
      } else {
        __phone = null
      }
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle["email"]
      } else {
        __email = null
      }
      val __firstName : String?
      if (savedStateHandle.contains("first_name")) {
        __firstName = savedStateHandle["first_name"]
      } else {
        __firstName = null
      }
      val __lastName : String?
      if (savedStateHandle.contains("last_name")) {
        __lastName = savedStateHandle["last_name"]
      } else {
        __lastName = null
      }
      val __dateOfBirth : String?
      if (savedStateHandle.contains("date_of_birth")) {
        __dateOfBirth = savedStateHandle["date_of_birth"]
      } else {
        __dateOfBirth = null
      }
      val __from : String?
      if (savedStateHandle.contains("from")) {
        __from = savedStateHandle["from"]
      } else {
        __from = null
      }
      val __using : String?
      if (savedStateHandle.contains("using")) {
        __using = savedStateHandle["using"]
      } else {
        __using = "phone"
      }
      val __otp : String
      if (savedStateHandle.contains("otp")) {
        __otp = savedStateHandle["otp"]
            ?: throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value")
      } else {
        __otp = ""
      }
      val __validateResponse : String?
      if (savedStateHandle.contains("validate_response")) {
        __validateResponse = savedStateHandle["validate_response"]
      } else {
        __validateResponse = null
      }
      val __isTest : String
      if (savedStateHandle.contains("is_test")) {
        __isTest = savedStateHandle["is_test"]
            ?: throw IllegalArgumentException("Argument \"is_test\" is marked as non-null but was passed a null value")
      } else {
        __isTest = "0"
      }
      val __user : User?
      if (savedStateHandle.contains("user")) {
        if (Parcelable::class.java.isAssignableFrom(User::class.java) ||
            Serializable::class.java.isAssignableFrom(User::class.java)) {
          __user = savedStateHandle["user"]
        } else {
          throw UnsupportedOperationException(User::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __user = null
      }
      // Declared nullable because the handle can hold an explicit null under this key. That case
      // throws, while an absent key gives false; after the null check the value is smart-cast to
      // Boolean for the constructor.
      val __isVerifying : Boolean?
      if (savedStateHandle.contains("is_verifying")) {
        __isVerifying = savedStateHandle["is_verifying"]
        if (__isVerifying == null) {
          throw IllegalArgumentException("Argument \"is_verifying\" of type boolean does not support null values")
        }
      } else {
        __isVerifying = false
      }
      // Arguments are passed by position, so their order must match the constructor's; swapping
      // two String arguments would still compile and silently assign them to the wrong fields.
      return OtpFragmentArgs(__cCode, __isoCode, __phone, __email, __firstName, __lastName, __dateOfBirth,
          __from, __using, __otp, __validateResponse, __isTest, __user, __isVerifying)
    }
  }
}
