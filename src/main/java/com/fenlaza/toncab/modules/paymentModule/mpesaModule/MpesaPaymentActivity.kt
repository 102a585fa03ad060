/*
 * Takes a phone number, asks the backend to send an M-Pesa prompt for payAmount to it, and waits
 * for the rider to confirm on the phone. A ticker started in onCreate calls checkPaymentStatus
 * every 10 seconds, but each tick does nothing until requestPayment has stored a checkout request
 * id. A paid result finishes with the full status reply. A failed one clears the id, which lets
 * the rider retry or leave.
 */
package com.fenlaza.toncab.modules.paymentModule.mpesaModule

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.android.volley.Request
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityMpesaPaymentBinding
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.UtilsKt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import kotlin.time.Duration.Companion.seconds

/**
 * M-Pesa (Safaricom) payment of "payAmount": an STK push to the typed number through the backend,
 * then a status check every 10 s. Paid returns RESULT_OK with the status JSON as "response".
 */
class MpesaPaymentActivity : BaseCompatActivity() {
    private lateinit var binding: ActivityMpesaPaymentBinding
    /**
     * Zero or less, including a missing extra, cancels the screen at once in onCreate.
     */
    private var payAmount = 0L
    /**
     * Non-null only while a push waits for an answer. It turns on the status checks and blocks the
     * back button.
     */
    private var checkoutRequestId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMpesaPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        payAmount = intent.getLongExtra("payAmount", 0L)
        if (payAmount <= 0L) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        binding.title.text = "M-Pesa"
        binding.btnPay.text = Localizer.getLocalizerString("k_s13_hul_pay")
        binding.tvPhoneLabel.text = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobile.hint = Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        binding.tvPleaseWait.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
        binding.tvPaymentInProgress.text = Localizer.getLocalizerString("k_s13_hul_auth_msg")
        binding.tvPayAmount.text = "${Controller.getInstance().myCityPgCurrency} $payAmount"
        binding.layoutPayOptions.visibility = View.GONE
        binding.layoutHubtelPaymentProcess.visibility = View.GONE
        binding.ccp.setDefaultCountryUsingNameCode("KE")
        binding.recancel.setOnClickListener { onBackPressed() }
        binding.btnPay.setOnClickListener {
            val phone = binding.tilMobile.editText!!.text.toString().trim()
            // After trimming spaces, only 9 or 10 characters pass. Leading zeros are then stripped
            // and the picker's country code is put in front. For example, with code 254 the input
            // 0712345678 becomes 254712345678.
            if (phone.length !in 9..10) {
                showMessage(Localizer.getLocalizerString("k_8_s1_plz_enter_mobile"))
            } else {
                requestPayment(binding.ccp.selectedCountryCode + phone.trimStart('0'))
            }
        }
        // launchIn(lifecycleScope) ties the ticker to the activity, so checks stop when the
        // activity is destroyed.
        UtilsKt.tickerFlow(10.seconds).onEach { checkPaymentStatus() }.launchIn(lifecycleScope)
    }

    private fun requestPayment(phone: String) {
        // With no logged-in user the tap does nothing.
        val user = Controller.getInstance().loggedUser ?: return
        val params = hashMapOf("PhoneNumber" to phone, "Amount" to payAmount.toString(), "AccountReference" to user.userId, "TransactionDesc" to getString(com.fenlaza.toncab.R.string.app_name))
        showProgress()
        WebService.executeRequestThirdParty(this, Request.Method.POST, params, MPESA_PAYMENT_REQUEST, 60000, null, true, false, null) { result, isUpdate, _ ->
            hideProgress()
            // A failed request is dropped without a message, and the rider can tap pay again.
            if (!isUpdate) return@executeRequestThirdParty
            val response = runCatching { JSONObject(result.toString()).getJSONObject("response") }.getOrNull()
            // ResponseCode "0" means the push reached the phone; the rider confirms there.
            if (response?.optString("ResponseCode") == "0") {
                checkoutRequestId = response.optString("CheckoutRequestID")
                binding.recancel.visibility = View.GONE
                binding.layoutHubtelPaymentProcess.visibility = View.VISIBLE
            } else {
                // If the response object is missing, the raw reply text is shown. If it is present
                // but has no errorMessage, the dialog shows an empty message.
                showMessage(response?.optString("errorMessage") ?: result.toString())
            }
        }
    }

    private fun checkPaymentStatus() {
        val requestId = checkoutRequestId ?: return
        WebService.executeRequestThirdParty(this, Request.Method.POST, hashMapOf("CheckoutRequestID" to requestId), MPESA_PAYMENT_STATUS, 60000, null, false, false, null) { result, isUpdate, _ ->
            val response = if (isUpdate) runCatching { JSONObject(result.toString()).getJSONObject("response") }.getOrNull() else null
            // No ResultCode yet means the rider has not answered.
            when (response?.optString("ResultCode", "")) {
                // The "" default turns a missing ResultCode into "". null appears only when the
                // request failed or the reply had no response object. In both cases the screen
                // waits for the next tick.
                null, "" -> Unit
                "0" -> {
                    setResult(RESULT_OK, Intent().putExtra("response", result.toString()))
                    finish()
                }
                else -> {
                    // Clearing the id stops later checks and re-enables back, and the form is
                    // shown again for a new attempt.
                    checkoutRequestId = null
                    binding.recancel.visibility = View.VISIBLE
                    binding.layoutHubtelPaymentProcess.visibility = View.GONE
                    showMessage(response?.optString("ResultDesc").orEmpty())
                }
            }
        }
    }

    private fun showMessage(message: String) {
        AlertDialog.Builder(this).setTitle(Localizer.getLocalizerString("k_r35_s1_payment_failed")).setMessage(message)
            .setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok")) { dialog, _ -> dialog.dismiss() }.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A started payment can only end by its result.
        if (checkoutRequestId != null) return
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        var MPESA_PAYMENT_REQUEST = "https://api.ride-backend.example/api/v1/push/mpesa-payment.php"
        var MPESA_PAYMENT_STATUS = "https://api.ride-backend.example/api/v1/push/mpesa-payment-status.php"
    }
}
