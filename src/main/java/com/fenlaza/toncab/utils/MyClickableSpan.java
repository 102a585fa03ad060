/*
 * A span that paints its text in a fixed colour with an optional underline. Its click handler does
 * nothing, and the clickable flag is only stored for callers to read.
 */
package com.fenlaza.toncab.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickableSpan extends ClickableSpan {
    private final boolean clickable;
    private final boolean underlined;
    private final int color;

    public MyClickableSpan(boolean clickable, boolean underlined, int color) {
        this.clickable = clickable;
        this.underlined = underlined;
        this.color = color;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underlined);
    }
}
