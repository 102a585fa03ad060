package com.fenlaza.toncab.model

import com.google.android.gms.maps.model.LatLng
import com.fenlaza.toncab.utils.Utils
import java.io.Serializable

data class BookingStopLocation(val lat:Double,val lng:Double,val address:String?,val status:String="request",val id:String): Serializable {
    /**
     * A stop at exactly zero latitude or longitude counts as unset, so callers get null instead of
     * a point.
     */
    fun getLatLngNullable(): LatLng?{
        return if(lat != 0.0 && lng !=0.0) LatLng(lat,lng) else null
    }
    fun getLatLng(): LatLng{
        return LatLng(lat,lng)
    }
    // The numeric part of the id starts after its first five characters
    fun getStopIdAsInt():Int{
        // An empty id gives 0, and so does a remainder that is not a number.
        return if(Utils.isNullOrEmpty(id)) 0 else id.substring(5).toIntOrNull() ?: 0
    }

}
