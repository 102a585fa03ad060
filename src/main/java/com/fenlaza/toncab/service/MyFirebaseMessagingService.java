/*
 * Receives Firebase push messages and token refreshes for the app and turns them into
 * notifications, broadcasts and stored trip state. Each data message is first offered to the
 * Twilio Voice SDK, and call invites or cancellations are forwarded to
 * IncomingCallNotificationService. Other messages are routed by their "type" and "trip_status"
 * fields: trip pushes update the trip id, status and delivery id in controller.pref and store the
 * raw data on the Controller. The app then either broadcasts to a visible screen or posts a tray
 * notification whose tap opens the matching activity. Every notification goes through
 * pushNotification, which relies on the manager and controller that onMessageReceived assigns
 * first.
 */
package com.fenlaza.toncab.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.greapp_library.MyHelper;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.FareActivity;
import com.fenlaza.toncab.activities.FragmentRouteNavigation;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.grepixutils.DeviceTokenService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.chatModule.ChatActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity;
import com.fenlaza.toncab.modules.notificationsModule.NotificationActivity;
import com.fenlaza.toncab.modules.voipModule.IncomingCallNotificationService;
import com.fenlaza.toncab.utils.Utils;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;
import com.twilio.voice.MessageListener;
import com.twilio.voice.Voice;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
	/**
	 * Shared by every builder and by the channel created in checkAndCreateNotificationChannel; on
	 * Android O and later the two ids must match, because a notification posted to an unregistered
	 * channel is not shown.
	 */
	private static final String channelId = "app_notification_channel_id";
	/**
	 * Static, so it outlives a single service instance; it is assigned at the start of
	 * onMessageReceived, and pushNotification and cancelNotifcation depend on that having
	 * happened.
	 */
	private static NotificationManager mNotificationManager;
	/**
	 * Set at the start of onMessageReceived; pushNotification reads it to play the sound, so it
	 * must not be called before a message has been handled.
	 */
	Controller controller;
	Intent resultIntent;
	TaskStackBuilder stackBuilder;

	/**
	 * Built lazily once per process and then registered again on each check.
	 */
	private static NotificationChannel mChannel;
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		controller = (Controller)getApplication();
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		checkAndCreateNotificationChannel();
		Log.d(TAG, "Received onMessageReceived()");
		Log.d(TAG, "Bundle data: " + remoteMessage.getData());
		Log.d(TAG, "From: " + remoteMessage.getFrom());
		// Only data payloads are processed; a message with an empty data map does nothing here.
		if (remoteMessage.getData().size() > 0) {
			/**
			 * this check is done to filter out those push which are related to twilio voip call.
			 * We check Voice class whether it has handled message received or not
			 */
			boolean valid = Voice.handleMessage(this, remoteMessage.getData(), new MessageListener() {

				@Override
				public void onCallInvite(CallInvite callInvite) {
					// The current time cast to int keeps only its low 32 bits, so the id can be
					// negative, but two invites received at different milliseconds get different
					// ids.
					int notificationId = (int) System.currentTimeMillis();
					handleInvite(callInvite, notificationId);
				}

				@Override
				public void onCancelledCallInvite(CancelledCallInvite cancelledCallInvite, CallException callException) {
					handleCanceledCallInvite(cancelledCallInvite);
				}
			});

			// Voice.handleMessage returned false, so this is an app push rather than a call
			// message.
			if (!valid) {

				Map<String, String> data = remoteMessage.getData();
				// The text shown in notifications comes from the "price" field; any of these keys
				// may be absent, giving null.
				String message = data.get("price");
				String tripStatus = data.get("trip_status");
				String notificationSound = data.get("sound");
				String trip_id = data.get("trip_id");
				String delivery_id = data.get("delivery_id");
				String type = null;
				if (data.containsKey("type")) {
					type = data.get("type");
				}

				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

				User loggedUser = controller.getLoggedUser();
				// Wallet pushes refresh the profile and then broadcast "wallet_notif_receiver"
				// whether or not the refresh succeeded, and they never reach the trip handling
				// below.
				if (loggedUser != null && type != null && type.equalsIgnoreCase("wallet_notif")) {
					if (controller.isUserLoggedIn())
						controller.getUserProfile((response, isUpdate, error) -> {
							if (isUpdate) {
								List<User> driverInfo = User.parseResponseModelList(response.toString(), User.class);
								// The saved user is replaced only when the refresh reports an
								// update and the parsed list is non-empty.
								if (driverInfo.size() > 0)
									controller.saveLoggedUser(driverInfo.get(0));
							}
							Controller.getInstance().sendBroadcast(new Intent("wallet_notif_receiver"));
						});
					return;
				}
				// Logged-out users and "notif" pushes get a general notification and a
				// "notif_receiver" broadcast carrying the message. The tap target is chosen by
				// isUserLoggedIn in showGeneralNotification, not by loggedUser.
				if (loggedUser == null || (type != null && type.equalsIgnoreCase("notif"))) {
					showGeneralNotification(message, notificationSound, false, !Utils.isNullOrEmptyOrZero(trip_id));
					Intent passwordResetEmail = new Intent("notif_receiver");
					// Data passed to the receiver
					passwordResetEmail.putExtra("message", message);
					passwordResetEmail.putExtra("to", "user");
					Controller.getInstance().sendBroadcast(passwordResetEmail);
					return;
				}else if(controller.isCancelingTrip){
					return;
				}
				// Normalises the delivery id so that null, "", "null" and "0" all become null;
				// later null checks therefore mean "not a delivery".
				if(delivery_id == null || delivery_id.isEmpty() || delivery_id.equalsIgnoreCase("null") || delivery_id.equalsIgnoreCase("0")) {
					delivery_id = null;
				}

				if (Utils.isNullOrEmpty(tripStatus) || Utils.isNullOrEmptyOrZero(trip_id)) {
					//No need to proceed further if tripStatus/tripId is missing or empty.
					return;
				}
				String trip_id_local = controller.pref.getTripid();
				// True only when the stored id has non-whitespace content; for example, a stored "
				// " gives false.
				boolean alreadyHasTrip = trip_id_local != null && !trip_id_local.equalsIgnoreCase("") && !trip_id_local.trim().equalsIgnoreCase("");

				// A paid_cancel for the stored trip only stores the data and broadcasts; no
				// notification is posted.
				if (tripStatus.equalsIgnoreCase("paid_cancel") && trip_id_local != null
						&& trip_id_local.equals(trip_id)) {
					controller.setRemoteMessageData(data);
					sendBroadCastForTripStatus(tripStatus);
					return;
				}
				// Chat pushes post notification 1010, which opens ChatActivity with the trip id.
				// In the background handling stops here; in the foreground it continues into the
				// checks below.
				if (tripStatus.equalsIgnoreCase("chat")) {
					controller.setPush(true);
					resultIntent = new Intent(this, ChatActivity.class);
					 stackBuilder = TaskStackBuilder.create(this);
					if(delivery_id == null) {
						stackBuilder.addParentStack(FragmentRouteNavigation.class);
					}
					resultIntent.putExtra("chat_with", "");
					resultIntent.putExtra("trip_id", trip_id);
					stackBuilder.addNextIntent(resultIntent);
					PendingIntent resultPendingIntent = PendingIntent.getActivity
							(this, 0, resultIntent, MyHelper.getFlagForPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT));
					NotificationCompat.Builder mBuilder = getNotificationBuilder(this, message, null, !Utils.isNullOrEmptyOrZero(trip_id));
					pushNotification(resultPendingIntent, mBuilder, 1010, notificationSound);
					if (controller.isInBackground()) {
						return;
					}
				}

				// Continue only for the stored trip, or for a trip status of a new trip while none is stored
				boolean needToShowPopup = (trip_id_local != null && trip_id_local.equals(trip_id))
						||
						(!alreadyHasTrip
								&& (tripStatus.equalsIgnoreCase("accept")
								|| tripStatus.equalsIgnoreCase("arrive")
								|| tripStatus.equalsIgnoreCase("begin")
								|| tripStatus.equalsIgnoreCase("completed")
								|| tripStatus.equalsIgnoreCase("paid")));

				// Example: with trip "42" stored, an "accept" push for trip "57" fails both
				// conditions, because ids differ and alreadyHasTrip is true, so it is ignored.
				if(!needToShowPopup){
					// With no stored trip, "assigned" and "p_cancel" pushes show a notification
					// that opens the home screen, store the data and broadcast, but do not save
					// the trip id.
					if (!alreadyHasTrip && (tripStatus.equalsIgnoreCase("assigned")
							|| tripStatus.equalsIgnoreCase("p_cancel"))) {
						showGeneralNotification(message, notificationSound, true, !Utils.isNullOrEmptyOrZero(trip_id));
						controller.setRemoteMessageData(data);
						sendBroadCastForTripStatus(tripStatus);
						return;
					}
					return;
				}

				// Only ride trips persist their status and id, and "accept" also marks a trip as
				// running. The delivery id is always written, so a ride push clears it with null.
				if(delivery_id == null) {
					if(tripStatus.equalsIgnoreCase("accept")){
						controller.pref.setTripRunningStatus(true);
					}
					controller.pref.setTripStatus(tripStatus);
					controller.pref.setTripId(trip_id);
				}
				controller.pref.setDELIVERY_ID(delivery_id);


				if (Utils.isNullOrEmpty(tripStatus) || Utils.isNullOrEmptyOrZero(trip_id)) {
					//No need to proceed further if tripStatus/tripId is missing or empty.
					return;
				}
				// Stored before the broadcast, because sendBroadCastForTripStatus attaches no data
				// of its own.
				controller.setRemoteMessageData(data);
				NotificationCompat.Builder mBuilder = getNotificationBuilder(this, message, null,
						!Utils.isNullOrEmptyOrZero(trip_id));
				// When an activity is visible, only a broadcast and the sound are produced; no
				// tray notification is posted.
				if (Controller.isActivityVisible()){
					sendBroadCastForTripStatus(tripStatus);
					controller.playNotificationSound(notificationSound);
				} else {
					// Toll pushes open the app's launch intent for its package name.
					if (tripStatus.equalsIgnoreCase("toll")) {
						controller.setPush(true);
						Intent resultIntent = getPackageManager().getLaunchIntentForPackage("com.fenlaza.toncab");
						PendingIntent resultPendingIntent = PendingIntent.getActivity(
								this, 0,resultIntent, MyHelper.getFlagForPendingIntent(0));
						pushNotification(resultPendingIntent, mBuilder, 1010, notificationSound);
					} else {
						controller.setPush(true);
						// app is in background, show the notification in notification tray
						switch (tripStatus) {
							case "chat":
								resultIntent = new Intent(this, ChatActivity.class);
								resultIntent.putExtra("chat_with", "");
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							case "accept":
								resultIntent = new Intent(this, delivery_id != null ? DeliveryDetailsActivity.class : FragmentRouteNavigation.class);
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							case "arrive":
								resultIntent = new Intent(this, delivery_id != null ? DeliveryDetailsActivity.class : FragmentRouteNavigation.class);
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							case "begin":
								resultIntent = new Intent(this, delivery_id != null ? DeliveryDetailsActivity.class : FragmentRouteNavigation.class);
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							case "completed":
								resultIntent = new Intent(this, delivery_id != null ? DeliveryDetailsActivity.class : FareActivity.class);
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							case "Cash":
								resultIntent = new Intent(this, delivery_id != null ? DeliveryDetailsActivity.class : FareActivity.class);
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							case "Paid":
								resultIntent = new Intent(this, delivery_id != null ? DeliveryDetailsActivity.class : FareActivity.class);
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							case "declined_payment":
								resultIntent = new Intent(this, delivery_id != null ? DeliveryDetailsActivity.class : FareActivity.class);
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							case "paid":
								resultIntent = new Intent(this, delivery_id != null ? DeliveryDetailsActivity.class : FareActivity.class);
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							case "p_cancel_drop":
								resultIntent = new Intent(this, delivery_id != null ? DeliveryDetailsActivity.class : FareActivity.class);
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							case "add_stop_confirm":
								resultIntent = new Intent(this, FragmentRouteNavigation.class);
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
							default:
								resultIntent = new Intent(this, Utils.getHomeScreenClass());
								stackBuilder = TaskStackBuilder.create(this);
								stackBuilder.addParentStack(Utils.getHomeScreenClass());
								stackBuilder.addNextIntent(resultIntent);
								break;
						}
						stackBuilder.addNextIntent(resultIntent);
						// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target
						// activity and drops the activities above it.
						resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						// FLAG_CANCEL_CURRENT, passed through MyHelper.getFlagForPendingIntent,
						// replaces any earlier pending intent with request code 0, so the tap uses
						// this intent's target.
						PendingIntent resultPendingIntent =
								PendingIntent.getActivity(this, 0, resultIntent, MyHelper.getFlagForPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));

						// Chat, toll and these trip notifications share id 1010, so each replaces
						// the one before it.
						pushNotification(resultPendingIntent, mBuilder, 1010, notificationSound);
					}
				}
			}
		}
	}

	/**
	 * Sends the local broadcast "some_custom_id" with no extras; each caller stores the message
	 * data on the Controller first.
	 */
	private void sendBroadCastForTripStatus(String tripStatus) {
		Intent intnt = new Intent("some_custom_id");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intnt);
	}

	/**
	 * General notifications use id 144, so they sit alongside trip notifications (1010) rather
	 * than replacing them. An assign push opens the home screen, other pushes open
	 * NotificationActivity, and logged-out users get MainActivity.
	 */
	private void showGeneralNotification(String message, String notificationSound, boolean isForAssign, boolean isTrip) {
		Intent intent;
		NotificationCompat.Builder builder = getNotificationBuilder(this, message, null,isTrip);
		Controller controller = Controller.getInstance();
		if (controller.isUserLoggedIn()) {
			if (isForAssign)
				intent = new Intent(this, Utils.getHomeScreenClass());
			else intent = new Intent(this, NotificationActivity.class);
		} else {
			intent = new Intent(this, MainActivity.class);
		}

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 is shared with the trip notifications' pending intents, and flag 0 keeps
		// an existing matching pending intent unchanged.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, MyHelper.getFlagForPendingIntent(0));
		pushNotification(pendingIntent, builder, 144, notificationSound);
	}

	@Override
	public void onNewToken(String refreshedToken) {
		super.onNewToken(refreshedToken);
		Log.d(TAG, "NewToken received");
		storeRegIdInPref(refreshedToken);
		sendRegistrationToServer(refreshedToken);
		Intent registrationComplete = new Intent("registrationComplete");
		registrationComplete.putExtra("token", refreshedToken);
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
	}

	private void sendRegistrationToServer(String token) {
		Log.e(TAG, "sendRegistrationToServer");
	}

	/**
	 * commit writes synchronously, so the token is saved before this returns; it is sent to the
	 * server only when a user is logged in.
	 */
	private void storeRegIdInPref(String token) {
		Log.d("my tokn=====6", "token stored");
		SharedPreferences pref = Controller.getInstance().getSharedPreferences("ah_firebase", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("regId", token);
		editor.commit();
		Controller controller = (Controller) getApplication();
		if (controller.isUserLoggedIn())
			DeviceTokenService.sendDeviceTokenToServer((Controller) getApplication(), token);
	}

	/**
	 * Hands the invite and its id to IncomingCallNotificationService, which receives the call
	 * under the action "ACTION_INCOMING_CALL".
	 */
	private void handleInvite(CallInvite callInvite, int notificationId) {
		Intent intent = new Intent(this, IncomingCallNotificationService.class);
		intent.setAction("ACTION_INCOMING_CALL");
		intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
		intent.putExtra("INCOMING_CALL_INVITE", callInvite);
		startService(intent);
	}

	/**
	 * Forwards the cancelled invite under "ACTION_CANCEL_CALL" to the same service.
	 */
	private void handleCanceledCallInvite(CancelledCallInvite cancelledCallInvite) {
		Intent intent = new Intent(this, IncomingCallNotificationService.class);
		intent.setAction("ACTION_CANCEL_CALL");
		intent.putExtra("CANCELLED_CALL_INVITE", cancelledCallInvite);
		startService(intent);
	}

	/**
	 * Ensures the channel exists before notify, as Android O and later require. The sound is
	 * played separately because both the channel and the builder have their sound set to null.
	 */
	private void pushNotification(PendingIntent pendingIntent, NotificationCompat.Builder mBuilder, int notifyId, String notificationSound) {
		mBuilder.setContentIntent(pendingIntent);
		checkAndCreateNotificationChannel();

		// Since android Oreo notification channel is needed.
		mNotificationManager.notify(notifyId, mBuilder.build());
		controller.playNotificationSound(notificationSound);
	}

	/**
	 * On Android O and later, the channel is created with high importance and no sound, so that
	 * only playNotificationSound makes a sound. Below O nothing is registered.
	 */
	private void checkAndCreateNotificationChannel(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if(mChannel == null){
				String channelName = getString(R.string.app_name_short) + " Notifications";
				mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
				mChannel.enableLights(true);
				mChannel.setDescription(channelName);
				mChannel.setSound(null, null);
			}
			mNotificationManager.createNotificationChannel(mChannel);
		}
	}



	/**
	 * A null or empty title falls back to app_name. Trip notifications time out after 10 000 ms,
	 * so a stale trip alert disappears after 10 seconds. High priority covers devices older than
	 * Android O, where the channel importance does not apply.
	 */
	private NotificationCompat.Builder getNotificationBuilder(Context context, String message, String title, boolean isTrip) {
		if (Utils.isNullOrEmpty(title))
			title = context.getString(R.string.app_name);

		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
		builder.setSmallIcon(R.mipmap.ic_launcher);

		Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		builder.setContentTitle(title);
		builder.setLargeIcon(largeIcon);
		builder.setContentText(message);
		builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
		builder.setLights(getResources().getColor(R.color.red),3000,3000);
		builder.setSound(null);
		builder.setAutoCancel(true);
		if (isTrip) {
			builder.setTimeoutAfter(10_000);
		}
		builder.setPriority(NotificationCompat.PRIORITY_HIGH);

		Notification notification = builder.build();

		notification.flags = (Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL);
		builder.setChannelId(channelId);

		return builder;
	}

	// Cancels the notification
	private void cancelNotifcation(int NOTIFICATION_ID) {
		// The manager stays null until the first message of this process has been handled, and
		// then cancelling is skipped.
		if (mNotificationManager != null) {
			mNotificationManager.cancel(NOTIFICATION_ID);
		}
	}
}
