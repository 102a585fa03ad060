/*
 * Lets the user choose a drop-off point or an extra stop and returns it to the calling activity.
 * The user can type into the search field, which sends Google Places autocomplete requests after a
 * one-second pause, or tap to reverse-geocode the map's current camera target. A picked prediction
 * is resolved to coordinates through a geocode lookup by place_id, which stores latLng.
 * sendResultBack then returns latitude, longitude and destination as string extras. predictDest,
 * latLng and isItemClicked are shared between these paths; isItemClicked decides whether a
 * finished lookup closes the screen or only fills the field.
 */
package com.fenlaza.toncab.modules.deliveryModule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.BaseActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivitySearchAddressBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.BaseModel;
import com.fenlaza.toncab.model.BookingStopLocation;
import com.fenlaza.toncab.model.mapHelper.adapter.AutoCompleteAdapter;
import com.fenlaza.toncab.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.fenlaza.toncab.model.mapHelper.model.PlacePredictions;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAddress extends BaseActivity implements OnMapReadyCallback {

    private static final String TAG = SearchAddress.class.getSimpleName();
    /**
     * Tag given to every autocomplete request, so that a newer search can cancel the one still
     * queued before it is sent.
     */
    private final String GETPLACESHIT = "places_hit";
    protected GoogleMap mMap;
    TextView select;
    View mapView;
    PlacePredictions predictions;
    ListView mAutoCompleteList;
    protected double latitude, longitude;
    LinearLayout ll_center_layout;
    EditText edPickUpSearch;
    public Handler handler;
    boolean pickup = false;
    boolean isItemClicked = false;
    /**
     * Last device location from onLocationChanged; null until the first fix. It biases
     * autocomplete results and sets the camera when the map becomes ready.
     */
    private Location location;
    /**
     * Coordinates of the chosen place; null means nothing valid is chosen yet. The select button
     * and sendResultBack both depend on it being set.
     */
    private LatLng latLng;
    /**
     * Text returned as the "destination" extra; set from a prediction's description, a
     * reverse-geocoded address or a locality name.
     */
    private String predictDest;
    private AutoCompleteAdapter mAutoCompleteAdapter;
    private ActivitySearchAddressBinding binding;
    private Controller controller;
    /**
     * JSON list of existing stops passed in under "stop_list"; only read in stop mode by
     * areLocationsValid.
     */
    private String stops;
    private boolean isAddStop;
    private List<BookingStopLocation> stopBookingList;
    /**
     * All three callbacks are empty, so attaching this watcher to the search field changes nothing
     * about how typing is handled.
     */
    TextWatcher textChangesListeneraUTO = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    TextWatcher textChangesListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Searches only once the field holds three or more characters; one or two characters leave
        // the result list as it is, and an empty field hides it.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (binding.msaEdPickup.getText().toString().length() > 2) {
                binding.searchResultLV.setVisibility(View.VISIBLE);
                controller.getPickDropSelectionModelObserver().setPickUpSearching(true);
                // The runnable reads the field's text when it runs, not when it is posted, so the
                // request always uses the latest input.
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        // Drops any autocomplete request still waiting under the same tag before
                        // queuing the new one, so results from older input cannot arrive after
                        // newer ones.
                        WebService.cancelRequestInQueue(SearchAddress.this, GETPLACESHIT);
                        WebService.executeRequestThirdParty(SearchAddress.this, Request.Method.GET, new HashMap<String, String>(),
                                getPlaceAutoCompleteUrl(binding.msaEdPickup.getText().toString()),
                                60000, GETPLACESHIT, true, false, null, new WebService.WebRequestResponseListener() {
                                    @Override
                                    public void onApiResponseListener(Object response, boolean state, VolleyError error) {
                                        // Failed responses are ignored here, so the list keeps
                                        // showing the previous predictions.
                                        if (state) {

                                            Gson gson = new Gson();
                                            // Stored in a field because onItemClick maps the
                                            // clicked row position back into this same list of
                                            // places.
                                            predictions = gson.fromJson(response.toString(), PlacePredictions.class);

                                            // The adapter is created on the first response only;
                                            // later responses replace its contents in place so the
                                            // ListView keeps the same adapter.
                                            if (mAutoCompleteAdapter == null) {
                                                mAutoCompleteAdapter = new AutoCompleteAdapter(
                                                        SearchAddress.this, predictions.getPlaces(), SearchAddress.this);
                                                binding.searchResultLV.setAdapter(mAutoCompleteAdapter);
                                            } else {
                                                mAutoCompleteAdapter.clear();
                                                mAutoCompleteAdapter.addAll(predictions.getPlaces());
                                                mAutoCompleteAdapter.notifyDataSetChanged();
                                                binding.searchResultLV.invalidate();
                                            }
                                        }
                                    }
                                });
                    }
                };
                // Debounce: only the last change within a second triggers a request
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    handler = new Handler();
                }

                handler.postDelayed(run, 1000);
            } else if (binding.msaEdPickup.getText().length() == 0) {
                binding.searchResultLV.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Picking a prediction sets isItemClicked so that callPlaceDetailsApi returns the result and
     * finishes as soon as it has coordinates.
     */
    private final AdapterView.OnItemClickListener onItemClick = (adapterView, view, position, id) -> {
        hideKeyboard(view);
        binding.searchResultLV.setVisibility(View.GONE);
        predictDest = predictions.getPlaces().get(position).getPlaceDesc();
        isItemClicked = true;
        callPlaceDetailsApi(predictions.getPlaces().get(position).getPlaceID());

    };


    public void onCancleDropLocation() {

    }

    /**
     * True shows the close icon and enables the button so the choice can be cleared; false shows
     * the plus icon and disables it.
     */
    public void manageButton(boolean isEnable) {
        if (isEnable) {
            binding.locSearchCancel.setImageResource(R.drawable.ic_close);
        } else {
            binding.locSearchCancel.setImageResource(R.drawable.ic_plus);
        }
        binding.locSearchCancel.setEnabled(isEnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // In stop mode the new point is checked against this stop list before it is returned.
        stops = getIntent().getStringExtra("stop_list");
        isAddStop = getIntent().getBooleanExtra("isAddStop", false);
        // Keeps the soft keyboard open on entry so the user can type at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        binding.searchTitle.setText(Localizer.getLocalizerString("k_r8_s3_dest_loc"));
        if (isAddStop) {
            binding.searchTitle.setText(Localizer.getLocalizerString("k_r8_s3_stop_loc"));
        }
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.msaEdPickup.clearFocus();
                hideKeyboard(view);
                onBackPressed();
            }
        });
        binding.locSearchCancel.setOnClickListener(view -> {

            onCancleDropLocation();
        });
        manageButton(false);
        controller = Controller.getInstance();

        binding.msaEdPickup.setHint(Localizer.getLocalizerString("k_3_s21_srch_lclty_lndmrk"));
        binding.select.setText(Localizer.getLocalizerString("k_r29_s8_select"));

        binding.tvCenterText.setText(Localizer.getLocalizerString("k_3_s21_dest"));
        if (isAddStop) {
            binding.tvCenterText.setText(Localizer.getLocalizerString("k_3_s21_stop"));
        }
        binding.tvTaphereText.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The fragment must be in the layout under R.id.map; getMapAsync later calls onMapReady on
        // this activity.
        mapView = mapFragment.getView();
        mapFragment.getMapAsync(this);

        // Reverse-geocodes the current camera target rather than the device location. The tap is
        // ignored until the map is ready.
        binding.llTapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMap == null) {
                    return;
                }
                // A false flag makes a follow-up place lookup fill the field instead of closing
                // the screen, so the user must still press select.
                isItemClicked = false;
                binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                CameraPosition cameraPossition = mMap.getCameraPosition();
                LatLng mLatlong = cameraPossition.target;
                fatchAddress(mLatlong.latitude, mLatlong.longitude, view);
                binding.select.setVisibility(View.VISIBLE);
            }
        });
        // Replaces the listener set earlier, because a view keeps only one click listener.
        // Clearing resets the chosen point, map overlays and text, so select must be used again
        // only after a new choice.
        binding.locSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.msaEdPickup.addTextChangedListener(textChangesListener);
                manageButton(false);
                predictDest = "";
                latLng = null;
                binding.select.setVisibility(View.GONE);
                if (mMap != null)
                    mMap.clear();
                binding.msaEdPickup.setText("");
                binding.msaEdPickup.setHint(Localizer.getLocalizerString("k_3_s21_srch_lclty_lndmrk"));
            }
        });

        binding.msaEdPickup.addTextChangedListener(textChangesListener);
        binding.searchResultLV.setOnItemClickListener(onItemClick);
        binding.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards sendResultBack, which dereferences latLng; without a chosen point only a
                // toast is shown.
                if (latLng == null) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"),
                            Toast.LENGTH_SHORT).show();
                } else {
                    hideKeyboard(view);
                    sendResultBack();
                }
            }
        });
    }

    /**
     * Uses the window token of the given view; a null view does nothing.
     */
    private void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the autocomplete URL; for input "main st" the query becomes input=main+st. Location
     * bias with a 500 radius is added only once a device fix exists. The language comes from
     * preferences with default "en", and the key comes from the "gkey" constant.
     */
    private String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (location !=null)
            urlString.append("&location=" + location.getLatitude() + "," + location.getLongitude());
        String language = Controller.getInstance().pref.getSelectedLanguage("en");
        urlString.append("&radius=" + 500);
        urlString.append("&language=").append(language);
        urlString.append("&key=" + controller.getConstantsValueForKeyEmpty("gkey"));
        return urlString.toString();

    }

    /**
     * Resolves a place_id to coordinates through the geocode endpoint and stores them in latLng. A
     * null id returns before the progress indicator is shown, so no hideProgress is needed.
     */
    private void callPlaceDetailsApi(String placeId) {
        if (placeId == null) {
            return;
        }

        showProgress();

        String URL = "https://maps.googleapis.com/maps/api/geocode/json?place_id="+placeId+"&key="
                + controller.getConstantsValueForKey("gkey")+"&language="+Controller.getInstance().pref.getSelectedLanguage("en");

        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<String, String>(), URL,
                60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {

                    @Override
                    public void onApiResponseListener(Object response, boolean state, VolleyError error) {
                        // Hidden before any parsing, so the indicator is cleared on success,
                        // failure and parse errors alike.
                        hideProgress();

                        try {
                           if (state) {

                                JSONObject result = new JSONObject(response.toString());
                                String status = result.getString("status");
                                if (status.equalsIgnoreCase("OK")) {
                                    if (result.has("results")) {
                                        JSONArray resArray = result.getJSONArray("results");
                                        if (resArray.length() > 0) {
                                            // Only the first result is used; its geometry location
                                            // becomes latLng, and its formatted address is read
                                            // but not used.
                                            JSONObject jsonObject = resArray.getJSONObject(0);
                                            String formattedAddress = jsonObject.optString("formatted_address");
                                            Gson gson = new Gson();
                                            GooglePlaceDetailsGeometry geometry = gson.fromJson(jsonObject.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);
                                            latLng = new LatLng(geometry.getLocation().getLat(), geometry.getLocation().getLng());

                                            // Set by onItemClick for list picks, which return
                                            // immediately. It is false after a map tap, where this
                                            // lookup only completes the choice and enables the
                                            // clear button.
                                            if (isItemClicked) {
                                                sendResultBack();
                                            } else {
                                                binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                                                binding.searchResultLV.setVisibility(View.INVISIBLE);
                                                manageButton(true);
                                              }
                                        }
                                    }
                                } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                    // A missing error_message makes getString throw, and the catch
                                    // below only logs it.
                                    Toast.makeText(SearchAddress.this, result.getString("error_message"), Toast.LENGTH_LONG).show();

                                }
                            }

                        } catch (Exception e) {
                            Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                        }
                    }
                });
    }
    /**
     * Requires latLng to be non-null. Coordinates are sent as strings, and -1 is
     * Activity.RESULT_OK.
     */
    private void sendResultBack() {
        Intent intent = new Intent();
        intent.putExtra("latitude", "" + String.valueOf(latLng.latitude));
        intent.putExtra("longitude", "" + String.valueOf(latLng.longitude));
        intent.putExtra("destination", "" + predictDest);
        if (isAddStop) {
            // In stop mode a point too close to an existing stop leaves the screen open with the
            // popup instead of returning.
            if (areLocationsValid()) {
                setResult(-1, intent);
                finish();
            }
        } else {
            setResult(-1, intent);
            finish();
        }
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Animates to the user only on the first fix after the map is ready; later fixes just update
     * the stored location and never move the camera again.
     */
    @Override
    protected void onLocationChanged(Location mCurrentLocation) {
        if (this.location ==null && mMap !=null && mCurrentLocation !=null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(),
                    mCurrentLocation.getLongitude()), 16));
        }
        this.location = mCurrentLocation;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Turns off the map toolbar and tilt gestures, and jumps without animation to the device
     * location at zoom 16 when a fix already exists.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        if (this.mMap != null) {
            this.mMap.getUiSettings().setMapToolbarEnabled(false);
            this.mMap.getUiSettings().setTiltGesturesEnabled(false);
            if (this.location !=null)
                this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                        location.getLongitude()), 16));
            try {
                // Picks the dark style in night mode and the light style otherwise; a missing raw
                // resource is logged and the default style stays.
                boolean isNightMode = Controller.getInstance().isNightModeOn();
                boolean success = this.mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                        this, isNightMode ? R.raw.map_dark_style : R.raw.uberstyle));
                Log.e(TAG, "Style parsing " + (success ? "Passed" : "Failed"));
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Can't find style. Error: ", e);
            }
        }

    }

    /**
     * Reverse-geocodes lat and lng and fills the field. If the first result has no formatted
     * address, it falls back to the locality name and a place-details lookup. Any response with
     * state true enables the clear button and hides the list before parsing.
     */
    private void fatchAddress(final double lat, final double lng, final View v) {

        showProgress();

        String url = "https://maps.google.com/maps/api/geocode/json?latlng=" + lat + "," + lng + "&key="
                + controller.getConstantsValueForKeyEmpty("gkey") + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");
        // Spaces, such as in the language value, are percent-encoded so the URL stays valid.
        url = url.replaceAll(" ", "%20");

        String TAG = "tag";
        Map<String, String> params = new HashMap<>();
        WebService.executeRequestThirdParty(SearchAddress.this, Request.Method.GET, params, url,
                60000, TAG, true, false, null, new WebService.WebRequestResponseListener() {

                    @Override
                    public void onApiResponseListener(Object response, boolean state, VolleyError error) {
                        hideProgress();
                        if (state) {
                            manageButton(true);
                            binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                            binding.searchResultLV.setVisibility(View.GONE);
                            if (response != null) {

                                try {
                                    JSONObject result = new JSONObject(response.toString());
                                    String status = result.getString("status");
                                    if (status.equalsIgnoreCase("OK")) {
                                        if (result.has("results")) {
                                            JSONArray resArray = result.getJSONArray("results");
                                            if (resArray.length() > 0) {
                                                String address1 = resArray.getJSONObject(0).optString("formatted_address");
                                                if (Utils.isNullOrEmpty(address1)) {
                                                    // Each address component whose types include
                                                    // "locality" overwrites the text, so the last match
                                                    // wins. Coordinates then come from
                                                    // callPlaceDetailsApi, which runs with isItemClicked
                                                    // still false from the tap and so does not finish.
                                                    if (resArray.length() > 0) {
                                                        JSONObject firstResult = resArray.getJSONObject(0);
                                                        JSONArray addressComponents = firstResult.getJSONArray("address_components");
                                                        for (int k = 0; k < addressComponents.length(); k++) {
                                                            JSONObject component = addressComponents.getJSONObject(k);
                                                            JSONArray types = component.getJSONArray("types");
                                                            for (int i = 0; i < types.length(); i++) {
                                                                if (types.getString(i).equals("locality")) {
                                                                    binding.msaEdPickup.setText(component.getString("long_name"));
                                                                    predictDest = component.getString("long_name");
                                                                }
                                                            }
                                                        }

                                                        hideKeyboard(v);
                                                        callPlaceDetailsApi(firstResult.getString("place_id"));
                                                    }
                                                } else {
                                                    hideKeyboard(v);
                                                    predictDest = address1;
                                                    binding.msaEdPickup.setText(address1);
                                                    // Uses the tapped coordinates themselves rather than
                                                    // the geocoded location, so the result matches
                                                    // exactly where the map was centred.
                                                    latLng = new LatLng(lat, lng);

                                                    binding.msaEdPickup.addTextChangedListener(textChangesListeneraUTO);
                                                    binding.searchResultLV.setVisibility(View.INVISIBLE);
                                                    manageButton(true);
                                                }
                                            }
                                        }
                                    } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                        Toast.makeText(SearchAddress.this, result.getString("error_message"), Toast.LENGTH_LONG).show();

                                    } else {
                                        Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();

                                    }

                                } catch (JSONException e) {
                                    Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();
                            }
                        } else if (error != null) {
                            Toast.makeText(SearchAddress.this, "Unable to fatch drop location Please try again", Toast.LENGTH_LONG).show();
                        }

                    }
                });

    }

    /**
     * Rejects the chosen point if Utils.distance to any stop with a non-null address is 100 or
     * less. For example, 100 gives !(100 > 100), which is rejected, while 100.5 passes. Stops
     * without an address are skipped, and the first clash shows the popup and returns false.
     */
    private boolean areLocationsValid() {
        List<BookingStopLocation> stopLocations = BaseModel.parseModelList(stops, BookingStopLocation.class);
        BookingStopLocation currBookingLocation = new BookingStopLocation(latLng.latitude, latLng.longitude, predictDest,
                "", "");
        for (BookingStopLocation bookingLocation : stopLocations) {
            if (bookingLocation.getAddress() != null) {
                if (!(Utils.distance(currBookingLocation.getLatLng(), bookingLocation.getLatLng()) > 100)) {
                    showSameLocationPopup();
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Kept so a repeated select tap does not stack another alert on top of one already showing.
     */
    private AlertDialog sameLocationDialog = null;

    private void showSameLocationPopup() {

        if (sameLocationDialog != null && sameLocationDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_76_s4_same_stop_location"));
        // Not cancelable, so only the OK button, which just dismisses the dialog, closes it; the
        // user then picks another point.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        sameLocationDialog = alertDialogBuilder.create();
        sameLocationDialog.show();

    }
}
