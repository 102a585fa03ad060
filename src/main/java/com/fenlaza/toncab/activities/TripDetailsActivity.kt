/*
 * Shows one trip's fare, driver, timing, stops and payment mode, starting from a TripHistory
 * passed in the launching Intent. When a trip id is also passed and a user is logged in, it
 * fetches a fresh copy from the server and replaces the Intent copy with it. onCreate reads the
 * extras, starts that fetch, renders once from the Intent copy and builds the stop list.
 * showTripDetails is the single renderer and runs again when the fetched trip arrives. Each render
 * also starts a transaction lookup, whose progress is held in transaction and isLoadingTransaction
 * and shown by setTransactionTypeTextAndState.
 */
package com.fenlaza.toncab.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.VolleyError
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.fenlaza.toncab.R
import com.fenlaza.toncab.adapters.StopsListAdapter
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityTripDetailsBinding
import com.fenlaza.toncab.databinding.SomeoneElseDialogViewBinding
import com.fenlaza.toncab.fragments.TripDetailsDialog
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.model.BookingStopLocation
import com.fenlaza.toncab.model.TripHistory
import com.fenlaza.toncab.modules.recurringModule.PassengersActivity
import com.fenlaza.toncab.modules.walletNewModule.model.NewTransaction
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.ParseJson
import com.fenlaza.toncab.utils.Utils

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * showProgress and hideProgress are not defined in this class and are called unqualified, and
 * onLocationChanged is an override, so all three come from BaseActivity or its supertypes.
 */
class TripDetailsActivity : BaseActivity() {

    var mapFragment: SupportMapFragment? = null

    private lateinit var stopsListAdapter: StopsListAdapter
    /**
     * Tag for every Log.e call in this screen; it takes TripDetailsDialog's simple name, so this
     * activity's log lines carry that name.
     */
    val TAG = TripDetailsDialog::class.java.simpleName
    /**
     * Starts as true, but onCreate always overwrites it with the Intent extra, whose default is
     * false; showTripDetails uses it to choose between the id-details block and the trip-date row.
     */
    private var isFromReview = true
    /**
     * First transaction returned for the trip; once it is non-null, getTransactionForTrip returns
     * early and never sends another request.
     */
    var transaction: NewTransaction? = null
    /**
     * True only while the transaction request is in flight; it blocks a second request and makes
     * the pay-mode area show the progress bar instead of text.
     */
    var isLoadingTransaction = false
    /**
     * Trip being shown; it starts as the Intent copy and is replaced only by a fetched trip that
     * parsed with a non-null tripId.
     */
    var tripHistory: TripHistory? = null
    private var tripId: String? = null

    private lateinit var binding : ActivityTripDetailsBinding
    /**
     * Shared Controller instance, used for the logged-in user and for all currency and distance
     * formatting.
     */
    private lateinit var controller : Controller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTripDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        controller = Controller.getInstance()

        // Missing extras give false and null; a null tripId skips the server fetch entirely.
        isFromReview = (intent.getBooleanExtra("isFromReview", false))
        tripId = (intent.getStringExtra("tripId"))
        tripHistory = (intent.getSerializableExtra("tripHistory") as TripHistory?)

        // The fetch is asynchronous, so it can only update the screen later through
        // showTripDetails; the synchronous render below always uses the Intent copy first.
        if (tripId != null) {
            if (controller.loggedUser != null) {
                // Only exceptions raised while the request is being set up land here; failures in
                // the response are handled inside its callback.
                try {
                    getTripByID(tripId!!)
                } catch (e: Exception) {
                    Log.e(TAG, "onCreate: "+e.message, e )
                }
            }
        }

        binding.close.setOnClickListener(View.OnClickListener { v: View? -> finish() })
        // Renders the Intent copy; showTripDetails does nothing when tripHistory is null.
        try {
            showTripDetails()
        } catch (e: Exception) {
            Log.e(TAG, "onCreate: "+e.message, e )
        }

        // Stop order is pickup, then the trip's intermediate stops, then drop when one exists;
        // pickup and drop are built with zero coordinates and only their text and Stop_ label come
        // from the trip.
        val stops: MutableList<BookingStopLocation> =
            ArrayList()
        stops.add(
            BookingStopLocation(
                0.0,
                0.0,
                Utils.getFromLocationText(tripHistory),
                "",
                "Stop_0"
            )
        )

        // Reads the Intent copy; the list built here is not rebuilt when getTripByID later
        // replaces tripHistory.
        val tempStops = tripHistory!!.stopsList
        stops.addAll(
            tempStops)
        // Drop continues the numbering: with 2 intermediate stops, pickup is Stop_0 and drop is
        // Stop_3.
        if (Utils.isDropAvailable(tripHistory)) stops.add(
            BookingStopLocation(
                0.0,
                0.0,
                Utils.getToLocationText(tripHistory),
                "",
                "Stop_" + (tempStops.size + 1)
            )
        )
        stopsListAdapter = StopsListAdapter(
            this,
            stops,
            tripHistory
        )
        binding.recyclerStops.setHasFixedSize(true)
        // canScrollVertically always returns false, so the stop list never scrolls vertically by
        // itself.
        binding.recyclerStops.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recyclerStops.adapter = stopsListAdapter
        binding.recyclerStops.visibility = View.VISIBLE


    }

    /**
     * Sends the trip id with the user's api key and id, showing progress until the callback runs;
     * on success it swaps in the parsed trip and renders again.
     */
    private fun getTripByID(tripId: String) {
        val loggedUser = controller.loggedUser
        val params = java.util.HashMap<String, String>()
        params["api_key"] = loggedUser.apiKey
        params["user_id"] = loggedUser.userId
        params["trip_id"] = tripId
        showProgress()
        WebService.executeRequest(
            this, params, "https://api.rides.example/api/v1/tripapi/getusertrips?"
        ) { data: Any?, isUpdate: Boolean?, error: VolleyError? ->
            hideProgress()
            // A failed request gives isUpdate false, so nothing changes and the current trip stays
            // on screen.
            if (isUpdate!!) {
                try {
                    val responseString = "$data"
                    val tempTrip = ParseJson.getTripDetails(responseString)
                    // A parsed trip without a tripId counts as no result and leaves the current
                    // trip in place.
                    if (tempTrip != null && tempTrip.tripId != null) {
                        tripHistory = tempTrip
                        // This second render calls getTransactionForTrip again, which returns
                        // early if a transaction is already loaded or loading.
                        showTripDetails()
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(TAG,"onApiResponseListener: "+e.message,e)
                }
            }
        }
    }

    /**
     * Three display states: no trip shows "--"; no transaction while loading shows only the
     * spinner; any other case shows the pay-mode text.
     */
    private fun setTransactionTypeTextAndState() {
        if (null == tripHistory) {
            binding.pbPayMode.visibility = View.GONE
            binding.tvPayMode.visibility = View.VISIBLE
            binding.tvPayMode.text = "--"
            return
        }
        // The text is set before visibility is chosen, so it is filled even when transaction is
        // null and the spinner is hiding it.
        binding.tvPayMode.text = Utils.getTextForTripPayMode(transaction)
        binding.tvPayModeLbl.text = Localizer.getLocalizerString("k_1_s8_pay_mode")

        if (transaction == null) {
            if (isLoadingTransaction) {
                binding.pbPayMode.visibility = View.VISIBLE
                binding.tvPayMode.visibility = View.GONE
            } else {
                binding.pbPayMode.visibility = View.GONE
                binding.tvPayMode.visibility = View.VISIBLE
            }
        } else {
            binding.pbPayMode.visibility = View.GONE
            binding.tvPayMode.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every render; the guard lets at most one request run at a time and reuses a loaded
     * transaction. A failed or empty response leaves transaction null and the flag false, so the
     * next render asks again.
     */
    private fun getTransactionForTrip(tripId: String) {
        if (transaction != null || isLoadingTransaction) {
            setTransactionTypeTextAndState()
            return
        }
        val params = java.util.HashMap<String, String>()
        val user = controller.loggedUser
        params["trip_id"] = tripId
        // Only one record is requested, and only the first element of the result is ever used.
        params["limit"] = "1"

        params["user_id"] = user.user_id
        params["api_key"] = user.apiKey
        // The flag is set before the state update, so the spinner appears at once.
        isLoadingTransaction = true
        setTransactionTypeTextAndState()
        WebService.executeRequest(
            this,
            params,
            "https://api.rides.example/api/v1/tronsactionapi/gettransactions"
        ) { data: Any?, isUpdate: Boolean?, error: VolleyError? ->
            isLoadingTransaction = false
            // Starts empty, so a failed request falls through to the same state update as an empty
            // result.
            var transactiLists: List<NewTransaction?> = ArrayList<NewTransaction?>()
            if (isUpdate!!) {
                val responseString = "$data"
                transactiLists = NewTransaction.parseResponseModelList(
                    responseString,
                    NewTransaction::class.java
                )
            }
            // The list type allows null elements; if the first one is null, transaction stays null
            // and the text shows without the spinner.
            if (transactiLists.isNotEmpty()) {
                transaction = transactiLists[0]
            }
            setTransactionTypeTextAndState()
        }
    }

    /**
     * Does nothing when tripHistory is null; otherwise fills every view from it. An exception
     * partway through stops the rest, and the try blocks in onCreate and getTripByID log it.
     */
    private fun showTripDetails() {
        if (tripHistory != null) {
            val tripId = tripHistory!!.tripId
            // Starts the pay-mode lookup for this trip, subject to its guard.
            getTransactionForTrip(tripId)
            binding.tvEarnedText.text = Localizer.getLocalizerString("k_27_s40_u_paid")
            binding.tvEarnedAmt.text = controller.formatAmmountWithCurrencyUnit(tripHistory!!.tripPayAmount, tripHistory!!.city_id)
            // Also resets the pickup and drop labels, which are overwritten further down with
            // times when those are available.
            setLocalizeStrings()
            binding.tripid.text = tripHistory!!.tripId
            // The lambda reads the tripHistory property when tapped, so it uses whichever trip is
            // current at that moment.
            binding.passengerDetails.setOnClickListener(View.OnClickListener {
                showPassengerDetails(
                    tripHistory
                )
            })
            // The button is hidden only when both the customer-details string and the member list
            // are null.
            if (tripHistory!!.trip_customer_details == null && tripHistory!!.trip_members == null) {
                binding.passengerDetails.visibility = View.GONE
            } else {
                binding.passengerDetails.visibility = View.VISIBLE
                binding.passengerDetails.text =
                    Localizer.getLocalizerString("k_s3_passenger_details")
            }
            binding.tripStatus.text = Utils.getTextForStatus(
                tripHistory!!.tripStatus,
                tripHistory!!.tripPayStatus
            )
            binding.tripStatus.setTextColor(
                Utils.getTextColorForStatus(
                    tripHistory!!.tripStatus,
                    this
                )
            )
            // Distance is hidden for a cancelled status or when isCancelled is "1"; nothing in
            // this method makes it visible again.
            if (Utils.isTripCancelled(tripHistory!!.tripStatus) || "1".equals(
                    tripHistory!!.isCancelled,
                    ignoreCase = true
                )
            ) {
                binding.distance.visibility = View.GONE
                binding.disLine.visibility = View.GONE
            }
            try {
                if (tripHistory!!.taxAmountR.toDouble() > 0.0) {
                    binding.layoutTax.visibility = View.VISIBLE
                    binding.taxAmount1.text = controller
                        .formatAmmountWithCurrencyUnit(
                            tripHistory!!.taxAmountR,
                            tripHistory!!.city_id
                        )
                } else {
                    binding.taxAmount1.text = controller
                        .formatAmmountWithCurrencyUnit("0", tripHistory!!.city_id)
                }
            } catch (e: java.lang.Exception) {
                binding.taxAmount1.text = controller
                    .formatAmmountWithCurrencyUnit("0", tripHistory!!.city_id)
            }

            // Both branches hide lin and droplay, so these rows are hidden whatever
            // isDropAvailable returns.
            if (Utils.isDropAvailable(tripHistory)) {
                binding.lin.visibility = View.GONE
                binding.droplay.visibility = View.GONE
            } else {
                binding.lin.visibility = View.GONE
                binding.droplay.visibility = View.GONE
            }

            // Visibility depends on WebService.check("eat"); INVISIBLE keeps the row's space in
            // the layout, unlike GONE.
            binding.layoutToll.visibility =
                if (WebService.check("eat")) View.VISIBLE else View.INVISIBLE

            // toFloat throws on a non-numeric tip, which ends the render at this point.
            val tipAmount =
                tripHistory!!.trip_tip.toFloat()
            binding.tip.text = controller.formatAmmountWithCurrencyUnit(tipAmount, tripHistory!!.city_id)
            binding.tollLabel.text = Localizer.getLocalizerString("k_4_s11_toll_chrg")
            binding.toll.text = controller.formatAmmountWithCurrencyUnit(tripHistory!!.toll_charges, tripHistory!!.city_id)


            // Seats are shown only for shared trips, where is_share is "1" in any case.
            if ("1".equals(tripHistory!!.is_share, ignoreCase = true)) {
                binding.layoutDerviceDetailsIncludeId.tvSeats.text = java.lang.String.format(
                    "%s",
                    tripHistory!!.seats
                )
                binding.layoutDerviceDetailsIncludeId.layoutSeats.visibility = View.VISIBLE
            } else {
                binding.layoutDerviceDetailsIncludeId.layoutSeats.visibility = View.GONE
            }

            // The category name is the default, then replaced by type-specific formats. Outstation
            // shows "type (single or round) - category", rental shows "type (package) - category",
            // and other non-shared trips show "type - category". Shared trips show "pool label -
            // category". Outstation and rental are checked first, so a shared outstation trip uses
            // the outstation format.
            binding.layoutDerviceDetailsIncludeId.tvTripHistoryServiceName.text =
                tripHistory!!.cat_name
            if ("outstation".equals(tripHistory!!.trip_type, ignoreCase = true)) {
                binding.layoutDerviceDetailsIncludeId.tvTripHistoryServiceName.text = java.lang.String.format(
                        "%s (%s) - %s",
                        Utils.getTextForTripType(tripHistory!!.trip_type),
                        if ("1".equals(tripHistory!!.is_oneway, ignoreCase = true)) Localizer.getLocalizerString(
                            "k_1_s40_sngl_trp"
                        ) else Localizer.getLocalizerString("k_1_s40_rnd_trp"),
                        tripHistory!!.cat_name
                    )
            } else if ("rental".equals(tripHistory!!.trip_type, ignoreCase = true)) {
                binding.layoutDerviceDetailsIncludeId.tvTripHistoryServiceName.text = java.lang.String.format(
                        "%s (%s) - %s",
                        Utils.getTextForTripType(tripHistory!!.trip_type),
                        tripHistory!!.pkg_cat_name,
                        tripHistory!!.cat_name
                    )
            } else if (!"1".equals(tripHistory!!.is_share, ignoreCase = true)) {
                binding.layoutDerviceDetailsIncludeId.tvTripHistoryServiceName.text = java.lang.String.format(
                        "%s - %s",
                        Utils.getTextForTripType(tripHistory!!.trip_type),
                        tripHistory!!.cat_name
                    )
            } else {
                binding.layoutDerviceDetailsIncludeId.tvTripHistoryServiceName.text = java.lang.String.format(
                        "%s - %s",
                        Localizer.getLocalizerString("k_r25_s3_pool_rqst"),
                        tripHistory!!.cat_name
                    )
            }

            val waitCharges: String?
            val waitDuration =
                tripHistory!!.wait_duration
            // With no extraCharges, the wait charge is treated as "0".
            waitCharges = if (tripHistory!!.extraCharges != null) {
                tripHistory!!.extraCharges.waitCharges
            } else {
                "0"
            }
            // Empty, null or the text "null" count as no waiting time and show "--/" plus zero in
            // the city's currency. Example: duration "5" with charge "2" shows 5, the plural
            // minutes label, "/" and the formatted 2. "1" uses the singular label, "0" shows "--/"
            // with the charge, and non-numeric text throws in toInt.
            if (waitDuration != null && waitDuration != "" &&
                !waitDuration.equals("null", ignoreCase = true)
            ) {
                if (waitDuration.toInt() != 0) {
                    binding.tvWaitingTime.text = String.format(
                        Locale.getDefault(),
                        "%d%s/%s", waitDuration.toInt(), if (waitDuration.toInt() > 1)
                            Localizer.getLocalizerString("k_17_s4_mins") else
                            Localizer.getLocalizerString("k_17_s4_min"), controller
                            .formatAmmountWithCurrencyUnit(waitCharges, tripHistory!!.city_id)
                    )
                } else {
                    binding.tvWaitingTime.text = String.format(
                        Locale.getDefault(),
                        "--/%s",
                        controller.formatAmmountWithCurrencyUnit(waitCharges, tripHistory!!.city_id)
                    )
                }
            } else {
                binding.tvWaitingTime.text = String.format(
                    Locale.getDefault(),
                    "--/%s",
                    controller.formatAmmountWithCurrencyUnit("0", tripHistory!!.city_id)
                )
            }

            // From review, the trip id sits in its own block and the car name stands alone;
            // otherwise the trip number is appended to the car name and the date row is shown.
            if (isFromReview) {
                binding.layoutTripDate.visibility = View.GONE
                binding.idDetails.visibility = View.VISIBLE
                binding.carName.text = tripHistory!!.cat_name
            } else {
                binding.idDetails.visibility = View.GONE
                binding.layoutTripDate.visibility = View.VISIBLE
                binding.carName.text = String.format(
                    "%s (%s #%s)", tripHistory!!.cat_name,
                    Localizer.getLocalizerString("k_8_s11_trip"), tripHistory!!.tripId
                )
            }

            // When driver is null, the driver views keep whatever they held before, including
            // values from an earlier render.
            if (tripHistory!!.driver != null) {
                binding.driverid.text = tripHistory!!.driver.driver_id
                val ratings: Float
                if (tripHistory!!.driver.d_rating == null) {
                    binding.userAverageRating.visibility = View.GONE
                } else {
                    ratings = tripHistory!!.driver.d_rating.toFloat()
                    binding.ratingBar1.rating = ratings
                    // Example: a rating of 4.25 shows as 4.2 under DecimalFormat's default
                    // half-even rounding; a rating of 0 hides this text.
                    binding.userAverageRating.text =
                        DecimalFormat("##.#").format(ratings.toDouble())
                    binding.userAverageRating.visibility =
                        if (ratings == 0f) View.GONE else View.VISIBLE
                }
                binding.userName.text = tripHistory!!.driver.getD_name(false)
                binding.driverProfile.setImageURI(
                    ("https://images.rides.example/originals/" +
                            tripHistory!!.driver.d_profile_image_path)
                )
            }

            // Only a round-trip outstation trip with an end date shows a range, "start", a line
            // break, then "to end"; every other case, and any exception during conversion, shows
            // just the start date.
            var dateText: String
            try {
                dateText =
                    if ("outstation".equals(tripHistory!!.trip_type, ignoreCase = true)) {
                        if ("0".equals(tripHistory!!.is_oneway, ignoreCase = true)) {
                            // two way return

                            if (tripHistory!!.tripEndDate != null) {

                                // if end date
                                String.format(
                                    "%s \n%s %s",
                                    Utils.convertServerDateToAppLocalDate(tripHistory!!.tripDate),
                                    Localizer.getLocalizerString("to"),
                                    Utils.convertServerDateToAppLocalDate(tripHistory!!.tripEndDate)
                                )
                            } else {
                                Utils.convertServerDateToAppLocalDateOnly(tripHistory!!.tripDate)
                            }
                        } else {
                            // one way return
                            Utils.convertServerDateToAppLocalDateOnly(tripHistory!!.tripDate)
                        }
                    } else {
                        Utils.convertServerDateToAppLocalDateOnly(tripHistory!!.tripDate)
                    }
            } catch (e: java.lang.Exception) {
                dateText = Utils.convertServerDateToAppLocalDateOnly(tripHistory!!.tripDate)
            }

            binding.detaildate.text = dateText
            binding.distance.text = controller.formatDistanceWithUnit(tripHistory!!.tripDistance, tripHistory!!.city_id)

            // With a promo code, shows the code followed by its formatted amount; without one,
            // shows only a formatted zero.
            if (!Utils.isNullOrEmpty(tripHistory!!.tripPromoCode)) {
                binding.promoAmount.text = String.format(
                    "%s %s",
                    tripHistory!!.tripPromoCode,
                    controller.formatAmmountWithCurrencyUnit(tripHistory!!.trip_promo_amt, tripHistory!!.city_id)
                )
            } else {
                binding.promoAmount.text = controller.formatAmmountWithCurrencyUnit("0", tripHistory!!.city_id)
            }

            val tripPayAmount =
                tripHistory!!.tripPayAmount.toDouble()

            binding.totalAmount.text = controller.formatAmmountWithCurrencyUnit(tripPayAmount.toString(), tripHistory!!.city_id)

            binding.detailpickup1.text = Utils.getFromLocationText(tripHistory)
            binding.detaildrop1.text = Utils.getToLocationText(tripHistory)
            // The time is added only when the local-time conversion is non-null and the month-day
            // form is not "nul"; otherwise the label from setLocalizeStrings stays.
            if (Utils.convertServerDateToAppLocalTime(tripHistory!!.tripPickupTime) != null &&
                !Utils.convertServerDateToAppLocalTimeWithMD(tripHistory!!.tripPickupTime)
                    .equals("nul", true)
            ) {
                binding.msaTvPickup.text = Localizer.getLocalizerString("k_20_s4_pick") +
                        " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory!!.tripPickupTime)
            } else {
                binding.msaTvPickup.text = Localizer.getLocalizerString("k_20_s4_pick")
            }
            // Same rule for the drop time as for pickup above.
            if (Utils.convertServerDateToAppLocalTime(tripHistory!!.tripDropTime) != null &&
                !Utils.convertServerDateToAppLocalTimeWithMD(tripHistory!!.tripDropTime)
                    .equals("nul", true)
            ) {
                binding.msaTvDrop.text =  Localizer.getLocalizerString("k_10_s8_drop") +
                        " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory!!.tripDropTime)
            } else {
                binding.msaTvDrop.text = Localizer.getLocalizerString("k_10_s8_drop")
            }

            //Settellement Info Details
            val tvPayAmount =
                tripPayAmount.toString()
            binding.tvPayAmountLabel.text = Localizer.getLocalizerString("k_1_s8_amount_paid")
            binding.tvPayAmount.text = controller
                .formatAmmountWithCurrencyUnit(tvPayAmount, tripHistory!!.city_id)
            // The payable layout is always hidden and the fare-info block always shown on this
            // screen.
            binding.payableLayout.visibility = View.GONE
            binding.oldFareInfo.visibility = View.VISIBLE
            // The trip is stored in the view's tag, so a tap sends the trip from this render; a
            // later render refreshes the tag.
            binding.ivFareDetails.tag = tripHistory
            binding.ivFareDetails.setOnClickListener { view: View ->
                val tripHistory = view.tag as TripHistory
                val intent =
                    Intent(
                        this, FareDetailsActivity::class.java
                    )
                intent.putExtra("tripHistory", tripHistory)
                // NEW_TASK is added to the Intent before FareDetailsActivity starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    /**
     * Recurring trips open PassengersActivity with the member list; other trips show a cancelable
     * dialog filled from trip_customer_details read as a JSON object.
     */
    private fun showPassengerDetails(tripModel: TripHistory?) {
        if (tripModel != null) {
            if (tripModel.trip_type.equals("recurring", true)) {
                showPassengersPage(tripModel);
            } else {
                val dialogPassengerDetails = Dialog(this@TripDetailsActivity)
                dialogPassengerDetails.setCancelable(true)
                val elseDialogBinding = SomeoneElseDialogViewBinding.inflate(layoutInflater)
                dialogPassengerDetails.setContentView(elseDialogBinding.root)

                elseDialogBinding.passengerTitle.text =
                    Localizer.getLocalizerString("k_s3_passenger_details")

                val details = tripModel.trip_customer_details
                // Malformed JSON is only printed; the dialog still opens, with name and phone left
                // as the layout's defaults.
                try {
                    val jsonObject = JSONObject(details)
                    // Each key is optional, so one field can be filled while the other is not.
                    if (jsonObject.has("p_name")) {
                        elseDialogBinding.passengerName.text = jsonObject.getString("p_name")
                    }
                    if (jsonObject.has("p_phone")) {
                        elseDialogBinding.passengerMobile.text = jsonObject.getString("p_phone")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                elseDialogBinding.passengerNameTv.text =
                    Localizer.getLocalizerString("k_s3_passenger_name")
                elseDialogBinding.passengerMobileTv.text =
                    Localizer.getLocalizerString("k_s3_passenger_phone")

                elseDialogBinding.closeButton.setOnClickListener { dialogPassengerDetails.dismiss() }
                // Dials whatever text the mobile field holds; the dialer opens only if some app
                // can handle ACTION_DIAL, otherwise the tap does nothing.
                elseDialogBinding.ivCall.setOnClickListener {
                    val callIntent = Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:${elseDialogBinding.passengerMobile.text}")
                    }
                    if (callIntent.resolveActivity(packageManager) != null) {
                        startActivity(callIntent)
                    }
                }
                dialogPassengerDetails.show()
            }
        }
    }

    /**
     * Passes trip_members unchanged, with viewPassengers set to true.
     */
    fun showPassengersPage(tripModel: TripHistory) {
        var intent = Intent(this, PassengersActivity::class.java);
        intent.putExtra("passengerData", tripModel.trip_members)
        intent.putExtra("viewPassengers", true)
        startActivity(intent)
    }

    /**
     * Fixed labels only; no trip data is read here.
     */
    private fun setLocalizeStrings() {
        binding.tripidtext.text = Localizer.getLocalizerString("k_8_s11_trip_id")
        binding.driveridtext.text = Localizer.getLocalizerString("k_9_s11_driver_id")
        binding.msaTvPickup.text = Localizer.getLocalizerString("k_20_s4_pick")
        binding.msaTvDrop.text = Localizer.getLocalizerString("k_10_s8_drop")
        binding.waitingLabel.text = Localizer.getLocalizerString("k_3_s11_wait_time")
        binding.promoLabel.text = Localizer.getLocalizerString("k_4_s11_promo")
        binding.costLabel.text = Localizer.getLocalizerString("k_7_s11_ride_cost")
        binding.tipLabel.text = Localizer.getLocalizerString("k_16_s8_tip")
        binding.taxLayout.text = Localizer.getLocalizerString("k_6_s11_taxes")
    }

    /**
     * Fetches the trip's recorded points and draws them on the given map as a line with start and
     * end markers, then fits the camera to them. It returns at once when no user is logged in.
     */
    fun getTripRoute(tripId: String, googleMap: GoogleMap?) {
        val loggedUser = controller.loggedUser ?: return
        val params: MutableMap<String, String> = HashMap()
        params["trip_id"] = tripId
        params["api_key"] = loggedUser.apiKey
        params["user_id"] = loggedUser.userId
        WebService.executeRequest(
            this,
            params,
            "https://api.rides.example/api/v1/tripdataapi/gettripdata",
            false
        ) { data: Any?, isUpdate: Boolean?, error: VolleyError? ->
            if (isUpdate!!) {
                try {
                    val responseString = "$data"
                    val `object` = JSONObject(responseString)
                    // Drawing needs "response" to be a non-empty JSON array; only its first object
                    // is read.
                    if (`object`.has("response")) {

                        if (`object`["response"] is JSONArray) {
                            val jsonArray = `object`.getJSONArray("response")
                            if (jsonArray.length() > 0) {
                                val obj = jsonArray.getJSONObject(0)
                                // Only draw the route when the response belongs to this trip
                                if (!obj.has("trip_id") || tripId != obj.getString("trip_id")) return@executeRequest
                                if (obj.has("route_data")) {
                                    val routes = obj.getString("route_data")
                                    // route_data is a string holding a JSON array of objects whose
                                    // lat and lng are strings; a non-numeric value throws before
                                    // anything is drawn, and the outer catch logs it.
                                    val routesJson = JSONArray(routes)
                                    if (routesJson.length() > 0) {
                                        val points = java.util.ArrayList<LatLng>()
                                        for (i in 0 until routesJson.length()) {
                                            val objLatLng = routesJson.getJSONObject(i)
                                            val lat =
                                                java.lang.Double.valueOf(objLatLng.getString("lat"))
                                            val lng =
                                                java.lang.Double.valueOf(objLatLng.getString("lng"))
                                            points.add(LatLng(lat, lng))
                                        }
                                        // One point draws nothing, since a line needs two; with
                                        // two or more points the map is cleared first, removing
                                        // any earlier route and markers.
                                        if (points.size > 1 && googleMap != null) {
                                            googleMap.clear()
                                            val lineOptions = PolylineOptions()

                                            // Adding all the points in the route to LineOptions
                                            lineOptions.addAll(points)
                                            lineOptions.width(8f)
                                            lineOptions.color(
                                                resources.getColor(
                                                    R.color.text_color_black_new
                                                )
                                            )
                                            // Round joints and caps keep the bends and both ends
                                            // of the line smooth; the z-index of 4 draws it above
                                            // map layers with a lower z-index.
                                            lineOptions.jointType(JointType.ROUND)
                                                .startCap(RoundCap())
                                                .endCap(RoundCap())
                                            lineOptions.geodesic(true)
                                            lineOptions.zIndex(4.0f)
                                            val polyline = googleMap.addPolyline(lineOptions)
                                            polyline.jointType = JointType.ROUND
                                            val bitmapSource = BitmapFactory.decodeResource(
                                                resources,
                                                R.drawable.icon_marker_15
                                            )
                                            val bitmapDestination = BitmapFactory.decodeResource(
                                                resources,
                                                R.drawable.destination11
                                            )
                                            // The start marker goes on the first point and the end
                                            // marker on the last point of the route.
                                            googleMap.addMarker(
                                                MarkerOptions()
                                                    .position(points[0])
                                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmapSource))
                                            )
                                            googleMap.addMarker(
                                                MarkerOptions()
                                                    .position(points[points.size - 1])
                                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmapDestination))
                                            )
                                            // The camera move runs 500 ms later on a Handler tied
                                            // to the current thread's looper. If the map has no
                                            // size yet, newLatLngBounds throws and the catch logs
                                            // it.
                                            Handler().postDelayed({
                                                try {
                                                    val bbox =
                                                        LatLngBounds.Builder()
                                                    // Including the first and last points again does not
                                                    // change the bounds, because the loop already
                                                    // includes every point; 150 is the padding in
                                                    // pixels.
                                                    bbox.include(points[0])
                                                    for (ltln in points) {
                                                        bbox.include(ltln)
                                                    }
                                                    bbox.include(points[points.size - 1])
                                                    googleMap.moveCamera(
                                                        CameraUpdateFactory
                                                            .newLatLngBounds(bbox.build(), 150)
                                                    )
                                                } catch (e: java.lang.Exception) {
                                                    Log.e(TAG, "onApiResponseListener: "+e.message, e )
                                                }
                                            }, 500)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, "onApiResponseListener: "+e.message, e )
                }
            }
        }
    }

    /**
     * Location updates are ignored on this screen.
     */
    override fun onLocationChanged(mCurrentLocation: Location) {}
}
