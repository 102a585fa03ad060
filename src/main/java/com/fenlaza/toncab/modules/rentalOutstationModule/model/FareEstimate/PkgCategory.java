/*
 * Holds one package-priced fare record for a city and category, deserialized by Gson with
 * @SerializedName mapping snake_case keys and @Expose keeping each field when unannotated fields
 * are excluded. Values stay raw Strings, price and booking_max_hrs_limit included, so callers
 * parse them. Only getName normalizes its value; every other getter returns the field as stored,
 * null included.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule.model.FareEstimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PkgCategory implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("pkg_cat_id")
    private String pkgCatId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * price holds the package amount as text, with no currency or number format enforced.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("extra_km_fare")
    private String extraKmFare;
    @Expose
    @SerializedName("extra_hrs_fare")
    private String extraHrsFare;
    @Expose
    @SerializedName("extra_min_fare")
    private String extraMinFare;
    @Expose
    @SerializedName("night_charges")
    private String nightCharges;
    /**
     * booking_max_hrs_limit is only carried here; nothing in this class compares a booking against
     * it.
     */
    @Expose
    @SerializedName("booking_max_hrs_limit")
    private String bookingMaxHrsLimit;

    /**
     * Folds null, empty and the literal text "null" in any letter case into "", so display code
     * can use the result directly; a JSON name of "NULL" returns "" while "Mini" comes back
     * unchanged.
     */
    public String getName() {
        if (name == null || name.isEmpty() || name.equalsIgnoreCase("null"))
            return "";
        else
            return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkgCatId() {
        return pkgCatId;
    }

    public void setPkgCatId(String pkgCatId) {
        this.pkgCatId = pkgCatId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExtraKmFare() {
        return extraKmFare;
    }

    public void setExtraKmFare(String extraKmFare) {
        this.extraKmFare = extraKmFare;
    }

    public String getExtraHrsFare() {
        return extraHrsFare;
    }

    public void setExtraHrsFare(String extraHrsFare) {
        this.extraHrsFare = extraHrsFare;
    }

    public String getExtraMinFare() {
        return extraMinFare;
    }

    public void setExtraMinFare(String extraMinFare) {
        this.extraMinFare = extraMinFare;
    }

    public String getNightCharges() {
        return nightCharges;
    }

    public void setNightCharges(String nightCharges) {
        this.nightCharges = nightCharges;
    }

    public String getBookingMaxHrsLimit() {
        return bookingMaxHrsLimit;
    }

    public void setBookingMaxHrsLimit(String bookingMaxHrsLimit) {
        this.bookingMaxHrsLimit = bookingMaxHrsLimit;
    }
}
