/*
 * Serializable holder for a card's 3-D Secure support flag, stored as a string and echoed by
 * toString.
 */
package com.fenlaza.toncab.modules.paymentModule.stripeModule.CardModule;

import java.io.Serializable;

public class Three_d_secure_usage implements Serializable{
    private String supported;

    public String getSupported() {
        return supported;
    }

    public void setSupported(String supported) {
        this.supported = supported;
    }

    @Override
    public String toString() {
        return "ClassPojo [supported = " + supported + "]";
    }
}
