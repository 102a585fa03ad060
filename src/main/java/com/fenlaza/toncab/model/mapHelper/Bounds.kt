/*
 * Holds the northeast and southwest corners of a region as Location values and turns each into a
 * map LatLng.
 */
package com.fenlaza.toncab.model.mapHelper

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

class Bounds(
         val northeast: Location,
         val southwest: Location
):Serializable{

    fun getLatLngSouthWest():LatLng{
        return LatLng(southwest.lat,southwest.lng)
    }

    fun getLatLngNorthEast():LatLng{
        return LatLng(northeast.lat,northeast.lng)
    }

}
