/*
 * Holds one account's profile as plain String fields, filled by Gson straight from JSON, with no
 * annotations, so each JSON key must match a field name such as u_fname or d_lat exactly. The
 * fields cover identity, contact, location, driver and car details, wallet, payment ids and
 * emergency contacts. parse unwraps a "response" member, while parse1 maps a whole string. Getters
 * differ in how they treat missing values: some turn empty or "null" text into null, some fall
 * back to "0" or "0.0", and the rest return the raw field. getUName(false) builds a display name
 * shortened to fit 25 characters.
 */
package com.fenlaza.toncab.model;

import com.google.gson.Gson;
import com.fenlaza.toncab.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User extends BaseModel {

    /**
     * Read and written by both the getUser_id/setUser_id and getUserId/setUserId pairs.
     */
    private String user_id;
    private String u_fbid;
    private String u_google_id;
    private String u_apple_id;
    private String u_linkedin_id;

    /**
     * These social-login ids have no setters here, so only Gson mapping fills them.
     */
    public String getU_google_id() { return u_google_id; }
    public String getU_apple_id() { return u_apple_id; }
    public String getU_linkedin_id() { return u_linkedin_id; }

    /**
     * Reads u_gender, which is declared further down and set by setU_gender.
     */
    public String getGender() {
        return u_gender;
    }

    private String c_code;
    private String iso_code;

    /**
     * Shared by the getApi_key/setApi_key and getApiKey/setApiKey pairs.
     */
    private String api_key;
    private String rating;
    private String rating_count;
    private String u_wallet, u_fname, u_lname, u_email, u_phone, u_name, u_address,
            u_city, u_state, u_country, u_zip, u_lat, u_lng, u_degree, u_language;
    private String pay_method;
    private String stripe_cust_id, stripe_dev_cust_id;
    private String fire_id;
    private String fire_password;
    /**
     * These defaults apply only when the JSON omits the key, which is why their getters still
     * check for null and "null" text.
     */
    private String is_new = "0";
    private String is_rew = "0";
    private String per_json = null;

    public String getIs_test() {
        return is_test;
    }

    public void setIs_test(String is_test) {
        this.is_test = is_test;
    }

    private String is_test = "0";

    public String getD_car_image_path() {
        return d_car_image_path;
    }

    public void setD_car_image_path(String d_car_image_path) {
        this.d_car_image_path = d_car_image_path;
    }

    private String d_car_image_path;

    /**
     * Whatever Utils.isNullOrEmpty reports as empty comes back as null, so callers test for null
     * only.
     */
    public String getC_code() {
        if (Utils.isNullOrEmpty(c_code)) {
            return null;
        }
        return c_code;
    }

    public void setC_code(String c_code) {
        this.c_code = c_code;
    }

    public String getIso_code() {

        if (Utils.isNullOrEmpty(iso_code)) {
            return null;
        }
        return iso_code;
    }

    public void setIso_code(String iso_code) {
        this.iso_code = iso_code;
    }

    public void setD_name(String d_name) {
        this.d_name = d_name;
    }

    public String getD_lat() {
        return d_lat;
    }

    public void setD_lat(String d_lat) {
        this.d_lat = d_lat;
    }

    public String getD_lng() {
        return d_lng;
    }

    public void setD_lng(String d_lng) {
        this.d_lng = d_lng;
    }

    private String username, d_name, u_is_available, u_device_type, u_device_token, u_password;
    private String u_profile_image_path;
    private String u_modified;
    private String u_created;
    private String car_reg_no;
    private String driver_id;
    private String d_lat, d_lng;

    private String city_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    /**
     * The fallback to "0" covers null, "" and the exact text "null". The comparison is
     * case-sensitive, so "NULL" is returned unchanged, unlike getULat, which ignores case.
     */
    public String getRating() {
        if (rating != null && !rating.equals("") && !rating.equals("null"))
            return rating;
        else
            return "0";
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating_count() {
        return rating_count;
    }

    public void setRating_count(String rating_count) {
        this.rating_count = rating_count;
    }

    /**
     * Same rule as getRating: null, "" or "null" read as a zero balance "0".
     */
    public String getU_wallet() {
        if (u_wallet != null && !u_wallet.equals("") && !u_wallet.equals("null")) {
            return u_wallet;
        } else {
            return "0";
        }
    }

    public void setU_wallet(String u_wallet) {
        this.u_wallet = u_wallet;
    }

    public String getD_wallet() {
        return d_wallet;
    }

    public void setD_wallet(String d_wallet) {
        this.d_wallet = d_wallet;
    }

    public String getCar_reg_no() {
        return car_reg_no;
    }

    public void setCar_reg_no(String car_reg_no) {
        this.car_reg_no = car_reg_no;
    }

    private String d_wallet;

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getD_profile_image_path() {
        return d_profile_image_path;
    }

    public void setD_profile_image_path(String d_profile_image_path) {
        this.d_profile_image_path = d_profile_image_path;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    private String car_id;
    private String d_profile_image_path;
    private String category_id;
    private String car_name;
    private String d_rating_count;
    private String d_rating;

    public String getD_rating_count() {
        return d_rating_count;
    }

    public void setD_rating_count(String d_rating_count) {
        this.d_rating_count = d_rating_count;
    }

    public String getD_rating() {
        return d_rating;
    }

    public void setD_rating(String d_rating) {
        this.d_rating = d_rating;
    }

    private String emergency_email_3;
    private String emergency_email_2;
    private String emergency_contact_3;
    private String emergency_email_1;
    private String emergency_contact_1;
    private String emergency_contact_2;

    public String getEmergency_email_3() {
        return emergency_email_3;
    }

    public void setEmergency_email_3(String emergency_email_3) {
        this.emergency_email_3 = emergency_email_3;
    }

    public String getEmergency_email_2() {
        return emergency_email_2;
    }

    public void setEmergency_email_2(String emergency_email_2) {
        this.emergency_email_2 = emergency_email_2;
    }

    public String getEmergency_contact_3() {
        return emergency_contact_3;
    }

    public void setEmergency_contact_3(String emergency_contact_3) {
        this.emergency_contact_3 = emergency_contact_3;
    }

    public String getEmergency_email_1() {
        return emergency_email_1;
    }

    public void setEmergency_email_1(String emergency_email_1) {
        this.emergency_email_1 = emergency_email_1;
    }

    public String getEmergency_contact_1() {
        return emergency_contact_1;
    }

    public void setEmergency_contact_1(String emergency_contact_1) {
        this.emergency_contact_1 = emergency_contact_1;
    }

    public String getEmergency_contact_2() {
        return emergency_contact_2;
    }

    public void setEmergency_contact_2(String emergency_contact_2) {
        this.emergency_contact_2 = emergency_contact_2;
    }

    /**
     * Unwraps "response": an object is mapped directly, and an array gives its first element. An
     * empty array, a boolean, a string, a number, JSON null or a missing "response" key all return
     * null. Unlike TripMaster.parseTripMaster, there is no fallback to the root. Only
     * JSONException is caught, so a Gson mapping error propagates to the caller.
     */
    public static User parse(String response) {

        try {
            JSONObject root = new JSONObject(response);

            JSONObject jsonObject = null;

            if (root.has("response")) {
                if (root.get("response") instanceof JSONObject) {
                    jsonObject = root.getJSONObject("response");
                } else if (root.get("response") instanceof JSONArray) {
                    JSONArray jArray = root.getJSONArray("response");
                    if (jArray.length() > 0) {
                        jsonObject = jArray.getJSONObject(0);
                    }
                } else {
                    // A boolean response returns null at once. Any other non-object, non-array
                    // value reaches the final return null.
                    if (root.get("response") instanceof Boolean) {
                        return null;
                    }
                }
            }
            if (jsonObject != null) {
                Gson g = new Gson();
                return g.fromJson(jsonObject.toString(), User.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Maps the entire string with no "response" unwrapping, so it suits JSON that is already the
     * user object. Any exception, including malformed JSON, returns null.
     */
    public static User parse1(String response) {

        try {
            Gson g = new Gson();

            return g.fromJson(response, User.class);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String group_id;
    private String image_id;
    private String carModel;
    private String d_lang;
    private String u_gender;

    /**
     * Alias of getUser_id.
     */
    public String getUserId() {
        return user_id;
    }

    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public String getApiKey() {
        return api_key;
    }

    public void setApiKey(String apiKey) {
        this.api_key = apiKey;
    }

    public String getGroupId() {
        return group_id;
    }

    public void setGroupId(String groupId) {
        this.group_id = groupId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Reads the u_password field.
     */
    public String getPassword() {
        return u_password;
    }

    public void setPassword(String password) {
        this.u_password = password;
    }

    /**
     * With req true, the stored u_name is returned as is. Otherwise the name is rebuilt from first
     * and last names to fit 25 characters. Example: "Alexandra" plus "Montgomery-Fitzwilliam" (22
     * characters) gives "Alexandra " plus 22 = 32 characters, too long. The first name becomes "A.
     * ", and 3 + 22 = 25 fits, giving "A. Montgomery-Fitzwilliam". Any empty u_name yields "".
     * u_fname must be non-null here, since its length is read directly.
     */
    public String getUName(boolean req) {

        if (Utils.isNullOrEmpty(u_name)) {
            return "";
        }
        if (req) {
            return u_name;
        } else {
            // Shorten long names to initials
            String name = "", fname = getUFname(), lname = getULname();
            // A first name over 22 characters becomes its uppercase initial before the last name
            // is considered.
            if (fname.length() > 22) {
                name = fname.substring(0, 1).toUpperCase() + ".";
                name = name + " ";
            } else {
                name = fname + " ";
            }

            // Shortening happens only above 25 characters, so exactly 25 is kept.
            if ((name + lname).length() > 25) {
                name = name.substring(0, 1).toUpperCase() + ".";
                name = name + " ";

                if ((name + lname).length() > 25) {
                    // Reached only when the last name exceeds 22 characters, so it too becomes an
                    // initial, e.g. "A. B.". An empty last name adds nothing.
                    name = name + ((lname.length() != 0) ? (lname.substring(0, 1).toUpperCase() + ".") : "");
                } else {
                    name = name + lname;
                }
            } else {
                name = name + lname;
            }
            return name;
        }
    }

    public void setUName(String uName) {
        this.u_name = uName;
    }

    /**
     * The emptiness check is on u_name, not u_fname. When u_name is empty this returns "" whatever
     * u_fname holds; otherwise it returns u_fname as stored, possibly null.
     */
    public String getUFname() {

        if (Utils.isNullOrEmpty(u_name)) {
            return "";
        }
        return u_fname;
    }

    public void setUFname(String uFname) {
        this.u_fname = uFname;
    }

    public String getULname() {
        return u_lname;
    }

    public void setULname(String uLname) {
        this.u_lname = uLname;
    }

    /**
     * Empty values become null, as in getC_code.
     */
    public String getUEmail() {

        if (Utils.isNullOrEmpty(u_email)) {
            return null;
        }
        return u_email;
    }

    public void setUEmail(String uEmail) {
        this.u_email = uEmail;
    }

    public String getUPhone() {

        if (Utils.isNullOrEmpty(u_phone)) {
            return null;
        }
        return u_phone;
    }

    public void setUPhone(String uPhone) {
        this.u_phone = uPhone;
    }

    public String getUAddress() {
        return u_address;
    }

    public void setUAddress(String uAddress) {
        this.u_address = uAddress;
    }

    public String getUCity() {
        return u_city;
    }

    public void setUCity(String uCity) {
        this.u_city = uCity;
    }

    public String getUState() {
        return u_state;
    }

    public void setUState(String uState) {
        this.u_state = uState;
    }

    public String getUCountry() {
        return u_country;
    }

    public void setUCountry(String uCountry) {
        this.u_country = uCountry;
    }

    public String getUZip() {
        return u_zip;
    }

    public void setUZip(String uZip) {
        this.u_zip = uZip;
    }

    /**
     * Missing or "null" text (any case) becomes "0.0", so the result can be parsed as a number
     * without a separate check.
     */
    public String getULat() {

        if (u_lat == null || u_lat.isEmpty() || u_lat.equalsIgnoreCase("null")) {
            return "0.0";
        }
        return u_lat;
    }

    public void setULat(String uLat) {
        this.u_lat = uLat;
    }

    /**
     * Same "0.0" fallback as getULat.
     */
    public String getULng() {
        if (u_lng == null || u_lng.isEmpty() || u_lng.equalsIgnoreCase("null")) {
            return "0.0";
        }
        return u_lng;
    }

    public void setULng(String uLng) {
        this.u_lng = uLng;
    }

    public String getUDegree() {
        return u_degree;
    }

    public void setUDegree(String uDegree) {
        this.u_degree = uDegree;
    }

    public String getImageId() {
        return image_id;
    }

    public void setImageId(String imageId) {
        this.image_id = imageId;
    }

    public String getUDeviceType() {
        return u_device_type;
    }

    public void setUDeviceType(String uDeviceType) {
        this.u_device_type = uDeviceType;
    }

    public String getUDeviceToken() {
        return u_device_token;
    }

    public void setUDeviceToken(String uDeviceToken) {
        this.u_device_token = uDeviceToken;
    }

    public String getUIsAvailable() {
        return u_is_available;
    }

    public void setUIsAvailable(String uIsAvailable) {
        this.u_is_available = uIsAvailable;
    }

    public String getUCreated() {
        return u_created;
    }

    public void setUCreated(String uCreated) {
        this.u_created = uCreated;
    }

    public String getUModified() {
        return u_modified;
    }

    public void setUModified(String uModified) {
        this.u_modified = uModified;
    }

    /**
     * Returns null instead of empty text, as in getC_code.
     */
    public String getUProfileImagePath() {
        if (Utils.isNullOrEmpty(u_profile_image_path)) {
            return null;
        }
        return u_profile_image_path;
    }

    public void setUProfileImagePath(String uProfileImagePath) {
        this.u_profile_image_path = uProfileImagePath;
    }

    /**
     * True when the getter gives null, which covers empty values, or when the path is the text
     * "null" in any case.
     */
    public boolean isProfileImagePathEmpty() {
        return getUProfileImagePath() == null || getUProfileImagePath().equalsIgnoreCase("null") || getUProfileImagePath().equalsIgnoreCase("");
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getdLanguage() {
        return d_lang;
    }

    public void setdLanguage(String d_lang) {
        this.d_lang = d_lang;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getU_language() {
        if (u_language == null || u_language.isEmpty() || u_language.equalsIgnoreCase("null")) {
            return null;
        }
        return u_language;
    }

    public void setU_language(String u_language) {
        this.u_language = u_language;
    }

    public String getPay_method() {
        if (pay_method == null || pay_method.isEmpty() || pay_method.equalsIgnoreCase("null")) {
            return null;
        }
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    /**
     * A value of "1", compared ignoring case, selects the live customer id, and every other value
     * selects the dev id. isLive must be non-null.
     */
    public String getStripe_cust_id(String isLive) {
        if (isLive.equalsIgnoreCase("1"))
            return getStripe_cust_id();
        else
            return getStripe_dev_cust_id();
    }


    public String getStripe_cust_id() {
        return stripe_cust_id;
    }

    public void setStripe_cust_id(String stripe_cust_id) {
        this.stripe_cust_id = stripe_cust_id;
    }

    public String getStripe_dev_cust_id() {
        return stripe_dev_cust_id;
    }

    public void setStripe_dev_cust_id(String stripe_dev_cust_id) {
        this.stripe_dev_cust_id = stripe_dev_cust_id;
    }

    /**
     * Returns null for null, empty or "null" text, so callers test only for null.
     */
    public String getFire_id() {
        if (fire_id == null || fire_id.isEmpty() || fire_id.equalsIgnoreCase("null")) {
            return null;
        }
        return fire_id;
    }

    public void setFire_id(String fire_id) {
        this.fire_id = fire_id;
    }

    public String getFire_password() {
        return fire_password;
    }

    public void setFire_password(String fire_password) {
        this.fire_password = fire_password;
    }

    public String getU_fbid() {
        return u_fbid;
    }

    public void setU_fbid(String u_fbid) {
        this.u_fbid = u_fbid;
    }

    /**
     * Returns "0" for null, empty or "null" text. The field also starts at "0" when the JSON omits
     * it.
     */
    public String getIsNew() {
        if (is_new == null || is_new.equalsIgnoreCase("null") || is_new.isEmpty()) {
            return "0";
        }
        return is_new;
    }

    public void setIsNew(String is_new) {
        this.is_new = is_new;
    }

    public String getIs_reward() {
        if (is_rew == null || is_rew.equalsIgnoreCase("null") || is_rew.isEmpty()) {
            return "0";
        }
        return is_rew;
    }

    public void setIs_reward(String is_rew) {
        this.is_rew = is_rew;
    }

    /**
     * Reads per_json, which setUcns writes. Empty or "null" text comes back as null.
     */
    public String getUcns() {
        if (per_json == null || per_json.equalsIgnoreCase("null") || per_json.isEmpty()) {
            return null;
        }
        return per_json;
    }

    public void setUcns(String u_cns) {
        this.per_json = u_cns;
    }

    /**
     * Pairs with getGender.
     */
    public void setU_gender(String u_gender) {
        this.u_gender = u_gender;
    }
}
