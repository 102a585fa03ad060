package com.fenlaza.toncab.model;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Splits a reply into its top-level keys, each value kept as org.json gives it (JSONObject,
 * JSONArray, String, Number, Boolean or JSONObject.NULL).
 */
public class DataParser {

    /**
     * Null or invalid JSON gives an empty map, never null.
     */
    public static Map<String, Object> parseResponseObject(String response) {
        Map<String, Object> map = new HashMap<>();
        if (response == null) {
            return map;
        }
        try {
            JSONObject root = new JSONObject(response);
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, root.get(key));
            }
        } catch (Exception e) {
            Log.d("DataParser", "parseResponseObject: " + e.getMessage());
        }
        return map;
    }
}
