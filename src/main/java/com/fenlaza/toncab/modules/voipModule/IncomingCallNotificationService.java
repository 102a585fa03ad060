/*
 * A started service that turns intents into notification changes for a Twilio call invite.
 * ACTION_INCOMING_CALL posts a call notification under the id it carries. The Decline button sends
 * ACTION_REJECT back to this service, which rejects the invite; ACTION_CANCEL_CALL only clears the
 * notification. Both of these cancel the stored notification id and stop the service. Answer
 * starts VoiceActivity directly with the invite and the id.
 */
package com.fenlaza.toncab.modules.voipModule;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.Localizer;
import com.twilio.voice.CallInvite;

/**
 * Shows an incoming Twilio call (from MyFirebaseMessagingService) as a notification with Answer
 * and Decline; Answer opens VoiceActivity, Decline rejects the invite, a cancelled invite removes
 * the notification.
 */
public class IncomingCallNotificationService extends Service {
    public static final String EXTRA_CALL_INVITE = "INCOMING_CALL_INVITE";
    static final String EXTRA_NOTIFICATION_ID = "INCOMING_CALL_NOTIFICATION_ID";
    private static final String ACTION_REJECT = "ACTION_REJECT";
    private static final String CHANNEL_ID = "voip_call_channel";
    /**
     * Set by the incoming-call intent and read by reject and cancel, which cancel this id.
     */
    private int notificationId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an intent with no action does nothing. START_NOT_STICKY keeps the
        // system from restarting the service after it is killed.
        String action = intent != null ? intent.getAction() : null;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (action == null) {
            return START_NOT_STICKY;
        }
        CallInvite callInvite = intent.getParcelableExtra(EXTRA_CALL_INVITE);
        switch (action) {
            case "ACTION_INCOMING_CALL":
                // A missing id defaults to 0.
                notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
                // No notification is posted without an invite.
                if (callInvite != null) {
                    manager.notify(notificationId, buildNotification(manager, callInvite));
                }
                break;
            case ACTION_REJECT:
                if (callInvite != null) {
                    callInvite.reject(this);
                }
                manager.cancel(notificationId);
                stopSelf();
                break;
            case "ACTION_CANCEL_CALL":
                manager.cancel(notificationId);
                stopSelf();
                break;
        }
        return START_NOT_STICKY;
    }

    private android.app.Notification buildNotification(NotificationManager manager, CallInvite callInvite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later need a channel before posting; creating a channel that already
            // exists does not create a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name_short), NotificationManager.IMPORTANCE_HIGH));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(callInvite.getFrom())
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .addAction(0, Localizer.getLocalizerString("k_r16_s9_decline"), servicePendingIntent(ACTION_REJECT, callInvite, 1))
                .addAction(0, Localizer.getLocalizerString("k_r16_s9_answer"), PendingIntent.getActivity(this, 2,
                        new Intent(this, VoiceActivity.class).setAction(VoiceActivity.ACTION_ACCEPT)
                                .putExtra(EXTRA_CALL_INVITE, callInvite).putExtra(EXTRA_NOTIFICATION_ID, notificationId)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
    }

    /**
     * Builds the PendingIntent that sends the given action and invite back to this service.
     */
    private PendingIntent servicePendingIntent(String action, CallInvite callInvite, int requestCode) {
        Intent intent = new Intent(this, IncomingCallNotificationService.class).setAction(action).putExtra(EXTRA_CALL_INVITE, callInvite);
        return PendingIntent.getService(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only; binding is not offered.
        return null;
    }
}
