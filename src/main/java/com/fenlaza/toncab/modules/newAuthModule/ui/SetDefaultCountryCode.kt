/*
 * Picks the country code to show: the view model's earlier choice first, else the code looked up
 * from the iso code argument, else the given default.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import com.fenlaza.toncab.model.CountryCode
import com.fenlaza.toncab.utils.UtilsKt

fun CompleteProfileFragment.setDefaultCountryCode(defaultCountryCode: CountryCode) {
    viewModel.selectedCountryCode?.let {
        setSelectedCountryCode(it)
    } ?: {
        setSelectedCountryCode(
            args.isoCode?.run {
                UtilsKt.getCountryCodeUsingIsoCode(this)
            } ?: defaultCountryCode
        )
        Unit
    }.invoke()
}
