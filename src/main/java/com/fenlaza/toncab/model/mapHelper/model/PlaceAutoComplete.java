package com.fenlaza.toncab.model.mapHelper.model;

import com.google.gson.annotations.SerializedName;

/**
 * One prediction of a Places Autocomplete reply.
 */
public class PlaceAutoComplete {
    @SerializedName("place_id")
    private String placeID;
    @SerializedName("description")
    private String placeDesc;

    public String getPlaceID() {
        return placeID;
    }

    public String getPlaceDesc() {
        return placeDesc;
    }

    /**
     * The description, so list widgets and text comparisons see the address.
     */
    @Override
    public String toString() {
        return placeDesc;
    }
}
