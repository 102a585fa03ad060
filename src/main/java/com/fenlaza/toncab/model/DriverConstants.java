package com.fenlaza.toncab.model;

import java.util.List;

/**
 * One entry of the "Constant" list of commonapi/getallinone: a key and its value (API keys,
 * limits, versions).
 */
public class DriverConstants extends BaseModel {
    private String ckey;
    private String cvalue;

    /**
     * Takes the JSON array as stored; null or invalid JSON gives an empty list.
     */
    public static List<DriverConstants> parseDriverConstantsReponse(String response) {
        return parseModelList(response, DriverConstants.class);
    }

    /**
     * Never null, so lookups by key can compare directly.
     */
    public String getCkey() {
        return ckey == null ? "" : ckey;
    }

    public String getCvalue() {
        return cvalue;
    }
}
