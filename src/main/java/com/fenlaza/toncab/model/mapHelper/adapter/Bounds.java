/*
 * Parses a JSON object holding "northeast" and "southwest" corner objects, each with numeric "lat"
 * and "lng" fields, into two LatLng values that the getters return.
 */
package com.fenlaza.toncab.model.mapHelper.adapter;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

public class Bounds {
    LatLng latLngNortheast;
    LatLng latLngSouthWest;

    /**
     * Throws JSONException when either corner object or any of its lat/lng values is missing or
     * not a number, so a half-built Bounds is never returned.
     */
    public Bounds(JSONObject json) throws JSONException {
        JSONObject jsonNorthWest = json.getJSONObject("northeast");
        latLngNortheast = new LatLng(jsonNorthWest.getDouble("lat"), jsonNorthWest.getDouble("lng"));

        JSONObject jsonSouthEast = json.getJSONObject("southwest");
        latLngSouthWest = new LatLng(jsonSouthEast.getDouble("lat"), jsonSouthEast.getDouble("lng"));
    }

    public LatLng getLatLngNorthEast() {
        return latLngNortheast;
    }

    public LatLng getLatLngSouthWest() {
        return latLngSouthWest;
    }
}
