/*
 * Serializable address part with long and short names and type tags.
 */
package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

class AddressComponent(
    val long_name:String,
    val short_name:String,
    val types:List<String>
):Serializable{
}
