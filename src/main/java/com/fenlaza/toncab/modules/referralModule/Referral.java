/*
 * Models one referral record from server JSON, mapped by Gson through the @SerializedName keys:
 * ids, from and to types, status, a validity period, timestamps, nested Driver and User objects,
 * and reward details. parseReferral builds the whole object from a response string. parseUser and
 * parseDriver each read the nested "To" object as a User or a Driver, chosen by "to_type". All
 * three parsers return null on failure instead of throwing.
 */
package com.fenlaza.toncab.modules.referralModule;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.User;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java serialization of an instance also serializes the nested driver and user objects, so those
 * types must be serializable too.
 */
public class Referral implements Serializable {

    @SerializedName("ref_id")
    @Expose
    private String refId;
    @SerializedName("reward_id")
    @Expose
    private String rewardId;
    @SerializedName("from_id")
    @Expose
    private String fromId;
    @SerializedName("to_id")
    @Expose
    private String toId;
    @SerializedName("from_type")
    @Expose
    private String fromType;
    @SerializedName("to_type")
    @Expose
    private String toType;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("st_dt")
    @Expose
    private String stDt;
    @SerializedName("et_dt")
    @Expose
    private String etDt;
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("modified")
    @Expose
    private String modified;
    @SerializedName("Driver")
    @Expose
    private Driver driver;
    @SerializedName("User")
    @Expose
    private User user;
    /**
     * The "From" object is read into a User, whatever the field's name says.
     */
    @SerializedName("From")
    @Expose
    private User refDriver;



    /**
     * The reward fields have getters only, so they are filled solely by Gson.
     */
    @SerializedName("reward_desc")
    @Expose
    private String rewardDesc;
    @SerializedName("reward_type")
    @Expose
    private String rewardType;
    @SerializedName("reward_discount")
    @Expose
    private String rewardDiscount;


    /**
     * Returns a User only when "to_type" is exactly "user" (case-sensitive) and "To" is a JSON
     * object. For example, {"to_type":"driver","To":{...}} gives null. A missing "to_type" makes
     * getString throw; that is caught, and the method returns null.
     */
    public static User parseUser(JSONObject json) {
        try {
            if (json.getString("to_type").equals("user") && json.has("To") && json.get("To") instanceof JSONObject) {
                JSONObject json11 = json.getJSONObject("To");
                return new Gson().fromJson(json11.toString(), User.class);
            } else
                return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors parseUser for drivers: it needs "to_type" to be exactly "driver" and "To" to be a
     * JSON object, and otherwise returns null, including when "to_type" is missing.
     */
    public static Driver parseDriver(JSONObject json) {
        try {
            if (json.getString("to_type").equals("driver") && json.has("To") && json.get("To") instanceof JSONObject) {
                JSONObject json11 = json.getJSONObject("To");
                return new Gson().fromJson(json11.toString(), Driver.class);
            } else
                return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any exception, such as malformed JSON or a field type mismatch, is logged and gives null, so
     * callers must check the result.
     */
    public static Referral parseReferral(String response) {
        try {
            return new Gson().fromJson(response, Referral.class);
        } catch (Exception e) {
            Log.e("Referral", "parseReferral: " + e.getMessage(), e);
        }
        return null;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStDt() {
        return stDt;
    }

    public void setStDt(String stDt) {
        this.stDt = stDt;
    }

    public String getEtDt() {
        return etDt;
    }

    public void setEtDt(String etDt) {
        this.etDt = etDt;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getRefDriver() {
        return refDriver;
    }

    public void setRefDriver(User refDriver) {
        this.refDriver = refDriver;
    }

    public String getRewardType() {
        // A missing reward type becomes "", so the adapters can call equalsIgnoreCase on it
        // directly, and an absent type falls into their empty-text branch.
        if (rewardType == null)
            return "";

        return rewardType;
    }

    public String getRewardDiscount() {
        return rewardDiscount;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

}
