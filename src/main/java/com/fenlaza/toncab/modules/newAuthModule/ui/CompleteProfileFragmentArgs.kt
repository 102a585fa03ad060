/*
 * Carries twelve optional strings to the complete-profile screen in a Bundle. toBundle pairs KEYS
 * with the property values by position, and fromBundle reads the same keys back and passes them to
 * the constructor by index. KEYS, the value list and the constructor's parameter order must
 * therefore stay aligned, and a new field has to go at the same position in all three. All twelve
 * keys are always written, null values included.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of completeProfileFragment: what an earlier step already knows about the user. Every
 * value may be null; keys are the snake_case property names.
 */
data class CompleteProfileFragmentArgs(
  val cCode: String? = null,
  val isoCode: String? = null,
  val phone: String? = null,
  val email: String? = null,
  val firstName: String? = null,
  val lastName: String? = null,
  val dateOfBirth: String? = null,
  val from: String? = null,
  val using: String? = null,
  val validateResponse: String? = null,
  val isTest: String? = null,
  val profilePicture: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    KEYS.zip(listOf(cCode, isoCode, phone, email, firstName, lastName, dateOfBirth, from, using,
      validateResponse, isTest, profilePicture)).forEach { (key, value) -> result.putString(key, value) }
    return result
  }

  companion object {
    private val KEYS = listOf("c_code", "iso_code", "phone", "email", "first_name", "last_name",
      "date_of_birth", "from", "using", "validate_response", "is_test", "profile_picture")

    @JvmStatic
    fun fromBundle(bundle: Bundle): CompleteProfileFragmentArgs {
      val v = KEYS.map { bundle.getString(it) }
      return CompleteProfileFragmentArgs(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11])
    }
  }
}
