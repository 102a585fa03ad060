/*
 * An Application-backed ViewModel built with a MainRepository. It keeps a one-shot foreground
 * event and a splash-timer flag, and both outlive configuration changes like any ViewModel state.
 */
package com.fenlaza.toncab.modules.newAuthModule.viewModelRepository

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.AndroidViewModel
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.utils.SingleLiveEvent

class MainViewModel(
    app: Application,
    val mainRepository: MainRepository
) : AndroidViewModel(app) {

    val isInForeground = SingleLiveEvent<Boolean>()
    var isSplashTimerCalled = false

    private fun hasInternetConnection(): Boolean {
        // getApplication<Controller>() casts the Application, so the app class must be Controller.
        val connectivityManager = getApplication<Controller>().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // Returns false when there is no active network or it has no capabilities. Otherwise it
        // returns true only for Wi-Fi, cellular or Ethernet transport, so a Bluetooth-only link
        // gives false.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
}
