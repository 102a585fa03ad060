package com.fenlaza.toncab.modules.newAuthModule.linkedin.events;

/**<code>LinkedInAccessTokenValidationResponse</code> indicates success  or
 * failure of access token validation
 *
 */
public interface LinkedInAccessTokenValidationResponse {

    // Indicates validation  successful
    public void onValidationSuccess();

    // Indicates validation failed
    public void onValidationFailed();
}
