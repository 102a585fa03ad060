package com.fenlaza.toncab.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows [message] in a long Snackbar below this view's screen. */
fun View.showSnackBar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

@JvmName("showSnackBarOnView")
fun showSnackBar(view: View?, message: String) {
    view?.showSnackBar(message)
}
