/*
 * Looks up translated strings in a shared JSON table keyed first by string key, then by language
 * code. It falls back to English and then to the key itself. The one-argument form reads the
 * selected language from the Controller's preferences. When the table is still null, it asks the
 * Controller to load it before reading.
 */
package com.fenlaza.toncab.utils;

import com.fenlaza.toncab.app.Controller;

import org.json.JSONObject;

public class Localizer {

    /**
     * Read below as {key: {langCode: text}}; it stays null until something assigns it.
     */
    public static JSONObject localizeJson;

    public static String getLocalizerString(String localKey) {
        String localString = localKey;
        Controller aController = Controller.getInstance();

        if (aController != null) {
            String selLang = Controller.getInstance().pref.getSelectedLanguage(BaseConstants.DEFAULT_LANG);
            localString = getLocalizerString(localKey, selLang);
        }

        return localString;
    }

    public static String getLocalizerString(String localKey, String code) {
        String localString = localKey;
        Controller aController = Controller.getInstance();

        if (aController != null) {
            // A null or empty code falls back to the saved language, as the one-argument form
            // does.
            code = Utils.isNullOrEmpty(code) ? Controller.getInstance().pref.getSelectedLanguage(BaseConstants.DEFAULT_LANG) : code;

            if (localizeJson == null) {
                aController.setLocalizeData();
            }
            if (localizeJson != null && localizeJson.has(localKey)) {
                try {
                    JSONObject keyValueObj = localizeJson.getJSONObject(localKey);
                    if (keyValueObj.has(code)) {
                        localString = keyValueObj.getString(code);
                    } else if (!code.equalsIgnoreCase(BaseConstants.DEFAULT_LANG)) {
                        if (keyValueObj.has(BaseConstants.DEFAULT_LANG)) {
                            localString = keyValueObj.getString(BaseConstants.DEFAULT_LANG);
                        }
                    }

                } catch (Exception e) {

                }
            }
        }

        return localString;
    }

}
