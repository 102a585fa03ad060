// Stand-in for Twilio Voice's com.twilio.voice.CallException (the Twilio Voice SDK is not served).
package com.twilio.voice;

public class CallException extends Exception {
    CallException(String message) {
        super(message);
    }
}
