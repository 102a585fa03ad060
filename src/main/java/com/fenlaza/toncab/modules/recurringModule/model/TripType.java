package com.fenlaza.toncab.modules.recurringModule.model;

/**
 * A recurrence type: label shown to the rider and its id (0 custom, 1 daily, 2 every weekday).
 */
public class TripType {
    private final String tripType;
    private final int type;

    public TripType(String tripType, int type) {
        this.tripType = tripType;
        this.type = type;
    }

    public String getTripType() {
        return tripType;
    }

    public int getType() {
        return type;
    }
}
