/*
 * EditText whose constructor applies BTextView's shared font logic, so it draws from the same
 * cached Karla typefaces as the other custom views.
 */
package com.fenlaza.toncab.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText in the app's Karla font.
 */
public class BEditText extends AppCompatEditText {

    public BEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        BTextView.applyFont(this);
    }
}
