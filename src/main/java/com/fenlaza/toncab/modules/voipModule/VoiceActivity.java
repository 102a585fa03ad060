/*
 * Runs one voice call screen, either placing the call or answering one. onCreate wires the
 * controls and picks a path: an accepted invite is answered at once, a trip call first gets a
 * token in startCall and then connects, and anything else closes the screen. callListener updates
 * the screen as the call rings, connects and ends. activeCall is the call the buttons act on;
 * endCall clears it and onDestroy disconnects it if still set.
 */
package com.fenlaza.toncab.modules.voipModule;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityVoiceBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;
import com.twilio.voice.Call;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.Voice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * In-app voice call. From a trip ("isFromTrip") it calls "callerId" (the driver's number, shown
 * with "recipient") over Twilio Voice, with a token from the backend. Opened with ACTION_ACCEPT from
 * IncomingCallNotificationService's Answer action, it answers the invite it carries.
 */
public class VoiceActivity extends BaseCompatActivity {
    private static final String TAG = VoiceActivity.class.getSimpleName();
    public static final String ACTION_ACCEPT = "ACTION_ACCEPT";
    private ActivityVoiceBinding binding;
    private AudioManager audioManager;
    /**
     * Null until a call exists; the mute and hold buttons do nothing while it is null.
     */
    private Call activeCall;

    private final Call.Listener callListener = new Call.Listener() {
        @Override
        public void onRinging(Call call) {
            binding.tvRecipientName.setText(Localizer.getLocalizerString("k_r16_s9_ringing"));
        }

        @Override
        public void onConnectFailure(Call call, CallException error) {
            // A failed connection closes the screen and shows Twilio's error message.
            endCall(error.getMessage());
        }

        @Override
        public void onConnected(Call call) {
            activeCall = call;
            binding.layoutButtons.setVisibility(View.VISIBLE);
            binding.chronometer.setVisibility(View.VISIBLE);
            // The call controls and timer appear only once connected; the base is reset so the
            // timer counts from 00:00.
            binding.chronometer.setBase(SystemClock.elapsedRealtime());
            binding.chronometer.start();
        }

        // Reconnecting and reconnected leave the screen unchanged.
        @Override
        public void onReconnecting(Call call, CallException error) {
        }

        @Override
        public void onReconnected(Call call) {
        }

        @Override
        public void onDisconnected(Call call, CallException error) {
            // A normal hang-up has no error, so the screen closes without a toast.
            endCall(error != null ? error.getMessage() : null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The timer, call button and controls stay hidden until onConnected; nothing here shows
        // the call button.
        binding.chronometer.setVisibility(View.GONE);
        binding.callActionFab.setVisibility(View.GONE);
        binding.layoutButtons.setVisibility(View.GONE);
        binding.hangupActionFab.setOnClickListener(v -> {
            if (activeCall != null) {
                activeCall.disconnect();
            }
            finish();
        });
        binding.muteActionFab.setOnClickListener(v -> {
            if (activeCall != null) {
                // Toggles mute and dims the button to half opacity while muted.
                activeCall.mute(!activeCall.isMuted());
                binding.muteActionFab.setAlpha(activeCall.isMuted() ? 0.5f : 1f);
            }
        });
        binding.holdActionFab.setOnClickListener(v -> {
            if (activeCall != null) {
                // Toggles hold and dims the button to half opacity while on hold.
                activeCall.hold(!activeCall.isOnHold());
                binding.holdActionFab.setAlpha(activeCall.isOnHold() ? 0.5f : 1f);
            }
        });
        binding.speakerActionFab.setOnClickListener(v -> {
            // Speaker is a device audio setting, not a call setting; endCall turns it off again.
            audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn());
            binding.speakerActionFab.setAlpha(audioManager.isSpeakerphoneOn() ? 0.5f : 1f);
        });

        // The recipient is optional; without one, the name and photo keep their layout defaults.
        Driver recipient = (Driver) getIntent().getSerializableExtra("recipient");
        if (recipient != null) {
            binding.tvRecipientName.setText(recipient.getD_name(false));
            binding.ivRecipientImage.setImageURI("https://images.rideapp.example/originals/" + recipient.getD_profile_image_path());
        }
        CallInvite callInvite = getIntent().getParcelableExtra(IncomingCallNotificationService.EXTRA_CALL_INVITE);
        if (ACTION_ACCEPT.equals(getIntent().getAction()) && callInvite != null) {
            // Answered from the notification: it and its service are done.
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(getIntent().getIntExtra(IncomingCallNotificationService.EXTRA_NOTIFICATION_ID, 0));
            stopService(new Intent(this, IncomingCallNotificationService.class));
            binding.tvRecipientName.setText(callInvite.getFrom());
            // accept returns the call right away; onConnected sets activeCall again later.
            activeCall = callInvite.accept(this, callListener);
        } else if (getIntent().getBooleanExtra("isFromTrip", false)) {
            // A trip call needs the callerId extra; startCall closes the screen if it is missing.
            startCall(getIntent().getStringExtra("callerId"));
        } else {
            // With neither an accepted invite nor a trip flag, there is nothing to do.
            finish();
        }
    }

    /**
     * Gets a Twilio access token for the logged-in rider, then calls the number.
     */
    private void startCall(String to) {
        // Without a logged-in user or a number the screen closes and no token is requested.
        User user = Controller.getInstance().getLoggedUser();
        if (user == null || to == null) {
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        // The token identity is "user_" plus the user id; for example, id 42 becomes "user_42".
        params.put("identity", "user_" + user.getUserId());
        WebService.executeRequest(this, params, "https://apis.ridehail.example/api/v1/voipapi/accesstoken", (data, isUpdate, error) -> {
            if (isFinishing() || isDestroyed()) {
                return;   // hung up or left while the token was asked: no call with no screen to end it
            }
            String token = null;
            try {
                // Reads response.token. A missing token gives null, and a failed request or bad
                // JSON also ends with a null token.
                token = isUpdate ? new JSONObject(data.toString()).getJSONObject("response").optString("token", null) : null;
            } catch (Exception e) {
                Log.e(TAG, "startCall: " + e.getMessage(), e);
            }
            if (token == null) {
                // No token: a "try again" toast shows and the screen closes.
                endCall(Localizer.getLocalizerString("k_10_s3_plz_try_again"));
                return;
            }
            Map<String, String> callParams = new HashMap<>();
            callParams.put("to", to);
            // The number goes to Twilio as the "to" parameter of the connect request.
            activeCall = Voice.connect(this, new ConnectOptions.Builder(token).params(callParams).build(), callListener);
        });
    }

    /**
     * Clears activeCall so onDestroy does not disconnect a call that has already ended, turns off
     * the speaker, shows any message and closes the screen.
     */
    private void endCall(String message) {
        binding.chronometer.stop();
        activeCall = null;
        audioManager.setSpeakerphoneOn(false);
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // A call still live when the screen is destroyed, for example after a back press, is
        // disconnected here.
        if (activeCall != null) {
            activeCall.disconnect();
        }
        super.onDestroy();
    }
}
