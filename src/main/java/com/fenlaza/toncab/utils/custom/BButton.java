/*
 * Button whose constructor applies BTextView's shared font logic, so it uses the same cached Karla
 * typefaces as the other custom views.
 */
package com.fenlaza.toncab.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button in the app's Karla font.
 */
public class BButton extends AppCompatButton {

    public BButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        BTextView.applyFont(this);
    }
}
