/*
 * Drives the rider's post-trip screen: it shows the fare for the trip held by the controller, lets
 * the rider add a tip or promo code, pick a payment mode, rate the driver and mark a favourite,
 * then returns to the home screen. Data flows from getTripStatus, which refreshes the trip from
 * the server and redraws through updateTripData and getDeliveries. A repeat timer started in
 * onStart keeps polling until setupLayoutAfterPayment stops it. Payment choices come back through
 * the TripPaymentView callbacks and the payment base class hooks; each path updates the trip on
 * the server, pushes a notification to the driver and refreshes. currentTrip, tripMaster and
 * isReciever are shared state read by almost every handler, so most handlers first check
 * currentTrip.
 */
package com.fenlaza.toncab.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.adapters.NavDrawerListAdapter;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityFareBinding;
import com.fenlaza.toncab.databinding.AlertPopupLayoutBinding;
import com.fenlaza.toncab.databinding.FragActionsheetBinding;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.NavDrawerItem;
import com.fenlaza.toncab.model.PromoCode;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.TripMaster;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.aboutModule.AboutActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppAppearanceActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppSettingsActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppThemeActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryBookingActivity;
import com.fenlaza.toncab.modules.deliveryModule.adapter.DeliveryAdapter;
import com.fenlaza.toncab.modules.favDriverModule.FavouriteDriversActivity;
import com.fenlaza.toncab.modules.featuresControlModule.FeaturesControlActivity;
import com.fenlaza.toncab.modules.legalModule.LegalActivity;
import com.fenlaza.toncab.modules.newAuthModule.main.ProfileActivity;
import com.fenlaza.toncab.modules.notificationsModule.NotificationActivity;
import com.fenlaza.toncab.modules.paymentModule.BasePaymentActivity;
import com.fenlaza.toncab.modules.paymentModule.PreTrans;
import com.fenlaza.toncab.modules.paymentModule.PreTransResponse;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.fenlaza.toncab.modules.recurringModule.PassengersActivity;
import com.fenlaza.toncab.modules.referralModule.ReferEarnActivity;
import com.fenlaza.toncab.modules.walletNewModule.WalletActivityNew;
import com.fenlaza.toncab.modules.walletNewModule.model.NewTransaction;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.DebouncedOnClickListener;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.RandomStringGenerator;
import com.fenlaza.toncab.utils.RepeatTimerManager;
import com.fenlaza.toncab.utils.SlideMenuClickListener;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.views.TripPaymentView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * The activity is its own TripPaymentView callback, so the payment popup built in updateTripData
 * reports the chosen mode through onTripCompleted, which then leads to processTripPaymentNew or
 * the other payment paths.
 */
public class FareActivity extends BasePaymentActivity implements TripPaymentView.TripPaymentViewCallBack {
    protected static final String TAG = FareActivity.class.getSimpleName();
    /**
     * City payment options string, read on the first pay tap and then reused for the rest of the
     * activity's life.
     */
    private String paymentOptions = null;
    /**
     * Kept so that showContactAdminPopup can dismiss a popup that is still showing before it
     * builds a new one.
     */
    private AlertDialog contactAdminDialog = null;

    private ActionBarDrawerToggle mDrawerToggle;
    private NavDrawerListAdapter adapterNavDrawer;
    /**
     * Trip being displayed. It is replaced on each refresh from stored prefs or the server reply
     * and is null until the first load, which is why click handlers test it before acting.
     */
    private TripHistory currentTrip;
    /**
     * True when the logged user is the receiver of one delivery in tripMaster. It switches the
     * rating fields to rec_ names, selects the paid or unpaid label, and changes the driver push
     * status from "Cash" to "begin".
     */
    boolean isReciever = false;
    /**
     * Id of the delivery whose receiver is the logged user. updateTripData sets it, and
     * isPaidForDelivery and isPrePaidForDelivery match against it.
     */
    private String deliveryId;
    private ActivityFareBinding binding;
    private Call<ResponseBody> tripByID;
    /**
     * Multi-trip container filled by getDeliveries. While it is null, the delivery list and its
     * total are not drawn.
     */
    private TripMaster tripMaster;
    private TripPaymentView tripPaymentView;
    /**
     * Pulsing alpha animation on the payment-initiated label. It repeats without end until
     * onDestroy cancels it.
     */
    private ValueAnimator fadeAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners are attached before updateTripData runs, so every view shown on the first trip
        // render is already wired. setLocalizeData comes last and starts the label animation.
        initViews();
        manageLeftslider();

        // With single selection and selection required, exactly one feedback chip stays checked
        // once the rider picks one. Tapping the checked chip again cannot clear the choice.
        binding.cgFeedbackOptions.setSingleSelection(true);
        binding.cgFeedbackOptions.setSelectionRequired(true);

        setupRatingOptions();

        // Copies the checked chip's label into the feedback field, which ratingDoneButton later
        // sends as trip or receiver feedback. If no chip view matches the id, the field is left
        // untouched.
        binding.cgFeedbackOptions.setOnCheckedChangeListener((group, id) -> {
                Chip chip = group.findViewById(id);
                if (chip != null) {
                    binding.feedbackRating.setText(chip.getText());
                }
        });

        //FareSummary Click
        binding.ivFareDetails.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Opens the fare breakdown with the whole trip passed as an extra; taps before the
                // first trip load are ignored.
                if (currentTrip != null) {
                    Intent intent = new Intent(FareActivity.this, FareDetailsActivity.class);
                    intent.putExtra("tripHistory", currentTrip);
                    startActivity(intent);
                }
            }
        });

        //FareRating Click
        binding.frameRating.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The rating frame and the comment label both open the same rating overlay;
                // onBackPressed and the skip button close it again.
                if (currentTrip != null)
                    binding.fareRatingView1.setVisibility(View.VISIBLE);
            }
        });

        //Comment Click
        binding.comment.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null)
                    binding.fareRatingView1.setVisibility(View.VISIBLE);
            }
        });

        //Re Cancel Click
        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                }
            }
        });

        updateTripData();
        setLocalizeData();
    }

    /**
     * Builds one chip for each entry of the "feedback_options" setting, split on the pipe
     * character and added in reverse order. For example, "Good|Late" yields the chips "Late" then
     * "Good".
     */
    private void setupRatingOptions() {
        String feedbackOptions = controller.getSettingsValueForKeyEmpty("feedback_options");
        List<String> options = Arrays.asList(feedbackOptions.split("\\|"));
        Collections.reverse(options); //reverse the list

        for (String option : options) {
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.layout_chip_group_item, binding.cgFeedbackOptions, false);
            // A generated id is needed because the ChipGroup tracks single selection and reports
            // the checked chip by its view id.
            chip.setId(ViewCompat.generateViewId());
            chip.setText(Localizer.getLocalizerString(option));
            binding.cgFeedbackOptions.addView(chip);
        }
    }

    /**
     * Pushes a trip status to the driver's device. The token goes under "android" when the
     * driver's device type is Android and under "ios" otherwise. Only the "Initiated" status
     * carries a text, localized in the driver's language.
     */
    public void sendNotificationToDriver(String tripStatus) {
        if (currentTrip == null || currentTrip.getDriver() == null) return;

        boolean isAndroid = currentTrip.getDriver().getD_device_type().equalsIgnoreCase("Android");

        Map<String, String> params = new HashMap<>();
        params.put("trip_id", currentTrip.getTripId());
        params.put("trip_status", tripStatus);
        // The sound file is added only for drivers whose isEvn flag is set, keyed to the status
        // being sent.
        if (currentTrip.getDriver().isEvn())
            params.put("sound", Utils.getSoundFileFromStatus(tripStatus));

        if (isAndroid)
            params.put("android", currentTrip.getDriver().getD_device_token());
        else
            params.put("ios", currentTrip.getDriver().getD_device_token());

        String message = "";
        if (tripStatus.equalsIgnoreCase("Initiated"))
            message = Localizer.getLocalizerString("trip_noti_msg_pay_by_cash", currentTrip.getDriver().getD_lang());

        params.put("message", message);

        // The reply is ignored, so a failed push leaves the screen unchanged.
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/push2/driver-android-ios-push-notification", false, (data, isUpdate, error) -> {
        });
    }

    private void initViews() {

        binding.fareRatingView1.setVisibility(View.GONE);

        // Index 2 of a RatingBar's layer-list progress drawable is the filled-star layer, so only
        // the selected stars are tinted yellow; the same is done for the overlay rating bar.
        LayerDrawable stars = (LayerDrawable) binding.ratingBarDriver.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.yellow_color), PorterDuff.Mode.SRC_ATOP);

        LayerDrawable stars2 = (LayerDrawable) binding.fareRatingbar.getProgressDrawable();
        stars2.getDrawable(2).setColorFilter(getResources().getColor(R.color.yellow_color), PorterDuff.Mode.SRC_ATOP);

        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                }
            }
        });
        binding.recancel.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                }
            }
        });

        // The edit icon on an applied tip sends a tip of "0" to the server. After the refresh,
        // setupTip sees no tip and can show the add-tip option again.
        binding.ivUpdateTip.setOnClickListener(new DebouncedOnClickListener(500) {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    addTipAmountToTrip("0");
                }
            }
        });
        // Removes an applied promo. The 500 debounce keeps quick repeated taps from sending
        // several updates.
        binding.ivClearPromo.setOnClickListener(new DebouncedOnClickListener(500) {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null) {
                    clearPromoCode();
                }
            }
        });

        binding.btnAddTip.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The entered text is normalized by Utils.getUSNumber before parsing. Empty or
                // non-positive input gets the same enter-amount toast, so "" or "0" never reaches
                // the server.
                String etTip = Utils.getUSNumber(binding.etTipAmount.getText().toString());
                if (!etTip.isEmpty()) {
                    float tipAmt = Float.parseFloat(etTip);
                    if (tipAmt > 0) {
                        addTipAmountToTrip(etTip);
                    } else {
                        Toast.makeText(FareActivity.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FareActivity.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Toggles the tip input row and the keyboard together, so the keyboard shows only while
        // the row is visible.
        binding.tvAddTip.setOnClickListener(v -> {
            binding.etTipAmount.requestFocus();
            binding.etTipAmount.setFocusable(true);

            if (binding.layoutTip.getVisibility() == View.GONE) {
                binding.layoutTip.setVisibility(View.VISIBLE);
                Utils.showKeyboard(FareActivity.this, binding.etTipAmount);
            } else {
                Utils.hideKeyboard(FareActivity.this);
                binding.layoutTip.setVisibility(View.GONE);
            }
        });

        // Limits the tip amount to at most two decimals and adds a leading zero: "12.345" becomes
        // "12.34", ".5" becomes "0.5" and ".123" becomes "0.12".
        binding.etTipAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText inside afterTextChanged calls this watcher again. The second pass sees
                // no leading dot and at most two decimals, so neither branch fires and the
                // recursion stops.
                String text = s.toString();
                if (text.contains(".")) {
                    String paddedText = text;
                    if (paddedText.startsWith(".")) {
                        paddedText = "0" + paddedText;
                    }

                    String[] textSplit = paddedText.split("\\.");//takes care of multiple (.)
                    String beforeDecimal = textSplit[0];
                    // Text ending in a dot, such as "5.", splits into one part, so afterDecimal
                    // becomes empty and nothing is trimmed.
                    String afterDecimal = textSplit.length > 1 ? textSplit[1] : "";

                    if (afterDecimal.length() > 2) {
                        String twoDecimalText = beforeDecimal + "." + afterDecimal.substring(0, 2);
                        binding.etTipAmount.setText(twoDecimalText);
                        // Moving the cursor to the end keeps typing natural after the text has
                        // been replaced.
                        binding.etTipAmount.setSelection(twoDecimalText.length());
                    } else if (text.startsWith(".")) {
                        binding.etTipAmount.setText(paddedText);
                        binding.etTipAmount.setSelection(paddedText.length());
                    }
                }
            }
        });

        binding.tvEditProfile.setText(Localizer.getLocalizerString("k_15_s6_edit_profile"));
        binding.tvEditProfile.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(FareActivity.this, ProfileActivity.class));
            }
        });

        //GoHome
        binding.fareGoHome.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Home, review, pay, promo, favourite, skip, apply and done all ignore taps until
                // a trip has been loaded.
                if (currentTrip != null)
                    goFareHome(v);
            }
        });

        //GoFareReview
        binding.fareGoFareReview.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null)
                    goFareReview();
            }
        });

        //FareSubmit
        binding.fareSubmitButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null)
                    fareSubmitButton(v);
            }
        });

        //FarePromo
        binding.farePromocode.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null)
                    farePromoCode(v);
            }
        });

        //Add to favourite
        binding.addToFavorite.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null)
                    addToFavorite(v);
            }
        });

        //RatingSkip
        binding.fareRatingSkip.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                if (currentTrip != null)
                    ratingSkipButton(v);
            }
        });

        //FareApplyPromo
        binding.fareApplyPromo.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                if (currentTrip != null)
                    fareApplyPromoCode(v);
            }
        });

        //RatingDone
        binding.fareRatingDone.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                if (currentTrip != null)
                    ratingDoneButton(v);
            }
        });

    }

    /**
     * Shows the tip section only when the "etp" check passes, and then shows either the applied
     * tip or the add-tip option. For example, trip_tip "2.5" hides the input and shows the
     * added-tip line with 2.5 formatted in the trip city's currency; "0" hides that line instead.
     */
    private void setupTip() {
        {
            binding.layoutAddTip.setVisibility(WebService.check("etp") ? View.VISIBLE : View.GONE);

            if (currentTrip != null) {
                // trip_tip must hold a number, because Float.parseFloat is applied to it directly.
                float tipAmount = Float.parseFloat(currentTrip.getTrip_tip());
                if (tipAmount > 0) {
                    binding.tvAddTip.setVisibility(View.GONE);
                    binding.etTipAmount.setText("");
                    binding.layoutTip.setVisibility(View.GONE);

                    binding.layoutAppliedTip.setVisibility(View.VISIBLE);
                    binding.addedTipText.setVisibility(View.VISIBLE);

                    binding.addedTipText.setText(String.format("%s: %s", Localizer.getLocalizerString("k_16_s8_added_tip"), controller.formatAmmountWithCurrencyUnit(tipAmount, currentTrip.getCity_id())));
                } else {
                    binding.layoutAppliedTip.setVisibility(View.GONE);
                    binding.addedTipText.setVisibility(View.VISIBLE);
                    binding.addedTipText.setVisibility(View.GONE);

                    // Once payment is initiated or completed, any half-typed tip is cleared and
                    // the input row hidden, since no tip can be added at that point.
                    if (isPaymentInitiated() || isPaymentCompleted()) {
                        binding.etTipAmount.setText("");
                        binding.layoutTip.setVisibility(View.GONE);
                    }

                    // The add-tip trigger appears only while the payment is still open (empty
                    // status, "Failed", or trip status paid_cancel) and not initiated.
                    binding.tvAddTip.setVisibility(WebService.check("etp") && isPaymentFailed() && !isPaymentInitiated() ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Clears the promo by sending promo_id "0" for the trip, then refreshes with progress so
     * setupPromo redraws from the server values. Nothing is sent without a logged user and a
     * driver.
     */
    public void clearPromoCode() {
        User loggedUser = controller.getLoggedUser();
        if (loggedUser == null || currentTrip.getDriver() == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("promo_id", "0");

        showProgress();
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tripapi/updatetrip?", (data, isUpdate, error) -> {
            hideProgress();
            getTripStatus(true);
        });
    }

    /**
     * Works like setupTip but for promo codes. A positive trip_promo_amt shows the applied code
     * and amount and hides the entry. Otherwise the entry trigger shows only for trips that are
     * not cancelled, whose payment is still open and not initiated. For example, amount "3" with
     * code "SAVE" shows the applied line with "SAVE" and 3 formatted in the city's currency.
     */
    private void setupPromo() {
        //promo
        if (currentTrip != null) {
            float promoAmt = Float.parseFloat(currentTrip.getTrip_promo_amt());

            if (promoAmt > 0) {
                binding.farePromocode.setVisibility(View.GONE);
                binding.promoCodeDescription.setText(String.format("%s(%s) : %s", Localizer.getLocalizerString("k_r15_s9_promo_cde_applied"), currentTrip.getTripPromoCode(), controller.formatAmmountWithCurrencyUnit(promoAmt, currentTrip.getCity_id())));
                binding.promoCodeDescription.setVisibility(View.VISIBLE);
                binding.layoutAppliedPromo.setVisibility(View.VISIBLE);
                binding.fareEtPromocode.setError("");
                binding.farePromoLayout.setVisibility(View.GONE);
            } else {
                binding.layoutAppliedPromo.setVisibility(View.GONE);
                binding.promoCodeDescription.setVisibility(View.GONE);

                binding.farePromocode.setVisibility(currentTrip.getIsCancelled().equalsIgnoreCase("1") || !isPaymentFailed() || isPaymentInitiated() ? View.GONE : View.VISIBLE);

                if (isPaymentInitiated() || isPaymentCompleted()) {
                    binding.fareEtPromocode.setError("");
                    binding.farePromoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets every label from the localizer, then starts the pulse on the payment-initiated label.
     * The alpha goes from 1 to 0.4 over 800 ms, reverses each cycle and repeats without end.
     */
    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s8_fare_summary"));  //Fare Summary
        binding.payableText.setText(Localizer.getLocalizerString("k_2_s8_amount_payable"));  //Amount Payable
        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc")); //Pickup
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));  //DropOption
        binding.tvFareDistance.setText(Localizer.getLocalizerString("k_3_s8_distance")); //Distance
        binding.tvFareDuration.setText(Localizer.getLocalizerString("k_4_s8_duration")); //Duration
        binding.farePromocode.setText(Localizer.getLocalizerString("k_r7_s9_hve_promo_code")); //Promo
        binding.comment.setText(Localizer.getLocalizerString("k_7_s8_comment"));  //Comment
        binding.tvPaymentInitiated.setText(Localizer.getLocalizerString("k_6_s4_a1_wtng_pymnt_initd"));  //Payment Initiated...
        binding.fareSubmitButton.setText(Localizer.getLocalizerString("k_r9_s9_pay_now"));  //PayNow
        binding.fareGoFareReview.setText(Localizer.getLocalizerString("k_5_s8_fare_review"));  //Fare Review
        binding.addToFavorite.setText(Localizer.getLocalizerString("k_s10_ad_fav_dvrs")); //Add To favorite
        binding.addToFavoriteMsg.setText(Localizer.getLocalizerString("k_s10_ad_fav_dvrs_msg")); //Add Fav
        binding.tvFareRateDriver.setText(Localizer.getLocalizerString("k_r32_s9_rate_driver")); //Rate Driver
        binding.fareRatingSkip.setText(Localizer.getLocalizerString("k_22_s8_skip"));  //Skip
        binding.fareRatingDone.setText(Localizer.getLocalizerString("k_23_s8_done"));  //Done
        binding.feedbackRating.setHint(Localizer.getLocalizerString("k_21_s8_feedback"));  //Feedback
        binding.fareGoHome.setText(Localizer.getLocalizerString("k_r30_s9_home")); // Home
        binding.fareApplyPromo.setText(Localizer.getLocalizerString("k_r45_s3_apply")); // Apply
        binding.fareEtPromocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code")); // Enter promo code
        binding.btnAddTip.setText(Localizer.getLocalizerString("k_16_s8_add_tip")); //Add Tip
        binding.tvAddTip.setText(Localizer.getLocalizerString("k_r7_s9_want_add_tip")); // Want to add tip for driver
        binding.etTipAmount.setHint(Localizer.getLocalizerString("k_3_s18_entr_amt")); //Add Tip Amount
        binding.tvSenderNameLabel.setText(Localizer.getLocalizerString("k_r11_s9_sender_name"));
        binding.tvCategoryLabel.setText(Localizer.getLocalizerString("k_31_s7_ctgry"));
        binding.tvDriverNameLabel.setText(Localizer.getLocalizerString("k_9_s11_driver_name"));
        binding.tvPickupDeliveryLabel.setText(Localizer.getLocalizerString("k_10_s8_pickup_nd_location"));
        fadeAnim = ObjectAnimator.ofFloat(binding.tvPaymentInitiated, "alpha", 1f, 0.4f);
        fadeAnim.setDuration(800);
        fadeAnim.setRepeatCount(ValueAnimator.INFINITE);
        fadeAnim.setRepeatMode(ValueAnimator.REVERSE);
        fadeAnim.start();
    }

    /**
     * Sends the tip for the current trip as trip_tip; nothing happens without a trip id. On
     * success the input is cleared and hidden, and a refresh with progress redraws the tip through
     * setupTip.
     */
    private void addTipAmountToTrip(String etTip) {
        String tripId = null;
        if (currentTrip != null && currentTrip.getTripId() != null) {
            tripId = currentTrip.getTripId();
        }

        if (tripId == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("trip_id", tripId);
        params.put("trip_tip", etTip);
        params.put("api_key", controller.getLoggedUser().getApi_key());

        showProgress();
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tripapi/updatetrip?", (data, isUpdate, error) -> {
            hideProgress();

            if (isUpdate) {
                binding.etTipAmount.setText("");
                binding.layoutTip.setVisibility(View.GONE);
                getTripStatus(true);
            }
        });
    }

    /**
     * Renders the current trip. It builds the payment popup, makes sure the category is known,
     * sets up favourite, tip and promo, fills the delivery or the ride layout, sets the rating,
     * and then chooses the before- or after-payment layout. With no trip in the controller it
     * triggers a refresh instead.
     */
    private void updateTripData() {
        currentTrip = controller.getCurrentTrip();

        if (currentTrip != null) {
            // A fresh popup is built from the latest trip object on every render.
            tripPaymentView = new TripPaymentView(this, this, currentTrip, binding.tripPaymentPopupIncludeId);

            // If the trip's category is not known yet, categories for the trip's city are fetched
            // and this method runs again from their callback. Nothing else is drawn on this pass.
            if (controller.getCategoryActorFromId(currentTrip.getCategory_id()) == null) {
                getCategories(currentTrip);
                return;
            }

            setupFavDriver();
            setupTip();
            setupPromo();

            boolean isPaymentFailed = false;
            // Reset before the delivery scan, so a receiver flag from an earlier render never
            // carries over.
            isReciever = false;
            if (currentTrip.getIs_delivery().equalsIgnoreCase("1")) {
                binding.detailsLayout.setVisibility(View.GONE);
                binding.deliveryLayout.setVisibility(View.VISIBLE);
                // Adds up the pay amounts of the delivery trips until it finds one whose receiver
                // is the logged user. That trip's amount alone is then shown and the scan stops.
                // For example, amounts 10 and 15 with no match show 25; if the second trip belongs
                // to the user, 15 is shown and deliveryId takes that trip's id.
                if (tripMaster != null && tripMaster.getTrips() != null) {
                    double totalFare = 0;
                    for (int k = 0; k < tripMaster.getTrips().size(); k++) {
                        TripHistory trip = tripMaster.getTrips().get(k);
                        String receiverId = trip.getReceiverId();
                        if (receiverId.equals(controller.getLoggedUser().getUserId())) {
                            totalFare = Double.parseDouble(trip.getTripPayAmount());
                            binding.costValue.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(totalFare), currentTrip.getCity_id()));
                            deliveryId = trip.getTripId();
                            isReciever = true;
                            break;
                        } else {
                            isReciever = false;
                            totalFare += Double.parseDouble(trip.getTripPayAmount());
                            binding.costValue.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(totalFare), currentTrip.getCity_id()));
                        }
                    }
                    // The adapter is rebuilt on every render with the latest trip list.
                    DeliveryAdapter deliveryAdapter = new DeliveryAdapter(tripMaster.getTrips(), FareActivity.this, null);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    binding.deliveryList.setLayoutManager(linearLayoutManager);
                    binding.deliveryList.setAdapter(deliveryAdapter);
                }

                binding.serviceNameDelivery.setText(currentTrip.getCat_name());
                binding.senderNameDelivery.setText(controller.getLoggedUser().getUName(false));
                binding.pickupNameDelivery.setText(Utils.getFromLocationText(currentTrip));

                if (currentTrip.getDriver() != null)
                    binding.driverNameDelivery.setText(String.format("%s", currentTrip.getDriver().getD_name(false)));
            } else {
                binding.deliveryLayout.setVisibility(View.GONE);
                binding.alreadyPaid.setVisibility(View.GONE);
                binding.detailsLayout.setVisibility(View.VISIBLE);

                // The drop rows are shown only when the trip has a drop location.
                if (Utils.isDropAvailable(currentTrip)) {
                    binding.lin.setVisibility(View.VISIBLE);
                    binding.droplay.setVisibility(View.VISIBLE);
                } else {
                    binding.lin.setVisibility(View.GONE);
                    binding.droplay.setVisibility(View.GONE);
                }

                binding.pickupLocation.setText(Utils.getFromLocationText(currentTrip));
                binding.dropLocation.setText(Utils.getToLocationText(currentTrip));
                // The trip's total time is parsed as a long and formatted by
                // Utils.getDurationText, so it must hold a whole number.
                binding.duration.setText(Utils.getDurationText(Long.parseLong(currentTrip.getTripTotalTime())));
                binding.distance.setText(controller.formatDistanceWithUnit(currentTrip.getTripDistance(), currentTrip.getCity_id()));
                binding.costValue.setText(controller.formatAmmountWithCurrencyUnit(currentTrip.getTripPayAmount(), currentTrip.getCity_id()));
            }

            // Receivers see the receiver rating and others see the trip rating. The literal text
            // "null" from the server is treated as no rating, leaving both bars unchanged.
            String rating = isReciever ? currentTrip.getRec_rating() : currentTrip.getTripRating();

            if (rating != null && !rating.equalsIgnoreCase("null")) {
                binding.ratingBarDriver.setRating(Float.parseFloat(rating));
                binding.fareRatingbar.setRating(Float.parseFloat(rating));
            }

            // Receiver branch: "paid" means the matched delivery is prepaid or has pay status
            // "Paid". A prepaid delivery picks one green label and a paid-on-delivery one picks
            // another, both with the paid layout. An unpaid delivery shows an orange label with
            // the pay layout.
            if (isReciever) {
                binding.alreadyPaid.setVisibility(View.VISIBLE);
                boolean isPaidForDelivery = isPaidForDelivery();
                boolean isPrePaidForDelivery = isPrePaidForDelivery();
                if (isPaidForDelivery) {
                    binding.alreadyPaid.setText(isPrePaidForDelivery ? Localizer.getLocalizerString("k_12_s8_paid") : Localizer.getLocalizerString("k_12_s8_already_paid"));
                    binding.alreadyPaid.setTextColor(this.getResources().getColor(R.color.green));
                    setupLayoutAfterPayment();
                } else {
                    binding.alreadyPaid.setText(Localizer.getLocalizerString("k_14_s8_not_pay_yet"));
                    binding.alreadyPaid.setTextColor(this.getResources().getColor(R.color.orange));
                    setupLayoutBeforePayment();
                }
            } else {
                String tripPayStatus = currentTrip.getTripPayStatus();
                // If the trip has moved to paid_cancel while the payment popup is open, the popup
                // is told to update its cash status.
                if (currentTrip.getTripStatus().equalsIgnoreCase("paid_cancel") && tripPaymentView != null && tripPaymentView.isShowing()) {
                    tripPaymentView.updateCashPaymentStatus();
                }
                isPaymentFailed = isPaymentFailed();

                // Layout choice for riders: an open payment (empty status, "Failed" or
                // paid_cancel), or an unpaid non-zero amount, keeps the pay layout; anything else
                // gets the paid layout. For example, status "Initiated" with amount "12" stays
                // before payment, where the initiated label replaces the pay button. Status
                // "Initiated" with amount "0" goes to the paid layout.
                if (isPaymentFailed) {
                    setupLayoutBeforePayment();
                } else if (!tripPayStatus.equalsIgnoreCase("Paid") && Double.parseDouble(currentTrip.getTripPayAmount()) != 0) {
                    setupLayoutBeforePayment();
                } else {
                    setupLayoutAfterPayment();
                }
            }
        } else {
            getTripStatus(true);
        }
    }

    /**
     * Payment counts as open when there is no status yet, the status is "Failed", or the trip
     * status is paid_cancel.
     */
    private boolean isPaymentFailed() {
        String tripPayStatus = currentTrip.getTripPayStatus();
        return Utils.isNullOrEmpty(tripPayStatus) || tripPayStatus.equalsIgnoreCase("Failed") || currentTrip.getTripStatus().equalsIgnoreCase("paid_cancel");
    }

    /**
     * A paid_cancel trip is never treated as initiated, so its pay button stays available even if
     * its pay status reads "Initiated".
     */
    private boolean isPaymentInitiated() {
        if (currentTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) return false;

        return !Utils.isNullOrEmpty(currentTrip.getTripPayStatus()) && currentTrip.getTripPayStatus().equalsIgnoreCase("Initiated");
    }

    private boolean isPaymentCompleted() {
        return !Utils.isNullOrEmpty(currentTrip.getTripPayStatus()) && currentTrip.getTripPayStatus().equalsIgnoreCase("Paid");
    }

    /**
     * Loads every trip of the group identified by m_trip_id for the user, stores them in
     * tripMaster and renders again. Each refresh therefore draws the screen twice: once with the
     * old list and once with the new one.
     */
    private void getDeliveries(boolean showProgress) {
        User loggedUser = controller.getLoggedUser();

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("m_trip_id", currentTrip.getM_trip_id());
        params.put("user_id", loggedUser.getUserId());

        if (showProgress) showProgress();
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/mtripapi/getmtrips", (data, isUpdate, error) -> {
            if (showProgress) hideProgress();
            if (isUpdate) {
                tripMaster = TripMaster.parseTripMaster(data.toString());
                updateTripData();
            }
        });
    }

    /**
     * Fetches categories for the trip's city, saves the raw response in prefs and runs
     * updateTripData again, which repeats the category lookup.
     */
    private void getCategories(TripHistory tripHistory) {
        User loggedUser = controller.getLoggedUser();
        if (controller == null || loggedUser == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("city_id", tripHistory.getCity_id());
        controller.getCategories(this, params, false, (data, isUpdate, error) -> {
            if (isUpdate) {
                controller.pref.setCatagoryResponce(data.toString());
                updateTripData();
            }
        });
    }

    /**
     * True when the delivery matched by deliveryId is prepaid ("1") or has pay status "Paid".
     * False when there is no tripMaster or no match.
     */
    private boolean isPaidForDelivery() {
        boolean b = false;
        if (tripMaster != null && tripMaster.getTrips() != null) {
            for (TripHistory delivery : tripMaster.getTrips()) {
                if (delivery.getTripId().equalsIgnoreCase(deliveryId)) {
                    if (delivery.getIsPrepaid().equalsIgnoreCase("1") || delivery.getTripPayStatus().equalsIgnoreCase("Paid")) {
                        b = true;
                        break;
                    }
                }
            }
        }
        return b;
    }

    /**
     * Narrower than isPaidForDelivery: only the prepaid flag counts. It decides between the two
     * paid labels.
     */
    private boolean isPrePaidForDelivery() {
        boolean b = false;
        if (tripMaster != null && tripMaster.getTrips() != null) {
            for (TripHistory delivery : tripMaster.getTrips()) {
                if (delivery.getTripId().equalsIgnoreCase(deliveryId)) {
                    if (delivery.getIsPrepaid().equalsIgnoreCase("1")) {
                        b = true;
                        break;
                    }
                }
            }
        }
        return b;
    }

    /**
     * Each resume refreshes the user profile and starts listening for trip pushes; onPause stops
     * listening.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reSignIn();
        CentralisedBroadcastManager.INSTANCE.registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Errors are swallowed because clearTripAndGoToHomePage may already have unregistered
            // the receiver before the activity pauses.
            CentralisedBroadcastManager.INSTANCE.unregisterReceiver(mNotificationReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onLocationChanged(Location mCurrentLocation) {
    }

    /**
     * Polling runs only while the activity is visible: it starts here and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        repeatTimerManager.startRepeatCall();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            repeatTimerManager.stopRepeatCall();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // The animator repeats without end, so it is cancelled before the activity is torn down to
        // stop it driving a detached view.
        if (fadeAnim != null) fadeAnim.cancel();
        super.onDestroy();
    }

    /**
     * Each push broadcast clears the controller's push flag, then reacts to the stored remote
     * message data in handleOnPick.
     */
    protected BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            controller.setPush(false);
            handleOnPick();
        }
    };

    /**
     * Reloads the logged user's profile and saves it. A failure with no error object shows the
     * network toast; other failures stay silent.
     */
    private void reSignIn() {
        showProgress();
        controller.getUserProfile((data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                User user = User.parse(data.toString());
                if (user != null)
                    controller.saveLoggedUser(user);
            } else {
                if (error == null)
                    Toast.makeText(this, Localizer.getLocalizerString("k_r13_s6_net_error"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Timer that keeps polling the trip. Each tick posts getTripStatus(false) to the UI thread
     * because that method touches views. setTimerForRepeat is called from the status callback and
     * from setupLayoutBeforePayment; stopRepeatCall is called from setupLayoutAfterPayment,
     * clearTripAndGoToHomePage and onStop.
     */
    private final RepeatTimerManager repeatTimerManager = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
        @Override
        public void onRepeatPerfrom() {
            System.out.println("Repeat : onRepeatPerfrom");
            try {
                runOnUiThread(() -> {
                    try {
                        getTripStatus(false);
                    } catch (Exception e) {
                        Log.e(TAG, "onRepeatPerfrom: " + e.getMessage(), e);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "onRepeatPerfrom: " + e.getMessage(), e);
            }
        }

        // When repeating stops, any held tripByID call is cancelled and the reference cleared.
        @Override
        public void onStopRepeatPerfrom() {
            System.out.println("Repeat : onStopRepeatPerfrom");
            if (tripByID != null) {
                tripByID.cancel();
                tripByID = null;
            }
        }
    }, 10000);

    /**
     * Refreshes the trip: the stored trip response supplies the trip id, the server returns the
     * latest state, and the result is saved in the controller before updateTripData and
     * getDeliveries redraw. A missing stored trip, a null parse or any exception while handling
     * the reply clears the trip and goes home.
     */
    private void getTripStatus(boolean showProgress) {
        currentTrip = ParseJson.getTripDetails(controller.pref.getTripResponce());

        if (currentTrip == null) {
            clearTripAndGoToHomePage();
            return;
        }

        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("user_id", loggedUser.getUserId());

        if (showProgress) showProgress();
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tripapi/gettrips?", false, (data, isUpdate, error) -> {
            if (showProgress) hideProgress();
            // setTimerForRepeat runs before updateTripData. For a paid trip,
            // setupLayoutAfterPayment stops the timer afterwards, so the stop comes last and
            // polling ends.
            repeatTimerManager.setTimerForRepeat();

            if (isUpdate) {
                try {
                    currentTrip = ParseJson.getTripDetails(data.toString());
                    controller.setCurrentTrip(currentTrip);

                    if (currentTrip == null) {
                        clearTripAndGoToHomePage();
                        return;
                    }

                    updateTripData();
                    getDeliveries(showProgress);

                    try {
                        // The keyboard is hidden after a refresh only when neither the tip section
                        // nor the promo section is visible, so typing in either is not interrupted
                        // by polling.
                        if (currentTrip != null && binding.layoutAddTip.getVisibility() != View.VISIBLE && binding.layoutPromo.getVisibility() != View.VISIBLE) {
                            if (getCurrentFocus() != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    clearTripAndGoToHomePage();
                }
            }
        });
    }

    /**
     * Shows the add-to-favourite block only when the "efd" check passes and the driver is not
     * already a favourite. With no driver, an empty id is checked.
     */
    private void setupFavDriver() {
        if (WebService.check("efd")) {
            String driverId = "";
            if (currentTrip != null && currentTrip.getDriver() != null)
                driverId = currentTrip.getDriver().getDriver_id();
            binding.layoutAddToFavourite.setVisibility(controller.isFavDriver(driverId) ? View.GONE : View.VISIBLE);
        } else {
            binding.layoutAddToFavourite.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a trip push from the stored remote message. Null or "completed" statuses are
     * ignored, and paid_cancel triggers a refresh with progress. "Cash", "paid" or
     * "declined_payment" show a dialog, close the payment popup and refresh without progress.
     */
    private void handleOnPick() {
        Map<String, String> data = controller.getRemoteMessageData();
        String tripStatus = data.get("trip_status");
        String message = data.get("price");

        if (tripStatus == null || tripStatus.equals("completed"))
            return;

        if (tripStatus.equals("paid_cancel")) {
            getTripStatus(true);
        } else if (tripStatus.equalsIgnoreCase("Cash") || tripStatus.equalsIgnoreCase("paid") || tripStatus.equalsIgnoreCase("declined_payment")) {
            String prcMessage = data.get("price");
            // A declined payment that has a "price" text shows that text. Otherwise the "price"
            // text is shown, or the paid-success string when it is empty.
            if (tripStatus.equalsIgnoreCase("declined_payment") && !Utils.isNullOrEmpty(prcMessage))
                showdialog(Localizer.getLocalizerString(prcMessage));
            else
                showdialog(Utils.isNullOrEmpty(message) ? Localizer.getLocalizerString("k_r16_s9_amt_paid_success") : Localizer.getLocalizerString(message));

            if (tripPaymentView != null && tripPaymentView.isShowing())
                tripPaymentView.hide();

            getTripStatus(false);
        }
    }

    /**
     * Shows a one-button popup, centred on a transparent background. Showing it also sets the
     * stored trip status to "completed". It is not shown while the activity is finishing.
     */
    private void showdialog(String message) {
        final Dialog dialog = new Dialog(FareActivity.this);
        AlertPopupLayoutBinding popupLayoutBinding = AlertPopupLayoutBinding.inflate(getLayoutInflater());
        dialog.setContentView(popupLayoutBinding.getRoot());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        window.setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        popupLayoutBinding.tvNotification.setVisibility(View.GONE);
        popupLayoutBinding.noBtn.setVisibility(View.GONE);
        popupLayoutBinding.viewSaprator.setVisibility(View.GONE);

        popupLayoutBinding.yesBtn.setText(Localizer.getLocalizerString("k_r8_s8_ok"));

        controller.pref.setTripStatus("completed");
        popupLayoutBinding.tvMessage.setText(Localizer.getLocalizerString(message));
        popupLayoutBinding.yesBtn.setOnClickListener(v -> dialog.dismiss());

        if (!isFinishing())
            dialog.show();
    }

    /**
     * Opens trip details with the trip id, the trip itself, and isFromReview set to false.
     */
    public void goFareReview() {
        if (currentTrip == null || currentTrip.getTripId() == null)
            return;

        Intent intent = new Intent(FareActivity.this, TripDetailsActivity.class);
        intent.putExtra("tripId", currentTrip.getTripId());
        intent.putExtra("isFromReview", false);
        intent.putExtra("tripHistory", currentTrip);
        startActivity(intent);
    }

    /**
     * Adds the trip's driver to the user's favourites; it does nothing without a network, user,
     * trip or driver. When the reply has a Boolean "response" field, a toast is shown and the
     * button is relabelled and disabled.
     */
    public void addToFavorite(View view) {
        if (!controller.net_connection_check())
            return;

        User loggedUser = controller.getLoggedUser();
        if (loggedUser == null || currentTrip == null || currentTrip.getDriver() == null)
            return;

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApi_key());
        params.put("user_id", loggedUser.getUserId());
        params.put("driver_id", currentTrip.getDriver().getDriver_id());

        WebService.executeRequest(FareActivity.this, params, "https://apis.cabservice.example/api/v1/favouritedriverapi/addfavourite", (data, isUpdate, error) -> {
            Log.d(TAG, "onApiResponseListener: " + data);

            if (isUpdate) {
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    if (obj.has("response") && obj.get("response") instanceof Boolean) {
                        Toast.makeText(FareActivity.this, Localizer.getLocalizerString("k_s10_ad_fav_dvrs_sus"), Toast.LENGTH_SHORT).show();
                        binding.addToFavorite.setText(Localizer.getLocalizerString("k_5_s8_added_to_fav"));
                        binding.addToFavorite.setEnabled(false);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "addToFavorite: " + e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Back only closes the rating overlay, or the drawer if it is open; otherwise back does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        if (binding.fareRatingView1.getVisibility() == View.VISIBLE) {
            binding.fareRatingView1.setVisibility(View.GONE);
        } else if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.closeDrawer(binding.rv);
        }

    }

    public void goFareHome(View view) {
        clearTripAndGoToHomePage();
    }

    /**
     * Ends the trip locally: stops push handling and polling, resets every stored trip value in
     * prefs and the controller, then starts the home screen and finishes this activity.
     */
    private void clearTripAndGoToHomePage() {
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(mNotificationReceiver);

        controller.pref.setTripStatus("");
        repeatTimerManager.stopRepeatCall();

        controller.pref.setDeliveryList("");
        controller.pref.setTripResponce("");
        controller.pref.setLogData("[]");
        controller.pref.setTripId("");
        controller.pref.setDELIVERY_ID("");
        controller.pref.setEstimatedDetails("");
        controller.pref.setTripRunningStatus(false);
        controller.setCurrentTrip(null);
        controller.setPush(false);

        Intent i = new Intent(FareActivity.this, Utils.getHomeScreenClass());
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so back from the
        // home screen cannot return here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Sends the rider's star rating. The driver's running average is recomputed locally and
     * posted, while the trip or receiver rating and the feedback text go to the trip. When the
     * driver update replies, progress is hidden, and on success the overlay is closed.
     */
    public void ratingDoneButton(View view) {
        if (!controller.net_connection_check()) {
            return;
        }

        if (currentTrip != null && currentTrip.getDriver() != null) {

            showProgress();

            float new_c_rating = 0;
            int count = 0;
            float new_t_rating = binding.fareRatingbar.getRating();

            // If either stored value fails to parse, count stays 0, so the new average is just the
            // new rating and a count of 1 is sent.
            if (currentTrip.getDriver().getD_rating() != null) {
                try {
                    new_c_rating = Float.parseFloat(currentTrip.getDriver().getD_rating());
                    count = Integer.parseInt(currentTrip.getDriver().getD_rating_count());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Running average example: an old average of 4.0 over 9 ratings plus a new 5 gives (9
            // * 4.0 + 5) / 10 = 4.1, and a count of 10 is sent.
            new_c_rating = (float) ((count * new_c_rating + new_t_rating) / (count + 1.0));
            String feedBack = binding.feedbackRating.getText().toString();

            HashMap<String, String> params = new HashMap<>();
            params.put("d_rating", String.valueOf(new_c_rating));
            params.put("d_rating_count", String.valueOf(count + 1));
            params.put("api_key", currentTrip.getDriver().getApiKey());
            params.put("driver_id", currentTrip.getDriver().getDriverId());

            HashMap<String, String> params1 = new HashMap<>();
            // Receivers of a delivery write rec_rating and rec_feedback; other riders write
            // trip_rating and trip_feedback.
            if (isReciever) {
                params1.put("rec_rating", String.valueOf(new_t_rating));
                params1.put("rec_feedback", feedBack);
            } else {
                params1.put("trip_rating", String.valueOf(new_t_rating));
                params1.put("trip_feedback", feedBack);
            }

            updateTripRating(params1);

            binding.ratingBarDriver.setRating(new_t_rating);

            WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/driverapi/updatedriverprofile?", (data, isUpdate, error) -> {
                hideProgress();
                if (isUpdate) {
                    binding.fareRatingView1.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Adds the user key, trip id and driver id to the rating params and posts them. Only failures
     * are shown, as a toast of the error.
     */
    public void updateTripRating(HashMap<String, String> params) {
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("driver_id", currentTrip.getDriver().getDriver_id());

        System.out.println("tripRating update : trip_id=" + params.get("trip_id"));
        WebService.executeRequest(FareActivity.this, params, "https://apis.cabservice.example/api/v1/tripapi/updatetrip?", (data, isUpdate, error) -> {
            if (!isUpdate)
                Toast.makeText(FareActivity.this, "" + error, Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Rejects an empty code with an inline error. Otherwise it starts validation, clears the error
     * and hides the keyboard.
     */
    public void fareApplyPromoCode(View fare_apply_promoview) {
        if (binding.fareEtPromocode.getText().toString().length() == 0) {
            binding.fareEtPromocode.setError(Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"));
            return;
        }

        applyPromoCode(binding.fareEtPromocode.getText().toString());
        binding.fareEtPromocode.setError(null);

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.fareEtPromocode.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the promo entry row and the keyboard together, focusing the input when the row is
     * shown.
     */
    public void farePromoCode(View view) {
        if (binding.farePromoLayout.getVisibility() == View.GONE) {
            binding.farePromoLayout.setVisibility(View.VISIBLE);
            binding.fareEtPromocode.requestFocus();
            binding.fareEtPromocode.setFocusable(true);
            Utils.showKeyboard(FareActivity.this, binding.fareEtPromocode);
        } else {
            Utils.hideKeyboard(FareActivity.this);
            binding.farePromoLayout.setVisibility(View.GONE);
        }
    }

    public void ratingSkipButton(View view) {
        binding.fareRatingView1.setVisibility(View.GONE);
    }

    /**
     * Opens the payment popup. The contact-admin popup is shown instead when the trip has no
     * driver, an empty or cancelled status, or paid_cancel, and the city offers neither the wallet
     * (with the "ewl" check) nor "stripe". For example, a paid_cancel trip in a city that offers
     * only cash gets the popup.
     */
    public void fareSubmitButton(View view) {
        if (!controller.net_connection_check()) {
            return;
        }

        if (paymentOptions == null) {
            paymentOptions = controller.getCityPaymentOptions(currentTrip.getCity_id());
        }
        boolean isWalletEnabled = WebService.check("ewl") && paymentOptions.contains("wallet");
        boolean isCardEnabled = paymentOptions.contains("stripe");

        if (isTripPaidCancelledOrPayingCancellationFee(currentTrip) && !isWalletEnabled && !isCardEnabled) {
            showContactAdminPopup();
            return;
        }

        if (tripPaymentView != null)
            tripPaymentView.show(currentTrip);
    }

    /**
     * The popup is built fresh on each call. Its positive button opens the side menu, and it
     * cannot be dismissed by back or by touching outside.
     */
    public void showContactAdminPopup() {
        if (contactAdminDialog != null && contactAdminDialog.isShowing()) {
            contactAdminDialog.dismiss();
        }
        try {
            if (contactAdminDialog != null && contactAdminDialog.isShowing()) {
                contactAdminDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert")).setCancelable(false)
                    .setMessage(Localizer.getLocalizerString("k_33_s7_cntct_admn_trp_cncl"))
                    .setPositiveButton(Localizer.getLocalizerString("k_33_s7_opn_sdmnu"), (d, v) -> openSideMenu())
                    .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (d, v) -> d.dismiss());
            contactAdminDialog = builder.create();
            contactAdminDialog.setCanceledOnTouchOutside(false);
            contactAdminDialog.show();
        } catch (Exception e) {
            Log.e("Utils", "requestLocationPermission: " + e.getMessage(), e);
        }
    }

    /**
     * True for trips with no driver, an empty status, a status that Utils.isTripCancelled accepts,
     * or paid_cancel.
     */
    private boolean isTripPaidCancelledOrPayingCancellationFee(TripHistory item) {
        return item.getDriver() == null || Utils.isNullOrEmpty(item.getTripStatus()) || Utils.isTripCancelled(item.getTripStatus()) || item.getTripStatus().equalsIgnoreCase("paid_cancel");
    }

    /**
     * Validates the code against the user, city, fare amount and category. A valid reply hides the
     * entry and passes the JSON to handlePromoCode; an invalid one puts the error on the input.
     */
    public void applyPromoCode(String promo_code) {
        User loggedUser = controller.getLoggedUser();

        if (loggedUser == null || currentTrip.getDriver() == null)
            return;

        showProgress();

        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUser_id());
        params.put("promo_code", promo_code);
        params.put("city_id", currentTrip.getCity_id());
        params.put("amount", currentTrip.getTripPayAmount());
        params.put("category_id", currentTrip.getCategory_id());

        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/promoapi/validatepromos", false, (data, isValid, error) -> {
            hideProgress();
            if (isValid) {
                binding.fareEtPromocode.setError(null);
                binding.farePromoLayout.setVisibility(View.GONE);
                handlePromoCode(data.toString());
            } else {
                binding.fareEtPromocode.setError(Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"));
            }
        });
    }

    /**
     * Tells the driver, in the driver's language, that the promo was applied. It sends status
     * "accept_payment_promo" and, for isEvn drivers, the matching sound.
     */
    private void sendNotificationForPromo() {
        boolean isAndroid = currentTrip.getDriver().getD_device_type().equalsIgnoreCase("Android");

        Map<String, String> params = new HashMap<>();
        params.put("message", Localizer.getLocalizerString("k_17_s8_promo_comp_success", currentTrip.getDriver().getD_lang()));
        params.put("trip_id", currentTrip.getTripId());
        String tripStatus = "accept_payment_promo";
        params.put("trip_status", tripStatus);
        if (currentTrip.getDriver().isEvn())
            params.put("sound", Utils.getSoundFileFromStatus(tripStatus));
        if (isAndroid)
            params.put("android", currentTrip.getDriver().getD_device_token());
        else
            params.put("ios", currentTrip.getDriver().getD_device_token());

        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/push2/driver-android-ios-push-notification", false, (data, isUpdate, error) -> {
        });
    }

    /**
     * Set by handlePromoCode and read by updateTripAfterPromo; together they hold the last
     * validated promo.
     */
    private PromoCode promoCode;
    private float amtPromo;

    /**
     * Parses the validation reply. A null promo stops here; otherwise its value is stored and the
     * trip is updated with it.
     */
    public void handlePromoCode(String data) {
        promoCode = PromoCode.parsePromoCode(data);

        if (promoCode == null)
            return;

        try {
            amtPromo = promoCode.getPromo_value();
            updateTripAfterPromo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the promo id, code and value, formatted for the server, to the trip. The driver is
     * notified only on success, but the trip is refreshed without progress in every case.
     */
    private void updateTripAfterPromo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("promo_id", promoCode.getPromoId());
        params.put("trip_promo_code", promoCode.getPromoCode());
        params.put("trip_promo_amt", controller.formatAmountValueForServer(amtPromo));

        System.out.println("updateTripAfterPromo  Params : trip_id=" + params.get("trip_id"));

        WebService.executeRequest(FareActivity.this, params, "https://apis.cabservice.example/api/v1/tripapi/updatetrip?", (data, isUpdate, error) -> {
            if (isUpdate)
                sendNotificationForPromo();
            getTripStatus(false);
        });
    }

    /**
     * Switches to the paid state: hides progress, clears the push flag, stops polling, marks no
     * trip as running and closes the payment popup. It also hides the tip and promo edit icons and
     * shows Home instead of Pay.
     */
    public void setupLayoutAfterPayment() {
        hideProgress();
        controller.setPush(false);
        repeatTimerManager.stopRepeatCall();
        controller.pref.setTripRunningStatus(false);

        if (tripPaymentView != null && tripPaymentView.isShowing()) {
            tripPaymentView.hide();
        }

        binding.ivUpdateTip.setVisibility(View.GONE);
        // setBackgroundResource(0) removes the applied tip row's background; the promo row below
        // gets the same treatment.
        binding.layoutAppliedTip.setBackgroundResource(0);

        binding.ivClearPromo.setVisibility(View.GONE);
        binding.layoutAppliedPromo.setBackgroundResource(0);

        binding.fareGoHome.setVisibility(View.VISIBLE);
        binding.fareSubmitButton.setVisibility(View.GONE);
        binding.tvPaymentInitiated.setVisibility(View.GONE);
    }

    /**
     * The pay button and the initiated label never show together: an initiated payment shows only
     * the pulsing label. The repeat timer is set so status polling continues while payment is
     * open.
     */
    private void setupLayoutBeforePayment() {
        binding.fareSubmitButton.setVisibility(isPaymentInitiated() ? View.GONE : View.VISIBLE);
        binding.tvPaymentInitiated.setVisibility(isPaymentInitiated() ? View.VISIBLE : View.GONE);
        binding.fareGoHome.setVisibility(View.GONE);

        repeatTimerManager.setTimerForRepeat();
    }

    /**
     * Notifies the driver after a payment; with no trip or driver it goes home instead. Riders
     * send status "Cash" and receivers send "begin". Wallet or card payments by riders carry the
     * driver's amount and wallet figures; all other cases send the cash text.
     */
    public void sendPaidNotification(String payMode, NewTransaction newTransaction) {

        if (currentTrip == null || currentTrip.getDriver() == null) {
            goFareHome(null);
            return;
        }

        final Map<String, String> params = new HashMap<>();
        params.put("trip_id", currentTrip.getTripId());

        String tripStatus = isReciever ? "begin" : "Cash";
        String message;
        String soundFileName = null;

        if (!isReciever && (payMode.equalsIgnoreCase("Wallet") || payMode.equalsIgnoreCase("Card"))) {

            // The driver's amount is commission plus toll plus tip, for example 8.50 + 1.00 + 2.00
            // = 11.50. It is formatted in the trip city's currency together with the transaction's
            // driver wallet amount and current balance.
            double driverCom = Double.parseDouble(currentTrip.getTripDriverCommision()) + Double.parseDouble(currentTrip.getToll_charges()) + Double.parseDouble(currentTrip.getTrip_tip());
            //set message when payment type is wallet or card
            message = String.format(Localizer.getLocalizerString("trip_noti_msg_pay_by_wallet_or_card", currentTrip.getDriver().getD_lang()), Utils.getPayMode(newTransaction.getTransPayMode(), currentTrip.getDriver().getD_lang()), controller.formatAmmountWithCurrencyUnit(driverCom, currentTrip.getCity_id()), controller.formatAmmountWithCurrencyUnit(newTransaction.getdWallet(), currentTrip.getCity_id()), controller.formatAmmountWithCurrencyUnit(newTransaction.getdCurBal(), currentTrip.getCity_id()));
            if (currentTrip.getDriver().isEvn()) {
                soundFileName = Utils.getSoundFileFromStatus("card_wallet");
            }
        } else {  //set message when payment type is cash

            message = Localizer.getLocalizerString("trip_noti_msg_pay_by_cash", currentTrip.getDriver().getD_lang());
            if (currentTrip.getDriver().isEvn()) {
                // For cash the sound is keyed to the status, while wallet or card payments use the
                // "card_wallet" sound set below.
                params.put("sound", Utils.getSoundFileFromStatus(tripStatus));
            }
        }

        params.put("message", message);
        params.put("trip_status", tripStatus);
        if (soundFileName != null) {
            params.put("sound", soundFileName);
        }
        // No device key is added when the driver's device type is empty.
        if (!Utils.isNullOrEmpty(currentTrip.getDriver().getD_device_type())) {
            boolean isAndroid = currentTrip.getDriver().getD_device_type().equalsIgnoreCase("Android");
            if (isAndroid) {
                params.put("android", currentTrip.getDriver().getD_device_token());
            } else {
                params.put("ios", currentTrip.getDriver().getD_device_token());
            }
        }

        WebService.executeRequest(FareActivity.this, params, "https://apis.cabservice.example/api/v1/push2/driver-android-ios-push-notification", false, (data, isUpdate, error) -> {
            // Riders move to the paid layout once the push returns; receivers only lose the
            // progress indicator.
            if (!isReciever)
                setupLayoutAfterPayment();
            else
                hideProgress();
        });

    }

    // >>>>> Left Sliding Menu <<<<<<<<<<<<<//

    // To manage LeftSliding Menu
    private void manageLeftslider() {

        // Nav draw
        binding.drawerLayout.setScrimColor(getResources().getColor(R.color.nearTransparent));
        // Sets up the side menu: the profile header, an item list whose clicks go to displayView,
        // and a drawer toggle that refreshes the options menu when the drawer closes.
        setUserProfile();
        binding.listSlidermenu.setLayoutManager(new LinearLayoutManager(this));
        binding.listSlidermenu.setItemAnimator(new DefaultItemAnimator());

        ArrayList<NavDrawerItem> navDrawerItems = Utils.getSideMenuItems();

        adapterNavDrawer = new NavDrawerListAdapter(this, navDrawerItems, new SlideMenuClickListener() {
            @Override
            public void onItemClick(NavDrawerItem navDrawerItem) {
                displayView(navDrawerItem);
            }
        });
        binding.listSlidermenu.setAdapter(adapterNavDrawer);

        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, R.drawable.menu, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        };
        binding.drawerLayout.addDrawerListener(mDrawerToggle);
    }

    /**
     * Used by the contact-admin popup's positive button.
     */
    private void openSideMenu() {
        if (!binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.openDrawer(binding.rv);
        }
    }

    private void closeSideMenu() {
        if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.closeDrawer(binding.rv);
        }
    }

    /**
     * Fills the drawer header. The image is loaded only when a path is set, joined to the image
     * host's base address. Errors are logged, not thrown.
     */
    private void setUserProfile() {
        try {
            User userInfo = controller.getLoggedUser();
            if (userInfo != null) {
                if (!Utils.isNullOrEmpty(userInfo.getUProfileImagePath()))
                    binding.sideMProfileMage.setImageURI("https://images.cabservice.example/originals/" + userInfo.getUProfileImagePath());

                binding.ridername.setText(userInfo.getUName(false));
                binding.tvMobileNumber.setText(Utils.getUserPhoneEmail(userInfo));
            }
        } catch (Exception e) {
            Log.e(TAG, "setUserProfile: " + e.getMessage(), e);
        }
    }

    /**
     * The drawer toggle must receive configuration changes to keep its indicator state in step.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Opens the screen for the tapped menu item id and then closes the drawer; ids not listed only
     * close it.
     */
    @Override
    public void displayView(NavDrawerItem navDrawerItem) {
        if (navDrawerItem != null) {
            switch (navDrawerItem.getId()) {
                case 1: //History
                    startActivity(new Intent(FareActivity.this, TripHistoryActivity.class));
                    break;
                case 2: //Emergency contact
                    startActivity(new Intent(FareActivity.this, EmergencyContactsActivity.class));
                    break;
                case 3: //share
                    Intent intent = new Intent();
                    String shareText = controller.getConstantsValueForKeyEmpty("share_text");
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(intent, "Share"));
                    break;
                case 4: //AboutUS
                    startActivity(new Intent(FareActivity.this, AboutActivity.class));
                    break;
                case 5: //language
                    startActivity(new Intent(FareActivity.this, LanguageSelectionActivity.class));
                    break;
                case 6: //Notification
                    Intent intentNoti = new Intent(FareActivity.this, NotificationActivity.class);
                    intentNoti.putExtra("isFromFare", true);
                    startActivity(intentNoti);
                    break;
                case 7: //Delivery
                    // A static flag keeps the delivery booking screen from opening twice. When the
                    // flag is already set, the method returns without closing the drawer.
                    if (DeliveryBookingActivity.isActivityOpened) {
                        return;
                    }
                    DeliveryBookingActivity.isActivityOpened = true;
                    startActivity(new Intent(FareActivity.this, DeliveryBookingActivity.class));
                    break;
                case 8: //wallet
                    // The wallet entry opens only when the "ewl" check passes; otherwise the tap
                    // just closes the drawer.
                    if (WebService.check("ewl"))
                        startActivity(new Intent(FareActivity.this, WalletActivityNew.class));
                    break;
                case 10: //Legal
                    startActivity(new Intent(FareActivity.this, LegalActivity.class));
                    break;
                case 11:// Fare info
                    Intent fareInfoIntent = new Intent(FareActivity.this, FareInfoActivity.class);
                    fareInfoIntent.putExtra("city_id", controller.getLoggedUser().getCity_id());
                    startActivity(fareInfoIntent);
                    break;
                case 12: //ManageCards
                    startActivity(new Intent(FareActivity.this, PaymentMethodsActivity.class));
                    break;
                case 13:// ReferEarn
                    startActivity(new Intent(FareActivity.this, ReferEarnActivity.class));
                    break;
                case 14:// Favorite Driver
                    startActivity(new Intent(FareActivity.this, FavouriteDriversActivity.class));
                    break;
                case 16:// Recurring Trip
                    startActivity(new Intent(FareActivity.this, PassengersActivity.class).putExtra("isSelectable", false));
                    break;
                case 17: // Chat Us
                    // The chat page URL comes from the "enable_chat" setting, and the page title
                    // is localized.
                    startActivity(new Intent(FareActivity.this, WebPageActivity.class).putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat")).putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us")));
                    break;
                case 18: // App Appearance
                    startActivity(new Intent(FareActivity.this, AppAppearanceActivity.class));
                    break;
                case 19: // Settings
                    startActivity(new Intent(FareActivity.this, AppSettingsActivity.class));
                    break;
                case 20: // App Theme
                    startActivity(new Intent(FareActivity.this, AppThemeActivity.class));
                    break;
                case 21: // Features Control
                    startActivity(new Intent(FareActivity.this, FeaturesControlActivity.class));
                    break;
            }
            binding.drawerLayout.closeDrawer(binding.rv);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //interface methods
    @Override
    public void processTripPaymentNew(String payMode, double userWalletBalance) {
        // Pays the whole fare in one request that records the transaction and the trip update
        // together. The fare is first converted with the trip city's currency rate. A wallet
        // payment stops with a toast when the given balance is below that converted amount.
        User loggedUser = controller.getLoggedUser();
        if (controller == null || loggedUser == null || currentTrip == null) {
            return;
        }

        double amountToPay = Double.parseDouble(currentTrip.getTripPayAmount());
        amountToPay = controller.getPriceAfterCurrencyRateApplied(amountToPay, currentTrip.getCity_id());

        if (payMode.equalsIgnoreCase("Wallet")) {  //check for wallet
            if (userWalletBalance < amountToPay) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r16_s7_nt_engh_wallet"), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        HashMap<String, String> params = new HashMap<>();   //create params for wallet and cash
        params.put("api_key", loggedUser.getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("driver_id", currentTrip.getDriver().getDriver_id());
        params.put("user_id", currentTrip.getUser().getUserId());

        // exc_dt carries the currency context: the user's and trip's cities, gateway currencies,
        // exchange rate and converted amount. It is sent both here and inside updateTrip.
        params.put("d_curr", controller.currencyUnit(currentTrip.getCity_id()));   //currency code not symbol
        params.put("pay_mode", payMode);
        params.put("trans_desc", "Trip Payment");

        JSONObject objExcDt = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("u_pg_currency", controller.currencyPGUnit(loggedUser.getCity_id()));
            obj.put("u_currency", controller.currencyUnit(loggedUser.getCity_id()));
            obj.put("u_city_id", loggedUser.getCity_id());
            obj.put("pg_currency", controller.currencyPGUnit(currentTrip.getCity_id()));
            obj.put("city_id", currentTrip.getCity_id());
            obj.put("currency", controller.currencyUnit(currentTrip.getCity_id()));
            obj.put("exchange_rate", controller.getExchangeRate(currentTrip.getCity_id()));
            obj.put("rider_amt", amountToPay);  //After applying rate
            objExcDt = obj;
        } catch (Exception e) {
            Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
        }

        if (objExcDt != null) {
            params.put("exc_dt", objExcDt.toString());
        }

        params.put("r_curr", controller.currencyUnit(currentTrip.getCity_id()));   //currency code not symbol
        params.put("rider_amt", "" + amountToPay);
        params.put("curr_multiplier", "" + controller.getExchangeRate(currentTrip.getCity_id()));
        // updateTrip carries the JSON trip update built by getUpdateTripPaidParams, which marks
        // the trip paid.
        params.put("updateTrip", getUpdateTripPaidParams(payMode, objExcDt));

        showProgress();
        // On success the popup closes, the trip refreshes, and the driver is notified with the
        // parsed transaction. On failure only the progress indicator is hidden.
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tripapi/updatetripwithtrans?", true, (data, isUpdate, error) -> {
            if (isUpdate) {
                if (tripPaymentView != null) {
                    tripPaymentView.hide();
                }

                NewTransaction transaction = NewTransaction.parseResponseModel(data.toString());
                getTripStatus(true);
                sendPaidNotification(payMode, transaction);
            } else {
                hideProgress();
            }
        });
    }

    /**
     * Builds the trip-paid JSON: pay mode, status "Paid", trip_status "cancel" for cancelled trips
     * and "completed" otherwise, the current GMT date, and the user and driver flags. JSON errors
     * are ignored, and whatever was built so far is returned.
     */
    private String getUpdateTripPaidParams(String payMode, JSONObject objExcDt) {
        User loggedUser = controller.getLoggedUser();

        Driver driver = currentTrip.getDriver();

        JSONObject params = new JSONObject();
        try {
            params.put("trip_id", currentTrip.getTripId());
            params.put("trip_pay_mode", payMode);
            params.put("trip_pay_status", "Paid");
            String tripStatus = currentTrip.getIsCancelled().equalsIgnoreCase("1") ? "cancel" : "completed";
            params.put("trip_status", tripStatus);
            params.put("trip_pay_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
            params.put("is_u_new", loggedUser.getIsNew());
            params.put("is_d_new", driver.getIsNew());
            params.put("is_d_rew", driver.getIs_reward());
            params.put("is_subscribed", driver.getIsSubscribed());
            params.put("d_tp_trip", driver.getTpTrip());

            if (objExcDt != null) {
                params.put("exc_dt", objExcDt.toString());
            }
        } catch (Exception ignored) {
        }

        return params.toString();
    }

    private void updateTripAfterPaymentNew(String payMode, JSONObject objExcDt, NewTransaction newTransaction) {

        User loggedUser = controller.getLoggedUser();

        Driver driver = currentTrip.getDriver();

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("trip_pay_mode", payMode);
        params.put("trip_pay_status", "Paid");

        String tripStatus = currentTrip.getIsCancelled().equalsIgnoreCase("1") ? "cancel" : "completed";
        params.put("trip_status", tripStatus);
        params.put("trip_pay_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());

        params.put("is_u_new", loggedUser.getIsNew());
        params.put("is_d_new", driver.getIsNew());
        params.put("is_d_rew", driver.getIs_reward());
        params.put("is_subscribed", driver.getIsSubscribed());
        params.put("d_tp_trip", driver.getTpTrip());

        if (objExcDt != null) {
            params.put("exc_dt", objExcDt.toString());
        }

        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tripapi/updatetrip?", (data, isUpdate, error) -> {
            if (tripPaymentView != null) {
                tripPaymentView.hide();
            }
            if (isUpdate) {
                getTripStatus(true);
                sendPaidNotification(payMode, newTransaction);
            } else {
                hideProgress();
                Toast.makeText(FareActivity.this, "" + error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Entry point from the payment popup: stores the wallet choice and closes the popup. It then
     * sends cash to the initiated flow, wallet to a direct wallet payment and card to the online
     * gateway; other modes do nothing further.
     */
    @Override
    public void onTripCompleted(String payMode, boolean useWalletBalance) {
        if (!controller.net_connection_check()) {
            return;
        }

        setUseWalletBalance(useWalletBalance);
        tripPaymentView.hide();

        if (payMode.equalsIgnoreCase("Cash")) {   //cash payment is confirmed by driver
            sendCashPaymentInitiated(payMode, useWalletBalance ? "1" : "0");
        } else if (payMode.equalsIgnoreCase("Wallet")) {
            processTripPaymentNew("Wallet", Controller.getInstance().getWalletBalance());
        } else if (payMode.equalsIgnoreCase("Card")) {
            processTripOnlinePayment();
        }
    }

    //===============================

    private void processTripOnlinePayment() {
        // Starts the base class gateway flow for the full fare, unconverted, in the trip's city
        // with the controller's wallet balance and the "Trip" label.
        User loggedUser = controller.getLoggedUser();
        if (controller == null || loggedUser == null || currentTrip == null) {
            return;
        }

        double newTotalFare = Double.parseDouble(currentTrip.getTripPayAmount());
        tripPayment(newTotalFare, currentTrip.getCity_id(), Controller.getInstance().getWalletBalance(), "Trip", currentTrip);
    }

    /**
     * Marks the cash payment as initiated with is_use_wallet "1" or "0". On success the driver
     * gets the "Initiated" push, and the refresh shows the pulsing initiated label.
     */
    private void sendCashPaymentInitiated(String payMode, String useWalletBalance) {
        User loggedUser = controller.getLoggedUser();
        if (controller == null || loggedUser == null || currentTrip == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("trip_pay_status", "Initiated");
        params.put("trip_id", currentTrip.getTripId());
        params.put("trip_pay_mode", payMode);
        params.put("is_use_wallet", useWalletBalance);
        params.put("api_key", loggedUser.getApi_key());

        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tripapi/updatetrip?", (data, isUpdate, error) -> {
            if (isUpdate) {
                if (tripPaymentView != null) {
                    tripPaymentView.hide();
                }
                sendNotificationToDriver("Initiated");
                getTripStatus(true);
            }
        });
    }

    /**
     * Records a card payment after the gateway succeeded, with the gateway response and split
     * flag. When wallet funds were used, the wallet and card parts are sent with is_hybrid "1".
     * Amounts use two decimals in Locale.ENGLISH so the separator is always a dot; for example,
     * 3.5 becomes "3.50".
     */
    private void cardPaymentAfterProcessNew(boolean isWalletAdjusted, double walletPaidAmount, double walletOutstandingBalance, double cardPaidAmount, String response, boolean isSplitPayment) {
        showProgress();
        User loggedUser = controller.getLoggedUser();
        HashMap<String, String> params = new HashMap<>();
        String payMode = "Card";

        double amountToPay = Double.parseDouble(currentTrip.getTripPayAmount());
        double riderAmt = controller.getPriceAfterCurrencyRateApplied(amountToPay, currentTrip.getCity_id());

        if (isWalletAdjusted) {
            params.put("user_wallet_amt", "" + String.format(Locale.ENGLISH, "%.02f", walletPaidAmount));
            params.put("user_card_amt", "" + String.format(Locale.ENGLISH, "%.02f", cardPaidAmount));
            params.put("is_hybrid", "1");
        }

        params.put("api_key", loggedUser.getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("driver_id", currentTrip.getDriver().getDriver_id());
        params.put("user_id", currentTrip.getUser().getUserId());

        params.put("d_curr", controller.currencyUnit(currentTrip.getCity_id()));   //currency code not symbol
        params.put("is_split", !isSplitPayment ? "0" : "1");
        params.put("pay_mode", payMode);
        params.put("trans_desc", "Trip Payment");
        params.put("pay_response", response);

        JSONObject objExcDt = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("u_pg_currency", controller.currencyPGUnit(loggedUser.getCity_id()));
            obj.put("u_currency", controller.currencyUnit(loggedUser.getCity_id()));
            obj.put("u_city_id", loggedUser.getCity_id());
            obj.put("pg_currency", controller.currencyPGUnit(currentTrip.getCity_id()));
            obj.put("city_id", currentTrip.getCity_id());
            obj.put("currency", controller.currencyUnit(currentTrip.getCity_id()));
            obj.put("exchange_rate", controller.getExchangeRate(currentTrip.getCity_id()));
            obj.put("rider_amt", riderAmt);  //After applying rate
            objExcDt = obj;
        } catch (Exception e) {
            Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
        }

        if (objExcDt != null) {
            params.put("exc_dt", objExcDt.toString());
        }

        params.put("r_curr", controller.currencyUnit(currentTrip.getCity_id()));   //currency code not symbol
        params.put("rider_amt", "" + riderAmt);
        params.put("curr_multiplier", "" + controller.getExchangeRate(currentTrip.getCity_id()));
        params.put("updateTrip", getUpdateTripPaidParams(payMode, objExcDt));

        WebService.executeRequest(FareActivity.this, params, "https://apis.cabservice.example/api/v1/tripapi/updatetripwithtrans?", (data, isUpdate, error) -> {
            if (isUpdate) {
                if (tripPaymentView != null) {
                    tripPaymentView.hide();
                }

                NewTransaction transaction = NewTransaction.parseResponseModel(data.toString());

                // After the trip transaction succeeds, any negative wallet balance is settled as a
                // separate transaction before the refresh and the driver push.
                addOutstandingAmountNew(walletOutstandingBalance, response);

                getTripStatus(true);
                sendPaidNotification(payMode, transaction);
            } else {
                hideProgress();
            }
        });
    }

    /**
     * Runs only for a negative outstanding balance. For example, -4.25 becomes total_amt 4.25,
     * with rider_amt converted into the user's city currency and the gateway response attached.
     * Zero or positive balances do nothing.
     */
    private void addOutstandingAmountNew(double walletOutstandingBalance, String payResponse) {
        if (walletOutstandingBalance >= 0) {
            return;
        }

        User user = controller.getLoggedUser();

        Map<String, String> params = new HashMap<>();
        params.put("trans_desc", "Trip Payment");
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        params.put("city_id", user.getCity_id());
        params.put("pay_response", payResponse);

        double totalAmount = walletOutstandingBalance * -1;
        double amount = controller.getPriceAfterCurrencyRateApplied(totalAmount, user.getCity_id());

        params.put("total_amt", "" + totalAmount);
        params.put("rider_amt", "" + amount);
        params.put("curr_multiplier", "" + controller.getExchangeRate(user.getCity_id()));
        params.put("r_curr", "" + controller.currencyUnit(user.getCity_id()));   //currency code not symbol

        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tronsactionapi/addtranswithouttrip", (data, isUpdate, error) -> {
            if (!isUpdate && error == null) {
                Toast.makeText(FareActivity.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Payment base class hook for a successful gateway payment. It forwards the response together
     * with the wallet split values held by the base class.
     */
    @Override
    public void onAppPaymentSuccess(String response, double transAmount, boolean isSplitPayment) {
        cardPaymentAfterProcessNew(isWalletAdjusted(), getWalletAmount(), getWalletOutstandingBalance(), transAmount, response, isSplitPayment);
    }

    /**
     * Shows the gateway error under the payment-failed title.
     */
    @Override
    public void onAppPaymentError(String error) {
        hideProgress();
        showMessage(error, Localizer.getLocalizerString("k_r35_s1_payment_failed"));
    }

    /**
     * A pre-transaction payment shows up on screen only through a trip refresh.
     */
    @Override
    protected void onPreTransPaymentSuccess(String response, double transAmount, PreTrans preTrans) {
        getTripStatus(true);
    }

    private void preTransApi(boolean isUseWalletBalance) {
        User loggedUser = controller.getLoggedUser();
        String cityId = currentTrip.getCity_id();

        boolean isWalletAdjusted = false;
        double newTotalFare = Double.parseDouble(currentTrip.getTripPayAmount());
        double userWalletBalance = Double.parseDouble(loggedUser.getU_wallet());
        double walletAmount = userWalletBalance;
        if (!cityId.equals(loggedUser.getCity_id())) {
            walletAmount = controller.getPriceAfterCurrencyRateAppliedToCityCurrency(walletAmount, cityId);
        }

        if (isUseWalletBalance && walletAmount >= newTotalFare) {
            processTripPaymentNew("Wallet", userWalletBalance);
            return;
        }

        if (walletAmount < 0) {
            isWalletAdjusted = false;
        } else if (walletAmount > 0 && isUseWalletBalance) {
            isWalletAdjusted = true;
            double minCardAmount = Double.parseDouble(controller.getCityMinOnlinePayAmount(cityId));
            double tempFare = newTotalFare - walletAmount;
            if (tempFare < minCardAmount) {
                walletAmount = newTotalFare - minCardAmount;
                tempFare = minCardAmount;
            }
            newTotalFare = tempFare;
        }

        Map<String, String> params = new HashMap<>();
        final String referenceId = RandomStringGenerator.generateRandomString(15);
        params.put("api_key", loggedUser.getApiKey());

        try {
            User loggedUser1 = controller.getLoggedUser();

            JSONObject objParams = new JSONObject();
            String payMode = "Card";

            double amountToPay = Double.parseDouble(currentTrip.getTripPayAmount());
            double riderAmt = controller.getPriceAfterCurrencyRateApplied(amountToPay, currentTrip.getCity_id());

            if (isWalletAdjusted) {
                objParams.put("user_wallet_amt", "" + String.format(Locale.ENGLISH, "%.02f", walletAmount));
                objParams.put("user_card_amt", "" + String.format(Locale.ENGLISH, "%.02f", newTotalFare));
                objParams.put("is_hybrid", "1");
            }

            objParams.put("api_key", loggedUser1.getApiKey());
            objParams.put("trip_id", currentTrip.getTripId());
            objParams.put("driver_id", currentTrip.getDriver().getDriver_id());
            objParams.put("user_id", currentTrip.getUser().getUserId());

            objParams.put("d_curr", controller.currencyUnit(currentTrip.getCity_id()));   //currency code not symbol
            objParams.put("is_split", "0");
            objParams.put("pay_mode", "" + payMode);
            objParams.put("trans_desc", "Trip Payment");

            JSONObject objExcDt = null;
            try {
                JSONObject obj = new JSONObject();
                obj.put("u_pg_currency", controller.currencyPGUnit(loggedUser1.getCity_id()));
                obj.put("u_currency", controller.currencyUnit(loggedUser1.getCity_id()));
                obj.put("u_city_id", loggedUser1.getCity_id());
                obj.put("pg_currency", controller.currencyPGUnit(currentTrip.getCity_id()));
                obj.put("city_id", currentTrip.getCity_id());
                obj.put("currency", controller.currencyUnit(currentTrip.getCity_id()));
                obj.put("exchange_rate", controller.getExchangeRate(currentTrip.getCity_id()));
                obj.put("rider_amt", riderAmt);  //After applying rate
                objExcDt = obj;
            } catch (Exception e) {
                Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
            }

            if (objExcDt != null) {
                objParams.put("exc_dt", objExcDt.toString());
            }

            objParams.put("r_curr", controller.currencyUnit(currentTrip.getCity_id()));   //currency code not symbol
            objParams.put("rider_amt", "" + riderAmt);
            objParams.put("curr_multiplier", "" + controller.getExchangeRate(currentTrip.getCity_id()));

            params.put("trans_json", objParams.toString());

            params.put("updateTrip", getUpdateTripPaidParams(payMode, objExcDt));
        } catch (Exception e) {
            Log.e(TAG, "preTransApi: " + e.getMessage(), e);
        }

        params.put("unqiue_identifier", referenceId);
        params.put("end_point_url", "https://apis.cabservice.example/api/v1/tronsactionapi/addtriptrans");
        params.put("is_trip", "1");

        showProgress();
        double finalNewTotalFare = newTotalFare;
        WebService.executeRequest(FareActivity.this, params, "https://apis.cabservice.example/api/v1/commonapi/addpretrans", (data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate && data != null) {
                try {
                    PreTransResponse preTransResponse = new Gson().fromJson(data.toString(), PreTransResponse.class);
                    if (preTransResponse != null) {
                        if (preTransResponse.getResponse() != null && preTransResponse.getResponse().getPre_trans_id() != null) {
                            preTransPaymentGateway("" + finalNewTotalFare, controller.getLoggedUser().getCity_id(), preTransResponse, referenceId, "Trip");
                        } else {
                            showMessage("" + preTransResponse.getMessage(), "");
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "preTransApi: " + e.getMessage(), e);
                }
            } else {
                Toast.makeText(FareActivity.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //==============Action sheet dialog============

    public static class ActionSheetDialog extends DialogFragment {
        /**
         * Bottom sheet that offers cash, card and wallet for the activity's trip. Each option
         * dismisses the sheet and calls into the owning activity, reading its currentTrip
         * directly. Which options appear depends on the trip city's payment option string: wallet
         * needs the "ewl" check and "wallet", card needs "stripe", and cash needs "cash".
         */
        private final Controller controller;

        public ActionSheetDialog(FareActivity activity) {
            this.activity = activity;
            this.controller = Controller.getInstance();
        }

        private FragActionsheetBinding actionsheetBinding;
        private final FareActivity activity;

        @SuppressLint("SetTextI18n")
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            actionsheetBinding = FragActionsheetBinding.inflate(inflater, container, false);

            // Without a trip or city id, an empty city id is used for the options lookup.
            String city_id = "";
            if (activity.currentTrip != null && activity.currentTrip.getCity_id() != null) {
                city_id = activity.currentTrip.getCity_id();
            }

            handleView(city_id);

            return actionsheetBinding.getRoot();
        }

        public void handleView(String city_id) {
            String paymentOptions = controller.getCityPaymentOptions(city_id);
            if (WebService.check("ewl")) {
                if (paymentOptions.contains("wallet")) {
                    actionsheetBinding.actionWallet.setVisibility(View.VISIBLE);
                } else {
                    actionsheetBinding.actionWallet.setVisibility(View.GONE);
                }
            } else {
                actionsheetBinding.actionWallet.setVisibility(View.GONE);
            }

            if (paymentOptions.contains("stripe")) {
                actionsheetBinding.actionCard.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCard.setVisibility(View.GONE);
            }

            if (paymentOptions.contains("cash")) {
                actionsheetBinding.actionCash.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCash.setVisibility(View.GONE);
            }

            actionsheetBinding.actionCancel.setOnClickListener(v -> dismiss());

            // Cash here goes straight to processTripPaymentNew, not through the initiated flow
            // that onTripCompleted uses.
            actionsheetBinding.actionCash.setOnClickListener(v -> {
                dismiss();
                activity.processTripPaymentNew("Cash", Controller.getInstance().getWalletBalance());
            });

            actionsheetBinding.actionWallet.setOnClickListener(v -> {
                dismiss();
                activity.processTripPaymentNew("Wallet", Controller.getInstance().getWalletBalance());
            });

            // Card always turns on use-wallet-balance before starting the gateway flow.
            actionsheetBinding.actionCard.setOnClickListener(v -> {
                dismiss();
                activity.setUseWalletBalance(true);
                activity.processTripOnlinePayment();
            });

            // A tap on the root view outside the options dismisses the sheet.
            actionsheetBinding.actionMainView.setOnClickListener(v -> dismiss());

            setPayWithDialogLocalizeData();
        }

        private void setPayWithDialogLocalizeData() {
            actionsheetBinding.actionSheetTitle.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));   //Pay With
            actionsheetBinding.actionCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));   //Cash
            actionsheetBinding.actionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));   //Card
            actionsheetBinding.actionWallet.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));   //Wallet
            actionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));   //Cancel
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The frameless translucent style lets the sheet draw over the activity without a
            // dialog frame.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }

}
