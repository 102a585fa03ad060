package com.fenlaza.toncab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo of a delivery trip; the path is relative to the image host's "originals/" folder.
 */
public class Image implements Serializable {
    @SerializedName("img_path")
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }
}
