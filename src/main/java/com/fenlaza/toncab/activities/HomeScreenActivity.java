/*
 * Home dashboard for a signed-in rider: booking tiles, a side drawer menu and a greeting, plus the
 * logic that works out whether a trip is already under way and moves the rider to the right
 * screen. On each start it reads either the last push payload held by Controller or the trip
 * status and response saved in controller.pref, and may ask the server for the trip. It then opens
 * route navigation, the fare screen, delivery details or the booking screen, or shows a popup. The
 * saved prefs, the shared in-flight flag and the current popup reference tie these paths together.
 * Profile refresh, the side menu, the app-version check and logout are also handled here.
 */
package com.fenlaza.toncab.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.adapters.NavDrawerListAdapter;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityHomeScreenBinding;
import com.fenlaza.toncab.databinding.AlertPopupLayoutBinding;
import com.fenlaza.toncab.databinding.DialogNotificationBinding;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.DeviceTokenService;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.NavDrawerItem;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.aboutModule.AboutActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppAppearanceActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppSettingsActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppThemeActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryBookingActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.fenlaza.toncab.modules.favDriverModule.FavouriteDriversActivity;
import com.fenlaza.toncab.modules.featuresControlModule.FeaturesControlActivity;
import com.fenlaza.toncab.modules.legalModule.LegalActivity;
import com.fenlaza.toncab.modules.newAuthModule.main.ProfileActivity;
import com.fenlaza.toncab.modules.notificationsModule.NotificationActivity;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.fenlaza.toncab.modules.recurringModule.PassengersActivity;
import com.fenlaza.toncab.modules.recurringModule.TripBookingRecurringActivity;
import com.fenlaza.toncab.modules.referralModule.ReferEarnActivity;
import com.fenlaza.toncab.modules.walletNewModule.WalletActivityNew;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.SlideMenuClickListener;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters here. onCreate wires the tiles and starts the profile refresh that
 * builds the drawer. onStart registers the broadcast receiver and resolves the trip state.
 * onResume runs the version check and repaints the profile. onStop unregisters the receiver.
 */
public class HomeScreenActivity extends BaseCompatActivity {
    /**
     * Holds the driver-not-found dialog so that its OK button can cancel the same instance. Being
     * static, it is shared by every instance of this screen.
     */
    public static AlertDialog alertDialog;
    public static String catagorySt = "0";
    /**
     * The Application object, assigned in onCreate. It is static so that the static nested
     * NotificationDialog can reach the push payload and prefs through it.
     */
    public static Controller controller;
    /**
     * Set true in onResume and false in onPause, so it reflects whether this screen is in the
     * foreground.
     */
    public static boolean isActivityOpened = false;
    /**
     * Handles the in-app broadcast registered in onStart. The push payload is read from Controller
     * rather than from the intent, so the broadcast only acts as a signal. If a trip status is
     * already saved, the popup is shown for any push status except "completed", null included. If
     * no status is saved, the popup is shown only for accept, arrive, begin, paid_cancel,
     * completed or Paid, and the saved status is then cleared.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception, such as a null payload map from getRemoteMessageData, is swallowed,
            // so a bad push shows nothing and leaves state unchanged.
            try {
                String tripStatus = controller.getRemoteMessageData().get("trip_status");
                if (!controller.pref.getTripStatus().equals("")) {
                    if (tripStatus == null || !tripStatus.equals("completed")) {
                        // A visible popup is dismissed before a new one is shown, so at most one
                        // is on screen. newInstance also rebinds the dialog's static activity
                        // field to this screen.
                        if (notificationPopuDialog != null) {
                            if (notificationPopuDialog.isVisible()) {
                                notificationPopuDialog.dismiss();
                            }
                        }
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        notificationPopuDialog = NotificationDialog.newInstance(homeScreenActivity);
                        notificationPopuDialog.show(ft, "NotificationPopup");
                    }
                } else {
                    if (tripStatus != null) {
                        // These comparisons are case-sensitive, so a push status of "paid" in
                        // lower case would not match "Paid" here and would show no popup.
                        if (tripStatus.equals("accept") || tripStatus.equals("arrive")
                                || tripStatus.equals("begin") || tripStatus.equals("paid_cancel") || tripStatus.equals("completed") || tripStatus.equals("Paid")) {
                            if (notificationPopuDialog != null) {
                                if (notificationPopuDialog.isVisible()) {
                                    notificationPopuDialog.dismiss();
                                }
                            }
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            notificationPopuDialog = NotificationDialog.newInstance(homeScreenActivity);
                            notificationPopuDialog.show(ft, "NotificationPopup");
                        }
                    }
                    // The saved status is cleared in this branch whether or not a popup was shown.
                    controller.pref.setTripStatus("");
                }
            } catch (Exception ignored) {
            }

        }
    };
    ImageView imgbut;
    /**
     * The drawer icon listener set in onCreate opens or closes the drawer only while this is 0;
     * any other value makes that listener do nothing.
     */
    int confirmFlag = 0;
    private DrawerLayout mDrawerLayout;
    /**
     * Self reference used by the anonymous listeners and callbacks, and handed to
     * NotificationDialog so that it can route the host screen.
     */
    private HomeScreenActivity homeScreenActivity;
    private NavDrawerListAdapter adapterNavDrawer;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * The popup currently or last shown. It is replaced each time a popup is shown, and the
     * popup's OK handler checks it to ignore clicks once the popup is no longer visible.
     */
    private DialogFragment notificationPopuDialog;
    private RelativeLayout navrl;
    private String TAG = HomeScreenActivity.class.getSimpleName();
    /**
     * True while an update dialog is open, so that onResume does not stack another one on top. The
     * dialog's update and later buttons reset it.
     */
    private boolean ishowingUpdateDailog = false;
    /**
     * In-flight guard shared by getTripByID and getPendingTrip. While either request is pending, a
     * call to either method returns without sending. It is reset at the start of the response
     * callback, on success and failure alike.
     */
    private boolean isCallingGetTripByID = false;
    private ActivityHomeScreenBinding binding;
    /**
     * Trip last taken from the server or from the saved response. It is set to null by
     * updateOnCancel, showDriverNotFountAlert and callTrip when they clear the saved trip.
     */
    private TripHistory createdTrip;
    private TextView tvCompleteProfile;

    /**
     * Inflates the binding, caches the Controller, sets tile visibility by feature key and wires
     * the tile clicks. It also enlarges the drawer icon's touch area, localizes the texts and then
     * starts reSignIn, which builds the side menu only after the profile fetch succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.d(TAG, "onCreate: start");
        controller = (Controller) getApplication();
        homeScreenActivity = this;
        binding.tvEditProfile.setText(Localizer.getLocalizerString("k_15_s6_edit_profile"));
        View parent = (View) binding.drawicon.getParent();
        // The delivery and recurring tiles are shown only when WebService.check accepts their
        // feature keys; otherwise they are removed from the layout with GONE.
        binding.layoutDelivery.setVisibility(WebService.check("edl") ? View.VISIBLE : View.GONE);
        binding.layoutRecurring.setVisibility(!WebService.check("erc") ? View.GONE : View.VISIBLE);
        binding.layoutRecurring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen's static isActivityOpened flag blocks a second launch from
                // quick repeated taps. It is set here just before starting the screen, and further
                // taps return early while it stays true.
                if (TripBookingRecurringActivity.isActivityOpened) {
                    return;
                }
                TripBookingRecurringActivity.isActivityOpened = true;
                Intent intent = new Intent(homeScreenActivity, TripBookingRecurringActivity.class);
                startActivity(intent);
            }
        });
        binding.layoutStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Standard booking opens whatever class Utils.getMainScreenClass returns, with the
                // share extra set to false.
                Intent intent = new Intent(homeScreenActivity, Utils.getMainScreenClass());
                intent.putExtra("is_share", false);
                startActivity(intent);
            }
        });
        binding.layoutDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeliveryBookingActivity.isActivityOpened) {
                    return;
                }
                DeliveryBookingActivity.isActivityOpened = true;
                Intent intent = new Intent(homeScreenActivity, DeliveryBookingActivity.class);
                startActivity(intent);
            }
        });
        binding.layoutHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(homeScreenActivity, TripHistoryActivity.class);
                startActivity(intent);
            }
        });

        binding.tvCompleteProfile.setText(Localizer.getLocalizerString("k_78_s4_tap_cmpt_profile"));
        binding.tvCompleteProfile.setOnClickListener((v -> {
            startActivity(new Intent(homeScreenActivity, ProfileActivity.class));
        }));
        // Posted so that it runs after layout, when getHitRect returns the icon's real bounds;
        // before layout all of them are zero. The delegate then routes taps up to 100 px beyond
        // each edge to drawicon. For example, a 48x48 icon at (10,10,58,58) answers taps anywhere
        // in (-90,-90,158,158) of its parent.
        parent.post(new Runnable() {
            @Override
            public void run() {
                final Rect rect = new Rect();
                binding.drawicon.getHitRect(rect);
                rect.top -= 100;    // increase top hit area
                rect.left -= 100;   // increase left hit area
                rect.bottom += 100; // increase bottom hit area
                rect.right += 100;  // increase right hit area
                parent.setTouchDelegate(new TouchDelegate(rect, binding.drawicon));
            }
        });
        // manageLeftslider replaces this listener once the profile refresh succeeds. Until then,
        // the icon opens or closes the drawer.
        binding.drawicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmFlag == 0) {
                    if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
                        binding.drawerLayout.closeDrawer(binding.rv);
                    } else {
                        binding.drawerLayout.openDrawer(binding.rv);
                    }
                }
            }
        });

        binding.tvEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(homeScreenActivity, ProfileActivity.class));
            }
        });
        setLocalizeData();
        Log.d(TAG, "onCreate: end");
        // reSignIn is the only caller of manageLeftslider in this class. The adapter, the drawer
        // toggle and the keyboard-hiding icon listener therefore exist only after a successful
        // profile fetch.
        reSignIn();
    }

    /**
     * Routes the rider when no usable push is pending, using the saved trip status and response.
     * The checks run in this order: "request" calls callTrip; a blank or placeholder status clears
     * the saved trip and asks the server for a pending one; "expired" shows the driver-not-found
     * alert; a saved trip with an id opens navigation; anything else fetches the saved trip id
     * from the server. A null status skips the first three checks.
     */
    private void checkForRunningTrip() {
        // Clears the push flag so that a later onStart takes this path again instead of the popup
        // path, unless a new push sets the flag.
        controller.setPush(false);
        TripHistory tripHistory = ParseJson.getTripDetails(controller.pref.getTripResponce());
        String tStatus = controller.pref.getTripStatus();

        if (tStatus != null && tStatus.equals("request")) {
            callTrip();
        } else if (checkStatusForNoTrip()) {
            controller.pref.setTripRunningStatus(false);
            controller.pref.setTripStatus("");
            controller.pref.setTripResponce("");
            // Log data is reset to an empty JSON array, not to an empty string.
            controller.pref.setLogData("[]");

            getPendingTrip();
        } else if (tStatus != null && tStatus.equals("expired")) {
            showDriverNotFountAlert();
        } else if (tripHistory != null && tripHistory.getTripId() != null) {
            startFragmentRouteNavigation();
        } else {
            getTripByID();
        }


    }

    /**
     * True for the empty string, the literal text "null", "eeee" and "assigned". It is false for a
     * null status, which falls through to the later branches in checkForRunningTrip.
     */
    private boolean checkStatusForNoTrip() {
        String tStatus = controller.pref.getTripStatus();
        return tStatus != null && (tStatus.equals("") || tStatus.equals("null") || tStatus.equals("eeee") || tStatus.equals("") || tStatus.equals("assigned"));
    }

    private void setLocalizeData() {
        // Builds fixed text through Locale.ENGLISH formatting, giving "v1.0.2" whatever the device
        // locale.
        binding.tvVersion.setText(String.format(Locale.ENGLISH, "v%s", "1.0.2"));
        binding.textView4.setText("");
        binding.tvHomeText.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        // Joins the localized greeting and the saved user's first name with a comma and a space,
        // which needs a logged user to be present.
        binding.tvHomeHello.setText(String.format("%s, %s", Localizer.getLocalizerString("k_n_s33_hello"), controller.getLoggedUser().getUFname()));
        binding.tvRecurring.setText(Localizer.getLocalizerString("k_9_s40_recurring"));
        binding.tvStandard.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        binding.tvDelivery.setText(Localizer.getLocalizerString("k_3_s21_dlvry"));
        binding.tvWalletBalanceLabel.setText(Localizer.getLocalizerString("k_n_s34_wallet_bal"));
        binding.tvHistory.setText(Localizer.getLocalizerString("k_6_s4_a1_your_rides"));
    }

    /**
     * Loads the trip whose id is saved in prefs. On success, the response becomes both the current
     * trip and the saved response, the trip is marked accepted, and startFragmentRouteNavigation
     * re-parses that saved response to choose the screen. A failure only clears the in-flight
     * guard.
     */
    private void getTripByID() {
        User loggedUser = controller.getLoggedUser();
        if (loggedUser == null)
            return;
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true;
            Map<String, String> params = new HashMap<>();
            params.put("api_key", loggedUser.getApiKey());
            params.put("trip_id", controller.pref.getTripid());
            params.put("user_id", loggedUser.getUserId());
            System.out.println("GetTripByID : " + params);
            WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tripapi/gettrips?",
                    false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                    isCallingGetTripByID = false;
                    if (isUpdate) {
                        createdTrip = ParseJson.getTripDetails(data.toString());
                        controller.setCurrentTrip(createdTrip);
                        controller.pref.setTripResponce(data.toString());
                        controller.setAccepted(true);
                        startFragmentRouteNavigation();
                    }
                }
            });
        }
    }

    /**
     * Asks for at most one pending trip and acts on the first one returned. A paid_cancel trip is
     * saved as running and opens the fare screen, finishing this one. A ride is saved as running
     * and opens navigation. A delivery clears all saved trip state and opens its details only when
     * Utils reports its payment as awaited. An empty list or a failure changes nothing.
     */
    private void getPendingTrip() {
        User loggedUser = controller.getLoggedUser();
        if (loggedUser == null)
            return;
        if (!isCallingGetTripByID) {
            isCallingGetTripByID = true;
            Map<String, String> params = new HashMap<>();
            params.put("api_key", loggedUser.getApiKey());
            params.put("user_id", loggedUser.getUserId());
            params.put("limit", "1");
            System.out.println("getPendingTrip : " + params);
            WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tripapi/getpendingtrips?",
                    false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                    isCallingGetTripByID = false;
                    if (isUpdate) {
                        // The parser also receives the user id; if several trips come back, only
                        // index 0 is used.
                        ArrayList<TripHistory> trips = ParseJson.getTripHistory(data.toString(), loggedUser.getUserId());
                        if (trips != null && trips.size() > 0) {
                            createdTrip = trips.get(0);
                            // The comparison ignores case, so "Paid_Cancel" is treated like
                            // "paid_cancel".
                            if (createdTrip.getTripStatus() != null && createdTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                                controller.setCurrentTrip(createdTrip);
                                controller.pref.setTripResponce(data.toString());
                                controller.pref.setTripStatus(createdTrip.getTripStatus());
                                controller.pref.setTripRunningStatus(true);
                                controller.pref.setTripId(createdTrip.getTripId());
                                Intent intent = new Intent(homeScreenActivity, FareActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else if (!createdTrip.getIs_delivery().equalsIgnoreCase("1")) {
                                controller.setCurrentTrip(createdTrip);
                                controller.pref.setTripResponce(data.toString());
                                controller.setAccepted(true);
                                controller.pref.setTripStatus(createdTrip.getTripStatus());
                                controller.pref.setTripId(createdTrip.getTripId());
                                controller.pref.setTripRunningStatus(true);
                                startFragmentRouteNavigation();
                            } else {
                                controller.pref.setTripStatus("");
                                controller.pref.setTripResponce("");
                                controller.pref.setLogData("[]");
                                controller.pref.setTripId("");
                                controller.pref.setDELIVERY_ID("");
                                controller.pref.setEstimatedDetails("");
                                controller.pref.setTripRunningStatus(false);

                                // The delivery's saved state is cleared before the payment check,
                                // so even when no screen opens, the trip is no longer treated as
                                // running.
                                if (Utils.isPaymentAwaitedPrepaid(createdTrip) || Utils.isPaymentAwaited(createdTrip)) {
                                    Intent intent = new Intent(homeScreenActivity, DeliveryDetailsActivity.class);
                                    intent.putExtra("trip_id", createdTrip.getTripId());
                                    startActivity(intent);
                                }
                            }

                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the newest trip with status paid_cancel, using limit 1 and offset 0. If one is
     * found, it is saved as the running trip and the fare screen replaces this one. A connection
     * failure shows a toast, and a server error shows the server's message passed through
     * Localizer; other errors hide the progress indicator and nothing more.
     */
    private void getRiderCanceledTrips() {
        showProgress();
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());
        params.put("trip_status", "paid_cancel");
        params.put("limit", String.valueOf(1));
        params.put("offset", String.valueOf(0));

        WebService.executeRequest(homeScreenActivity, params, "https://apis.cabservice.example/api/v1/tripapi/getusertrips?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgress();
                if (isUpdate) {
                    TripHistory tripHistory = ParseJson.getTripDetails(data.toString());
                    if (tripHistory != null && tripHistory.getTripId() != null) {
                        controller.setCurrentTrip(tripHistory);
                        controller.pref.setTripResponce(data.toString());
                        controller.pref.setTripStatus(tripHistory.getTripStatus());
                        controller.pref.setTripRunningStatus(true);
                        controller.pref.setTripId(tripHistory.getTripId());
                        Intent intent = new Intent(homeScreenActivity, FareActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(homeScreenActivity, Localizer.getLocalizerString("k_38_s4_internet_connection_failed"), Toast.LENGTH_SHORT).show();

                } else if (error instanceof ServerError) {
                    // The error body is read as JSON. A body that is not JSON, or that has no
                    // "message" key, only prints a stack trace and shows no toast.
                    String d = new String(error.networkResponse.data);
                    JSONObject jso;
                    try {
                        jso = new JSONObject(d);
                        Toast.makeText(homeScreenActivity, Localizer.getLocalizerString("" + jso.getString("message")), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Routes from the saved trip response. A ride opens FragmentRouteNavigation and finishes this
     * screen. A delivery clears the saved trip state, keeps this screen open and shows the
     * delivery's details. A response that does not parse, or has no trip id, only clears saved
     * state. A null saved response does nothing.
     */
    private void startFragmentRouteNavigation() {

        String tripData = controller.pref.getTripResponce();

        if (tripData != null) {
            TripHistory tripHistory = ParseJson.getTripDetails(tripData);

            if (tripHistory != null && tripHistory.getTripId() != null) {
                if (!tripHistory.getIs_delivery().equalsIgnoreCase("1")) {

                    Intent intent = new Intent(homeScreenActivity, FragmentRouteNavigation.class);
                    startActivity(intent);
                    finish();

                } else {
                    controller.pref.setTripStatus("");
                    controller.pref.setTripResponce("");
                    controller.pref.setLogData("[]");
                    controller.pref.setTripId("");
                    controller.pref.setDELIVERY_ID("");
                    controller.pref.setEstimatedDetails("");

                    controller.pref.setTripRunningStatus(false);

                    Intent intent = new Intent(homeScreenActivity, DeliveryDetailsActivity.class);
                    intent.putExtra("trip_id", tripHistory.getTripId());
                    startActivity(intent);

                }
            } else {
                controller.pref.setTripStatus("");
                controller.pref.setTripResponce("");
                controller.pref.setLogData("[]");
                controller.pref.setTripId("");
                controller.pref.setDELIVERY_ID("");
                controller.pref.setEstimatedDetails("");
                controller.pref.setTripRunningStatus(false);
            }
        }

    }

    /**
     * Clears the pick and drop selection and the saved trip status, id, delivery id, response, log
     * and running flag, and drops the current trip. Estimated details are left as they are.
     * NotificationDialog calls it for an expired push.
     */
    public void updateOnCancel() {

        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
        controller.pref.setTripStatus("");
        controller.pref.setTripId("");
        controller.pref.setDELIVERY_ID("");
        controller.pref.setTripResponce("");
        controller.pref.setLogData("[]");
        controller.pref.setTripRunningStatus(false);


        controller.setCurrentTrip(null);
        createdTrip = null;

    }

    /**
     * Back closes an open drawer first; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {

        if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.closeDrawer(binding.rv);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registers the receiver for the custom broadcast action. This pairs with the unregister in
     * onStop, so broadcasts are handled only while the screen is started. It then sends the
     * current messaging token to the server when one is returned, and resolves the trip state.
     */
    @Override
    public void onStart() {
        super.onStart();

        CentralisedBroadcastManager.INSTANCE.registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));

        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String refreshedToken) {
                if (refreshedToken != null) {
                    DeviceTokenService.sendDeviceTokenToServer((Controller) getApplication(), refreshedToken);
                }

            }
        });
        // Runs on every start, so returning from another screen checks the trip state again.
        processRunningTrip();
    }

    /**
     * With the push flag set, it uses the stored push payload. A missing status, or an empty or
     * zero trip id, falls back to checkForRunningTrip. The statuses paid, completed, Cash and
     * declined_payment, in any case, go straight to startFragmentRouteNavigation, which works from
     * the saved response and not from the push. Every other status shows the popup. Without the
     * flag, it calls checkForRunningTrip. Exceptions are swallowed.
     */
    private void processRunningTrip() {
        if (controller.isPush()) {
            try {
                Map<String, String> data = controller.getRemoteMessageData();
                if (data == null || Utils.isNullOrEmpty(data.get("trip_status")) || Utils.isNullOrEmptyOrZero(data.get("trip_id"))) {
                    checkForRunningTrip();
                    return;
                }
                String tripStatus = data.get("trip_status");
                if (tripStatus != null) {
                    if (tripStatus.equalsIgnoreCase("paid") || tripStatus.equalsIgnoreCase("completed") || tripStatus.equalsIgnoreCase("Cash") || tripStatus.equalsIgnoreCase("declined_payment")) {
                        startFragmentRouteNavigation();
                    } else {
                        if (notificationPopuDialog != null) {
                            if (notificationPopuDialog.isVisible()) {
                                notificationPopuDialog.dismiss();
                            }
                        }
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        notificationPopuDialog = NotificationDialog.newInstance(homeScreenActivity);
                        notificationPopuDialog.show(ft, "NotificationPopup");
                    }
                }
            } catch (Exception ignore) {
            }
        } else
            checkForRunningTrip();
    }

    /**
     * Unregisters the receiver so that broadcasts arriving while the screen is stopped are not
     * handled.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mNotificationReceiver != null) {
            CentralisedBroadcastManager.INSTANCE.unregisterReceiver(mNotificationReceiver);
        }

    }

    /**
     * Handles a saved status of "request". The saved response becomes the current trip even when
     * it parses to null. A delivery opens its details. A ride with both scheduled pickup
     * coordinates set opens the booking screen with the share flag taken from is_share. A ride
     * without them does nothing.
     */
    public void callTrip() {
        String tripData = controller.pref.getTripResponce();
        TripHistory tripHistory = ParseJson.getTripDetails(tripData);
        createdTrip = tripHistory;
        controller.setCurrentTrip(createdTrip);
        if (tripHistory != null) {
            if (tripHistory.getIs_delivery().equalsIgnoreCase("1")) {

                // && binds tighter than ||, so this reads as not prepaid, or prepaid and paid. For
                // example, isPrepaid "0" clears the saved trip; "1" with pay status "Paid" clears
                // it; "1" with "Pending" or a null pay status keeps it. The details screen opens
                // in all three cases.
                if (!tripHistory.getIsPrepaid().equalsIgnoreCase("1") || tripHistory.getIsPrepaid().equalsIgnoreCase("1") && tripHistory.getTripPayStatus() != null && tripHistory.getTripPayStatus().equalsIgnoreCase("Paid")) {
                    controller.pref.setTripId("");
                    controller.pref.setDELIVERY_ID("");
                    controller.pref.setTripStatus("");
                    controller.pref.setTripResponce("");
                    controller.pref.setLogData("[]");
                    controller.pref.setTripRunningStatus(false);


                    controller.setCurrentTrip(null);
                    createdTrip = null;
                }

                Intent intent = new Intent(homeScreenActivity, DeliveryDetailsActivity.class);
                intent.putExtra("trip_id", tripHistory.getTripId());
                startActivity(intent);
            } else if (tripHistory.getTripScheduledPickLat() != null && !tripHistory.getTripScheduledPickLat().equals("") && tripHistory.getTripScheduledPickLng() != null && !tripHistory.getTripScheduledPickLng().equals("")) {
                Intent intent = new Intent(homeScreenActivity, Utils.getMainScreenClass());
                intent.putExtra("is_share", tripHistory.getIs_share().equalsIgnoreCase("1"));
                startActivity(intent);
            }

        }

    }

    /**
     * Shows a non-cancelable notice with one OK button, tells the server that the trip expired,
     * then clears the saved trip. Any exception is logged instead of thrown.
     */
    private void showDriverNotFountAlert() {
        try {
            controller.pref.setTripStatus("");


            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(homeScreenActivity);

            alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_r16_s6_message"));

            alertDialogBuilder
                    .setMessage(Localizer.getLocalizerString("k_r37_s3_driver_busy"))
                    .setCancelable(false)
                    .setInverseBackgroundForced(false);

            alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancels through the static field, which refers to the dialog created
                            // just below in the same call.
                            alertDialog.cancel();
                        }
                    });


            alertDialog = alertDialogBuilder.create();
            alertDialog.show();

            // This must run before setCurrentTrip(null) below, because updateTripAsExpired reads
            // the trip id from controller.getCurrentTrip().
            updateTripAsExpired();

            controller.pref.setTripId("");
            controller.pref.setDELIVERY_ID("");
            controller.pref.setTripStatus("");
            controller.pref.setTripResponce("");
            controller.pref.setLogData("[]");
            controller.pref.setTripRunningStatus(false);

            controller.setCurrentTrip(null);
            createdTrip = null;
        } catch (Exception ignored) {
            Log.e(TAG, "showDriverNotFountAlert: " + ignored.getMessage(), ignored);
        }
    }

    /**
     * Sends the current trip's id with status "expired". The response is only logged, and failures
     * are not retried.
     */
    private void updateTripAsExpired() {
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());
        params.put("trip_id", controller.getCurrentTrip().getTripId());
        params.put("trip_status", "expired");
        System.out.println("UPDATE_TRIP  Expired Params : " + params);
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tripapi/updatetrip?",
                false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                Log.d(TAG, "onApiResponseListener: " + data);
            }
        });
    }

    /**
     * Sets the drawer scrim, fills the profile header and builds the menu list from
     * Utils.getSideMenuItems, sending item clicks to displayView. It adds an ActionBarDrawerToggle
     * that invalidates the options menu when the drawer closes, and replaces the drawer icon's
     * click listener.
     */
    private void manageLeftslider() {
        binding.drawerLayout.setScrimColor(getResources().getColor(R.color.nearTransparent));

        setUserProfile();

        binding.listSlidermenu.setLayoutManager(new LinearLayoutManager(this));
        binding.listSlidermenu.setItemAnimator(new DefaultItemAnimator());

        ArrayList<NavDrawerItem> navDrawerItems = Utils.getSideMenuItems();

        adapterNavDrawer = new NavDrawerListAdapter(HomeScreenActivity.this, navDrawerItems, new SlideMenuClickListener() {
            @Override
            public void onItemClick(NavDrawerItem navDrawerItem) {
                displayView(navDrawerItem);
            }
        });

        binding.listSlidermenu.setAdapter(adapterNavDrawer);

        mDrawerToggle = new ActionBarDrawerToggle(HomeScreenActivity.this,
                binding.drawerLayout, R.drawable.menu, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };

        // The replacement listener only ever opens the drawer, ignoring confirmFlag. It also makes
        // the menu list visible and hides the soft keyboard for the tapped view's window.
        binding.drawicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.drawerLayout.openDrawer(binding.rv);
                binding.listSlidermenu.setVisibility(View.VISIBLE);
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        });

        binding.drawerLayout.addDrawerListener(mDrawerToggle);
    }

    /**
     * Fills the wallet balance, photo, name and phone or email. The complete-profile link is shown
     * when either the phone or the email is empty. For example, a wallet of "12.5" is formatted
     * with the currency of the user's city. Any exception, such as a wallet value Float.parseFloat
     * cannot read, is logged and skips the remaining fields.
     */
    private void setUserProfile() {
        try {
            User userInfo = controller.getLoggedUser();
            if (userInfo != null) {
                binding.tvWalletBalance.setText(controller.formatAmountWithCurrencyUnitOnly(Float.parseFloat(userInfo.getU_wallet()), controller.currencyUnit(userInfo.getCity_id())));
                if (!Utils.isNullOrEmpty(userInfo.getUProfileImagePath())) {
                    // The saved relative image path is appended to a fixed image base address; an
                    // empty path keeps the current image.
                    binding.sideMProfileMage.setImageURI("https://images.cabservice.example/originals/" + userInfo.getUProfileImagePath());
                }
                binding.ridername.setText(userInfo.getUName(false));
                binding.tvMobileNumber.setText(Utils.getUserPhoneEmail(userInfo));

                binding.tvCompleteProfile.setVisibility((Utils.isNullOrEmpty(userInfo.getUPhone()) || Utils.isNullOrEmpty(userInfo.getUEmail())) ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "setUserProfile: " + e.getMessage(), e);
        }
    }


    /**
     * Runs only when reSignIn finds its feature key enabled. It stores the raw favourite-drivers
     * response in prefs and ignores failures.
     */
    private void getFavouriteDrivers() {
        User loggedUser = controller.getLoggedUser();
        if (loggedUser == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", loggedUser.getUserId());
        params.put("api_key", loggedUser.getApiKey());

        WebService.executeRequest(HomeScreenActivity.this, params, "https://apis.cabservice.example/api/v1/favouritedriverapi/getfavouritedrivers", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                // The raw response is cached only for a successful, non-null result.
                if (isUpdate && data != null) {
                    controller.pref.setFavDriversResponse(((String) data));
                }
            }
        });
    }

    /**
     * The drawer toggle handles the item first, so a home-button tap opens or closes the drawer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Maps drawer item ids to screens and then closes the drawer. Ids not listed here, such as 9
     * or 15, only close the drawer. Case 7 returns before closing the drawer when delivery booking
     * is already open.
     */
    @Override
    public void displayView(NavDrawerItem navDrawerItem) {
        if (navDrawerItem != null) {
            switch (navDrawerItem.getId()) {
                case 1:
                    // The history and emergency-contact intents are built on the application
                    // context from Controller.getInstance and carry blank extras apart from the
                    // user id.
                    Intent history = new Intent(Controller.getInstance(), TripHistoryActivity.class);
                    history.putExtra("userid", controller.getLoggedUser().getUserId());
                    history.putExtra("fbuserproimg", "");
                    history.putExtra("whologin", "");
                    history.putExtra("password", "");
                    startActivity(history);
                    break;
                case 2:
                    Intent pay = new Intent(Controller.getInstance(), EmergencyContactsActivity.class);
                    pay.putExtra("userid", controller.getLoggedUser().getUserId());
                    pay.putExtra("fbuserproimg", "");
                    pay.putExtra("whologin", "");
                    pay.putExtra("password", "");
                    pay.putExtra("accept", "");

                    startActivity(pay);
                    break;
                case 3:
                    Intent intent = new Intent();
                    // The share text comes from the constants through getConstantsValueForKeyEmpty
                    // and is offered through the system chooser.
                    String shareText = controller.getConstantsValueForKeyEmpty("share_text");
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(intent, "Share"));
                    break;
                case 4:
                    startActivity(new Intent(homeScreenActivity, AboutActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(homeScreenActivity, LanguageSelectionActivity.class));
                    break;
                case 6:
                    Intent intentNoti = new Intent(homeScreenActivity, NotificationActivity.class);
                    intentNoti.putExtra("isFromFare", true);
                    startActivity(intentNoti);
                    break;
                case 7:
                    if (DeliveryBookingActivity.isActivityOpened) {
                        return;
                    }
                    DeliveryBookingActivity.isActivityOpened = true;
                    startActivity(new Intent(homeScreenActivity, DeliveryBookingActivity.class));
                    break;

                case 8:
                    // The wallet opens only when its feature key is accepted; otherwise the tap
                    // just closes the drawer.
                    if (WebService.check("ewl")) {
                        Intent walletInI = new Intent(homeScreenActivity, WalletActivityNew.class);
                        startActivity(walletInI);
                    }
                    break;

                case 10:
                    startActivity(new Intent(homeScreenActivity, LegalActivity.class));
                    break;
                case 11:

                    Intent intent2 = new Intent(homeScreenActivity, FareInfoActivity.class);
                    intent2.putExtra("city_id", controller.getLoggedUser().getCity_id());
                    startActivity(intent2);

                    break;
                case 12:
                    startActivity(new Intent(homeScreenActivity, PaymentMethodsActivity.class));
                    break;

                case 13:
                    startActivity(new Intent(homeScreenActivity, ReferEarnActivity.class));
                    break;
                case 14:
                    startActivity(new Intent(homeScreenActivity, FavouriteDriversActivity.class));
                    break;
                case 16:
                    startActivity(new Intent(homeScreenActivity, PassengersActivity.class).putExtra("isSelectable", false));
                    break;
                case 17:
                    // The page address comes from the enable_chat setting, and the title is
                    // localized.
                    startActivity(new Intent(homeScreenActivity, WebPageActivity.class).putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat")).putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us")));
                    break;
                case 18:
                    startActivity(new Intent(homeScreenActivity, AppAppearanceActivity.class));
                    break;
                case 19:
                    startActivity(new Intent(homeScreenActivity, AppSettingsActivity.class));
                    break;
                case 20:
                    startActivity(new Intent(homeScreenActivity, AppThemeActivity.class));
                    break;
                case 21:
                    startActivity(new Intent(homeScreenActivity, FeaturesControlActivity.class));
                    break;
            }
            binding.drawerLayout.closeDrawer(binding.rv);

        }

    }

    /**
     * Shows a centred Yes/No popup with the given message. Yes dismisses it and logs out when the
     * message equals the localized exit prompt; any other message deactivates the account instead.
     * The choice depends on the text alone.
     */
    private void showdialog(String messag) {
        Dialog dialog = new Dialog(homeScreenActivity);
        Window window = dialog.getWindow();
        AlertPopupLayoutBinding popupLayoutBinding = AlertPopupLayoutBinding.inflate(getLayoutInflater());
        dialog.setContentView(popupLayoutBinding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Window window1 = dialog.getWindow();
        window1.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window1.setGravity(Gravity.CENTER);
        popupLayoutBinding.yesBtn.setText(Localizer.getLocalizerString("k_21_s4_yes"));
        popupLayoutBinding.noBtn.setText(Localizer.getLocalizerString("k_22_s4_no"));
        popupLayoutBinding.tvMessage.setText(messag);
        popupLayoutBinding.yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    if (messag.equalsIgnoreCase(Localizer.getLocalizerString("k_54_s4_do_you_want_to_exit_now"))) {
                        handleLogOut();
                    } else {
                        handleDeactivateAccount();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        popupLayoutBinding.noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends active "0" for the user through the profile update endpoint. Logout follows only on
     * success; on failure, the progress indicator is hidden and the session stays.
     */
    private void handleDeactivateAccount() {
        showProgress();
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("active", "0");
        params.put("user_id", loggedUser.getUserId());
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/userapi/updateuserprofile?",
                false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgress();
                if (isUpdate) {
                    try {
                        handleLogOut();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds a plain-text send intent with one recipient, a subject and a body. Of the activities
     * that can handle it, the last one whose package ends in ".gm" or whose class name contains
     * "gmail" is pinned. With no match, the intent stays implicit and the system resolves it.
     */
    private void shareToGMail(String email, String subject, String content) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{email});

        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);

        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }

        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }
        startActivity(emailIntent);
    }

    /**
     * The callback ignores isUpdate and the error, so the local logout happens even when the
     * server call fails. The session and the pick and drop selection are cleared, and the auth
     * screen opens with CLEAR_TOP and SINGLE_TOP before this screen finishes.
     */
    private void handleLogOut() {
        showProgress();
        DeviceTokenService.logout(controller, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgress();
                controller.logout();
                PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
                if (pickDropModel != null) {
                    pickDropModel.clearPickAndDropInfo();
                }
                Intent intent = new Intent(homeScreenActivity, Utils.getAuthActivity());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Forwards the configuration change so that the drawer toggle can update its indicator.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    private void getAllView() {

    }

    /**
     * Runs the version check unless an update dialog is already open, and repaints the profile so
     * that changes made on other screens show here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
        if (!ishowingUpdateDailog)
            checkVersionUpdateRequired();
        setUserProfile();

    }

    /**
     * Clears the foreground flag before calling the superclass.
     */
    @Override
    public void onPause() {
        Log.e(TAG, "activity is paused");
        isActivityOpened = false;
        super.onPause();
    }

    /**
     * Full-screen popup for a trip push. It reads the push payload from Controller, confirms
     * itself after five seconds, and on confirm saves the push status and routes the host screen.
     * Unlisted statuses are only saved, and the popup closes.
     */
    public static class NotificationDialog extends DialogFragment {
        /**
         * Static host reference. Each newInstance call overwrites it, so every popup acts on the
         * most recently passed screen.
         */
        private static HomeScreenActivity activity;
        private DialogNotificationBinding notificationBinding;

        static NotificationDialog newInstance(HomeScreenActivity mainScreenActivityTemp) {
            activity = mainScreenActivityTemp;
            return new NotificationDialog();
        }

        /**
         * The window is sized after super.onStart, when the dialog window exists. It is made to
         * fill the screen with a transparent background.
         */
        @Override
        public void onStart() {
            super.onStart();

            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            }

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Clearing the push flag means the next onStart takes the checkForRunningTrip path
            // rather than showing this popup again.
            controller.setPush(false);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            }

            notificationBinding = DialogNotificationBinding.inflate(inflater, container, false);
            Map<String, String> data = controller.getRemoteMessageData();
            String tripStatus = data.get("trip_status");
            String trip_id = data.get("trip_id");
            String delivery_id = data.get("delivery_id");
            // Normalizes delivery_id so that empty, "0" and "null" become null. For example, "0"
            // follows the ride path, while "57" opens delivery details with trip_id "57".
            if (delivery_id != null) {
                if (delivery_id.isEmpty() || delivery_id.equalsIgnoreCase("0") || delivery_id.equalsIgnoreCase("null")) {
                    delivery_id = null;
                }

            }

            // The no-argument Handler posts to the looper of the thread running onCreateView,
            // which is the main thread, so performClick runs on the UI thread.
            Handler customHandler = new Handler();

            // Confirms the dialog automatically after five seconds
            Runnable updateTimerThread = new Runnable() {

                public void run() {
                    notificationBinding.notiDialogOk.performClick();

                }
            };
            // The delay is 5000 ms. A manual tap removes this callback, so routing runs only once.
            customHandler.postDelayed(updateTimerThread, 5000);

            Log.e("tripStatusnds", "" + tripStatus);

            // The message line shows the payload's "price" field; if that field is absent, the
            // text is set to null.
            notificationBinding.notiDialogMessage.setText(data.get("price"));
            String finalDelivery_id = delivery_id;
            notificationBinding.notiDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores the click when the current popup is no longer visible, for example
                    // after the user dismissed it or a newer popup replaced it. This stops the
                    // delayed auto-click from routing twice. When the reference is null, this
                    // check does not apply.
                    if (activity.notificationPopuDialog != null) {
                        if (!activity.notificationPopuDialog.isVisible()) {
                            return;
                        }
                    }
                    try {
                        customHandler.removeCallbacks(updateTimerThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (tripStatus != null) {
                        // The status is saved before routing, so a later checkForRunningTrip sees
                        // it.
                        controller.pref.setTripStatus(tripStatus);

                        // A delivery receipt opens the details for the push's trip_id.
                        if (tripStatus.equals("delivery_receipt")) {
                            if (getDialog() != null)
                                getDialog().dismiss();
                            Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                            intent.putExtra("trip_id", trip_id);
                            activity.startActivity(intent);
                        } else if (tripStatus.equalsIgnoreCase("accept")) {
                            String tripData = controller.pref.getTripResponce();
                            TripHistory tripHistory = ParseJson.getTripDetails(tripData);
                            if (tripHistory != null && tripHistory.getTripId() != null) {
                                if (tripHistory.getIs_delivery().equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                    intent.putExtra("trip_id", tripHistory.getTripId());
                                    activity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, FragmentRouteNavigation.class);
                                    activity.startActivity(intent);
                                    activity.finish();
                                }
                            } else {
                                // This request is subject to the shared in-flight guard, so it is
                                // skipped while the host's getTripByID or getPendingTrip is
                                // pending.
                                activity.getTripByID();
                            }

                        } else if (tripStatus.equalsIgnoreCase("expired")) {
                            // An expired push wipes the saved trip and the pick and drop
                            // selection, and the host stays open.
                            activity.updateOnCancel();
                        } else if (tripStatus.equalsIgnoreCase("arrive")) {

                            if (getDialog() != null)
                                getDialog().dismiss();
                            // Only the arrive branch marks the trip as accepted before routing.
                            controller.setAccepted(true);
                            if (finalDelivery_id != null) {
                                // For arrive, begin and completed, the normalized delivery_id is
                                // passed as the trip_id extra, not the push's trip_id.
                                Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                intent.putExtra("trip_id", finalDelivery_id);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, FragmentRouteNavigation.class);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        } else if (tripStatus.equalsIgnoreCase("begin")) {
                            if (finalDelivery_id != null) {
                                Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                intent.putExtra("trip_id", finalDelivery_id);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, FragmentRouteNavigation.class);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        } else if (tripStatus.equalsIgnoreCase("completed")) {
                            if (finalDelivery_id != null) {
                                Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                intent.putExtra("trip_id", finalDelivery_id);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, FragmentRouteNavigation.class);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                        // A final dismiss runs for every non-null status, including statuses not
                        // listed above, and any error from it is ignored.
                        try {
                            if (getDialog() != null)
                                getDialog().dismiss();
                        } catch (Exception ignore) {
                        }
                    }
                }
            });
            setDialogNotificationLocalizeData();
            return notificationBinding.getRoot();

        }

        /**
         * Localizes the popup header and the confirm button.
         */
        private void setDialogNotificationLocalizeData() {
            notificationBinding.tvDialogNotificationHeader.setText(Localizer.getLocalizerString("k_33_s7_alert"));
            notificationBinding.notiDialogOk.setText(Localizer.getLocalizerString("k_18_s4_otp_apply"));

        }
    }

    /**
     * Does nothing at all when offline, with no progress indicator and no retry. Otherwise it
     * fetches the profile. A parsed user is saved, the profile header is repainted, the device
     * token is updated, favourite drivers are loaded when their feature key is set, and the side
     * menu is built. A failed fetch or parse leaves the drawer without its adapter and toggle.
     */
    private void reSignIn() {

        // isNetworkConnected() is true when there is no active network
        if (isNetworkConnected())
            return;


        showProgress();

        controller.getUserProfile((data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                User user = User.parse(data.toString());
                if (user != null) {
                    controller.saveLoggedUser(user);
                    setUserProfile();
                    updateDeviceToken();
                    if (WebService.check("efd"))
                        getFavouriteDrivers();
                    manageLeftslider();
                }
            }
        });
    }

    /**
     * The first emergency contact is stored as text split on "|", and its first part must be
     * non-blank. For example, "A|B" yields "A", while "|B", the literal text "null" or a null
     * value opens EmergencyContactsActivity with isFirstTime set to true.
     */
    private void checkEmergencyContact(User userInfo) {
        String emergencyContact = null;
        if (userInfo != null && userInfo.getEmergency_contact_1() != null && !userInfo.getEmergency_contact_1().equalsIgnoreCase("null")) {
            String str[] = userInfo.getEmergency_contact_1().split("\\|");
            if (str.length > 0 && !str[0].trim().isEmpty()) {
                emergencyContact = str[0];
            }
        }
        if (emergencyContact == null) {
            Intent setting = new Intent(homeScreenActivity, EmergencyContactsActivity.class);
            setting.putExtra("isFirstTime", true);
            startActivity(setting);
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() == null;
    }

    /**
     * Compares the server's and_app_ver constant with the installed versionCode. A null, blank or
     * "0" value skips the check. For example, a server value of "42" against installed version 41
     * shows the forced dialog, while 42 against 42 does nothing. A non-numeric value throws inside
     * Integer.valueOf and is swallowed.
     */
    private void checkVersionUpdateRequired() {
        try {
            String serverVersionCode = controller.getConstantsValueForKey("and_app_ver");
            int currentAppVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            Log.d("serverVersion", "" + serverVersionCode);
            Log.d("currentAppVersion", "" + currentAppVersionCode);
            if (serverVersionCode != null && !serverVersionCode.trim().equalsIgnoreCase("") && !serverVersionCode.equals("0")) {
                int servAppVersion = Integer.valueOf(serverVersionCode);
                Log.d("servAppVersion", "" + servAppVersion);
                Log.d("currAppVersion", "" + currentAppVersionCode);
                if (currentAppVersionCode < servAppVersion) {
                    showUpdateDialogForceFully();
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Optional update prompt with update and later buttons. Update opens the store page for this
     * package through a market URI; if no app can handle it, the exception is swallowed and the
     * dialog still closes. Both buttons reset the showing flag.
     */
    public void showUpdateDialog() {
        ishowingUpdateDailog = true;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(homeScreenActivity);
        alertDialogBuilder.setTitle(homeScreenActivity.getString(R.string.app_name));
        alertDialogBuilder
                .setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"))
                .setCancelable(false);

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            homeScreenActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException ignore) {
                        }
                        dialog.dismiss();
                        ishowingUpdateDailog = false;
                    }
                });

        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_r34_s3_1_later"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ishowingUpdateDailog = false;
                    }
                });
        alertDialogBuilder.show();

    }

    /**
     * Same prompt without the later button, and non-cancelable, so back does not close it. Tapping
     * update closes it and resets the flag, so the next onResume shows it again while the
     * installed version is still lower.
     */
    public void showUpdateDialogForceFully() {
        ishowingUpdateDailog = true;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(homeScreenActivity);
        alertDialogBuilder.setTitle(homeScreenActivity.getString(R.string.app_name));
        alertDialogBuilder
                .setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"))
                .setCancelable(false);

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            homeScreenActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException ignore) {
                        }
                        dialog.dismiss();
                        ishowingUpdateDailog = false;
                    }
                });
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();

    }

}
