/*
 * Backs a list of the rider's trips, turning each TripHistory into a review_list row whose
 * sections are shown or hidden by stops, drop, sharing, trip type, status and whether a driver is
 * attached. Rows arrive page by page through addHistory and are dropped by clear, while
 * setCategories supplies the category list that setTripInstructions matches by category id to
 * decide on pickup instructions and the payment line. Row taps go to one shared listener that
 * opens a details screen, hands recurring trips to the fragment callback, shows an info popup, or
 * in ongoing mode stores the trip as current before opening route navigation. The isFromOnGoing
 * flag, fixed at construction, changes whether amounts are shown, whether assigned trips can be
 * cancelled and where taps lead.
 */
package com.fenlaza.toncab.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.activities.FragmentRouteNavigation;
import com.fenlaza.toncab.activities.TripDetailsActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.AlertPopupLayoutBinding;
import com.fenlaza.toncab.databinding.ReviewListBinding;
import com.fenlaza.toncab.fragments.UpcomingTripsFragment;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CustomRiderAdapter extends BaseAdapter {

    /**
     * Held as the activity rather than a plain Context because it is used to build dialogs, start
     * screens and, in ongoing mode, finish itself after opening navigation.
     */
    private final BaseCompatActivity context;
    /**
     * Starts empty in the constructor and is changed only by addHistory and clear; getCount,
     * getLastOffSet and getHasMore all read its size.
     */
    private final List<TripHistory> tripHistoryList;
    private final Controller controller;
    /**
     * Fetched lazily in getView; the row listener also uses it to inflate the popup, which works
     * because a row must have been built before it can be tapped.
     */
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Remembers the last info popup so a second tap while it is still showing returns early
     * instead of stacking another dialog.
     */
    Dialog dialog;
    boolean isFromOnGoing =false;
    /**
     * Receives contact, cancel and recurring-trip events; only the call button checks it for null,
     * the other listeners call it directly.
     */
    private UpcomingTripsFragment.ClickListenerCallback mCallback;
    public CustomRiderAdapter(BaseCompatActivity context,boolean isFromOnGoing, UpcomingTripsFragment.ClickListenerCallback callback) {
        this.isFromOnGoing=isFromOnGoing;
        this.context = context;
        controller = Controller.getInstance();
        tripHistoryList = new ArrayList<>();
        this.mCallback=callback;
    }

    @Override
    public int getCount() {
        return tripHistoryList.size();
    }

    @Override
    public TripHistory getItem(int location) {
        return tripHistoryList.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change meaning whenever clear or addHistory reshapes
        // the list.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // A recycled row is reused as is; the binding below is then attached to whichever view
        // results.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.review_list, parent, false);
        }
        ReviewListBinding binding;
        if (convertView != null) {
            binding = ReviewListBinding.bind(convertView);
        } else {
            binding = ReviewListBinding.inflate(inflater, parent, false);
        }

        if (imageLoader == null)
            imageLoader = WebService.getImageLoader(context);

        // Recycled rows keep the text of the trip they showed before, so the localized defaults
        // are written first; later steps override rideType and, for recurring requests, the
        // requestCancel label.
        setYourTripsLocalizeData(binding);
        TripHistory tripHistory = tripHistoryList.get(position);


        // lin3 is shown here but the drop check below runs afterwards and sets it again, so it
        // ends visible only when a drop exists: stops present with no drop leaves lin3 hidden.
        if (Utils.isStopsAvailable(tripHistory)) {
            binding.stopsCount.setText(String.format("%s %s",tripHistory.getStopsList().size(), Localizer.getLocalizerString("k_s4_stops")));
            binding.stopsCount.setVisibility(View.VISIBLE);
            binding.lin2.setVisibility(View.VISIBLE);
            binding.lin3.setVisibility(View.VISIBLE);
        } else {
            binding.stopsCount.setVisibility(View.GONE);
            binding.lin2.setVisibility(View.GONE);
        }

        if (Utils.isDropAvailable(tripHistory)){
            binding.lin3.setVisibility(View.VISIBLE);
            binding.lin.setVisibility(View.VISIBLE);
            binding.droplay.setVisibility(View.VISIBLE);
        }else {
            binding.lin3.setVisibility(View.GONE);
            binding.lin.setVisibility(View.GONE);
            binding.droplay.setVisibility(View.GONE);
        }

        // Shared trips ("1") show their seat count; any other value hides the seats block.
        if (tripHistory.getIs_share().equalsIgnoreCase("1")) {
            binding.layoutServiceDetailsIncludeId.tvSeats.setText(String.format("%s",tripHistory.getSeats()));
            binding.layoutServiceDetailsIncludeId.layoutSeats.setVisibility(View.VISIBLE);
        } else {
            binding.layoutServiceDetailsIncludeId.layoutSeats.setVisibility(View.GONE);
        }
        // Category name is the default label, but every branch below overwrites it; for a one-way
        // outstation trip in category Sedan the result is "<trip type text> (<single trip text>) -
        // Sedan".
        binding.layoutServiceDetailsIncludeId.tvTripHistoryServiceName.setText(tripHistory.getCat_name());

        if (tripHistory.getTrip_type().equalsIgnoreCase("outstation")) {
            binding.layoutServiceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s",
                    Utils.getTextForTripType(tripHistory.getTrip_type()),
                    (tripHistory.getIs_oneway().equalsIgnoreCase("1")) ? Localizer.getLocalizerString("k_1_s40_sngl_trp") : Localizer.getLocalizerString("k_1_s40_rnd_trp"),
                    tripHistory.getCat_name()));
        } else if (tripHistory.getTrip_type().equalsIgnoreCase("rental")) {
            binding.layoutServiceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s",
                    Utils.getTextForTripType(tripHistory.getTrip_type()),
                    tripHistory.getPkg_cat_name(),
                    tripHistory.getCat_name()));
        } else {
            if (tripHistory.getIs_share().equalsIgnoreCase("1")) {
                binding.layoutServiceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s - %s",
                        Localizer.getLocalizerString("k_r25_s3_pool_rqst"),
                        tripHistory.getCat_name()));
            } else {
                binding.layoutServiceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s - %s",
                        Utils.getTextForTripType(tripHistory.getTrip_type()),
                        tripHistory.getCat_name()));
            }
        }
        // Cancel is offered for requests, and for assigned trips only in ongoing mode; it is still
        // hidden when the trip matches the one saved in preferences as the current trip.
        if ((tripHistory.getTripStatus().equals("request"))||(tripHistory.getTripStatus().equals("assigned")&&isFromOnGoing)) {

            String tripData = controller.pref.getTripResponce();
            TripHistory oldTrip = ParseJson.getTripDetails(tripData);
            if (oldTrip != null && oldTrip.getTripId() != null && tripHistory.getTripId().equals(oldTrip.getTripId())) {
                binding.requestCancel.setVisibility(View.GONE);
            } else {
                binding.requestCancel.setVisibility(View.VISIBLE);
            }

        } else {
            binding.requestCancel.setVisibility(View.GONE);
        }

        // Also decides layoutTripPayment visibility, which the check at the end of getView reads,
        // so this call must stay before that check.
        setTripInstructions(binding.tvInstructions, binding.tripPayMode, binding.tripPayAmount, binding.layoutTripPayment, tripHistory);

        // Reset on each bind because only the status branch below sets a status-specific color;
        // delivery rows must fall back to the label color.
        binding.rideType.setTextColor(context.getResources().getColor(R.color.label_color_new));


        // Delivery trips ("1") are labelled send or receive by isSend; all other trips show a
        // status text and color derived from trip and payment status.
        if (tripHistory.getIs_delivery() != null && tripHistory.getIs_delivery().equals("1") && tripHistory.isSend()) {
            binding.rideType.setText(Localizer.getLocalizerString("k_r5_s10_send"));
        } else if (tripHistory.getIs_delivery() != null && tripHistory.getIs_delivery().equals("1") && !tripHistory.isSend()) {
            binding.rideType.setText(Localizer.getLocalizerString("k_r6_s10_receive"));
        } else {
            binding.rideType.setText(Utils.getTextForStatus(tripHistory.getTripStatus(), tripHistory.getTripPayStatus()));
            binding.rideType.setTextColor(Utils.getTextColorForStatus(tripHistory.getTripStatus(), context));
        }

        binding.pickupLocation.setText(Utils.getFromLocationText(tripHistory));
        binding.dropLocation.setText(Utils.getToLocationText(tripHistory));

        binding.tripStatus.setVisibility(View.GONE);
        String dateText;
        // A round outstation trip with an end date shows "start \n<to> end"; if building that text
        // throws, the row falls back to the start date alone.
        try {
            if (tripHistory.getTrip_type().equalsIgnoreCase("outstation") && tripHistory.getIs_oneway().equalsIgnoreCase("0") && tripHistory.getTripEndDate() != null)
                dateText = String.format("%s \n%s %s", Utils.convertServerDateToAppLocalDate(tripHistory.getTripDate()), Localizer.getLocalizerString("to"), Utils.convertServerDateToAppLocalDate(tripHistory.getTripEndDate()));
            else
                dateText = Utils.convertServerDateToAppLocalDate(tripHistory.getTripDate());
        } catch (Exception e) {
            dateText = Utils.convertServerDateToAppLocalDate(tripHistory.getTripDate());
        }
        binding.timestamp.setText(dateText);

        // Amounts are written only outside ongoing mode; a null or blank amount clears the field
        // instead of leaving a recycled row's value.
        if (!isFromOnGoing) {
            String payAmount = tripHistory.getTripPayAmount();
            if (payAmount != null && !Utils.isNullOrEmpty(payAmount.trim())) {
                binding.amount.setText(controller.formatAmmountWithCurrencyUnit(Float.parseFloat(payAmount.trim()), tripHistory.getCity_id()));
            } else {
                binding.amount.setText("");
            }
        }

        // Row and button listeners are shared across all rows and recover their trip from the view
        // tag set here.
        binding.revi.setTag(tripHistory);
        binding.revi.setOnClickListener(onClickListener);

        binding.requestCancel.setTag(tripHistory);
        // A recurring trip still in request state turns the cancel button into a ride-details
        // button routed to the row listener, which sends it to onViewRecurringTrip.
        if (tripHistory.getTripStatus().equalsIgnoreCase("request") && tripHistory.getTrip_type().equalsIgnoreCase("recurring")) {
            binding.requestCancel.setText(Localizer.getLocalizerString("k_99_s4_ride_det"));
            binding.requestCancel.setOnClickListener(onClickListener);
        } else {
            binding.requestCancel.setOnClickListener(onCancelClickListenr);
        }
        // Set Driver Details
        Driver driverdetails = tripHistory.getDriver();
        // Membership is tested with String.contains on the comma-joined text, so any status that
        // appears inside it, such as "begin", counts as upcoming.
        String upcomingStatuses = "assigned,arrive,begin,accept";
        if (upcomingStatuses.contains(tripHistory.getTripStatus())) {
            if (driverdetails != null) {
                binding.layoutDriver.setVisibility(View.VISIBLE);
                binding.callMe.setVisibility(View.VISIBLE);
                binding.name.setText(driverdetails.getD_name(false));

                // Driver photo is loaded from a fixed image host joined with the driver's stored
                // image path.
                binding.icon.setImageURI("https://images.ridehub.example/originals/" + driverdetails.getD_profile_image_path());
                binding.callMe.setTag(tripHistory);
                // The click reads the trip back from the tag, so the listener needs no reference
                // to this row's position.
                binding.callMe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TripHistory tripModel = (TripHistory) v.getTag();
                        if (mCallback != null) {
                            mCallback.onContactDriver(tripModel);
                        }
                    }
                });
            } else {
                binding.layoutDriver.setVisibility(View.GONE);
            }
        } else {
            binding.layoutDriver.setVisibility(View.GONE);
        }

        // The divider and trip-details block hide only when both the driver section and the
        // payment section are gone; either one visible keeps them shown.
        if ((binding.layoutDriver.getVisibility() == View.GONE) && (binding.layoutTripPayment.getVisibility() == View.GONE)) {
            binding.view1.setVisibility(View.GONE);
            binding.layoutTripDetails.setVisibility(View.GONE);
        } else {
            binding.view1.setVisibility(View.VISIBLE);
            binding.layoutTripDetails.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * A null list is ignored and keeps the current categories; otherwise the reference is replaced
     * and rows are rebound so instructions and payment lines reflect it.
     */
    public void setCategories(List<CategoryActor> categoryList) {
        if (categoryList != null) {
            this.catList = categoryList;
            notifyDataSetChanged();
        }
    }

    List<CategoryActor> catList = new ArrayList<>();

    /**
     * Category lookup runs only for trips with a driver and takes the first category whose id
     * matches; with no match the instructions and whole payment layout are hidden.
     */
    private void setTripInstructions(TextView tvInstructions, TextView trip_pay_mode, TextView trip_pay_amount, View layoutTripPayment, TripHistory tripHistory) {

        CategoryActor category = null;
        if (catList != null && tripHistory != null && tripHistory.getDriver() != null) {
            for (CategoryActor categoryActors : catList) {
                if (categoryActors.getCategory_id().equals(tripHistory.getCategory_id())) {
                    category = categoryActors;
                    break;
                }
            }
        }

        if (category != null) {
            layoutTripPayment.setVisibility(View.VISIBLE);
            if (tripHistory.getTripStatus().equalsIgnoreCase("accept") ||
                    tripHistory.getTripStatus().equalsIgnoreCase("arrive")) {

                // Instructions are offered only in accept or arrive state, when
                // Utils.isTextContains holds for the pickup location or pickup notes, and the
                // category has airport instructions.
                if (Utils.isTextContains(tripHistory.getTripFromLoc()) || Utils.isTextContains(tripHistory.getPickup_notes())) {

                    if (category.getAirport_instructions() != null) {
                        tvInstructions.setVisibility(View.VISIBLE);
                        // The tag carries the instruction text to the click handler, which renders
                        // it as HTML in a non-cancelable dialog closed only by its OK button.
                        tvInstructions.setTag(category.getAirport_instructions());
                        tvInstructions.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null) {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                    alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_1_23_pckup_ins"));
                                    alertDialogBuilder.setMessage(Html.fromHtml("" + view.getTag()));
                                    alertDialogBuilder.setCancelable(false);
                                    alertDialogBuilder.setInverseBackgroundForced(false);
                                    alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    //Showing the alert dialog
                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                }
                            }
                        });
                    } else {
                        tvInstructions.setTag(null);
                        tvInstructions.setVisibility(View.GONE);
                    }
                } else {
                    tvInstructions.setTag(null);
                    tvInstructions.setVisibility(View.GONE);
                }

            } else {
                tvInstructions.setTag(null);
                tvInstructions.setVisibility(View.GONE);
            }

            // Unlike the driver section, this list includes request, so a matched category can
            // show pay mode and fare before a driver is assigned.
            String upcomingStatuses = "request,assigned,arrive,begin,accept";

            if (upcomingStatuses.contains(tripHistory.getTripStatus())) {

                // Pay mode needs a non-blank value that is not the literal text "null" and a
                // category whose show_paymode is "1".
                if (tripHistory.getTripPayMode() != null && !tripHistory.getTripPayMode().trim().isEmpty() &&
                        !tripHistory.getTripPayMode().trim().equalsIgnoreCase("null") && category.getShow_paymode().equalsIgnoreCase("1")) {
                    trip_pay_mode.setVisibility(View.VISIBLE);
                    trip_pay_mode.setText(String.format("%s %s", Localizer.getLocalizerString("k_1_s8_pay_via"), tripHistory.getTripPayMode()));
                } else {
                    trip_pay_mode.setVisibility(View.GONE);
                }

                // Fare also rejects "0", so an amount of "0" hides the line even when show_fare is
                // "1".
                if (tripHistory.getTripPayAmount() != null && !tripHistory.getTripPayAmount().trim().isEmpty() &&
                        !tripHistory.getTripPayAmount().trim().equalsIgnoreCase("null") && !tripHistory.getTripPayAmount().trim().equalsIgnoreCase("0") && category.getShow_fare().equalsIgnoreCase("1")) {
                    trip_pay_amount.setVisibility(View.VISIBLE);
                    trip_pay_amount.setText(String.format("%s %s", Localizer.getLocalizerString("k_1_s8_est"), controller.formatAmmountWithCurrencyUnit(tripHistory.getTripPayAmount(), tripHistory.getCity_id())));
                } else {
                    trip_pay_amount.setVisibility(View.GONE);
                }

            } else {
                // Statuses outside the list, such as finished trips, hide the whole payment
                // layout.
                layoutTripPayment.setVisibility(View.GONE);

            }

        } else {
            tvInstructions.setTag(null);
            tvInstructions.setVisibility(View.GONE);
            layoutTripPayment.setVisibility(View.GONE);

        }
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @SuppressLint("SetTextI18n")
        @Override
        public void onClick(View view) {
            // Tag is the row's trip, set in getView on the row and, for recurring requests, on the
            // cancel button.
            TripHistory tripHistory = (TripHistory) view.getTag();
            if (tripHistory != null) {
                // request is compared case-sensitively and assigned case-insensitively; delivery
                // trips in these states go to delivery details first.
                if (tripHistory.getTripStatus().equals("request") || tripHistory.getTripStatus().equalsIgnoreCase("assigned")) {
                    if (tripHistory.getIs_delivery().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, DeliveryDetailsActivity.class);
                        intent.putExtra("tripHistory", tripHistory);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (tripHistory.getTripStatus().equalsIgnoreCase("request") && tripHistory.getTrip_type().equalsIgnoreCase("recurring")) {
                        mCallback.onViewRecurringTrip(tripHistory);
                    } else {
                        // Guard against stacking popups when the same or another row is tapped
                        // while one is open.
                        if (dialog != null && dialog.isShowing()) return;
                        dialog = new Dialog(context);
                        if (dialog.getWindow() != null) {
                            AlertPopupLayoutBinding alertPopupLayoutBinding = AlertPopupLayoutBinding.inflate(inflater);
                            dialog.setContentView(alertPopupLayoutBinding.getRoot());
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            Window window = dialog.getWindow();
                            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            window.setGravity(Gravity.CENTER);
                            alertPopupLayoutBinding.noBtn.setVisibility(View.GONE);
                            // Only the yes button is shown; its text is OK and the message depends
                            // on whether a driver is already assigned.
                            if (tripHistory.getTripStatus().equalsIgnoreCase("assigned")) {
                                alertPopupLayoutBinding.tvMessage.setText(Localizer.getLocalizerString("k_r21_s10_drvr_asignd_trp_wl_strt"));
                            } else {
                                alertPopupLayoutBinding.tvMessage.setText(Localizer.getLocalizerString("k_r21_s10_drvr_asign_shrtly"));
                            }
                            alertPopupLayoutBinding.yesBtn.setText(Localizer.getLocalizerString("k_18_s4_Ok"));
                            alertPopupLayoutBinding.yesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }  else {

                    // Outside ongoing mode every other status opens a details screen: delivery
                    // details for deliveries, trip details otherwise with isFromReview set to
                    // false.
                    if (!isFromOnGoing) {
                        if (tripHistory.getIs_delivery().equalsIgnoreCase("1")) {
                            Intent intent = new Intent(context, DeliveryDetailsActivity.class);
                            intent.putExtra("tripHistory", tripHistory);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, TripDetailsActivity.class);
                            intent.putExtra("tripId", tripHistory.getTripId());
                            intent.putExtra("isFromReview", false);
                            intent.putExtra("tripHistory", tripHistory);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {

                        // In ongoing mode the tapped trip is compared with the trip saved in
                        // preferences; matching ids show an already-in-trip toast and nothing
                        // else.
                        String tripData = controller.pref.getTripResponce();
                        TripHistory oldTrip = ParseJson.getTripDetails(tripData);

                        if (oldTrip != null && oldTrip.getTripId() != null && oldTrip.getTripId().equalsIgnoreCase(tripHistory.getTripId())) {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_46_s4_already_in_trip"), Toast.LENGTH_SHORT).show();
                        } else {

                            if (tripHistory.getIs_delivery().equalsIgnoreCase("1")) {
                                Intent intent = new Intent(context, DeliveryDetailsActivity.class);
                                intent.putExtra("tripHistory", tripHistory);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {

                                // Trip state is written to Controller and preferences before
                                // navigation starts so the navigation screen can read it; the
                                // current activity is then finished, with any exception from
                                // finish ignored.
                                Gson gson = new Gson();
                                controller.setCurrentTrip(tripHistory);
                                controller.createReferenceForTripChat(tripHistory);
                                controller.pref.setTripResponce(gson.toJson(tripHistory));
                                controller.pref.setTripStatus(tripHistory.getTripStatus());
                                controller.pref.setTripId(tripHistory.getTripId());
                                controller.setAccepted(true);

                                Intent i = new Intent(context, FragmentRouteNavigation.class);
                                context.startActivity(i);
                                try {
                                    context.finish();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            }

        }
    };

    /**
     * Cancel taps forward the tagged trip to onCancelTrip without confirmation here.
     */
    private final View.OnClickListener onCancelClickListenr = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            TripHistory tripHistory = (TripHistory) view.getTag();
            mCallback.onCancelTrip(tripHistory);
        }
    };

    /**
     * Writes the default localized labels that getView may later override for a given trip.
     */
    private void setYourTripsLocalizeData(ReviewListBinding binding) {
        binding.callMe.setText(Localizer.getLocalizerString("s_2_s10_call_me"));
        binding.rideType.setText(Localizer.getLocalizerString("k_r1_s10_ride"));
        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
        binding.requestCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));

    }

    /**
     * The offset for the next page is the number of rows already loaded, e.g. 20 rows loaded asks
     * for rows from 20.
     */
    public int getLastOffSet() {
        return tripHistoryList.size();
    }

    /**
     * Fixed page size of 10, which getHasMore uses to detect a short last page.
     */
    public int getDataLimit() {
        return 10;
    }

    public void clear() {
        // Rows are notified after clearing so the list view drops its old rows at once.
        tripHistoryList.clear();
        notifyDataSetChanged();
    }

    public void addHistory(List<TripHistory> listHistory) {
        // New rows are appended after the loaded ones, keeping getLastOffSet in step with the next
        // page to request.
        tripHistoryList.addAll(listHistory);
        notifyDataSetChanged();
    }

    /**
     * Returns true while every page loaded so far was full, i.e. the row count is a non-zero
     * multiple of the page size: true with 10 or 20 rows, false with 0, 7 or 17.
     */
    public boolean getHasMore() {
        return getCount() > 0 && getCount() % getDataLimit() == 0;
    }

}
