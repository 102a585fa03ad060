/*
 * Keeps one side-menu entry's title, icon resource and id, fixed at construction; the counter
 * fields are constant, so getCount always returns "0" and getCounterVisibility always returns
 * false.
 */
package com.fenlaza.toncab.model;

/**
 * One side-menu entry. An icon of -1 means none; the counter is hidden unless set.
 */
public class NavDrawerItem {
    private final String title;
    private final int icon;
    private final int id;
    private final String count = "0";
    private final boolean isCounterVisible = false;

    public NavDrawerItem(String title, int icon, int id) {
        this.title = title;
        this.icon = icon;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getCount() {
        return count;
    }

    public boolean getCounterVisibility() {
        return isCounterVisible;
    }
}
