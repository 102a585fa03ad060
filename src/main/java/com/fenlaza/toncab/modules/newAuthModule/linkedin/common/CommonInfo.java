/*
 * Holds constants shared by the LinkedIn classes. LinkedInControl passes one of the four MODE
 * values to each LinkedInAsyncTask to pick the request kind, so these values must stay distinct.
 */
package com.fenlaza.toncab.modules.newAuthModule.linkedin.common;

/**<code>CommonInfo</code> class contains common data
 *
 */
public class CommonInfo {

    final public static String STRING_COMMON_PREFERENCE ="com.ssw.linkedinmanager";

    final public static String STRING_ACCESS_TOKEN = ".a";

    public final static int MODE_ACCESS_TOKEN_REQUEST = 0;

    public final static int MODE_PROFILE_DATA_REQUEST = 1;

    public final static int MODE_EMAIL_ADDRESS_REQUEST = 2;

    public final static int MODE_ACCESS_TOKEN_VALIDATION = 3;
}
