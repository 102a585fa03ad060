/*
 * Forwards a web request's result to LoginFragment.handleLoginResponse. It passes the strings and
 * reference captured at construction, followed by the response, the success flag and the Volley
 * error.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import com.android.volley.VolleyError
import com.fenlaza.toncab.grepixutils.WebService
import kotlin.jvm.internal.Ref

class LoginResponseListener(
    private val fragment: LoginFragment,
    private val first: String,
    private val second: String,
    private val ref: Ref.ObjectRef<*>,
    private val third: String,
    private val fourth: String
) : WebService.WebRequestResponseListener {

    override fun onApiResponseListener(response: Any?, success: Boolean, error: VolleyError?) {
        // Constructor values go through in their declared order, ahead of the response arguments.
        fragment.handleLoginResponse(first, second, ref, third, fourth, response, success, error)
    }
}
