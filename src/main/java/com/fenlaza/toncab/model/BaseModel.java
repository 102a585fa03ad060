/*
 * Converts JSON text into Gson-mapped model objects, either from a bare object or array or from
 * the value under a top-level "response" key. The response helpers unwrap that key and hand the
 * inner text to parseModelList or parseModel, so every object ends in one Gson fromJson call.
 * Malformed input in the list and response helpers is logged at debug level and turned into an
 * empty list or null rather than thrown.
 */
package com.fenlaza.toncab.model;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseModel implements Serializable {
    private static final String TAG = BaseModel.class.getSimpleName();

    /**
     * Each array element is re-serialised and parsed on its own, and null results are skipped. One
     * try wraps the whole loop, so a failing element ends parsing while the elements parsed before
     * it are still returned; for example, a bad third item yields a two-item list.
     */
    public static <T> List<T> parseModelList(String responseArray, Class<T> classOfT) {
        List<T> resModels = new ArrayList<>();
        if (responseArray != null) {
            try {
                JSONArray objArray = new JSONArray(responseArray);
                for (int i = 0; i < objArray.length(); i++) {
                    T aClass = parseModel(objArray.getJSONObject(i).toString(), classOfT);
                    if (aClass != null) {
                        resModels.add(aClass);
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "parseModelList: " + e.getLocalizedMessage());
            }
        }
        return resModels;
    }

    /**
     * Returns null for null input; Gson exceptions on malformed JSON are not caught here and reach
     * the caller.
     */
    public static <T> T parseModel(String responseObj, Class<T> classOfT) {
        if (responseObj != null) {
            return new Gson().fromJson(responseObj, classOfT);
        }
        return null;
    }

    /**
     * Returns the parsed "response" array, or an empty list when the text is null or unparsable,
     * lacks the key, or holds a non-array value there.
     */
    public static <T> List<T> parseResponseModelList(String response, Class<T> classOfT) {
        if (response != null) {
            try {
                JSONObject resultObject = new JSONObject(response);
                if (resultObject.has("response") && resultObject.get("response") instanceof JSONArray) {
                    return parseModelList(resultObject.getJSONArray("response").toString(), classOfT);
                }
            } catch (Exception e) {
                Log.d(TAG, "parseResponseModelList: " + e.getLocalizedMessage());
            }
        }
        return new ArrayList<>();
    }

    /**
     * Counterpart for a single object under "response"; an array or a missing value gives null.
     */
    public static <T> T parseResponseModel(String response, Class<T> classOfT) {
        if (response != null) {
            try {
                JSONObject resultObject = new JSONObject(response);
                if (resultObject.has("response") && resultObject.get("response") instanceof JSONObject) {
                    return parseModel(resultObject.getJSONObject("response").toString(), classOfT);
                }
            } catch (Exception e) {
                Log.d(TAG, "parseResponseModel: " + e.getLocalizedMessage());
            }
        }
        return null;
    }

    /**
     * Accepts either shape under "response": an object is parsed directly, an array yields its
     * first parsed element, and an empty array or any other value gives null.
     */
    public static <T> T parseResponseModelForSingleItem(String response, Class<T> classOfT) {
        if (response != null) {
            try {
                JSONObject resultObject = new JSONObject(response);
                if (resultObject.has("response")) {
                    if (resultObject.get("response") instanceof JSONObject) {
                        return parseModel(resultObject.getJSONObject("response").toString(), classOfT);
                    } else if (resultObject.get("response") instanceof JSONArray) {
                        List<T> resModels = parseModelList(resultObject.getJSONArray("response").toString(), classOfT);
                        if (resModels.size() > 0) {
                            return resModels.get(0);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "parseResponseModel: " + e.getLocalizedMessage());
            }
        }
        return null;
    }


}
