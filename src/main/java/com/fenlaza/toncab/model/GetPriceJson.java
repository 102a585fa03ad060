package com.fenlaza.toncab.model;

import android.util.Log;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads a category's special-fare slots, a JSON array of
 * {"start_time": "HH:mm", "end_time": "HH:mm", "price_per_km": "15"}, and finds the slot of a time.
 */
public class GetPriceJson {
    private final String json;
    private List<GetPriceBeanClass> slots = new ArrayList<>();

    public GetPriceJson(String json) {
        this.json = json;
    }

    /**
     * Invalid JSON leaves no slots.
     */
    public void parseJsonFile() {
        try {
            slots = Arrays.asList(new Gson().fromJson(json, GetPriceBeanClass[].class));
        } catch (Exception e) {
            Log.d("GetPriceJson", "parseJsonFile: " + e.getMessage());
        }
    }

    /**
     * The first slot holding the time of day of date, or null.
     */
    public GetPriceBeanClass getPrice(Date date) {
        for (GetPriceBeanClass slot : slots) {
            if (slot != null && isInSlot(slot.start_time, slot.end_time, date)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * True when the time of day of date is in [start, end). A slot whose end is before its start
     * runs past midnight, e.g. 22:00-06:00 holds 23:30 and 05:00.
     */
    static boolean isInSlot(String start, String end, Date date) {
        if (start == null || end == null || date == null) {
            return false;
        }
        String now = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
        String from = pad(start), to = pad(end);
        return from.compareTo(to) <= 0
                ? now.compareTo(from) >= 0 && now.compareTo(to) < 0
                : now.compareTo(from) >= 0 || now.compareTo(to) < 0;
    }

    // "6:00" becomes "06:00", and seconds are dropped, so times compare as text.
    private static String pad(String time) {
        String t = time.trim();
        if (t.indexOf(':') == 1) t = "0" + t;
        return t.length() > 5 ? t.substring(0, 5) : t;
    }
}
