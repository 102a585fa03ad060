/*
 * Gson-mapped model of one wallet transaction. Each @SerializedName ties a camelCase field to a
 * reply key, so renaming a Java field keeps the mapping, but editing an annotation string breaks
 * it. parseResponseModel passes the raw reply to the BaseModel helper, which fills a new instance.
 * The getters then expose the values read-only, because the class has no setters.
 */
package com.fenlaza.toncab.modules.walletNewModule.model;

import com.google.gson.annotations.SerializedName;
import com.fenlaza.toncab.model.BaseModel;
import com.fenlaza.toncab.model.Driver;

/**
 * One wallet transaction (tronsactionapi). Amounts are numeric strings in the rider's currency
 * r_curr; the d_ fields are the driver side of a trip payment.
 */
public class NewTransaction extends BaseModel {
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("trans_type")
    private String transType;
    @SerializedName("trans_desc")
    private String transDesc;
    @SerializedName("trans_date")
    private String transDate;
    @SerializedName("trans_pay_mode")
    private String transPayMode;
    @SerializedName("ref_id")
    private String refId;
    @SerializedName("trip_id")
    private String tripId;
    /**
     * The rider's wallet, cash and card parts are numeric strings, not numbers. They must be
     * parsed before any arithmetic, and a key absent from the reply leaves the field null.
     */
    @SerializedName("r_wallet")
    private String rWallet;
    @SerializedName("r_cash")
    private String rCash;
    @SerializedName("r_card")
    private String rCard;
    @SerializedName("r_curr")
    private String rCurr;
    @SerializedName("d_wallet")
    private String dWallet;
    @SerializedName("d_cur_bal")
    private String dCurBal;
    /**
     * The refund marker is a string, not a boolean, so it has to be compared as text.
     */
    @SerializedName("is_refund")
    private String isRefund;
    /**
     * The capitalised "Driver" key holds a nested object that Gson maps into the Driver model. The
     * field stays null when the reply has no such key.
     */
    @SerializedName("Driver")
    private Driver driver;

    /** The "response" of a reply, as an object or the first element of an array. */
    public static NewTransaction parseResponseModel(String response) {
        // Passing NewTransaction.class tells the generic base helper which type to build from the
        // response.
        return parseResponseModelForSingleItem(response, NewTransaction.class);
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransType() {
        return transType;
    }

    public String getTransDesc() {
        return transDesc;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransPayMode() {
        return transPayMode;
    }

    public String getRefId() {
        return refId;
    }

    public String getTripId() {
        return tripId;
    }

    public String getrWallet() {
        return rWallet;
    }

    public String getrCash() {
        return rCash;
    }

    public String getrCard() {
        return rCard;
    }

    public String getrCurr() {
        return rCurr;
    }

    public String getdWallet() {
        return dWallet;
    }

    public String getdCurBal() {
        return dCurBal;
    }

    public String getIsRefund() {
        return isRefund;
    }

    public Driver getDriver() {
        return driver;
    }
}
