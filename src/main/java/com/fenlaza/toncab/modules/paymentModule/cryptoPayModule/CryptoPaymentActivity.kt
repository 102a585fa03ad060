/*
 * Hosts a crypto payment gateway's checkout page in a WebView and turns its outcome into an
 * activity result for the calling screen. The companion functions build an order body from the
 * logged-in user and post it to the gateway, while the activity receives an already created order,
 * its raw JSON and a PreTrans through intent extras. onCreate loads the order's redirect URL and
 * reports the order to the backend through updatepretrans. It then polls getpretrans on a timer,
 * and also when the page navigates to the return URL. The gateway callback stored on the PreTrans
 * decides whether the screen finishes with payment data or with an error, and a null
 * uTrustCreateOrderResponse marks that payment is no longer in progress.
 */
package com.fenlaza.toncab.modules.paymentModule.cryptoPayModule

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenlaza.toncab.R
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityCryptoPaymentBinding
import com.fenlaza.toncab.grepixutils.WebServiceHelper
import com.fenlaza.toncab.model.User
import com.fenlaza.toncab.modules.paymentModule.PreTrans
import com.fenlaza.toncab.modules.paymentModule.PreTransResponseArray
import com.fenlaza.toncab.utils.FileUploaderNew
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.DebouncedOnClickListener
import com.fenlaza.toncab.utils.UtilsKt

import java.util.Calendar
import java.util.HashMap

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.json.JSONObject

class CryptoPaymentActivity : BaseCompatActivity() {
    /**
     * These helpers need no activity instance, so they can run before this screen is started.
     */
    companion object {
        private val TAG = CryptoPaymentActivity::class.java.simpleName

        /**
         * The URL constants are vars, so reassigning one changes every later request, order body
         * and comparison that reads it.
         */
        var CRYPTO_CREATE_ORDER_URL = "https://merchants.api.utrust.com/api/stores/orders"
        var CRYPTO_CREATE_ORDER_URL_TEST = "https://merchants.api.sandbox-utrust.com/api/stores/orders"

        var CRYPTO_GET_ORDER_URL = "https://merchants.api.utrust.com/api/stores/orders/{order_id}"
        var CRYPTO_GET_ORDER_URL_TEST = "https://merchants.api.sandbox-utrust.com/api/stores/orders/{order_id}"
        /**
         * The return and cancel URLs are written into the order body and matched by exact string
         * equality in shouldOverrideUrlLoading, so both places always use the same value.
         */
        var CRYPTO_RETURN_URL = "https://apis.rideapp.example/api/v1/uTrust/success.php"
        var CRYPTO_CANCEL_URL = "https://apis.rideapp.example/api/v1/uTrust/cancel.php"
        /**
         * Sent in the order body as callback_url; this screen never loads it itself.
         */
        var CRYPTO_CALLBACK_URL = "https://apis.rideapp.example/api/v1/commonapi/callback"

        /*
     * Note: You need to implement backend api to insure api call security. Never place your auth token on production level on client side
     * */
        fun utrustCreateOrderRequest(
            context: Context,
            bodyData: String?,
            onResponse: (String?) -> Unit,
            onError: (String?) -> Unit,
        ) {
            val headers = HashMap<String?, String?>()
            headers["Authorization"] = "Bearer YOUR_UTRUST_API_KEY"

            // On success the response is stringified for onResponse; on failure the helper's error
            // is turned into a message for onError, so each outcome reaches only one of the two
            // callbacks.
            WebServiceHelper.executeRequestWithJSONBodyThirdParty(
                context,
                body = bodyData,
                url = CRYPTO_CREATE_ORDER_URL_TEST,
                headers = headers
            ) { response, success, error ->
                if (success) onResponse(response.toString())
                else onError(WebServiceHelper.getVolleyErrorMsg(error))
            }
        }

        /**
         * Builds the order JSON for a single line item. For example, amount "12.50", currency
         * "EUR" and transRefId "T1" give a total and a line-item price of "12.50", sku "T1" and
         * quantity 1, with subtotal, shipping, tax and discount all "0.00". The customer address
         * fields are empty and the country is fixed to US.
         */
        fun prepareDataForTransaction(
            amount: String,
            currency: String,
            referenceId: String,
            transDescriptor: String,
            transRefId: String
        ): String? {
            // Without a logged-in user no body is built and the result is null.
            val user: User? = Controller.getInstance().loggedUser
            if (user != null) {
                val body: JSONObject
                try {
                    // Each caller value passes through JSONObject.quote, which adds the
                    // surrounding quotes and escapes quote marks and control characters, so a name
                    // containing quotes stays one JSON string. Parsing the assembled text then
                    // checks the whole document. A null first name, last name or email becomes the
                    // text null through the string template.
                    body = JSONObject(
                        "{\n" +
                                "  \"data\": {\n" +
                                "    \"type\": \"orders\",\n" +
                                "    \"attributes\": {\n" +
                                "      \"order\": {\n" +
                                "        \"reference\": ${JSONObject.quote(referenceId)},\n" +
                                "        \"amount\": {\n" +
                                "          \"total\": ${JSONObject.quote(amount)},\n" +
                                "          \"currency\": ${JSONObject.quote(currency)},\n" +
                                "          \"details\": {\n" +
                                "            \"subtotal\": \"0.00\",\n" +
                                "            \"shipping\": \"0.00\",\n" +
                                "            \"tax\": \"0.00\",\n" +
                                "            \"discount\": \"0.00\"\n" +
                                "          }\n" +
                                "        },\n" +
                                "        \"return_urls\": {\n" +
                                "          \"return_url\": \"${CRYPTO_RETURN_URL}\",\n" +
                                "          \"cancel_url\": \"${CRYPTO_CANCEL_URL}\",\n" +
                                "          \"callback_url\": \"${CRYPTO_CALLBACK_URL}\"\n" +
                                "        },\n" +
                                "        \"line_items\": [\n" +
                                "          {\n" +
                                "            \"sku\": ${JSONObject.quote(transRefId)},\n" +
                                "            \"name\": ${JSONObject.quote(transDescriptor)},\n" +
                                "            \"price\": ${JSONObject.quote(amount)},\n" +
                                "            \"currency\": ${JSONObject.quote(currency)},\n" +
                                "            \"quantity\": 1\n" +
                                "          }\n" +
                                "        ]\n" +
                                "      },\n" +
                                "      \"customer\": {\n" +
                                "        \"first_name\": ${JSONObject.quote("${user.uFname}")},\n" +
                                "        \"last_name\": ${JSONObject.quote("${user.uLname}")},\n" +
                                "        \"email\": ${JSONObject.quote("${user.uEmail}")},\n" +
                                "        \"address1\": \"\",\n" +
                                "        \"address2\": \"\",\n" +
                                "        \"city\": \"\",\n" +
                                "        \"state\": \"\",\n" +
                                "        \"postcode\": \"\",\n" +
                                "        \"country\": \"US\"\n" +
                                "      }\n" +
                                "    }\n" +
                                "  }\n" +
                                "}"
                    )
                    // Re-serialising returns compact JSON without the template's newlines and
                    // indentation.
                    return body.toString()
                } catch (e: Exception) {
                    // Unparsable body: no order data is returned
                }
            }
            // Reached when no user is logged in or when the assembled text failed to parse.
            return null
        }
    }

    private lateinit var binding: ActivityCryptoPaymentBinding
    /**
     * The order created by the gateway, read from the intent. It is non-null while payment is in
     * progress; onPaymentError clears it, which shows the header, makes later polls skip their
     * request and lets back finish the screen.
     */
    private var uTrustCreateOrderResponse: UTrustCreateOrderResponse? = null
    /**
     * Raw order JSON, sent unchanged to updatepretrans as payment_gateway_json.
     */
    private var orderResponseJson: String? = null
    private lateinit var controller: Controller
    /**
     * Pre-transaction record from the caller. Each successful poll replaces it with the backend's
     * latest copy, and the ids of that copy are used on the next poll.
     */
    private var preTrans: PreTrans? = null
    /**
     * Kept so that a second tap while the dialog is showing does not stack another one.
     */
    var cancelPopup: AlertDialog? = null
    private lateinit var uploader: FileUploaderNew

    /**
     * Called when the activity is first created.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCryptoPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()

        // The extra keys read here and below must match the ones the launching screen puts on the
        // intent.
        orderResponseJson = intent.getStringExtra("orderResponseJson")

        // From Android 13 the typed getSerializableExtra overload is used; older versions cast the
        // untyped result, which is null for a missing key.
        preTrans = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "preTrans",
                PreTrans::class.java
            )
        } else {
            intent.getSerializableExtra("preTrans") as PreTrans?
        }

        uTrustCreateOrderResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "uTrustCreateOrderResponse",
                UTrustCreateOrderResponse::class.java
            )
        } else {
            intent.getSerializableExtra("uTrustCreateOrderResponse") as UTrustCreateOrderResponse?
        }

        uploader = FileUploaderNew()

        // The uploader is attached before the extras check, so this runs even when the screen
        // finishes immediately.
        uploader.Chooser(binding.webView,
            this,
            activityLauncher,
            multiPermissionLauncher,
            object : FileUploaderNew.callBackListner {
                override fun onOpenedChooser(
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    callingActivity: Activity?
                ) {
                    Log.d("uy", "cancel file chooser popup")
                }

                override fun pendingOpenedChooserForPermission(
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    callingActivity: Activity?
                ) {

                }
            })


        // All three extras are required. If any is missing, the screen returns RESULT_CANCELED
        // without loading a page or starting the timer.
        if (uTrustCreateOrderResponse == null || preTrans == null || orderResponseJson == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        binding.title.text = Localizer.getLocalizerString("k_s13_hul_title")
        binding.btnCancelTouchCash.text = Localizer.getLocalizerString("k_30_s6_cancel_j")
        binding.btnCancel.text = Localizer.getLocalizerString("k_30_s6_cancel_j")
        binding.tvPleaseWait.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
        binding.tvPaymentInProgress.text = Localizer.getLocalizerString("k_s13_hul_auth_msg")

        // Tints the indeterminate spinner with the theme colour.
        binding.progressBar1.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.theme),
            PorterDuff.Mode.SRC_ATOP
        )


        // Enable JavaScript and other necessary settings
        val webSettings: WebSettings = binding.webView.settings
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)
        // The checkout page runs with JavaScript, window opening, file access and DOM storage
        // enabled.
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Delegating to the default handler cancels the load on a certificate error, so
                // the checkout page does not open over an invalid certificate.
                super.onReceivedSslError(view, handler, error)
            }

            // Only navigations whose full URL string equals the return or cancel URL are consumed.
            // A URL with extra query parameters or a trailing slash falls through to normal
            // loading.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Reaching the return URL starts an immediate status poll instead of waiting for
                // the next tick, and the page itself is not loaded.
                if (request?.url?.toString() == CRYPTO_RETURN_URL) {
                    checkPaymentStatus()
                    return true
                } else if (request?.url?.toString() == CRYPTO_CANCEL_URL) {
                    // The cancel URL ends the screen at once with an error result and no poll.
                    onPaymentError("Payment was cancelled")
                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        binding.webView.webChromeClient = WebChromeClient()

        // A new uploader replaces the one created above and is attached to the WebView again, this
        // time after both web clients are set.
        uploader = FileUploaderNew()

        uploader.Chooser(binding.webView,
            this,
            activityLauncher,
            multiPermissionLauncher,
            object : FileUploaderNew.callBackListner {
                override fun onOpenedChooser(
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    callingActivity: Activity?
                ) {
                    Log.d("uy", "cancel file chooser popup")
                }

                override fun pendingOpenedChooserForPermission(
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    callingActivity: Activity?
                ) {

                }
            })


        // The back arrow goes through onBackPressed, so it does nothing while the order is still
        // in progress.
        binding.recancel.setOnClickListener {
            this.onBackPressed()
        }

        // One listener for both cancel buttons so they share the debounce
        val cancelClickListener = object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                showCancelTransactionPopup()
            }
        }

        binding.btnCancel.setOnClickListener(cancelClickListener)

        binding.btnCancelTouchCash.setOnClickListener(cancelClickListener)

        // Because the order is present, this shows the processing layout and hides the header.
        checkPaymentInProcess()
        // The non-null assertions are safe to reach because the guard above returned if any extra
        // was missing.
        loadUrl(uTrustCreateOrderResponse!!.getData().getAttributes().getRedirect_url())

        // Records the order JSON and the gateway order id on the backend pre-transaction before
        // polling starts.
        updatePreTransData(orderResponseJson!!, uTrustCreateOrderResponse!!.getData().getId())

        // Polling continues until the screen finishes or its lifecycle scope is cancelled.
        runTimerToCheckOnlineStatus()
    }

    /**
     * Asks the user to confirm the cancellation. Yes ends the screen through onPaymentError with a
     * localized message, and No only closes the dialog while polling continues.
     */
    private fun showCancelTransactionPopup() {
        if (cancelPopup != null && cancelPopup!!.isShowing()) {
            return
        }
        val builder = AlertDialog.Builder(this)
        // The dialog is not cancelable, so back and outside taps cannot dismiss it; only its
        // buttons can.
        builder.setCancelable(false)
        val title = this.title
        // The activity title is used only when it is non-empty; otherwise the dialog has no title.
        if (title != null && title.length > 0) builder.setTitle(title)
        builder.setMessage(Localizer.getLocalizerString("k_s13_hul_cl_msg"))
        builder.setPositiveButton(
            Localizer.getLocalizerString("k_21_s4_yes")
        ) { dialog, which ->
            dialog.dismiss()
            onPaymentError(Localizer.getLocalizerString("k_s13_hul_cled"))
        }
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no")
        ) { dialog, which -> dialog.dismiss() }
        cancelPopup = builder.create()
        cancelPopup?.show()
    }

    private fun runTimerToCheckOnlineStatus() {
        // Each tick is mapped to the current time in milliseconds. distinctUntilChanged drops a
        // tick whose timestamp equals the previous one, and every remaining tick triggers a status
        // poll. The flow is launched in lifecycleScope, so it stops when the activity is
        // destroyed.
        UtilsKt.tickerFlow(10.seconds)
            .map { Calendar.getInstance().getTimeInMillis() }
            .distinctUntilChanged(areEquivalent = { old, new ->
                (old == new)
            })
            .onEach {
                Log.d(TAG, "runTimerToCheckOnlineStatus: " + Calendar.getInstance().timeInMillis)
                checkPaymentStatus()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Fetches the current pre-transaction from the backend and reads the gateway callback stored
     * on it. Only a recognised terminal event ends the screen; anything else waits for the next
     * poll.
     */
    private fun checkPaymentStatus() {
        Log.d(TAG, "checkPaymentStatus: ")
        // Skipped once onPaymentError has cleared the order, so a tick that arrives after
        // finishing does nothing.
        if (uTrustCreateOrderResponse != null) {
            val loggedUser = controller.getLoggedUser()
            if (loggedUser != null) {
                val map = HashMap<String, String>()
                map["api_key"] = loggedUser.apiKey
                // Both ids come from preTrans and are asserted non-null, so a missing id throws
                // here.
                map["pre_trans_id"] = preTrans?.pre_trans_id!!
                map["unqiue_identifier"] = preTrans?.unqiue_identifier!!

                WebServiceHelper.executeRequest(
                    this,
                    params = map,
                    url = "https://apis.rideapp.example/api/v1/commonapi/getpretrans",
                ) { response, error, errorCode ->
                    if (error) {
                        // This block runs only when the callback's second argument is true. Any
                        // parse failure is logged and swallowed, so the next poll simply tries
                        // again.
                        try {
                            val type = object : TypeToken<PreTransResponseArray?>() {}.getType()
                            val responseArray: PreTransResponseArray? =
                                Gson().fromJson<PreTransResponseArray?>(response.toString(), type)

                            // A missing or empty response list leaves preTrans unchanged.
                            if (responseArray?.response != null && responseArray?.response!!.isNotEmpty()) {
                                val tempPreTrans = responseArray?.response!![0]
                                // After this, the next poll and the result extras use the
                                // backend's copy.
                                preTrans = tempPreTrans

                                // A null callback_response ends this poll without a result.
                                val utrustCallbackResponseString = tempPreTrans.callback_response

                                if (utrustCallbackResponseString != null) {
                                    try {
                                        val configType =
                                            object : TypeToken<UTrustCallBackResponse?>() {}.getType()

                                        val utrustCallbackResponse: UTrustCallBackResponse? =
                                            Gson().fromJson<UTrustCallBackResponse?>(
                                                utrustCallbackResponseString,
                                                configType
                                            )

                                        if (utrustCallbackResponse != null) {
                                            // CANCELLED ends with an error whatever the state.
                                            // RECEIVED needs the state completed and DETECTED
                                            // needs the state detected, both compared ignoring
                                            // case. For example, DETECTED with state Detected
                                            // finishes the screen, while RECEIVED with state
                                            // pending changes nothing.
                                            if(utrustCallbackResponse.event_type == "ORDER.PAYMENT.CANCELLED"){
                                                onPaymentError("Payment was cancelled")
                                            } else if (utrustCallbackResponse.event_type == "ORDER.PAYMENT.RECEIVED" && utrustCallbackResponse.state.equals("completed", true)) {
                                                processCompletedTransaction(
                                                    utrustCallbackResponseString,
                                                    tempPreTrans
                                                )
                                            } else if (utrustCallbackResponse.event_type == "ORDER.PAYMENT.DETECTED" && utrustCallbackResponse.state.equals("detected", true)) {
                                                // A detected payment finishes the screen the same
                                                // way as a completed one, returning the same
                                                // callback JSON.
                                                processCompletedTransaction(
                                                    utrustCallbackResponseString,
                                                    tempPreTrans
                                                )
                                            }
                                        }
                                    } catch (eTouch: Exception) {
                                        // This catch covers the callback JSON, and the outer catch
                                        // covers the response list.
                                        Log.e(
                                            TAG,
                                            "checkPaymentStatus: " + eTouch.message,
                                            eTouch
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "preTransApi: " + e.message, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends the screen with RESULT_OK, not RESULT_CANCELED, and puts the message under error. The
     * caller must check that extra to tell failure from success.
     */
    private fun onPaymentError(error: String?) {
        // Clearing the order first marks payment as finished, so checkPaymentInProcess shows the
        // header and any later poll skips its request.
        uTrustCreateOrderResponse = null
        checkPaymentInProcess()
        val intent = Intent()
        intent.putExtra("error", error)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Returns the completed payment data to the calling screen
    private fun processCompletedTransaction(response: String, preTrans: PreTrans?) {
        // The caller receives the raw callback JSON under response and the latest PreTrans under
        // preTrans. The absence of error is what separates this result from onPaymentError.
        val intent = Intent()
        intent.putExtra("response", response)
        intent.putExtra("preTrans", preTrans)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The processing layout is always made visible. Only the header toggles: it is shown once no
     * order is in progress and hidden while one is.
     */
    private fun checkPaymentInProcess() {
        binding.layoutHubtelTouchCashPaymentProcess.setVisibility(View.VISIBLE)
        if (uTrustCreateOrderResponse == null) {
            binding.layoutHeader.setVisibility(View.VISIBLE)
        } else {
            binding.layoutHeader.setVisibility(View.GONE)
        }
    }

    private fun loadUrl(paymentUrl: String) {
        // History and cache, including disk files, are cleared so the checkout page loads fresh.
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        binding.webView.loadUrl(paymentUrl)
    }


    /**
     * Sends the order JSON and the gateway id to the backend. The response is ignored, so a failed
     * update is neither retried nor reported.
     */
    private fun updatePreTransData(response: String, idFromGU: String?) {
        val loggedUser = controller.getLoggedUser()
        if (loggedUser != null) {
            val map = HashMap<String, String>()
            map["api_key"] = loggedUser.apiKey
            // As in checkPaymentStatus, both preTrans ids must be present, or the assertion
            // throws.
            map["pre_trans_id"] = preTrans?.pre_trans_id!!
            map["unqiue_identifier"] = preTrans?.unqiue_identifier!!
            map["payment_gateway_json"] = response
            // A null id is sent as the text null through toString.
            map["idFromGU"] = idFromGU.toString()

            WebServiceHelper.executeRequest(
                this,
                params = map,
                url = "https://apis.rideapp.example/api/v1/commonapi/updatepretrans",
            ) { response, error, errorCode ->

            }
        }
    }


    /**
     * Back is ignored while an order is in progress, which leaves the cancel dialog as the way
     * out. Once the order is cleared, back returns RESULT_CANCELED; the default back handling is
     * never called.
     */
    override fun onBackPressed() {
        if (uTrustCreateOrderResponse == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

}
