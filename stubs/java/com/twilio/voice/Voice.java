// Stand-in for Twilio Voice's com.twilio.voice.Voice (the Twilio Voice SDK is not served): recognises call pushes by twi_message_type; calls never connect.
package com.twilio.voice;

import android.content.Context;

import java.util.Map;

public class Voice {
    /** Returns true when the push data is a call invite or cancel (and reports it to the listener); false for any other push. */
    public static boolean handleMessage(Context context, Map<String, String> data, MessageListener listener) {
        String type = data.get("twi_message_type");
        if ("twilio.voice.call".equals(type)) {
            listener.onCallInvite(new CallInvite(data));
            return true;
        }
        if ("twilio.voice.cancel".equals(type)) {
            listener.onCancelledCallInvite(new CancelledCallInvite(data), null);
            return true;
        }
        return false;
    }

    /** There is no voice service here: the call reports a connect failure. */
    public static Call connect(Context context, ConnectOptions options, Call.Listener listener) {
        return Call.failing(listener);
    }
}
