/*
 * Callback reporting a changed WeekDay, given to WeekDaysAdapter at construction.
 */
package com.fenlaza.toncab.modules.recurringModule;

import com.fenlaza.toncab.modules.recurringModule.model.WeekDay;

public interface WeekDayChangeListener {
    void onWeekDayChange(WeekDay weekDay);
}
