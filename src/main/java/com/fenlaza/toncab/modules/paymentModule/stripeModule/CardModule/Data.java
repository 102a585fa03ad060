package com.fenlaza.toncab.modules.paymentModule.stripeModule.CardModule;

import java.io.Serializable;

/**
 * A saved Stripe payment method (card) of the customer.
 */
public class Data implements Serializable {
    private String id;
    private Card card;

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }
}
