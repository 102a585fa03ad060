/*
 * Models one trip-master record from a server JSON reply and exposes its values through read-only
 * getters. parseTripMaster locates the record object and passes its text to Gson. That object is
 * the "response" member (an object, or the first element of an array), or else the root itself.
 * Gson fills fields by their serialized names, including the nested "Trip" list. Counts and flags
 * are kept as Strings, and any parse failure is logged and yields null.
 */
package com.fenlaza.toncab.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing Serializable means Java serialization of an instance also serializes the trips
 * list, so its TripHistory elements must be serializable too.
 */
public class TripMaster implements Serializable {

    @SerializedName("m_trip_id")
    @Expose
    private String mTripId;
    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("act_id")
    @Expose
    private String actId;
    @SerializedName("max_seat")
    @Expose
    private String maxSeat;
    @SerializedName("n_seat")
    @Expose
    private String nSeat;
    @SerializedName("n_trips")
    @Expose
    private String nTrips;
    @SerializedName("is_share")
    @Expose
    private String isShare;
    @SerializedName("is_prepaid")
    @Expose
    private String isPrepaid;
    @SerializedName("is_delete")
    @Expose
    private String isDelete;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;
    /**
     * Stays null when the reply carries no "Trip" key.
     */
    @SerializedName("Trip")
    @Expose
    private List<TripHistory> trips = null;

    @SerializedName("is_delivery")
    @Expose
    private String is_delivery;

    /**
     * Returns null for malformed JSON, an empty "response" array, a "response" that is a string or
     * number, or a first array element that is not an object.
     */
    public static TripMaster parseTripMaster(String responseJson) {
        try {
            JSONObject root = new JSONObject(responseJson);
            JSONObject jsonObject = null;
            if (root.has("response") && !root.isNull("response")) {
                if (root.get("response") instanceof JSONArray) {
                    if (root.getJSONArray("response").length() > 0) {
                        jsonObject = root.getJSONArray("response").getJSONObject(0);
                    }
                } else if (root.get("response") instanceof JSONObject) {
                    jsonObject = root.getJSONObject("response");
                }
            } else { // No "response" wrapper: parse the root object itself
                // A "response" holding JSON null also lands here, so the root is mapped and the
                // call returns a TripMaster with unset fields instead of null.
                jsonObject = new JSONObject(responseJson);
            }
            if (jsonObject == null) {
                return null;
            }
            return new Gson().fromJson(jsonObject.toString(), TripMaster.class);
        } catch (Exception ex) {
            Log.e(TripMaster.class.getSimpleName(), "parseTripMaster: " + ex.getMessage(), ex);
            return null;
        }
    }

    public String getmTripId() {
        return mTripId;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getActId() {
        return actId;
    }

    public String getMaxSeat() {
        return maxSeat;
    }

    public String getnSeat() {
        return nSeat;
    }

    public String getnTrips() {
        return nTrips;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getIsPrepaid() {
        return isPrepaid;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getCreated() {
        return created;
    }

    public String getModified() {
        return modified;
    }

    public List<TripHistory> getTrips() {
        return trips;
    }
}
