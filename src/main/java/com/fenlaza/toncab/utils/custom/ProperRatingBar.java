package com.fenlaza.toncab.utils.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar; RatingListener reports picks on it.
 */
public class ProperRatingBar extends AppCompatRatingBar {

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
