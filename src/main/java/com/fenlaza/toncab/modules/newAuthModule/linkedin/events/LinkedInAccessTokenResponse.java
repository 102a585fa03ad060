package com.fenlaza.toncab.modules.newAuthModule.linkedin.events;

import org.json.JSONObject;

/**<code>LinkedInAccessTokenResponse</code> indicates success or failure of
 * authentication
 * <p>It shows either success or failed access token response to calling class</p>
 *
 */
public interface LinkedInAccessTokenResponse {

    // Indicates authentication success
    public void onAuthenticationSuccess(JSONObject accessTokenObject);

    // Indicates authentication failure
    public void onAuthenticationFailed();
}
