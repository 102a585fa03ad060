/*
 * Runs the checkout screen for a hosted payment gateway. It reads an amount, currency, reference
 * id and an earlier purchase response from the launching Intent, and lets the user open that
 * response's deep link in another app. Meanwhile it polls the gateway every ten seconds for the
 * transaction status, and the reply decides how the screen ends: status 0 returns the raw
 * response, status 1 or 2 shows an in-progress panel, and anything else returns an error. Every
 * finished outcome uses RESULT_OK, so callers must inspect the "response" and "error" extras. The
 * companion object holds the steps that come before launching this screen:
 * prepareDataForTransaction builds a signed purchase body and paymentService posts it. Setting
 * purchaseResponse to null marks the flow as over, so later polling ticks return without a request
 * and the back button can close the screen.
 */
package com.fenlaza.toncab.modules.paymentModule.payWayModule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenlaza.toncab.BuildConfig
import com.fenlaza.toncab.R
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityFlexPaymentBinding
import com.fenlaza.toncab.grepixutils.WebServiceHelper
import com.fenlaza.toncab.modules.paymentModule.cryptoPayModule.CryptoPaymentActivity
import com.fenlaza.toncab.modules.paymentModule.payWayModule.models.PayWayStatusResponse
import com.fenlaza.toncab.modules.paymentModule.payWayModule.models.PurchaseResponse
import com.fenlaza.toncab.utils.DebouncedOnClickListener
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.Utils
import com.fenlaza.toncab.utils.UtilsKt
import com.fenlaza.toncab.utils.custom.CustomProgressDialog
import java.util.Calendar
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.json.JSONException
import org.json.JSONObject

class PayWayPaymentActivity : BaseCompatActivity() {
    private lateinit var binding: ActivityFlexPaymentBinding
    private lateinit var controller: Controller
    private var payAmount: String? = null
    private var refId: String? = null
    private var currency: String? = null
    private var purchaseResponse: PurchaseResponse? = null
    /**
     * Kept so that a second tap on the cancel button while the dialog is visible does not stack
     * another dialog.
     */
    var cancelPopup: AlertDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlexPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()
        payAmount = intent.getStringExtra("payAmount")
        currency = intent.getStringExtra("currency")
        refId = intent.getStringExtra("refId")
        // From API 33 the type-checked overload is used; older versions use the untyped call with
        // a nullable cast, so a missing extra gives null instead of throwing.
        purchaseResponse =
            if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(
                "purchaseResponse", PurchaseResponse::class.java
            ) else intent.getSerializableExtra(
                "purchaseResponse"
            ) as PurchaseResponse?
        if (payAmount == null || currency == null || refId == null || purchaseResponse == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        binding.title.text = Localizer.getLocalizerString("k_s13_hul_title")
        binding.btnCancel.text = Localizer.getLocalizerString("k_30_s6_cancel_j")
        binding.tvPleaseWait.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
        binding.tvPaymentInProgress.text = Localizer.getLocalizerString("k_s13_hul_auth_msg")
        binding.progressBar1.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.theme), PorterDuff.Mode.SRC_ATOP
        )
        // This delegates to onBackPressed, which only closes the screen once purchaseResponse is
        // null, so during an active purchase this tap has no effect.
        binding.recancel.setOnClickListener {
            onBackPressed()
        }
        binding.btnPay.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                try {
                    val deeplink = purchaseResponse?.abapay_deeplink
                    if (purchaseResponse == null || deeplink == null) {
                        Toast.makeText(this@PayWayPaymentActivity, "Invalid QR Code", Toast.LENGTH_SHORT).show()
                        return
                    }
                    openDeepLink(deeplink)
                }catch (e:Exception){
                    Toast.makeText(this@PayWayPaymentActivity, "Can't find ABA Mobile App", Toast.LENGTH_SHORT).show()
                }
            }
        })
        binding.btnCancel.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                showCancelTransactionPopup()
            }
        })
        runTimerToCheckOnlineStatus()
    }

    private fun openDeepLink(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=com.paygo24.ibank")
            startActivity(intent)
        }
    }

    // Polls the transaction status every 10 seconds while the activity is alive
    private fun runTimerToCheckOnlineStatus() {
        // Each tick is mapped to the current wall-clock time, and distinctUntilChanged drops a
        // tick whose timestamp equals the previous one. Collecting in lifecycleScope cancels the
        // polling when the activity is destroyed.
        UtilsKt.tickerFlow(10.seconds).map {
            Calendar.getInstance().timeInMillis
        }.distinctUntilChanged { old, new ->
            old == new
        }.onEach {
            Log.d(TAG, "runTimerToCheckOnlineStatus: ${Calendar.getInstance().timeInMillis}")
            checkTransactionStatus()
        }
            .launchIn(lifecycleScope)
    }

    private fun showCancelTransactionPopup() {
        if (cancelPopup != null && cancelPopup!!.isShowing) {
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        // No parameter named title exists here, so this reads the Activity's own title property.
        title?.let {
            if (it.isNotEmpty()) {
                builder.setTitle(it)
            }
        }
        builder.setMessage(Localizer.getLocalizerString("k_s13_hul_cl_msg"))
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes")) { dialog, which ->
            dialog.dismiss()
            // Confirming passes a localizer key rather than display text, so the caller receives
            // the key in the "error" extra.
            onPaymentError("k_s13_hul_cled")
        }
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no")) { dialog, which ->
            dialog.dismiss()
        }
        cancelPopup = builder.create()
        cancelPopup?.show()
    }

    /**
     * Clearing purchaseResponse makes checkTransactionStatus return early and lets onBackPressed
     * finish, in case further ticks or back presses arrive before the activity is gone.
     */
    private fun onPaymentError(error: String) {
        purchaseResponse = null
        val intent = Intent()
        intent.putExtra("error", error)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Hands the unparsed status JSON text back to the caller for status 0.
     */
    private fun processCompletedTransaction(response: String) {
        val intent = Intent()
        intent.putExtra("response", response)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showMessage(message: String, title: String? = null) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        title?.let {
            if (it.isNotEmpty()) {
                builder.setTitle(it)
            }
        }
        // The message is used as a localizer key, not as display text.
        builder.setMessage(Localizer.getLocalizerString("" + message))
        builder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"))
        { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun showPaymentInProcess() {
        // Hiding recancel leaves the cancel button as the only visible way out while the gateway
        // reports the payment as pending.
        binding.recancel.visibility = View.GONE
        binding.layoutHubtelPaymentProcess.visibility = View.VISIBLE
    }

    //-----------------------
// Check status request
//-----------------------
    private fun checkTransactionStatus() {
        val user = controller.loggedUser
        // Without a logged user or an active purchase the tick does nothing, which is how polling
        // stops after onPaymentError.
        if (user == null || purchaseResponse == null) {
            return
        }
        val payWay = PayWay.getInstance()
        val url = "${payWay.baseUrl}$URL_FLEXPAY_CHECK_STATUS"
        val hash = ""
        // Built as a raw JSON text template: the request time, merchant and refId values are
        // inserted verbatim without JSON escaping.
        val param: String = """
                {
                  "req_time":"${Calendar.getInstance().timeInMillis}",
                  "merchant_id":"${payWay.merchant}",
                  "tran_id":"$refId",
                  "hash":"$hash"
                }
                """
        // The progress indicator is hidden first thing in the callback, on both the success and
        // the error path.
        showProgress()
        WebServiceHelper.executeRequestWithJSONBodyThirdParty(
            this, body = param, url = url, isCache = false, isRetry = false, tag = null
        )
        { data: Any?, isUpdate: Boolean, error: VolleyError? ->
            hideProgress()
            if (isUpdate) {
                // When data is null, "$data" is the text null, which Gson parses to null, so the
                // let block below is skipped and the screen waits for the next tick.
                val transactionStatus: PayWayStatusResponse? = Gson().fromJson(
                    "$data", object : TypeToken<PayWayStatusResponse?>() {}.type
                )
                transactionStatus?.let {
                    // Example: a reply with status 2 only reveals the in-progress panel and
                    // polling continues. A reply with status 5 and no description finishes with
                    // the error "Payment error code: 5".
                    when (it.status) {
                        0 -> {
                            processCompletedTransaction("$data")
                        }

                        1, 2 -> {
                            showPaymentInProcess()
                        }

                        else -> {
                            onPaymentError(
                                it.description ?: "Payment error code: ${it.status}"
                            )
                        }
                    }
                }
            } else {
                // Decodes the error body with the platform default charset and tries to read its
                // "message" field. A body that is not JSON or lacks the field raises
                // JSONException, which is logged only in debug builds. In every case the screen
                // stays open for the next tick.
                val res = error?.networkResponse?.data?.let { String(it) }
                try {
                    val jso = if (res != null) JSONObject(res) else null
                    jso?.getString("message")
                } catch (e: JSONException) {
                    if (BuildConfig.DEBUG) {
                        Log.e(TAG, "onErrorResponse: ${e.message}", e)
                    }
                }
            }
        }
    }

    /**
     * Back presses are ignored while a purchase is active; super is not called, so the default
     * finish never happens here.
     */
    override fun onBackPressed() {
        if (purchaseResponse == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        private val TAG = PayWayPaymentActivity::class.java.simpleName
        /**
         * Both paths are appended to PayWay.baseUrl when requests are built; they are vars and can
         * be reassigned at runtime.
         */
        var URL_FLEXPAY_PAYMENT_SERVICE: String = "/purchase"
        var URL_FLEXPAY_CHECK_STATUS: String = "/check-transaction"

        /**
         * Posts the purchase body and reports either the stringified reply or a message from
         * WebServiceHelper.getVolleyErrorMsg. Without a logged user, onError is called at once and
         * no request is sent.
         */
        fun paymentService(
            context: Context,
            progressDialog: CustomProgressDialog,
            bodyData: String,
            onResponse: (response: String) -> Unit,
            onError: (error: String) -> Unit
        ) {
            val controller = Controller.getInstance()
            val user = controller.loggedUser
            if (user == null) {
                onError("")
                return
            }
            val payWay = PayWay.getInstance()
            try {
                // Showing the dialog can throw when the context can no longer host a window; that
                // failure is swallowed so the request still goes out.
                progressDialog.showDialog()
            } catch (e: Exception) {
            }
            WebServiceHelper.executeRequestWithJSONBodyThirdParty(
                context,
                body = bodyData,
                url = "${payWay.baseUrl}$URL_FLEXPAY_PAYMENT_SERVICE",
                isCache = false,
                isRetry = false,
                tag = null
            )
            { data: Any?, isUpdate: Boolean, error: VolleyError? ->
                if (isUpdate) {
                    onResponse("$data")
                } else {
                    onError(WebServiceHelper.getVolleyErrorMsg(error))
                }
            }
        }
        /**
         * Returns null when no user is logged in. Otherwise the signature input is built by
         * concatenating the field values in a fixed order with no separators. For example, request
         * time 1700000000000, merchant m1, id R9 and amount 5.00 begin the input as
         * "1700000000000m1R95.00". Any change to a field's value or position changes the hash the
         * gateway checks.
         */
        @Throws(Exception::class)
        fun prepareDataForTransaction(
            amount: String,
            currency: String,
            transRefId: String
        ): String? {
            val payWay = PayWay.getInstance()
            val user = Controller.getInstance().loggedUser ?: return null
            val req_time = Calendar.getInstance().timeInMillis
            val shipping = ""
            val ctid = ""
            val pwt = ""
            val type = "purchase"
            val payment_option = "abapay_deeplink"
            val return_url = CryptoPaymentActivity.CRYPTO_RETURN_URL
            val cancel_url = CryptoPaymentActivity.CRYPTO_CANCEL_URL
            val continue_success_url = CryptoPaymentActivity.CRYPTO_RETURN_URL
            val return_deeplink = ""
            val return_params = ""
            val items = ""
            val custom_fields = ""
            val data = "$req_time" +
                    "${payWay.merchant}" +
                    "$transRefId" +
                    amount +
                    items +
                    shipping+
                    ctid +
                    pwt +
                    user.uFname +
                    user.uLname +
                    user.uEmail +
                    user.uPhone +
                    type +
                    payment_option +
                    return_url +
                    cancel_url +
                    continue_success_url +
                    return_deeplink +
                    currency +
                    custom_fields +
                    return_params
            val auth_token = payWay.auth_token
            // The signature over data is computed by Utils.computeHmacSha512, keyed with the
            // PayWay auth_token.
            val hash = Utils.computeHmacSha512(data, auth_token)
            val obj = JSONObject()
            try {
                obj.put("req_time", req_time)
                obj.put("merchant_id", payWay.merchant)
                obj.put("tran_id", transRefId)

                obj.put("firstname", user.uFname)
                obj.put("lastname", user.uLname)
                obj.put("email", user.uEmail)
                obj.put("phone", user.uPhone)
                obj.put("amount", amount)
                obj.put("type", type)
                obj.put("payment_option", payment_option)
                obj.put("items", items)
                obj.put("custom_fields", custom_fields)
                obj.put("currency", currency)
                obj.put("continue_success_url", continue_success_url)
                obj.put("return_deeplink", return_deeplink)
                obj.put("return_param", return_params)
                obj.put("hash", hash)
            } catch (e: java.lang.Exception) {
                Log.e(TAG, "prepareDataForTransaction: ${e.message}", e)
            }
            return obj.toString()
        }
    }
}
