/*
 * Builds its only view in code: a black image view that fits the whole picture inside the screen
 * and finishes the activity when tapped. The view is set before the extra is read, so a missing
 * "img_url" closes an already blank black screen without loading anything.
 */
package com.fenlaza.toncab.modules.deliveryModule;

import android.graphics.Color;
import android.os.Bundle;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.activities.BaseCompatActivity;

/**
 * Shows the delivery image from the "img_url" extra full screen; a tap or Back closes it.
 */
public class ViewImageActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleDraweeView imageView = new SimpleDraweeView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        String url = getIntent().getStringExtra("img_url");
        if (url == null) {
            finish();
            return;
        }
        imageView.setImageURI(url);
    }
}
