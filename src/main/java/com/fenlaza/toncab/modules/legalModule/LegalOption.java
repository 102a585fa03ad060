/*
 * Serializable holder for one legal entry with a title, an icon URL path and a page URL. Gson
 * fills the fields by matching JSON keys to the field names, so renaming a field changes which key
 * is read. Both parse methods return null instead of throwing, and the JSONObject form serializes
 * to text and delegates to the String form.
 */
package com.fenlaza.toncab.modules.legalModule;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

public class LegalOption implements Serializable {

    private static final String TAG = LegalOption.class.getSimpleName();
    private String title;
    private String iconUrlPath;
    private String url;

    public LegalOption(String title) {
        this.title = title;
    }

    public LegalOption(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static LegalOption parseLegalOption(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        return parseLegalOption(jsonObject.toString());
    }

    /**
     * For the input {"title":"Terms"}, the result has a title and a null URL, which
     * LegalActivity's listener treats as no detail. Malformed JSON is logged and gives null.
     */
    public static LegalOption parseLegalOption(String jsonDetails) {
        if (jsonDetails == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonDetails, LegalOption.class);
        } catch (Exception e) {
            Log.e(TAG, "parseLegalOption: " + e.getMessage(), e);
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrlPath() {
        return iconUrlPath;
    }

    public void setIconUrlPath(String iconUrlPath) {
        this.iconUrlPath = iconUrlPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
