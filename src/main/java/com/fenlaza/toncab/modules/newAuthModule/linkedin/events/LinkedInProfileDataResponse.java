package com.fenlaza.toncab.modules.newAuthModule.linkedin.events;

import org.json.JSONObject;

/**<code>LinkedInProfileDataResponse</code> sends success or failed
 * profile data request to the calling class
 *
 */
public interface LinkedInProfileDataResponse {

    // Indicates requested data success
    public void onRequestSuccess(JSONObject response);

    // Indicates requested failed
    public void onRequestFailed();
}
