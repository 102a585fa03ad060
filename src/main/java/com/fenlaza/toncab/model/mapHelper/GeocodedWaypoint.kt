package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

/**
 * An entry of a Directions reply's geocoded_waypoints. Nothing reads its contents.
 */
class GeocodedWaypoint : Serializable
