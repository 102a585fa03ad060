package com.fenlaza.toncab.modules.newAuthModule.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of webPageFragment: the page address (or text to show) and the title bar text.
 */
data class WebPageFragmentArgs(
  val url: String? = null,
  val title: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    result.putString("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebPageFragmentArgs =
      WebPageFragmentArgs(bundle.getString("url"), bundle.getString("title"))
  }
}
