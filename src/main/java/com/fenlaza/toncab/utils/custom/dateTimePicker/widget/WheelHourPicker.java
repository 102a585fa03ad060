/*
 * Hour wheel whose range changes through setAmPm; labels are padded to two digits, so 7 shows as
 * "07".
 */
package com.fenlaza.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Wheel of hours: 0-23, or 1-12 when an AM/PM wheel is beside it.
 */
public class WheelHourPicker extends NumberPicker {

    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        setAmPm(false);
    }

    /**
     * Called again by the picker's setDisplay; in 12-hour mode there is no 0, and the picker maps
     * hour 0 to 12.
     */
    public void setAmPm(boolean amPm) {
        setMinValue(amPm ? 1 : 0);
        setMaxValue(amPm ? 12 : 23);
    }
}
