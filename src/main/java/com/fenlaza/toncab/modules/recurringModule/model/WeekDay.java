package com.fenlaza.toncab.modules.recurringModule.model;

/**
 * A week-day chip: its label, its index (Sunday 0 to Saturday 6) and whether it is chosen.
 */
public class WeekDay {
    private final String name;
    private final int index;
    private boolean check;

    public WeekDay(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
