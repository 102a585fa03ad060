/*
 * Sends one HTTP request per task on AsyncTask's background thread and hands onPostExecute a
 * parsed JSON object, or null on failure. The mode picks the request: a form-encoded POST to the
 * OAuth token endpoint, or a bearer-token GET to the profile address, the email address or the
 * caller's url. onPostExecute picks the callback by the listener's interface, not by the mode, so
 * the listener must implement the interface that matches its request.
 */
package com.fenlaza.toncab.modules.newAuthModule.linkedin.deamon;

import android.os.AsyncTask;

import com.fenlaza.toncab.modules.newAuthModule.linkedin.common.CommonInfo;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInAccessTokenResponse;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInAccessTokenValidationResponse;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInEmailAddressResponse;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInProfileDataResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**<code>LinkedInAsyncTask</code> runs one LinkedIn REST request off the main thread
 * and reports the result to the listener that matches its mode
 * (see {@link CommonInfo} for the modes).
 */
public class LinkedInAsyncTask extends AsyncTask<Void, Void, JSONObject> {

    private static final String ACCESS_TOKEN_URL = "https://www.linkedin.com/oauth/v2/accessToken";
    private static final String PROFILE_URL = "https://api.linkedin.com/v2/me";
    private static final String EMAIL_URL = "https://api.linkedin.com/v2/emailAddress?q=members&projection=(elements*(handle~))";

    private final String url;
    private final String data;
    private final int mode;
    /**
     * Typed as Object and matched against the four response interfaces in onPostExecute; a
     * listener that implements none of them gets no callback.
     */
    private final Object listener;

    /**
     * @param data the form body of the access-token request, or the access token for the profile
     *             and email requests
     */
    public LinkedInAsyncTask(String data, int mode, Object listener) {
        this(null, data, mode, listener);
    }

    /**
     * @param url  the address the token is checked against (validation mode)
     */
    public LinkedInAsyncTask(String url, String data, int mode, Object listener) {
        this.url = url;
        this.data = data;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        try {
            HttpURLConnection connection;
            // In token mode, data is the form body, written as UTF-8. A null body throws, and the
            // catch below turns that into a null result.
            if (mode == CommonInfo.MODE_ACCESS_TOKEN_REQUEST) {
                connection = (HttpURLConnection) new URL(ACCESS_TOKEN_URL).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                // Any mode other than profile or email uses the constructor's url, so validation
                // needs the four-argument constructor. A null url throws and yields null.
                String address = mode == CommonInfo.MODE_PROFILE_DATA_REQUEST ? PROFILE_URL
                        : mode == CommonInfo.MODE_EMAIL_ADDRESS_REQUEST ? EMAIL_URL : url;
                connection = (HttpURLConnection) new URL(address).openConnection();
                // No request method is set on this path, so HttpURLConnection sends its default
                // GET.
                connection.setRequestProperty("Authorization", "Bearer " + data);
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 ends the request with null, which every listener treats
            // as failure.
            if (code < 200 || code >= 300) {
                connection.disconnect();
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) body.write(buffer, 0, read);
                String text = body.toString("UTF-8").trim();
                // A 2xx body that is not a JSON object, such as an empty one, becomes an empty
                // JSONObject. The profile, email and validation listeners count that as success,
                // but the token listener fails it because it has no access_token. A body that
                // starts with "{" but does not parse throws and becomes null.
                return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Network, I/O and JSON errors all end as null, and the exception is not passed to the
            // listener.
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // The checks run in this order, so a listener that implements several interfaces is called
        // only through the first one that matches.
        if (listener instanceof LinkedInAccessTokenResponse) {
            if (result != null && result.has("access_token"))
                ((LinkedInAccessTokenResponse) listener).onAuthenticationSuccess(result);
            else ((LinkedInAccessTokenResponse) listener).onAuthenticationFailed();
        } else if (listener instanceof LinkedInProfileDataResponse) {
            if (result != null) ((LinkedInProfileDataResponse) listener).onRequestSuccess(result);
            else ((LinkedInProfileDataResponse) listener).onRequestFailed();
        } else if (listener instanceof LinkedInEmailAddressResponse) {
            if (result != null) ((LinkedInEmailAddressResponse) listener).onSuccessResponse(result);
            else ((LinkedInEmailAddressResponse) listener).onFailedResponse();
        } else if (listener instanceof LinkedInAccessTokenValidationResponse) {
            if (result != null) ((LinkedInAccessTokenValidationResponse) listener).onValidationSuccess();
            else ((LinkedInAccessTokenValidationResponse) listener).onValidationFailed();
        }
    }
}
