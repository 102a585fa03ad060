/*
 * Pairs display text with a meter count, so 1500 meters reads as 1.5 km.
 */
package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

class Distance(
    val text: String,
    val value: Int
) : Serializable {

    fun getDistanceInMeter(): Int {
        return value
    }

    fun getDistanceInKm(): Double {
        return value * 0.001
    }
}
