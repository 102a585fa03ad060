/*
 * Holds one trip record, with prices, flags, coordinates and ids all kept as strings, plus nested
 * User, Driver, RecurringTrip and receiver objects that Gson maps from the keys named in
 * @SerializedName. Many getters clean up blank values: a null, empty or literal "null" value
 * becomes a default such as "0", "" or null, so callers get a value they can parse or test. A list
 * of stops feeds a derived list of active stops, which setStopsList rebuilds at once and
 * getListOfActiveStops rebuilds on demand. The getters for type, share and delivery flags feed the
 * checks isNormalTrip and isNormalWithoutSharingTrip, and the status getter feeds isTripCancel.
 */
package com.fenlaza.toncab.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenlaza.toncab.modules.recurringModule.model.RecurringTrip;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TripHistory extends BaseModel {
    /**
     * Stops in their given order. A stop can count as active only when its id matches its place in
     * this list, so index 0 must carry id "Stop_1", index 1 "Stop_2", and so on.
     */
    private List<BookingStopLocation> stopsList;
    private String m_trip_id;
    private String is_share;
    private String trip_id;
    private String trip_date;
    private String trip_end_date;
    private String driver_id;
    private String user_id;
    private String trip_from_loc;
    private String trip_to_loc;
    private String trip_distance;
    private String trip_fare;
    private String trip_wait_time;
    private String trip_pickup_time;
    private String trip_drop_time;
    private String trip_reason;
    private String trip_validity;
    private String trip_feedback;
    private String trip_status;
    private String trip_rating;
    private String rec_rating;
    private String rec_feedback;
    private String trip_scheduled_pick_lat;
    private String trip_scheduled_pick_lng;
    private String trip_actual_pick_lat;
    private String trip_actual_pick_lng;
    private String trip_scheduled_drop_lat;
    private String trip_scheduled_drop_lng;
    private String trip_actual_drop_lat;
    private String trip_actual_drop_lng;
    private String trip_searched_addr;
    private String trip_search_result_addr;
    private String trip_pay_mode;
    private String trip_pay_amount;
    private String trip_currency;
    private String trip_pay_date;
    private String trip_pay_status;
    private String trip_driver_commision;
    private String trip_created;
    private String trip_modified;
    private String promo_id;
    private String trip_promo_code;
    private String trip_promo_amt;
    private String trip_base_fare;
    private String category_id;
    private String city_id;
    private String cat_name;
    private String stops;
    private String trip_total_time;
    /**
     * Gson fills this from the "User" key. It stays null when the key is absent.
     */
    @SerializedName("User")
    private User user = null;
    @SerializedName("RecurringTrip")
    private RecurringTrip recurringTrip = null;
    @SerializedName("Driver")
    private Driver driver = null;
    private String tax_amt;
    private String tax_amt_r;
    private String is_cancelled;
    private String trip_dunit;
    private String er_meter;
    private String sr_meter;
    private String toll_charges;
    private String trip_tip;
    private String is_oneway;
    private String trip_type;
    private String seats;
    private String wait_duration;
    private String pickup_notes;
    private String otp;
    private String actual_from_loc;
    private String actual_to_loc;
    private String is_delivery;
    private String pkg_cat_id;
    /**
     * tm_arr, tm_acc and extra_charges are public, so other code can read or write them without
     * going through the getters below.
     */
    public String tm_arr;
    public String tm_acc;
    public ExtraChargesModel extra_charges;
    private String is_ride_later;
    private String recurring_trip_id;
    private String trip_members;
    private String trip_customer_details;
    private String trip_add_details;
    private String toll_json;
    private String pkg_cat_name;
    @Expose
    @SerializedName("is_prepaid")
    private String isPrepaid;
    @Expose
    @SerializedName("Image")
    private List<Image> image = null;
    private String receiver_id;
    @Expose
    @SerializedName("Receiver")
    private User receiver = null;
    @Expose
    @SerializedName("delivery_notes")
    private String deliveryNotes;
    @Expose
    @SerializedName("delivery_order")
    private String deliveryOrder;
    /**
     * Package-private flag, false by default, that nothing in this class sets except setSend.
     */
    boolean isSend;
    /**
     * chng_dest_fee, is_chng_dest and is_driver_busy start at "0". An object created here with no
     * other input therefore reads as having no fee, no destination change and a driver who is not
     * busy.
     */
    private String chng_dest_fee = "0";
    private String is_chng_dest = "0";
    private String is_driver_busy = "0";
    /**
     * Cache of the stops that pass the filter in updateActiveStops. It starts empty, and in this
     * class only updateActiveStops replaces it, always with a new list.
     */
    private List<BookingStopLocation> activeStopsList = new ArrayList<>();

    public List<BookingStopLocation> getStopsList() {
        return stopsList;
    }

    public void setStopsList(List<BookingStopLocation> stopsList) {
        this.stopsList = stopsList;
        // Rebuilds the cache at once so that getActiveStop, which reads the cache without
        // refreshing it, sees the new stops. Passing null leaves an empty cache.
        updateActiveStops();
    }

    public String getStops() {
        return stops;
    }

    public void setStops(String stops) {
        this.stops = stops;
    }

    /**
     * The cached list is reused only when its size equals the full list's size, which holds when
     * every stop is active. Example: with 3 stops of which 2 are active, 2 ≠ 3, so each call
     * rebuilds the list and logs. If stopsList was filled without the setter, as by a
     * deserializer, the cache is still empty and the first call builds it. A null stopsList gives
     * an empty list.
     */
    public List<BookingStopLocation> getListOfActiveStops() {
        if (stopsList != null && activeStopsList.size() == stopsList.size()) {
            return activeStopsList;
        }

        updateActiveStops();

        // Logs at error level under the tag "BaseHomeActivity" on every rebuild, not only when
        // something failed.
        Log.e("BaseHomeActivity", "activeStopsList.size(): " + activeStopsList.size());

        return activeStopsList;
    }

    /**
     * Walks the cached active stops in order and returns the first one whose id equals one of
     * "Stop_1" to "Stop_n", where n is the full list's size, ignoring case. Every cached entry
     * already matched its own position when it was built, so in practice this returns the first
     * cached stop, or null when the cache is empty. Example: stops Stop_1 "done", Stop_2 "active",
     * Stop_3 "request" give the cache [Stop_2, Stop_3], and this returns Stop_2. The cache is not
     * refreshed here, so call setStopsList or getListOfActiveStops first.
     */
    public BookingStopLocation getActiveStop() {
        BookingStopLocation minIdData = null;
        for (int i = 0; i < activeStopsList.size(); i++) {
            BookingStopLocation data = activeStopsList.get(i);
            for (int j = 0; j < stopsList.size(); j++) {
                // The break leaves only the inner loop. The check below then returns the match.
                if (("Stop_" + (j + 1)).equalsIgnoreCase(data.getId())) {
                    minIdData = data;
                    break;
                }
            }
            if (minIdData != null) {
                return minIdData;
            }
        }
        return minIdData;
    }

    /**
     * Keeps the stop at index i only when its id equals "Stop_" + (i + 1), ignoring case, and its
     * status is "active" or "request", also ignoring case. Example: index 0 with id "stop_1" and
     * status "REQUEST" is kept. Index 1 with id "Stop_3" is dropped because its position doesn't
     * match, whatever its status. The result goes into a fresh list, so a list returned earlier by
     * getListOfActiveStops is not changed in place.
     */
    private void updateActiveStops() {
        List<BookingStopLocation> listStops = new ArrayList<>();
        if (stopsList != null) {
            for (int i = 0; i < stopsList.size(); i++) {
                BookingStopLocation stop = stopsList.get(i);
                if (("Stop_" + (i + 1)).equalsIgnoreCase(stop.getId()) && ("active".equalsIgnoreCase(stop.getStatus()) || "request".equalsIgnoreCase(stop.getStatus()))) {
                    listStops.add(stop);
                }
            }
        }
        activeStopsList = listStops;
    }

    public String getM_trip_id() {
        return m_trip_id;
    }

    public void setM_trip_id(String m_trip_id) {
        this.m_trip_id = m_trip_id;
    }

    public String getIs_share() {
        // Only null is replaced with "0" here. An empty string or "null" is returned unchanged,
        // unlike most getters in this class.
        if (is_share == null) {
            return "0";
        }
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getTrip_tip() {
        // A null value, an empty value or the word "null" in any case gives "0", so the result is
        // always a number-like string. getToll_charges, getTaxAmount, getTaxAmountR,
        // getTrip_promo_amt, getCategory_id, getIs_ride_later and getIsPrepaid follow the same
        // rule.
        if (trip_tip != null && !trip_tip.equalsIgnoreCase("") && !trip_tip.equalsIgnoreCase("null")) {
            return trip_tip;
        } else {
            return "0";
        }
    }

    public void setTrip_tip(String trip_tip) {
        this.trip_tip = trip_tip;
    }

    public String getToll_charges() {
        if (toll_charges != null && !toll_charges.equalsIgnoreCase("") && !toll_charges.equalsIgnoreCase("null")) {
            return toll_charges;
        } else {
            return "0";
        }
    }

    public void setToll_charges(String toll_charges) {
        this.toll_charges = toll_charges;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getWait_duration() {
        return wait_duration;
    }

    public void setWait_duration(String wait_duration) {
        this.wait_duration = wait_duration;
    }

    public String getPickup_notes() {
        // The checks use the trimmed text, but the value returned is the original, untrimmed one.
        // A blank value gives null. The "null" check here is case-sensitive.
        if (pickup_notes != null && !pickup_notes.trim().isEmpty() && !pickup_notes.trim().equals("null")) {
            return pickup_notes;
        } else {
            return null;
        }
    }

    public void setPickup_notes(String pickup_notes) {
        this.pickup_notes = pickup_notes;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public String getIs_delivery() {
        // Same trimmed checks as getPickup_notes, but a missing value gives "0" instead of null.
        // isNormalWithoutSharingTrip can therefore compare the result against "0" without a null
        // check.
        if (is_delivery != null && !is_delivery.trim().isEmpty() && !is_delivery.trim().equals("null")) {
            return is_delivery;
        } else {
            return "0";
        }
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    public String getActual_to_loc() {
        return actual_to_loc;
    }

    public void setActual_to_loc(String actual_to_loc) {
        this.actual_to_loc = actual_to_loc;
    }

    /**
     * Unlike getActual_to_loc, which returns the raw field, this gives null for an empty value or
     * "null" in any case.
     */
    public String getActual_to_locNull() {
        if (actual_to_loc != null && !actual_to_loc.isEmpty() && !actual_to_loc.equalsIgnoreCase("null")) {
            return actual_to_loc;
        }
        return null;
    }

    public String getActual_from_loc() {
        return actual_from_loc;
    }

    public void setActual_from_loc(String actual_from_loc) {
        this.actual_from_loc = actual_from_loc;
    }

    /**
     * These four actual-pickup and actual-drop accessors use the same fields as
     * getTripActualPickLat and its siblings further down. A value set through either name is read
     * back through both.
     */
    public String getActual_pickup_lat() {
        return trip_actual_pick_lat;
    }

    public void setActual_pickup_lat(String actual_pickup_lat) {
        this.trip_actual_pick_lat = actual_pickup_lat;
    }

    public String getActual_pickup_lng() {
        return trip_actual_pick_lng;
    }

    public void setActual_pickup_lng(String actual_pickup_lng) {
        this.trip_actual_pick_lng = actual_pickup_lng;
    }

    public String getActual_drop_lat() {
        return trip_actual_drop_lat;
    }

    public void setActual_drop_lat(String actual_drop_lat) {
        this.trip_actual_drop_lat = actual_drop_lat;
    }

    public String getActual_drop_lng() {
        return trip_actual_drop_lng;
    }

    public void setActual_drop_lng(String actual_drop_lng) {
        this.trip_actual_drop_lng = actual_drop_lng;
    }

    public String getTaxAmount() {
        if (tax_amt != null && !tax_amt.isEmpty() && !tax_amt.equalsIgnoreCase("null")) {
            return tax_amt;
        }

        return "0";
    }

    public void setTaxAmount(String taxAmount) {
        this.tax_amt = taxAmount;
    }

    public String getTaxAmountR() {
        // No setter for tax_amt_r exists in this class, so the value comes only from input that
        // fills the field directly.
        if (tax_amt_r != null && !tax_amt_r.isEmpty() && !tax_amt_r.equalsIgnoreCase("null")) {
            return tax_amt_r;
        }
        return "0";
    }

    public String getTrip_promo_amt() {
        // getTripPromoAmt further down returns the same field raw, which can be null. Use this
        // getter when the caller needs a number-like string.
        if (trip_promo_amt != null && !trip_promo_amt.isEmpty() && !trip_promo_amt.equalsIgnoreCase("null")) {
            return trip_promo_amt;
        }
        return "0";
    }

    public void setTrip_promo_amt(String trip_promo_amt) {
        this.trip_promo_amt = trip_promo_amt;
    }

    public String getTripId() {
        return trip_id;
    }

    public void setTripId(String tripId) {
        this.trip_id = tripId;
    }

    public String getTripDate() {
        return trip_date;
    }

    public void setTripDate(String tripDate) {
        this.trip_date = tripDate;
    }

    public String getTripEndDate() {
        // An end date that is null, empty or "null" in any case comes back as null. Callers can
        // then test for a missing end date with a single null check.
        if (trip_end_date != null && !trip_end_date.isEmpty() && !trip_end_date.equalsIgnoreCase("null")) {
            return trip_end_date;
        }
        return null;
    }

    public void setTripEndDate(String trip_end_date) {
        this.trip_end_date = trip_end_date;
    }


    public String getDriverId() {
        return driver_id;
    }

    public void setDriverId(String driverId) {
        this.driver_id = driverId;
    }

    public String getCategory_id() {
        if (category_id != null && !category_id.equalsIgnoreCase("null") && !category_id.isEmpty()) {
            return category_id;
        }
        return "0";
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public String getTripFromLoc() {
        return trip_from_loc;
    }

    public void setTripFromLoc(String tripFromLoc) {
        this.trip_from_loc = tripFromLoc;
    }

    public String getTripToLoc() {
        return trip_to_loc;
    }

    public void setTripToLoc(String tripToLoc) {
        this.trip_to_loc = tripToLoc;
    }

    public String getTripToLocNull() {
        // Returns null whenever Utils.isNullOrEmpty accepts the value, and otherwise returns the
        // raw text.
        if (Utils.isNullOrEmpty(trip_to_loc)) {
            return null;
        }

        return trip_to_loc;
    }

    public String getTripDistance() {
        return trip_distance;
    }

    public void setTripDistance(String tripDistance) {
        this.trip_distance = tripDistance;
    }

    public String getTripFare() {
        return trip_fare;
    }

    public void setTripFare(String tripFare) {
        this.trip_fare = tripFare;
    }

    public String getTripWaitTime() {
        return trip_wait_time;
    }

    public void setTripWaitTime(String tripWaitTime) {
        this.trip_wait_time = tripWaitTime;
    }

    public String getTripPickupTime() {
        return trip_pickup_time;
    }

    public void setTripPickupTime(String tripPickupTime) {
        this.trip_pickup_time = tripPickupTime;
    }

    public String getTripDropTime() {
        return trip_drop_time;
    }

    public void setTripDropTime(String tripDropTime) {
        this.trip_drop_time = tripDropTime;
    }

    public String getTripReason() {
        return trip_reason;
    }

    public void setTripReason(String tripReason) {
        this.trip_reason = tripReason;
    }

    public String getTripValidity() {
        return trip_validity;
    }

    public void setTripValidity(String tripValidity) {
        this.trip_validity = tripValidity;
    }

    public String getTripFeedback() {
        return trip_feedback;
    }

    public void setTripFeedback(String tripFeedback) {
        this.trip_feedback = tripFeedback;
    }

    public String getTripStatus() {
        // isTripCancel relies on this getter. A value that Utils.isNullOrEmpty rejects comes back
        // as null.
        if (Utils.isNullOrEmpty(trip_status)) {
            return null;
        }

        return trip_status;
    }

    public void setTripStatus(String tripStatus) {
        this.trip_status = tripStatus;
    }

    public String getTripRating() {
        return trip_rating;
    }

    public void setTripRating(String tripRating) {
        this.trip_rating = tripRating;
    }

    public String getRec_rating() {
        return rec_rating;
    }

    public void setRec_rating(String rec_rating) {
        this.rec_rating = rec_rating;
    }

    public String getRec_feedback() {
        return rec_feedback;
    }

    public void setRec_feedback(String rec_feedback) {
        this.rec_feedback = rec_feedback;
    }

    public String getTripScheduledPickLat() {
        return trip_scheduled_pick_lat;
    }

    public void setTripScheduledPickLat(String tripScheduledPickLat) {
        this.trip_scheduled_pick_lat = tripScheduledPickLat;
    }

    public String getTripScheduledPickLng() {
        return trip_scheduled_pick_lng;
    }

    public void setTripScheduledPickLng(String tripScheduledPickLng) {
        this.trip_scheduled_pick_lng = tripScheduledPickLng;
    }

    public String getTripActualPickLat() {
        return trip_actual_pick_lat;
    }

    public void setTripActualPickLat(String tripActualPickLat) {
        this.trip_actual_pick_lat = tripActualPickLat;
    }

    public String getTripActualPickLng() {
        return trip_actual_pick_lng;
    }

    public void setTripActualPickLng(String tripActualPickLng) {
        this.trip_actual_pick_lng = tripActualPickLng;
    }

    public String getTripScheduledDropLat() {
        return trip_scheduled_drop_lat;
    }

    public void setTripScheduledDropLat(String tripScheduledDropLat) {
        this.trip_scheduled_drop_lat = tripScheduledDropLat;
    }

    public String getTripScheduledDropLng() {
        return trip_scheduled_drop_lng;
    }

    public void setTripScheduledDropLng(String tripScheduledDropLng) {
        this.trip_scheduled_drop_lng = tripScheduledDropLng;
    }

    public String getTripActualDropLat() {
        return trip_actual_drop_lat;
    }

    public void setTripActualDropLat(String tripActualDropLat) {
        this.trip_actual_drop_lat = tripActualDropLat;
    }

    public String getTripActualDropLng() {
        return trip_actual_drop_lng;
    }

    public void setTripActualDropLng(String tripActualDropLng) {
        this.trip_actual_drop_lng = tripActualDropLng;
    }

    public String getTripSearchedAddr() {
        return trip_searched_addr;
    }

    public void setTripSearchedAddr(String tripSearchedAddr) {
        this.trip_searched_addr = tripSearchedAddr;
    }

    public String getTripSearchResultAddr() {
        return trip_search_result_addr;
    }

    public void setTripSearchResultAddr(String tripSearchResultAddr) {
        this.trip_search_result_addr = tripSearchResultAddr;
    }

    public String getTripPayMode() {
        return trip_pay_mode;
    }

    public void setTripPayMode(String tripPayMode) {
        this.trip_pay_mode = tripPayMode;
    }

    public String getTripPayAmount() {
        return trip_pay_amount;
    }

    public void setTripPayAmount(String tripPayAmount) {
        this.trip_pay_amount = tripPayAmount;
    }

    public String getTripBaseFare() {
        return trip_base_fare;
    }

    public void setTripBaseFare(String tripBaseFare) {
        this.trip_base_fare = tripBaseFare;
    }

    public String getTripCurrency() {
        return trip_currency;
    }

    public void setTripCurrency(String tripCurrency) {
        this.trip_currency = tripCurrency;
    }

    public String getTripPayDate() {
        return trip_pay_date;
    }

    public void setTripPayDate(String tripPayDate) {
        this.trip_pay_date = tripPayDate;
    }

    public String getTripPayStatus() {
        // Both comparisons are case-sensitive, and a missing status gives "" instead of "0".
        if (trip_pay_status != null && !trip_pay_status.equals("") && !trip_pay_status.equals("null")) {
            return trip_pay_status;
        }
        return "";
    }

    public void setTripPayStatus(String tripPayStatus) {
        this.trip_pay_status = tripPayStatus;
    }

    public String getTripDriverCommision() {
        return trip_driver_commision;
    }

    public void setTripDriverCommision(String tripDriverCommision) {
        this.trip_driver_commision = tripDriverCommision;
    }

    public String getTripCreated() {
        return trip_created;
    }

    public void setTripCreated(String tripCreated) {
        this.trip_created = tripCreated;
    }

    public String getTripModified() {
        return trip_modified;
    }

    public String getPromoId() {
        return promo_id;
    }

    public String getTripPromoCode() {
        return trip_promo_code;
    }

    public String getTripPromoAmt() {
        return trip_promo_amt;
    }

    public Driver getDriver() {
        return driver;
    }

    public RecurringTrip getRecurringTrip() {
        return recurringTrip;
    }

    public User getUser() {
        return user;
    }

    public boolean isTripCancel() {
        // True only for the exact, case-sensitive statuses "p_cancel_pickup", "p_cancel_drop" or
        // "cancel". A null status gives false, because equals returns false for a null argument.
        return "p_cancel_pickup".equals(getTripStatus()) || "p_cancel_drop".equals(getTripStatus()) || "cancel".equals(getTripStatus());
    }

    public String getCity_id() {
        return city_id;
    }

    public String getTrip_dunit() {
        return trip_dunit;
    }

    public String getTripTotalTime() {
        // A missing total time gives "0". getTripTotalTimeNull below runs the same checks but
        // gives null, so callers can choose between a zero and an absent value.
        if (trip_total_time != null && !trip_total_time.equals("") && !trip_total_time.equals("null")) {
            return trip_total_time;
        }
        return "0";
    }

    public void setTripTotalTime(String trip_total_time) {
        this.trip_total_time = trip_total_time;
    }

    public String getTripTotalTimeNull() {
        if (trip_total_time != null && !trip_total_time.equals("") && !trip_total_time.equals("null")) {
            return trip_total_time;
        }
        return null;
    }

    public String getIsCancelled() {
        // The checks are case-sensitive, and a missing value gives "0".
        if (is_cancelled != null && !is_cancelled.equals("") && !is_cancelled.equals("null")) {
            return is_cancelled;
        }
        return "0";
    }

    public String getIs_oneway() {
        // Only null and "null" in any case are replaced with "". An empty string passes through,
        // so a missing value always reads as "".
        if (is_oneway != null && !is_oneway.equalsIgnoreCase("null")) {
            return is_oneway;
        }
        return "";
    }

    public String getTrip_type() {
        // Never returns null. This lets isNormalTrip and isNormalWithoutSharingTrip call
        // equalsIgnoreCase on the result directly.
        if (trip_type != null && !trip_type.equalsIgnoreCase("null")) {
            return trip_type;
        }
        return "";
    }

    public String getPkg_cat_id() {
        return pkg_cat_id;
    }

    public String getPkg_cat_name() {
        // Never returns null. A missing value or "null" in any case gives "", while any other
        // text, including an empty string, is returned as is.
        if (pkg_cat_name != null && !pkg_cat_name.equalsIgnoreCase("null")) {
            return pkg_cat_name;
        }
        return "";
    }

    public void setPkg_cat_name(String pkg_cat_name) {
        this.pkg_cat_name = pkg_cat_name;
    }

    public String getTm_arr() {
        return tm_arr;
    }

    public String getTm_acc() {
        return tm_acc;
    }

    public ExtraChargesModel getExtraCharges() {
        return extra_charges;
    }

    public String getIs_ride_later() {
        if (is_ride_later != null && !is_ride_later.isEmpty() && !is_ride_later.equalsIgnoreCase("null")) {
            return is_ride_later;
        }
        return "0";
    }


    public String getRecurring_trip_id() {
        // A recurring trip id that is null, empty or "null" in any case comes back as null rather
        // than "0". The null means the trip has no recurring link.
        if (recurring_trip_id != null && !recurring_trip_id.isEmpty() && !recurring_trip_id.equalsIgnoreCase("null")) {
            return recurring_trip_id;
        }
        return null;
    }

    public String getTrip_members() {
        return trip_members;
    }

    public String getTrip_customer_details() {
        return trip_customer_details;
    }

    public String getTrip_add_details() {
        return trip_add_details;
    }

    public String getDeliveryOrder() {
        return deliveryOrder;
    }

    public String getIsPrepaid() {
        if (isPrepaid != null && !isPrepaid.isEmpty() && !isPrepaid.equalsIgnoreCase("null")) {
            return isPrepaid;
        }

        return "0";
    }

    public String getReceiverId() {
        // A missing receiver id gives "", not null.
        if (receiver_id != null && !receiver_id.isEmpty() && !receiver_id.equalsIgnoreCase("null")) {
            return receiver_id;
        }

        return "";
    }

    public List<Image> getImage() {
        return image;
    }

    public String getPaidBy() {
        // An is_prepaid value of exactly "1" gives the localized "sender" label. Any other value,
        // including the "0" default, gives the "receiver" label. Both labels come from Localizer
        // by key.
        if (getIsPrepaid().equals("1")) {
            return Localizer.getLocalizerString("k_r11_s9_sender");
        }
        return Localizer.getLocalizerString("k_r12_s9_receiver");
    }

    public User getReceiver() {
        return receiver;
    }

    public String getDeliveryNotes() {
        // Notes that are null, empty or "null" in any case come back as "", so the result is never
        // null.
        if (deliveryNotes != null && !deliveryNotes.isEmpty() && !deliveryNotes.equalsIgnoreCase("null")) {
            return deliveryNotes;
        }

        return "";
    }

    public String getChng_dest_fee() {
        // A fee that is null, empty or "null" in any case gives "0", so the result is always a
        // number-like string.
        if (chng_dest_fee != null && !chng_dest_fee.equalsIgnoreCase("") && !chng_dest_fee.equalsIgnoreCase("null")) {
            return chng_dest_fee;
        } else {
            return "0";
        }
    }

    public String getIs_chng_dest() {
        if (is_chng_dest != null && !is_chng_dest.equalsIgnoreCase("") && !is_chng_dest.equalsIgnoreCase("nul")) {
            return is_chng_dest;
        } else {
            return "0";
        }
    }


    public boolean getIsChangeDest() {
        // Returns true only when the stored value equals "1", ignoring case. Null, empty or any
        // other value gives false.
        if (is_chng_dest != null && !is_chng_dest.equalsIgnoreCase("") && !is_chng_dest.equalsIgnoreCase("nul")) {
            return is_chng_dest.equalsIgnoreCase("1");
        } else {
            return false;
        }
    }

    //isNormalTrip
    public boolean isNormalTrip() {
        // True unless the trip type is "rental", "outstation" or "delivery", ignoring case. A
        // missing type counts as normal, because getTrip_type gives "". Example: trip_type
        // "Rental" gives false, and null gives true.
        return !getTrip_type().equalsIgnoreCase("rental") && !getTrip_type().equalsIgnoreCase("outstation") && !getTrip_type().equalsIgnoreCase("delivery");
    }

    public boolean isNormalWithoutSharingTrip() {
        // Adds two checks to the isNormalTrip test: is_share and is_delivery must both read "0". A
        // null share or delivery flag becomes "0" through its getter and so passes. Example:
        // is_share "1" with trip_type "city" gives false.
        return getIs_share().equalsIgnoreCase("0")
                && getIs_delivery().equalsIgnoreCase("0")
                && !getTrip_type().equalsIgnoreCase("rental")
                && !getTrip_type().equalsIgnoreCase("outstation")
                && !getTrip_type().equalsIgnoreCase("delivery");
    }

    public boolean isDriverBusy() {
        // A value that is null, empty or "nul" is written back into the field as "0". Only an
        // exact "1", ignoring case, then counts as busy.
        if (is_driver_busy == null || is_driver_busy.equalsIgnoreCase("") || is_driver_busy.equalsIgnoreCase("nul")) {
            is_driver_busy = "0";
        }
        return is_driver_busy.equalsIgnoreCase("1");
    }

    public void setIsDriverBusy(String driverBusy) {
        // The value is stored as given. The next call to isDriverBusy replaces a null or empty
        // value with "0".
        this.is_driver_busy = driverBusy;
    }
}
