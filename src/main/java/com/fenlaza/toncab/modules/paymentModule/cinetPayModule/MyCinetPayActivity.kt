/*
 * Runs a hosted checkout in a WebView and reports the outcome to the activity that started it.
 * onCreate builds the order JSON from the intent extras and posts it to the gateway, then loads
 * the returned payment_url. When the page navigates to the notify_url address, checkPayment posts
 * the identifying fields to the check endpoint and maps the reply to cpm_* fields. Every path ends
 * in finishWith, which leaves out payment_info whenever creating or checking gave no usable reply.
 */
package com.fenlaza.toncab.modules.paymentModule.cinetPayModule

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.volley.Request
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.databinding.ActivityCinetpayBinding
import com.fenlaza.toncab.grepixutils.WebService
import org.json.JSONObject

/**
 * CinetPay checkout: creates the payment (api_key, site_id, trans_id, amount, currency,
 * designation, custom, notify_url extras), shows CinetPay's page, and when the page returns
 * checks the payment and hands back "payment_info" (cpm_result, cpm_trans_status,
 * cpm_error_message, cpm_custom).
 */
class MyCinetPayActivity : BaseCompatActivity() {
    private lateinit var binding: ActivityCinetpayBinding
    /**
     * Set on the first checkPayment call, so repeated navigations to the return address send one
     * check and finish once.
     */
    private var checked = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCinetpayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same address is used as notify_url and return_url. If the extra is missing it
        // becomes empty, and then no page is ever intercepted.
        val returnUrl = intent.getStringExtra("notify_url").orEmpty()
        val body = JSONObject()
            .put("apikey", intent.getStringExtra("api_key"))
            .put("site_id", intent.getStringExtra("site_id"))
            .put("transaction_id", intent.getStringExtra("trans_id"))
            .put("amount", intent.getLongExtra("amount", 0L))
            .put("currency", intent.getStringExtra("currency"))
            .put("description", intent.getStringExtra("designation"))
            .put("metadata", intent.getStringExtra("custom"))
            .put("notify_url", returnUrl)
            .put("return_url", returnUrl)
            .put("channels", "ALL")
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Coming back to the return address means CinetPay is done with the rider.
                if (returnUrl.isNotEmpty() && request.url.toString().startsWith(returnUrl)) {
                    checkPayment(body)
                    // Returning true stops the WebView from loading the return page itself; false
                    // lets every other checkout page load normally.
                    return true
                }
                return false
            }
        }
        showProgress()
        WebService.executeRequestThirdParty(this, Request.Method.POST, body.toString(), "$CINETPAY_API/payment", 60000, null, true, false, null) { result, isUpdate, _ ->
            hideProgress()
            // A failed request, a non-JSON reply or a reply without data.payment_url all give
            // null, and the screen closes without payment_info.
            val url = if (isUpdate) runCatching { JSONObject(result.toString()).getJSONObject("data").getString("payment_url") }.getOrNull() else null
            if (url == null) finishWith(null) else binding.webview.loadUrl(url)
        }
    }

    private fun checkPayment(order: JSONObject) {
        if (checked) return
        checked = true
        val body = JSONObject().put("apikey", order.opt("apikey")).put("site_id", order.opt("site_id")).put("transaction_id", order.opt("transaction_id"))
        showProgress()
        WebService.executeRequestThirdParty(this, Request.Method.POST, body.toString(), "$CINETPAY_API/payment/check", 60000, null, false, false, null) { result, isUpdate, _ ->
            hideProgress()
            val reply = if (isUpdate) runCatching { JSONObject(result.toString()) }.getOrNull() else null
            finishWith(reply?.let {
                // Missing fields become empty strings. For example, a reply
                // {"code":"X","message":"M"} with no data object gives cpm_result "X",
                // cpm_trans_status "" and cpm_error_message "M". cpm_custom repeats the metadata
                // sent with the order.
                JSONObject().put("cpm_result", it.optString("code")).put("cpm_trans_status", it.optJSONObject("data")?.optString("status").orEmpty())
                    .put("cpm_error_message", it.optString("message")).put("cpm_custom", order.optString("metadata")).toString()
            })
        }
    }

    private fun finishWith(paymentInfo: String?) {
        // RESULT_OK is set even when paymentInfo is null, so a failure shows only as a missing
        // payment_info key.
        setResult(RESULT_OK, Intent().apply { paymentInfo?.let { putExtra("payment_info", it) } })
        finish()
    }

    companion object {
        private const val CINETPAY_API = "https://api-checkout.cinetpay.com/v2"
    }
}
