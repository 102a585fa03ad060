package com.fenlaza.toncab.utils.custom.toggle.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenlaza.toncab.utils.custom.toggle.interfaces.OnToggledListener;

/**
 * A view with an on/off state that reports user toggles to its OnToggledListener.
 */
public abstract class ToggleableView extends View {
    protected boolean isOn;
    protected OnToggledListener onToggledListener;

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return isOn;
    }

    /** Sets the state without calling the listener. */
    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }
}
