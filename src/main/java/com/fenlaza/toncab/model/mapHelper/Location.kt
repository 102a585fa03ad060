package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

/**
 * A {"lat", "lng"} pair of the Google web services' JSON, not android.location.Location.
 */
class Location(
    val lat: Double,
    val lng: Double
) : Serializable
