/*
 * Describes one rental package for a city: its name, description, distance and hours limits, and
 * the categories offered under it. Getters fill in missing data so callers need no null checks:
 * text fields fall back to "", the two limits fall back to "0", and the category list is created
 * empty on first read and then kept.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule.model;

import com.google.gson.annotations.SerializedName;
import com.fenlaza.toncab.model.CategoryActor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageCat implements Serializable {

    @SerializedName("city_id")
    private String cityId;
    @SerializedName("name")         //Package name
    private String name;
    @SerializedName("pkg_desc")     //Package Description
    private String pkgDesc;
    @SerializedName("distance")     //Package Distance limit
    private String distance;
    @SerializedName("hours")        //Package Hours limit
    private String hours;
    @SerializedName("Category")
    private List<CategoryActor> categories;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        if (name == null || name.isEmpty() || name.equalsIgnoreCase("null")) {
            return "";
        } else
            return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkgDesc() {
        if (pkgDesc == null || pkgDesc.isEmpty() || pkgDesc.equalsIgnoreCase("null")) {
            return "";
        } else
            return pkgDesc;
    }

    public void setPkgDesc(String pkgDesc) {
        this.pkgDesc = pkgDesc;
    }

    /**
     * Returns "0" for null, empty or "null" in any case, so parsing the result as a number does
     * not fail on missing data; any other non-numeric text is returned as is.
     */
    public String getDistance() {
        if (distance == null || distance.isEmpty() || distance.equalsIgnoreCase("null"))
            return "0";
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHours() {
        if (hours == null || hours.isEmpty() || hours.equalsIgnoreCase("null"))
            return "0";
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    /**
     * Stores a new ArrayList when the field is null, so repeated calls return the same list and
     * items added to it stay on this object.
     */
    public List<CategoryActor> getCategories() {
        if (categories == null)
            categories = new ArrayList<>();
        return categories;
    }

    public void setCategories(List<CategoryActor> categories) {
        this.categories = categories;
    }
}
