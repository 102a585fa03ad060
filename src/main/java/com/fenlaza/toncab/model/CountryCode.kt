package com.fenlaza.toncab.model

import com.fenlaza.toncab.utils.BaseConstants
import com.fenlaza.toncab.utils.UtilsKt

/**
 * The init block may replace iconResId before construction finishes.
 */
class CountryCode(
    val codeStr: String,
    val code: String,
    val title: String,
    var iconResId: Int
) {

    init {
        // DEFAULT_FLAG_RES means the flag icon has to be looked up
        if (iconResId == BaseConstants.DEFAULT_FLAG_RES){
            iconResId = UtilsKt.getFlagMasterResID(this)
        }
    }

}
