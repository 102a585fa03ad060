/*
 * Mirrors the nested reply data.id and data.attributes.redirect_url. The classes have only
 * getters, so deserialization fills them. Each one is Serializable, so the whole reply can be
 * stored in a Bundle.
 */
package com.fenlaza.toncab.modules.paymentModule.cryptoPayModule;

import java.io.Serializable;

/**
 * UTrust create-order reply: the order id and the payment page to open.
 */
public class UTrustCreateOrderResponse implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String id;
        private Attributes attributes;

        public String getId() {
            return id;
        }

        public Attributes getAttributes() {
            return attributes;
        }
    }

    public static class Attributes implements Serializable {
        private String redirect_url;

        public String getRedirect_url() {
            return redirect_url;
        }
    }
}
