/*
 * Keeps profile screen state: a one-shot User event, a camera image path and a picked bitmap.
 */
package com.fenlaza.toncab.modules.newAuthModule.viewModelRepository

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.fenlaza.toncab.model.User
import com.fenlaza.toncab.utils.SingleLiveEvent

class ProfileViewModel : ViewModel() {
    val user = SingleLiveEvent<User>()
    var tempCameraImagePath: String? = null
    var pictureBitmap: Bitmap? = null
}
