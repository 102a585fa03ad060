/*
 * Decodes the standard encoded polyline format into LatLng points at five-decimal precision.
 */
@file:JvmName("DirectionsKt")

package com.fenlaza.toncab.model.mapHelper

import com.google.android.gms.maps.model.LatLng

// Decodes an encoded polyline string into its points
internal fun String.decodePolyLine(): List<LatLng> {
    val len = this.length
    var lat = 0
    var lng = 0
    var index = 0
    val decoded: MutableList<LatLng> = ArrayList()
    while (index < len) {
        var shift = 0
        var result = 0
        while (true) {
            // Each character carries five bits after 63 is subtracted. A value of 0x20 or more
            // means another chunk follows, and chunks fill result from the low bits upward.
            val b = this[index++].toInt() - 63
            result = result or (b and 0x1f shl shift)
            shift += 5
            if (b < 0x20) break
        }
        // The low bit marks a negative delta: result 3 gives (1).inv() = -2, while result 4 gives
        // 2. Each delta adds onto the running lat or lng.
        val dlat = if (result and 0x01 != 0) (result shr 1).inv() else result shr 1
        lat += dlat
        shift = 0
        result = 0
        while (true) {
            val b = this[index++].toInt() - 63
            result = result or (b and 0x1f shl shift)
            shift += 5
            if (b < 0x20) break
        }
        val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        lng += dlng
        decoded.add(LatLng(lat.toDouble() / 100000.0, lng.toDouble() / 100000.0))
    }
    return decoded
}
