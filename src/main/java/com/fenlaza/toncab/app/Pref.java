/*
 * Wraps one private SharedPreferences file in typed getters and setters, each bound to a private
 * key constant. Each setter opens its own editor and calls apply(), so a change is visible to
 * later reads at once but reaches disk in the background. Two setter calls are separate writes,
 * not one atomic change; edit() hands out a raw editor for callers that need several values in one
 * write. The feature switches are kept as a single JSON string that is read, changed and written
 * back as a whole.
 */
package com.fenlaza.toncab.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlaza.toncab.utils.BaseConstants;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's key-value store (session, cached server data, user choices) in one SharedPreferences file. */
public class Pref {
    private static final String PREF_NAME = "toncab_pref";
    private static final String IS_FIRST_TIME = "is_first_time";
    private static final String IS_FIRST_LAUNCH = "is_first_launch";
    private static final String LATEST_VERSION_LD = "latest_version_ld";
    private static final String LOCALIZE_DATA = "localize_data";
    private static final String LOCALIZE_LANG = "localize_lang";
    private static final String CONSTANT_RESPONSE = "constant_response";
    private static final String SETTINGS_RESPONSE = "settings_response";
    private static final String CITIES_RESPONSE = "cities_response";
    private static final String CATEGORY_RESPONSE = "category_response";
    private static final String FAV_DRIVERS_RESPONSE = "fav_drivers_response";
    private static final String DRIVER_LIST_NOTIFICATION_SENT = "driver_list_notification_sent";
    private static final String RADIUS_INDEX = "radius_index";
    private static final String RADIUS_JSON = "radius_json";
    private static final String TRIP_RESPONSE = "trip_response";
    private static final String LOG_DATA = "log_data";
    private static final String TRIP_ID = "trip_id";
    private static final String TRIP_RUNNING_STATUS = "trip_running_status";
    private static final String TRIP_STATUS = "trip_status";
    private static final String ESTIMATED_DETAILS = "estimated_details";
    private static final String DELIVERY_ID = "delivery_id";
    private static final String DELIVERY_LIST = "delivery_list";
    private static final String FEATURES = "features";
    private static final String THEME = "theme";
    private static final String CATEGORY_LAYOUT_TYPE = "category_layout_type";
    private static final String CURR_MAP_STYLE = "curr_map_style";
    private static final String OTP_PAGE_START_TIME = "otp_page_start_time";
    private static final String OTP_START_TIME = "otp_start_time";

    /**
     * The single handle used by every accessor; all instances opened on the same file name share
     * the same underlying store.
     */
    private final SharedPreferences prefs;

    public Pref(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new editor on each call; nothing it holds is saved until the caller calls apply()
     * or commit() on it.
     */
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    private String getString(String key) {
        // Returns null when the key has never been stored or was removed, so the String getters
        // built on it can return null.
        return prefs.getString(key, null);
    }

    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getSelectedLanguage(String defaultLanguage) {
        // Uses a key from BaseConstants instead of a local constant, so other code that reads that
        // key sees the same value; the caller's default comes back until a language is saved.
        return prefs.getString(BaseConstants.Keys.APP_LANGUAGE, defaultLanguage);
    }

    public void setSelectedLanguage(String language) {
        putString(BaseConstants.Keys.APP_LANGUAGE, language);
    }

    public boolean isFirstTime() {
        // Defaults to true, so a fresh install reports first time until setIsFirstTime(false) is
        // stored.
        return prefs.getBoolean(IS_FIRST_TIME, true);
    }

    public void setIsFirstTime(boolean isFirstTime) {
        prefs.edit().putBoolean(IS_FIRST_TIME, isFirstTime).apply();
    }

    public boolean isFirstLaunch() {
        // Kept under a separate key from IS_FIRST_TIME, so the two flags can be cleared at
        // different moments.
        return prefs.getBoolean(IS_FIRST_LAUNCH, true);
    }

    public void setIsFirstLaunch(boolean isFirstLaunch) {
        prefs.edit().putBoolean(IS_FIRST_LAUNCH, isFirstLaunch).apply();
    }

    public String getLatestVersionLD() {
        return getString(LATEST_VERSION_LD);
    }

    public void setLatestVersionLD(String version) {
        putString(LATEST_VERSION_LD, version);
    }

    public String getLocalizeData() {
        return getString(LOCALIZE_DATA);
    }

    public void setLocalizeData(String data) {
        putString(LOCALIZE_DATA, data);
    }

    public String getLocalizeLang() {
        return getString(LOCALIZE_LANG);
    }

    public void setLocalizeLang(String data) {
        putString(LOCALIZE_LANG, data);
    }

    public String getConstantResponse() {
        return getString(CONSTANT_RESPONSE);
    }

    public void setConstantResponse(String response) {
        putString(CONSTANT_RESPONSE, response);
    }

    public String getSettingsResponse() {
        return getString(SETTINGS_RESPONSE);
    }

    public void setSettingsResponse(String response) {
        putString(SETTINGS_RESPONSE, response);
    }

    public String getCitiesResponse() {
        return getString(CITIES_RESPONSE);
    }

    public void setCitiesResponse(String response) {
        putString(CITIES_RESPONSE, response);
    }

    /**
     * Reads the CATEGORY_RESPONSE key; the method names are kept as they are spelled.
     */
    public String getCatagoryResponce() {
        return getString(CATEGORY_RESPONSE);
    }

    public void setCatagoryResponce(String response) {
        putString(CATEGORY_RESPONSE, response);
    }

    public String getFavDriversResponse() {
        return getString(FAV_DRIVERS_RESPONSE);
    }

    public void setFavDriversResponse(String response) {
        putString(FAV_DRIVERS_RESPONSE, response);
    }

    public String getDriverListNotificationSent() {
        return getString(DRIVER_LIST_NOTIFICATION_SENT);
    }

    public void setDriverListNotificationSent(String driversJson) {
        // The whole value is replaced on each call; nothing is merged with what was stored before.
        putString(DRIVER_LIST_NOTIFICATION_SENT, driversJson);
    }

    public void setRadiusIndex(int index) {
        // Stored as an int beside RADIUS_JSON; the two are written by separate calls and are not
        // kept in step here.
        prefs.edit().putInt(RADIUS_INDEX, index).apply();
    }

    public void setRadiusJson(String radiusJson) {
        putString(RADIUS_JSON, radiusJson);
    }

    public String getTripResponce() {
        return getString(TRIP_RESPONSE);
    }

    public void setTripResponce(String response) {
        putString(TRIP_RESPONSE, response);
    }

    public void setLogData(String logData) {
        putString(LOG_DATA, logData);
    }

    public String getTripid() {
        return getString(TRIP_ID);
    }

    public void setTripId(String tripId) {
        putString(TRIP_ID, tripId);
    }

    public void setTripRunningStatus(boolean isRunning) {
        // Kept apart from TRIP_STATUS; each is written only by its own setter.
        prefs.edit().putBoolean(TRIP_RUNNING_STATUS, isRunning).apply();
    }

    /** "" when no trip is stored. */
    public String getTripStatus() {
        return prefs.getString(TRIP_STATUS, "");
    }

    public void setTripStatus(String status) {
        putString(TRIP_STATUS, status);
    }

    public void setEstimatedDetails(String details) {
        putString(ESTIMATED_DETAILS, details);
    }

    public void setDELIVERY_ID(String deliveryId) {
        putString(DELIVERY_ID, deliveryId);
    }

    public void setDeliveryList(String deliveryList) {
        putString(DELIVERY_LIST, deliveryList);
    }

    /** The user's on/off choices for app features ("app_evn", "app_er", ...) as a JSON object of "1"/"0". */
    public String getFeatures() {
        // The "{}" default lets isFeatureEnabled and setFeatureEnabled parse an empty object when
        // nothing is stored yet.
        return prefs.getString(FEATURES, "{}");
    }

    /** A feature the user never switched off counts as enabled. */
    public boolean isFeatureEnabled(String key) {
        try {
            JSONObject features = new JSONObject(getFeatures());
            // With stored {"app_er":"0"}, "app_er" gives false and the absent "app_evn" gives
            // true.
            return !features.has(key) || features.getString(key).equals("1");
        } catch (JSONException e) {
            // If the stored text is not valid JSON, every feature reads as enabled.
            return true;
        }
    }

    public void setFeatureEnabled(String key, boolean enabled) {
        try {
            // Reads, changes and writes back the whole object, so other keys are kept: setting
            // "app_evn" off on {"app_er":"0"} stores {"app_er":"0","app_evn":"0"}.
            JSONObject features = new JSONObject(getFeatures());
            features.put(key, enabled ? "1" : "0");
            putString(FEATURES, features.toString());
        } catch (JSONException ignored) {
        }
    }

    public void clearAppFeatures() {
        // After removal, getFeatures falls back to "{}", so every feature reads as enabled again.
        prefs.edit().remove(FEATURES).apply();
    }

    /** "light", "dark" or "auto"; "light" until the user picks one. */
    public String getTheme() {
        return prefs.getString(THEME, "light");
    }

    public void setTheme(String theme) {
        putString(THEME, theme);
    }

    public int getCategoryLayoutType() {
        // Returns 0 until a layout type is stored.
        return prefs.getInt(CATEGORY_LAYOUT_TYPE, 0);
    }

    public void setCategoryLayoutType(int type) {
        prefs.edit().putInt(CATEGORY_LAYOUT_TYPE, type).apply();
    }

    public int getCurrMapStyle() {
        // Returns 0 until a map style is stored.
        return prefs.getInt(CURR_MAP_STYLE, 0);
    }

    public void setCurrMapStyle(int style) {
        prefs.edit().putInt(CURR_MAP_STYLE, style).apply();
    }

    public long getOtpPageStartTime() {
        // Returns 0 when no start time has been stored.
        return prefs.getLong(OTP_PAGE_START_TIME, 0);
    }

    public void setOtpPageStartTime(long time) {
        prefs.edit().putLong(OTP_PAGE_START_TIME, time).apply();
    }

    public long getOtpStartTime() {
        // A separate timestamp from OTP_PAGE_START_TIME; neither setter touches the other key, and
        // this one also returns 0 when nothing is stored.
        return prefs.getLong(OTP_START_TIME, 0);
    }

    public void setOtpStartTime(long time) {
        prefs.edit().putLong(OTP_START_TIME, time).apply();
    }
}
