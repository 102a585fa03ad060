/*
 * Holds a Gson-parsed directions response: geocoded waypoints, candidate routes and status.
 */
package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

class Directions(
                 val geocoded_waypoints:List<GeocodedWaypoint>?,
                 val routes:List<RouteNew>? = null,
                 val status:String? = null) : Serializable {
}
