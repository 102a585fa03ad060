package com.fenlaza.toncab.model.mapHelper

import java.io.Serializable

/**
 * The geometry object of a geocoding result. Screens read it through GooglePlaceDetailsGeometry.
 */
class Geometry : Serializable
