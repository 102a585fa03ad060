/*
 * Fields are matched to JSON keys by SerializedName. There are only getters, and a key that is
 * absent leaves its field null.
 */
package com.fenlaza.toncab.modules.paymentModule.stripeModule.paymentResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The parts of a Stripe PaymentIntent the app reads: its id, status, and the first charge's
 * outcome message when it did not succeed.
 */
public class PaymentResponse implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("charges")
    @Expose
    private Charges charges;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public Charges getCharges() {
        return charges;
    }

    /**
     * Charges arrive as a list object whose items sit under data. This list is null when the key
     * is absent and may be empty.
     */
    public static class Charges implements Serializable {
        @SerializedName("data")
        @Expose
        private List<Charge> data;

        public List<Charge> getData() {
            return data;
        }
    }

    public static class Charge implements Serializable {
        @SerializedName("outcome")
        @Expose
        private Outcome outcome;

        public Outcome getOutcome() {
            return outcome;
        }
    }

    /**
     * seller_message maps to sellerMessage. Expose marks the field for a Gson instance configured
     * to require that mark.
     */
    public static class Outcome implements Serializable {
        @SerializedName("seller_message")
        @Expose
        private String sellerMessage;

        public String getSellerMessage() {
            return sellerMessage;
        }
    }
}
