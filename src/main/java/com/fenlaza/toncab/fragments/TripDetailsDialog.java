package com.fenlaza.toncab.fragments;

import androidx.fragment.app.DialogFragment;

/**
 * The trip receipt as a dialog. The receipt is shown by TripDetailsActivity, which uses this
 * class's name only as its log tag.
 */
public class TripDetailsDialog extends DialogFragment {
}
