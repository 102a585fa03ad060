// Stand-in for Twilio Voice's com.twilio.voice.CancelledCallInvite (the Twilio Voice SDK is not served): the push data it came from.
package com.twilio.voice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the push data only for parcelling; Twilio Voice's class also offers getFrom, getTo and
 * getCallSid.
 */
public class CancelledCallInvite implements Parcelable {
    private final Map<String, String> data;

    CancelledCallInvite(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(data);
    }

    public static final Creator<CancelledCallInvite> CREATOR = new Creator<CancelledCallInvite>() {
        @Override
        public CancelledCallInvite createFromParcel(Parcel in) {
            Map<String, String> data = new HashMap<>();
            in.readMap(data, String.class.getClassLoader());
            return new CancelledCallInvite(data);
        }

        @Override
        public CancelledCallInvite[] newArray(int size) {
            return new CancelledCallInvite[size];
        }
    };
}
