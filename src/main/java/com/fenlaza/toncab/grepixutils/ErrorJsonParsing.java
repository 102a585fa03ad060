/*
 * Turns a server error body into a CloudResponse whose error text is localized.
 */
package com.fenlaza.toncab.grepixutils;

import com.fenlaza.toncab.utils.Localizer;

import org.json.JSONObject;

public class ErrorJsonParsing {

    /** The reply's "message" as a Localizer key, else the generic network error text. */
    public CloudResponse getCloudResponse(String response) {
        CloudResponse cloudResponse = new CloudResponse();
        // The generic text is set first, so a null or non-JSON body, or one without a message key,
        // keeps it. optString gives "" for an absent key, which the empty check skips.
        cloudResponse.setError(Localizer.getLocalizerString("k_8_s1_net_error"));
        try {
            JSONObject jsonObject = new JSONObject(response);
            String message = jsonObject.optString("message");
            if (!message.isEmpty())
                cloudResponse.setError(Localizer.getLocalizerString(message));
        } catch (Exception ignored) {
        }
        return cloudResponse;
    }
}
