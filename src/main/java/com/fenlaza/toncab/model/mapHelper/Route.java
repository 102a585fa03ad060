/*
 * Plain holder for one route: distance, normal and in-traffic durations, start and end addresses
 * and positions, the point list with its bounds, and the encoded polyline.
 */
package com.fenlaza.toncab.model.mapHelper;

import com.google.android.gms.maps.model.LatLng;
import com.fenlaza.toncab.model.mapHelper.adapter.Bounds;

import java.util.List;

public class Route {
    public Distance distance;
    public Duration duration, duration_in_traffic;
    public String endAddress;
    public LatLng startLocation;
    public String startAddress;
    public LatLng endLocation;
    public List<LatLng> points;
    public Bounds bounds;
    public String encodedPoints;
}
