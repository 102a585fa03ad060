package com.fenlaza.toncab.model.addressHelper;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.fenlaza.toncab.utils.Localizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Handles one geocoding request per Intent on the IntentService worker thread. Replies through the
 * ResultReceiver in RECEIVER with FAILURE_RESULT and a message, or with SUCCESS_RESULT, the joined
 * address lines and the first Address.
 */
public class GeocodeAddressIntentService extends IntentService {

    private static final String TAG = "GEO_ADDY_SERVICE";

    protected ResultReceiver resultReceiver;

    public GeocodeAddressIntentService() {
        super("GeocodeAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.e(TAG, "onHandleIntent");

        // The Geocoder translates a street address into coordinates
        // or coordinates into a human-readable address.
        Geocoder geocoder = new Geocoder(
                this, Locale.getDefault());

        // Stays empty unless a lookup throws. The empty check below decides whether "Not Found" is
        // sent instead.
        String errorMessage = "";

        // Addresses returned by the geocoder.
        List<Address> addresses = null;

        // Get the type of fetch to perform from the Intent.
        int fetchType = intent.getIntExtra(
                AddressConstant.FETCH_TYPE_EXTRA, 0);

        Log.e(TAG, "fetchType == " + fetchType);

        if (fetchType == AddressConstant.USE_ADDRESS_NAME) {

            // Get the street address from the Intent.
            String locationName = intent.getStringExtra(
                    AddressConstant.LOCATION_NAME_DATA_EXTRA);

            // Translate a street address to a latitude and longitude.
            try {
                // Only the first match is asked for (max results 1).
                addresses = geocoder.getFromLocationName(locationName, 1);
            } catch (IOException e) {
                // Catch network or other I/O problems.
                errorMessage = Localizer.getLocalizerString("k_r51_s3_service_nt_avail");

                Log.e(TAG, errorMessage, e);
            }

        }

        // Otherwise, fetch using a latitude and longitude.
        else if (fetchType == AddressConstant.USE_ADDRESS_LOCATION) {

            // Get the latitude and longitude from the Intent.
            double latitude = intent.getDoubleExtra(AddressConstant.LOCATION_LATITUDE_DATA_EXTRA, 0);
            // Missing extras default to 0, so the lookup runs at 0,0 rather than failing.
            double longitude = intent.getDoubleExtra(AddressConstant.LOCATION_LONGITUDE_DATA_EXTRA, 0);

            // Translate a latitude and longitude to a street address.
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                // Catch network or other I/O problems.
                errorMessage = Localizer.getLocalizerString("k_r51_s3_service_nt_avail");

                Log.e(TAG, errorMessage, e);
            } catch (IllegalArgumentException e) {
                // Handle invalid latitude or longitude values.
                errorMessage = Localizer.getLocalizerString("k_89_s4_invld_lat_lng");

                Log.e(TAG, errorMessage + ". " +
                        "Latitude = " + latitude + ", Longitude = " +
                        longitude, e);
            }
        } else {
            // Get the latitude and longitude from the Intent.
            double latitude = intent.getDoubleExtra(AddressConstant.LOCATION_LATITUDE_DATA_EXTRA, 0);
            // Any other fetch type, including the default 0, does the same coordinate lookup as
            // USE_ADDRESS_LOCATION. An I/O failure here reports the internet-settings message
            // instead.
            double longitude = intent.getDoubleExtra(AddressConstant.LOCATION_LONGITUDE_DATA_EXTRA, 0);

            // Translate a latitude and longitude to a street address.
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                // Catch network or other I/O problems.
                errorMessage = Localizer.getLocalizerString("k_com_s18_setting_internet_msg");

                Log.e(TAG, errorMessage, e);
            } catch (IllegalArgumentException e) {
                // Handle invalid latitude or longitude values.
                errorMessage = Localizer.getLocalizerString("k_89_s4_invld_lat_lng");

                Log.e(TAG, errorMessage + ". " +
                        "Latitude = " + latitude + ", Longitude = " +
                        longitude, e);
            }
        }

        // Get the ResultReceiver.
        resultReceiver = intent.getParcelableExtra(AddressConstant.RECEIVER);

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {

            // If a lookup threw, its message is kept. Only an empty or null result with no
            // exception is reported as "Not Found".
            if (errorMessage.isEmpty()) {
                errorMessage = "Not Found";
                Log.e(TAG, errorMessage);
            }
            // A failure always carries a null Address.
            deliverResultToReceiver(AddressConstant.FAILURE_RESULT, errorMessage, null);
        } else {
            // This only logs. With max results 1 there is at most one entry.
            for (Address address : addresses) {
                StringBuilder fragments = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    address.getAddressLine(i);
                    fragments.append(" ").append(address.getAddressLine(i));
                }
                Log.e(TAG, fragments.toString());
            }

            // Only the first address is delivered.
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<>();

            // getMaxAddressLineIndex is inclusive and returns -1 when there are no lines. In that
            // case nothing is added and an empty string is sent.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++)
                addressFragments.add(address.getAddressLine(i));

            Log.i(TAG, "Address Found");

            // Join the address lines with the system line separator.
            if (System.getProperty("line.separator") != null) {
                // Lines are joined with the platform separator, e.g. "12 Main St" and
                // "Springfield" become "12 Main St\nSpringfield".
                deliverResultToReceiver(AddressConstant.SUCCESS_RESULT,
                        TextUtils.join(Objects.requireNonNull(System.
                                        getProperty("line.separator")),
                                addressFragments), address);
            }
        }
    }

    /**
     * Both keys are always put, with address null on failure. resultReceiver must already be read
     * from the Intent.
     */
    private void deliverResultToReceiver(int resultCode, String result, Address address) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AddressConstant.RESULT_ADDRESS, address);
        bundle.putString(AddressConstant.RESULT_DATA_KEY, result);
        resultReceiver.send(resultCode, bundle);
    }
}
