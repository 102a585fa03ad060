package com.fenlaza.toncab.utils

import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityOptionsCompat

/** Starts an activity-result request with its own callback. */
interface Launcher<I, O> {
    fun launch(input: I, options: ActivityOptionsCompat?, callback: ActivityResultCallback<O>)

    fun launch(input: I, callback: ActivityResultCallback<O>)
}
