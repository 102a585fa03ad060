/*
 * Application object that boots the app's libraries and holds state shared by every screen.
 * onCreate builds Pref, applies the theme, stores itself for getInstance(), loads cached constants
 * and settings, and then starts Fresco, Maps, Stripe and the language setup. Most lookups
 * (constants, settings, cities, categories, currency rates) walk lists parsed from Pref and fall
 * back to defaults such as "0", "" or "km" when no entry matches. It also tracks which drivers got
 * a ride notification, plays notification sounds, writes the user's presence and chat references
 * to Firebase Realtime Database, and formats distances and amounts. After the constants change,
 * setupConstants must run again so the currency rates, Stripe keys, decimal places and stop limit
 * match them.
 */
package com.fenlaza.toncab.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.greapp_library.ConfigApp;
import com.greapp_library.MyHelper;
import com.fenlaza.toncab.BuildConfig;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.ConnectionManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.AppData;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.DriverConstants;
import com.fenlaza.toncab.model.DriverSettings;
import com.fenlaza.toncab.model.LangModel;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.TripMaster;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.favDriverModule.FavDriverModel;
import com.fenlaza.toncab.modules.featuresControlModule.FeaturesControlActivity;
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity;
import com.fenlaza.toncab.utils.AesCipher;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.FirebaseLoginResponseListener;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.UtilsKt;
import com.stripe.Stripe;
import com.stripe.android.PaymentConfiguration;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapsSdkInitializedCallback so that onCreate can pass this object to MapsInitializer
 * and be told which renderer was picked.
 */
public class Controller extends MyHelper implements OnMapsSdkInitializedCallback {
    public static final String TAG = Controller.class.getSimpleName();
    /**
     * Static map filled by setupCurrencyRates. Each key is a source currency code followed by a
     * target code, and each value is the multiplier. The shown code only adds to it, so rates from
     * earlier constants stay until the key is reused.
     */
    private static final Map<String, Double> currencyRates = new HashMap<>();
    /**
     * Set to true on any activity resume and to false on any pause, so it reflects the most recent
     * lifecycle event, not a count of visible screens.
     */
    private static boolean isActive;
    private static Activity currentActive = null;
    /**
     * Cache of server constants. getConstantsList reparses it from Pref whenever it is empty.
     */
    public List<DriverConstants> constantList = new ArrayList<>();
    public List<DriverSettings> settingList = new ArrayList<>();
    public boolean isCancelingTrip = false;
    public List<City> cityList = new ArrayList<>();
    public ArrayList<DataSnapshot> messagesList = new ArrayList<>();
    /**
     * Maps an activity name to a visible flag. In this class it is only read, by isInBackground
     * and isInForeground.
     */
    public Map<String, Boolean> activityStatus = new HashMap<>();
    private TripHistory currentTrip;
    private TripMaster currentTripMaster;
    private JSONObject facebookResponce;
    private boolean isAccepted;
    private boolean isPush;
    private Map<String, String> msgData;
    public MyHelper myHelper;
    public Pref pref;
    private boolean isAlreadyPlay;
    private MediaPlayer notificationSound;
    /**
     * Red-zone polygons, each a list of LatLng points, parsed lazily from the "red_zone" setting
     * by getRedZonesGeofences.
     */
    private ArrayList<ArrayList<LatLng>> redZonesGeofences = new ArrayList<>();
    private AesCipher aesCipher;
    /**
     * Set in onCreate. Every static helper here (getInstance, encryptText, getColorNew,
     * getSaveDiceToken) dereferences it, so they need onCreate to have run first.
     */
    private static Controller mInstance;
    /**
     * Number of decimal places kept by formatAmountValue1. setupConstants overwrites it from
     * "max_decimal_allowed", with 1 as the default.
     */
    private int maxDecimalsAllowed = 1;
    private int maxStopsAllowed = 3;
    public Ringtone ringtone;

    public static boolean isActivityVisible() {
        return isActive;
    }
    public static Activity getCurrentActive() {
        return currentActive;
    }
    /**
     * Reads a raw resource line by line and joins the lines without separators. Any exception is
     * swallowed, so a failed read returns whatever was read so far, possibly an empty string.
     */
    private static String getCurrencyJSONFromRaw(final Context context, final int resourceID)
    {
        final StringBuilder returnString = new StringBuilder();
        try (InputStream fIn = context.getResources().openRawResource(resourceID);
             InputStreamReader input = new InputStreamReader(fIn);
             BufferedReader buffreader = new BufferedReader(input))
        {
            String line;
            while (( line = buffreader.readLine()) != null) {
                returnString.append(line);
            }
        }
        catch (final Exception e)
        {
        }
        return returnString.toString();
    }
    /**
     * Returns the "regId" value from the private "ah_firebase" preferences, or null when none was
     * stored.
     */
    public static String getSaveDiceToken(){
        return getInstance().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).
                getString("regId", null);
    }
    /**
     * The lock only guards this read. The field is assigned once, in onCreate.
     */
    public static synchronized Controller getInstance() {
        return mInstance;
    }
    public static int getColorNew(int color) {
        return getInstance().getResources().getColor( color);
    }
    /**
     * Returns "" instead of throwing when the cipher fails; see encrypt.
     */
    public static String encryptText(String text) {
        return getInstance().encrypt(text);
    }
    public static String decryptText(String text) {
        return getInstance().decrypt(text);
    }
    /**
     * Parses the wallet string without a try block, so a non-numeric wallet value throws here.
     * isUserWalletNegative catches the same failure.
     */
    public double getWalletBalance(){
        if(isUserLoggedIn())
            return Double.parseDouble(getLoggedUser().getU_wallet());
        else
            return 0;
    }
    /**
     * When notificationSound is null, isPlaying throws a NullPointerException; the catch block
     * then plays the sound anyway. The first call and calls after stopNotificationSound take that
     * path. A sound that is still playing has looping turned off and is stopped and released
     * before the new one starts.
     */
    public void playNotificationSound(int soundId) {
        try {
            if(notificationSound.isPlaying()) {
                notificationSound.setLooping(false);
                stopNotificationSound();
                playSoundNow(soundId);
            }
            else {
                playSoundNow(soundId);
            }
        }
        catch (Exception e) {
            playSoundNow(soundId);
        }
    }
    /**
     * Releases any previous player before creating a new one, so only one MediaPlayer is held at a
     * time.
     */
    private void playSoundNow(int soundId) {
        if (notificationSound != null)
            notificationSound.release();
        notificationSound = MediaPlayer.create(this, soundId);
        notificationSound.start();
        isAlreadyPlay = true;
    }
    /**
     * Stops and releases the player and sets it to null, so the next playNotificationSound call
     * builds a fresh one. isAlreadyPlay is cleared even if stopping throws.
     */
    public void stopNotificationSound() {
        try {
            if(notificationSound!=null){
                if(notificationSound.isPlaying())
                    notificationSound.stop();
                notificationSound.release();
                notificationSound = null;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        isAlreadyPlay = false;
    }
    /**
     * Returns only the drivers not yet notified, matching driver ids without regard to case and
     * skipping drivers with an empty id. Every input driver is then added to the notified set,
     * including those already in it. Example: notified {A}, input [A, B] returns [B] and the set
     * becomes {A, B}. When nothing has been notified yet, the whole input is returned unfiltered,
     * including drivers with empty ids.
     */
    public List<Driver> getFilteredDrivers(List<Driver> driverList){
        List<Driver> driverListNotificationSent = getDriverListNotificationSent();
        if(driverListNotificationSent.size()>0){
            List<Driver> filteredDriverList = new ArrayList<>();
            for(Driver driverInfo : driverList){
                if(!Utils.isNullOrEmpty(driverInfo.getDriverId())){
                    boolean isAlreadySentNotificationToDriver = false;
                    for(Driver driverNotificationSent : driverListNotificationSent){
                        if(driverInfo.getDriverId().equalsIgnoreCase(driverNotificationSent.getDriverId())){
                            isAlreadySentNotificationToDriver = true;
                            break;
                        }
                    }
                    if(!isAlreadySentNotificationToDriver){
                        filteredDriverList.add(driverInfo);
                    }
                }
            }
            setDriverListNotificationSent(driverList);
            return filteredDriverList;
        }else{
            setDriverListNotificationSent(driverList);
            return driverList;
        }
    }

    public boolean isAccepted() {
        return isAccepted;
    }
    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }
    public boolean isPush() {
        return isPush;
    }
    public void setPush(boolean push) {
        isPush = push;
    }
    /**
     * Holds the data map of a received push message. Whoever handles the message sets it.
     */
    public Map<String, String> getRemoteMessageData() {
        return msgData;
    }
    public void setRemoteMessageData(Map<String, String> msgData) {
        this.msgData = msgData;
    }
    public void onCreate() {
        // Pref must exist before setThemeMode, which reads the saved theme. The theme is applied
        // before super.onCreate.
        pref = new Pref(this);
        setThemeMode();
        super.onCreate();
        myHelper = this;
        // Later steps such as Utils.applyAppLanguage(getInstance()) and the static helpers depend
        // on mInstance already being set here.
        mInstance = this;
        aesCipher = new AesCipher();
        // Loads the constants and settings caches from Pref so that setupConstants below sees the
        // stored values.
        constantList = getConstantsList();
        settingList = getSettingsList();
        mAuth = getmAuth();
        mDatabase = getmDatabase();
        pickDropSelectionModel = new PickDropSelectionModel();
        Fresco.initialize(this);
        CentralisedBroadcastManager.INSTANCE.initialize(this);
        myHelper.activateSDK(3);
        ConfigApp.activitySplash = MainActivity.class;
        ConfigApp.appIcon = R.mipmap.ic_launcher;
        registerActivityLifecycleCallbacks(this);
        Utils.applyAppLanguage(getInstance());
        // Restores the persisted notified-driver list into the in-memory set.
        // setDriverListNotificationSent then writes the merged set back to Pref.
        setDriverListNotificationSent(Driver.parseModelList(pref.getDriverListNotificationSent(), Driver.class));
        UtilsKt.Companion.clearTempFiles(this);

        // Runs after the constants are loaded, so the currency rates, Stripe keys, max decimals
        // and max stops come from the cached values.
        setupConstants();

        // A failure to start Maps is logged and does not stop startup. The result arrives through
        // onMapsSdkInitialized.
        try {
            MapsInitializer.initialize(getInstance(), MapsInitializer.Renderer.LATEST, this);
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage(), e);
        }

        printHashKey();

        // Takes a partial wake lock with a timeout. The timed acquire lets the system release it
        // after 10 minutes without an explicit release call.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
            wakeLock.acquire(10 *60 *1000L /*10 minutes*/);
        }
    }
    /**
     * Returns "" when encryption throws, so callers get an empty string rather than null or an
     * exception.
     */
    public String encrypt(String text){
        String encryptedText="";
        try {
            encryptedText=aesCipher.encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "General Exception: "+e.getMessage());
        }
        return encryptedText;
    }
    /**
     * Same as encrypt: a decryption failure yields "".
     */
    public String decrypt(String text){
        String decryptedText="";
        try {
            decryptedText=aesCipher.decrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "General Exception: "+e.getMessage());
        }
        return decryptedText;
    }
    /**
     * Uses the live or dev Stripe keys from getPKey and getSKey. Any exception is swallowed, so
     * startup continues even if the keys are missing.
     */
    private void setupStripe() {
        try{
            PaymentConfiguration.init(this,getPKey());
            Stripe.apiKey=getSKey();
        }catch (Exception e){}
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        // Only logs which renderer the Maps SDK picked; neither case changes any state.
        switch (renderer) {
            case LATEST:
                Log.d(TAG, "The latest version of the renderer is used.");
                break;
            case LEGACY:
                Log.d(TAG, "The legacy version of the renderer is used.");
                break;
        }
    }

    //region Firebase
    DatabaseReference mDatabase;
    private FirebaseAuth mAuth;
    /**
     * Creates the root Realtime Database reference on first use. createReferenceForTripChat and
     * updateUserDetailsRealTimeDB read the field directly, so they depend on onCreate having
     * called this.
     */
    public DatabaseReference getmDatabase() {
        if (mDatabase == null) {
            mDatabase = FirebaseDatabase.getInstance().getReference();
        }
        return mDatabase;
    }
    PickDropSelectionModel pickDropSelectionModel;
    public void checkFirebaseLogin(FirebaseLoginResponseListener responseListener) {
        User userModel = getLoggedUser();
        if (userModel != null) {
            String email = userModel.getUEmail();
            if(email == null || email.trim().isEmpty() || email.equalsIgnoreCase("null"))
                email = userModel.getUPhone() + "@gmail.com";
            firebaseLogin(email, responseListener);
        }
    }
    /**
     * Prefixes the email with "u_". If Firebase is already signed in with that address, ignoring
     * case, success is reported at once with no network call. Otherwise sign-in is tried, and if
     * it fails an account is created. Only a failed account creation reaches onResponseFailure.
     */
    public void firebaseLogin(String email, FirebaseLoginResponseListener responseListener) {
        String emailWithPrefix = "u_" + email;
        FirebaseAuth mAuth = getmAuth();
        if (mAuth.getCurrentUser() != null && emailWithPrefix.equalsIgnoreCase(mAuth.getCurrentUser().getEmail())) {
            responseListener.onResponseSuccess(mAuth);
        } else {
            // Signs out first so that a different Firebase account is not left signed in while the
            // new sign-in runs.
            mAuth.signOut();
            // Sign in, or create the account when sign-in fails
            mAuth.signInWithEmailAndPassword(emailWithPrefix, "FIREBASE_USER_PASSWORD")
                    .addOnSuccessListener(task -> {
                        responseListener.onResponseSuccess(mAuth);
                    })
                    .addOnFailureListener(e -> {
                        // Any sign-in failure, not only a missing account, leads to this
                        // account-creation attempt.
                        mAuth.createUserWithEmailAndPassword(emailWithPrefix, "FIREBASE_USER_PASSWORD")
                                .addOnSuccessListener(task -> {
                                    responseListener.onResponseSuccess(mAuth);
                                })
                                .addOnFailureListener(responseListener::onResponseFailure);
                    });
        }
    }
    public void getUserProfile(WebService.WebRequestResponseListener webRequestResponseListener) {
        getUserProfile(webRequestResponseListener, false, null);
    }
    /**
     * Sends the stored api_key and user_id to the user profile endpoint. With no logged-in user,
     * the listener is called straight away with null data and false.
     */
    public void getUserProfile(WebService.WebRequestResponseListener webRequestResponseListener, boolean isChangePassword, String newPassword) {
        User userModel = getLoggedUser();
        if (userModel != null) {
            Map<String, String> map2 = new HashMap<>();
            map2.put("api_key", userModel.getApiKey());
            map2.put("user_id", userModel.getUserId());
            WebService.executeRequest(this, map2, "https://apis.rideservice.example/api/v1/userapi/getusers?",
                    webRequestResponseListener);
        }
        else
            webRequestResponseListener.onApiResponseListener(null,false, null);
    }
    /**
     * Caches the FirebaseAuth instance on first use. Both getmAuth and the field are used
     * throughout the Firebase code in this class.
     */
    public FirebaseAuth getmAuth() {
        if (mAuth == null) {
            mAuth = FirebaseAuth.getInstance();
        }
        return mAuth;
    }
    public PickDropSelectionModel getPickDropSelectionModelObserver(){
        return pickDropSelectionModel;
    }
    //endregion

    protected void attachBaseContext(Context base) {
        // MultiDex.install runs after super.attachBaseContext so that the base context is already
        // attached.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate. Flag 0 is Base64.DEFAULT, which adds a
     * line break to the output. Any failure is only logged.
     */
    public void printHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), 0));
                Log.i(TAG, "printHashKey() Hash Key: " + hashKey);
            }
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }
    }

    public User getLoggedUser() {
        // The logged-in user is stored in AppData under the driver slot. Null means nobody is
        // logged in.
        return AppData.getInstance(this).getDriver();
    }
    /**
     * Keeps WebService's ucns value in step with the stored user, and clears both when data is
     * null.
     */
    public void saveLoggedUser(User data) {
        WebService.setUcns(data != null ? data.getUcns() : null);
        AppData.getInstance(this).setDriver(data);
    }
    public boolean isUserLoggedIn() {
        User user = getLoggedUser();
        return user != null;
    }

    /**
     * Clears the saved trip state, trip log, delivery id and feature flags, removes the user and
     * AppData, and signs out of Firebase. The constants, settings and city caches are kept.
     */
    public void logout(){
        pref.setTripResponce("");
        pref.setLogData("[]");
        pref.setTripId("");
        pref.setTripRunningStatus(false);
        pref.setTripStatus("");
        pref.setEstimatedDetails("");
        pref.setDELIVERY_ID("");
        pref.clearAppFeatures();
        saveLoggedUser(null);
        AppData.getInstance(this).clearData();
        getmAuth().signOut();
    }
    /**
     * Drivers already sent a ride notification. Held as a set in memory and persisted as Gson JSON
     * through Pref.
     */
    private Set<Driver> driverListNotificationSent;
    /**
     * Returns a new list, so callers cannot change the set through it. The order follows HashSet
     * iteration and is not fixed.
     */
    public ArrayList<Driver> getDriverListNotificationSent(){
        if(driverListNotificationSent == null)
            driverListNotificationSent = new HashSet<>();
        return new ArrayList<>(driverListNotificationSent);
    }
    /**
     * Adds the given drivers to the set, never removes any, and then persists the whole set. Null
     * input only re-saves the current set. A serialization failure is logged and leaves Pref
     * unchanged.
     */
    public void setDriverListNotificationSent(List<Driver> driverListNotificationSent){
        if(this.driverListNotificationSent == null)
            this.driverListNotificationSent = new HashSet<>();
        if(driverListNotificationSent != null)
            this.driverListNotificationSent.addAll(driverListNotificationSent);
        try {
            Gson gson = new Gson();
            String driversListJSONData = gson.toJson(new ArrayList<>(this.driverListNotificationSent));
            pref.setDriverListNotificationSent(driversListJSONData);
        }catch (Exception e){
            Log.e(TAG, "setDriverListNotificationSent: " + e.getMessage(), e);
        }
    }
    /**
     * Empties the set in memory and also resets the stored radius index to -1 and clears the
     * radius JSON and the persisted driver list.
     */
    public void clearDriverListNotificationSent() {
        if(driverListNotificationSent == null)
            driverListNotificationSent = new HashSet<>();
        driverListNotificationSent.clear();
        pref.setRadiusIndex(-1);
        pref.setRadiusJson(null);
        pref.setDriverListNotificationSent(null);
    }
    /**
     * Reparses from Pref every time the cache is empty, so an empty stored response is parsed
     * again on each call.
     */
    public List<DriverConstants> getConstantsList(){
        if(constantList == null || constantList.isEmpty()){
            constantList = DriverConstants.parseDriverConstantsReponse(pref.getConstantResponse());
        }
        return constantList;
    }
    /**
     * Persists the raw response before parsing, then reruns setupConstants so that the rates,
     * Stripe keys and limits follow the new constants.
     */
    public void setConstantsList(String responseStr){
        pref.setConstantResponse(responseStr);
        constantList = DriverConstants.parseDriverConstantsReponse(responseStr);
        setupConstants();
    }
    /**
     * Turns each key of the stored features JSON object into a Feature, with an empty first
     * argument and the value as a string. Parse errors are swallowed and the features read so far
     * are returned.
     */
    private List<FeaturesControlActivity.Feature> getFeatureList() {
        String jsonData = pref.getFeatures();
        List<FeaturesControlActivity.Feature> tempList = new ArrayList<>();
        try{
            JSONObject obj = new JSONObject(jsonData);
            Iterator iterator = obj.keys();
            String key;
            while(iterator.hasNext()){
                key = (String) iterator.next();
                tempList.add(new FeaturesControlActivity.Feature("", key, obj.getString(key)));
            }
        }catch(Exception e){}
        return tempList;
    }
    /**
     * Starts from an empty list, so a missing stored response leaves settings empty, and the next
     * call tries again.
     */
    public List<DriverSettings> getSettingsList(){
        if(settingList == null || settingList.isEmpty()){
            settingList = new ArrayList<>();
            if(pref.getSettingsResponse() != null) {
                String responseStr = pref.getSettingsResponse();
                settingList = DriverSettings.parseDriverSettingsReponse(responseStr);
            }
        }
        return settingList;
    }
    /**
     * Persists and parses the settings, then reruns setupConstants as setConstantsList does.
     */
    public void setSettingsList(String responseStr){
        pref.setSettingsResponse(responseStr);
        settingList = DriverSettings.parseDriverSettingsReponse(responseStr);
        setupConstants();
    }

    /**
     * Cities with a null getCityId are dropped after parsing. If nothing is stored, the existing
     * list is filtered and kept.
     */
    public List<City> getCities() {
        if (cityList == null || cityList.isEmpty()) {
            if(pref.getCitiesResponse() != null) { //reading from pref and putting in local variable
                String responseStr = pref.getCitiesResponse();
                cityList = City.parseCities(responseStr);
            }
            ArrayList<City> cities1 = new ArrayList<>();
            for(City c : cityList) {
                if (c.getCityId() != null)
                    cities1.add(c);
            }
            cityList = cities1;
        }
        return cityList;
    }
    /**
     * Persists the raw response and replaces the cache with the parsed cities, again dropping
     * cities whose id is null.
     */
    public void setCities(String responseStr) {
        pref.setCitiesResponse(responseStr); //writing to pref
        cityList = City.parseCities(responseStr);
        ArrayList<City> cities1 = new ArrayList<>();
        for(City c : cityList) {
            if (c.getCityId() != null)
                cities1.add(c);
        }
        cityList = cities1;
    }

    //Stripe
    public String getSKey() {
        // Uses "stripe_s_key" when the live flag is "1" and "stripe_s_dev_key" otherwise. Returns
        // "" when the key is absent.
        String SECRET_KEY = "";
        if (isStripeLive()) {
            SECRET_KEY = getConstantsValueForKeyEmpty("stripe_s_key");
        } else {
            SECRET_KEY = getConstantsValueForKeyEmpty("stripe_s_dev_key");
        }
        return SECRET_KEY;
    }

    public boolean isStripeLive() {
        // A missing flag makes getConstantsValueForKey return "0", so the dev keys are chosen.
        String res = getConstantsValueForKey("is_stripe_live");
        return res.equalsIgnoreCase("1");
    }

    public String getPKey() {
        String PUBLISHABLE_KEY;
        if (isStripeLive()) {
            PUBLISHABLE_KEY = getConstantsValueForKeyEmpty("stripe_p_key");
        } else {
            PUBLISHABLE_KEY = getConstantsValueForKeyEmpty("stripe_p_dev_key");
        }
        return PUBLISHABLE_KEY;
    }

    /**
     * Builds Basic auth credentials from the secret key with an empty password and no line
     * wrapping. Example: key abc becomes "abc:", which encodes to YWJjOg==.
     */
    private String getStripeAuth() {
        String authStr = getSKey() +":";
        return Base64.encodeToString(authStr.getBytes(), Base64.NO_WRAP);
    }

    public Map<String, String> getStripeAuthHeader(){
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic "+getStripeAuth());
        return headers;
    }

    public String getUserStripeCusId() {
        User user = getLoggedUser();
        if(user == null) return "";
        // Passes the raw live flag ("1", or "0" when missing) so the user model can return the
        // matching customer id.
        return user.getStripe_cust_id(getConstantsValueForKey("is_stripe_live"));
    }

    /**
     * Returns 0 when the id is null, the city is not found or it has no tax. Otherwise the first
     * city whose id matches, ignoring case, supplies the tax. The size check reads the field that
     * getCities has just filled.
     */
    public double getCityTax(String city_id) {
        double tax = 0;
        if (city_id != null && getCities() != null && cityList.size() > 0) {
            for (City c : getCities()) {
                if (c.getCity_id() != null && c.getCity_id().equalsIgnoreCase(city_id)) {
                    if (c.getCity_tax() != null)
                        tax = (Double.parseDouble(c.getCity_tax()));
                    break;
                }
            }
        }
        return tax;
    }

    public String getConstantsValueForKey(String key){
        // These two timer keys return fixed strings whatever the stored constants say.
        if(key.equalsIgnoreCase("u_ride_request_timer_e1")) return "15000";
        else if(key.equalsIgnoreCase("u_ride_request_timer")) return "40000";
        List<DriverConstants> constantList = getConstantsList();
        // Unlike getConstantsValueForKeyEmpty, a missing constant here gives "0", not "".
        if(constantList == null || constantList.size() == 0) return "0";
        for(DriverConstants constants : constantList){
            if(constants.getCkey().equalsIgnoreCase(key))
                return constants.getCvalue();
        }
        return "0";
    }

    /**
     * Chooses the live or dev key id using the same "1" check as Stripe. A missing flag means dev.
     */
    public String getRazorKeyId() {
        String res = getConstantsValueForKey("is_razor_live");
        if (res.equalsIgnoreCase("1")) {
            return getConstantsValueForKeyEmpty("razor_key_id");
        } else
            return getConstantsValueForKeyEmpty("razor_dev_key_id");
    }

    public String getRazorKeySecret() {
        String res = getConstantsValueForKey("is_razor_live");
        if (res.equalsIgnoreCase("1")) {
            return getConstantsValueForKeyEmpty("razor_key_secret");
        } else
            return getConstantsValueForKeyEmpty("razor_dev_key_secret");
    }

    public String getConstantsValueForKeyEmpty(String key){
        return getConstantsValueForKeyEmpty(key, "");
    }
    /**
     * Matches keys without regard to case; the first match wins. Returns the given default when
     * the list is empty or no key matches.
     */
    public String getConstantsValueForKeyEmpty(String key, String defalut){
        List<DriverConstants> constantList = getConstantsList();
        if(constantList == null || constantList.size() == 0) return defalut;
        for(DriverConstants constants : constantList){
            if(constants.getCkey().equalsIgnoreCase(key))
                return constants.getCvalue();
        }
        return defalut;
    }

    /**
     * Same lookup over settings, returning "" when nothing matches.
     */
    public String getSettingsValueForKeyEmpty(String key){
        List<DriverSettings> settingList = getSettingsList();
        if(settingList == null || settingList.size() == 0) return "";
        for(DriverSettings settings : settingList){
            if(settings.getSkey().equalsIgnoreCase(key))
                return settings.getSvalue();
        }
        return "";
    }

    /**
     * Gives "0" when the id is empty, no city matches, or the commission is null or empty, so the
     * result can always be used as a number string.
     */
    public String getCityCommission(String cityId ) {
        String commission = "";
        if(cityId!=null && !cityId.equalsIgnoreCase("")) {
            for (City c : getCities()) {
                if (c.getCity_id() != null && c.getCity_id().equalsIgnoreCase(cityId)) {
                    if(c.getCity_comm() != null){
                        commission = c.getCity_comm();
                    }
                    break;
                }
            }
        }
        if(commission.equals(""))
            commission = "0";
        return commission;
    }
    /**
     * A null or empty minimum amount on the matching city also becomes "0".
     */
    public String getCityMinOnlinePayAmount(String cityId ) {
        String minOnlinePayment = "";
        if(cityId!=null && !cityId.equalsIgnoreCase("")) {
            for (City c : getCities()) {
                if (c.getCity_id() != null && c.getCity_id().equalsIgnoreCase(cityId)) {
                    minOnlinePayment = c.getMin_online_pay_amt();
                    break;
                }
            }
        }
        if(Utils.isNullOrEmpty(minOnlinePayment))
            minOnlinePayment = "0";
        return minOnlinePayment;
    }
    /**
     * Looks the category up in the stored category JSON, ignoring case. Returns "0" when the list,
     * the id or a match is missing.
     */
    public String getCategoryCommission(String catId ) {
        String commission = "0";
        List<CategoryActor> catList = ParseJson.getCatgory(pref.getCatagoryResponce());
        if(catList == null || catId==null || catId.equalsIgnoreCase(""))
            return commission;

        for(CategoryActor categoryActors : catList){
            if(categoryActors.getCategory_id().equalsIgnoreCase(catId)) {
                commission = categoryActors.getCommission();
                break;
            }
        }
        return commission;
    }

    /**
     * Unknown cities fall back to "km" in checkCityDistanceUnit, so they count as metric.
     */
    public boolean isDistanceUnitKm(String city_id) {
        String cityUnit = checkCityDistanceUnit(city_id);
        return cityUnit.equalsIgnoreCase("km");
    }

    public String convertAndFormatDistanceKmToUnit(double distanceInKm, String city_id) {
        return formatDistanceWithUnit(convertDistanceKmToUnit(distanceInKm, city_id), city_id);
    }

    /**
     * Converts only when the city unit is not km. Example: 10 km becomes 6.21371.
     */
    public double convertDistanceKmToUnit(double distanceInKm, String city_id) {
        boolean isDistanceMatric = isDistanceUnitKm(city_id);
        if (isDistanceMatric)
            return distanceInKm;
        else
            return (0.621371 * distanceInKm);
    }

    /**
     * Formats the number to two decimals and appends the city's unit. Example: 6.21371 in a city
     * using "mi" gives "6.21 mi".
     */
    public String formatDistanceWithUnit(double distInUnit, String city_id) {
        String output = formatDistanceValue(distInUnit);
        String cityDistUnit = checkCityDistanceUnit(city_id);
        return String.format(Locale.ENGLISH, "%s %s", output, cityDistUnit);
    }

    /**
     * Casts to float and rounds to two decimals. Locale.ENGLISH keeps the decimal separator a dot
     * whatever the device locale.
     */
    public String formatDistanceValue(double distInUnit) {
        return String.format(Locale.ENGLISH, "%.02f", (float) distInUnit);
    }
    public String formatDistanceValueForServer(double distInUnit) {
        return String.format(Locale.ENGLISH, "%.02f", (float) distInUnit);
    }
    /**
     * Goes through the float's string form, so the decimals are cut, not rounded. Example with
     * maxDecimalsAllowed 1: 12.56 gives "12.5".
     */
    public String formatAmountValue(float amount) {
        return formatAmountValue1(String.valueOf(amount));
    }
    /**
     * Splits on the dot. Two parts keep the fraction, cut or padded to maxDecimalsAllowed;
     * otherwise only the integer part is returned. Example: "3.0" with 2 gives "3.00", and "12.56"
     * with 0 gives "12".
     */
    public String formatAmountValue1(String s) {
        String[] amt = s.split("\\.");
        if (amt.length == 2 && maxDecimalsAllowed > 0) {
            return String.format(Locale.ENGLISH, "%s.%s",amt[0], adjustLength(amt[1], maxDecimalsAllowed));
        }
        if (amt.length > 0)
            return amt[0];
        else
            return s;
    }
    /**
     * Cuts the string to length or pads it on the right with zeros. Example: ("5", 3) gives "500",
     * and ("5678", 2) gives "56".
     */
    public String adjustLength(String s, int length) {
        if (s.length() > length) {
            return s.substring(0, length);
        } else {
            StringBuilder sb = new StringBuilder(s);
            while (sb.length() < length) {
                sb.append("0");
            }
            return sb.toString();
        }
    }
    /**
     * Returns 10 to the power of maxDecimalsAllowed. Example: 2 gives 100.
     */
    private int getMaxDecimalsAllowed() {
        StringBuilder str = new StringBuilder("1");
        for(int i=0; i<maxDecimalsAllowed; i++)
            str.append("0");
        return Integer.parseInt(str.toString());
    }
    /**
     * Server amounts always have two decimals and are rounded after a float cast, unlike the cut
     * display form from formatAmountValue.
     */
    public String formatAmountValueForServer(double amount) {
        return String.format(Locale.ENGLISH, "%.02f", (float) amount);
    }

    public String formatTimeValue(double time) {
        return String.format(Locale.ENGLISH, "%.02f", (float) time);
    }
    public String formatTimeValueForServer(double time) {
        return String.format(Locale.ENGLISH, "%.02f", (float) time);
    }

    /**
     * Null, the text "null" or an unparsable string becomes 0, shown as "0.00" plus the city unit.
     * A parsed value is formatted as given, with no unit conversion.
     */
    public String formatDistanceWithUnit(String distInMeteredString, String city_id) {
        if (distInMeteredString == null || distInMeteredString.equalsIgnoreCase("null")) {
            return formatDistanceWithUnit(0, city_id);
        }
        try {
            float distanceInMeters = Float.parseFloat(distInMeteredString.trim());
            return formatDistanceWithUnit(distanceInMeters, city_id);
        } catch (Exception e) {
            return formatDistanceWithUnit(0, city_id);
        }
    }

    /**
     * Returns the unit of the first city whose id matches, ignoring case. Uses "km" when the id is
     * empty, no city matches or the unit is null.
     */
    public String checkCityDistanceUnit(String city_id) {
        String cityUnit = "km";
        if(city_id!=null && ! city_id.equalsIgnoreCase("")) {
            for (City c : getCities()) {
                if (c.getCity_id() != null && c.getCity_id().equalsIgnoreCase(city_id)) {
                    if(c.getCity_dist_unit() != null)
                        cityUnit = c.getCity_dist_unit();
                    break;
                }
            }
        }
        return cityUnit;
    }
    /**
     * Null, "null" or a bad number becomes 0, which the float overload shows as "--".
     */
    public String formatAmmountWithCurrencyUnit(String amount, String city_id) {
        if (amount == null || amount.equalsIgnoreCase("null")) {
            return formatAmmountWithCurrencyUnit(0, city_id);
        }
        try {
            float priceWithoutCurrencyRate = Float.parseFloat(amount.trim());
            return formatAmmountWithCurrencyUnit(priceWithoutCurrencyRate, city_id);
        } catch (Exception e) {
            return formatAmmountWithCurrencyUnit(0, city_id);
        }
    }
    /**
     * Uses the logged-in user's city. When logged out the city id is "", so the currency symbol is
     * empty.
     */
    public String formatAmmountWithMyCurrencyUnit(String amount) {
        String city_id="";
        if(isUserLoggedIn())
            city_id=getLoggedUser().getCity_id();
        if (amount == null || amount.equalsIgnoreCase("null")) {
            return formatAmmountWithCurrencyUnit(0, city_id);
        }
        try {
            float priceWithoutCurrencyRate = Float.parseFloat(amount.trim());
            return formatAmmountWithCurrencyUnit(priceWithoutCurrencyRate, city_id);
        } catch (Exception e) {
            return formatAmmountWithCurrencyUnit(0, city_id);
        }
    }
    /**
     * The rates come from the "currency_conversion" constant. Each member that is not null is
     * stored under its own name; for example, a member USDEUR with value 0.9 is stored under the
     * key USDEUR. An empty or "null" constant returns early and keeps the old rates. A JSON error
     * keeps the members stored before it.
     */
    private void setupCurrencyRates() {
        String text = getCurrencyJSONFromRaw(this, R.raw.currency_rate);
        text = getConstantsValueForKeyEmpty("currency_conversion");
        if(text.equals("") || text.equals("null"))
            return;
        try {
            JSONObject jObject = new JSONObject(text);
            JSONArray objArray = jObject.names();
            if(objArray != null)
                for(int i = 0;i<objArray.length(); i++) {
                    if (!jObject.isNull(objArray.getString(i))) {
                        currencyRates.put(objArray.getString(i), jObject.getDouble(objArray.getString(i)));
                    }
                }
        } catch (JSONException e) {
        }
    }

    /**
     * Needs a logged-in user. Looks up the driver's payment currency followed by the user's.
     * Example: driver USD, user EUR, rate 0.9 gives 10 × 0.9 = 9. Without a rate the price is
     * returned unchanged.
     */
    public double getPriceAfterCurrencyRateApplied(double price, String cityId){
        double finalPrice = price;
        String myCurrency = currencyPGUnit(getLoggedUser().getCity_id());
        String driverCurrency = currencyPGUnit(cityId);

        if(currencyRates.containsKey(driverCurrency + myCurrency))
            finalPrice = price * Objects.requireNonNull(currencyRates.get(String.format("%s%s", driverCurrency, myCurrency)));
        return finalPrice;
    }
    /**
     * Gives 1.0 when no rate is stored for the driver-to-user pair, so callers can always multiply
     * by the result.
     */
    public double getExchangeRate(String cityId){
        String rate;
        String myCurrency = currencyPGUnit(getLoggedUser().getCity_id());
        String driverCurrency = currencyPGUnit(cityId);

        if(currencyRates.containsKey(driverCurrency + myCurrency))
            rate = String.format("%s%s", driverCurrency, myCurrency);
        else
            return 1.0;
        return currencyRates.get(rate);
    }

    /**
     * Same as the overload above, but with the user's city given instead of read from the
     * logged-in user.
     */
    public double getExchangeRate(String cityId, String userCityId){
        String rate;
        String myCurrency = currencyPGUnit(userCityId);
        String driverCurrency = currencyPGUnit(cityId);

        if(currencyRates.containsKey(driverCurrency + myCurrency))
            rate = String.format("%s%s", driverCurrency, myCurrency);
        else
            return 1.0;
        return currencyRates.get(rate);
    }

    /**
     * Uses the reverse key, the user's currency followed by the city's, turning a price in the
     * user's currency into the city's currency.
     */
    public double getPriceAfterCurrencyRateAppliedToCityCurrency(double price, String city_id){
        double finalPrice = price;
        String myCurrency = currencyPGUnit(getLoggedUser().getCity_id());
        String driverCurrency = currencyPGUnit(city_id);

        if(currencyRates.containsKey(myCurrency + driverCurrency))
            finalPrice = price * Objects.requireNonNull(currencyRates.get(String.format("%s%s", myCurrency, driverCurrency)));
        return finalPrice;
    }

    /**
     * A zero amount shows as "--". Any other amount gets the city's currency symbol in front.
     */
    public String formatAmmountWithCurrencyUnit(float amount, String city_id) {
        if (amount == 0) {
            return "--";
        }
        String currency = currencyUnit(city_id);
        return formatAmmountWithCurrencyUnitManual(amount, currency);
    }
    public String formatAmmountWithCurrencyUnit(double amount, String city_id) {
        return formatAmmountWithCurrencyUnit((float) amount, city_id);
    }

    /**
     * Returns the city's getCity_cur value, or "" when the id is empty, no city matches or the
     * value is null.
     */
    public String currencyUnit(String city_id) {
        String currencyUnit = "";
        if(city_id!=null && ! city_id.equalsIgnoreCase("")) {
            for (City c : getCities()) {
                if (c.getCity_id() != null && c.getCity_id().equalsIgnoreCase(city_id)) {
                    if(c.getCity_cur() != null)
                        currencyUnit = c.getCity_cur();
                    break;
                }
            }
        }
        return currencyUnit;
    }
    /**
     * Returns the city's getPg_cur code, the value used to build the keys in currencyRates, or ""
     * when unknown.
     */
    public String currencyPGUnit(String city_id) {
        String currencyUnit = "";
        if(city_id!=null && ! city_id.equalsIgnoreCase("")) {
            for (City c : getCities()) {
                if (c.getCity_id() != null && c.getCity_id().equalsIgnoreCase(city_id)) {
                    if(c.getPg_cur() != null)
                        currencyUnit = c.getPg_cur();
                    break;
                }
            }
        }
        return currencyUnit;
    }
    /**
     * Gives "" when no user is logged in.
     */
    public String getMyCityPgCurrency(){
        User loggedUser = getLoggedUser();
        if(loggedUser == null)
            return "";
        String cityId = loggedUser.getCity_id();
        return currencyPGUnit(cityId);
    }
    public TripHistory getCurrentTrip() {
        return currentTrip;
    }
    public void setCurrentTrip(TripHistory trip) {
        currentTrip = trip;
    }
    public TripMaster getCurrentTripMaster() {
        return currentTripMaster;
    }

    public void setCurrentMasterTrip(TripMaster trip) {
        this.currentTripMaster = trip;
    }

    public JSONObject getFacebookResponce() {
        return facebookResponce;
    }

    public void setFacebookResponce(JSONObject responce) {
        this.facebookResponce = responce;
    }

    public void sendDriverPushNotificationToAllDriverAfterTripAccept(){
        sendDriverPushNotificationToAllDriverAfterTripAccept(getCurrentTrip());
    }

    /**
     * Sends a "hide_alert" push for the trip to every notified driver except the one assigned to
     * it, split into Android and iOS token lists. Nothing is sent when no drivers were notified or
     * the trip has no id.
     */
    public void sendDriverPushNotificationToAllDriverAfterTripAccept(TripHistory createdTrip){
        ArrayList<Driver> driverList = getDriverListNotificationSent();
        if(driverList != null && driverList.size()>0 && createdTrip != null && !Utils.isNullOrEmpty(createdTrip.getTripId())){
            ArrayList<String> androidTokenList = new ArrayList<>();
            ArrayList<String> iosTokenList = new ArrayList<>();
            for(Driver driverInfo : driverList){
                if(driverInfo != null){
                    // The driver who accepted the trip is not notified
                    if(createdTrip.getDriver() != null && createdTrip.getDriver().getDriver_id() != null && createdTrip.getDriver().getDriver_id().equalsIgnoreCase(driverInfo.getDriver_id())){
                        continue;
                    }
                    // Only the exact, case-sensitive type "Android" goes to the Android list. Any
                    // other type, including null, with a non-empty token goes to the iOS list.
                    if(driverInfo.getD_device_token() != null && driverInfo.getD_device_type() != null && driverInfo.getD_device_type().equals("Android")){
                        if(!driverInfo.getD_device_token().equals(""))
                            androidTokenList.add(driverInfo.getD_device_token());
                    }else if(driverInfo.getD_device_token() != null){
                        if(!driverInfo.getD_device_token().equals(""))
                            iosTokenList.add(driverInfo.getD_device_token());
                    }
                }
            }
            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("message", " ");
            requestMap.put("trip_id", createdTrip.getTripId());
            requestMap.put("trip_status", "hide_alert");
            // A platform with no tokens is left out of the request instead of being sent as an
            // empty value.
            if(iosTokenList.size() > 0)
                requestMap.put("ios", TextUtils.join(",", iosTokenList));
            if(androidTokenList.size() > 0)
                requestMap.put("android", TextUtils.join(",", androidTokenList));
            // The callback ignores its arguments and clears the notified-driver set and the radius
            // state.
            WebService.executeRequest(this, requestMap, "https://apis.rideservice.example/api/v1/push2/driver-android-ios-push-notification", false, (data, isUpdate, error) -> {
                clearDriverListNotificationSent();
            });
        }
    }
    /**
     * Unlike the other city lookups, this one matches the id exactly, with case. Returns "" when
     * there is no match.
     */
    public String getCountryCode(String city_id) {
        if (getCities() != null && getCities().size() > 0) {
            for (City c : getCities()) {
                if (c != null && c.getCity_id()!=null && c.getCity_id().equals(city_id)) {
                    return c.getCountry_code();
                }
            }
        }
        return "";
    }

    /**
     * Persists the data, then reloads it into Localizer.localizeJson.
     */
    public void setLocalizeData(String data) {
        pref.setLocalizeData(data);
        setLocalizeData();
    }

    /**
     * Invalid JSON is only logged, so Localizer keeps its previous data.
     */
    public void setLocalizeData(){
        String localizeData = pref.getLocalizeData();
        if(localizeData != null){
            try {
                Localizer.localizeJson =  new JSONObject(localizeData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public void setLocalizeLang(String data) {
        pref.setLocalizeLang(data);
    }

    /**
     * Exact id match, as in getCountryCode. Returns "" when the city is unknown.
     */
    public String getCityPaymentOptions(String city_id) {
        if (getCities() != null && getCities().size() > 0) {
            for (City c : getCities()) {
                if (c != null && c.getCity_id()!=null && c.getCity_id().equals(city_id)) {
                    return c.getCity_pay_options();
                }
            }
        }
        return "";
    }

    /**
     * The two arguments only decide whether the update runs. updateUserDetailsRealTimeDB reads the
     * token from preferences itself.
     */
    public void updateUserToken(String fire_id, String deviceToken) {
        if(deviceToken!=null && fire_id !=null) {
            updateUserDetailsRealTimeDB();
        }
    }
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
    }
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
    }
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // The resumed activity becomes currentActive. forceLogout uses it to finish the remaining
        // screens.
        isActive = true;
        currentActive = activity;
    }
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        // Cleared on every pause, so currentActive is null between one activity's pause and the
        // next one's resume.
        isActive = false;
        currentActive = null;
    }
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        super.onActivitySaveInstanceState(activity, outState);
    }
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
    }
    /**
     * Clears the session, starts the auth screen in a new, cleared task, and finishes the current
     * activity's affinity when one is in front.
     */
    public void forceLogout() {
        logout();
        Intent newIntent = new Intent(getInstance(), Utils.getAuthActivity());
        newIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(newIntent);
        if(currentActive != null) {
            currentActive.finishAffinity();
        }
    }

    public List<FavDriverModel> getFavDriversResponse() {
        return FavDriverModel.parseResponseModelList(pref.getFavDriversResponse(), FavDriverModel.class);
    }
    /**
     * Keeps favourites whose driver category matches categoryId, ignoring case. Entries without a
     * driver are skipped.
     */
    public List<FavDriverModel> getFavDriversResponse(String categoryId) {
        List<FavDriverModel> favDrivers = FavDriverModel.parseResponseModelList(pref.getFavDriversResponse(), FavDriverModel.class);
        List<FavDriverModel> favDriversFiltered = new ArrayList<>();
        for(FavDriverModel favDriver : favDrivers){
            if(favDriver != null && favDriver.getDriver() != null && favDriver.getDriver().getCategory_id().equalsIgnoreCase(categoryId))
                favDriversFiltered.add(favDriver);
        }
        return favDriversFiltered;
    }

    /**
     * driverId must not be null. The match ignores case.
     */
    public boolean isFavDriver(String driverId) {
        for(FavDriverModel favDriver : getFavDriversResponse()){
            if(favDriver != null && favDriver.getDriver() != null && driverId.equalsIgnoreCase(favDriver.getDriver().getDriverId()))
                return true;
        }
        return false;
    }

    /**
     * Exact id match. Returns "" when the id is null or unknown.
     */
    public String getCityName(String cityId) {
        for(City city : getCities()){
            if(city.getCity_id() != null && cityId != null && city.getCity_id().equals(cityId))
                return city.getCity_name();
        }
        return "";
    }
    /**
     * Reparses the stored response into cityList on each call, without the null-id filter that
     * getCities uses, so the cache now holds the unfiltered list.
     */
    public ArrayList<String> getCityNames() {
        String responseStr = pref.getCitiesResponse();
        if(responseStr != null){
            cityList = City.parseCities(responseStr);
        }
        ArrayList<String> cityNames = new ArrayList<>();
        for(City city : cityList){
            cityNames.add(city.getCity_name());
        }
        return cityNames;
    }
    /**
     * Refreshes cityList the same way, then returns the first city whose name matches, ignoring
     * case, or null. cityName must not be null.
     */
    public City getCityFromName(String cityName) {
        String responseStr = pref.getCitiesResponse();
        if(responseStr != null){
            cityList = City.parseCities(responseStr);
        }
        for(City city : cityList){
            if(cityName.equalsIgnoreCase(city.getCity_name())){
                return city;
            }
        }
        return null;
    }
    /**
     * Same refresh, then matches on getCityId ignoring case. cityId must not be null.
     */
    public City getCityFromId(String cityId) {
        String responseStr = pref.getCitiesResponse();
        if(responseStr != null){
            cityList = City.parseCities(responseStr);
        }
        for(City city : cityList){
            if(cityId.equalsIgnoreCase(city.getCityId())){
                return city;
            }
        }
        return null;
    }

    /**
     * Reads the stored categories and matches catId, which must not be null, ignoring case.
     * Returns null when none match.
     */
    public CategoryActor getCategoryActorFromId(String catId) {
        List<CategoryActor> catList = ParseJson.getCatgory(pref.getCatagoryResponce());
        if(catList.size() > 0){
            for(CategoryActor cat : catList){
                if(catId.equalsIgnoreCase(cat.getCategory_id())){
                    return cat;
                }
            }
        }
        return null;
    }

    /**
     * True when no entry is true, including when the map is empty.
     */
    public boolean isInBackground(){
        Set<String> keySet = activityStatus.keySet();
        for(String key : keySet){
            if(activityStatus.get(key))
                return false;
        }
        return true;
    }

    /**
     * Activities not in the map count as not in the foreground.
     */
    public boolean isInForeground(String activiyName){
        if(!activityStatus.containsKey(activiyName))
            return false;
        return activityStatus.get(activiyName);
    }

    public boolean isInForeground(){
        Set<String> keySet = activityStatus.keySet();
        for(String key : keySet){
            if(activityStatus.get(key))
                return true;
        }
        return false;
    }

    /**
     * Parses lazily. When the setting is missing the list stays empty and parsing is tried again
     * on each call.
     */
    public ArrayList<ArrayList<LatLng>> getRedZonesGeofences() {
        if(redZonesGeofences.size() == 0)
            setupRedZones();
        return redZonesGeofences;
    }
    private void setupRedZones() {
        String json = getSettingsValueForKeyEmpty("red_zone");
        if (json != null && !json.equals("") && !json.equals("null"))
            redZonesGeofences = City.parseGeoFenceCordsList(json);
    }

    /**
     * Must run after constants change. The stored values for "max_decimal_allowed" and "max_stops"
     * have to be integer strings, since parseInt throws on anything else. The defaults 1 and 3
     * apply only when a key is absent.
     */
    public void setupConstants() {
        setupCurrencyRates();
        setupStripe();

        maxDecimalsAllowed = Integer.parseInt(getConstantsValueForKeyEmpty("max_decimal_allowed", "1"));
        maxStopsAllowed = Integer.parseInt(getConstantsValueForKeyEmpty("max_stops", "3"));

    }

    public int getMaxStopsAllowed() {
        return maxStopsAllowed;
    }

    public void setMaxStopsAllowed(int maxStopsAllowed) {
        this.maxStopsAllowed = maxStopsAllowed;
    }

    /**
     * Unlike getCategoryActorFromId, this match is exact and case-sensitive, and a null id returns
     * null.
     */
    public CategoryActor getCategoryById(String id) {
        if (id==null)
            return null;
        List<CategoryActor> catList = ParseJson.getCatgory(pref.getCatagoryResponce());
        for(CategoryActor categoryActors : catList){
            if(id.equals(categoryActors.getCategory_id()))
                return categoryActors;
        }
        return null;
    }
    /**
     * Chooses the parser by the first character of the stored text, an object or an array. Passing
     * "1" keeps only languages whose active flag is "1"; any other value returns them all.
     */
    public List<LangModel> getLangList(String s) {
        List<LangModel> langList = new ArrayList<>();
        String localizeLangData = pref.getLocalizeLang();
        if(localizeLangData != null){
            if (localizeLangData.startsWith("{")) {
                langList = LangModel.parseResponseModelList(localizeLangData, LangModel.class);
            } else if (localizeLangData.startsWith("[")) {
                langList = LangModel.parseModelList(localizeLangData, LangModel.class);
            }
        }
        if (s!=null && s.equalsIgnoreCase("1")) {
            List<LangModel> activeList = new ArrayList<>();
            for (LangModel l : langList) {
                if (l.getActive().equalsIgnoreCase("1"))
                    activeList.add(l);
            }
            return activeList;
        }
        return langList;
    }

    public String formatAmmountWithCurrencyUnitManual(double amount, String currency) {
        return formatAmmountWithCurrencyUnitManual((float) amount, currency);
    }
    /**
     * A zero amount shows as "--", the same placeholder used by formatAmmountWithCurrencyUnit.
     */
    public String formatAmmountWithCurrencyUnitManual(float amount, String currency) {
        if (amount == 0) {
            return "--";
        }
        return formatAmountWithCurrencyUnitOnly(amount, currency);
    }

    /**
     * The minus sign goes before the currency and the amount is formatted without its sign.
     * Example: -5.5 with "$" and 1 decimal gives "-$5.5".
     */
    public String formatAmountWithCurrencyUnitOnly(float amount, String currency) {
        return String.format(Locale.ENGLISH, "%s%s%s",
                (amount < 0) ? "-" : "",
                currency,
                (amount < 0) ? formatAmountValue(-1 * amount) : formatAmountValue(amount));
    }

    /**
     * When offline, shows a localized toast near the top of the screen, 70 pixels down, and
     * returns false.
     */
    public boolean net_connection_check() {
        ConnectionManager cm = new ConnectionManager(this);
        boolean connection = cm.isConnectingToInternet();
        if (!connection) {
            Toast toast = Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return connection;
    }

    /**
     * Creates a chat reference for each trip. Does nothing when the master trip has no trips.
     */
    public void createReferenceForTripChat(TripMaster tripModel) {
        if(tripModel == null || tripModel.getTrips() == null || tripModel.getTrips().size() == 0)
            return;
        for(TripHistory tripHistory : tripModel.getTrips()){
            createReferenceForTripChat(tripHistory);
        }
    }
    public void createReferenceForTripChat(TripHistory tripModel) {
        if(tripModel == null)
            return;
        String nodeNameForChatReference = getTripIdForChatReference(tripModel);
        if(!Utils.isNullOrEmpty(nodeNameForChatReference)){
            createReferenceForTripChat(nodeNameForChatReference);
        }
    }
    /**
     * Priority order: a recurring trip id gives "r_" + id (for example "r_42"), a delivery with a
     * master trip id gives "d_" + that id, otherwise the plain trip id. getIs_delivery must not be
     * null. Returns null when no id is usable.
     */
    public String getTripIdForChatReference(TripHistory tripModel) {
        if(tripModel == null)
            return null;
        if(!Utils.isNullOrEmptyOrZero(tripModel.getRecurring_trip_id())){
            return "r_"+tripModel.getRecurring_trip_id();
        }else if(tripModel.getIs_delivery().equalsIgnoreCase("1") && !Utils.isNullOrEmptyOrZero(tripModel.getM_trip_id())){
            return "d_"+tripModel.getM_trip_id();
        }else if(!Utils.isNullOrEmptyOrZero(tripModel.getTripId())){
            return tripModel.getTripId();
        }
        return null;
    }
    /**
     * Writes the logged-in user's details under ref_TripChat, then the node name, then the user's
     * Firebase id. Repeated calls overwrite the same entry.
     */
    private void createReferenceForTripChat(String nodeNameForChatReference) {
        if(Utils.isNullOrEmpty(nodeNameForChatReference))
            return;
        User loginedUser = getLoggedUser();
        if(loginedUser == null)
            return;
        String user_fire_id = loginedUser.getFire_id();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("device_token", loginedUser.getUDeviceToken());
        map1.put("device_type", loginedUser.getUDeviceType());
        map1.put("domery_user_id", loginedUser.getUserId());
        map1.put("user_name", loginedUser.getUName(false));
        map1.put("time", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        map1.put("user_id", user_fire_id);
        map1.put("is_user", true);
        map1.put("profile_image", loginedUser.getD_profile_image_path());
        mDatabase.child("ref_TripChat").child(nodeNameForChatReference).child(user_fire_id).setValue(map1);
    }
    /**
     * Writes the user's details under user_details and the bare token under User-Tokens, both
     * keyed by Firebase id. With no stored token, the string join writes the text "null".
     */
    public void updateUserDetailsRealTimeDB() {
        User loginedUser = getLoggedUser();
        if(loginedUser == null)
            return;
        String user_fire_id = loginedUser.getFire_id();
        String token = getSaveDiceToken();
        Map<String, Object> map2 = new HashMap<>();
        map2.put("user_id", user_fire_id);
        map2.put("domery_user_id", loginedUser.getUserId());
        map2.put("device_token", "" + token);
        map2.put("time", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        map2.put("is_user", true);
        map2.put("device_type", "android");
        mDatabase.child("user_details").child(user_fire_id).setValue(map2);
        mDatabase.child("User-Tokens").child(user_fire_id).setValue("" + token);
    }
    /**
     * A wallet value that cannot be parsed, or no logged-in user, gives false.
     */
    public boolean isUserWalletNegative(){
        if(isUserLoggedIn()){
            try {
                return Double.parseDouble(getLoggedUser().getU_wallet()) < 0;
            }catch (Exception e){}
        }
        return false;
    }

    public String getTellerApiKey() {
        return getConstantsValueForKeyEmpty("teller_api_key", "");
    }

    public String getTellerApiUser() {
        return getConstantsValueForKeyEmpty("teller_api_user", "");
    }

    public String getTellerMerchatId() {
        return getConstantsValueForKeyEmpty("teller_merchat_id", "");
    }

    public boolean isDemoApp() {
        return getConstantsValueForKey("is_demo").equalsIgnoreCase("1");
    }

    /**
     * Formats the category's change-destination fee to two decimals. An unknown category gives
     * "0.00".
     */
    public String getChangeDestinationFee(String category_id) {
        CategoryActor categoryActor = getCategoryById(category_id);
        if (categoryActor!=null)
            return formatAmountValueForServer(Double.parseDouble(categoryActor.getChangeDestinationFee()));
        else
            return formatAmountValueForServer(0);
    }

    public String getFlexMerchantId() {
        return getConstantsValueForKeyEmpty("flex_merchant_id", "");
    }

    public String getFlexToken() {
        return getConstantsValueForKeyEmpty("flex_token", "");
    }

    /**
     * Removes everything from the first dot on. Example: "ding.mp3" gives "ding", and "a.b.c"
     * gives "a". Empty input gives null.
     */
    private String getNotificationSoundName(String sound) {
        if(Utils.isNullOrEmpty(sound))
            return null;
        if(sound.contains(".")){
            return sound.split("\\.")[0];
        }
        return sound;
    }

    /**
     * Picks one of the fixed sound names at random. It uses the raw resource of that name when it
     * exists, otherwise the default notification sound, and plays it on the music stream. Failures
     * are logged.
     */
    public void playRandomNotificationSound() {
        String[] strings = {"snd_d_r_dlvry_drvr_arvd", "snd_d_r_dlvry_drvr_cmpltd", "snd_d_r_dlvry_rqst_cnfrm", "snd_d_r_dlvry_strtd", "snd_d_r_drvr_dclnd_pymnt", "snd_d_r_trp_arv_sn", "snd_d_r_trp_bgn", "snd_d_r_trp_cmpltd", "snd_d_r_trp_cncld", "snd_d_r_trp_rqst_acpt", "snd_d_r_trp_rqst_asn", "snd_d_r_trp_rqst_rjct"};
        Random rand = new Random();
        int soundIndex = rand.nextInt(strings.length);
        try {
            stopRingtone();
            String soundNameWithoutExtinction = getNotificationSoundName(strings[soundIndex]);
            Uri defaultUri ;
            if(Utils.isNullOrEmpty(soundNameWithoutExtinction))
                defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            else {
                if (Utils.checkIfFileExistInRawFolderByName(getInstance(), soundNameWithoutExtinction)) {
                    defaultUri = Uri.parse("android.resource://com.fenlaza.toncab/raw/" + soundNameWithoutExtinction);
                }else {
                    defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
            }
            ringtone = RingtoneManager.getRingtone(getInstance(), defaultUri);
            AudioAttributes attributes = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
            ringtone.setAudioAttributes(attributes);
            ringtone.play();
        } catch (Exception e) {
            Log.e(TAG, "playRandomNotificationSound: " + e.getMessage(), e);
        }
    }

    /**
     * A named custom sound is used only when WebService.check("evn") passes and the "app_evn"
     * feature is on. Otherwise the default notification sound plays on the notification stream.
     * Unlike playRandomNotificationSound, this method does not catch exceptions.
     */
    public void playNotificationSound(String notificationSource) {
        stopRingtone();
        Uri defaultUri;
        if (WebService.check("evn") && pref.isFeatureEnabled("app_evn")) {
            String soundNameWithoutExtinction = getNotificationSoundName(notificationSource);
            if (Utils.isNullOrEmpty(soundNameWithoutExtinction))
                defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            else {
                if (Utils.checkIfFileExistInRawFolderByName(getInstance(), soundNameWithoutExtinction)) {
                    defaultUri = Uri.parse("android.resource://com.fenlaza.toncab/raw/" + soundNameWithoutExtinction);
                } else {
                    defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
            }
        } else {
            defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        ringtone = RingtoneManager.getRingtone(getInstance(), defaultUri);
        AudioAttributes attributes = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).build();
        ringtone.setAudioAttributes(attributes);
        ringtone.play();
    }

    /**
     * Stops only the last Ringtone started by the two play methods. Errors are logged in debug
     * builds only.
     */
    public void stopRingtone() {
        try {
            if (ringtone != null)
                ringtone.stop();
        } catch (Exception e) {
            if(BuildConfig.DEBUG)
                Log.e(TAG, "stopRingtone: " + e.getMessage(), e);
        }
    }

    /**
     * "dark" always means night, "auto" follows the clock, and any other value means day.
     */
    public boolean isNightModeOn() {
        String mode = pref.getTheme();
        if(mode.equalsIgnoreCase("dark")){
            return true;
        }else if(mode.equalsIgnoreCase("auto")){
            return isNightTime();
        }else{
            return false;
        }
    }
    /**
     * Night is before 07:00:00 or after 17:00:00 local time. Example: 06:59 and 18:00 are night,
     * 12:00 is day.
     */
    private boolean isNightTime() {
        Calendar currentTime = Calendar.getInstance();
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.set(Calendar.HOUR_OF_DAY, 7); // 7am
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);

        Calendar endOfDay = Calendar.getInstance();
        endOfDay.set(Calendar.HOUR_OF_DAY, 17); // 5pm
        endOfDay.set(Calendar.MINUTE, 0);
        endOfDay.set(Calendar.SECOND, 0);

        return currentTime.before(startOfDay) || currentTime.after(endOfDay);
    }
    /**
     * Replaces the whole uiMode of the resource configuration with the day or night value, sets
     * AppCompat's default night mode to match, and then applies the Material theme.
     */
    public void setThemeMode() {
        boolean isNightMode = isNightModeOn();
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        if(!isNightMode)
            configuration.uiMode = Configuration.UI_MODE_NIGHT_NO;
        else
            configuration.uiMode = Configuration.UI_MODE_NIGHT_YES;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if(isNightMode)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setTheme(R.style.Theme_MaterialTheme);
    }

    /**
     * Sends the caller's parameters to the categories endpoint, using the given activity as the
     * request context.
     */
    public void getCategories(AppCompatActivity activity, Map<String, String> params, boolean showError, WebService.WebRequestResponseListener requestResponseListener) {
        WebService.executeRequest(activity, params, "https://apis.rideservice.example/api/v1/categoryapi/getcategories?", showError, requestResponseListener);
    }
    /**
     * Clears only the saved trip state and the in-memory current trip. Unlike logout, it keeps the
     * user, the estimated details and the feature flags.
     */
    public void clearTripOnly() {
        pref.setTripRunningStatus(false);
        pref.setTripStatus("");
        pref.setTripResponce("");
        pref.setDELIVERY_ID("");
        pref.setTripId("");
        pref.setLogData("[]");
        currentTrip = null;
    }
}
