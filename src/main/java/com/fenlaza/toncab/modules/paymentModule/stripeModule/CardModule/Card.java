/*
 * Holds the card part of a saved payment method as strings: brand, last four digits, expiry month
 * and year. The class has only getters, so deserialization fills the fields.
 */
package com.fenlaza.toncab.modules.paymentModule.stripeModule.CardModule;

import java.io.Serializable;

/**
 * The card details of a Stripe payment method.
 */
public class Card implements Serializable {
    private String brand;
    private String last4;
    private String exp_month;
    private String exp_year;
    private Three_d_secure_usage three_d_secure_usage;

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public String getExp_month() {
        return exp_month;
    }

    public String getExp_year() {
        return exp_year;
    }
}
