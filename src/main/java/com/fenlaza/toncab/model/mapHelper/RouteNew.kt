package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

/**
 * One entry of a Directions reply's routes. Distance and duration are the sums over its legs, so
 * a route with waypoints reports its whole length.
 */
class RouteNew(
    val bounds: Bounds? = null,
    val legs: List<Leg>? = null,
    val overview_polyline: OverviewPolyline? = null,
    val summary: String? = null
) : Serializable {

    class Leg(val distance: Distance?, val duration: Duration?) : Serializable

    class OverviewPolyline(val points: String?) : Serializable

    // Metres
    fun getDistance(): Distance {
        return Distance(legs?.singleOrNull()?.distance?.text ?: "", legs?.sumOf { it.distance?.value ?: 0 } ?: 0)
    }

    // Seconds
    fun getDuration(): Duration {
        return Duration(legs?.singleOrNull()?.duration?.text ?: "", legs?.sumOf { it.duration?.value ?: 0 } ?: 0)
    }

    // The encoded overview polyline, "" when the reply has none.
    fun getPolyline(): String {
        return overview_polyline?.points ?: ""
    }
}
