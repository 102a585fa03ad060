/*
 * Holds sign-up form state (names, phone, country code text and selection, email, password, refId,
 * gender) and a LiveData list of country codes filled once at creation. The two lookup methods
 * read that list, and the user event delivers a resulting User once.
 */
package com.fenlaza.toncab.modules.newAuthModule.viewModelRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenlaza.toncab.model.CountryCode
import com.fenlaza.toncab.model.User
import com.fenlaza.toncab.utils.SingleLiveEvent
import com.fenlaza.toncab.utils.Utils
import com.fenlaza.toncab.utils.UtilsKt

open class AuthViewModel : ViewModel() {
    var firstName: String? = null
    var lastName: String? = null
    var phoneNumber: String? = null
    var countryCodeText: String? = null
    var selectedCountryCode: CountryCode? = null
    var email: String? = null
    var password: String? = null
    var refId: String? = null
    var selectedGender: String? = null
    val genderArray = Utils.getGenderArray()
    var countryCodes: LiveData<List<CountryCode>> = MutableLiveData(UtilsKt.getCountryCodes())
    /**
     * Returns the titles in list order. Throws if countryCodes holds no value.
     */
    fun getCountryCodesNames(): List<String> {
        val namesList = ArrayList<String>()
        for (obj in countryCodes.value!!.toMutableList()) {
            namesList.add(obj.title)
        }
        return namesList
    }

    /**
     * Returns the first entry whose title matches ignoring case, or null when none matches.
     */
    fun getCountryCodeFromName(item: String): CountryCode? {
        for (obj in countryCodes.value!!.toMutableList()) {
            if (obj.title.equals(item, true)) {
                return obj
            }
        }
        return null
    }

    val user = SingleLiveEvent<User>()
}
