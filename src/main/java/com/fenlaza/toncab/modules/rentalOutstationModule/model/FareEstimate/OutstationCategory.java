/*
 * Holds one fare-rule record tied to a city and a category, filled by Gson from JSON whose
 * snake_case keys @SerializedName maps onto the camelCase fields. Every value, identifiers and
 * amounts alike, is kept as a raw String, so callers must parse numbers themselves. Getters return
 * fields unchanged, so a key absent from the JSON reads back as null. @Expose on every field keeps
 * it when Gson is built to skip unannotated fields, and Serializable lets whole records travel
 * through Java serialization.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule.model.FareEstimate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutstationCategory implements Serializable {

    /**
     * os_cat_id identifies this record, while city_id and category_id link it to a city and a
     * category.
     */
    @SerializedName("os_cat_id")
    @Expose
    private String osCatId;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * The base fare and its base_include and base_time values are stored exactly as sent; this
     * class fixes no unit for them.
     */
    @Expose
    @SerializedName("base_fare")
    private String baseFare;
    @Expose
    @SerializedName("base_include")
    private String baseInclude;
    @Expose
    @SerializedName("base_time")
    private String baseTime;
    /**
     * The extra_* rates are kept per km, day, hour and minute, each copied straight from its own
     * JSON key with no conversion between units.
     */
    @Expose
    @SerializedName("extra_km_fare")
    private String extraKmFare;
    @Expose
    @SerializedName("extra_day_fare")
    private String extraDayFare;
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
     * The driver fee per day, round-trip discount and driver allowances are also plain Strings;
     * nothing here checks that they parse as numbers or that the discount lies in any range.
     */
    @Expose
    @SerializedName("driver_fee_per_day")
    private String driverFeePerDay;
    @Expose
    @SerializedName("round_trip_discount")
    private String roundTripDiscount;
    @Expose
    @SerializedName("driver_allowances")
    private String driverAllowances;

    /**
     * Unlike the name getters in PkgCategory and PackageCat, none of these getters replaces null,
     * empty or the text "null" with a fallback.
     */
    public String getOsCatId() {
        return osCatId;
    }

    /**
     * Setters overwrite fields without validation, so whatever is set here is what Gson or Java
     * serialization later writes out.
     */
    public void setOsCatId(String osCatId) {
        this.osCatId = osCatId;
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

    public String getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    public String getBaseInclude() {
        return baseInclude;
    }

    public void setBaseInclude(String baseInclude) {
        this.baseInclude = baseInclude;
    }

    public String getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(String baseTime) {
        this.baseTime = baseTime;
    }

    public String getExtraKmFare() {
        return extraKmFare;
    }

    public void setExtraKmFare(String extraKmFare) {
        this.extraKmFare = extraKmFare;
    }

    public String getExtraDayFare() {
        return extraDayFare;
    }

    public void setExtraDayFare(String extraDayFare) {
        this.extraDayFare = extraDayFare;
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

    public String getDriverFeePerDay() {
        return driverFeePerDay;
    }

    public void setDriverFeePerDay(String driverFeePerDay) {
        this.driverFeePerDay = driverFeePerDay;
    }

    public String getRoundTripDiscount() {
        return roundTripDiscount;
    }

    public void setRoundTripDiscount(String roundTripDiscount) {
        this.roundTripDiscount = roundTripDiscount;
    }

    public String getDriverAllowances() {
        return driverAllowances;
    }

    public void setDriverAllowances(String driverAllowances) {
        this.driverAllowances = driverAllowances;
    }
}
