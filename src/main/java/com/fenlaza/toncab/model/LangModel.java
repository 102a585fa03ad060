package com.fenlaza.toncab.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "Language" list: code, display name and flags ("1"/"0"). isChecked is screen
 * state only.
 */
public class LangModel extends BaseModel {
    private String code;
    private String name;
    private String active;
    @SerializedName("is_default")
    private String isDefault;
    private transient boolean isChecked;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Missing or empty reads as "0", never null.
     */
    public String getActive() {
        return active == null || active.isEmpty() ? "0" : active;
    }

    public String getIsDefault() {
        return isDefault == null || isDefault.isEmpty() ? "0" : isDefault;
    }

    public boolean getisChecked() {
        return isChecked;
    }

    public void setisChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
