/*
 * Holds a route's distance, minutes and encoded polyline, and keeps the decoded points in step
 * with the polyline string. The points are transient, so readObject rebuilds them from the
 * polyline after Java deserialization.
 */
package com.fenlaza.toncab.model.mapHelper

import com.google.android.gms.maps.model.LatLng
import com.fenlaza.toncab.utils.Utils
import java.io.ObjectInputStream
import java.io.Serializable

class BookingData(
    var distance:Double = 0.0,
    var minutes:Int = 0,
    mPolyline:String? = null,
    ):Serializable {

     var polyline: String? = null
     @Transient
     var latLngs: List<LatLng> = listOf()

    init {
        updatePolyline(mPolyline)
    }

    fun updatePolyline(mPolyline:String? = null){
        this.polyline = mPolyline
        try{
            // A null polyline, or one that fails to decode, leaves an empty point list.
            this.latLngs = mPolyline?.decodePolyLine() ?: listOf()
        }catch (ex:Exception){
            latLngs = listOf()
        }
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        updatePolyline(polyline)
    }

    fun getPoints() : List<LatLng>{
        return latLngs
    }
    fun getDurationInMin() : Int{
        return minutes
    }
    fun getDistanceInKm() : Double{
        return distance
    }

    fun isNotRouteAvailable(): Boolean{
        return Utils.isNullOrEmpty(polyline) || getPoints().isEmpty()
    }

    /**
     * True only when the polyline is non-empty and decoding produced at least one point.
     */
    fun isRouteAvailable(): Boolean{
        return !Utils.isNullOrEmpty(polyline) && !getPoints().isEmpty()
    }
}
