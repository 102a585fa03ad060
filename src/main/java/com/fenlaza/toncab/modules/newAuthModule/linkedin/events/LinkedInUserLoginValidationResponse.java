package com.fenlaza.toncab.modules.newAuthModule.linkedin.events;

/**<code>LinkedInUserLoginValidationResponse</code> listens success or
 * failed login.
 *
 */
public interface LinkedInUserLoginValidationResponse {

    // Indicates login is successful
    public void activeLogin();

    // Indicates user token is expired
    public void tokenExpired();

    // Indicates user is not logged
    public void notLogged();
}
