package com.fenlaza.toncab.model.mapHelper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a Places Autocomplete reply.
 */
public class PlacePredictions {
    @SerializedName("predictions")
    private List<PlaceAutoComplete> places;

    /**
     * A reply without predictions (e.g. ZERO_RESULTS or an error status) gives an empty list.
     */
    public List<PlaceAutoComplete> getPlaces() {
        if (places == null) {
            places = new ArrayList<>();
        }
        return places;
    }
}
