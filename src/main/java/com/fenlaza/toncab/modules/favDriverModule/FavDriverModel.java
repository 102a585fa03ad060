/*
 * Gson-mapped record of one favourite-driver entry. It holds the driver and user ids, the
 * favourite entry id, and a nested Driver object read from the "Driver" key.
 * FavouriteDriversActivity parses server lists into it through the inherited
 * parseResponseModelList, and both favourite screens receive it through FavouriteListener
 * callbacks.
 */
package com.fenlaza.toncab.modules.favDriverModule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenlaza.toncab.model.BaseModel;
import com.fenlaza.toncab.model.Driver;

public class FavDriverModel extends BaseModel {

    @SerializedName("driver_id")
    @Expose
    private String driverId;
    @SerializedName("user_id")
    @Expose
    private String userId;


    @SerializedName("favourite_driver_id")
    @Expose
    private String  favouriteDriverId;
    @SerializedName("Driver")
    @Expose
    private Driver driver;
    /**
     * Public flag with no Gson annotation, starting false on every new instance.
     */
    public boolean isSelected = false;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFavouriteDriverId() {
        return favouriteDriverId;
    }

    public void setFavouriteDriverId(String favouriteDriverId) {
        this.favouriteDriverId = favouriteDriverId;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }
}
