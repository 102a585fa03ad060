/*
 * An empty repository class that MainViewModelProviderFactory passes into MainViewModel.
 */
package com.fenlaza.toncab.modules.newAuthModule.viewModelRepository

class MainRepository() {

}
