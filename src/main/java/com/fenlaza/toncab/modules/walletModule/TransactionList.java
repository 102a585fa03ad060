/*
 * Serializable holder for one row of the old wallet history, with no logic of its own. Each value
 * is stored as the raw string it was set with, and a key missing from the reply leaves its field
 * null. The nested transaction record of the same row hangs off userTransactions.
 */
package com.fenlaza.toncab.modules.walletModule;

import java.io.Serializable;

/**
 * One row of the old wallet history (transusrapi/getusrtrans), filled by ParseJson.getTransactions.
 */
public class TransactionList implements Serializable {
    /**
     * The balance is text rather than a number, so callers must parse it and handle null or
     * non-numeric values themselves.
     */
    private String current_bal;
    private String trans_user_id;
    private String transaction_id;
    private String trans_type;
    private String user_id;
    private String amount;
    private String remarks;
    private String created;
    private String modified;
    /**
     * Like amount, the card and wallet shares of the row are unparsed strings, and any sum of them
     * is left to the caller.
     */
    private String cardAmt;
    private String walletAmt;
    /**
     * Stays null until setUserTransactions is called, so readers should check for null before
     * using the nested record.
     */
    private UserTransactions userTransactions;

    public String getCurrent_bal() {
        return current_bal;
    }

    public void setCurrent_bal(String current_bal) {
        this.current_bal = current_bal;
    }

    public String getTrans_user_id() {
        return trans_user_id;
    }

    public void setTrans_user_id(String trans_user_id) {
        this.trans_user_id = trans_user_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getCardAmt() {
        return cardAmt;
    }

    public void setCardAmt(String cardAmt) {
        this.cardAmt = cardAmt;
    }

    public String getWalletAmt() {
        return walletAmt;
    }

    public void setWalletAmt(String walletAmt) {
        this.walletAmt = walletAmt;
    }

    public UserTransactions getUserTransactions() {
        return userTransactions;
    }

    public void setUserTransactions(UserTransactions userTransactions) {
        this.userTransactions = userTransactions;
    }
}
