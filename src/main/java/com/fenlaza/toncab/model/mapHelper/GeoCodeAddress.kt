/*
 * One geocoding result with its address parts, formatted address, geometry, place id, plus code
 * and types.
 */
package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

class GeoCodeAddress(
         val address_components:List<AddressComponent>,
         val formatted_address:String,
         val geometry: Geometry,
         val place_id:String,
         val plus_code:PlusCode,
         val types:List<String>
):Serializable {

}
