/*
 * Wraps an inflated single_day_and_time_picker tree and exposes its children as public final
 * fields: seven wheel pickers, two divider views and the dtSelector view. The inflate overloads
 * inflate the layout and hand its root to bind. Bind resolves the ten ids in a fixed order and
 * calls the private constructor only when every one was found; otherwise it throws, naming the
 * first missing id. The fields never change after construction, so callers work with the wheels
 * directly through the binding.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelAmPmPicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelDayOfMonthPicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelDayPicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelHourPicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelMinutePicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelMonthPicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.widget.WheelYearPicker;

public final class SingleDayAndTimePickerBinding implements ViewBinding {
  /**
   * Root of the picker tree, returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The wheel fields keep their custom picker types, so callers can use picker-specific methods
   * without casting.
   */
  @NonNull
  public final WheelAmPmPicker amPmPicker;

  @NonNull
  public final WheelDayOfMonthPicker daysOfMonthPicker;

  @NonNull
  public final WheelDayPicker daysPicker;

  @NonNull
  public final View dtSelector;

  @NonNull
  public final WheelHourPicker hoursPicker;

  @NonNull
  public final WheelMinutePicker minutesPicker;

  @NonNull
  public final WheelMonthPicker monthPicker;

  @NonNull
  public final View pickerDivider1;

  @NonNull
  public final View pickerDivider2;

  @NonNull
  public final WheelYearPicker yearPicker;

  /**
   * Private so that only bind, after checking every lookup, can create an instance.
   */
  private SingleDayAndTimePickerBinding(@NonNull FrameLayout rootView,
      @NonNull WheelAmPmPicker amPmPicker, @NonNull WheelDayOfMonthPicker daysOfMonthPicker,
      @NonNull WheelDayPicker daysPicker, @NonNull View dtSelector,
      @NonNull WheelHourPicker hoursPicker, @NonNull WheelMinutePicker minutesPicker,
      @NonNull WheelMonthPicker monthPicker, @NonNull View pickerDivider1,
      @NonNull View pickerDivider2, @NonNull WheelYearPicker yearPicker) {
    this.rootView = rootView;
    this.amPmPicker = amPmPicker;
    this.daysOfMonthPicker = daysOfMonthPicker;
    this.daysPicker = daysPicker;
    this.dtSelector = dtSelector;
    this.hoursPicker = hoursPicker;
    this.minutesPicker = minutesPicker;
    this.monthPicker = monthPicker;
    this.pickerDivider1 = pickerDivider1;
    this.pickerDivider2 = pickerDivider2;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static SingleDayAndTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to the inflater only for layout params. It adds the root itself when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static SingleDayAndTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes inflate return the FrameLayout root instead of the parent, so
    // bind receives the tree it expects.
    View root = inflater.inflate(R.layout.single_day_and_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast in the return throws ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  public static SingleDayAndTimePickerBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can name the one that failed.
    int id;
    // Any failed lookup breaks out of this block and skips both the remaining lookups and the
    // return.
    missingId: {
      id = R.id.amPmPicker;
      // Returns null when no descendant of the root carries the id; a view of another class fails
      // at this assignment with ClassCastException.
      WheelAmPmPicker amPmPicker = ViewBindings.findChildViewById(rootView, id);
      if (amPmPicker == null) {
        break missingId;
      }

      id = R.id.daysOfMonthPicker;
      WheelDayOfMonthPicker daysOfMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (daysOfMonthPicker == null) {
        break missingId;
      }

      id = R.id.daysPicker;
      WheelDayPicker daysPicker = ViewBindings.findChildViewById(rootView, id);
      if (daysPicker == null) {
        break missingId;
      }

      id = R.id.dtSelector;
      View dtSelector = ViewBindings.findChildViewById(rootView, id);
      if (dtSelector == null) {
        break missingId;
      }

      id = R.id.hoursPicker;
      WheelHourPicker hoursPicker = ViewBindings.findChildViewById(rootView, id);
      if (hoursPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      WheelMinutePicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.monthPicker;
      WheelMonthPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      // The resource id is picker_divider_1 while the field is pickerDivider1, so search the
      // layout for the underscored name.
      id = R.id.picker_divider_1;
      View pickerDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (pickerDivider1 == null) {
        break missingId;
      }

      id = R.id.picker_divider_2;
      View pickerDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerDivider2 == null) {
        break missingId;
      }

      id = R.id.yearPicker;
      WheelYearPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // Reached only after all ten lookups have succeeded; the arguments follow the constructor's
      // parameter order.
      return new SingleDayAndTimePickerBinding((FrameLayout) rootView, amPmPicker,
          daysOfMonthPicker, daysPicker, dtSelector, hoursPicker, minutesPicker, monthPicker,
          pickerDivider1, pickerDivider2, yearPicker);
    }
    // Example: if every view up to monthPicker is found but picker_divider_1 is absent, id still
    // holds R.id.picker_divider_1 and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
