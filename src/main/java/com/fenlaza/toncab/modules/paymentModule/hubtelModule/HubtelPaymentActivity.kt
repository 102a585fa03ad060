/*
 * Collects a mobile-money payment for an amount, reference and description supplied by the
 * launching intent, sends it to a Hubtel payment endpoint, and hands the outcome back to the
 * caller as an activity result. onCreate checks the extras, fills the localized labels and wires
 * the provider icons, which set selectedPaymentOption and redraw the highlights through
 * checkSelectedPaymentOption. The pay button checks the provider and the phone length, then
 * processHubtelPaymentRequest posts the request; a 0001 reply stores transaction and shows the
 * in-progress panel. A ticker started in onCreate calls checkPaymentStatus every ten seconds,
 * which does nothing until transaction holds a client reference and finishes with RESULT_OK once
 * the status endpoint reports Paid. While transaction is set, back presses are ignored.
 */
package com.fenlaza.toncab.modules.paymentModule.hubtelModule

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.fenlaza.toncab.BuildConfig
import com.fenlaza.toncab.R
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityHubtelPaymentBinding
import com.fenlaza.toncab.grepixutils.WebServiceHelper
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.UtilsKt

import java.util.Calendar
import java.util.HashMap

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class HubtelPaymentActivity : BaseCompatActivity() {
    private lateinit var binding: ActivityHubtelPaymentBinding
    private lateinit var controller: Controller

    /**
     * The default is overwritten in onCreate by the intent extra; if that extra is null, the
     * activity finishes before the value is ever used.
     */
    private var payAmount: String? = "10.00"
    private var clientReference: String? = null
    private var payDescriptor: String? = null
    private var selectedPaymentOption: String? = null
    /**
     * Set only after a 0001 reply. Its client reference turns on status polling, and its presence
     * makes onBackPressed ignore back presses.
     */
    private var transaction: HubtelTransaction?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHubtelPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        controller = Controller.getInstance()

        payAmount = intent.getStringExtra("payAmount")
        clientReference = intent.getStringExtra("clientReference")
        payDescriptor = intent.getStringExtra("payDescriptor")

        // All three extras are required. If any is missing, the activity returns RESULT_CANCELED
        // before any listener is wired or the ticker starts.
        if (payAmount == null || clientReference == null || payDescriptor == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        binding.title.text = Localizer.getLocalizerString("k_s13_hul_title")
        binding.btnPay.text = Localizer.getLocalizerString("k_s13_hul_pay")
        binding.tvPayOptionLabel.text = Localizer.getLocalizerString("k_s13_hul_how")
        binding.tvPhoneLabel.text = Localizer.getLocalizerString("k_2_s1_mobile_number_hint")
        binding.tilMobile.hint = Localizer.getLocalizerString("k_r6_s2_enter_mob_no")
        binding.progressBar1.indeterminateDrawable.setColorFilter(
            resources.getColor(R.color.theme),
            PorterDuff.Mode.SRC_ATOP
        )
        binding.tvPleaseWait.text = Localizer.getLocalizerString("k_r16_s3_plz_wait")
        binding.tvPaymentInProgress.text = Localizer.getLocalizerString("k_s13_hul_auth_msg")
        val appName = getString(R.string.app_name_short)
        val boldAppName = "Requested by $appName"
        val spannable = SpannableString(boldAppName)
        // Bold runs from the first occurrence of the app name to the end of the text, so
        // "Requested by " stays regular. For a name "Abc", the text "Requested by Abc" gets bold
        // at indices 13 to 16.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            boldAppName.indexOf(appName).toInt(),
            boldAppName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvRequestBy.text = spannable

        val appendedAmount = "${controller.myCityPgCurrency} $payAmount"
        val appendedAmountBold = SpannableString(appendedAmount)
        // The same rule applies to the amount, so only the number is bold. For "XYZ 10.00", the
        // search for "10.00" returns 4 and the span covers 4 to 9.
        appendedAmountBold.setSpan(
            StyleSpan(Typeface.BOLD),
            appendedAmount.indexOf(payAmount!!).toInt(),
            appendedAmount.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPayAmount.text = appendedAmountBold


        // The string stored for each icon is sent as Channel in the payment request and compared
        // in checkSelectedPaymentOption to pick the highlighted background.
        binding.ivAirtel.setOnClickListener {
            selectedPaymentOption = "vodafone-gh"
            checkSelectedPaymentOption()
        }

        binding.ivMTN.setOnClickListener {
            selectedPaymentOption = "mtn-gh"
            checkSelectedPaymentOption()
        }

        binding.ivCash.setOnClickListener {
            selectedPaymentOption = "tigo-gh"
            checkSelectedPaymentOption()
        }

        //register a click event on the cancel button
        //so the user can cancel the transaction
        binding.recancel.setOnClickListener { onBackPressed() }

        //register a click event on the pay button
        //so the user can perform the transaction
        binding.btnPay.setOnClickListener {

            //check if the user has selected a provider for the transaction
            if (selectedPaymentOption == null) {
                // The first argument is a localizer key; showMessage resolves it through
                // Localizer.
                showMessage(
                    "k_s13_hul_sel_mob",
                    Localizer.getLocalizerString("k_23_s3_warning")
                )
                return@setOnClickListener
            }

            // Get the phone number entered by the user from the edit texts
            var tempMobile = binding.tilMobile.editText!!.text.toString()

            //check if the user has entered a valid phone number which is equal or greater than 9 and less than or equal to 10
            if (!(tempMobile.length >= 9 && tempMobile.length <= 10)) {
                showMessage(
                    "k_8_s1_plz_enter_mobile",
                    Localizer.getLocalizerString("k_23_s3_warning")
                )
                return@setOnClickListener
            }


            // Reached only when a provider is set and the typed number has 9 or 10 characters. The
            // request reads the field again instead of using tempMobile.
            processHubtelPaymentRequest()

        }

        // The picker's country is not read when the request is built; the MSISDN prefix comes from
        // the logged-in user's c_code.
        binding.ccp.setDefaultCountryUsingNameCode("CM")
        binding.ccp.setAutoDetectedCountry(true)

        // With no option selected yet, this hides the phone layout and greys all three provider
        // backgrounds.
        checkSelectedPaymentOption()

        // The flow is launched in lifecycleScope, so it stops with the activity. It runs from the
        // start, but each check returns early until a payment has been initiated.
        runTimerToCheckOnlineStatus()

    }


    private fun runTimerToCheckOnlineStatus() {
        // Each tick is mapped to the current time in milliseconds. A tick with the same value as
        // the one before is dropped, so each remaining tick triggers one status request.
        UtilsKt.tickerFlow(10.seconds)
            .map { Calendar.getInstance().getTimeInMillis() }
            .distinctUntilChanged { old, new -> old == new }
            .onEach {
                Log.d(TAG, "runTimerToCheckOnlineStatus: ${Calendar.getInstance().getTimeInMillis()}")
                checkPaymentStatus()
            }
            .launchIn(lifecycleScope)

    }

    private fun checkPaymentStatus() {
        //check if the user is currently having a transaction processing
        //we are trying to validate the transaction even without the user initiating a request.
        if(transaction?.data?.clientReference == null) return;


        // Only the client reference of the initiated transaction is sent to the status endpoint.
        val pairs = HashMap<String, String?>()
        pairs["ClientReference"] = transaction?.data?.clientReference
              val url: String? = HUBTEL_PAYMENT_STATUS

        // A failed call (isUpdate false) is ignored here; the next tick simply asks again.
        WebServiceHelper.executeRequestThirdParty(this, 0, pairs, url, 0, null, false,false, null) { result, isUpdate, err_msg ->
          if (isUpdate) {
              val hubtelStatusResponse = Gson().fromJson(result.toString(), HubtelStatusResponse::class.java)
              if (hubtelStatusResponse?.response != null) {
                  // Both checks must pass. The response code must equal "0000" exactly, while the
                  // status is compared ignoring case, so "paid" also counts. A null field makes
                  // equals return false, and polling continues.
                  if(hubtelStatusResponse.response?.responseCode.equals("0000") && hubtelStatusResponse.response?.data?.status.equals("Paid", true)) {
                      processCompletedTransaction(result.toString())
                  }else {
                      if(BuildConfig.DEBUG)  Log.d(TAG, "checkPaymentStatus: $result")
                  }
              }
          }
        }
    }

    private fun processCompletedTransaction(result: String) {
        val intent = Intent()
        intent.putExtra("response",result)
        // The caller receives the raw status JSON under the "response" extra.
        setResult(RESULT_OK, intent)
        finish()
    }


    /**
     * Checks the selected payment option
     * to know which provider to use in performing
     * the transaction
     */
    private fun checkSelectedPaymentOption() {

        //highlight the selected provider
        binding.ivCashBg.setBackgroundResource(if (selectedPaymentOption == "tigo-gh") R.drawable.circle_white_stroke_theme else R.drawable.circle_white_stroke_grey)
        // Each background is compared against its own channel string, so at most one provider
        // shows the theme stroke at a time.
        binding.ivAirtelBg.setBackgroundResource(if (selectedPaymentOption == "vodafone-gh") R.drawable.circle_white_stroke_theme else R.drawable.circle_white_stroke_grey)
        binding.ivMTNBg.setBackgroundResource(if (selectedPaymentOption == "mtn-gh") R.drawable.circle_white_stroke_theme else R.drawable.circle_white_stroke_grey)
        // The phone entry stays hidden until a provider has been chosen.
        binding.layoutPhoneNumber.visibility = if (selectedPaymentOption == null) View.GONE else View.VISIBLE

    }

    private fun processHubtelPaymentRequest() {
        // With no logged-in user, this returns silently before the progress indicator is shown.
        val loggedUser = controller.loggedUser?: return;
        val pairs = HashMap<String, String>()
        pairs["CustomerName"] = loggedUser.getUName(true)
        // The MSISDN comes from the logged-in user's country code and the number typed in
        // tilMobile, which is length-checked in the pay handler.
        pairs["CustomerMsisdn"] = loggedUser.c_code+binding.tilMobile.editText!!.text.toString()
        pairs["CustomerEmail"] = loggedUser.uEmail
        // These assertions hold because the pay handler requires a selected option and onCreate
        // finishes when any extra is null.
        pairs["Channel"] = selectedPaymentOption!!
        pairs["Amount"] = payAmount!!
        pairs["Description"] = payDescriptor!!
        pairs["ClientReference"] = clientReference!!
        val url: String? = HUBTEL_PAYMENT_REQUEST

        showProgress()

        // hideProgress runs first in every callback, so the indicator clears whether or not the
        // call succeeded.
        WebServiceHelper.executeRequestThirdParty(this, 0, pairs, url, 0, null, false,false, null) { result, isUpdate, err_msg ->
            hideProgress()
          if (isUpdate) {
                val response = Gson().fromJson(result.toString(), HubtelResponse::class.java)
                val hubtelResponse = response?.response
                if(hubtelResponse!= null) {
                    // 0001 only means the payment was started. Completion is detected later by
                    // checkPaymentStatus polling for code 0000 with status Paid.
                    if(hubtelResponse.responseCode.equals("0001")) { //check for success response code
                        //a return of 0001 means that the payment was successfully
                        //initiated
                        transaction = hubtelResponse
                        showPaymentInProcess()
                    }else {
                        // The server message goes through showMessage, which passes it to
                        // Localizer as if it were a key.
                        showMessage(hubtelResponse.message, Localizer.getLocalizerString("k_r35_s1_payment_failed"))
                    }
                }else {
                    // If the body does not parse into a response object, the whole raw result is
                    // shown as the message.
                    showMessage(result.toString(), Localizer.getLocalizerString("k_r35_s1_payment_failed"))
                }
          }
        }

    }

    /**
     * Displays the view that will let
     * the user know that the transaction
     * is in process
     */
    private fun showPaymentInProcess() {
        // Hiding cancel, together with onBackPressed ignoring presses once transaction is set,
        // leaves a Paid status as the only way out of this screen.
        binding.recancel.visibility = View.GONE
        binding.layoutHubtelPaymentProcess.visibility = View.VISIBLE
    }

    /**
     * The message is always looked up through Localizer. The title is set only when it is non-null
     * and non-empty. The dialog can be closed only with its OK button.
     */
    private fun showMessage(message: String, title: String? = null) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        if (title != null && title.isNotEmpty()) {
            builder.setTitle(title)
        }
        builder.setMessage(Localizer.getLocalizerString("" + message))
        builder.setPositiveButton(
            Localizer.getLocalizerString("k_r8_s8_ok")
        ) { dialog, id -> dialog.dismiss() }
        builder.show()
    }

    /**
     * super is not called. Back either does nothing while a transaction is pending or finishes
     * with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (transaction != null)
            return
        else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        private val TAG = HubtelPaymentActivity::class.java.simpleName
        /**
         * These are var properties and are read at the time of each request, so changing them
         * redirects later calls.
         */
        var HUBTEL_PAYMENT_REQUEST =
            "https://api.ride-backend.example/api/v1/push/hubtel-payment.php"
        var HUBTEL_PAYMENT_STATUS =
            "https://api.ride-backend.example/api/v1/push/hubtel-payment-status.php"
    }
}
