/*
 * Sends the logged-in user's account and device details to the profile-update and login endpoints
 * through WebService.executeRequest. Most helpers take the api key and user id from Controller's
 * logged user and add the device brand, product, model, SDK level and a fixed app version. The
 * overloads differ in who builds the parameter map, whether the User object is changed locally,
 * and how the reply is reported: through the caller's listener or only to the log. When no user is
 * logged in, one overload reports a failure to its listener, and the others send nothing and never
 * call back.
 */
package com.fenlaza.toncab.grepixutils;

import android.os.Build;
import android.util.Log;

import com.android.volley.VolleyError;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.model.User;

import java.util.HashMap;
import java.util.Map;

public class DeviceTokenService {
    private static final String TAG = DeviceTokenService.class.getSimpleName();

    /**
     * Sends a push token together with the given fireId and marks the user available. When no user
     * is logged in, nothing is sent and the listener is not called.
     */
    public static void sendDeviceTokenToServer(Controller controller, String fireId, String refreshedToken, WebService.WebRequestResponseListener listener) {
        User responceLogin = controller.getLoggedUser();
        if (responceLogin != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", responceLogin.getApiKey());
            params.put("user_id", responceLogin.getUserId());
            params.put("u_device_type", "Android");
            params.put("u_device_token", refreshedToken);
            params.put("fire_id", fireId);
            // The device description joins the three Build fields with single spaces.
            params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            // Concatenating with an empty string turns the SDK level into text; for example, 33
            // becomes "33".
            params.put("os_ver", "" + Build.VERSION.SDK_INT);
            params.put("app_ver", "1.0.2");
            params.put("u_is_available", "" + 1);

            Log.d(TAG, "URL_USER_UPDEATE_PROFILE: 38");
            WebService.executeRequest(controller, params, "https://api.rideservice.example/api/v1/userapi/updateuserprofile?", false, listener::onApiResponseListener);
        }
    }

    /**
     * Adds credentials and device fields to the caller's map, overwriting any entries with the
     * same names. It also sets the device type and availability on the given User object before
     * the request, and the caller supplies any token in the map. This overload uses the
     * executeRequest form without the boolean flag.
     */
    public static void sendDeviceTokenToServer(Controller controller, User responceLogin, Map<String, String> params, WebService.WebRequestResponseListener listener) {
        if (responceLogin != null) {
            params.put("api_key", responceLogin.getApiKey());
            params.put("user_id", responceLogin.getUserId());
            params.put("u_device_type", "Android");
            responceLogin.setUDeviceType("Android");
            params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            params.put("os_ver", "" + Build.VERSION.SDK_INT);
            params.put("app_ver", "1.0.2");
            params.put("u_is_available", "" + 1);
            responceLogin.setUIsAvailable(""+1);

            Log.d(TAG, "URL_USER_UPDEATE_PROFILE: 59");
            WebService.executeRequest(controller, params, "https://api.rideservice.example/api/v1/userapi/updateuserprofile?", listener::onApiResponseListener);
        }
    }

    /**
     * Sends the token without a listener, so the reply is only logged; unlike the other token
     * overloads, it does not send u_is_available.
     */
    public static void sendDeviceTokenToServer(Controller controller,String refreshedToken) {
        User responceLogin = controller.getLoggedUser();
        if (responceLogin != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", responceLogin.getApiKey());
            params.put("user_id", responceLogin.getUserId());
            params.put("u_device_type", "Android");
            params.put("u_device_token", refreshedToken);
            params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            params.put("os_ver", "" + Build.VERSION.SDK_INT);
            params.put("app_ver", "1.0.2");

            Log.d(TAG, "URL_USER_UPDEATE_PROFILE: 81");

            WebService.executeRequest(controller, params, "https://api.rideservice.example/api/v1/userapi/updateuserprofile?", false, (WebService.WebRequestResponseListener) (response, success, error) -> Log.d(DeviceTokenService.class.getSimpleName(), "onApiResponseListener: " + response));
        }
    }

    /**
     * Only the credentials are added to the caller's map; with no logged user, the listener is
     * called at once with a VolleyError and no request is made.
     */
    public static void sendDeviceTokenToServer(Map<String, String> params, final WebService.WebRequestResponseListener listener) {
        User responceLogin = Controller.getInstance().getLoggedUser();
        if (responceLogin != null) {
            params.put("api_key", responceLogin.getApiKey());
            params.put("user_id", responceLogin.getUserId());
            WebService.executeRequest(Controller.getInstance(), params, "https://api.rideservice.example/api/v1/userapi/updateuserprofile?", listener::onApiResponseListener);
        } else {
            listener.onApiResponseListener(null, false, new VolleyError("User not logged in"));
        }
    }

    /**
     * Sends only the token, as u_fbid, with no api key or user id.
     */
    public static void loginWithFacebook(Controller controller,String u_facebook_token, final WebService.WebRequestResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("u_fbid", u_facebook_token);
        WebService.executeRequest(controller, params, "https://api.rideservice.example/api/v1/userapi/fblogin?", listener::onApiResponseListener);
    }

    /**
     * Has the same shape as the Facebook login, but the token goes to the sociallogin endpoint as
     * social_id.
     */
    public static void loginWithSocialMedia(Controller controller,String u_facebook_token, final WebService.WebRequestResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("social_id", u_facebook_token);
        WebService.executeRequest(controller, params, "https://api.rideservice.example/api/v1/userapi/sociallogin?", listener::onApiResponseListener);
    }

    /**
     * Marks the user unavailable through the profile endpoint; with no logged user, nothing is
     * sent and the listener is never called.
     */
    public static void logout(Controller controller, final WebService.WebRequestResponseListener listener){
        User user = controller.getLoggedUser();
        if(user != null){
            Map<String, String> params = new HashMap<>();
            params.put("api_key", user.getApiKey());
            params.put("user_id", user.getUserId());
            params.put("u_is_available", "" + 0);
            WebService.executeRequest(controller, params, "https://api.rideservice.example/api/v1/userapi/updateuserprofile?", false, listener::onApiResponseListener);
        }
    }

}
