/*
 * Groups fixed values into nested interfaces: absolute server endpoint URLs, feature switches and
 * numeric settings, request and response field names, a language code, and trip status strings.
 * Every field is implicitly public static final, and every field is initialized with a constant
 * expression, so code that reads one has the value inlined when that code is compiled. A changed
 * value therefore reaches other classes only after they are recompiled. Nothing here holds mutable
 * state or runs logic.
 */
package com.fenlaza.toncab.service;

public interface Constants {

    /**
     * Every entry is a complete URL with the same host and version prefix, so pointing the app at
     * another host means editing each string here.
     */
    interface Urls {

        /**
         * Entries without a trailing '?' are bare paths, so any query string added to them must
         * bring its own '?'.
         */
        String URL_TRANSFER_MONEY = "https://apis.ridehail.example/api/v1/tronsactionapi/transferamount";
        String URL_REFUND_TRANSFER_MONEY = "https://apis.ridehail.example/api/v1/tronsactionapi/refundtransferamount";
        String ADD_TRANS_WITHOUT_TRIP_NEW = "https://apis.ridehail.example/api/v1/tronsactionapi/addtranswithouttrip";
        String ADD_PRE_TRANS = "https://apis.ridehail.example/api/v1/commonapi/addpretrans";
        String ADD_TRANS_WITH_TRIP_NEW = "https://apis.ridehail.example/api/v1/tronsactionapi/addtriptrans";
        String GET_PRE_TRANS = "https://apis.ridehail.example/api/v1/commonapi/getpretrans";
        String ADD_MULTI_TRANS_WITH_TRIP_NEW = "https://apis.ridehail.example/api/v1/tronsactionapi/addmultitriptrans";
        /**
         * This and GET_USER_TRANSACTIONS_DETAILS point at different API paths, so choosing between
         * them changes the endpoint called, not just the constant's name.
         */
        String GET_USER_TRANSACTIONS_DETAILS_NEW = "https://apis.ridehail.example/api/v1/tronsactionapi/gettransactions";
        String VALIDATE_TRANS_WITHOUT_TRIP_NEW = "https://apis.ridehail.example/api/v1/tronsactionapi/validatetranswithouttrip";
        String GET_MEMBERS_LIST = "https://apis.ridehail.example/api/v1/memberapi/getmembers";
        String UPDATE_MEMBER = "https://apis.ridehail.example/api/v1/memberapi/updatemember";
        String REMOVE_MEMBER = "https://apis.ridehail.example/api/v1/memberapi/removemember";
        String ADD_MEMBER = "https://apis.ridehail.example/api/v1/memberapi/addmember";
        String GET_USER_TRANSACTIONS_DETAILS = "https://apis.ridehail.example/api/v1/transusrapi/getusrtrans";
        /**
         * A trailing '?' means text appended directly after the string becomes the query part. For
         * example, appending "a=1" yields ".../updateuserpassword?a=1", while appending "?a=1"
         * would give a doubled "??".
         */
        String UPDATE_PASSWORD = "https://apis.ridehail.example/api/v1/userapi/updateuserpassword?";
        String URL_ADD_DELIVERY_IMAGE = "https://apis.ridehail.example/api/v1/imageapi/addimage";

        String URL_LOCALIZER_KEY = "https://apis.ridehail.example/api/v1/localisationapi/getlocalisations";

        String URL_TW_SMS = "https://apis.ridehail.example/api/v1/tw_sms";
        String URL_TW_EMAIL = "https://apis.ridehail.example/api/v1/account-verification";

        String REFRESH_URL = "https://apis.ridehail.example/api/v1/commonapi/refresh";
        String RETURN_URL = "https://apis.ridehail.example/api/v1/commonapi/return";
        String URL_CALLBACK = "https://apis.ridehail.example/api/v1/commonapi/callback";

        String UPDATE_PRE_TRANS = "https://apis.ridehail.example/api/v1/commonapi/updatepretrans";

        String URL_SOS_API = "https://apis.ridehail.example/api/v1/constantapi/sendsos";


        String UPDATE_TRIP_GET_DATA_URL = "https://apis.ridehail.example/api/v1/tripdataapi/gettripdata";

                String UPDATE_TRIP_ADD_DATA_URL = "https://apis.ridehail.example/api/v1/tripdataapi/addupdatedata";


                String URL_DRIVER_UPDEATE_PROFILE = "https://apis.ridehail.example/api/v1/driverapi/updatedriverprofile?";

        String URL_GET_ALL_IN_ONE_API = "https://apis.ridehail.example/api/v1/commonapi/getallinone";

        String URL_GET_DRIVER_ASSET = "https://apis.ridehail.example/api/v1/driverassetapi/getdriverassets";
        String URL_GET_REFERRALS = "https://apis.ridehail.example/api/v1/referralapi/getreferrals";

        String URL_ADD_TO_FAVOURITE_DRIVERS = "https://apis.ridehail.example/api/v1/favouritedriverapi/addfavourite";
        String URL_GET_FAVOURITE_DRIVERS = "https://apis.ridehail.example/api/v1/favouritedriverapi/getfavouritedrivers";
        String URL_REMOVE_FROM_FAVOURITE_DRIVERS = "https://apis.ridehail.example/api/v1/favouritedriverapi/removefavourite";

        String URL_MTRIP_GET_MTRIPS = "https://apis.ridehail.example/api/v1/mtripapi/getmtrips";

        String URL_ADD_MULTIPLE_TRIP = "https://apis.ridehail.example/api/v1/deliveryapi/addmultipledelivery";

        String URL_USER_CREATE_TRIP = "https://apis.ridehail.example/api/v1/tripapi/save?";
        String URL_USER_GET_PENDING_TRIP = "https://apis.ridehail.example/api/v1/tripapi/getpendingtrips?";
        String URL_USER_GET_TRIP = "https://apis.ridehail.example/api/v1/tripapi/gettrips?";
        String URL_GET_TRIP = "https://apis.ridehail.example/api/v1/tripapi/getusertrips?";

        String URL_USER_UPDATE_TRIP = "https://apis.ridehail.example/api/v1/tripapi/updatetrip?";

        /**
         * Despite the transaction-style name, this path is on the trip API (updatetripwithtrans),
         * not the transaction API used by ADD_TRANS_WITH_TRIP_NEW.
         */
        String ADD_TRANS_WITH_TRIP_NEW_NEW = "https://apis.ridehail.example/api/v1/tripapi/updatetripwithtrans?";

        String URL_SEND_NOTIFICATION_ON_TRIP_SAVE = "https://apis.ridehail.example/api/v1/tripapi/sendnotificationontripsave?";

        String URL_USER_CREATE_RECURRING_TRIP = "https://apis.ridehail.example/api/v1/recurringapi/addrecurringtrip?";

        String URL_USER_UPDATE_RECURRING_TRIP = "https://apis.ridehail.example/api/v1/recurringapi/updaterecurringtrip?";

        String URL_USER_GET_EST = "https://apis.ridehail.example/api/v1/tripapi/estimatetripfare?";

        String URL_OMISE_PAYMENT = "https://apis.ridehail.example/api/v1/omiseapi/charge";

        String URL_VAAIDATE_PROMO = "https://apis.ridehail.example/api/v1/promoapi/validatepromos";

        String URL_GET_CATEGORIES = "https://apis.ridehail.example/api/v1/categoryapi/getcategories?";

        String URL_VALIDATE_REFERAL_CODE = "https://apis.ridehail.example/api/v1/constantapi/validatereferral?";

        String URL_USER_GET_EST_OUTSTATION = "https://apis.ridehail.example/api/v1/tripapi/estimateoutstationtripfare?";

        String URL_USER_GET_EST_PACKAGE = "https://apis.ridehail.example/api/v1/tripapi/estimatepackagetripfare?";

        String URL_USER_GET_DRIVER = "https://apis.ridehail.example/api/v1/driverapi/getdrivers?";

        String URL_USER_FB_LOGIN = "https://apis.ridehail.example/api/v1/userapi/fblogin?";

        /**
         * The VER1 entry below differs from this one only by the "ver1" suffix on the path. Both
         * remain defined, and a caller picks one by constant name.
         */
        String URL_GET_NEARBY_DRIVERS = "https://apis.ridehail.example/api/v1/driverapi/getnearbydriverlists";

        String URL_GET_NEARBY_DRIVERS_VER1 = "https://apis.ridehail.example/api/v1/driverapi/getnearbydriverlistsver1";

        String URL_USER_GET_NOTIFICATION = "https://apis.ridehail.example/api/v1/notificationapi/getnotification";

        String URL_USER_SIGN_IN = "https://apis.ridehail.example/api/v1/userapi/login?";

        String URL_USER_REGISTRATION = "https://apis.ridehail.example/api/v1/userapi/registration?";

        String URL_USER_REGISTRATION_V1 = "https://apis.ridehail.example/api/v1/userapi/registrationv1?";

        String URL_RESET_PASSWORD = "https://apis.ridehail.example/api/v1/userapi/forgetpassword?";

        String URL_USER_SOCIAL_LOGIN = "https://apis.ridehail.example/api/v1/userapi/sociallogin?";

        String URL_USER_PHONE_SIGN_IN = "https://apis.ridehail.example/api/v1/userapi/phlogin?";

        String URL_USER_PHONE_REGISTRATION = "https://apis.ridehail.example/api/v1/userapi/phregistration?";

        String URL_USER_UPDATE_PROFILE = "https://apis.ridehail.example/api/v1/userapi/updateuserprofile?";

        String URL_GET_USER_PROFILE = "https://apis.ridehail.example/api/v1/userapi/getusers?";

        String URL_USER_VALIDATE = "https://apis.ridehail.example/api/v1/userapi/uservalidate?";

    }

    /**
     * An if on one of these booleans tests a constant expression, so the compiler may drop the
     * unreachable branch. Flipping a flag takes a rebuild, not a runtime setting.
     */
    interface Values {


        /**
         * USE_MULTI_STOP (false) and IS_MULTI_STOP (true) are separate flags with opposite values;
         * changing one leaves the other as it is.
         */
        boolean USE_MULTI_STOP = false;
        boolean USE_OTP_AUTH = true;
        boolean USE_EMAIL_AUTH = false;
        boolean USE_NEW_AUTH = true;
        boolean showMapInDetails = false;

        String DEFAULT_FIREBASE_EMAIL_PREFIX = "u_";
        String DEFAULT_FIREBASE_PASSWORD = "YOUR_FIREBASE_PASSWORD";

        boolean ENABLE_MAP_STYLES = false;
        /**
         * The float literal 18f lets this be passed where a float is expected without a cast.
         */
        float ZOOM_LEVEL = 18f;

        boolean IS_AUTO_DETECT_COUNTRY = true;
        /**
         * Login type values are lowercase strings, and String.equals is case-sensitive, so
         * "Normal" would not match NORMAL_LOGIN_TYPE.
         */
        String NORMAL_LOGIN_TYPE = "normal";
        String FB_LOGIN_TYPE = "facebook";

        boolean IS_HOLD_AMOUNT = false;

        boolean IS_FEATURES_ENABLED = false;
        boolean IS_MULTI_STOP = true;
        boolean IS_PREPAYMENT = false;

    }

    /**
     * The string values, not the Java names, are what appear as field names. For example,
     * TRIP_PICK_LOC is the text "trip_from_loc" and TRIP_DEST_LOC is "trip_to_loc".
     */
    interface Keys {
        String IS_PREPAID="is_prepaid";
        String STOPS ="stops";

        String M_TRIP_ID = "m_trip_id";
        String SENDER_ID = "sender_id";

        String U_FName = "u_fname";
        String U_LName = "u_lname";
        String U_PHONE= "u_phone";

        String DEV_TYPE = "dev_type";
        String APP_VERSION = "app_ver";
        String DEVICE_VERSION = "os_ver";
        String COUNTRY_CODE_ISO ="iso_code";
        String COUNTRY_CODE = "c_code";
        String FB_ID_KEY = "u_fbid";
        String LINKEDIN_ID_KEY = "u_linkedin_id";
        String GOOGLE_ID_KEY = "u_google_id";
        String PASSWORD_KEY = "u_password";
        /**
         * USERNAME_KEY has the same value as U_PHONE, "u_phone". If both are put into one map, the
         * second put replaces the first under that single key.
         */
        String USERNAME_KEY = "u_phone";
        String EMAIL_KEY = "u_email";
        String GENDER = "u_gender";

        String LICENSE = "LICENSE";

        String U_DEVICE_TOKEN = "u_device_token";
        String U_DEVICE_TYPE = "u_device_type";
        String CITY_ID = "city_id";
        String CATEGORY_ID = "category_id";

        /**
         * Unlike its neighbours this is an int, not a field name. The final static modifiers
         * repeat what every interface field already is.
         */
        final static int BOOKING_TIME_RIDE_LATER = 120;
        String SCHEDULED_PICK_LAT = "trip_scheduled_pick_lat";
        String SCHEDULED_PICK_LNG = "trip_scheduled_pick_lng";
        String SCHEDULED_DROP_LAT = "trip_scheduled_drop_lat";
        String SCHEDULED_DROP_LNG = "trip_scheduled_drop_lng";
        String TRIP_ID = "trip_id";
        String LAT = "lat";
        String LNG = "lng";
        String USER_ID = "user_id";
        String API_KEY = "api_key";
        /**
         * CATAGORY and CATEGORY_ID both equal "category_id", so either name produces the same
         * parameter.
         */
        String CATAGORY = "category_id";
        String TRIP_PICK_LOC = "trip_from_loc";
        String TRIP_DEST_LOC = "trip_to_loc";
        String TRIP_DATE = "trip_date";
        String RESPONSE = "response";
        String DRIVER_ID = "driver_id";
        String TRIP_STATUS = "trip_status";
        String TRIP_DROP_TIME = "trip_drop_time";
        String TRIP_PICKUP_TIME = "trip_pickup_time";
        String TRIP_DISTANCE = "trip_distance";
        String TRIP_DISTANCE_UNIT = "trip_dunit";
        String NO_OF_DAYS = "no_of_days";
        String SEARCH_ADDR = "trip_searched_addr";
        String TRIP_PICKUP_DETAILS = "pickup_notes";
        String SEARCH_RESULT_ADDR = "trip_search_result_addr";
        /**
         * The value "localeString" is camel-case, unlike the snake-case values around it; a lookup
         * by this key matches only that exact spelling.
         */
        String APP_LANGUAGE = "localeString";
        String TRIP_END_DATE = "trip_end_date";
        String PRICE = "price";
        String IS_CHANGE_DEST = "is_chng_dest";
        String TRIP_PAY_MODE = "trip_pay_mode";
        String TRIP_PAY_AMOUNT = "trip_pay_amount";
        String TRIP_PAY_STATUS = "trip_pay_status";
        String CHANGE_DEST_FEE = "chng_dest_fee";
        String IS_DELIVERY = "is_delivery";
        String PKG_ID = "pkg_id";
        String LIMIT = "limit";

        String FIRE_ID = "fire_id";
        String FIRE_PASSWORD = "fire_password";

        String CUSTOMER_DETAILS = "trip_customer_details";


    }

    /**
     * "en" is the only language code defined here.
     */
    interface Language {
        String ENGLISH = "en";
    }

    /**
     * Status values compare case-sensitively. INITIATED is the capitalized "Initiated" while the
     * rest are lowercase, and END's value is "completed", so code should use these constants
     * rather than guess the text from the names.
     */
    interface TripStatus {
        String PAID_CANCEL = "paid_cancel";
        String DECLINED_PAYMENT = "declined_payment";
        String INITIATED = "Initiated";
        String EXPIRED = "expired";
        String CANCEL = "cancel";
        String ACCEPT = "accept";
        String REQUEST = "request";
        String ARRIVE = "arrive";
        /**
         * CANCEL_PICKUP and CANCEL_DROP carry a "p_cancel_" prefix and are distinct from CANCEL,
         * DRIVER_CANCEL and PAID_CANCEL. An equality check for any cancellation must list each of
         * these values.
         */
        String CANCEL_PICKUP = "p_cancel_pickup";
        String BEGIN = "begin";
        String END = "completed";
        String CHAT = "chat";
        String CANCEL_DROP = "p_cancel_drop";
        String DRIVER_CANCEL = "driver_cancel";
    }
}
