/*
 * Shared app constants: fallback flag, country and language values, the preference key for the
 * chosen language, and endpoint URLs built by appending paths to base hosts.
 */
package com.fenlaza.toncab.utils;

public interface BaseConstants {

    int DEFAULT_FLAG_RES = -99;
    String DEFAULT_COUNTRY_CODE = "CM";
    String DEFAULT_LANG = "en";

    interface Keys {
        String APP_LANGUAGE = "localeString";
    }

    //Urls

    String HOST_BACKEND = "https://backend.taxiapp.example/";
    String HOST_NODEJS = "https://apis.taxiapp.example/";
    String HOST_IMAGES = "https://images.taxiapp.example/";

    /**
     * The push and call-token URLs below are concatenated onto this base, so changing it moves all
     * of them.
     */
    String URL_BASE_NODEJS = HOST_NODEJS + "api/v1";
    String URL_BASE_IMAGES =HOST_IMAGES+"originals/";
    String URL_COMMAN_NOTIFICATION = URL_BASE_NODEJS+ "/push2/rider-android-ios-push-notification";
    String URL_DRIVER_NOTIFICATION = URL_BASE_NODEJS+"/push2/driver-android-ios-push-notification";
    String URL_SHARE_TRIP = URL_BASE_IMAGES+"MapRoute/index.php?trip=";

    String URL_CINET_PAY_PAGE = URL_BASE_IMAGES +"cinetpay/assets/cinetpay.html";



    String TWILIO_ACCESS_TOKEN_SERVER_URL = URL_BASE_NODEJS+"/tw_call/accessToken";
}
