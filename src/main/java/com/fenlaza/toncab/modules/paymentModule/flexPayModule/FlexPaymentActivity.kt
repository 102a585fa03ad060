/*
 * Runs a single mobile-number payment through the FlexPay gateway for an amount, currency and
 * PreTrans record passed in by the launching Intent. A valid phone number starts paymentService,
 * which posts the request built by FlexPay.getInstance(). When the gateway accepts, the raw reply
 * is saved to the app backend through updatePreTransData. A 10-second ticker then polls the
 * backend through checkPaymentStatus until a callback result arrives. The shared paymentResponse
 * field marks an accepted request: it gates polling, back navigation and which layout is shown.
 * The caller gets RESULT_CANCELED when nothing started, otherwise RESULT_OK with a "response" or
 * "error" extra.
 */
package com.fenlaza.toncab.modules.paymentModule.flexPayModule

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenlaza.toncab.BuildConfig
import com.fenlaza.toncab.R
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityFlexPaymentBinding
import com.fenlaza.toncab.grepixutils.WebServiceHelper
import com.fenlaza.toncab.modules.paymentModule.PreTrans
import com.fenlaza.toncab.modules.paymentModule.PreTransResponseArray
import com.fenlaza.toncab.modules.paymentModule.flexPayModule.models.CallbackResponse
import com.fenlaza.toncab.modules.paymentModule.flexPayModule.models.CheckStatus
import com.fenlaza.toncab.modules.paymentModule.flexPayModule.models.PaymentResponse
import com.fenlaza.toncab.utils.DebouncedOnClickListener
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.UtilsKt
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import kotlin.time.Duration.Companion.seconds

class FlexPaymentActivity : BaseCompatActivity()  {

    private lateinit var binding: ActivityFlexPaymentBinding
    private lateinit var controller : Controller
    /**
     * Kept as a field so showCancelTransactionPopup can see whether its dialog is already on
     * screen and not open a second one.
     */
    var cancelPopup: AlertDialog? = null

    private var payAmount: String? = null
    private var currency: String? = null
    private var preTrans: PreTrans? = null
    /**
     * Non-null only after the gateway answers code "0". checkPaymentStatus, onBackPressed and
     * showPaymentInProcess all branch on whether it is null, and onPaymentError clears it.
     */
    private var paymentResponse: PaymentResponse? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlexPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()

        payAmount = intent.getStringExtra("payAmount")
        currency = intent.getStringExtra("currency")
        // API 33 added the typed getSerializableExtra overload; older versions need the untyped
        // call plus a cast.
        preTrans =
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("preTrans", PreTrans::class.java)
            } else {
                intent.getSerializableExtra("preTrans") as PreTrans?
            }


        // finish() does not stop onCreate, so the return is needed. The code below uses
        // payAmount!! and reads currency and preTrans, which would fail without all three extras.
        if (payAmount == null || currency == null || preTrans == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        binding.title.text = Localizer.getLocalizerString("k_s13_hul_title")
        binding.btnPay.text = Localizer.getLocalizerString("k_s13_hul_pay")
        binding.btnCancel.text = Localizer.getLocalizerString("k_30_s6_cancel_j")

        binding.tvPhoneLabel.text = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobile.hint = Localizer.getLocalizerString("k_s13_hul_en_num")
        binding.tilMobile.placeholderText = Localizer.getLocalizerString("k_s13_hul_en_num")

        binding.tvPleaseWait.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
        binding.tvPaymentInProgress.text = Localizer.getLocalizerString("k_s13_hul_auth_msg")

        binding.progressBar1.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.theme),
            PorterDuff.Mode.SRC_ATOP
        )

        // Caps input at 10 characters, the same upper bound the pay button checks.
        binding.tilMobile.editText?.filters = arrayOf(InputFilter.LengthFilter(10))

        val appName = getString(R.string.app_name_short)
        val requestedBy = "Requested by $appName"
        val spannableString = SpannableString(requestedBy)
        var span: StyleSpan = StyleSpan(Typeface.BOLD)
        // Bolds from the first occurrence of the app name to the end. "Requested by " is 13
        // characters, so the span always starts at index 13.
        spannableString.setSpan(
            span,
            requestedBy.indexOf(appName),
            requestedBy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        var bigSpan = RelativeSizeSpan(1.2f)
        // Enlarges the same range as the bold span to 1.2 times the base text size.
        spannableString.setSpan(
            bigSpan,
            requestedBy.indexOf(appName),
            requestedBy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvRequestBy.text = spannableString


        // The leading space pads the text. With currency "USD" and amount "150", the text is " USD
        // 150", indexOf finds the amount at 5, and both spans cover 5 to 8.
        val paymentAmount = " $currency $payAmount"
        val spannablePaymentAmount = SpannableString(paymentAmount)
        span = StyleSpan(Typeface.BOLD)
        spannablePaymentAmount.setSpan(
            span,
            paymentAmount.indexOf(payAmount!!),
            paymentAmount.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bigSpan = RelativeSizeSpan(1.25f)
        spannablePaymentAmount.setSpan(
            bigSpan,
            paymentAmount.indexOf(payAmount!!),
            paymentAmount.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPayAmount.text = spannablePaymentAmount


        // Goes through onBackPressed, so this only closes the screen while no payment has been
        // accepted.
        binding.recancel.setOnClickListener {
            onBackPressed()
        }

        binding.btnPay.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {

                val phone = binding.tilMobile.editText!!.text.toString()

                // Only the character count is checked. Seven characters are rejected, and 8, 9 or
                // 10 pass on to the amount check.
                if (phone.length < 8 || phone.length > 10) {
                    showMessage(
                        message = "k_8_s1_plz_enter_mobile",
                        title = Localizer.getLocalizerString("k_23_s3_warning")
                    )
                } else if (payAmount!!.toDouble() < 100) {
                    showMessage(
                        message = "k_s13_hul_limit",
                        title = Localizer.getLocalizerString("k_23_s3_warning")
                    )
                } else {
                    paymentService()
                }

            }
        })

        binding.btnCancel.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                showCancelTransactionPopup()
            }
        })


        // Polling starts at once, but each tick does nothing until paymentService stores an
        // accepted paymentResponse.
        runTimerToCheckOnlineStatus()

        binding.ccp.setDefaultCountryUsingNameCode("CM")
        binding.ccp.setAutoDetectedCountry(true)

    }

    /**
     * Each tick is mapped to the current time in milliseconds. distinctUntilChanged drops a tick
     * only if two ticks share the same millisecond. launchIn(lifecycleScope) ties the loop to the
     * activity, so it stops when the activity is destroyed.
     */
    private fun runTimerToCheckOnlineStatus() {
        UtilsKt.tickerFlow(10.seconds)
            .map { Calendar.getInstance().timeInMillis }
            .distinctUntilChanged { old, new ->
                old == new
            }
            .onEach {
                Log.d(TAG, "runTimerToCheckOnlineStatus: ${Calendar.getInstance().timeInMillis}")
               checkPaymentStatus()
            }.launchIn(lifecycleScope)

    }



    private fun showCancelTransactionPopup() {

        // Returns early while the earlier dialog is still showing, so repeated taps do not stack
        // dialogs.
        if (cancelPopup != null && cancelPopup!!.isShowing) {
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        // title here is the activity's own title property, not a parameter.
        if (title != null) {
            if (title!!.length > 0) {
                builder.setTitle(title)
            }
        }
        builder.setMessage(Localizer.getLocalizerString("k_s13_hul_cl_msg"))
        builder.setPositiveButton(
            Localizer.getLocalizerString("k_21_s4_yes")
        ) { dialog, which ->
            dialog.dismiss()
            // Yes ends the screen as a failure. The "error" extra carries the localizer key
            // itself, not translated text.
            onPaymentError("k_s13_hul_cled")

        }
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no")
        ) { dialog, which -> dialog.dismiss() }
        cancelPopup = builder.create()
        cancelPopup?.show()
    }

    /**
     * Errors also return RESULT_OK. The caller tells failure from success only by finding "error"
     * instead of "response" in the Intent.
     */
    private fun onPaymentError(error: String?) {
        paymentResponse = null
        val result = Intent()
        result.putExtra("error", error)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Hands the raw JSON text of the successful reply to the caller unparsed.
     */
    private fun processCompletedTransaction(
        response: String,
    ) {

        val result = Intent()
        result.putExtra("response", response)

        setResult(RESULT_OK, result)

        finish()
    }

    private fun showMessage(message: String, title: String? = null) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        if (title != null) {
            if (title.isNotEmpty()) builder.setTitle(title)
        }
        // Every message goes through Localizer, including gateway messages and raw response bodies
        // passed by paymentService.
        builder.setMessage(Localizer.getLocalizerString("$message"))
        builder.setPositiveButton(
            Localizer.getLocalizerString("k_r8_s8_ok")
        ) { dialog, which -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Sends the payment request to the gateway and handles all of its replies. The number sent is
     * the country code and phone joined with nothing between them: "44" and "7123456789" give
     * "447123456789". Nothing happens unless a user is logged in.
     */
    private fun paymentService() {

        val loggedUser = controller.loggedUser
        val phone = binding.tilMobile.editText!!.text.toString()
        val cCode = binding.ccp.selectedCountryCode


        if (loggedUser != null && preTrans != null) {
            val flexPay = FlexPay.getInstance()
            val objParams: String = flexPay.getPayServiceRequestJson(
                payAmount,
                currency,
                "$cCode$phone",
                "https://api.rideapp.example/api/v1/commonapi/callback",
                preTrans!!.unqiue_identifier,
            )
            // The helper's own progress display is switched off; this showProgress and the
            // hideProgress in the callback bracket the request instead.
            showProgress()
            WebServiceHelper.executeRequestWithJSONBodyThirdParty(
                context = this,
                body = objParams.toString(),
                url = "${flexPay.baseUrl}${URL_FLEXPAY_PAYMENT_SERVICE}",
                showProgress = false,
                headers = flexPay.header,
            ) { data, isUpdate, error ->
                hideProgress()
                if (isUpdate) {

                    val resp = data.toString()
                    val gson = Gson()
                    val type = object : TypeToken<PaymentResponse>() {}.type
                    val paymentResponse : PaymentResponse? = gson.fromJson(resp, type) as PaymentResponse?

                    if (paymentResponse != null) {
                        // Code "0" means the gateway accepted the request. Storing paymentResponse
                        // is what lets the ticker start polling, and it also switches the layout
                        // and locks the back button.
                        if(paymentResponse.code == "0"){
                            this@FlexPaymentActivity.paymentResponse = paymentResponse
                            binding.tvPaymentInProgress.text = paymentResponse.message

                            // The gateway's orderNumber is sent to the backend as idFromGU,
                            // together with the full raw reply.
                            updatePreTransData(resp, paymentResponse.orderNumber)

                            showPaymentInProcess()
                        } else {
                            showMessage(paymentResponse.message)
                        }

                    } else{
                        // If Gson yields null for the body, the raw body text is shown as the
                        // message.
                        this@FlexPaymentActivity.paymentResponse = null
                        showMessage(resp)
                    }

                } else {
                    var jso: JSONObject? = null
                    // The error body is decoded as UTF-8. If it is JSON with a "message" key, that
                    // value is shown. If it is not JSON, or has no such key, getString or the
                    // constructor throws, and errStr keeps the raw body.
                    var errStr: String? = error?.networkResponse?.data?.toString(charset = Charsets.UTF_8)
                    try {
                        jso = if (errStr != null) JSONObject(errStr) else null

                        if (jso != null) {
                            errStr = jso.getString("message")
                        }
                    } catch (e: JSONException) {
                        if (BuildConfig.DEBUG) Log.e(TAG, "onErrorResponse: ${e.message}", e)
                    }
                    paymentResponse = null

                    // With no response body at all, errStr stays null and no dialog appears.
                    if (errStr != null) showMessage(errStr)
                }
            }
        }

    }

    /**
     * Null paymentResponse shows the recancel control; otherwise the in-progress panel is shown
     * and recancel is hidden.
     */
    private fun showPaymentInProcess() {
        if (paymentResponse == null) {

            binding.recancel.visibility = View.VISIBLE
            binding.layoutHubtelPaymentProcess.visibility = View.GONE
        } else {
            binding.recancel.visibility = View.GONE
            binding.layoutHubtelPaymentProcess.visibility = View.VISIBLE
        }
    }

    /**
     * Asks the gateway's status endpoint about the stored orderNumber with an empty JSON body. It
     * does nothing unless a user is logged in and a payment was accepted.
     */
    private fun checkTransactionStatus() {
        val loggedUser = controller.loggedUser

        if (loggedUser != null && paymentResponse != null) {

            val flexPay = FlexPay.getInstance()

            val url = "${flexPay.baseUrl}${String.format(URL_FLEXPAY_CHECK_STATUS, paymentResponse!!.orderNumber)}"
            val objParams: JSONObject = JSONObject()
            showProgress()
            WebServiceHelper.executeRequestWithJSONBodyThirdParty(
                context = this,
                body = objParams.toString(),
                url = url,
                showProgress = false,
                headers = flexPay.header,
            ) { data, isUpdate, error ->
                hideProgress()
                if (isUpdate) {
                    val gson = Gson()
                    val type = object : TypeToken<CheckStatus>() {}.type
                    val paymentResponse: CheckStatus? = gson.fromJson(data.toString(), type) as CheckStatus?
                    if(paymentResponse != null){
                        // "0" finishes as success with the raw body, "2" keeps the in-progress
                        // view, and any other code finishes as an error with the gateway's
                        // message.
                        when {
                            paymentResponse.code == "0" -> {
                                processCompletedTransaction(data.toString())
                            }
                            paymentResponse.code == "2" -> {
                                showPaymentInProcess()
                            }
                            else -> {
                                onPaymentError(paymentResponse.message)
                            }
                        }
                    }
                } else {
                    var jso: JSONObject? = null
                    val errStr: String? = error?.networkResponse?.data?.toString(charset = Charsets.UTF_8)
                    try {
                        jso = if (errStr != null) JSONObject(errStr) else null
                        if (jso != null) {
                            jso.getString("message")
                        }
                    } catch (e: JSONException) {
                        if (BuildConfig.DEBUG) Log.e(TAG, "onErrorResponse: ${e.message}", e)
                    }
                }
            }
        }

    }

    /**
     * Records the gateway reply on the backend's pre-transaction entry. idFromGU.toString() sends
     * the text "null" when there is no order number, and the !! reads throw if the PreTrans id
     * fields are null.
     */
    private fun updatePreTransData(response: String, idFromGU: String?) {
        val loggedUser = controller.loggedUser

        if (loggedUser != null) {

            val phone = binding.tilMobile.editText!!.text.toString()
            val cCode = binding.ccp.selectedCountryCode
            val params: HashMap<String, String> = HashMap()
            params["api_key"] = loggedUser.apiKey
            params["pre_trans_id"] = preTrans!!.pre_trans_id!!
            params["unqiue_identifier"] = preTrans!!.unqiue_identifier!!
            params["payment_gateway_json"] = response
            params["idFromGU"] = idFromGU.toString()

            WebServiceHelper.executeRequest(
                context = this,
                params = params,
                url = "https://api.rideapp.example/api/v1/commonapi/updatepretrans",
            ) { data, isUpdate, e ->
                if (isUpdate) {
                    // Only after the backend confirms is the local preTrans copy updated with the
                    // same JSON.
                    preTrans?.payment_gateway_json = response
                }
            }
        }
    }


    /**
     * Called on every tick. It reads the backend's pre-transaction record, not the gateway, and
     * looks only at the first entry's callback_response.
     */
    private fun checkPaymentStatus() {
       Log.d(TAG, "checkPaymentStatus: ")
        if (paymentResponse == null) {
            return;
        }
        val loggedUser = controller.loggedUser

        if (loggedUser != null) {

            val params: HashMap<String, String> = HashMap()
            params["api_key"] = loggedUser.apiKey
            params["pre_trans_id"] = preTrans!!.pre_trans_id!!
            params["unqiue_identifier"] = preTrans!!.unqiue_identifier!!

            WebServiceHelper.executeRequest(
                context = this,
                params = params,
                url = "https://api.rideapp.example/api/v1/commonapi/getpretrans",
                isCancelable = false,
            ) { data, isUpdate, e ->
                if (isUpdate) {
                    try {
                        val resp = data.toString()
                        val gson = Gson()
                        val type = object : TypeToken<PreTransResponseArray>() {}.type
                        val preTran: PreTransResponseArray? = gson.fromJson(resp, type)

                        val preTransList = preTran?.response
                        if (!preTransList.isNullOrEmpty()) {

                            val callBackResponse  = preTransList[0].callback_response

                            if (callBackResponse != null) {

                                try {
                                    val respMap = Gson().fromJson<CallbackResponse>(callBackResponse, object : TypeToken<CallbackResponse>() {}.type)

                                    if(respMap != null) {
                                        when {
                                            // "0" finishes as success and passes the callback JSON
                                            // itself to the caller.
                                            respMap.code == "0" -> {
                                                processCompletedTransaction(callBackResponse)
                                            }

                                            // "2" means still pending; the next tick, 10 seconds
                                            // later, checks again.
                                            respMap.code == "2" -> {
                                                // no actions
                                            }

                                            else -> {
                                                // Any other code ends the flow with this fixed
                                                // English text, which is not run through Localizer.
                                                onPaymentError("The transaction was canceled by the merchant")
                                            }
                                        }
                                    }
                                } catch (eTouch: Exception) {
                                    // A callback that fails to parse is only logged, so polling
                                    // carries on with the next tick.
                                    Log.e(TAG, "checkPaymentStatus: ${eTouch.message}", eTouch)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "preTransApi: ${e.message}", e)

                    }
                }
            }
        }
    }



    /**
     * super is not called. Once a payment is accepted, back presses are ignored and only the
     * cancel dialog or a polling result closes the screen.
     */
    override fun onBackPressed() {
        if (paymentResponse == null) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        private val TAG = FlexPaymentActivity::class.java.simpleName

        /**
         * Relative paths appended to flexPay.baseUrl. They are var, so other code can reassign
         * them.
         */
        var URL_FLEXPAY_PAYMENT_SERVICE = "api/rest/v1/paymentService/"
        var URL_FLEXPAY_CHECK_STATUS = "api/rest/v1/check/"
    }
}
