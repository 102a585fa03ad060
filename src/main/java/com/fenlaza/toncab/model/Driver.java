package com.fenlaza.toncab.model;

import com.fenlaza.toncab.utils.Utils;

/**
 * A driver as the backend sends it: in driverapi/getnearbydriverlistsver1, as "Driver" of a trip,
 * a favourite or a referral. Gson maps the fields by name. Two drivers are equal when their ids
 * are, so a set of notified drivers holds each driver once.
 */
public class Driver extends BaseModel {
    private String driver_id;
    private String api_key;
    private String d_name;
    private String d_phone;
    private String c_code;
    private String d_lat;
    private String d_lng;
    private String category_id;
    private String dc_categ;
    private String cat_name;
    private String d_profile_image_path;
    private String d_rating;
    private String d_rating_count;
    private String d_device_type;
    private String d_device_token;
    private String d_lang;
    private String fire_id;
    private String city_id;
    private String is_new;
    private String is_rew;
    private String is_subscribed;
    private String tp_trip;
    private String is_evn;
    private String stripe_acc_id;
    private String stripe_dev_acc_id;

    public String getDriver_id() {
        return driver_id;
    }

    public String getDriverId() {
        return driver_id;
    }

    public String getApiKey() {
        return api_key;
    }

    /**
     * With req true the name as stored. Otherwise a name over 25 characters keeps only the first
     * name's initial, e.g. "Alexandra Montgomery-Fitzwilliams" gives "A. Montgomery-Fitzwilliams".
     */
    public String getD_name(boolean req) {
        if (Utils.isNullOrEmpty(d_name)) {
            return "";
        }
        int space = d_name.trim().indexOf(' ');
        if (req || d_name.length() <= 25 || space < 0) {
            return d_name;
        }
        return d_name.trim().substring(0, 1).toUpperCase() + ". " + d_name.trim().substring(space + 1).trim();
    }

    public String getD_phone() {
        return d_phone;
    }

    public String getC_code() {
        return c_code;
    }

    public String getD_lat() {
        return d_lat;
    }

    public String getD_lng() {
        return d_lng;
    }

    public String getCategory_id() {
        return category_id;
    }

    /**
     * The further categories the driver serves, from the comma list dc_categ; null when there are
     * none.
     */
    public String[] getDcCateg() {
        return Utils.isNullOrEmpty(dc_categ) ? null : dc_categ.split("\\s*,\\s*");
    }

    public String getCatName() {
        return cat_name;
    }

    public String getD_profile_image_path() {
        return d_profile_image_path;
    }

    public String getD_rating() {
        return d_rating;
    }

    public String getD_rating_count() {
        return d_rating_count;
    }

    public String getD_device_type() {
        return d_device_type;
    }

    public String getD_device_token() {
        return d_device_token;
    }

    public String getD_lang() {
        return d_lang;
    }

    public String getFire_id() {
        return fire_id;
    }

    public String getCity_id() {
        return city_id;
    }

    /**
     * The flags below read as "0" when missing, empty or "null", as they are sent on as they are.
     */
    public String getIsNew() {
        return flag(is_new);
    }

    public String getIs_reward() {
        return flag(is_rew);
    }

    public String getIsSubscribed() {
        return flag(is_subscribed);
    }

    public String getTpTrip() {
        return flag(tp_trip);
    }

    /**
     * Whether the driver has voice notifications on ("1").
     */
    public boolean isEvn() {
        return "1".equals(flag(is_evn));
    }

    public String is_evn() {
        return flag(is_evn);
    }

    public String getStripe_acc_id(boolean isLive) {
        return isLive ? stripe_acc_id : stripe_dev_acc_id;
    }

    private static String flag(String value) {
        return value == null || value.isEmpty() || value.equalsIgnoreCase("null") ? "0" : value;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Driver && driver_id != null && driver_id.equals(((Driver) o).driver_id);
    }

    @Override
    public int hashCode() {
        return driver_id == null ? 0 : driver_id.hashCode();
    }
}
