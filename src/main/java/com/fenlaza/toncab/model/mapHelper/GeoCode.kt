/*
 * Holds a geocoding response: matched addresses, status, optional plus code and error message.
 */
package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

class GeoCode(
    val plus_code: PlusCode? = null,
    val results:List<GeoCodeAddress>,
    val status:String,
    val error_message:String? = null
) : Serializable{

}
