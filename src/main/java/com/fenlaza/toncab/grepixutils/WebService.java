/*
 * Wraps Volley to send the app's API calls. The many executeRequest overloads fill in defaults and
 * all lead into one builder. That builder encrypts the parameters into a single "req" field
 * through getBodyParams, sends them as a StringRequest, and on success decrypts the "res" field of
 * the JSON reply before calling the listener. The executeRequestThirdParty variants skip
 * encryption and pass raw bodies and replies through. Every request goes to the queue of one
 * lazily created static GIKit, which also serves image loading, cancelling by tag and the check,
 * setUcns and getCnst calls.
 */
package com.fenlaza.toncab.grepixutils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.grepix.gikit.GIKit;
import com.grepix.gikit.GIKitListener;
import com.fenlaza.toncab.BuildConfig;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.UtilsKt;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
    private static final String TAG = WebService.class.getSimpleName();
    /**
     * Shared by every static method. Whichever method runs first creates it, with the context it
     * has at hand (the passed context or the Controller instance), and that context is the one
     * kept.
     */
    private static GIKit giKit;

    /**
     * Sets the defaults used by the overloads below: POST, a 60000 ms timeout, tag "tag", and
     * showError true unless the caller passes it.
     */
    public static RequestQueue executeRequest(Context context, Map<String, String> params, String api, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, api, 60000, "tag", true, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String api, int timeOut, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, api, timeOut, "tag", true, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String api, boolean showError, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, api, 60000, "tag", showError, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String api, int timeOut, boolean showError, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, api, timeOut, "tag", showError, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String api, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, api, 60000, tag, true, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String api, int timeOut, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, api, timeOut, tag, true, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String api, boolean showError, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, api, 60000, tag, showError, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String api, int timeOut, String tag, boolean showError, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, api, timeOut, tag, showError, listener);
    }

    public static RequestQueue executeRequest(Context context, int verb, Map<String, String> params, String api, boolean showError, WebRequestResponseListener listener) {
        return executeRequest(context, verb, params, api, 60000, "tag", showError, listener);
    }

    /**
     * Unlike the other defaulting overloads, this one passes showError false, so its failures are
     * never shown as a toast.
     */
    public static RequestQueue executeRequest(Context context, int verb, Map<String, String> params, String api, WebRequestResponseListener listener) {
        return executeRequest(context, verb, params, api, 60000, "tag", false, listener);
    }

    public static RequestQueue executeRequest(Context context, int verb, Map<String, String> params, String api, WebRequestResponseListener listener, int timeOut, boolean showError) {
        return executeRequest(context, verb, params, api, timeOut, "tag", showError, listener);
    }

    public static RequestQueue executeRequest(Context context, int verb, Map<String, String> params, String api, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, verb, params, api, 60000, tag, true, listener);
    }

    public static RequestQueue executeRequest(Context context, int verb, Map<String, String> params, String api, int timeOut, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, verb, params, api, timeOut, tag, true, listener);
    }

    public static RequestQueue executeRequest(Context context, int verb, Map<String, String> params, String api, boolean showError, String tag, WebRequestResponseListener listener) {
        return executeRequest(context, verb, params, api, 60000, tag, showError, listener);
    }


    /**
     * Passes null headers, so the request falls back to Volley's default headers.
     */
    public static RequestQueue executeRequest(Context context, int verb, Map<String, String> params, String api, int timeOut, String tag, boolean showError, WebRequestResponseListener listener) {
        return executeRequest(context, verb, params, api, timeOut, tag, showError, null, listener);
    }

    /**
     * Keys left out of the debug log line. Their values are still sent in the request; they are
     * only not printed.
     */
    private static boolean canPrintParam(String key) {
        return !key.equalsIgnoreCase("user_image") &&
                !key.equalsIgnoreCase("upload_image") &&
                !key.equalsIgnoreCase("pay_response");
    }

    /**
     * Turns checkLogout on, so an AuthFailureError forces a logout instead of reaching the
     * listener.
     */
    public static RequestQueue executeRequest(Context context, int verb, Map<String, String> params1, String api, int timeOut, String tag, boolean showError, Map<String, String> headers, WebRequestResponseListener listener) {
        return executeRequest(context, verb, params1, api, timeOut, tag, showError, true, headers, listener);
    }

    public static RequestQueue executeRequest(Context context, int verb, Map<String, String> params1, final String api, int timeOut, String tag, boolean showError, boolean checkLogout, Map<String, String> headers, WebRequestResponseListener listener) {
        // The caller's map is replaced by the encrypted single-entry map. That map always holds
        // "req", so the size check below always passes here, and the logged query shows only the
        // encrypted value.
        Map<String, String> params = getBodyParams(params1);
        StringBuilder params1Str = new StringBuilder("executeRequest: ");

        if (params != null && params.size() > 0) {
            params1Str.append(api);
            // Adds "?" unless api already ends with "?". For example, "x/login" becomes "x/login?"
            // before the keys are appended.
            if (api != null && (!api.endsWith("?") || !api.contains("?"))) {
                params1Str.append("?");
            }
            for (String key : params.keySet()) {
                if (canPrintParam(key))
                    params1Str.append(key).append("=").append(params.get(key)).append("&");
            }
            // Trims the trailing "&", then any bare "?" left when every key was filtered out. For
            // example, "executeRequest: x/upload?" becomes "executeRequest: x/upload".
            String str = params1Str.toString();
            if (str.endsWith("&"))
                str = str.substring(0, str.length() - 1);
            if (str.endsWith("?"))
                str = str.substring(0, str.length() - 1);

            params1Str = new StringBuilder(str);
        } else {
            params1Str.append(api);
        }
        // Effectively final copy of the log line, so the callbacks can name the call in their
        // error logs.
        String apis = params1Str.toString();
        if (BuildConfig.DEBUG) Log.d(TAG, params1Str.toString());
        StringRequest stringRequest = new StringRequest(verb, api, response -> {
            // The listener gets the decrypted text, or null if the reply was empty or not JSON
            // with a "res" string. The status flag only reflects that the raw reply was non-null,
            // so it can be true while the response is null.
            listener.onApiResponseListener(getDecryptedResponse(response, apis), response != null, null);
        }, error -> {

            String errorMessage = "";
            // On an auth failure with checkLogout set, the listener is never called. Requests
            // tagged "tag" are cancelled and Controller forces a logout.
            if (error instanceof AuthFailureError && checkLogout) {
                cancelRequestInQueue(context, "tag");
                Controller.getInstance().forceLogout();
            } else {
                if (error instanceof NoConnectionError) {
                    errorMessage = Localizer.getLocalizerString("k_com_s18_setting_internet_msg");
                } else if (error instanceof ServerError) {
                    // The error body may itself wrap an encrypted "res". If so, it is decrypted
                    // and parsed again, and its "message" becomes the text shown. If a step fails,
                    // the message falls back to the raw body text or stays the outer body's
                    // "message", depending on where it failed.
                    errorMessage = new String(error.networkResponse.data);
                    try {
                        JSONObject jso = new JSONObject(errorMessage);
                        if (jso.has("res")) {
                            try {
                                jso = new JSONObject(Controller.decryptText(jso.getString("res")));
                            } catch (Exception eee) {
                                if (BuildConfig.DEBUG) {
                                    Log.e(TAG, "onErrorResponse: " + eee.getMessage(), eee);
                                }
                            }
                        }
                        errorMessage = jso.getString("message");
                    } catch (JSONException e) {
                        if (BuildConfig.DEBUG) {
                            Log.e(TAG, "onErrorResponse: " + e.getMessage(), e);
                        }
                    }
                }

                if (BuildConfig.DEBUG) {
                    Log.d(TAG, "onErrorResponse: api: " + apis);
                    Log.d(TAG, "onErrorResponse: " + errorMessage);
                }
                // Error types other than no-connection and server errors leave the message empty,
                // so no toast appears for them. A non-empty message is passed through Localizer
                // before it is shown.
                if (showError && !errorMessage.isEmpty()) {
                    Toast.makeText(context, Localizer.getLocalizerString("" + errorMessage), Toast.LENGTH_LONG).show();
                }
                // The listener receives a null response on every failure except the forced-logout
                // case.
                listener.onApiResponseListener(null, false, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // For verbs that carry a body, Volley form-encodes this map, so the server
                // receives a single req parameter.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers passed in replace Volley's defaults entirely; they are not merged with
                // them.
                if (headers != null)
                    return headers;
                return super.getHeaders();
            }
        };
        stringRequest.setTag(tag);
        return executeRequest(context, stringRequest, timeOut);
    }

    /**
     * Expects a JSON object whose "res" string is encrypted. Returns null for null, empty or
     * malformed replies, and logs the api when parsing fails.
     */
    private static String getDecryptedResponse(String response, String api) {
        try {
            if (response != null && !response.isEmpty()) {
                JSONObject jso = new JSONObject(response);

                return Controller.decryptText(jso.getString("res"));
            }

        } catch (JSONException e) {
            Log.e(TAG, "getDecryptedResponse: " + e.getMessage() + "\n" + "api: " + api, e);
        }
        return null;
    }

    private static String getDecryptedResponse(String response) {
        try {
            return Controller.decryptText(new JSONObject(response).getString("res"));
        } catch (JSONException e) {
            Log.e(TAG, "getDecryptedResponse: " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Same flow as the encrypted executeRequest, except that the caller's params are form-encoded
     * as given and the raw reply goes to the listener. Error bodies are read for "message" without
     * decryption.
     */
    public static RequestQueue executeRequestThirdParty(Context context, int verb, Map<String, String> params, final String api, int timeOut, String tag, boolean showError, boolean checkLogout, Map<String, String> headers, WebRequestResponseListener listener) {
        StringBuilder params1Str = new StringBuilder("executeRequest: ");

        if (params != null && params.size() > 0) {
            params1Str.append(api);
            if (api != null && (!api.endsWith("?") || !api.contains("?"))) {
                params1Str.append("?");
            }
            for (String key : params.keySet()) {
                if (canPrintParam(key))
                    params1Str.append(key).append("=").append(params.get(key)).append("&");
            }
            String str = params1Str.toString();
            if (str.endsWith("&"))
                str = str.substring(0, str.length() - 1);
            if (str.endsWith("?"))
                str = str.substring(0, str.length() - 1);

            params1Str = new StringBuilder(str);
        } else {
            params1Str.append(api);
        }
        String apis = params1Str.toString();
        if (BuildConfig.DEBUG) Log.d(TAG, params1Str.toString());
        StringRequest stringRequest = new StringRequest(verb, api, response -> {
            listener.onApiResponseListener(response, response != null, null);
        }, error -> {
            String errorMessage = "";
            if (error instanceof AuthFailureError && checkLogout) {
                cancelRequestInQueue(context, "tag");
                Controller.getInstance().forceLogout();
            } else {
                if (error instanceof NoConnectionError) {
                    errorMessage = Localizer.getLocalizerString("k_com_s18_setting_internet_msg");
                } else if (error instanceof ServerError) {
                    errorMessage = new String(error.networkResponse.data);
                    try {
                        JSONObject jso = new JSONObject(errorMessage);
                        errorMessage = jso.getString("message");
                    } catch (JSONException e) {
                        if (BuildConfig.DEBUG) {
                            Log.e(TAG, "onErrorResponse: " + e.getMessage(), e);
                        }
                    }
                }
                if (BuildConfig.DEBUG) {
                    Log.d(TAG, "onErrorResponse: api: " + apis);
                    Log.d(TAG, "onErrorResponse: " + errorMessage);
                }
                if (showError && !errorMessage.isEmpty()) {
                    Toast.makeText(context, Localizer.getLocalizerString("" + errorMessage), Toast.LENGTH_LONG).show();
                }
                listener.onApiResponseListener(null, false, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null)
                    return headers;
                return super.getHeaders();
            }
        };
        stringRequest.setTag(tag);
        return executeRequest(context, stringRequest, timeOut);
    }

    /**
     * Sends objParams as a UTF-8 JSON body instead of form fields, and logs only the URL. A null
     * objParams sends no body.
     */
    public static RequestQueue executeRequestThirdParty(Context context, int verb, final String objParams, final String api, int timeOut, String tag, boolean showError, boolean checkLogout, Map<String, String> headers, WebRequestResponseListener listener) {
        StringBuilder params1Str = new StringBuilder("executeRequest: ");

        params1Str.append(api);
        String apis = params1Str.toString();
        if (BuildConfig.DEBUG) Log.d(TAG, params1Str.toString());
        StringRequest stringRequest = new StringRequest(verb, api, response -> {
            listener.onApiResponseListener(response, response != null, null);
        }, error -> {
            String errorMessage = "";
            if (error instanceof AuthFailureError && checkLogout) {
                cancelRequestInQueue(context, "tag");
                Controller.getInstance().forceLogout();
            } else {
                if (error instanceof NoConnectionError) {
                    errorMessage = Localizer.getLocalizerString("k_com_s18_setting_internet_msg");
                } else if (error instanceof ServerError) {
                    errorMessage = new String(error.networkResponse.data);
                    try {
                        JSONObject jso = new JSONObject(errorMessage);
                        errorMessage = jso.getString("message");
                    } catch (JSONException e) {
                        if (BuildConfig.DEBUG) {
                            Log.e(TAG, "onErrorResponse: " + e.getMessage(), e);
                        }
                    }
                }
                if (BuildConfig.DEBUG) {
                    Log.d(TAG, "onErrorResponse: api: " + apis);
                    Log.d(TAG, "onErrorResponse: " + errorMessage);
                }
                if (showError && !errorMessage.isEmpty()) {
                    Toast.makeText(context, Localizer.getLocalizerString("" + errorMessage), Toast.LENGTH_LONG).show();
                }
                listener.onApiResponseListener(null, false, error);
            }
        }) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return objParams == null ? null : objParams.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null)
                    return headers;
                return super.getHeaders();
            }
        };
        stringRequest.setTag(tag);
        return executeRequest(context, stringRequest, timeOut);
    }

    public static <T> RequestQueue executeRequest(Context context, Request<T> stringRequest) {
        return executeRequest(context, stringRequest, 60000);
    }

    /**
     * Uses timeOut as the per-attempt timeout, with Volley's default retry count and backoff. Any
     * exception while queueing is printed and turned into a null return, so callers must allow for
     * a null queue.
     */
    public static <T> RequestQueue executeRequest(Context context, Request<T> stringRequest, int timeOut) {
        try {
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeOut, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            return addToRequestQueue(context, stringRequest);
        } catch (Exception ed) {
            ed.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same lazily built GIKit as the request queue, so image loading and API calls share
     * one instance.
     */
    public static ImageLoader getImageLoader(Context context) {
        if (giKit == null) {
            giKit = new GIKit(context, "https://api.rideservice.example/api/v1");
        }
        return giKit.getImageLoader();
    }

    /**
     * Calls vldtLic on the shared GIKit before each request is added. The returned queue is the
     * shared one, not a new queue per request.
     */
    public static <T> RequestQueue addToRequestQueue(Context contaxt, Request<T> stringRequest) {
        if (giKit == null) {
            giKit = new GIKit(contaxt, "https://api.rideservice.example/api/v1");
        }
        giKit.vldtLic();
        giKit.getQueue().add(stringRequest);
        return giKit.getQueue();
    }


    /**
     * This Methed is used to cancel the Request from queue before getting the response
     *
     * @param tag is the key of request to be cancle from queue
     */
    public static void cancelRequestInQueue(Context context, String tag) {
        // Creates the shared GIKit if needed, so cancelling works even before any request has been
        // sent.
        if (giKit == null) {
            giKit = new GIKit(context, "https://api.rideservice.example/api/v1");
        }
        giKit.cancelRequestInQueue(tag);
    }

    /**
     * Builds GIKit from the Controller instance instead of a passed context, so it can be called
     * without one. getBodyParams calls this on every encrypted request.
     */
    public static boolean check(String k) {
        if (giKit == null) {
            giKit = new GIKit(Controller.getInstance(), "https://api.rideservice.example/api/v1");
        }
        return giKit.ck(k);
    }

    public static void setUcns(String ucns) {
        if (giKit == null) {
            giKit = new GIKit(Controller.getInstance(), "https://api.rideservice.example/api/v1");
        }
        giKit.setUcns(ucns);
    }

    public static void getCnst(GIKitListener listener) {
        if (giKit == null) {
            giKit = new GIKit(Controller.getInstance(), "https://api.rideservice.example/api/v1");
        }
        giKit.chkJsn(listener);
    }

    /**
     * Cancels only the two tags listed here; requests queued under any other tag keep running.
     */
    public static void cancelAllRequests(Context ctx) {
        cancelRequestInQueue(ctx, "tag");
        cancelRequestInQueue(ctx, "upudateProfileApiTag");
    }

    /**
     * Builds the encrypted body. Non-empty values are copied into a JSON object, the "sound" key
     * is filtered, and an "e" field holding the current GMT time in milliseconds is added. The
     * whole JSON text is then encrypted into the single "req" entry. Null or empty params still
     * produce a "req" that holds only "e".
     */
    public static Map<String, String> getBodyParams(Map<String, String> params) {
        final boolean isVoiceNotificationEnabled = check("evn");
        JSONObject reqObj = new JSONObject();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                // Values for which Utils.isNullOrEmptyOnly returns true are left out of the JSON
                // entirely.
                if (!Utils.isNullOrEmptyOnly(params.get(key))) {
                    if (key.equalsIgnoreCase("sound")) {
                        // When check("evn") is true, the sound passes through unchanged. Otherwise
                        // either of the two listed names becomes "request_sound.caf", and any
                        // other sound value is dropped.
                        if (isVoiceNotificationEnabled) {
                            try {
                                reqObj.put(key, params.get(key));
                            } catch (JSONException ignored) {
                            }
                        } else {
                            String sound = params.get(key);
                            if (sound != null && (sound.equalsIgnoreCase("snd_r_d_trp_rqst.caf") || sound.equalsIgnoreCase("snd_r_d_dlvry_rqst.caf"))) {
                                try {
                                    reqObj.put(key, "request_sound.caf");
                                } catch (JSONException ignored) {
                                }
                            }
                        }
                    } else {
                        try {
                            reqObj.put(key, params.get(key));
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
        }
        // Logged before "e" is added and before encryption, so the debug line shows the plain
        // request fields.
        if (BuildConfig.DEBUG) {
            Log.d(TAG, "getBodyParams: req = " + reqObj.toString());
        }
        try {
            // Put after the caller's keys, so it overwrites any "e" the caller passed.
            reqObj.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
        } catch (JSONException ignored) {
        }
        Map<String, String> bodyParams = new HashMap<>();
        bodyParams.put("req", Controller.encryptText(reqObj.toString()));
        return bodyParams;
    }


    /**
     * response is the decrypted or raw reply text, or null on failure. requestStatus is false on
     * every error path, and error is null on success.
     */
    public interface WebRequestResponseListener {
        void onApiResponseListener(Object response, boolean requestStatus, VolleyError error);
    }
}
