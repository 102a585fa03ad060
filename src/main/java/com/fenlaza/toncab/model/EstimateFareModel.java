/*
 * Carries one fare estimate between a server reply and the booking request. Gson fills the string
 * amounts and the nested charge, package, outstation and exchange objects by their serialized
 * keys. The getters smooth over missing values. The four setters fill the rider-currency fields,
 * which have no getters, so those fields only leave the app when the object is written back out.
 */
package com.fenlaza.toncab.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.FareEstimate.OutstationCategory;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.FareEstimate.PkgCategory;
import com.fenlaza.toncab.modules.walletNewModule.model.ExcDt;

import java.io.Serializable;

/**
 * One category's fare estimate from tripapi/estimate*fare (keyed by category id) or a category's
 * "est". Amounts are numeric strings. The whole object goes back to the server as est_data, with
 * the rider's currency fields set by the booking screen.
 */
public class EstimateFareModel implements Serializable {
    @Expose
    @SerializedName("trip_pay_amount")
    private String tripPayAmount;
    @Expose
    @SerializedName("trip_pay_amount_wo_share_promo")
    private String tripPayAmountWithoutShareDiscountWithoutPromo;
    @Expose
    @SerializedName("trip_promo_amt")
    private String tripPromoAmt;
    @Expose
    @SerializedName("tax_amt")
    private String taxAmt;
    @Expose
    @SerializedName("trip_base_fare")
    private String tripBaseFare;
    @Expose
    @SerializedName("trip_comp_commision")
    private String tripCompCommission;
    @Expose
    @SerializedName("trip_driver_commision")
    private String tripDriverCommission;
    @Expose
    @SerializedName("trip_promo_code")
    private String promoCode;
    @Expose
    @SerializedName("promo_id")
    private String promoId;
    @Expose
    @SerializedName("extra_charges")
    private ExtraChargesModel extraChargesModel;
    @Expose
    @SerializedName("pkg_category")
    private PkgCategory pkgCategory;
    @Expose
    @SerializedName("outstation_category")
    private OutstationCategory outstationCategory;
    /**
     * Nothing in this class reads r_curr, rider_amt, curr_multiplier or exc_dt; they are only set
     * and serialized.
     */
    @Expose
    @SerializedName("r_curr")
    private String rCurr;
    @Expose
    @SerializedName("rider_amt")
    private String riderAmt;
    @Expose
    @SerializedName("curr_multiplier")
    private String currMultiplier;
    @Expose
    @SerializedName("exc_dt")
    private ExcDt excDt;

    public String getTripPayAmount() {
        return tripPayAmount;
    }

    /**
     * The fare before the share discount and the promo; the pay amount when the server sends none.
     */
    public String getTripPayAmountWithoutShareDiscountWithoutPromo() {
        // Only null falls back. A reply with trip_pay_amount "120" and no
        // trip_pay_amount_wo_share_promo key gives "120", while an empty string is returned as it
        // is.
        return tripPayAmountWithoutShareDiscountWithoutPromo == null ? tripPayAmount : tripPayAmountWithoutShareDiscountWithoutPromo;
    }

    /**
     * Missing or empty reads as "0".
     */
    public String getTripPromoAmt() {
        // For example, "trip_promo_amt":"" gives "0", so a caller parsing the value as a number
        // gets zero instead of a null or empty string.
        return tripPromoAmt == null || tripPromoAmt.isEmpty() ? "0" : tripPromoAmt;
    }

    public String getTaxAmt() {
        return taxAmt;
    }

    public String getTripBaseFare() {
        return tripBaseFare;
    }

    public String getTripCompCommission() {
        return tripCompCommission;
    }

    public String getTripDriverCommission() {
        return tripDriverCommission;
    }

    /**
     * Null when no promo was applied to the estimate.
     */
    public String getPromoCode() {
        // An empty code is turned into null, so a caller checks a single case for no promo.
        return promoCode == null || promoCode.isEmpty() ? null : promoCode;
    }

    public String getPromoId() {
        return promoId;
    }

    public ExtraChargesModel getExtraChargesModel() {
        return extraChargesModel;
    }

    public PkgCategory getPkgCategory() {
        return pkgCategory;
    }

    public OutstationCategory getOutstationCategory() {
        return outstationCategory;
    }

    /**
     * The setter's name does not affect the JSON, because Gson writes the field under the r_curr
     * key.
     */
    public void setrCurr(String rCurr) {
        this.rCurr = rCurr;
    }

    public void setRiderAmt(String riderAmt) {
        this.riderAmt = riderAmt;
    }

    public void setCurrMultiplier(String currMultiplier) {
        this.currMultiplier = currMultiplier;
    }

    public void setExcDt(ExcDt excDt) {
        this.excDt = excDt;
    }
}
