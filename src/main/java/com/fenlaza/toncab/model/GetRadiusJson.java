package com.fenlaza.toncab.model;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Reads a category's search-radius slots, a JSON array of
 * {"start_time": "HH:mm", "end_time": "HH:mm", "radius": "5,10,20"}, and finds the slot of a time.
 */
public class GetRadiusJson {
    private final String json;
    private List<GetRadius> slots = new ArrayList<>();

    public GetRadiusJson(String json) {
        this.json = json;
    }

    /**
     * Invalid JSON leaves no slots.
     */
    public void parseJsonFile() {
        try {
            slots = Arrays.asList(new Gson().fromJson(json, GetRadius[].class));
        } catch (Exception e) {
            Log.d("GetRadiusJson", "parseJsonFile: " + e.getMessage());
        }
    }

    /**
     * The first slot holding the time of day of date (see GetPriceJson.isInSlot), or null.
     */
    public GetRadius getRadiusCurrentTime(Date date) {
        for (GetRadius slot : slots) {
            if (slot != null && GetPriceJson.isInSlot(slot.start_time, slot.end_time, date)) {
                return slot;
            }
        }
        return null;
    }
}
