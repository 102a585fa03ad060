/*
 * Builds a multi-drop delivery order. Each DeliveryLayout gets its drop from SearchAddress, then a
 * Directions route, then a fare estimate, and updateTotal sums those estimates. currentLayout
 * holds the drop of the most recent route or image request, which lets the asynchronous replies
 * find their drop. Confirming runs callbacks in a fixed order: create the master trip, upload the
 * images one at a time, then either open the details screen (sender pays) or search ever wider
 * radii for drivers, notify them and open it.
 */
package com.fenlaza.toncab.modules.deliveryModule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityDeliveryBinding;
import com.fenlaza.toncab.databinding.LayoutDeliveryBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.EstimateFareModel;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.TripMaster;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.model.mapHelper.DirectionFinder;
import com.fenlaza.toncab.model.mapHelper.DirectionFinderListener;
import com.fenlaza.toncab.model.mapHelper.RouteNew;
import com.fenlaza.toncab.modules.walletNewModule.model.ExcDt;
import com.fenlaza.toncab.service.Constants;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Recipients and drops of one delivery order. Each drop is a DeliveryLayout (recipient, destination
 * picked in SearchAddress, image, fare estimate). Confirm creates all drops as one master trip,
 * uploads their images, dispatches receiver-paid orders to nearby drivers, and opens
 * DeliveryDetailsActivity (where a sender-paid order is paid first).
 */
public class DeliveryActivity extends BaseCompatActivity implements DirectionFinderListener {
    private static final String TAG = DeliveryActivity.class.getSimpleName();
    private ActivityDeliveryBinding binding;
    private Controller controller;
    private String cityId;
    private String scheduledDate;
    private CategoryActor category;
    /**
     * Drops in on-screen order. Confirm sends them, and uploadImage pairs them with the created
     * trips, by this order.
     */
    private final List<DeliveryLayout> deliveries = new ArrayList<>();
    /** The drop whose destination or image is being chosen. */
    private DeliveryLayout currentLayout;
    /**
     * Set from the multiple-trip reply before any upload. Index 0 is the trip used for the driver
     * search and the details screen.
     */
    private List<TripHistory> createdTrips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeliveryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        cityId = getIntent().getStringExtra("city_id");
        scheduledDate = getIntent().getStringExtra("scheduledDate");
        category = (CategoryActor) getIntent().getSerializableExtra("category");
        // Without a city or a category no estimate or trip can be built, so the screen closes
        // before any view is wired.
        if (cityId == null || category == null) {
            finish();
            return;
        }
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.tripPaymentPopupIncludeId.getRoot().setVisibility(View.GONE);
        binding.textView14.setText(Localizer.getLocalizerString("k_3_s21_dlvry"));
        binding.tvPaidBy.setText(Localizer.getLocalizerString("k_14_s8_pyd_by"));
        binding.cbSender.setText(Localizer.getLocalizerString("k_3_s21_sndr"));
        binding.cbReceiver.setText(Localizer.getLocalizerString("k_3_s21_rcvr"));
        binding.addMoreDelivery.setText(Localizer.getLocalizerString("k_3_s21_add_more_dlvry"));
        binding.confirmDelivery.setText(Localizer.getLocalizerString("k_11_s40_submit"));
        // Exactly one payer: the sender (prepaid) or the receiver.
        binding.cbSender.setChecked(true);
        // Each box sets the other to its opposite. The echoed call reaches a box already in that
        // state, so the chain stops after one step and both boxes can never be unchecked.
        binding.cbSender.setOnCheckedChangeListener((b, checked) -> binding.cbReceiver.setChecked(!checked));
        binding.cbReceiver.setOnCheckedChangeListener((b, checked) -> binding.cbSender.setChecked(!checked));
        binding.addMoreDelivery.setOnClickListener(v -> addDelivery());
        binding.confirmDelivery.setOnClickListener(v -> confirmDelivery());
        // Starts with one drop; removeDelivery refuses to remove the last one.
        addDelivery();
    }

    private void addDelivery() {
        LayoutDeliveryBinding layoutBinding = LayoutDeliveryBinding.inflate(getLayoutInflater(), binding.deliveryLayout, true);
        DeliveryLayout layout = new DeliveryLayout(this, layoutBinding, controller, cityId, scheduledDate, category, controller.getPickDropSelectionModelObserver());
        deliveries.add(layout);
        layoutBinding.deleteDelevery.setOnClickListener(v -> removeDelivery(layout));
        layoutBinding.etDestination.setOnClickListener(v -> searchDestination(layout));
        // The picker results arrive without any reference to a drop, so currentLayout must be set
        // before the picker opens.
        layoutBinding.deliveryImageView.setOnClickListener(v -> {
            currentLayout = layout;
            filePickerHelper.selectImage();
        });
        updateTotal();
    }

    private void removeDelivery(DeliveryLayout layout) {
        // The single remaining drop cannot be deleted, and updateTotal hides its delete button.
        if (deliveries.size() <= 1) {
            return;
        }
        binding.deliveryLayout.removeView(layout.getView());
        deliveries.remove(layout);
        updateTotal();
    }

    private void searchDestination(DeliveryLayout layout) {
        activityLauncher.launch(new Intent(this, SearchAddress.class), result -> {
            if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                return;
            }
            Intent data = result.getData();
            try {
                // Both coordinates are parsed before anything changes. A missing or malformed
                // value throws, is caught below, and leaves the drop as it was.
                LatLng latLng = new LatLng(Double.parseDouble(data.getStringExtra("latitude")), Double.parseDouble(data.getStringExtra("longitude")));
                String address = data.getStringExtra("destination");
                layout.getPickDropModel().setDropData(true, address, latLng);
                layout.layoutDeliveryBinding.etDestination.setText(address);
                layout.layoutDeliveryBinding.etDestination.setError(null);
                // The old estimate is cleared first, so the total leaves out this drop until its
                // new route is priced.
                layout.setEstimateFareModel(null);
                layout.setEstimatedPrice();
                updateTotal();
                getRoute(layout);
            } catch (Exception e) {
                Log.e(TAG, "searchDestination: " + e.getMessage(), e);
            }
        });
    }

    private void getRoute(DeliveryLayout layout) {
        PickDropSelectionModel model = layout.getPickDropModel();
        // No route is asked for until both ends are set, so a drop with no pickup gets no
        // estimate.
        if (model.pickUpLatLng == null || model.dropUpLatLng == null) {
            return;
        }
        // Records which drop the asynchronous Directions reply belongs to.
        currentLayout = layout;
        try {
            showProgress();
            new DirectionFinder(this, this, model.pickUpLatLng.latitude + "," + model.pickUpLatLng.longitude,
                    model.dropUpLatLng.latitude + "," + model.dropUpLatLng.longitude).execute();
        } catch (Exception e) {
            hideProgress();
            Log.e(TAG, "getRoute: " + e.getMessage(), e);
        }
    }

    @Override
    public void onDirectionFinderStart() {
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew route) {
        hideProgress();
        DeliveryLayout layout = currentLayout;
        if (layout == null) {
            return;
        }
        // The route is stored even when null, which clears any older route for this drop.
        layout.getPickDropModel().setRoutePolyline(route);
        if (route == null) {
            Toast.makeText(this, Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"), Toast.LENGTH_SHORT).show();
            return;
        }
        // Distance is given in metres: 12500 m × 0.001 = 12.5 km, which is then converted to the
        // city's unit.
        double km = route.getDistance().getValue() * 0.001;
        layout.layoutDeliveryBinding.distanceView.setText(controller.formatDistanceWithUnit(controller.convertDistanceKmToUnit(km, cityId), cityId));
        // Seconds are rounded to whole minutes, so 754 s / 60 = 12.57 shows as "13 min".
        layout.layoutDeliveryBinding.durationView.setText(String.format(Locale.ENGLISH, "%d min", Math.round(route.getDuration().getValue() / 60.0)));
        fareEstimate(layout, route);
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew route, int index) {
    }

    /**
     * Prices one drop for the chosen category (tripapi/estimatetripfare, keyed by category_id).
     */
    private void fareEstimate(DeliveryLayout layout, RouteNew route) {
        PickDropSelectionModel model = layout.getPickDropModel();
        User loggedUser = controller.getLoggedUser();
        // Minutes are rounded up here, so 721 s shows as 12 min above but is sent as 13.
        double minutes = Math.ceil(route.getDuration().getValue() / 60.0);
        double distanceInUnit = controller.convertDistanceKmToUnit(route.getDistance().getValue() * 0.001, cityId);
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());
        params.put("trip_distance", controller.formatDistanceValueForServer(distanceInUnit));
        params.put("trip_scheduled_drop_lat", String.valueOf(model.dropUpLatLng.latitude));
        params.put("trip_scheduled_drop_lng", String.valueOf(model.dropUpLatLng.longitude));
        params.put("trip_scheduled_pick_lat", String.valueOf(model.pickUpLatLng.latitude));
        params.put("trip_scheduled_pick_lng", String.valueOf(model.pickUpLatLng.longitude));
        params.put("trip_to_loc", model.dropAddress);
        params.put("trip_from_loc", model.pickUpAddress);
        // trip_date is the current time in GMT, not scheduledDate.
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        if (route.getPolyline() != null && !route.getPolyline().isEmpty()) {
            params.put("polyline", route.getPolyline());
        }
        params.put("trip_hrs", controller.formatTimeValueForServer(minutes));
        params.put("city_id", cityId);
        // Deliveries are priced as unshared trips of one seat.
        params.put("is_share", "0");
        params.put("seats", "1");
        showProgress();
        WebService.executeRequest(this, params, Constants.Urls.URL_USER_GET_EST, (data, isUpdate, error) -> {
            hideProgress();
            // A failed or empty reply leaves the drop without an estimate, and confirmDelivery
            // then refuses to proceed.
            if (!isUpdate || data == null) {
                return;
            }
            try {
                JSONObject response = new JSONObject(data.toString()).getJSONObject("response");
                // The response holds one estimate per category id, and only the chosen category's
                // is read. A missing key throws JSONException, which is caught below.
                EstimateFareModel estimate = new Gson().fromJson(response.getString(category.getCategory_id()), EstimateFareModel.class);
                if (estimate != null) {
                    // Rider amount and exchange details in the user's currency, as the other booking screens send them.
                    double riderAmount = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimate.getTripPayAmount()), cityId);
                    String userCity = loggedUser.getCity_id();
                    estimate.setrCurr(controller.currencyPGUnit(userCity));
                    estimate.setRiderAmt("" + riderAmount);
                    estimate.setCurrMultiplier("" + controller.getExchangeRate(cityId));
                    JSONObject exc = new JSONObject().put("u_pg_currency", controller.currencyPGUnit(userCity))
                            .put("u_currency", controller.currencyUnit(userCity)).put("u_city_id", userCity)
                            .put("pg_currency", controller.currencyPGUnit(cityId)).put("city_id", cityId)
                            .put("currency", controller.currencyUnit(cityId)).put("exchange_rate", controller.getExchangeRate(cityId))
                            .put("rider_amt", riderAmount);
                    // The exchange details are built as JSON and read back through Gson, so
                    // ExcDt's field mapping applies.
                    estimate.setExcDt(new Gson().fromJson(exc.toString(), ExcDt.class));
                }
                layout.setEstimateFareModel(estimate);
                layout.setEstimatedPrice();
                updateTotal();
            } catch (Exception e) {
                Log.e(TAG, "fareEstimate: " + e.getMessage(), e);
            }
        });
    }

    /**
     * Sums getTripPayAmount over the priced drops and counts unpriced ones as zero. For example,
     * 120 and 80 with a third drop unpriced give 200, formatted in the city's currency. A
     * non-numeric amount throws here.
     */
    private void updateTotal() {
        double total = 0;
        for (DeliveryLayout layout : deliveries) {
            if (layout.getEstimateFareModel() != null) {
                total += Double.parseDouble(layout.getEstimateFareModel().getTripPayAmount());
            }
            // Delete buttons show only while there is more than one drop.
            layout.layoutDeliveryBinding.deleteDelevery.setVisibility(deliveries.size() > 1 ? View.VISIBLE : View.GONE);
        }
        binding.totalAmount.setText(String.format("%s: %s", Localizer.getLocalizerString("k_4_s13_total_amount"), controller.formatAmmountWithCurrencyUnit(total, cityId)));
    }

    @Override
    public void onStorageImageResult(Uri data) {
        // Both picker paths read the bitmap from filePickerHelper; the Uri is not used.
        setDeliveryImage(filePickerHelper.getPictureBitmap());
    }

    @Override
    public void onCameraImageResult() {
        setDeliveryImage(filePickerHelper.getPictureBitmap());
    }

    private void setDeliveryImage(Bitmap bitmap) {
        if (currentLayout == null || bitmap == null) {
            return;
        }
        currentLayout.pictureBitmap = bitmap;
        // The base64 text is what uploadImage sends, while the bitmap only backs the preview.
        currentLayout.bitmapDataBase64 = Utils.getEncoded64ImageStringFromBitmap(bitmap);
        currentLayout.layoutDeliveryBinding.deliveryImageView.setImageBitmap(bitmap);
    }

    private String isPrepaid() {
        // Sent as is_prepaid and passed into each drop's data, so all drops share one payer.
        return binding.cbSender.isChecked() ? "1" : "0";
    }

    private void confirmDelivery() {
        // Every drop is checked before anything is sent. The first invalid or unpriced drop stops
        // the confirm.
        for (DeliveryLayout layout : deliveries) {
            if (!layout.validateData()) {
                return;
            }
            if (layout.getEstimateFareModel() == null) {
                Toast.makeText(this, Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        JsonArray trips = new JsonArray();
        for (DeliveryLayout layout : deliveries) {
            trips.add(layout.getData(isPrepaid()));
        }
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());
        params.put("city_id", cityId);
        params.put("category_id", category.getCategory_id());
        params.put("is_prepaid", isPrepaid());
        params.put("trips", trips.toString());
        // The button stays disabled while the trips are created, so a second tap cannot send the
        // order again. It is enabled again only when creation fails.
        binding.confirmDelivery.setEnabled(false);
        showProgress();
        WebService.executeRequest(this, params, Constants.Urls.URL_ADD_MULTIPLE_TRIP, (data, isUpdate, error) -> {
            TripMaster tripMaster = isUpdate && data != null ? TripMaster.parseTripMaster(data.toString()) : null;
            // On failure nothing further runs: no upload, no driver search and no navigation.
            if (tripMaster == null || tripMaster.getTrips() == null || tripMaster.getTrips().isEmpty()) {
                hideProgress();
                binding.confirmDelivery.setEnabled(true);
                return;
            }
            createdTrips = tripMaster.getTrips();
            // Uploads start at index 0 and then chain through their callbacks.
            uploadImage(0);
        });
    }

    /**
     * The server returns the drops in the order sent, so drop i's image goes to trip i.
     */
    private void uploadImage(int index) {
        // Ends at the shorter of the two lists, and after the last upload the payer decides the
        // next step.
        if (index >= createdTrips.size() || index >= deliveries.size()) {
            if (isPrepaid().equals("1")) {
                openDeliveryDetails();
            } else {
                searchNearbyDrivers(0, getRadiusString());
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", createdTrips.get(index).getTripId());
        params.put("image", deliveries.get(index).bitmapDataBase64);
        params.put("image_type", "jpg");
        // The next upload starts whatever this reply is, so one failed image does not stop the
        // rest.
        WebService.executeRequest(this, params, Constants.Urls.URL_ADD_DELIVERY_IMAGE, (data, isUpdate, error) -> uploadImage(index + 1));
    }

    private String getRadiusString() {
        // The radius list is chosen by the time slot of the first trip's date, converted from
        // server time to local time.
        String radiusString = category.getRadius(Utils.convertServerDateToAppLocalDateType(createdTrips.get(0).getTripDate()));
        // An empty or zero value from the category falls back to the driver_radius constant.
        return Utils.isNullOrEmptyOrZero(radiusString) ? controller.getConstantsValueForKey("driver_radius") : radiusString;
    }

    /**
     * A receiver-paid order is offered at once to the drivers of the first radius that has any.
     */
    private void searchNearbyDrivers(int index, String radiusString) {
        String radius = Utils.getRadiusForIndex(index, radiusString);
        TripHistory trip = createdTrips.get(0);
        // A null radius ends the search, and the details screen opens with no driver notified.
        if (radius == null) {
            openDeliveryDetails();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("category_id", category.getCategory_id());
        params.put("lat", trip.getTripScheduledPickLat() + "");
        params.put("lng", trip.getTripScheduledPickLng() + "");
        params.put("miles", radius);
        params.put("city_id", cityId);
        WebService.executeRequest(this, params, Constants.Urls.URL_GET_NEARBY_DRIVERS_VER1, false, (data, isUpdate, error) -> {
            // Only a successful reply is parsed, and getFilteredDrivers narrows the list before it
            // is checked.
            List<Driver> drivers = isUpdate ? controller.getFilteredDrivers(Driver.parseResponseModelList(data.toString(), Driver.class)) : new ArrayList<>();
            // A successful but empty result retries with the next index. A failed request skips
            // the notification and goes straight to the details screen.
            if (drivers.isEmpty() && isUpdate) {
                searchNearbyDrivers(index + 1, radiusString);
                return;
            }
            if (!drivers.isEmpty()) {
                sendRequestToDrivers(trip, drivers);
            }
            openDeliveryDetails();
        });
    }

    private void sendRequestToDrivers(TripHistory trip, List<Driver> drivers) {
        List<String> ids = new ArrayList<>(), evns = new ArrayList<>(), android = new ArrayList<>(), ios = new ArrayList<>();
        for (Driver driver : drivers) {
            ids.add(driver.getDriver_id());
            // driver_evn gets one entry per driver, in the same order as drivers.
            evns.add(driver.is_evn());
            // A driver without a token stays in drivers but has no push token. Any device type
            // other than "Android" goes to the ios list.
            if (!Utils.isNullOrEmpty(driver.getD_device_token())) {
                ("Android".equals(driver.getD_device_type()) ? android : ios).add(driver.getD_device_token());
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", Localizer.getLocalizerString("trip_noti_msg_request_dlvry"));
        params.put("trip_id", trip.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request_delivery"));
        params.put("is_share", "0");
        params.put("drivers", TextUtils.join(",", ids));
        params.put("driver_evn", TextUtils.join(",", evns));
        params.put("ios", TextUtils.join(",", ios));
        params.put("android", TextUtils.join(",", android));
        params.put("data", Utils.prepareRequestData(trip));
        // The application is passed rather than this activity, because openDeliveryDetails
        // finishes the activity right after this call and the empty callback never waits on the
        // reply.
        WebService.executeRequest(Controller.getInstance(), params, Constants.Urls.URL_SEND_NOTIFICATION_ON_TRIP_SAVE, false, (data, isUpdate, error) -> {
        });
    }

    private void openDeliveryDetails() {
        hideProgress();
        // Clears the shared pickup and drop so the next booking starts empty.
        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
        Intent intent = new Intent(this, DeliveryDetailsActivity.class);
        // The details screen is opened for the first created trip only.
        intent.putExtra("trip_id", createdTrips.get(0).getTripId());
        startActivity(intent);
        finish();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
