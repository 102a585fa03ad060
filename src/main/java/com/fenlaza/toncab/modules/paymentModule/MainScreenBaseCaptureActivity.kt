/*
 * Places a card hold through Stripe's payment intents API, without capturing it, for the
 * activities that extend this class. cardPaymentHold checks the payment method and scales the
 * amount by a configured multiplier. It then posts a confirmed, manual-capture intent for the
 * controller's stored Stripe customer. The result goes back through CaptureListener: the intent id
 * when Stripe answers requires_capture, otherwise an error message, which showStripePaymentError
 * builds for failed HTTP responses. Progress is shown before the request and hidden on every error
 * path, but hideProgress is not called before onSuccess.
 */
package com.fenlaza.toncab.modules.paymentModule

import android.location.Location
import android.util.Log
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.fenlaza.toncab.activities.BaseActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.grepixutils.WebServiceHelper
import com.fenlaza.toncab.modules.paymentModule.stripeModule.paymentResponse.PaymentResponse
import com.fenlaza.toncab.utils.Utils
import org.json.JSONObject

open class MainScreenBaseCaptureActivity: BaseActivity() {
    companion object {
        val TAG: String = MainScreenBaseCaptureActivity::class.simpleName!!
    }

    /**
     * Worked example: transAmount 10.0 with a multiplier of 1.2 gives captureAmt 12.0, sent as
     * "1200" for a two-decimal currency. A null or blank paymentMethod goes straight to onError
     * and sends no request.
     */
    open fun cardPaymentHold(transAmount: Double, currency: String, paymentMethod: String?, captureListener: CaptureListener) {
        val controller = Controller.getInstance()
        if (Utils.isNullOrEmpty(paymentMethod) || paymentMethod?.trim()?.isNotEmpty() != true) {
            hideProgress()
            captureListener.onError("Invalid Payment Method")
            return
        }
        showProgress()
        val captureMultiplier = controller.getConstantsValueForKeyEmpty("capture_multiplier", "1").toDouble()
        val captureAmt = transAmount * captureMultiplier
        val params: MutableMap<String, String> = HashMap()
        val custId: String = controller.userStripeCusId
        params["customer"] = custId
        params["payment_method"] = paymentMethod
        // Amount is sent in the smallest currency unit and only authorized (manual capture); the
        // currencies that Stripe charges without a minor unit are sent as they are, as
        // BasePaymentGatewayActivity.getRoundedAmount sends them
        val minorUnits = if (BasePaymentGatewayActivity.zeroDecimalCurrencies.contains(currency)) 1 else 100
        // Math.round rounds half up to a Long, so 7.125 in a two-decimal currency becomes 712.5
        // and is sent as 713.
        params["amount"] = "" + Math.round(minorUnits * captureAmt)
        params["currency"] = currency
        // With confirm true and manual capture, the card is authorized at once and the funds stay
        // held. That is the requires_capture status checked in the callback.
        params["confirm"] = "true"
        params["capture_method"] = "manual"
        params["payment_method_types[]"] = "card"
        WebServiceHelper.executeRequestThirdParty(this, Request.Method.POST, params,
            "https://api.stripe.com/v1/payment_intents",
            60000, "Stripe", false, false, controller.stripeAuthHeader, WebService.WebRequestResponseListener { data, isUpdate, volleyError ->
                if (isUpdate) {
                    val paymentResponse = Gson().fromJson(data.toString(), PaymentResponse::class.java)
                    if (paymentResponse != null) {
                        if (paymentResponse.id != null && paymentResponse.status.equals("requires_capture")) {
                            captureListener.onSuccess(paymentResponse.id)
                        } else {
                            var responseMessage: String
                            // Fallback order: the first charge's seller message, then the intent
                            // status (e.g. "requires_action"), then fixed text.
                            responseMessage = paymentResponse.charges?.data?.getOrNull(0)?.outcome?.sellerMessage ?: paymentResponse.status ?: "Failed to capture transaction"
                            hideProgress()
                            captureListener.onError(responseMessage)
                        }
                    } else {
                        hideProgress()
                        captureListener.onError("Failed to capture transaction")
                    }
                } else {
                    hideProgress()
                    // The message may be empty when showStripePaymentError cannot read a body.
                    captureListener.onError(showStripePaymentError(volleyError))
                }
            })
    }

    /**
     * Decodes the raw response bytes as text and parses them as JSON. It returns error.message if
     * present, otherwise the raw body. It returns "" when there is no network response or the body
     * is not JSON; the parse exception is logged.
     */
    private fun showStripePaymentError(volleyError: VolleyError?): String {
        try {
            if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                var errorMsg: String
                val jsonError = String(volleyError.networkResponse.data)
                val errResponse = JSONObject(jsonError)
                errorMsg = if (errResponse.has("error") && errResponse.getJSONObject("error")
                        .has("message")
                ) {
                    errResponse.getJSONObject("error").getString("message")!!
                } else {
                    String(volleyError.networkResponse.data)
                }
                return errorMsg
            }
        } catch (ex: Exception) {
            Log.e(TAG, "onErrorResponse: " + ex.message, ex)
        }
        return ""
    }

    /**
     * Each path through cardPaymentHold calls exactly one of these methods.
     */
    interface CaptureListener {
        fun onSuccess(paymentIntentId: String)
        fun onError(errorMsg: String)
    }


    override fun onLocationChanged(mCurrentLocation: Location?) {
        TODO("Not yet implemented")
    }
}
