package com.fenlaza.toncab.modules.newAuthModule.ui.baseFragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.modules.newAuthModule.main.BaseNavigationActivity
import com.fenlaza.toncab.utils.imagePicker.FilePickerHelper

/**
 * Base of the auth screens that pick a profile photo. The picker uses the result launchers that the
 * host BaseNavigationActivity registered at construction; results come back to the open callbacks.
 */
open class BaseViewModelFragment : Fragment(), FilePickerHelper.FilePickerHelperCallBack {

    protected val tagStr: String = javaClass.simpleName
    val controller: Controller = Controller.getInstance()
    var filePickerHelper: FilePickerHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? BaseNavigationActivity)?.let {
            filePickerHelper = FilePickerHelper(it, this, it.activityLauncher, it.newPickerWrapper)
        }
    }

    override fun onCameraImageResult() {}

    override fun onCropImageResult() {}

    override fun onStorageImageResult(pictureUri: Uri?) {}

    override fun onMultiImageResult(imageList: Map<Uri, Bitmap>?) {}

    override fun onMultiPdfResult(uriStringMap: Map<Uri, String>?) {}

    override fun onPdfResult(uri: Uri?, name: String?) {}
}
