/*
 * Gives callers one method per LinkedIn request kind; no method returns a result. Each call builds
 * a new LinkedInAsyncTask from its arguments, a CommonInfo mode and the caller's listener, and
 * executes it at once. Results reach the caller only through that listener interface. No state is
 * kept between calls, and each call runs its own task.
 */
package com.fenlaza.toncab.modules.newAuthModule.linkedin.control;

import com.fenlaza.toncab.modules.newAuthModule.linkedin.common.CommonInfo;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.deamon.LinkedInAsyncTask;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInAccessTokenResponse;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInAccessTokenValidationResponse;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInEmailAddressResponse;
import com.fenlaza.toncab.modules.newAuthModule.linkedin.events.LinkedInProfileDataResponse;

/**<code>LinkedInControl</code> starts a LinkedInAsyncTask
 * for each kind of LinkedIn request
 * <p>This is a controller class</p>
 *
 */
public class LinkedInControl {

    public LinkedInControl(){}

    /**
     * For this mode, the first constructor argument is post data; in the profile and email modes,
     * the same position carries the access token.
     */
    public void getAccessToken(final String postData, final LinkedInAccessTokenResponse accessTokenResponse){

        final LinkedInAsyncTask linkedInAsyncTask =
                new LinkedInAsyncTask(postData, CommonInfo.MODE_ACCESS_TOKEN_REQUEST,
                        accessTokenResponse);
        linkedInAsyncTask.execute();
    }
    public void getProfileData(final String accessToken, final LinkedInProfileDataResponse profileDataResponse){
        final LinkedInAsyncTask linkedInAsyncTask = new LinkedInAsyncTask(
                accessToken, CommonInfo.MODE_PROFILE_DATA_REQUEST,
                        profileDataResponse);
        linkedInAsyncTask.execute();
    }

    public void getEmailAddress(final String accessToken, final LinkedInEmailAddressResponse emailAddressResponse){
        final LinkedInAsyncTask linkedInAsyncTask = new LinkedInAsyncTask(
                accessToken, CommonInfo.MODE_EMAIL_ADDRESS_REQUEST,
                        emailAddressResponse);
        linkedInAsyncTask.execute();
    }

    /**
     * The only request that takes a URL, so it uses the task constructor with an extra leading
     * argument.
     */
    public void checkAccessTokenValidity(final String url, final String accessToken,
                                         final LinkedInAccessTokenValidationResponse validationResponse){
        final LinkedInAsyncTask linkedInAsyncTask = new LinkedInAsyncTask(
                url, accessToken, CommonInfo.MODE_ACCESS_TOKEN_VALIDATION,
                        validationResponse);
        linkedInAsyncTask.execute();
    }
}
