/*
 * Builds the navigation action from the splash screen to the profile page and packs the profile
 * arguments into its Bundle.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenlaza.toncab.R

class SplashScreenFragmentDirections private constructor() {
  /**
   * The action id is fixed, and the arguments are turned into a Bundle only when navigation asks
   * for them.
   */
  private data class ActionSplashScreenFragmentToCompleteProfileFragment(
    val args: CompleteProfileFragmentArgs
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_splashScreenFragment_to_completeProfileFragment
    override fun getArguments(): Bundle = args.toBundle()
  }

  companion object {
    /**
     * Every parameter defaults to null, so callers pass only the fields they know, by name. The
     * rest reach CompleteProfileFragmentArgs as null in the same order.
     */
    fun actionSplashScreenFragmentToCompleteProfileFragment(
      cCode: String? = null,
      isoCode: String? = null,
      phone: String? = null,
      email: String? = null,
      firstName: String? = null,
      lastName: String? = null,
      dateOfBirth: String? = null,
      from: String? = null,
      using: String? = null,
      validateResponse: String? = null,
      isTest: String? = null,
      profilePicture: String? = null
    ): NavDirections = ActionSplashScreenFragmentToCompleteProfileFragment(
      CompleteProfileFragmentArgs(cCode, isoCode, phone, email, firstName, lastName, dateOfBirth,
        from, using, validateResponse, isTest, profilePicture)
    )
  }
}
