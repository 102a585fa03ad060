package com.fenlaza.toncab.model;

import android.util.Log;

/**
 * A promo accepted by promoapi/validatepromos. promo_value is the discount amount for the trip.
 */
public class PromoCode extends BaseModel {
    private String promo_id;
    private String promo_code;
    private String promo_value;

    /**
     * Reads {"response": {...}} or the first item of {"response": [...]}. Anything else, e.g. a
     * response without a promo, gives null.
     */
    public static PromoCode parsePromoCode(String response) {
        try {
            PromoCode promoCode = parseResponseModelForSingleItem(response, PromoCode.class);
            return promoCode != null && promoCode.promo_id != null ? promoCode : null;
        } catch (Exception e) {
            Log.d("PromoCode", "parsePromoCode: " + e.getMessage());
            return null;
        }
    }

    /**
     * Throws NumberFormatException when the value is missing or not a number.
     */
    public float getPromo_value() {
        return Float.parseFloat(promo_value);
    }

    public String getPromoId() {
        return promo_id;
    }

    public String getPromoCode() {
        return promo_code;
    }
}
