// Stand-in for Twilio Voice's com.twilio.voice.CallInvite (the Twilio Voice SDK is not served): the push data it came from; accepting never connects.
package com.twilio.voice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CallInvite implements Parcelable {
    private final Map<String, String> data;

    CallInvite(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public String getFrom() {
        return data.get("twi_from");
    }

    /**
     * Twilio Voice connects the call on accept; here the returned Call only reports a connect
     * failure, and reject sends nothing.
     */
    public Call accept(Context context, Call.Listener listener) {
        return Call.failing(listener);
    }

    public void reject(Context context) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(data);
    }

    public static final Creator<CallInvite> CREATOR = new Creator<CallInvite>() {
        @Override
        public CallInvite createFromParcel(Parcel in) {
            Map<String, String> data = new HashMap<>();
            in.readMap(data, String.class.getClassLoader());
            return new CallInvite(data);
        }

        @Override
        public CallInvite[] newArray(int size) {
            return new CallInvite[size];
        }
    };
}
