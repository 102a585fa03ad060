package com.fenlaza.toncab.utils.custom.toggle.interfaces;

import com.fenlaza.toncab.utils.custom.toggle.model.ToggleableView;

/**
 * Interface definition for a callback to be invoked when the toggleable view is switched on or off.
 */
public interface OnToggledListener {

    /**
     * Called when the toggle is toggled
     *
     * @param toggleableView the new view where toggle was changed.
     * @param isOn           whether toggle is on or not
     */
    void onSwitched(ToggleableView toggleableView, boolean isOn);

}
