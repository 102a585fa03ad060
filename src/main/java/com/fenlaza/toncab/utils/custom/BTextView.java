/*
 * Picks the bold or regular Karla asset according to the view's current style, loads each asset at
 * most once into a static cache, and sets it on the view.
 */
package com.fenlaza.toncab.utils.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * TextView in the app's Karla font (Karla-Bold.ttf for bold text). A missing asset leaves the
 * system font in place.
 */
public class BTextView extends AppCompatTextView {
    /**
     * The cache is keyed by asset name. A null value records a failed load, so a missing asset is
     * not retried.
     */
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    public BTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this);
    }

    /** Shared by BEditText and BButton. */
    static void applyFont(TextView view) {
        Typeface current = view.getTypeface();
        // Runs after the super constructor has applied the XML attributes, so a bold textStyle is
        // already reflected in the typeface.
        boolean bold = current != null && current.isBold();
        String name = bold ? "Karla-Bold.ttf" : "Karla-Regular.ttf";
        Typeface font;
        // The lock guards the shared static map in case views are inflated on more than one
        // thread.
        synchronized (FONTS) {
            font = FONTS.get(name);
            if (font == null && !FONTS.containsKey(name)) {
                try {
                    font = Typeface.createFromAsset(view.getContext().getAssets(), name);
                } catch (RuntimeException e) {
                    font = null;
                }
                FONTS.put(name, font);
            }
        }
        if (font != null) view.setTypeface(font);
    }
}
