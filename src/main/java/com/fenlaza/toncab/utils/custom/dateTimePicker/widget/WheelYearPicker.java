/*
 * Year wheel covering 21 years centred on the year at construction: for year Y it runs from Y-10
 * to Y+10.
 */
package com.fenlaza.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Wheel of years, ten either side of the current one.
 */
public class WheelYearPicker extends NumberPicker {

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setMinValue(year - 10);
        setMaxValue(year + 10);
        // Starts on the current year and does not wrap past either end.
        setValue(year);
        setWrapSelectorWheel(false);
    }
}
