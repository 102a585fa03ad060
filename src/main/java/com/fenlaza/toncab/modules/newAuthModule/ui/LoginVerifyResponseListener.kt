/*
 * Forwards a verification request's result to LoginFragment.handleVerifyResponse. It passes the
 * five strings captured at construction, then the response, the success flag and the error.
 */
package com.fenlaza.toncab.modules.newAuthModule.ui

import com.android.volley.VolleyError
import com.fenlaza.toncab.grepixutils.WebService

class LoginVerifyResponseListener(
    private val fragment: LoginFragment,
    private val first: String,
    private val second: String,
    private val third: String,
    private val fourth: String,
    private val fifth: String
) : WebService.WebRequestResponseListener {

    override fun onApiResponseListener(response: Any?, success: Boolean, error: VolleyError?) {
        // The five strings keep their constructor order.
        fragment.handleVerifyResponse(first, second, third, fourth, fifth, response, success, error)
    }
}
