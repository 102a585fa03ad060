/*
 * Manages one delivery entry form on a view binding. It sets localized hints, caps the phone
 * length and fills the recipient name from a server lookup as a phone number is typed. It also
 * checks the entries and turns them into a delivery trip-request JSON. The host creates it with a
 * pickup selection, then supplies the drop route through setPickDropModel and the fare through
 * setEstimateFareModel, calling setEstimatedPrice to redraw the price. validateData should pass
 * before getData, because getData reads the route, drop coordinates and fare without null checks.
 */
package com.fenlaza.toncab.modules.deliveryModule;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.LayoutDeliveryBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.EstimateFareModel;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.model.mapHelper.RouteNew;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.custom.ccp.CountryCodePicker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryLayout {
    private static final String TAG = DeliveryLayout.class.getSimpleName();
    private final Context context;
    private final Controller controller;
    private final String city_id;
    private final CategoryActor categoryActor;
    private final String scheduledDate;
    LayoutDeliveryBinding layoutDeliveryBinding;
    /**
     * Filled in from outside this class; only bitmapDataBase64 is checked, where validateData
     * rejects null or empty.
     */
    public Bitmap pictureBitmap = null;
    public String bitmapDataBase64 = null;
    public CountryCodePicker ccp;
    private PickDropSelectionModel pickDropModel;
    private EstimateFareModel estimateFareModel;

    public DeliveryLayout(Context context, LayoutDeliveryBinding binding, Controller controller, String city_id, String scheduledDate, CategoryActor categoryActor, PickDropSelectionModel pickDropModel) {
        this.context = context;
        this.controller = controller;
        this.city_id = city_id;
        this.categoryActor = categoryActor;
        this.scheduledDate = scheduledDate;
        layoutDeliveryBinding = binding;
        // Copies only the five pickup fields into a new model, so this entry does not share the
        // caller's object; drop address, drop location and route must come from a later
        // setPickDropModel.
        this.pickDropModel = new PickDropSelectionModel(pickDropModel.isPickUpSelected, pickDropModel.isPickUpDetailsEntered, pickDropModel.pickUpAddress, pickDropModel.pickUpAddressDetails, pickDropModel.pickUpLatLng);
        intView();
    }


    private void intView() {
        // Tagging these views with this object lets a shared click handler find which delivery
        // entry a delete, destination or image tap belongs to.
        layoutDeliveryBinding.deleteDelevery.setTag(this);
        layoutDeliveryBinding.etDestination.setTag(this);
        layoutDeliveryBinding.deliveryImageView.setTag(this);
        // No fare has been set yet at construction, so the price first shows a formatted zero.
        setEstimatedPrice();
        // The cap comes from the server constant max_phone_length; Integer.parseInt throws if that
        // value is missing or not numeric, so construction fails.
        layoutDeliveryBinding.etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});
        layoutDeliveryBinding.etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends a lookup on every edit that leaves a trimmed length of 9 to 12, so typing
                // from 9 to 12 digits can send four requests.
                if (isPhoneValid()) {
                    checkUserWithPhone();
                }
            }
        });
        layoutDeliveryBinding.ccp.setDefaultCountryUsingNameCode("CM");
        layoutDeliveryBinding.ccp.setAutoDetectedCountry(true);
        setLocalized();
    }

    public void setEstimatedPrice() {
        float payAmount = 0.0f;
        if (estimateFareModel != null) {
            // The pay amount is stored as a string; a non-numeric value makes parseFloat throw
            // here.
            payAmount = Float.parseFloat(estimateFareModel.getTripPayAmount());
        }
        if (layoutDeliveryBinding.tvPriceValue != null) {
            if (!controller.isNightModeOn()) {
                // Falls back to the logged user's city when no city was given; the currency text
                // is black in day mode and white in night mode, followed by the formatted amount.
                String text1 = "<font color=#000000> " + controller.currencyUnit(city_id == null ? controller.getLoggedUser().getCity_id() : city_id) + "</font>" + "<font color=@color/green_wallet>" + controller.formatAmountValue(payAmount) + "</font>";
                layoutDeliveryBinding.tvPriceValue.setText(Html.fromHtml(text1));
            } else {
                String text1 = "<font color=#ffffff> " + controller.currencyUnit(city_id == null ? controller.getLoggedUser().getCity_id() : city_id) + "</font>" + "<font color=@color/green_wallet>" + controller.formatAmountValue(payAmount) + "</font>";
                layoutDeliveryBinding.tvPriceValue.setText(Html.fromHtml(text1));
            }
        }
    }

    private void setLocalized() {


        layoutDeliveryBinding.etMobile.setHint(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        layoutDeliveryBinding.etName.setHint(Localizer.getLocalizerString("k_r6_s2_enter_name"));
        layoutDeliveryBinding.etDestination.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
        layoutDeliveryBinding.etDescription.setHint(Localizer.getLocalizerString("k_3_s5_desc"));
        layoutDeliveryBinding.tvPriceLabel.setHint(Localizer.getLocalizerString("k_4_s13_total_amount") + ": ");
    }





    private void checkUserWithPhone() {

        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApi_key());
        // Sends the raw field text, untrimmed, together with the selected country code.
        params.put("u_phone", layoutDeliveryBinding.etMobile.getText().toString());
        params.put("c_code", layoutDeliveryBinding.ccp.getSelectedCountryCode());

        WebService.executeRequest(context, params, "https://api.app.example/api/v1/userapi/getusers?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                // When isUpdate is false the error is ignored and the name field is left as it is.
                if (isUpdate) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        if (obj.has("response") && !obj.isNull("response")) {
                            JSONObject objResponse = null;
                            // The response may be an object or an array; for an array only the
                            // first element is used, and an empty array leaves objResponse null so
                            // nothing changes.
                            if (obj.get("response") instanceof JSONObject) {
                                objResponse = obj.getJSONObject("response");
                            } else if (obj.get("response") instanceof JSONArray) {
                                if (obj.getJSONArray("response").length() > 0) {
                                    objResponse = obj.getJSONArray("response").getJSONObject(0);
                                }
                            }
                            if (objResponse != null) {
                                User user = User.parseModel(objResponse.toString(), User.class);
                                if (user != null) {
                                    // Overwrites whatever name was already typed with the matched
                                    // user's name.
                                    layoutDeliveryBinding.etName.setText(user.getUName(true));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // JSON or parse failures are only logged; the form keeps its current name.
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                }

            }
        });
    }




    private boolean isPhoneValid() {
        // Accepts a trimmed length of 9 to 12: "12345678" (8) is rejected and "123456789" (9) is
        // accepted.
        return !(layoutDeliveryBinding.etMobile.getText().toString().trim().length() <= 8 || layoutDeliveryBinding.etMobile.getText().toString().trim().length() > 12);
    }

    public View getView() {
        return layoutDeliveryBinding.getRoot();
    }

    public boolean validateData() {
        // A code of zero is treated as no country selected.
        if (layoutDeliveryBinding.ccp.getSelectedCountryCodeAsInt() == 0) {
            Toast.makeText(context, Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (layoutDeliveryBinding.etMobile.getText().toString().trim().length() <= 4 || layoutDeliveryBinding.etMobile.getText().toString().trim().length() > 12) {
            layoutDeliveryBinding.etMobile.setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
            return false;
        } else if (layoutDeliveryBinding.etName.getText().toString().trim().length() == 0) {
            layoutDeliveryBinding.etName.setError(Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_name"));
            return false;
        } else if (layoutDeliveryBinding.etDestination.getText().toString().trim().length() == 0) {
            layoutDeliveryBinding.etDestination.setError(Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"));
            return false;
        } else if (!pickDropModel.isShortestRouteAvailable() || pickDropModel.getShortestRoute() == null) {
            Toast.makeText(context, Localizer.getLocalizerString("k_3_s21_pls_ntr_vld_dest"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (bitmapDataBase64 == null || bitmapDataBase64.isEmpty()) {
            Toast.makeText(context, Localizer.getLocalizerString("k_3_s21_pls_slct_dlvry_img"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public EstimateFareModel getEstimateFareModel() {
        return estimateFareModel;
    }

    /**
     * Does not redraw the price; call setEstimatedPrice afterwards to show the new amount.
     */
    public void setEstimateFareModel(EstimateFareModel estimateFareModel) {
        this.estimateFareModel = estimateFareModel;
    }

    public PickDropSelectionModel getPickDropModel() {
        return pickDropModel;
    }

    /**
     * Replaces the whole model, including the pickup copy made in the constructor.
     */
    public void setPickDropModel(PickDropSelectionModel pickDropModel) {
        this.pickDropModel = pickDropModel;
    }

    public JsonObject getData(String isPrepaid) {


        JsonObject jsonObject = new JsonObject();
        // Recipient fields are sent as typed; the trip is marked as a delivery for now, not a
        // later ride.
        jsonObject.addProperty("u_fname", layoutDeliveryBinding.etName.getText().toString());
        jsonObject.addProperty("delivery_notes", layoutDeliveryBinding.etDescription.getText().toString());
        jsonObject.addProperty("u_phone", layoutDeliveryBinding.etMobile.getText().toString());
        jsonObject.addProperty("c_code", layoutDeliveryBinding.ccp.getSelectedCountryCode());
        jsonObject.addProperty("user_id", controller.getLoggedUser().getUser_id());
        jsonObject.addProperty("city_id", city_id);
        jsonObject.addProperty("is_delivery", "1");
        jsonObject.addProperty("is_ride_later", "0");
        jsonObject.addProperty("cat_name", categoryActor.getCat_name());
        jsonObject.addProperty("category_id", categoryActor.getCategory_id());


        RouteNew route = pickDropModel.getShortestRoute();
        // Divides the route duration value by 60 for the time field, e.g. 930 gives 15.5.
        final double minuts = (route.getDuration().getValue()) / 60.0;
        // Scales the route distance value by 0.001 before converting to the city's unit, e.g. 4200
        // becomes 4.2 km and is then converted.
        double distanceInUnit = controller.convertDistanceKmToUnit(route.getDistance().getValue() * 0.001, city_id);
        final String distanceUnit = controller.checkCityDistanceUnit(city_id);

        // Drop coordinates come from the model given to setPickDropModel; the constructor copy has
        // no drop location of its own.
        jsonObject.addProperty("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
        jsonObject.addProperty("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
        jsonObject.addProperty("trip_search_result_addr", pickDropModel.dropAddress);
        jsonObject.addProperty("trip_searched_addr", pickDropModel.dropAddress);
        jsonObject.addProperty("trip_to_loc", pickDropModel.dropAddress);
        jsonObject.addProperty("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        jsonObject.addProperty("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        jsonObject.addProperty("trip_status", "request");
        jsonObject.addProperty("trip_date", scheduledDate);
        jsonObject.addProperty("trip_from_loc", pickDropModel.pickUpAddress);
        jsonObject.addProperty("trip_distance", controller.formatDistanceValueForServer(distanceInUnit));
        jsonObject.addProperty("trip_dunit", distanceUnit);
        jsonObject.addProperty("trip_currency", controller.currencyUnit(city_id));
        // Fare fields are copied from the estimate as returned; a null estimate fails here.
        jsonObject.addProperty("tax_amt", estimateFareModel.getTaxAmt());
        jsonObject.addProperty("trip_base_fare", estimateFareModel.getTripBaseFare());
        jsonObject.addProperty("trip_comp_commision", estimateFareModel.getTripCompCommission());
        jsonObject.addProperty("trip_driver_commision", estimateFareModel.getTripDriverCommission());
        jsonObject.addProperty("trip_total_time", controller.formatTimeValueForServer(minuts));
        // Promo fields are sent only when the estimate carries a promo code.
        if (estimateFareModel.getPromoCode() != null) {
            jsonObject.addProperty("promo_id", estimateFareModel.getPromoId());
            jsonObject.addProperty("trip_promo_code", estimateFareModel.getPromoCode());
            jsonObject.addProperty("trip_promo_amt", estimateFareModel.getTripPromoAmt());
        }
        jsonObject.addProperty("trip_pay_amount", estimateFareModel.getTripPayAmount());
        // Pickup notes are sent only when details were entered and the text is not null.
        if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
            jsonObject.addProperty("pickup_notes", pickDropModel.pickUpAddressDetails);
        }
        // est_data holds the whole estimate serialized by Gson, or an empty string if
        // serialization throws.
        String objEstString = "";
        try {
            objEstString = new Gson().toJson(estimateFareModel);
        } catch (Exception e) {
            Log.e(TAG, "callTripApi: " + e.getMessage(), e);
        }
        jsonObject.addProperty("est_data", objEstString);

        jsonObject.addProperty("trip_type", "delivery");
        jsonObject.addProperty("is_share", "0");
        jsonObject.addProperty("seats", "1");
        // The remarks carry the distance formatted with its unit for the city.
        jsonObject.addProperty("delivery_remarks", controller.formatDistanceWithUnit(distanceInUnit, city_id));
        // Writing the same key again replaces the earlier value, so the result still holds a
        // single pickup_notes entry.
        if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
            jsonObject.addProperty("pickup_notes", pickDropModel.pickUpAddressDetails);
        }

        return jsonObject;
    }


}
