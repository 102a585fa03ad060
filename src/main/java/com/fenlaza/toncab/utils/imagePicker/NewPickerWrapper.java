/*
 * Wraps the GetContent and GetMultipleContents contracts so that the callback always receives a
 * non-null list of image URIs. Both launchers are registered in the constructor, and maxItems
 * decides which one pickImages launches.
 */
package com.fenlaza.toncab.utils.imagePicker;

import android.net.Uri;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContracts;

import com.fenlaza.toncab.utils.BetterActivityResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The system image picker, registered on its caller before it starts; returns at most maxItems images. */
public class NewPickerWrapper {
    private static final String IMAGE_TYPE = "image/*";
    private final int maxItems;
    private final BetterActivityResult<String, Uri> singlePicker;
    private final BetterActivityResult<String, List<Uri>> multiPicker;

    public NewPickerWrapper(ActivityResultCaller caller, int maxItems) {
        this.maxItems = maxItems;
        singlePicker = BetterActivityResult.registerForActivityResult(caller, new ActivityResultContracts.GetContent());
        multiPicker = BetterActivityResult.registerForActivityResult(caller, new ActivityResultContracts.GetMultipleContents());
    }

    /** The callback gets the picked images (empty when the user backs out). */
    public void pickImages(BetterActivityResult.OnActivityResult<List<Uri>> callback) {
        // A limit of 1 or less uses the single-item picker. A null result, from backing out,
        // becomes an empty list.
        if (maxItems <= 1) {
            singlePicker.launch(IMAGE_TYPE, uri ->
                    callback.onActivityResult(uri == null ? Collections.emptyList() : Collections.singletonList(uri)));
        } else {
            multiPicker.launch(IMAGE_TYPE, uris -> {
                List<Uri> picked = uris == null ? new ArrayList<>() : uris;
                // The multi-picker itself sets no limit, so any extra items are cut: with 5 picked
                // and maxItems 3, the first 3 are passed as a subList view.
                callback.onActivityResult(picked.size() > maxItems ? picked.subList(0, maxItems) : picked);
            });
        }
    }
}
