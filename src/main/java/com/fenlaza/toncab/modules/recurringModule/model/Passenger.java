package com.fenlaza.toncab.modules.recurringModule.model;

import com.google.gson.annotations.SerializedName;
import com.fenlaza.toncab.model.BaseModel;

/**
 * A saved trip member of the rider (memberapi). Gson of a list of these is sent as trip_members,
 * so the field names are the server keys; the selection flag stays local.
 */
public class Passenger extends BaseModel {
    @SerializedName("member_id")
    private String id;
    private String name;
    private String surname;
    private String gender;
    private String date_birth;
    private String special_requirement;
    private transient boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getGender() {
        return gender;
    }

    public String getDate_birth() {
        return date_birth;
    }

    public String getSpecial_requirement() {
        return special_requirement;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
