/*
 * Opens the spCountryCode dropdown; the delayed caller runs this on the main thread.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

internal fun showCountryDropDown(fragment: ProfileFragment) {
    fragment.spCountryCode.showDropDown()
}
