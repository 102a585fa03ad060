package com.fenlaza.toncab.grepixutils

import android.content.Context
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.VolleyError
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.utils.Localizer
import org.json.JSONObject

/** Kotlin entry to [WebService]: encrypted envelope for backend calls, raw bodies for third parties. */
object WebServiceHelper {
    private const val TIMEOUT = 60000

    /** A request that is not cancelable gets its own tag, so cancelling "tag" leaves it running. */
    fun executeRequest(
        context: Context,
        params: Map<String, Any?>,
        url: String,
        isCancelable: Boolean = true,
        listener: WebService.WebRequestResponseListener,
    ) {
        val stringParams = params.mapValues { it.value?.toString() }
        val tag = if (isCancelable) "tag" else "notCancelable"
        WebService.executeRequest(context, Request.Method.POST, stringParams, url, TIMEOUT, tag, true, listener)
    }

    fun executeRequestThirdParty(
        context: Context,
        verb: Int,
        params: Map<String, String?>,
        url: String?,
        timeout: Int,
        tag: String?,
        showError: Boolean,
        checkLogout: Boolean,
        headers: Map<String, String>?,
        listener: WebService.WebRequestResponseListener,
    ) {
        WebService.executeRequestThirdParty(context, verb, params, url, timeout, tag, showError, checkLogout, headers, listener)
    }

    /** [showProgress] false: the caller shows its own progress. [isCache], [isRetry]: WebService's own request settings apply. */
    fun executeRequestWithJSONBodyThirdParty(
        context: Context,
        body: String?,
        url: String,
        showProgress: Boolean = false,
        headers: Map<out String?, String?>? = null,
        isCache: Boolean = false,
        isRetry: Boolean = false,
        tag: String? = "tag",
        listener: WebService.WebRequestResponseListener,
    ) = postJson(context, body, url, tag, headers, listener)

    @Suppress("UNCHECKED_CAST")
    private fun postJson(
        context: Context,
        body: String?,
        url: String,
        tag: String?,
        headers: Map<out String?, String?>?,
        listener: WebService.WebRequestResponseListener,
    ) {
        WebService.executeRequestThirdParty(
            context, Request.Method.POST, body, url, TIMEOUT, tag, false, false,
            headers as Map<String, String>?, listener
        )
    }

    /** The server's "message" (plain or inside "res") when there is one, else a readable text. */
    fun getVolleyErrorMsg(error: VolleyError?): String {
        if (error is NoConnectionError)
            return Localizer.getLocalizerString("k_com_s18_setting_internet_msg")
        val data = error?.networkResponse?.data
        if (data != null) {
            try {
                var json = JSONObject(String(data))
                if (json.has("res"))
                    json = JSONObject(Controller.decryptText(json.getString("res")))
                if (json.has("message"))
                    return Localizer.getLocalizerString(json.getString("message"))
            } catch (e: Exception) {
                // not JSON: fall through
            }
        }
        return error?.message ?: Localizer.getLocalizerString("k_8_s1_net_error")
    }
}
