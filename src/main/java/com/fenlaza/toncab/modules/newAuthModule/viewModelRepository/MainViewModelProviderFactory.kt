/*
 * Gives ViewModelProvider a MainViewModel built from the stored Application and MainRepository,
 * cast to the requested type T.
 */
package com.fenlaza.toncab.modules.newAuthModule.viewModelRepository

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelProviderFactory(
    val app: Application, val mainRepository: MainRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MainViewModel(app, mainRepository) as T
    }
}
