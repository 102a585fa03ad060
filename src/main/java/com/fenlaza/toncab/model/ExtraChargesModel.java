package com.fenlaza.toncab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The extra_charges object of a trip or an estimate: waiting charge and extra services, as numeric
 * strings.
 */
public class ExtraChargesModel implements Serializable {
    @SerializedName("wait_charges")
    private String waitCharges;
    @SerializedName("extra_service_charges")
    private String extraServiceCharges;

    /**
     * Missing reads as "0".
     */
    public String getWaitCharges() {
        return waitCharges == null || waitCharges.isEmpty() ? "0" : waitCharges;
    }

    public String getExtraServiceCharges() {
        return extraServiceCharges == null || extraServiceCharges.isEmpty() ? "0" : extraServiceCharges;
    }
}
