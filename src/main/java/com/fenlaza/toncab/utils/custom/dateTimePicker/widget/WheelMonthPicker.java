/*
 * Month wheel whose values equal Calendar.MONTH, so the picker uses them directly.
 */
package com.fenlaza.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/**
 * Wheel of months (values 0-11, as Calendar.MONTH) showing their short names.
 */
public class WheelMonthPicker extends NumberPicker {

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(11);
        // getShortMonths can return 13 entries; it is trimmed to 12 to match the 0-11 range.
        setDisplayedValues(Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12));
    }
}
