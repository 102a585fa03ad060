package com.fenlaza.toncab.utils.custom.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical strip beside a list (layout_picker_dialog) that holds the fast-scroll handle.
 */
public class FastScroller extends LinearLayout {

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
