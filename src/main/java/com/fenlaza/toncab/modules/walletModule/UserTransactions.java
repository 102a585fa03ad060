/*
 * Serializable holder for the nested transaction record of an old wallet history row. Every field,
 * amounts and dates included, is kept as the raw string it was set with, and nothing is parsed or
 * checked. TransactionList refers to one instance through its userTransactions field.
 */
package com.fenlaza.toncab.modules.walletModule;

import java.io.Serializable;

/**
 * The "Transaction" part of an old wallet history row; exc_dt is raw JSON or null.
 */
public class UserTransactions implements Serializable {
    private String transaction_id;
    private String trip_id;
    /**
     * The date is kept as given text, and no format is enforced here.
     */
    private String trans_date;
    private String trans_type;
    private String trans_description;
    /**
     * The total, commission, tax, other and net amounts are all strings, so any arithmetic between
     * them needs parsing first.
     */
    private String total_amt;
    private String commission_amt;
    private String tax_amt;
    private String other_amt;
    private String net_amt;
    private String trans_status;
    private String created;
    private String modified;
    private String trans_pay_mode;
    /**
     * The exchange details remain an unparsed JSON string that may be null. A caller that needs
     * the rate or currencies must check for null and parse the string itself.
     */
    private String exc_dt;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getTrans_description() {
        return trans_description;
    }

    public void setTrans_description(String trans_description) {
        this.trans_description = trans_description;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public void setCommission_amt(String commission_amt) {
        this.commission_amt = commission_amt;
    }

    public void setTax_amt(String tax_amt) {
        this.tax_amt = tax_amt;
    }

    public void setOther_amt(String other_amt) {
        this.other_amt = other_amt;
    }

    public void setNet_amt(String net_amt) {
        this.net_amt = net_amt;
    }

    public void setTrans_status(String trans_status) {
        this.trans_status = trans_status;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getTrans_pay_mode() {
        return trans_pay_mode;
    }

    public void setTrans_pay_mode(String trans_pay_mode) {
        this.trans_pay_mode = trans_pay_mode;
    }

    public String getExc_dt() {
        return exc_dt;
    }

    public void setExc_dt(String exc_dt) {
        this.exc_dt = exc_dt;
    }
}
