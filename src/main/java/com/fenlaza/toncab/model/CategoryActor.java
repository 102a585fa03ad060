/*
 * Holds one ride category as Gson reads it from server JSON, mostly as strings, and computes fares
 * from it. Each fare method runs the same pipeline: round minutes up, charge distance only beyond
 * the included amount, sum base, distance and time prices, add a time-based special-fare
 * percentage, add prime time for non-fixed categories, and apply a share-ride discount. Some
 * methods then subtract a promo and add city tax. Many getters turn null, empty or the literal
 * "null" into a default so callers can parse them, and radius and special-fare values come from
 * JSON schedules looked up by date.
 */
package com.fenlaza.toncab.model;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class CategoryActor extends BaseModel {


    /**
     * Orders categories ascending by numeric sort order, counting a missing or "null" value as 0;
     * for example, "10", null and "2" sort as null, "2", "10". A non-integer such as "1.5" makes
     * Integer.parseInt throw during the sort.
     */
    public static Comparator<CategoryActor> comparator = (o1, o2) -> {
        int order1 = Integer.parseInt(o1.getSort_order());
        int order2 = Integer.parseInt(o2.getSort_order());
        return Integer.compare(order1, order2);
    };
    @SerializedName("cat_icon_path")
    private String cat_icon_path;
    @SerializedName("cat_icon")
    private String cat_icon;
    /**
     * Selection flag with no SerializedName; setSelected and sewtSelected both write it, and none
     * of the fare methods read it.
     */
    boolean isSelected;
    @SerializedName("category_id")
    private String category_id;
    @SerializedName("cat_name")
    private String cat_name;
    @SerializedName("cat_desc")
    private String cat_desc;
    @SerializedName("cat_base_price")
    private String cat_base_price;
    @SerializedName("cat_base_includes")
    private String cat_base_includes;
    @SerializedName("cat_fare_per_km")
    private String cat_fare_per_km;
    @SerializedName("cat_fare_per_min")
    private String cat_fare_per_min;
    @SerializedName("cat_max_size")
    private String cat_max_size;
    @SerializedName("cat_is_fixed_price")
    private String cat_is_fixed_price;
    @SerializedName("cat_prime_time_percentage")
    private String cat_prime_time_percentage;
    @SerializedName("cat_status")
    private String cat_status;
    @SerializedName("cat_created")
    private String cat_created;
    /**
     * Fields without SerializedName are mapped by Gson under their own field names, so renaming
     * one changes which JSON key fills it.
     */
    private String cat_modified;
    private String parent_id;
    @SerializedName("sort_order")
    private String sort_order;
    private String country_id;
    private String cat_fare_per_hrs;
    private String cat_night_charges;
    private String cat_oneway_charges;
    /**
     * Only cat_special_fare feeds calculateSpecialFare; cat_special_fare_json is only stored and
     * returned.
     */
    private String cat_special_fare, cat_special_fare_json;
    private String sub_cost;
    private String ref_credit;
    private String surge;
    private String share_disc_json;
    private String is_d_set_cost;
    private String is_visible;
    private String is_share;
    private String is_delivery;
    private String is_rental;
    private String is_outstation;
    private String is_delete;
    private String cat_map_icon_path;
    /**
     * These defaults survive only when the key is absent, because Gson builds the object through
     * the implicit no-arg constructor and then writes each key present, so a key sent as null
     * replaces the default.
     */
    private String show_paymode = "0";
    private String show_fare = "0";
    /**
     * Numeric fields are left at 0 when their key is missing from the JSON.
     */
    @SerializedName("wait_per_min")
    private float wait_per_min;
    @SerializedName("wait_free_min")
    private int wait_free_min;
    private String commission = "0";
    private String special_instructions;
    private String airport_instructions;
    private String radius_json;
    private String radius_lr_json;
    @SerializedName("cat_ppd")
    private String cat_ppd;
    private String chng_dest_fee;

    @SerializedName("r_can_free_min")
    private String r_can_free_min;

    @SerializedName("d_can_free_min")
    private String d_can_free_min;

    @SerializedName("pkg_cat_id")
    private String pkgCatId;

    @SerializedName("pkg_price")
    private String pkgPrice;

    /**
     * Nested estimate object read from the "est" key; it stays null when the key is missing.
     */
    @SerializedName("est")
    private EstimateFareModel estimateFareModel;

    public EstimateFareModel getEstimateFareModel() {
        return estimateFareModel;
    }

    public void setEstimateFareModel(EstimateFareModel estimateFareModel) {
        this.estimateFareModel = estimateFareModel;
    }

    /**
     * Returns "0" for null, empty or the literal "null" so callers can parse the result as a
     * number; the other defaulted getters below use the same three-way check.
     */
    public String getPkgPrice() {
        if (pkgPrice == null || pkgPrice.isEmpty() || pkgPrice.equalsIgnoreCase("null")) {
            return "0";
        }
        return pkgPrice;
    }

    public String getCat_base_includes() {
        return cat_base_includes;
    }

    public void setCat_base_includes(String cat_base_includes) {
        this.cat_base_includes = cat_base_includes;
    }

    /**
     * Defaulting to "0" lets the comparator read a missing order as 0 instead of failing on null.
     */
    public String getSort_order() {
        if (sort_order == null || sort_order.isEmpty() || sort_order.equalsIgnoreCase("null")) {
            return "0";
        }
        return sort_order;
    }


    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getCat_icon_path() {
        return cat_icon_path;
    }

    public void setCat_icon_path(String cat_icon_path) {
        this.cat_icon_path = cat_icon_path;
    }

    public String getCat_icon() {
        return cat_icon;
    }

    public void setCat_icon(String cat_icon) {
        this.cat_icon = cat_icon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void sewtSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_desc() {
        return cat_desc;
    }

    public void setCat_desc(String cat_desc) {
        this.cat_desc = cat_desc;
    }

    public String getCat_base_price() {
        return cat_base_price;
    }

    public void setCat_base_price(String cat_base_price) {
        this.cat_base_price = cat_base_price;
    }

    public String getCat_fare_per_km() {
        return cat_fare_per_km;
    }

    public void setCat_fare_per_km(String cat_fare_per_km) {
        this.cat_fare_per_km = cat_fare_per_km;
    }

    public String getCat_fare_per_min() {
        return cat_fare_per_min;
    }

    public void setCat_fare_per_min(String cat_fare_per_min) {
        this.cat_fare_per_min = cat_fare_per_min;
    }

    /**
     * Defaults to "1" rather than "0", so an absent size counts as one.
     */
    public String getCat_max_size() {
        if (cat_max_size == null || cat_max_size.isEmpty() || cat_max_size.equalsIgnoreCase("null")) {
            return "1";
        }
        return cat_max_size;
    }

    /**
     * Parses the raw field rather than getCat_max_size but lands on the same fallback: null,
     * "null" or a non-integer such as "4.5" all return 1, while "0" returns 0.
     */
    public int getCat_max_sizeInt() {
        try {
            return Integer.parseInt(cat_max_size);
        } catch (Exception e) {
            return 1;
        }
    }

    public void setCat_max_size(String cat_max_size) {
        this.cat_max_size = cat_max_size;
    }

    public String getCat_is_fixed_price() {
        return cat_is_fixed_price;
    }

    public void setCat_is_fixed_price(String cat_is_fixed_price) {
        this.cat_is_fixed_price = cat_is_fixed_price;
    }

    public String getCat_prime_time_percentage() {
        return cat_prime_time_percentage;
    }

    public void setCat_prime_time_percentage(String cat_prime_time_percentage) {
        this.cat_prime_time_percentage = cat_prime_time_percentage;
    }

    public String getCat_status() {
        return cat_status;
    }

    public void setCat_status(String cat_status) {
        this.cat_status = cat_status;
    }

    public String getCat_created() {
        return cat_created;
    }

    public void setCat_created(String cat_created) {
        this.cat_created = cat_created;
    }

    public String getCat_modified() {
        return cat_modified;
    }

    public void setCat_modified(String cat_modified) {
        this.cat_modified = cat_modified;
    }

    /**
     * Full fare with city tax and no promo. Example: base 50, 2 included units, 10 per unit, 1 per
     * minute, no special fare, 20% prime time, not shared and 5% tax. A trip of 5 units and 7.3
     * minutes charges 3 units (30) and 8 minutes (8), giving 88, then 105.6 after prime time and
     * 110.88 with tax. Base price, included distance and both rates must parse as numbers, or the
     * call throws.
     */
    public double calculate(double distanceInUnit, double minuts, final City city, final boolean isShareRide) {

        double distance = 0;
        double basePrice = Double.parseDouble(getCat_base_price());
        double baseIncludes = Double.parseDouble(getCat_base_includes());

        // partial minutes are rounded up
        if (minuts - (int) minuts > 0) {
            // For example, 7.3 becomes 8 while 7.0 stays 7.
            minuts = ((int) minuts + 1);
        }

        // Only distance beyond the included amount is charged; at or under it the charged distance
        // stays 0.
        if (distanceInUnit > baseIncludes) {
            distance = distanceInUnit - baseIncludes;
        }

        double distancePrice = Double.parseDouble(getCat_fare_per_km()) * (distance);
        double minutesPrice = Double.parseDouble(getCat_fare_per_min()) * minuts;
        double precpriceToAdd = basePrice + distancePrice + minutesPrice;

        // The special-fare percentage is taken of the whole subtotal, so it scales base, distance
        // and time together.
        precpriceToAdd = precpriceToAdd + calculateSpecialFare(precpriceToAdd);

        // Prime time applies only when the flag is exactly "0"; any other value skips it, and a
        // null flag throws here. It is a percentage of the subtotal that already includes the
        // special fare.
        if (this.getCat_is_fixed_price().equals("0")) {
            double primeTimeFare = Double.parseDouble(this.getCat_prime_time_percentage()) * precpriceToAdd / 100;
            precpriceToAdd += primeTimeFare;
        }

        // The share discount is applied before tax, so tax falls on the discounted amount; the
        // value is narrowed to float here.
        precpriceToAdd = getPriceToShow(precpriceToAdd, isShareRide);

        // City tax is a percentage parsed from City.getCity_tax() and is applied last.
        double tripTax = ((Float.parseFloat(city.getCity_tax()) * precpriceToAdd) / 100);

        precpriceToAdd = precpriceToAdd + tripTax;
        return precpriceToAdd;
    }

    /**
     * Same pipeline as calculate, with a promo amount subtracted after the share discount and
     * before tax, so tax is charged on the reduced amount.
     */
    public double calculateWithPromo(double distanceInUnit, double minuts, City city, double promo, boolean isShareRide) {

        double distance = 0;
        double basePrice = Double.parseDouble(getCat_base_price());
        double baseIncludes = Double.parseDouble(getCat_base_includes());

        if (minuts - (int) minuts > 0) {
            minuts = ((int) minuts + 1);
        }

        if (distanceInUnit > baseIncludes) {
            distance = distanceInUnit - baseIncludes;
        }

        double distancePrice = Double.parseDouble(getCat_fare_per_km()) * (distance);
        double minutesPrice = Double.parseDouble(getCat_fare_per_min()) * minuts;
        double precpriceToAdd = basePrice + distancePrice + minutesPrice;

        precpriceToAdd = precpriceToAdd + calculateSpecialFare(precpriceToAdd);

        if (this.getCat_is_fixed_price().equals("0")) {
            double primeTimeFare = Double.parseDouble(this.getCat_prime_time_percentage()) * precpriceToAdd / 100;
            precpriceToAdd += primeTimeFare;
        }

        precpriceToAdd = getPriceToShow(precpriceToAdd, isShareRide);

        // Example: a discounted fare of 105.6 and a promo of 20 give 85.6, and 5% tax then makes
        // 89.88. A promo larger than the fare leaves a negative amount and a negative tax.
        precpriceToAdd = precpriceToAdd - promo;

        double tripTax = ((Float.parseFloat(city.getCity_tax()) * precpriceToAdd) / 100);

        precpriceToAdd = precpriceToAdd + tripTax;
        return precpriceToAdd;
    }

    /**
     * Runs the calculateWithPromo pipeline but returns only the tax part; for the same inputs,
     * calculateWithPromo equals the post-promo amount plus this value.
     */
    public double calculateAndReturnTax(double distanceInUnit, double minuts, City city, double promo, boolean isShareRide) {
        double distance = 0;
        double basePrice = Double.parseDouble(getCat_base_price());
        double baseIncludes = Double.parseDouble(getCat_base_includes());

        if (minuts - (int) minuts > 0) {
            minuts = ((int) minuts + 1);
        }

        if (distanceInUnit > baseIncludes) {
            distance = distanceInUnit - baseIncludes;
        }

        double distancePrice = Double.parseDouble(getCat_fare_per_km()) * (distance);
        double minutesPrice = Double.parseDouble(getCat_fare_per_min()) * minuts;

        double precpriceToAdd = basePrice + distancePrice + minutesPrice;

        precpriceToAdd = precpriceToAdd + calculateSpecialFare(precpriceToAdd);

        if (this.getCat_is_fixed_price().equals("0")) {
            double primeTimeFare = Double.parseDouble(this.getCat_prime_time_percentage()) * precpriceToAdd / 100;
            precpriceToAdd += primeTimeFare;
        }

        precpriceToAdd = getPriceToShow(precpriceToAdd, isShareRide);

        precpriceToAdd = precpriceToAdd - promo;

        return ((Float.parseFloat(city.getCity_tax()) * precpriceToAdd) / 100);

    }

    /**
     * Stops before promo and tax and returns the fare after special fare, prime time and share
     * discount; with the example under calculate, that is 105.6.
     */
    public double calculateBaseFare(double distanceInUnit, double minuts, City city, boolean isShareRide) {

        double distance = 0;
        double basePrice = Double.parseDouble(getCat_base_price());
        double baseIncludes = Double.parseDouble(getCat_base_includes());

        if (minuts - (int) minuts > 0) {
            minuts = ((int) minuts + 1);
        }

        if (distanceInUnit > baseIncludes) {
            distance = distanceInUnit - baseIncludes;
        }

        double distancePrice = Double.parseDouble(getCat_fare_per_km()) * (distance);
        double minutesPrice = Double.parseDouble(getCat_fare_per_min()) * minuts;
        double precpriceToAdd = basePrice + distancePrice + minutesPrice;

        precpriceToAdd = precpriceToAdd + calculateSpecialFare(precpriceToAdd);

        if (this.getCat_is_fixed_price().equals("0")) {
            double primeTimeFare = Double.parseDouble(this.getCat_prime_time_percentage()) * precpriceToAdd / 100;
            precpriceToAdd += primeTimeFare;
        }

        return getPriceToShow(precpriceToAdd, isShareRide);
    }


    /**
     * Applies the share-ride percentage discount only for shared rides with a positive fare and a
     * non-placeholder discount JSON; otherwise the fare comes back unchanged apart from the float
     * narrowing.
     */
    private float getPriceToShow(double fareWithoutCityTax, boolean isShareRide) {
        if (getShare_disc_json() != null) {
            if (fareWithoutCityTax > 0 && isShareRide) {
                int discout = 0;
                try {
                    JSONObject jsonObject = new JSONObject(getShare_disc_json());
                    // The discount is read as an int; a missing key or unparsable JSON leaves it
                    // at 0, which means no discount.
                    discout = jsonObject.getInt("1");
                } catch (Exception e) {
                }
                // Example: a fare of 100 with a discount of 10 gives 100 - 1000/100 = 90.
                fareWithoutCityTax = fareWithoutCityTax - ((discout * fareWithoutCityTax) / 100);
            }
        }
        return (float) fareWithoutCityTax;
    }

    public float getWait_per_min() {
        return wait_per_min;
    }

    public void setWait_per_min(float wait_per_min) {
        this.wait_per_min = wait_per_min;
    }

    public int getWait_free_min() {
        return wait_free_min;
    }

    public void setWait_free_min(int wait_free_min) {
        this.wait_free_min = wait_free_min;
    }

    public String getCat_map_icon_path() {
        if (cat_map_icon_path == null || cat_map_icon_path.isEmpty() || cat_map_icon_path.equalsIgnoreCase("null")) {
            return null;
        }

        // Relative paths, checked case-insensitively against "http", get a fixed server base
        // prepended; absolute ones are returned as stored, and placeholder values return null.
        if (!cat_map_icon_path.toLowerCase(Locale.getDefault()).startsWith("http")) {
            return "https://backend.rideapp.example/" + cat_map_icon_path;
        }
        return cat_map_icon_path;
    }

    public void setCat_map_icon_path(String cat_map_icon_path) {
        this.cat_map_icon_path = cat_map_icon_path;
    }

    public String getShow_paymode() {
        return show_paymode;
    }

    public void setShow_paymode(String show_paymode) {
        this.show_paymode = show_paymode;
    }

    public String getShow_fare() {
        return show_fare;
    }

    public void setShow_fare(String show_fare) {
        this.show_fare = show_fare;
    }

    public String getCommission() {
        // Keeps the "0" default when the key arrives as null, empty or "null".
        if (commission == null || commission.isEmpty() || commission.equalsIgnoreCase("null")) {
            return "0";
        }
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getAirport_instructions() {
        return airport_instructions;
    }

    public void setAirport_instructions(String airport_instructions) {
        this.airport_instructions = airport_instructions;
    }

    public String getSpecial_instructions() {
        return special_instructions;
    }

    public void setSpecial_instructions(String special_instructions) {
        this.special_instructions = special_instructions;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCat_fare_per_hrs() {
        return cat_fare_per_hrs;
    }

    public String getCat_night_charges() {
        return cat_night_charges;
    }

    public String getCat_oneway_charges() {
        return cat_oneway_charges;
    }

    public String getCat_special_fare() {
        return cat_special_fare;
    }

    public void setCat_special_fare(String cat_special_fare) {
        this.cat_special_fare = cat_special_fare;
    }

    public String getCat_special_fare_json() {
        return cat_special_fare_json;
    }

    public void setCat_special_fare_json(String cat_special_fare_json) {
        this.cat_special_fare_json = cat_special_fare_json;
    }

    public String getSub_cost() {
        return sub_cost;
    }

    public String getRef_credit() {
        return ref_credit;
    }

    public String getSurge() {
        return surge;
    }

    // key "1" holds the share-ride discount percentage
    public String getShare_disc_json() {
        // Placeholder values become null, which getPriceToShow reads as no share discount.
        if (share_disc_json == null || share_disc_json.equalsIgnoreCase("null") || share_disc_json.equalsIgnoreCase("")) {
            return null;
        }
        return share_disc_json;
    }

    public String getIs_d_set_cost() {
        return is_d_set_cost;
    }

    public String getIs_visible() {
        return is_visible;
    }

    public String getIs_share() {
        // The share, delivery, rental and outstation flags all default to "0" when unset.
        if (is_share == null || is_share.isEmpty() || is_share.equalsIgnoreCase("null")) {
            return "0";
        }
        return is_share;
    }

    public String getIs_delivery() {
        if (is_delivery == null || is_delivery.isEmpty() || is_delivery.equalsIgnoreCase("null")) {
            return "0";
        }
        return is_delivery;
    }

    public String getIs_rental() {
        if (is_rental == null || is_rental.isEmpty() || is_rental.equalsIgnoreCase("null")) {
            return "0";
        }
        return is_rental;
    }

    public String getIs_outstation() {
        if (is_outstation == null || is_outstation.isEmpty() || is_outstation.equalsIgnoreCase("null")) {
            return "0";
        }
        return is_outstation;
    }

    public String getIs_delete() {
        return is_delete;
    }

    /**
     * Returns the share of amount due under the special-fare schedule looked up for the current
     * date, or 0 when the field is null or no entry comes back. The entry's price_per_km is used
     * as the percentage, so an amount of 88 with 10 gives 8.8.
     */
    private double calculateSpecialFare(double amount) {
        double total = 0.0f;
        if (this.cat_special_fare == null) {
            return total;
        }
        GetPriceJson getPriceJson = new GetPriceJson(this.cat_special_fare);
        // The schedule is re-parsed from the string on every call, so each fare calculation pays
        // that cost again.
        getPriceJson.parseJsonFile();
        GetPriceBeanClass getPriceBeanClass = getPriceJson.getPrice(new Date());
        if (getPriceBeanClass != null) {
            if (getPriceBeanClass.getPrice_per_km() != null) {
                float specialFarePercent = (Float.parseFloat(getPriceBeanClass.getPrice_per_km()));
                return (specialFarePercent * amount) / 100;
            }

        }
        return total;
    }

    public String getCat_ppd() {
        if (cat_ppd == null || cat_ppd.isEmpty() || cat_ppd.equalsIgnoreCase("null")) {
            return "0";
        }
        return cat_ppd;
    }

    public String getPkgCatId() {
        if (pkgCatId == null || pkgCatId.isEmpty() || pkgCatId.equalsIgnoreCase("null")) {
            return "0";
        }
        return pkgCatId;
    }

    public void setPkgCatId(String pkgCatId) {
        this.pkgCatId = pkgCatId;
    }

    public String getR_can_free_min() {
        if (r_can_free_min == null || r_can_free_min.isEmpty() || r_can_free_min.equalsIgnoreCase("null")) {
            return "0";
        }
        return r_can_free_min;
    }

    public String getD_can_free_min() {
        if (d_can_free_min == null || d_can_free_min.isEmpty() || d_can_free_min.equalsIgnoreCase("null")) {
            return "0";
        }
        return d_can_free_min;
    }

    /**
     * Looks up the radius in radius_json for the given date through GetRadiusJson, returning "0"
     * when the field is null or no entry with a radius is found.
     */
    public String getRadius(Date currentDate) {
        String radius = "0";
        if (this.radius_json == null) {
            return radius;
        }
        GetRadiusJson getRadiusJson = new GetRadiusJson(this.radius_json);
        getRadiusJson.parseJsonFile();
        GetRadius getRadius = getRadiusJson.getRadiusCurrentTime(currentDate);

        if (getRadius != null && getRadius.getRadius() != null) {
            radius = getRadius.getRadius();
        }
        return radius;
    }

    public String getRadius_json() {
        // Unlike getRadius, which reads the field directly, this getter turns placeholder values
        // into null.
        if (radius_json == null || radius_json.equalsIgnoreCase("null") || radius_json.equalsIgnoreCase("")) {
            return null;
        }
        return radius_json;
    }

    public void setRadius_json(String radius_json) {
        this.radius_json = radius_json;
    }

    /**
     * Same lookup as getRadius but against radius_lr_json, with the same "0" fallback.
     */
    public String getRadiusLr(Date currentDate) {
        String radius = "0";
        if (this.radius_lr_json == null) {
            return radius;
        }
        GetRadiusJson getRadiusJson = new GetRadiusJson(this.radius_lr_json);
        getRadiusJson.parseJsonFile();
        GetRadius getRadius = getRadiusJson.getRadiusCurrentTime(currentDate);

        if (getRadius != null && getRadius.getRadius() != null) {
            radius = getRadius.getRadius();
        }
        return radius;
    }

    public String getRadiusLr_json() {
        if (radius_lr_json == null || radius_lr_json.equalsIgnoreCase("null") || radius_lr_json.equalsIgnoreCase("")) {
            return null;
        }
        return radius_lr_json;
    }

    public void setRadiusLr_json(String radius_lr_json) {
        this.radius_lr_json = radius_lr_json;
    }

    /**
     * Change-destination fee, defaulting to "0" for null, "null" or empty values.
     */
    public String getChangeDestinationFee() {
        if (this.chng_dest_fee == null || chng_dest_fee.equalsIgnoreCase("null") || chng_dest_fee.equalsIgnoreCase("")) {
            return "0";
        }
        return chng_dest_fee;
    }
}
