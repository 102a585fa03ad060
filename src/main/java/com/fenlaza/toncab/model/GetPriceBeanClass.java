package com.fenlaza.toncab.model;

/**
 * One time slot of a category's cat_special_fare: from start_time to end_time ("HH:mm"), the fare
 * rises by price_per_km percent.
 */
public class GetPriceBeanClass {
    String start_time;
    String end_time;
    private String price_per_km;

    public String getPrice_per_km() {
        return price_per_km;
    }
}
