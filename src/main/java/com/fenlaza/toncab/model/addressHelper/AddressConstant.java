/*
 * Shared keys and codes for address lookups. Intent extra names and bundle keys are the package
 * name plus a suffix, so they stay distinct from other apps' extras. Fetch type 1 looks up by name
 * and 2 by coordinates.
 */
package com.fenlaza.toncab.model.addressHelper;

public final class AddressConstant {

    public static final String PACKAGE_NAME = "com.fenlaza.toncab";
    /**
     * Result codes passed to ResultReceiver.send: 0 marks a found address and 1 any failure.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
    public static final int USE_ADDRESS_NAME = 1;
    public static final int USE_ADDRESS_LOCATION = 2;

    public static final String RESULT_DATA_KEY = PACKAGE_NAME +
            ".RESULT_DATA_KEY";

    public static final String RESULT_ADDRESS = PACKAGE_NAME +".RESULT_ADDRESS";

    public static final String LOCATION_NAME_DATA_EXTRA = PACKAGE_NAME +
            ".LOCATION_NAME_DATA_EXTRA";

    public static final String FETCH_TYPE_EXTRA = PACKAGE_NAME +
            ".FETCH_TYPE_EXTRA";

    public static final String LOCATION_LATITUDE_DATA_EXTRA = PACKAGE_NAME +
            ".LOCATION_LATITUDE_DATA_EXTRA";

    public static final String LOCATION_LONGITUDE_DATA_EXTRA = PACKAGE_NAME +
            ".LOCATION_LONGITUDE_DATA_EXTRA";

    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
}
