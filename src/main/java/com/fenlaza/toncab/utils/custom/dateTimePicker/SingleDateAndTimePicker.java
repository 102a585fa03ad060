/*
 * Combines seven NumberPicker wheels into one Date. base holds the last date that was set; getDate
 * applies the values of the visible wheels to a copy of it, so hidden fields keep base's values.
 * Every wheel change runs checkMinDate, which compares getDate with minDate, or with now when
 * mustBeOnFuture is set, and turns the wheels back with setDefaultDate if the result is too early.
 * shown() reads the views' visibility, so setDisplay decides which wheels getDate reads.
 */
package com.fenlaza.toncab.utils.custom.dateTimePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelAmPmPicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelDayOfMonthPicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelDayPicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelHourPicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelMinutePicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelMonthPicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelYearPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Row of wheels (day, day of month, month, year, hour, minute, AM/PM; each can be hidden) that
 * together give one Date. A choice before the minimum date snaps back to it.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    private final WheelDayPicker daysPicker;
    private final WheelDayOfMonthPicker daysOfMonthPicker;
    private final WheelMonthPicker monthPicker;
    private final WheelYearPicker yearPicker;
    private final WheelHourPicker hoursPicker;
    private final WheelMinutePicker minutesPicker;
    private final WheelAmPmPicker amPmPicker;
    // the date last set; fields without a visible wheel are taken from it
    private Calendar base = Calendar.getInstance();
    /**
     * Null means there is no lower bound unless mustBeOnFuture is set.
     */
    private Date minDate;
    private boolean mustBeOnFuture;

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        daysPicker = add(new WheelDayPicker(context, null));
        daysOfMonthPicker = add(new WheelDayOfMonthPicker(context, null));
        monthPicker = add(new WheelMonthPicker(context, null));
        yearPicker = add(new WheelYearPicker(context, null));
        hoursPicker = add(new WheelHourPicker(context, null));
        minutesPicker = add(new WheelMinutePicker(context, null));
        amPmPicker = add(new WheelAmPmPicker(context, null));
        // Starts with the day, hour and minute wheels in 24-hour mode and a 5-minute step, which
        // also rounds the current time onto the wheels.
        setDisplay(true, false, false, false, true, true, false, 5);
    }

    private <T extends NumberPicker> T add(T wheel) {
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Every wheel gets this listener, so turning any of them re-checks the minimum date.
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> checkMinDate());
        return wheel;
    }

    /** Chooses the wheels shown and the minute step, keeping the current date. */
    public void setDisplay(boolean days, boolean daysOfMonth, boolean months, boolean years,
                           boolean hours, boolean minutes, boolean amPm, int minutesStep) {
        // Read before the visibility changes, so setDefaultDate can put the same instant back
        // under the new layout.
        Date current = base.getTime();
        daysPicker.setVisibility(days ? VISIBLE : GONE);
        daysOfMonthPicker.setVisibility(daysOfMonth ? VISIBLE : GONE);
        monthPicker.setVisibility(months ? VISIBLE : GONE);
        yearPicker.setVisibility(years ? VISIBLE : GONE);
        hoursPicker.setVisibility(hours ? VISIBLE : GONE);
        minutesPicker.setVisibility(minutes ? VISIBLE : GONE);
        // The AM/PM wheel appears only together with the hour wheel, and in that case the hour
        // wheel switches to a 1-12 range.
        amPmPicker.setVisibility(hours && amPm ? VISIBLE : GONE);
        hoursPicker.setAmPm(hours && amPm);
        // The step has to be set before setDefaultDate, because the rounding there uses it.
        minutesPicker.setStep(minutesStep);
        setDefaultDate(current);
    }

    public void setMustBeOnFuture(boolean mustBeOnFuture) {
        this.mustBeOnFuture = mustBeOnFuture;
        checkMinDate();
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        checkMinDate();
    }

    /** Turns the wheels to the date (minutes rounded up to the step). */
    public void setDefaultDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (shown(minutesPicker)) {
            // Rounds up to the next step: with a step of 5, 10:07:30 becomes 10:08 and then 10:10,
            // and 10:58:00 becomes 11:00 as Calendar carries the hour.
            if (c.get(Calendar.SECOND) > 0 || c.get(Calendar.MILLISECOND) > 0) c.add(Calendar.MINUTE, 1);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            int rest = c.get(Calendar.MINUTE) % minutesPicker.getStep();
            if (rest != 0) c.add(Calendar.MINUTE, minutesPicker.getStep() - rest);
        }
        base = c;
        // Whole days from today. Rounding the millisecond difference absorbs a 23- or 25-hour day
        // when daylight saving changes.
        daysPicker.setValue((int) Math.round((startOfDay(c) - startOfDay(Calendar.getInstance())) / 86400000d));
        daysOfMonthPicker.setValue(c.get(Calendar.DAY_OF_MONTH));
        monthPicker.setValue(c.get(Calendar.MONTH));
        yearPicker.setValue(c.get(Calendar.YEAR));
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // In 12-hour mode, hour 0 shows as 12, 13 as 1 and 12 as 12.
        hoursPicker.setValue(shown(amPmPicker) ? (hour % 12 == 0 ? 12 : hour % 12) : hour);
        amPmPicker.setValue(hour < 12 ? 0 : 1);
        // The wheel holds a step index: minute 10 with a step of 5 gives 2.
        minutesPicker.setValue(c.get(Calendar.MINUTE) / minutesPicker.getStep());
    }

    /** The date the visible wheels show. */
    public Date getDate() {
        // Cloned so that reading the wheels never changes base.
        Calendar c = (Calendar) base.clone();
        if (shown(daysPicker)) {
            Calendar day = Calendar.getInstance();
            // A day-wheel value of 2 means the day after tomorrow; the year, month and day are all
            // taken from that date.
            day.add(Calendar.DAY_OF_YEAR, daysPicker.getValue());
            c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
        int dayOfMonth = shown(daysOfMonthPicker) ? daysOfMonthPicker.getValue() : c.get(Calendar.DAY_OF_MONTH);
        // Setting the day to 1 first stops a change of year or month from overflowing; the saved
        // day is then capped at the month's length, so 31 in a 28-day February becomes 28.
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (shown(yearPicker)) c.set(Calendar.YEAR, yearPicker.getValue());
        if (shown(monthPicker)) c.set(Calendar.MONTH, monthPicker.getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (shown(hoursPicker)) {
            int hour = hoursPicker.getValue();
            // Converts back to 0-23: 12 AM gives 0, 12 PM gives 12, and 3 PM gives 15.
            if (shown(amPmPicker)) hour = hour % 12 + (amPmPicker.getValue() == 1 ? 12 : 0);
            c.set(Calendar.HOUR_OF_DAY, hour);
        }
        if (shown(minutesPicker)) {
            c.set(Calendar.MINUTE, minutesPicker.getMinute());
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return c.getTime();
    }

    private void checkMinDate() {
        Date min = minDate;
        // With mustBeOnFuture, the later of minDate and now is used; a past or missing minDate is
        // replaced by now.
        if (mustBeOnFuture && (min == null || min.before(new Date()))) min = new Date();
        // setDefaultDate also rounds the minutes up, so the snapped date is at or after the
        // minimum.
        if (min != null && getDate().before(min)) setDefaultDate(min);
    }

    private static boolean shown(NumberPicker wheel) {
        return wheel.getVisibility() == VISIBLE;
    }

    /**
     * Works on a clone so the argument is unchanged, and gives midnight in the calendar's own time
     * zone.
     */
    private static long startOfDay(Calendar c) {
        Calendar day = (Calendar) c.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
