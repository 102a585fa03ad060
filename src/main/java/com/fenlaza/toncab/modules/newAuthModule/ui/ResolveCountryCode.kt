package com.fenlaza.toncab.modules.newAuthModule.ui

import com.fenlaza.toncab.model.CountryCode
import com.fenlaza.toncab.model.User
import com.fenlaza.toncab.utils.UtilsKt

/**
 * Always overwrites selectedCountryCode; it ends null only when all three sources are null.
 */
internal fun resolveCountryCode(
    fragment: ProfileFragment,
    user: User,
    fallbackCountryCode: CountryCode?,
) {
    // Prefer the view model's selection, then the user's ISO code, then the fallback.
    fragment.setSelectedCountryCode(
        fragment.viewModel.selectedCountryCode
            ?: user.iso_code?.let { UtilsKt.getCountryCodeUsingIsoCode(it) }
            ?: fallbackCountryCode)
}
