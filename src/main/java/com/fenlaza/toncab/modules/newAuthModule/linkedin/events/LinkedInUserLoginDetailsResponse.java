package com.fenlaza.toncab.modules.newAuthModule.linkedin.events;

/**<code>interface LinkedInUserLoginDetailsResponse</code> an interface that
 * can be used to receive the result of a login details enquiry
 * <p>This is a listener interface</p>
 *
 */
public interface LinkedInUserLoginDetailsResponse {

    /**<code>loggedMode(int switchInt)</code> returns the logging mode
     * when a login details enquiry is made.
     * @param switchInt logging mode
     **/
    public void loggedMode(int switchInt);

    /** Indicates user token is expired **/
    public void tokenExpired();

    /** Indicates user is not logged **/
    public void notLogged();
}
