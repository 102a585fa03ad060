// Stand-in for Twilio Voice's com.twilio.voice.Call (the Twilio Voice SDK is not served): a call that never connects.
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;

public class Call {
    private boolean muted;
    private boolean onHold;

    public interface Listener {
        void onConnectFailure(Call call, CallException callException);

        void onRinging(Call call);

        void onConnected(Call call);

        void onReconnecting(Call call, CallException callException);

        void onReconnected(Call call);

        void onDisconnected(Call call, CallException callException);
    }

    /** With no voice service here, every call reports a connect failure (on the main looper). */
    static Call failing(Listener listener) {
        Call call = new Call();
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onConnectFailure(call, new CallException("Voice calling is not available")));
        return call;
    }

    public void disconnect() {
    }

    public void mute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public void hold(boolean hold) {
        onHold = hold;
    }

    public boolean isOnHold() {
        return onHold;
    }
}
