/*
 * Gets a fallback country code from the fragment's activity, then switches to the main thread so
 * resolveCountryCode sets the fragment's selected code, with that fallback tried last.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import com.fenlaza.toncab.model.User
import com.fenlaza.toncab.utils.UtilsKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun detectCountryCode(
    fragment: ProfileFragment,
    user: User,
) {
    val detectedCountryCode =
        fragment.activity?.let {
            UtilsKt.setAutoDetectedCountry(it, "CM")
        }

    withContext(Dispatchers.Main) {
        resolveCountryCode(
            fragment = fragment,
            user = user,
            fallbackCountryCode = detectedCountryCode,
        )
    }
}
