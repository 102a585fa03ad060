package com.fenlaza.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Wheel of the coming days: the value is the number of days after today, shown as e.g. "Mon 5 Jan".
 */
public class WheelDayPicker extends NumberPicker {
    public static final int DAYS = 365;

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
        String[] labels = new String[DAYS + 1];
        Calendar day = Calendar.getInstance();
        for (int i = 0; i <= DAYS; i++) {
            labels[i] = format.format(day.getTime());
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        setMinValue(0);
        setMaxValue(DAYS);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
    }
}
