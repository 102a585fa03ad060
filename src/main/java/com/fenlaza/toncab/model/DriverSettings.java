package com.fenlaza.toncab.model;

import java.util.List;

/**
 * One entry of the "Setting" list of commonapi/getallinone: a key and its value (red zones, legal
 * texts, support contacts).
 */
public class DriverSettings extends BaseModel {
    private String skey;
    private String svalue;

    /**
     * Takes the JSON array as stored; null or invalid JSON gives an empty list.
     */
    public static List<DriverSettings> parseDriverSettingsReponse(String response) {
        return parseModelList(response, DriverSettings.class);
    }

    /**
     * Never null, so lookups by key can compare directly.
     */
    public String getSkey() {
        return skey == null ? "" : skey;
    }

    public String getSvalue() {
        return svalue;
    }
}
