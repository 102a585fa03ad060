/*
 * Two-value wheel labelled with the default locale's AM/PM strings; the picker adds twelve hours
 * for value 1.
 */
package com.fenlaza.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;

/**
 * Wheel of AM (0) and PM (1).
 */
public class WheelAmPmPicker extends NumberPicker {

    public WheelAmPmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(1);
        setDisplayedValues(DateFormatSymbols.getInstance().getAmPmStrings());
        // No wrapping, so spinning past PM does not return to AM.
        setWrapSelectorWheel(false);
    }
}
