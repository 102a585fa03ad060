/*
 * Deserializes a reply whose "response" array becomes PackageCat entries; getPackages returns that
 * list as stored, so it is null when the key is absent.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule.model;

import com.google.gson.annotations.SerializedName;
import com.fenlaza.toncab.model.BaseResponse;

import java.util.ArrayList;

public class PackageResponse extends BaseResponse {

    @SerializedName("response")
    private ArrayList<PackageCat> packageCats;

    public ArrayList<PackageCat> getPackages() {
        return packageCats;
    }
}
