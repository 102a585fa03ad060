/*
 * Serializable payment-method options whose only field is a card entry that Gson binds from the
 * "card" JSON key, with getter and setter.
 */
package com.fenlaza.toncab.modules.paymentModule.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodOptions implements Serializable {
    @SerializedName("card")
    @Expose
    private Card_ card;

    public Card_ getCard() {
        return card;
    }

    public void setCard(Card_ card) {
        this.card = card;
    }
}
