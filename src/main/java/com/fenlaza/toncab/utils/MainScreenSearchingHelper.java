/*
 * Drives pickup and drop address entry on the main map screen of MainScreenActivity, through three
 * paths: typing into the two search fields, tapping the map's centre marker, and picking an
 * autocomplete row. Typed text is debounced and sent to the Places autocomplete endpoint, and the
 * chosen row is resolved to coordinates through the Geocoding endpoint by place id. A marker tap
 * or current-location fix is reverse-geocoded from latitude and longitude. Every path writes into
 * the shared PickDropSelectionModel held by Controller and then calls manageUiAfterSearching,
 * which rebuilds the screen from that model. The isFromUpdateTextFromCallTrip flag lets code set
 * field text without firing a new autocomplete search.
 */
package com.fenlaza.toncab.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.MainScreenActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.mapHelper.DirectionFinder;
import com.fenlaza.toncab.model.mapHelper.adapter.AutoCompleteAdapter;
import com.fenlaza.toncab.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.fenlaza.toncab.model.mapHelper.model.PlaceAutoComplete;
import com.fenlaza.toncab.model.mapHelper.model.PlacePredictions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds references to views owned by MainScreenActivity and reads and writes activity fields
 * directly, so it must be built after the activity's layout is inflated.
 */
public class MainScreenSearchingHelper {

    private static final String TAG = MainScreenSearchingHelper.class.getSimpleName();

    /**
     * Text in these two fields is watched; programmatic setText calls also reach the watchers,
     * which is why isFromUpdateTextFromCallTrip exists.
     */
    public EditText edPickUpSearch, edDropSearch;

    /**
     * Set true by the pickup watcher when both fields hold more than two characters, reset by
     * onPickUpCencelClicked, and read by manageUiAfterSearching to decide whether an unselected
     * pickup field may be blanked.
     */
    public boolean isDropSelect = false;
    MainScreenActivity activity;
    public LinearLayout centerMarkerLayout;
    ListView mAutoCompleteList;
    ImageView ivClearPickUp, ivClearDrop;
    LinearLayout cardetails;
    TextView tvCenterMarker, tvTapHereMarker;

    TextView pickupDetails;
    private Controller controller;
    private AutoCompleteAdapter mAutoCompleteAdapter;
    /**
     * Last parsed autocomplete response. onItemClick indexes its places list by row position,
     * which lines up because the adapter is built from that same list in
     * proccessAutoCompleteResponse.
     */
    PlacePredictions predictions;

    /**
     * The context must be a MainScreenActivity or the cast throws ClassCastException. Views are
     * looked up first, then click listeners are wired and the marker labels start in pickup mode,
     * and manageSerching runs last because it attaches watchers to the fields found here.
     */
    public MainScreenSearchingHelper(Context contex) {
        activity = ((MainScreenActivity) contex);
        controller = Controller.getInstance();
        edPickUpSearch = activity.findViewById(R.id.msa_ed_pickup);
        edDropSearch = activity.findViewById(R.id.msa_ed_drop);
        centerMarkerLayout = activity.findViewById(R.id.ll_center_layout);
        ivClearDrop = activity.findViewById(R.id.msa_iv_drop_search);
        ivClearPickUp = activity.findViewById(R.id.msa_iv_pickup_search);
        mAutoCompleteList = activity.findViewById(R.id.searchResultLV);
        cardetails = activity.findViewById(R.id.bottomLayout);
        tvCenterMarker = activity.findViewById(R.id.tv_center_text);
        tvTapHereMarker = activity.findViewById(R.id.tv_taphere_text);
        pickupDetails = activity.findViewById(R.id.msa_tv_pickup_search_details);
        activity.findViewById(R.id.ll_tap_layout).setOnClickListener(view -> onTapLayoutClecked());
        ivClearDrop.setOnClickListener(view -> onDropCancelClicked());
        ivClearPickUp.setOnClickListener(view -> onPickUpCencelClicked());
        tvCenterMarker.setText(Localizer.getLocalizerString("k_r61_s3_pick_rup"));
        tvTapHereMarker.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
        manageSerching();
    }

    /**
     * Handles a tap on the centre marker by reverse-geocoding the map's camera target. The first
     * unselected slot is filled in order, pickup before drop; when both are already selected, or
     * the model is null, the tap does nothing.
     */
    public void onTapLayoutClecked() {

        PickDropSelectionModel pickdropModel = controller.getPickDropSelectionModelObserver();

        if (pickdropModel != null) {
            LatLng scrollPosition = activity.mMap.getCameraPosition().target;
            if (!pickdropModel.isPickUpSelected) {
                activity.isRouteNotDraw = true;
                // isRouteNotDraw is raised before the lookup so that a route is drawn again once
                // both points exist.
                fatchAddress(scrollPosition.latitude, scrollPosition.longitude, true, pickdropModel);
            } else if (!pickdropModel.isDropSelected) {
                // A drop point is accepted only when Utils.distance from the stored pickup exceeds
                // 100; at 100 or less the same-location popup is shown and nothing is geocoded or
                // stored.
                if (Utils.distance(pickdropModel.pickUpLatLng, scrollPosition) > 100) {
                    fatchAddress(scrollPosition.latitude, scrollPosition.longitude, false, pickdropModel);
                } else {
                    activity.showSameLocationPopup();
                }
            }
        }
    }


    public void showBottomSlider() {
        activity.showCategoriesLayout();
    }

    /**
     * Reverse-geocodes a coordinate and stores the result as pickup or drop in the given model.
     * The progress indicator shown here is hidden first thing in the response callback, so every
     * outcome, including errors, dismisses it. The response's first result supplies
     * formatted_address; when that is empty, the first address component typed locality supplies
     * long_name instead.
     */
    private void fatchAddress(final double lat, final double lng, final boolean isPickUp, final PickDropSelectionModel pickdropModel) {
        activity.showProgress();
        // The key comes from the "gkey" constant and the language from the saved preference,
        // defaulting to "en". Spaces are replaced with %20 because the string is not otherwise
        // encoded.
        final String url = (("https://maps.google.com/maps/api/geocode/json?latlng=" +
                lat + "," + lng + "&key=" + Controller.getInstance().getConstantsValueForKey("gkey") + "&language="
                + Controller.getInstance().pref.getSelectedLanguage("en"))).replaceAll(" ", "%20");
        Log.d(TAG, "fatchAddress: url: " + url);
        Map<String, String> params = new HashMap<String, String>();
        WebService.executeRequestThirdParty(activity, 0, params, url, 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                activity.hideProgress();
                if (isSuccess) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        String status = jsonObj.getString("status");
                        // Only an OK status is parsed. OVER_QUERY_LIMIT shows the service's own
                        // error_message, and any other status shows a localized failure toast.
                        if (status.equalsIgnoreCase("OK")) {
                            if (jsonObj.has("results")) {
                                JSONArray results = jsonObj.getJSONArray("results");
                                if (results.length() > 0) {
                                    String placeAdd = results.getJSONObject(0).optString("formatted_address");
                                    if (placeAdd != null && !placeAdd.equals("")) {
                                        if (isPickUp) {
                                            // The model is updated before the field text, so when
                                            // the text watcher runs it already sees the pickup as
                                            // selected.
                                            pickdropModel.setPickData(true, placeAdd, new LatLng(lat, lng));
                                            pickupDetails.setVisibility(View.VISIBLE);
                                            // Raised just before setText so the pickup watcher
                                            // hides the suggestion list and skips the autocomplete
                                            // request for this machine-written address.
                                            isFromUpdateTextFromCallTrip = true;
                                            edPickUpSearch.setText(placeAdd);
                                            // With a pickup set and no drop yet, the drop field is
                                            // emptied and the marker label switches to drop-off
                                            // mode, so the next marker tap fills the drop.
                                            if (!pickdropModel.isDropSelected) {
                                                try {
                                                    edDropSearch.setText("");
                                                    tvCenterMarker.setText(Localizer.getLocalizerString("k_r63_s3_drop_off"));
                                                    tvTapHereMarker.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        } else {
                                            pickdropModel.setDropData(true, placeAdd, new LatLng(lat, lng));
                                            isFromUpdateTextFromCallTrip = true;
                                            edDropSearch.setText(placeAdd);
                                            // Mirror of the pickup case. If the pickup is somehow
                                            // empty, the pickup field is cleared and the label
                                            // switches back to pickup mode.
                                            if (!pickdropModel.isPickUpSelected) {
                                                try {
                                                    edPickUpSearch.setText("");
                                                    tvCenterMarker.setText(Localizer.getLocalizerString("k_r61_s3_pick_rup"));
                                                    tvTapHereMarker.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                            // A new drop invalidates any fare estimate computed
                                            // for the previous route.
                                            activity.clearCategoryAdapterEstimateFareModel();
                                        }
                                        // Rebuilds the screen from the updated model, which starts
                                        // route drawing when both points are now set.
                                        manageUiAfterSearching();
                                    } else {
                                        if (results.length() <= 0) {
                                            return;
                                        }
                                        // Fallback path: each address component's types array is
                                        // scanned for "locality", and the component's long_name
                                        // becomes the stored address.
                                        JSONArray components = results.getJSONObject(0).getJSONArray("address_components");
                                        for (int j = 0; j < components.length(); j++) {
                                            JSONObject rec = components.getJSONObject(j);
                                            JSONArray types = rec.getJSONArray("types");
                                            for (int k = 0; k < types.length(); k++) {
                                                String type = types.getString(k);
                                                if (type.equals("locality")) {
                                                    if (isPickUp) {
                                                        pickdropModel.setPickData(true, rec.getString("long_name"), new LatLng(lat, lng));
                                                        isFromUpdateTextFromCallTrip = true;
                                                        edPickUpSearch.setText(rec.getString("long_name"));
                                                    } else {
                                                        pickdropModel.setDropData(true, rec.getString("long_name"), new LatLng(lat, lng));
                                                        isFromUpdateTextFromCallTrip = true;
                                                        edDropSearch.setText(rec.getString("long_name"));
                                                    }
                                                    manageUiAfterSearching();
                                                    // The break ends only the scan of this component's
                                                    // types. The outer loop moves on to the next
                                                    // component.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                            Toast.makeText(activity, jsonObj.getString("error_message"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, Localizer.getLocalizerString("k_2_23_unable_fetch_location") + (isPickUp ? Localizer.getLocalizerString("k_1_s11_pickup_n_loc") : Localizer.getLocalizerString("k_11_s8_search_drop_location") + Localizer.getLocalizerString("k_10_s3_plz_try_again")), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(activity, Localizer.getLocalizerString("k_2_23_unable_fetch_location") + (isPickUp ? Localizer.getLocalizerString("k_1_s11_pickup_n_loc") : Localizer.getLocalizerString("k_11_s8_search_drop_location") + Localizer.getLocalizerString("k_10_s3_plz_try_again")), Toast.LENGTH_LONG).show();
                    }
                } else if (error != null) {
                    Toast.makeText(activity, Localizer.getLocalizerString("k_2_23_unable_fetch_location") + (isPickUp ? Localizer.getLocalizerString("k_1_s11_pickup_n_loc") : Localizer.getLocalizerString("k_11_s8_search_drop_location") + Localizer.getLocalizerString("k_10_s3_plz_try_again")), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Clears only the drop point. It is ignored while a trip with an id exists, so an active
     * trip's destination cannot be cleared from here.
     */
    public void onDropCancelClicked() {
        if (controller.getCurrentTrip() == null || controller.getCurrentTrip().getTripId() == null) {
            hideKeyboard(activity.findViewById(R.id.msa_iv_drop_search));
            manageButton(false, false);
            // Null coordinates are stored with the unselected state; manageUiAfterSearching only
            // reads drop coordinates when the drop is selected.
            controller.getPickDropSelectionModelObserver().setDropData(false, "", null);
            // With the drop unselected, manageUiAfterSearching takes its reset branch, which
            // clears the map and empties the drop field.
            manageUiAfterSearching();
            activity.isRouteNotDraw = true;
            activity.rideLaout.setVisibility(View.VISIBLE);
            activity.layout_confirm_booking.setVisibility(View.GONE);
            // The boolean argument is passed straight to the activity's route-animation cleanup.
            activity.clearRouteAnimation(true);
            Log.d("MainScreenSearch", "onCancelTrip: onDropCancelClicked: ");
        }
    }

    /**
     * Clears both pickup and drop, because a drop without a pickup is not allowed; the drop
     * field's focus listener enforces the same order. Like the drop cancel, it is ignored while a
     * trip with an id exists.
     */
    public void onPickUpCencelClicked() {
        if (controller.getCurrentTrip() == null || controller.getCurrentTrip().getTripId() == null) {
            // Reset before manageUiAfterSearching so that its reset branch is allowed to blank the
            // pickup field.
            isDropSelect = false;
            hideKeyboard(activity.findViewById(R.id.msa_iv_pickup_search));
            manageButton(true, false);
            PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
            pickDropModel.setPickData(false, "", null);
            pickDropModel.setDropData(false, "", null);
            manageUiAfterSearching();
            activity.isRouteNotDraw = true;
            activity.rideLaout.setVisibility(View.VISIBLE);
            activity.layout_confirm_booking.setVisibility(View.GONE);
            activity.clearRouteAnimation(true);
            Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");
        }
    }

    /**
     * Set just before any programmatic setText on a search field. The matching watcher consumes it
     * by hiding the suggestion list and resetting it to false instead of searching. It is consumed
     * only when the new text passes the watcher's length check (more than two characters for
     * pickup, two or more for drop); with shorter text it stays set until a later change.
     */
    public boolean isFromUpdateTextFromCallTrip = false;

    /**
     * Both clear buttons start disabled with the add icon, then the watchers and listeners are
     * attached. Attaching them after the constructor's initial label setup keeps that setup from
     * triggering any search.
     */
    private void manageSerching() {
        manageButton(true, false);
        manageButton(false, false);

        edPickUpSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Do nothing here
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Do nothing here
            }

            @Override
            public void afterTextChanged(final Editable editable) {

                // Emptying the pickup field while a pickup is stored counts as cancelling it,
                // which also clears the drop.
                if (edPickUpSearch != null && edPickUpSearch.getText() != null && edPickUpSearch.getText().length() < 1 && controller.getPickDropSelectionModelObserver().isPickUpSelected) {
                    onPickUpCencelClicked();
                }
                // Searching starts only above two characters; for example "ab" does nothing and
                // "abc" schedules a request.
                if (edPickUpSearch != null && edPickUpSearch.getText() != null && edPickUpSearch.getText().toString().length() > 2) {
                    manageButton(true, true);
                    centerMarkerLayout.setVisibility(View.VISIBLE);
                    if (edDropSearch != null && edDropSearch.getText() != null && edDropSearch.getText().toString().length() > 2) {
                        // Both fields filled: the car details panel is hidden so the suggestion
                        // list has room.
                        isDropSelect = true;
                        cardetails.setVisibility(View.GONE);
                    } else {
                        cardetails.setVisibility(View.VISIBLE);
                    }
                    if (isFromUpdateTextFromCallTrip) {
                        mAutoCompleteList.setVisibility(View.GONE);
                        isFromUpdateTextFromCallTrip = false;
                    } else {
                        mAutoCompleteList.setVisibility(View.VISIBLE);
                        // Records which field is searching so onItemClick writes the chosen row
                        // into the pickup field and stores it as pickup.
                        controller.getPickDropSelectionModelObserver().setPickUpSearching(true);
                        // The runnable reads the field text when it runs, not when it is posted,
                        // so it always searches the latest text.
                        Runnable run = new Runnable() {
                            @Override
                            public void run() {
                                // Drops any still-queued autocomplete request carrying the same
                                // tag, so a slow earlier response cannot replace newer
                                // suggestions.
                                WebService.cancelRequestInQueue(activity, activity.GETPLACESHIT);
                                WebService.executeRequestThirdParty(activity, Request.Method.GET, new HashMap<String, String>(), getPlaceAutoCompleteUrl(edPickUpSearch.getText().toString()), 60000, activity.GETPLACESHIT, true, false, null, (response, isSuccess, error) -> {
                                    if (isSuccess) {
                                        proccessAutoCompleteResponse(response.toString());
                                    }
                                });
                            }
                        };
                        if (activity.handler != null) {
                            // removeCallbacksAndMessages(null) discards everything pending on the
                            // activity's shared handler, not just this field's search. Typing
                            // "abc" then "abcd" within one second therefore sends one request, for
                            // "abcd".
                            activity.handler.removeCallbacksAndMessages(null);
                        } else {
                            activity.handler = new Handler();
                        }
                        // One-second debounce: the request fires only after typing pauses for that
                        // long.
                        activity.handler.postDelayed(run, 1000);

                    }


                } else if (edPickUpSearch != null && edPickUpSearch.getText() != null && edPickUpSearch.getText().length() == 0) {
                    manageButton(true, false);
                    activity.pickupLayout.setVisibility(View.VISIBLE);
                    mAutoCompleteList.setVisibility(View.GONE);
                    centerMarkerLayout.setVisibility(View.VISIBLE);
                    cardetails.setVisibility(View.VISIBLE);
                }
            }
        });


        edDropSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The drop field cannot take focus until a pickup is stored. Focus is pushed back
                // to the pickup field with a localized toast, and the drop cursor is hidden.
                if (hasFocus && !controller.getPickDropSelectionModelObserver().isPickUpSelected) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r50_s3_plz_sel_pickup_loc"), Toast.LENGTH_SHORT).show();
                    edDropSearch.clearFocus();
                    edDropSearch.setCursorVisible(false);
                    edPickUpSearch.requestFocus();
                } else if (hasFocus) {
                    edDropSearch.setCursorVisible(true);
                }
            }
        });
        edDropSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //Do nothing here
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //Do nothing here
            }

            @Override
            public void afterTextChanged(final Editable editable) {

                // Emptying the drop field while a drop is stored counts as cancelling the drop
                // only; the pickup stays.
                if (edDropSearch != null && edDropSearch.getText() != null && edDropSearch.getText().length() < 1 && controller.getPickDropSelectionModelObserver().isDropSelected) {
                    onDropCancelClicked();
                }
                // The drop threshold is two or more characters, one lower than the pickup's, so
                // "ab" already schedules a drop search.
                if (edDropSearch != null && edDropSearch.getText() != null && edDropSearch.getText().length() >= 2) {
                    manageButton(false, true);
                    mAutoCompleteList.setVisibility(View.VISIBLE);
                    // While the drop is being searched the centre marker and car panel are hidden,
                    // unlike the pickup search, which keeps the marker visible.
                    centerMarkerLayout.setVisibility(View.GONE);
                    cardetails.setVisibility(View.GONE);
                    controller.getPickDropSelectionModelObserver().setPickUpSearching(false);
                    // For machine-written text the list shown just above is hidden again and no
                    // request is made.
                    if (isFromUpdateTextFromCallTrip) {
                        mAutoCompleteList.setVisibility(View.GONE);
                        isFromUpdateTextFromCallTrip = false;
                    } else {
                        Runnable run = new Runnable() {
                            @Override
                            public void run() {
                                WebService.cancelRequestInQueue(activity, activity.GETPLACESHIT);
                                WebService.executeRequestThirdParty(activity, Request.Method.GET, new HashMap<String, String>(), getPlaceAutoCompleteUrl(edDropSearch.getText().toString()), 60000, activity.GETPLACESHIT, true, false, null, (response, isSuccess, error) -> {
                                    if (isSuccess) {
                                        proccessAutoCompleteResponse(response.toString());
                                    }
                                });
                            }
                        };
                        if (activity.handler != null) {
                            activity.handler.removeCallbacksAndMessages(null);
                        } else {
                            activity.handler = new Handler();
                        }
                        // Shares the same handler and request tag as the pickup search, so a
                        // pending pickup search is cancelled by drop typing, and the reverse.
                        activity.handler.postDelayed(run, 1000);

                    }
                } else if (edDropSearch != null && edDropSearch.getText() != null && edDropSearch.getText().length() == 0) {
                    manageButton(false, false);
                    activity.pickupLayout.setVisibility(View.VISIBLE);
                    mAutoCompleteList.setVisibility(View.GONE);
                    centerMarkerLayout.setVisibility(View.VISIBLE);
                    cardetails.setVisibility(View.VISIBLE);
                }
            }
        });
        // Rows are resolved to coordinates only on tap; the autocomplete response itself carries
        // no coordinates.
        mAutoCompleteList.setOnItemClickListener(onItemClick); // Set OnItemClickLister for Auto complete list
        pickupDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
                // The details dialog opens only once a pickup is stored, and it is pre-filled with
                // earlier details if any were saved.
                if (pickDropModel != null && pickDropModel.isPickUpSelected) {
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    View pickupDetailsView = layoutInflater.inflate(R.layout.pickup_details_layout, null);
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    final EditText edittext = pickupDetailsView.findViewById(R.id.etDetails);
                    edittext.setHint(Localizer.getLocalizerString("k_75_s4_entr_det"));
                    alert.setTitle(Localizer.getLocalizerString("k_r72_s3_pikup_details"));
                    alert.setView(pickupDetailsView);
                    if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
                        edittext.setText(pickDropModel.pickUpAddressDetails);
                    }

                    alert.setPositiveButton(Localizer.getLocalizerString("k_23_s8_done"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            String pickupDetails = edittext.getText().toString();
                            // Blank or whitespace-only input shows a hint toast and leaves stored
                            // details unchanged. Any non-blank text is stored as entered,
                            // untrimmed.
                            if (pickupDetails.trim().length() == 0) {
                                Toast.makeText(activity, Localizer.getLocalizerString("k_75_s4_entr_det"), Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                pickDropModel.isPickUpDetailsEntered = true;
                                pickDropModel.pickUpAddressDetails = pickupDetails;
                            }

                        }
                    });
                    alert.show();
                }
            }
        });

    }


    // Auto Complete List on Tap On Items
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            hideKeyboard(view);
            boolean isPickUpSerching = controller.getPickDropSelectionModelObserver().isPickUpSearching();
            isFromUpdateTextFromCallTrip = true;
            (isPickUpSerching ? edPickUpSearch : edDropSearch).setText("" + predictions.getPlaces().get(position).getPlaceDesc());
            mAutoCompleteList.setVisibility(View.GONE);
            centerMarkerLayout.setVisibility(View.VISIBLE);
            cardetails.setVisibility(View.VISIBLE);
            callPlaceDetailsApi(predictions.getPlaces().get(position).getPlaceID(), isPickUpSerching, predictions.getPlaces().get(position).getPlaceDesc());

        }
    };

    /**
     * Each response replaces the predictions and builds a new adapter. A body Gson cannot parse
     * throws out of this method inside the network callback.
     */
    private void proccessAutoCompleteResponse(String response) {
        Gson gson = new Gson();
        predictions = gson.fromJson(response, PlacePredictions.class);
        mAutoCompleteAdapter = new AutoCompleteAdapter(activity, predictions.getPlaces(), activity);
        mAutoCompleteList.setAdapter(mAutoCompleteAdapter);
    }

    /**
     * true selects the pickup button and false the drop button. Enabled shows the remove icon and
     * lets the click clear the field; disabled shows the add icon and ignores clicks.
     */
    public void manageButton(boolean isPickUpButton, boolean isEnable) {
        (isPickUpButton ? ivClearPickUp : ivClearDrop).setImageResource(isEnable ? R.drawable.remove_loc : R.drawable.add_loc);
        (isPickUpButton ? ivClearPickUp : ivClearDrop).setEnabled(isEnable);
    }

    /**
     * Uses the given view's window token; a null view is skipped.
     */
    private void hideKeyboard(View vv) {
        if (vv != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
        }
    }

    /**
     * Treats a location fix as a pickup tap: reverse-geocodes it and stores it as pickup.
     */
    public void CurrentLocation(Double latitude, Double longitude) {
        PickDropSelectionModel pickdropModel = controller.getPickDropSelectionModelObserver();
        fatchAddress(latitude, longitude, true, pickdropModel);
    }

    /**
     * Builds the autocomplete request. The input is URL-encoded as UTF-8, and results are biased
     * toward the activity's current latitude and longitude within a 500 metre radius, in the saved
     * language.
     */
    private String getPlaceAutoCompleteUrl(String input) {
        String gKey = controller.getConstantsValueForKey("gkey");
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            // Should encoding fail, the exception is printed and the URL keeps an empty input
            // value.
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");
        urlString.append(activity.latitude + "," + activity.longitude);
        String language = Controller.getInstance().pref.getSelectedLanguage("en");
        urlString.append("&radius=" + 500);
        urlString.append("&language=" + language);
        urlString.append("&key=" + gKey);
        Log.d("FINAL URL:::   ", urlString.toString());
        return urlString.toString();
    }


    /**
     * Resolves a place id to coordinates through the Geocoding endpoint. The description passed in
     * as place is what gets stored, so the stored address matches the text already shown in the
     * field, not the geocoder's formatted_address. Network failures only hide the progress
     * indicator.
     */
    private void callPlaceDetailsApi(String placeID, final boolean isPickUpSerching, final String place) {
        activity.showProgress();
        String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + placeID + "&key=" +
                controller.getConstantsValueForKey("gkey") + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");
        WebService.executeRequestThirdParty(activity, 0, new HashMap<String, String>(), url, 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isSuccess, VolleyError error) {
                activity.hideProgress();
                if (isSuccess) {
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        String status = jsonObj.getString("status");

                        if (status.equalsIgnoreCase("OK")) {
                            if (jsonObj.has("results")) {
                                JSONArray results = jsonObj.getJSONArray("results");
                                if (results.length() > 0) {
                                    JSONObject placeResult = results.getJSONObject(0);
                                    String placeAdd = placeResult.optString("formatted_address");
                                    Gson gson = new Gson();
                                    // Geometry is parsed before the branch because both branches
                                    // need its location for the camera and the stored coordinates.
                                    GooglePlaceDetailsGeometry googlePlaceDetailsGeometry = gson.fromJson(placeResult.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);
                                    // The locality fallback mirrors fatchAddress but stores the
                                    // geometry's coordinates and moves the camera first; a camera
                                    // failure is logged and the model is still updated.
                                    if (Utils.isNullOrEmpty(placeAdd)) {
                                        if (results.length() > 0) {
                                            placeResult = results.getJSONObject(0);
                                            JSONArray components = placeResult.getJSONArray("address_components");
                                            for (int j = 0; j < components.length(); j++) {
                                                JSONObject rec = components.getJSONObject(j);
                                                JSONArray types = rec.getJSONArray("types");
                                                for (int k = 0; k < types.length(); k++) {
                                                    String type = types.getString(k);
                                                    if (type.equals("locality")) {
                                                        LatLng latLng = new LatLng(googlePlaceDetailsGeometry.getLocation().getLat(), googlePlaceDetailsGeometry.getLocation().getLng());

                                                        try {
                                                            activity.mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                                        } catch (Exception e) {
                                                            Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                                                        }
                                                        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
                                                        if (isPickUpSerching) {
                                                            // A new pickup also loads the ride categories for
                                                            // that point's city.
                                                            activity.getCurrentCityCategories(latLng);
                                                            pickDropModel.setPickData(true, rec.getString("long_name"), latLng);
                                                        } else {
                                                            pickDropModel.setDropData(true, rec.getString("long_name"), latLng);
                                                        }
                                                        manageUiAfterSearching();
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } else {

                                        LatLng latLng = new LatLng(googlePlaceDetailsGeometry.getLocation().getLat(), googlePlaceDetailsGeometry.getLocation().getLng());
                                        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
                                        // This check runs only for the drop field. A result within 100 of
                                        // the selected pickup clears the drop and shows the popup
                                        // without storing anything.
                                        if (!isPickUpSerching && pickDropModel.isPickUpSelected && Utils.distance(pickDropModel.pickUpLatLng,latLng)<=100){
                                            onDropCancelClicked();
                                            activity.showSameLocationPopup();
                                            return;
                                        }
                                        if (isPickUpSerching) {
                                            activity.getCurrentCityCategories(latLng);
                                            // The pickup path skips the distance check above,
                                            // because it has no earlier point to compare with.
                                            pickDropModel.setPickData(true, place, latLng);
                                        } else {
                                            pickDropModel.setDropData(true, place, latLng);
                                        }
                                        if (activity.mMap != null) activity.mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

                                        // Clearing the estimate here discards fares computed for
                                        // the previous pair of points.
                                        activity.clearCategoryAdapterEstimateFareModel();

                                        manageUiAfterSearching();
                                    }
                                }
                            }
                        } else {
                            if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                Toast.makeText(activity, jsonObj.getString("error_message"), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /***
     * Handle view after any selection
     */
    public void manageUiAfterSearching() {
        // Central refresh run after every selection change: it reads the shared model and sets
        // panels, map, route and field text to match. A null model only hides the details link and
        // refreshes nearby drivers.
        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();

        if (pickDropModel != null) {
            if (pickDropModel.isPickUpSelected) {
                pickupDetails.setVisibility(View.VISIBLE);
                activity.layoutTripTip.setVisibility(View.GONE);
            } else {
                // Without a pickup, saved pickup details, tip and payment mode are all dropped, so
                // they never carry over to a different pickup.
                pickDropModel.isPickUpDetailsEntered = false;
                pickDropModel.pickUpAddressDetails = null;
                pickupDetails.setVisibility(View.INVISIBLE);
                activity.layoutTripTip.setVisibility(View.GONE);
                activity.clearTip();
                activity.clearPayMode();
            }
            // Runs in both branches below, so nearby drivers are refreshed on every model change.
            activity.callNearbyDrivers(false);
            // Both points must be selected and carry non-empty addresses before a route is
            // requested; a selected point with an empty address falls to the reset branch.
            if (pickDropModel.isPickUpSelected && pickDropModel.pickUpAddress != null && !pickDropModel.pickUpAddress.isEmpty() &&
                    pickDropModel.isDropSelected && pickDropModel.dropAddress != null && !pickDropModel.dropAddress.isEmpty()) {
                showBottomSlider();
                // The catch repeats the same clearing, so an exception from any of these calls
                // still leaves markers and driver state cleared.
                try {
                    activity.clearDriverMarker();
                    activity.lastCategoryDrivers = "";
                    if (activity.mMap != null) {
                        activity.mMap.clear();
                    }
                } catch (Exception e) {
                    activity.clearDriverMarker();
                    activity.lastCategoryDrivers = "";
                    if (activity.mMap != null) {
                        activity.mMap.clear();
                    }
                    activity.isRouteNotDraw = true;

                }
                activity.isRouteNotDraw = true;
                mAutoCompleteList.setVisibility(View.GONE);
                centerMarkerLayout.setVisibility(View.VISIBLE);
                cardetails.setVisibility(View.VISIBLE);

                try {
                    LatLng pickuplatlng = pickDropModel.pickUpLatLng;
                    LatLng dropLatlng = pickDropModel.dropUpLatLng;
                    // A drop stored at exactly 0,0 is treated as unset and cancelled. That
                    // re-enters this method through onDropCancelClicked, now down the reset
                    // branch.
                    if (dropLatlng.latitude == 0.0 && dropLatlng.longitude == 0.0) {
                        onDropCancelClicked();
                    } else {
                        // Routes are requested only when Utils.distance between the points exceeds
                        // 100; otherwise the same-location popup is shown. Points are passed to
                        // DirectionFinder as "lat,lng" strings, and a null coordinate throws and
                        // is printed by the catch.
                        if (Utils.distance(pickuplatlng, dropLatlng) > 100) {
                            activity.showProgress();
                            new DirectionFinder(activity, activity, pickuplatlng.latitude + "," + pickuplatlng.longitude, dropLatlng.latitude + "," + dropLatlng.longitude).execute();
                        } else {
                            activity.showSameLocationPopup();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Reset branch: any applied coupon and fare estimate are cleared because they
                // belonged to a complete pickup and drop pair.
                activity.promo_frame.setVisibility(View.GONE);
                activity.apply_coupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
                Typeface type = Typeface.createFromAsset(activity.getAssets(), "Karla-Regular.ttf");
                activity.apply_coupon.setTypeface(type);
                activity.fare_et_promocode.setText(R.string.blank);
                activity.clearCategoryAdapterEstimateFareModel();
                resetMap();
                if (!pickDropModel.isDropSelected) {
                    try {
                        // Emptying the text fires the drop watcher's empty-field branch; no cancel
                        // recursion follows because the drop is already unselected.
                        edDropSearch.setText("");
                        tvCenterMarker.setText(Localizer.getLocalizerString("k_r63_s3_drop_off"));
                        tvTapHereMarker.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
                        activity.isUpdatedLocation = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // isDropSelect keeps a typed pickup from being blanked while both fields held text
                // during a search.
                if (!isDropSelect && !pickDropModel.isPickUpSelected) {
                    try {
                        edPickUpSearch.setText("");
                        tvCenterMarker.setText(Localizer.getLocalizerString("k_r61_s3_pick_rup"));
                        tvTapHereMarker.setText(Localizer.getLocalizerString("k_r62_s3_tap_hre"));
                        activity.isUpdatedLocation = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //In case any one field is showing empty edittext
                if (pickDropModel.isPickUpSelected && edPickUpSearch.getText().toString().trim().isEmpty()) {
                    // The flag stops the watcher from treating this restored text as a new search.
                    isFromUpdateTextFromCallTrip = true;
                    edPickUpSearch.setText(pickDropModel.pickUpAddress);
                }
                if (pickDropModel.isDropSelected && edDropSearch.getText().toString().trim().isEmpty()) {
                    isFromUpdateTextFromCallTrip = true;
                    edDropSearch.setText(pickDropModel.dropAddress);
                }

            }

        } else {
            pickupDetails.setVisibility(View.INVISIBLE);
            activity.callNearbyDrivers(false);
        }

    }

    /**
     * Returns the map to its idle state: overlays and driver markers removed, route data zeroed
     * and the camera recentred at zoom 16. Callers rely on cardetails ending GONE, which the later
     * assignment sets after the earlier VISIBLE.
     */
    private void resetMap() {
        activity.pickupLayout.setVisibility(View.VISIBLE);
        mAutoCompleteList.setVisibility(View.GONE);
        centerMarkerLayout.setVisibility(View.VISIBLE);
        cardetails.setVisibility(View.VISIBLE);
        activity.clearDriverMarker();
        activity.lastCategoryDrivers = "";
        activity.clearLastSelectedCategory();
        if (activity.mMap != null) {
            activity.mMap.clear();
        }
        centerMarkerLayout.setVisibility(View.VISIBLE);
        cardetails.setVisibility(View.GONE);
        activity.isRouteNotDraw = true;
        activity.distanceCover = 0;
        activity.minuts = 0;
        activity.clearRouteAnimation(true);
        activity.callNearbyDrivers(false);
        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        if (activity.mMap != null) {
            // The camera goes to the stored pickup when both its coordinates are positive,
            // otherwise to the activity's own location under the same condition, and stays put
            // when neither holds.
            if (pickDropModel.isPickUpSelected && pickDropModel.pickUpLatLng != null && pickDropModel.pickUpLatLng.latitude > 0 && pickDropModel.pickUpLatLng.longitude > 0) {
                activity.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(pickDropModel.pickUpLatLng.latitude, pickDropModel.pickUpLatLng.longitude), 16));
            } else if (activity.latitude > 0 && activity.longitude > 0) {
                activity.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.latitude, activity.longitude), 16));
            }
        }
        // Ends by showing the categories layout, the same call used once both points are set.
        showBottomSlider();
    }
}
