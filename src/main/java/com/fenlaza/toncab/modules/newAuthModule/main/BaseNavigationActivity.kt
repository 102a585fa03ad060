/*
 * A base activity that applies the theme mode, an optional splash screen and the app language
 * before subclasses build their UI. It also exposes the shared Controller, result launchers for
 * permissions and activities, and an image picker, and it keeps the screen on.
 */
package com.fenlaza.toncab.modules.newAuthModule.main

import android.os.Bundle
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.utils.BetterActivityResult
import com.fenlaza.toncab.utils.Utils
import com.fenlaza.toncab.utils.imagePicker.NewPickerWrapper

open class  BaseNavigationActivity(
    val withSplashScreen: Boolean = false) : BaseCompatActivity() {

    lateinit var controller: Controller

    /**
     * These are created as field initializers, so whatever registration they do happens while the
     * activity is being constructed.
     */
    val singlePermissionLauncher = BetterActivityResult.registerForActivityResult( this,ActivityResultContracts.RequestPermission() )
    val multiPermissionLauncher = BetterActivityResult.registerForActivityResult(this, ActivityResultContracts.RequestMultiplePermissions())
    val activityLauncher = BetterActivityResult.registerActivityForResult(this)
    val newPickerWrapper = NewPickerWrapper(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme mode and splash screen are set before super.onCreate, which
        // installSplashScreen requires.
        Controller.getInstance().setThemeMode()
        if(withSplashScreen) installSplashScreen()
        super.onCreate(savedInstanceState)
        // controller is lateinit, so reading it before this line throws.
        controller = Controller.getInstance()
        Utils.applyAppLanguage(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
