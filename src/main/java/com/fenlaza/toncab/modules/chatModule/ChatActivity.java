/*
 * Shows and sends the chat messages for one trip between the logged-in rider and that trip's
 * driver. onCreate reads the trip id from the launching intent and calls getTripByID. Its
 * web-service callback parses the trip into createdTrip and hands it to setupChatDetails. That
 * method sets whether the send bar is shown. On the first full setup it also points mChatDatabase
 * at the trip's node under Chats, wires the send button and attaches a listener that rebuilds the
 * list for each message. Later resumes and broadcasts re-fetch the trip in update-only mode, and
 * onDestroy detaches the listener.
 */
package com.fenlaza.toncab.modules.chatModule;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityChatBinding;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChatActivity extends BaseCompatActivity {
    private static final String TAG = ChatActivity.class.getSimpleName();

    ImageView sendButton;
    EditText messageArea;
    ImageView recancel;

    RecyclerView recyclerView;
    ArrayList<ChatModel> chatList;
    ChatListAdapter chatListAdapter;
    /**
     * Firebase id of the logged-in user, set only by a full setupChatDetails run; each message's
     * from field is compared with it to pick the own or other layout.
     */
    private String user_fire_id;
    private ActivityChatBinding binding;
    private DatabaseReference mChatDatabase;
    private ChildEventListener mChatListener;
    private DatabaseReference mDatabase;
    private Controller controller;
    private CustomProgressDialog dialog;
    private String trip_id;
    /**
     * True while the screen is resumed; only then are incoming messages marked read in the
     * database.
     */
    private boolean isOnResume = false;
    private Driver driver = null;
    private User userInfo = null;
    private TripHistory createdTrip = null;
    /**
     * Blocks overlapping trip fetches; set before the request and cleared in its callback.
     */
    private boolean isGettingTrip = false;

    /**
     * Falls back to a new View when nothing has focus, so a window token can still be read; any
     * exception is logged rather than thrown.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = activity.getCurrentFocus();
            if (v == null)
                v = new View(activity);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e(TAG, "hideKeyboard: " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChatBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        userInfo = controller.getLoggedUser();


        binding.tvTitle.setText(Localizer.getLocalizerString("k_s11_chat"));

        controller.setPush(false);

        // A present but null extra leaves trip_id null, which closes the screen below.
        if (getIntent().hasExtra("trip_id")) {
            if (getIntent().getStringExtra("trip_id") != null) {
                trip_id = getIntent().getStringExtra("trip_id");
            }
        }

        // Without a trip id or a logged-in user there is nothing to load, so the activity finishes
        // before touching the database.
        if (trip_id == null || userInfo == null) {
            finish();
            return;
        }

        mDatabase = controller.getmDatabase();
        chatList = new ArrayList<>();

        isOnResume = true;

        binding.messageArea.setHint(Localizer.getLocalizerString("k_s11_type_message"));

        binding.recancel.setOnClickListener(v -> onBackPressed());
        // false asks for the full setup, which attaches the message listener and the send handler
        // once.
        getTripByID(false);
    }


    /**
     * Called only from the getTripByID callback, after createdTrip has been refreshed. With
     * isToUpdateOnly true it refreshes driver and send bar visibility and stops there. Only
     * onCreate's fetch passes false, so the listener and click handler are attached once per
     * activity.
     */
    private void setupChatDetails(boolean isToUpdateOnly) {

        String tempTripIDForReference = controller.getTripIdForChatReference(createdTrip);
        // If the trip, its id, the chat reference key, its driver or the logged-in user is
        // missing, the send bar is hidden and no listener is attached.
        if (createdTrip == null || Utils.isNullOrEmpty(createdTrip.getTripId())
                || Utils.isNullOrEmpty(tempTripIDForReference)
                || createdTrip.getDriver() == null || controller.getLoggedUser() == null) {
            binding.layoutSendChat.setVisibility(View.GONE);
            return;
        }

        // Cached for the send handler's "to" field and for sendNotification.
        driver = createdTrip.getDriver();

        // Sending is only possible while the trip is still active
        if (createdTrip.getTripStatus() == null || (createdTrip.getTripStatus().equalsIgnoreCase("completed") ||
                createdTrip.getTripStatus().equalsIgnoreCase("cancel") ||
                createdTrip.getTripStatus().equalsIgnoreCase("expired"))) {
            // A null status is treated like completed, cancel or expired, and the comparisons
            // ignore case, so "Completed" also hides the bar.
            binding.layoutSendChat.setVisibility(View.GONE);
        } else {
            binding.layoutSendChat.setVisibility(View.VISIBLE);
        }

        // Update-only runs end here. A user without a Firebase id also gets no listener, since
        // messages could not be sorted into own and other.
        if (isToUpdateOnly || userInfo.getFire_id() == null) {
            // do nothing
            return;
        }

        user_fire_id = userInfo.getFire_id();

        // Each child under Chats/<trip reference key> is one message.
        mChatDatabase = mDatabase.child("Chats").child(tempTripIDForReference);

        // Empty text sends nothing, but the field is cleared either way. A message carries both
        // isUser and is_user set to true, starts with is_read false, and stores the driver's and
        // user's Firebase ids in to and from, plus the send time in epoch milliseconds.
        binding.sendButton.setOnClickListener(view -> {
            String messageText = binding.messageArea.getText().toString();
            if (!messageText.equals("")) {
                Map<String, Object> map = new HashMap<>();
                map.put("text", messageText);
                map.put("id", userInfo.getUserId());
                map.put("isUser", true);
                map.put("is_user", true);
                map.put("is_read", false);
                map.put("user_name", userInfo.getUName(false));
                map.put("to", driver.getFire_id());
                map.put("from", user_fire_id);
                map.put("timeStamp", Calendar.getInstance().getTimeInMillis());
                Log.e("send Data", "" + map);
                // push() adds a child under a generated key, so the sender's own message comes
                // back through onChildAdded like any other. The write is not awaited before the
                // notification request.
                mChatDatabase.push().setValue(map);
                sendNotification(messageText);
            }
            binding.messageArea.setText("");
        });

        // onChildAdded fires once for each stored message when the listener is attached, then once
        // for each new one, so chatList fills in stored order.
        mChatDatabase.addChildEventListener(mChatListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                Log.e(TAG, "onChildAdded snapshot: " + snapshot.getKey() + ", previousChildName: " + previousChildName);
                ChatModel map = snapshot.getValue(ChatModel.class);

                if (map != null) {
                    // timeStamp holds epoch milliseconds, formatted here into the display time.
                    map.setTime(Utils.timeFormat(new Date(map.getTimeStamp())));
                    map.setUserID(map.getText());
                    // A message whose from equals this user's Firebase id gets view type 0 (own,
                    // right layout); every other message gets 1.
                    if (map.getFrom().equals(user_fire_id)) {
                        map.setViewType(0);
                    } else {
                        map.setViewType(1);
                    }
                    chatList.add(map);
                    // A new adapter and layout manager are built for every message, so the whole
                    // list is rebound and then scrolled to the last item.
                    chatListAdapter = new ChatListAdapter(ChatActivity.this, chatList);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(ChatActivity.this, LinearLayoutManager.VERTICAL, false);
                    binding.messagesView.setLayoutManager(mLayoutManager);
                    binding.messagesView.setAdapter(chatListAdapter);
                    binding.messagesView.scrollToPosition(chatListAdapter.getItemCount() - 1);


                    // Only unread messages from the other party, arriving while the screen is
                    // resumed, are flagged read. The write fires onChildChanged, which only logs,
                    // so the local copy keeps is_read false.
                    if (!map.getFrom().equals(user_fire_id) && isOnResume && !map.isIs_read()) {
                        snapshot.getRef().child("is_read").setValue(true);
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                Log.e(TAG, "onChildChanged snapshot: " + snapshot.getKey() + ", previousChildName: " + previousChildName);
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                Log.e(TAG, "onChildRemoved snapshot: " + snapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                Log.e(TAG, "onChildMoved previousChildName: " + previousChildName);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e(TAG, "onCancelled");
            }
        });
        controller.createReferenceForTripChat(createdTrip);
        controller.updateUserDetailsRealTimeDB();
    }

    @Override
    public void showProgress() {
        try {
            if (dialog == null)
                dialog = new CustomProgressDialog(this);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns at once if a fetch is running or nobody is logged in. Otherwise it posts api_key,
     * trip_id and user_id. When isUpdate is true it parses the response into createdTrip and runs
     * setupChatDetails with the same flag. Otherwise only the dialog and busy flag are reset, and
     * createdTrip keeps its last value.
     */
    private void getTripByID(boolean isToUpdateOnly) {
        final User loggedUser = controller.getLoggedUser();
        if (isGettingTrip || loggedUser == null)
            return;

        isGettingTrip = true;
        showProgress();

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("api_key", loggedUser.getApiKey());
        jsonParams.put("trip_id", trip_id);
        jsonParams.put("user_id", loggedUser.getUserId());


        WebService.executeRequest(this, jsonParams,
                "https://apis.cabservice.example/api/v1/tripapi/gettrips?", false,
                (data, isUpdate, error) -> {
                    hideProgress();
                    isGettingTrip = false;
                    if (isUpdate) {
                        createdTrip = ParseJson.getTripDetails(data.toString());
                        setupChatDetails(isToUpdateOnly);
                    }
                });


    }

    /**
     * onResume also runs right after onCreate. This flag skips that first resume so the trip is
     * not fetched twice, and every later resume triggers an update-only fetch.
     */
    private boolean isOnCreateCalled = false;

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;

        if (isOnCreateCalled)
            getTripByID(true);
        else
            isOnCreateCalled = true;

        // The receiver is active only between onResume and onPause.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));

    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
        try {
            // Any exception from unregistering is swallowed, so pausing never fails here.
            CentralisedBroadcastManager.INSTANCE.unregisterReceiver(mNotificationReceiver);
        } catch (Exception ignored) {

        }
    }

    /**
     * Any broadcast with the registered action re-fetches the trip in update-only mode, so the
     * send bar follows a changed trip status.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            getTripByID(true);
        }
    };

    /**
     * Skipped until a trip and driver are known. It sends the text, the trip id and trip_status
     * "chat". For delivery trips (is_delivery "1") the trip id is sent again as delivery_id. The
     * driver's device token goes under android or ios by device type. If reading it throws, the
     * error is logged and the request still goes out without a token. The response is ignored.
     */
    private void sendNotification(String msg) {
        if (createdTrip == null || driver == null)
            return;

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("message", msg);
        jsonParams.put("trip_id", createdTrip.getTripId());
        if (createdTrip.getIs_delivery().equalsIgnoreCase("1")) {
            jsonParams.put("delivery_id", createdTrip.getTripId());
        }
        jsonParams.put("trip_status", "chat");
        try {
            boolean isAndroid = driver.getD_device_type().
                    equalsIgnoreCase("Android");
            if (isAndroid)
                jsonParams.put("android", driver.getD_device_token());
            else
                jsonParams.put("ios", driver.getD_device_token());
        } catch (Exception e) {
            Log.e(TAG, "sendNotification: " + e.getMessage(), e);
        }

        WebService.executeRequest(this, jsonParams,
                "https://apis.cabservice.example/api/v1/push2/driver-android-ios-push-notification",
                false,
                (data, isUpdate, error) -> {

                });
    }

    @Override
    public void onDestroy() {
        // Both are set only by a full setup; removing the listener stops callbacks into a
        // destroyed activity.
        if (mChatDatabase != null && mChatListener != null)
            mChatDatabase.removeEventListener(mChatListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(this);

        // When this is the only activity in its task, back opens the home screen instead of
        // closing the task.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, Utils.getHomeScreenClass());
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
