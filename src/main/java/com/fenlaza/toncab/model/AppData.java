package com.fenlaza.toncab.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * App-wide holder of the signed-in user, kept as JSON in its own preferences file so it survives
 * restarts. "Driver" names the account of this app, which is a rider.
 */
public class AppData {
    private static final String PREFS = "app_data";
    private static final String KEY_USER = "logged_user";
    private static AppData instance;
    private final Context app;
    private final SharedPreferences prefs;
    private User user;

    private AppData(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        user = User.parse1(prefs.getString(KEY_USER, null));
    }

    public static synchronized AppData getInstance(Context context) {
        if (instance == null) {
            instance = new AppData(context);
        }
        return instance;
    }

    public User getDriver() {
        return user;
    }

    /**
     * Null signs the user out.
     */
    public void setDriver(User user) {
        this.user = user;
        prefs.edit().putString(KEY_USER, user == null ? null : new Gson().toJson(user)).apply();
    }

    public void clearData() {
        user = null;
        prefs.edit().clear().apply();
    }
}
