/*
 * Builder collects the options, and build() only stores that Builder. Each display() call creates
 * a new picker and AlertDialog and applies the options in a fixed order: the wheel layout, the
 * default date, the minimum date, then mustBeOnFuture. OK passes picker.getDate() to the Listener,
 * and Cancel only closes the dialog. dismiss() closes the dialog from the latest display() call.
 */
package com.fenlaza.toncab.utils.custom.dateTimePicker.dailog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;

import com.fenlaza.toncab.utils.custom.dateTimePicker.SingleDateAndTimePicker;

import java.util.Date;

/**
 * Dialog around a SingleDateAndTimePicker; OK hands the chosen Date to the Listener. Made with its
 * Builder and shown with display().
 */
public class SingleDateAndTimePickerDialog {
    private final Builder builder;
    /**
     * Null until display() runs; it is replaced on each display().
     */
    private AlertDialog dialog;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public void display() {
        Builder b = builder;
        SingleDateAndTimePicker picker = new SingleDateAndTimePicker(b.context, null);
        // The layout comes first, so the default date is rounded with the chosen step and the
        // chosen visible wheels.
        picker.setDisplay(b.days, b.daysOfMonth, b.months, b.years, b.hours, b.minutes, b.amPm, b.minutesStep);
        // With no default date, the picker keeps the rounded current time set in its constructor.
        if (b.defaultDate != null) picker.setDefaultDate(b.defaultDate);
        // The minimum checks run after the default date is set, so a default that is too early is
        // moved forward.
        picker.setMinDate(b.minDate);
        picker.setMustBeOnFuture(b.mustBeOnFuture);
        dialog = new AlertDialog.Builder(b.context)
                .setTitle(b.title)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The date is read when OK is pressed, after any snapping to the minimum.
                    if (b.listener != null) b.listener.onDateSelected(picker.getDate());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // getButton returns the button only once the dialog is shown, so the colour is applied
        // after show().
        dialog.show();
        if (b.mainColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.mainColor);
        // Called after show(), so the listener receives the picker already inside the visible
        // dialog.
        if (b.displayListener != null) b.displayListener.onDisplayed(picker);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        /**
         * These defaults match the picker's own constructor: day, hour and minute wheels shown.
         */
        private boolean days = true, daysOfMonth, months, years, hours = true, minutes = true, amPm;
        private int minutesStep = 5;
        private boolean mustBeOnFuture;
        private String title;
        /**
         * 0 keeps the dialog's own button colour.
         */
        private int mainColor;
        private Date minDate, defaultDate;
        private Listener listener;
        private DisplayListener displayListener;

        public Builder(Context context) {
            this.context = context;
            // The AM/PM default follows the device's 12/24-hour setting; displayAmPm overrides it.
            amPm = !DateFormat.is24HourFormat(context);
        }

        /** The NumberPicker wheels are always drawn curved. */
        public Builder curved() {
            // Does nothing beyond returning this, so it can still be chained.
            return this;
        }

        public Builder displayDays(boolean display) {
            days = display;
            return this;
        }

        public Builder displayDaysOfMonth(boolean display) {
            daysOfMonth = display;
            return this;
        }

        public Builder displayMonth(boolean display) {
            months = display;
            return this;
        }

        public Builder displayYears(boolean display) {
            years = display;
            return this;
        }

        public Builder displayHours(boolean display) {
            hours = display;
            return this;
        }

        public Builder displayMinutes(boolean display) {
            minutes = display;
            return this;
        }

        public Builder displayAmPm(boolean display) {
            amPm = display;
            return this;
        }

        /**
         * The minute wheel limits the step to 1-30.
         */
        public Builder minutesStep(int step) {
            minutesStep = step;
            return this;
        }

        public Builder mustBeOnFuture() {
            return mustBeOnFuture(true);
        }

        public Builder mustBeOnFuture(boolean mustBeOnFuture) {
            this.mustBeOnFuture = mustBeOnFuture;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Colour of the OK button. */
        public Builder mainColor(int color) {
            mainColor = color;
            return this;
        }

        /**
         * Passed to the picker as its minDate.
         */
        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        /**
         * The Builder is stored by reference, and its fields are read when display() runs, so
         * changes made to it afterwards apply to the next display().
         */
        public SingleDateAndTimePickerDialog build() {
            return new SingleDateAndTimePickerDialog(this);
        }
    }
}
