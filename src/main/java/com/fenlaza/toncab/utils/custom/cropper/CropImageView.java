package com.fenlaza.toncab.utils.custom.cropper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the crop screen (crop_image_activity): shows the picture to crop.
 */
public class CropImageView extends AppCompatImageView {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
