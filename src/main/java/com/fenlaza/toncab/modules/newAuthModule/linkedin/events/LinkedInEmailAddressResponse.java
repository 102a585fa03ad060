package com.fenlaza.toncab.modules.newAuthModule.linkedin.events;

import org.json.JSONObject;

/**<code>LinkedInEmailAddressResponse</code> sends success or failed
 * email-address response to the calling class
 *
 */
public interface LinkedInEmailAddressResponse {

    // Indicates requested data success
    public void onSuccessResponse(JSONObject response);

    // Indicates requested failed
    public void onFailedResponse();
}
