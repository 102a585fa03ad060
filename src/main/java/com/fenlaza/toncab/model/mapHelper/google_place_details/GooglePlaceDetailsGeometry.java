package com.fenlaza.toncab.model.mapHelper.google_place_details;

import com.fenlaza.toncab.model.mapHelper.Location;

/**
 * Gson model of the "geometry" object of a geocoding or place-details result; only the location
 * is read.
 */
public class GooglePlaceDetailsGeometry {
    private Location location;

    public Location getLocation() {
        return location;
    }
}
