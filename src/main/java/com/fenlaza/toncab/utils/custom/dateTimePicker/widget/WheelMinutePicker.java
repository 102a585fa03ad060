/*
 * Minute wheel whose value is a step index; getMinute multiplies the index by the step.
 */
package com.fenlaza.toncab.utils.custom.dateTimePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Wheel of minutes in steps (5 by default); the value is the step index.
 */
public class WheelMinutePicker extends NumberPicker {
    private int step;

    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStep(5);
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        // The step is limited to 1-30.
        this.step = Math.max(1, Math.min(step, 30));
        // A step of 5 gives 59/5+1 = 12 labels (00 to 55); a step of 7 gives 9 labels (00 to 56).
        String[] labels = new String[(59 / this.step) + 1];
        for (int i = 0; i < labels.length; i++) labels[i] = String.format(Locale.getDefault(), "%02d", i * this.step);
        // The old labels are cleared first, so they never have to match the new range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public int getMinute() {
        return getValue() * step;
    }
}
