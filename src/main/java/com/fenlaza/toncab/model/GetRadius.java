package com.fenlaza.toncab.model;

/**
 * One time slot of a category's radius_json: from start_time to end_time ("HH:mm"), drivers are
 * searched within the comma list of radii in radius, e.g. "5,10,20".
 */
public class GetRadius {
    String start_time;
    String end_time;
    private String radius;

    public String getRadius() {
        return radius;
    }
}
