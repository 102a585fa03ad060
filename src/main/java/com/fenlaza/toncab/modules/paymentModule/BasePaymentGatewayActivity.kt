/*
 * Takes a payment amount, currency and purpose from a subclass, runs it through a payment gateway
 * and reports the outcome back to that subclass. Each public entry point first checks for a
 * logged-in user, then stores the amount, currency and a purpose label in shared fields. The
 * Stripe path opens a card picker and charges the chosen card with a confirmed PaymentIntent,
 * optionally split with a driver's connected account. The other gateways open their own screens or
 * SDK checkouts and read the same fields when their results come back. Most outcomes end in the
 * abstract success, pre-transaction success or error callbacks, so the fields must not change
 * while a payment is in flight.
 */
package com.fenlaza.toncab.modules.paymentModule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.flutterwave.raveandroid.RavePayActivity
import com.flutterwave.raveandroid.RaveUiManager
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.fenlaza.toncab.R
import com.fenlaza.toncab.activities.BaseActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.modules.paymentModule.cinetPayModule.MyCinetPayActivity
import com.fenlaza.toncab.modules.paymentModule.cryptoPayModule.CryptoPaymentActivity
import com.fenlaza.toncab.modules.paymentModule.cryptoPayModule.UTrustCreateOrderResponse
import com.fenlaza.toncab.modules.paymentModule.flexPayModule.FlexPaymentActivity
import com.fenlaza.toncab.modules.paymentModule.hubtelModule.HubtelPaymentActivity
import com.fenlaza.toncab.modules.paymentModule.mpesaModule.MpesaPaymentActivity
import com.fenlaza.toncab.modules.paymentModule.payWayModule.PayWayPaymentActivity
import com.fenlaza.toncab.modules.paymentModule.payWayModule.models.PurchaseResponse
import com.fenlaza.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity
import com.fenlaza.toncab.modules.paymentModule.stripeModule.account.AccountCallBacks
import com.fenlaza.toncab.modules.paymentModule.stripeModule.account.AccountLocalKt
import com.fenlaza.toncab.modules.paymentModule.stripeModule.paymentResponse.PaymentResponse
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.RandomStringGenerator
import com.fenlaza.toncab.utils.Utils
import gh.com.payswitch.thetellerandroid.card.CardFragment
import gh.com.payswitch.thetellerandroid.card.CardPresenter
import gh.com.payswitch.thetellerandroid.data.SavedPhone
import gh.com.payswitch.thetellerandroid.ghmobilemoney.GhMobileMoneyFragment
import gh.com.payswitch.thetellerandroid.ghmobilemoney.GhMobileMoneyPresenter
import gh.com.payswitch.thetellerandroid.thetellerConstants
import gh.com.payswitch.thetellerandroid.thetellerManager
import java.io.Serializable
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong
import org.json.JSONObject

/**
 * Subclasses implement the three abstract result callbacks. The class also serves as the Razorpay
 * PaymentResultListener, so Razorpay checkout results arrive in onPaymentSuccess and
 * onPaymentError.
 */
abstract class BasePaymentGatewayActivity : BaseActivity(), PaymentResultListener {
    companion object {
        private val TAG: String = BasePaymentGatewayActivity::class.java.simpleName

        // Stripe currencies that are charged without a minor unit
        val zeroDecimalCurrencies = arrayOf(
            "BIF", "CLP", "DJF", "GNF", "JPY", "KMF", "KRW", "MGA", "PYG", "RWF",
            "UGX", "VND", "VUV", "XAF", "XOF", "XPF"
        )
    }

    /**
     * Assigned in onCreate, so any handlePayment call made before onCreate throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var controller: Controller
    /**
     * Amount in major units, for example 19.99, shared by every gateway flow and by the result
     * callbacks that report it back. Each new handlePayment call overwrites it.
     */
    private var transAmount: Double = 0.0
    /**
     * Starts as the full app name from onCreate. Each handlePayment call replaces it with the
     * label from getDescriptorForType, and it is sent as the Stripe statement descriptor suffix
     * and used in the gateway narrations.
     */
    private var transDescriptor: String = ""
    /**
     * Currency code sent to Stripe, Razorpay and Flutterwave. It is also checked against
     * zeroDecimalCurrencies when amounts are converted to minor units.
     */
    private var transPGCurrency: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = Controller.getInstance()
        transDescriptor = getString(R.string.app_name)
    }

    /**
     * Basic Stripe flow. Without a logged-in user it reports a session timeout and leaves the
     * fields untouched. Otherwise it stores the payment data and opens the card picker, and the
     * chosen card is charged in full with no split.
     */
    fun handlePayment(amount: Double, pgCurrency: String, type: String = "") {
        val loggedUser = controller.loggedUser
        if (loggedUser == null) {
            onAppPaymentError(Localizer.getLocalizerString("user session timeout"))
            return
        }
        this.transAmount = amount
        transDescriptor = getDescriptorForType(type)
        this.transPGCurrency = pgCurrency
        selectPaymentMethod()
    }

    /**
     * Card flow that can split the charge with a driver's connected Stripe account. The split is
     * tried only when WebService.check("esp") is true, a driver account id is given and the amount
     * is larger than the driver's commission. Otherwise the full amount is charged to the platform
     * as a plain payment.
     */
    fun handlePaymentWithBankTransfer(
        amount: Double,
        pgCurrency: String,
        type: String = "",
        tripDriverCommission: Double,
        driverStripAccountId: String? = null
    ) {
        val loggedUser = controller.loggedUser
        if (loggedUser == null) {
            onAppPaymentError(Localizer.getLocalizerString("user session timeout"))
            return
        }
        this.transAmount = amount
        transDescriptor = getDescriptorForType(type)
        this.transPGCurrency = pgCurrency
        // The picker callback replaces the default charge in selectPaymentMethod, so the split
        // decision is made after a card has been chosen.
        selectPaymentMethod { tempPaymentMethod ->
            if (WebService.check("esp")) {
                // Example: an amount of 50.0 with a commission of 40.0 tries the split, while 40.0
                // with a commission of 40.0 charges normally.
                if (!Utils.isNullOrEmpty(driverStripAccountId) && this.transAmount > tripDriverCommission) {
                    cardPaymentStripeAccountCheck(tempPaymentMethod, tripDriverCommission, driverStripAccountId)
                } else {
                    payWithCard(HashMap(), tempPaymentMethod, false)
                }
            } else {
                payWithCard(HashMap(), tempPaymentMethod, false)
            }
        }
    }

    /**
     * Pre-transaction flow. It stores the same fields, then sends the payment straight to the Flex
     * gateway screen with no card picker. The referenceId argument is not read here.
     */
    fun handlePayment(
        amount: Double,
        pgCurrency: String,
        preTransResponse: PreTransResponse,
        referenceId: String,
        type: String = ""
    ) {
        val loggedUser = controller.loggedUser
        if (loggedUser == null) {
            onAppPaymentError(Localizer.getLocalizerString("user session timeout"))
            return
        }
        this.transAmount = amount
        transDescriptor = getDescriptorForType(type)
        this.transPGCurrency = pgCurrency

        startFlexPaymentGatewayActivity(preTransResponse)
    }


    /**
     * Maps a short type code, compared in lower case, to a purpose label. For example "TR" becomes
     * "Ride Payment". An empty or unknown code, such as the default "", keeps the short app name.
     */
    private fun getDescriptorForType(transType: String?): String {
        var transDescriptor: String = Controller.getInstance().getString(R.string.app_name_short)
        transType?.lowercase(Locale.getDefault())?.let {
           when(it)
           {
               "re" -> transDescriptor = "Wallet Recharge"
               "tr" ->   transDescriptor = "Ride Payment"
               "del" -> transDescriptor = "Delivery Payment"
               "sub" -> transDescriptor = "Subscription Payment"
           }
        }
        return transDescriptor
    }

    /**
     * Opens the saved-card picker. When a callback is given, the chosen payment method id goes
     * only to that callback. Otherwise it is charged at once without a split. A non-OK result,
     * missing data or a missing "paymentMethod" extra each report "CANCELLED".
     */
    private fun selectPaymentMethod(onCardSelected: ((String) -> Unit)? = null) {
        val intentApp = Intent(this, PaymentMethodsActivity::class.java)
        intentApp.putExtra("isFromRide", true)
        activityLauncher.launch(intentApp) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    val mPaymentMethod = result.data!!.getStringExtra("paymentMethod")
                    if (mPaymentMethod != null) {
                        onCardSelected?.let {
                            it(mPaymentMethod)
                            // Leaves the result lambda so that the default payWithCard below does
                            // not also run after the callback.
                            return@launch
                        }
                        payWithCard(HashMap(), mPaymentMethod, false)
                    } else {
                        onAppPaymentError("CANCELLED")
                    }
                } else {
                    onAppPaymentError("CANCELLED")
                }
            } else {
                onAppPaymentError("CANCELLED")
            }
        }
    }

    /**
     * Fetches the driver's Stripe account before charging. The charge is split only if the account
     * has submitted its details and can accept charges. Any lookup failure falls back to a full,
     * unsplit charge, while a parse failure of a successful response reports an error instead.
     */
    private fun cardPaymentStripeAccountCheck(
        paymentMethod: String?,
        tripDriverCommission: Double,
        driverStripAccountId: String? = null
    ) {
            if (!Utils.isNullOrEmpty(driverStripAccountId) && transAmount > tripDriverCommission) {
                getAccountWithId(
                    object : AccountCallBacks {
                        override fun onSuccess(response: String) {
                            try {
                                val account: AccountLocalKt = Gson().fromJson(
                                    response,
                                    AccountLocalKt::class.java
                                )
                                // Both account flags must be true, and the amount must still be
                                // larger than the commission, so that the application fee stays
                                // positive.
                                if (account.details_submitted && account.charges_enabled && transAmount > tripDriverCommission) {
                                    val paramsPayment: MutableMap<String, String> = java.util.HashMap()
                                    paramsPayment["payment_method_types[]"] = "card"
                                    // The platform keeps amount minus commission as the
                                    // application fee, and Stripe transfers the rest to the
                                    // destination account. Example: 50.00 USD with a 40.00
                                    // commission gives a fee of 1000 cents on a 5000-cent charge,
                                    // so the driver receives 4000.
                                    paramsPayment["application_fee_amount"] =
                                        "" + getRoundedAmount(
                                            transPGCurrency,
                                            transAmount - tripDriverCommission,
                                            true
                                        )
                                    paramsPayment["transfer_data[destination]"] = driverStripAccountId!!
                                    payWithCard(
                                        paramsPayment,
                                        paymentMethod,
                                        true
                                    )
                                } else {
                                    payWithCard(HashMap(), paymentMethod, false)
                                }
                            } catch (e: Exception) {
                                Log.e(
                                    TAG,
                                    "getAccountByIdCallBacks: onSuccess: " + e.message,
                                    e
                                )
                                onAppPaymentError(e.message)
                            }
                        }

                        // A failed account lookup does not stop the payment. The card is still
                        // charged in full, without a split.
                        override fun onError(errorMsg: String, statusCode: Int) {
                            Log.d(TAG, "createExpressAccountCallBacks: onError: $errorMsg")
                            payWithCard(HashMap(), paymentMethod, false)
                        }
                    },
                    driverStripAccountId
                )
            } else {
                payWithCard(HashMap(), paymentMethod, false)
            }
    }

    /**
     * Reads a connected account from the Stripe accounts API with the controller's Stripe auth
     * headers. A progress dialog is shown for the request and hidden before either callback runs.
     */
    private fun getAccountWithId(
        accountCallBacks: AccountCallBacks,
        driverStripAccountId: String?
    ) {
         // A null id skips the request and goes straight to onError with status 0.
         driverStripAccountId?.let {
                showProgress()
                val url = "https://api.stripe.com/v1/accounts/$it"
                val mRequest: StringRequest =
                    object : StringRequest(
                        Request.Method.GET,
                        url,
                        Response.Listener { response ->
                            hideProgress()
                            accountCallBacks.onSuccess(response)
                        },
                        Response.ErrorListener { volleyError ->
                            hideProgress()
                            // Stripe error bodies have the form {"error":{"message":...}}. That
                            // message is passed on when present, and otherwise the raw body is
                            // passed on.
                            try {
                                val errorBody = volleyError?.networkResponse?.data
                                if (errorBody != null) {
                                    val obj = JSONObject(String(errorBody))
                                    if (obj.has("error") && obj.getJSONObject("error")
                                            .has("message")
                                    ) {
                                        accountCallBacks.onError(
                                            obj.getJSONObject("error").getString("message"),
                                            volleyError.networkResponse.statusCode
                                        )
                                    } else {
                                        accountCallBacks.onError(
                                            String(errorBody),
                                            volleyError.networkResponse.statusCode
                                        )
                                    }
                                } else {
                                    // With no network response, for example on a timeout, the
                                    // status defaults to 400.
                                    accountCallBacks.onError(
                                        "There was an unexpected error",
                                        volleyError?.networkResponse?.statusCode ?: 400
                                    )
                                }
                            } catch (e: Exception) {
                                // A body that is not JSON makes JSONObject throw, and the
                                // exception message is passed on with status 0.
                                accountCallBacks.onError(e.message, 0)
                            }
                        }) {
                        override fun getHeaders(): Map<String, String> {
                            return controller.stripeAuthHeader
                        }
                    }
                WebService.executeRequest(this, mRequest)
            } ?: run {
                accountCallBacks.onError("Driver stripe account id not found", 0)
            }
    }


    /**
     * Creates and confirms a Stripe PaymentIntent in one POST, charging the saved payment method
     * off-session for the stored customer. The caller's map is filled in place, so the split keys
     * added by cardPaymentStripeAccountCheck travel in the same request. The request uses a
     * 60-second timeout. An empty payment method reopens the picker instead of charging.
     */
    private fun payWithCard(
        paramsPayment: MutableMap<String, String> = HashMap(),
        tempPaymentMethod: String?,
        splitPayment: Boolean = false
    ) {
        if (!Utils.isNullOrEmpty(tempPaymentMethod)) {
            val currentCusId = controller.userStripeCusId
            paramsPayment["customer"] = currentCusId
            paramsPayment["payment_method"] = tempPaymentMethod!!
            // Amount in minor units. For example 19.99 USD becomes 1999, while 500 JPY stays 500
            // because JPY is in zeroDecimalCurrencies.
            paramsPayment["amount"] = "" + getRoundedAmount(transPGCurrency, transAmount, true)
            paramsPayment["currency"] = transPGCurrency
            // off_session together with confirm=true asks Stripe to charge right away, without the
            // customer present to authenticate.
            paramsPayment["off_session"] = "true"
            paramsPayment["confirm"] = "true"
            paramsPayment["statement_descriptor_suffix"] = transDescriptor

            val webApi = "https://api.stripe.com/v1/payment_intents"
            WebService.executeRequestThirdParty(
                this,
                Request.Method.POST,
                paramsPayment,
                webApi,
                60000,
                "Strip",
                false,
                false,
                controller.stripeAuthHeader
            ) { resultObj, isUpdate, volleyError ->
                if (isUpdate) {
                    try {
                        val response = resultObj.toString()
                        val paymentResponse =
                            Gson().fromJson(response, PaymentResponse::class.java)
                        if (paymentResponse != null) {
                            // Only the status "succeeded" counts as paid, and splitPayment is
                            // passed through so the subclass knows whether the split was used.
                            if (paymentResponse.status == "succeeded") {
                                onAppPaymentSuccess(response, transAmount, splitPayment)
                            } else {
                                // For any other status, the first charge's outcome sellerMessage
                                // is reported when every link in that chain is present. Otherwise
                                // the status string itself, such as requires_action, is reported.
                                val errorMessage =
                                    if (paymentResponse.charges != null && paymentResponse.charges.data != null && paymentResponse.charges.data.isNotEmpty() && paymentResponse.charges.data[0].outcome != null) paymentResponse.charges.data[0].outcome.sellerMessage else paymentResponse.status
                                onAppPaymentError(errorMessage)
                            }
                        } else {
                            onAppPaymentError(response)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "payWithCard: onResponse: " + e.message, e)
                        onAppPaymentError(e.message)
                    }
                } else {
                    // Failed HTTP responses are parsed the same way as in getAccountWithId. A body
                    // that is not JSON ends in the catch with a "Stripe payment error:" prefix.
                    try {
                        val errorBody = volleyError?.networkResponse?.data
                        if (errorBody != null) {
                            Log.d(
                                TAG,
                                "attachPaymentMethodToCustomer: onErrorResponse:data: " + String(errorBody)
                            )
                            val obj = JSONObject(String(errorBody))
                            if (obj.has("error") && obj.getJSONObject("error").has("message")) {
                                onAppPaymentError(
                                    obj.getJSONObject("error").getString("message")
                                )
                            } else {
                                onAppPaymentError(String(errorBody))
                            }
                        } else {
                            onAppPaymentError("Stripe payment error: UNKNOWN_ERROR")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "onErrorResponse: " + e.message, e)
                        onAppPaymentError("Stripe payment error: " + e.message)
                    }
                }
            }
        } else {
            // With no payment method id, the picker opens again without a callback. A card chosen
            // then is charged in full, with no split.
            selectPaymentMethod()
        }


    }


    /**
     * Opens the Flex gateway with the amount in major units as text, the currency and the
     * pre-transaction response. A returned "response" goes to onPreTransPaymentSuccess. Unlike the
     * other flows, failures and cancellations show a dialog through showMessage instead of calling
     * onAppPaymentError.
     */
    open fun startFlexPaymentGatewayActivity(preTransResponse: PreTransResponse) {
        val intentApp = Intent(this, FlexPaymentActivity::class.java)
        intentApp.putExtra("payAmount",transAmount.toString())
        intentApp.putExtra("currency", transPGCurrency)
        intentApp.putExtra("preTrans", preTransResponse.response as Serializable?)
        activityLauncher.launch(intentApp) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    val response = result.data!!.getStringExtra("response")
                    val error = result.data!!.getStringExtra("error")
                    if(response != null){
                        onPreTransPaymentSuccess(response,transAmount,preTransResponse.response!!)

                    }else if(error != null){
                        val title = Localizer.getLocalizerString("k_r35_s1_payment_failed")
                        showMessage(message = error, title = title)
                    }
                } else {
                    val title = Localizer.getLocalizerString("k_r35_s1_payment_failed")
                    showMessage(message = "CANCELLED!", title = title)
                }
            } else {
                val title = Localizer.getLocalizerString("k_r35_s1_payment_failed")
                showMessage(message = "CANCELLED!", title = title)
            }
        }
    }



    /**
     * Opens the M-Pesa screen with the amount rounded to a whole number and not converted to minor
     * units, for example 99.6 becomes 100. The "response" extra is reported as success, and
     * everything else is reported as "CANCELLED".
     */
    private fun payWithSafariCom() {
        val intentApp = Intent(this, MpesaPaymentActivity::class.java)
        intentApp.putExtra("payAmount", getRoundedAmount(transPGCurrency,transAmount, false))
        activityLauncher.launch(intentApp) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    val mPaymentMethod = result.data!!.getStringExtra("response")
                    if (mPaymentMethod != null) {
                        onAppPaymentSuccess(mPaymentMethod, transAmount, false)
                    } else {
                        onAppPaymentError("CANCELLED")
                    }
                } else {
                    onAppPaymentError("CANCELLED")
                }
            } else {
                onAppPaymentError("CANCELLED")
            }
        }

    }

    /**
     * Opens the CinetPay screen with a millisecond-timestamp transaction id and the fixed currency
     * "CFA". The amount is rounded to a whole number, not converted to minor units, so
     * transPGCurrency does not affect it here.
     */
    private fun payWithCinet() {
        val refId = Date().time.toString()
        val mCurrency = "CFA"
        val transDesc = getString(R.string.app_name)
        val transCusId = ""
        val SITE_ID = controller.getConstantsValueForKey("cinet_side_id")
        val API_KEY = controller.getConstantsValueForKeyEmpty("cinet_api_key")
        val NOTIFY_URL = controller.getConstantsValueForKeyEmpty("cinet_notify_url")
        val intentApp = Intent(this, MyCinetPayActivity::class.java)
        intentApp.putExtra("api_key", API_KEY)
        intentApp.putExtra("site_id", SITE_ID)
        intentApp.putExtra("notify_url", NOTIFY_URL)
        intentApp.putExtra("trans_id", refId)
        intentApp.putExtra("amount", getRoundedAmount(transPGCurrency,transAmount, false))
        intentApp.putExtra("currency", mCurrency)
        intentApp.putExtra("designation", transDesc)
        intentApp.putExtra("custom", transCusId)

        activityLauncher.launch(intentApp) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a result that carries "payment_info" is parsed. Every path that does not
                // return early falls through to the generic CinetPay error at the end of the
                // lambda.
                if (result.data != null && result.data!!.hasExtra("payment_info")) {
                    result.data!!.getStringExtra("payment_info")?.let {
                        val paymentInfo = result.data!!.getStringExtra("payment_info")
                        try {
                            val obj = JSONObject(paymentInfo)
                            Log.d(TAG, "onActivityResult: paymentInfo: $obj")
                            // These values are not used, but getString throws when a key is
                            // missing, so a reply without any of these fields lands in the catch
                            // and is reported as an error.
                            obj.getString("cpm_result")
                            obj.getString("cpm_trans_status")
                            val cpm_error_message = obj.getString("cpm_error_message")
                            obj.getString("cpm_custom")
                            // Success is decided by cpm_error_message matching "SUCCES" in any
                            // letter case. Any other text is reported as the error.
                            if (cpm_error_message.equals("SUCCES", ignoreCase = true)) {
                                onAppPaymentSuccess(paymentInfo, transAmount, false)
                            } else {
                                onAppPaymentError(cpm_error_message)
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "onActivityResult: " + e.message, e)
                            onAppPaymentError("there was a problem while proceeding payment with CinetPay")
                        }
                        return@launch
                    }
                }
            }
            onAppPaymentError("there was a problem while proceeding payment with CinetPay")
        }

    }




    /**
     * Starts the theteller checkout for the logged-in user with card and Ghana mobile money
     * enabled. It uses the staging environment whenever controller.isStripeLive is false.
     */
    private fun payWithTheTellerPay() {
        val userProfileJsonObj = controller.loggedUser
        val API_KEY = controller.tellerApiKey
        val MERCHANT_ID = controller.tellerMerchatId
        val API_USER = controller.tellerApiUser
        val narration = String.format(
            "%sfor %s",
            transDescriptor,
            getString(R.string.app_name)
        )
        val urlCallback = "https://callback.example"
        val email = userProfileJsonObj.uEmail
        val fName = userProfileJsonObj.uFname
        val lName = userProfileJsonObj.uLname
        val ghMobileMoneyPresenter =
            GhMobileMoneyPresenter(this, GhMobileMoneyFragment())
        val cardPresenter = CardPresenter(this, CardFragment())
        // Saved phones and cards are looked up by the user's email address.
        val registeredMM: List<SavedPhone> =
            ghMobileMoneyPresenter.checkForSavedGHMobileMoney(email)
        val registeredClientCard =
            cardPresenter.checkForSavedCards(email)
        // With nothing saved, the full checkout starts through initialize(). Otherwise
        // chooseCardOrNumber() opens with the same settings, so the user can pick a saved card or
        // number.
        if (registeredClientCard.isEmpty() && registeredMM.isEmpty()) {
            thetellerManager(this)
                .setAmount(transAmount)
                .setEmail(email)
                .setfName(fName)
                .setlName(lName)
                .setMerchant_id(MERCHANT_ID)
                .setNarration(narration)
                .setApiUser(API_USER)
                .setApiKey(API_KEY)
                .setTxRef(Utils.generateRefId())
                .set3dUrl(urlCallback)
                .acceptCardPayments(true)
                .acceptGHMobileMoneyPayments(true)
                .onStagingEnv(!controller.isStripeLive)
                .withTheme(R.style.AppTheme22_NoActionBar)
                .initialize()
        } else {
            thetellerManager(this)
                .setAmount(transAmount)
                .setEmail(email)
                .setfName(fName)
                .setlName(lName)
                .setMerchant_id(MERCHANT_ID)
                .setNarration(narration)
                .setApiUser(API_USER)
                .setApiKey(API_KEY)
                .setTxRef(Utils.generateRefId())
                .set3dUrl(urlCallback)
                .acceptCardPayments(true)
                .acceptGHMobileMoneyPayments(true)
                .onStagingEnv(!controller.isStripeLive)
                .withTheme(R.style.AppTheme22_NoActionBar)
                .chooseCardOrNumber()
        }
    }


    /**
     * Opens Razorpay checkout. The result does not come back through activityLauncher. Razorpay
     * calls onPaymentSuccess or onPaymentError on this activity, since it implements
     * PaymentResultListener.
     */
    private fun payWithRazorPay() {
        val userProfileJsonObj = controller.loggedUser
        val activity: Activity = this
        try {
            val co = Checkout()
            co.setKeyID(controller.razorKeyId)
            co.setImage(R.mipmap.ic_launcher)
            val options = JSONObject()
            options.put("name", getString(R.string.app_name))
            val desc = String.format(
                "%sfor %s",
                transDescriptor,
                getString(R.string.app_name)
            )
            options.put("description", desc)
            options.put(
                "image",
                "https://s3.amazonaws.com/rzp-mobile/images/rzp.png"
            )
            options.put("currency", transPGCurrency)
            // Razorpay takes the amount in minor units, converted the same way as for Stripe.
            options.put("amount", getRoundedAmount(transPGCurrency,transAmount, true))
            val preFill = JSONObject()
            var email = userProfileJsonObj.uEmail
            // A missing, empty or literal "null" email is sent as an empty prefill.
            if (email == null || email.isEmpty() || email.equals("null", ignoreCase = true)) email =
                ""
            preFill.put("email", email)
            // The contact is built as "+", then the country code, then the phone number, with no
            // separator, for example "+91" followed by the number.
            preFill.put(
                "contact",
                "+" + userProfileJsonObj.c_code + userProfileJsonObj.uPhone
            )
            options.put("prefill", preFill)
            co.open(activity, options)
        } catch (e: Exception) {
            Log.e(TAG, "payWithRazorPay: " + e.message, e)
            onAppPaymentError("Error in payment: " + e.message)
        }
    }

    /**
     * Starts the Flutterwave checkout with the amount in major units, using the controller's
     * public and encryption keys. The result arrives in onActivityResult under request code 4199.
     * Setup exceptions are reported as a payment error.
     */
    private fun payWithFlutterWave() {
        val userProfileJsonObj = controller.loggedUser
        try {
            val manager = RaveUiManager(this)
                .setAmount(transAmount)
                .setCurrency(transPGCurrency)
                .setEmail(userProfileJsonObj.uEmail)
                .setfName(userProfileJsonObj.uFname)
                .setlName(userProfileJsonObj.uLname)
                .setPhoneNumber(userProfileJsonObj.uPhone, false)
                .acceptCardPayments(true)
                .acceptMpesaPayments(true)
                .acceptFrancMobileMoneyPayments(
                    true,
                    Utils.getCountryForCurrency(transPGCurrency)
                )
                .acceptGHMobileMoneyPayments(true)
                .allowSaveCardFeature(true)
                .onStagingEnv(!controller.isStripeLive)
            val narration = String.format(
                "%sfor %s",
                transDescriptor,
                getString(R.string.app_name)
            )
            manager
                .setNarration(narration)
                .setPublicKey(controller.pKey)
                .setEncryptionKey(controller.sKey)
                .setTxRef(System.currentTimeMillis().toString() + "Ref")
                .shouldDisplayFee(true)
                .showStagingLabel(!controller.isStripeLive)
                .withTheme(R.style.AppTheme22)
                .initialize()
        } catch (e: Exception) {
            Log.e(TAG, "payWithRazorPay: " + e.message, e)
            onAppPaymentError("Error in payment: " + e.message)
        }
    }



    /**
     * Asks the PayWay service to prepare a purchase under a random 20-character reference. A
     * successful reply continues in onPayWayResponse with the same reference. When
     * prepareDataForTransaction returns null, no request is sent and "Params missing" is reported.
     */
    @Throws(Exception::class)
    open fun payWithPayWay() {
        val referenceId = RandomStringGenerator.generateRandomString(20)
        val objParams = PayWayPaymentActivity.prepareDataForTransaction(""+transAmount, transPGCurrency, referenceId)
        if (objParams != null) {
            showProgress()
            PayWayPaymentActivity.paymentService(this, progressDialog, objParams, { response -> onPayWayResponse(response, referenceId) }) { error -> onAppPaymentError(error) }
        } else {
            hideProgress()
            onAppPaymentError("Params missing")
        }
    }

    /**
     * Hides the progress dialog shown by payWithPayWay. Only a status code of "00" opens the
     * PayWay screen. Any other code reports the response description, and a reply that Gson cannot
     * map is reported through the catch.
     */
    open fun onPayWayResponse(response: String, referenceId: String) {
        hideProgress()
        try {
            val paymentResponse = Gson().fromJson(response, PurchaseResponse::class.java)
            if (paymentResponse != null) {
                if (paymentResponse.status?.code == "00") {
                    startPayWayPaymentGatewayActivity(response, paymentResponse, referenceId)
                } else {
                    onAppPaymentError(paymentResponse.description)
                }
            } else {
                onAppPaymentError(response)
            }
        } catch (e: Exception) {
            onAppPaymentError(e.message)
        }
    }

    /**
     * Opens the PayWay screen with the parsed purchase response. A returned "response" is reported
     * as success and an "error" as failure. A result with neither, or any non-OK result, reports
     * "CANCELLED".
     */
    open fun startPayWayPaymentGatewayActivity(orderJson: String, purchaseResponse: PurchaseResponse, referenceId: String) {
        val intentApp = Intent(this, PayWayPaymentActivity::class.java)
        intentApp.putExtra("payAmount",transAmount.toString())
        intentApp.putExtra("currency", transPGCurrency)
        intentApp.putExtra("refId", referenceId)
        intentApp.putExtra("purchaseResponse", purchaseResponse)
        activityLauncher.launch(intentApp) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    val response = result.data!!.getStringExtra("response")
                    val error = result.data!!.getStringExtra("error")
                    if(response != null){
                        onAppPaymentSuccess(response,transAmount,false)
                    }else if(error != null){
                        onAppPaymentError(error)
                    }else {
                        onAppPaymentError("CANCELLED")
                    }
                } else {
                    onAppPaymentError("CANCELLED")
                }
            } else {
                onAppPaymentError("CANCELLED")
            }
        }
    }


    /**
     * Creates a crypto order through CryptoPaymentActivity with the description "Recharge" and the
     * user's id. A progress dialog stays up until onCryptoResponse runs. Request errors are
     * reported through onAppPaymentError.
     */
    open fun processCryptoCreateOrder(preTransResponse: PreTransResponse, referenceId: String) {
        val userProfileJson = controller.loggedUser
        showProgress()
        CryptoPaymentActivity.utrustCreateOrderRequest(
            this,
            CryptoPaymentActivity.prepareDataForTransaction(""+transAmount, transPGCurrency, referenceId, "Recharge",userProfileJson.userId),
            { onCryptoResponse(it.orEmpty(),preTransResponse) },
            { onAppPaymentError(it) }
        )
    }

    /**
     * When Gson can parse the order, the raw JSON and the parsed order are both passed to the
     * crypto payment screen. Otherwise the raw text is reported as the error.
     */
    open fun onCryptoResponse(cryptoResponse: String, preTransResponse: PreTransResponse) {
        hideProgress()
        val createOrderResponse = Gson().fromJson(cryptoResponse, UTrustCreateOrderResponse::class.java)
        if(createOrderResponse != null){
            startCryptoPaymentGatewayActivity(cryptoResponse,createOrderResponse,preTransResponse)
        }else{
            onAppPaymentError(cryptoResponse)
        }
    }

    /**
     * A returned "response" goes to onPreTransPaymentSuccess with the pre-transaction data. If the
     * OK result has neither "response" nor "error", nothing is reported.
     */
    open fun startCryptoPaymentGatewayActivity(orderJson: String, createOrderResponse: UTrustCreateOrderResponse, preTransResponse: PreTransResponse) {
        val intentApp = Intent(this, CryptoPaymentActivity::class.java)
        intentApp.putExtra("orderResponseJson", orderJson)
        intentApp.putExtra("uTrustCreateOrderResponse", createOrderResponse)
        intentApp.putExtra("preTrans", preTransResponse.response as Serializable?)
        activityLauncher.launch(intentApp) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    val response = result.data!!.getStringExtra("response")
                    val error = result.data!!.getStringExtra("error")
                    if(response != null){
                        onPreTransPaymentSuccess(response,transAmount,preTransResponse.response!!)
                    }else if(error != null){
                        onAppPaymentError(error)
                    }
                } else {
                    onAppPaymentError("CANCELLED")
                }
            } else {
                onAppPaymentError("CANCELLED")
            }
        }
    }

    /**
     * Opens the Hubtel screen with the amount in major units as text, the purpose label and a
     * client reference.
     */
    private fun payWithHubtel(refId: String) {
        val userProfileJson = controller.loggedUser
        val order = ""
        val transDescriptor = this.transDescriptor
        // The reference is the user id, refId and 10 random characters joined by underscores,
        // since order is empty. For example, user 42 with refId "R1" gives "42_R1_" followed by
        // the random part.
        val clientReference = String.format(
            Locale.ENGLISH,
            "%s%s_%s_%s",
            order,
            userProfileJson.userId,
            refId,
            RandomStringGenerator.generateRandomString(10)
        )
        val intentApp = Intent(this, HubtelPaymentActivity::class.java)
        intentApp.putExtra("payAmount", transAmount.toString())
        intentApp.putExtra("clientReference", clientReference)
        intentApp.putExtra("payDescriptor", transDescriptor)
        activityLauncher.launch(intentApp) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    val mPaymentMethod = result.data!!.getStringExtra("response")
                    if (mPaymentMethod != null) {
                        onAppPaymentSuccess(mPaymentMethod, transAmount, false)
                    } else {
                        onAppPaymentError("CANCELLED")
                    }
                } else {
                    onAppPaymentError("CANCELLED")
                }
            } else {
                onAppPaymentError("CANCELLED")
            }
        }
    }

    /**
     * Handles results that arrive through the older request-code API. It logs any stored theteller
     * result and maps the Flutterwave result codes to success, error or "CANCELLED". A Flutterwave
     * result with no data also counts as "CANCELLED".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /*TELLER RESPONSE***/if (!Utils.isNullOrEmpty(thetellerConstants.theteller_results)) Log.d(
            TAG,
            "TellerResponse: " + thetellerConstants.theteller_results
        )
        // Flutterwave (Rave) request code
        if (requestCode == 4199) {
            if (data != null) {
                val message = data.getStringExtra("response")
                if (resultCode == RavePayActivity.RESULT_SUCCESS) {
                    onAppPaymentSuccess(message.orEmpty(), transAmount, false)
                } else if (resultCode == RavePayActivity.RESULT_ERROR) {
                    onAppPaymentError("ERROR $message")
                } else if (resultCode == RavePayActivity.RESULT_CANCELLED) {
                    onAppPaymentError("CANCELLED")
                }
            } else {
                onAppPaymentError("CANCELLED")
            }
        }
    }

    /**
     * Called for completed payments. isSplitPayment is true only when a Stripe charge carried the
     * driver split parameters.
     */
    protected abstract fun onAppPaymentSuccess(response: String, transAmount: Double, isSplitPayment: Boolean = false)
    /**
     * Called by the Flex and crypto flows, which carry pre-transaction data through the gateway
     * screen.
     */
    protected abstract fun onPreTransPaymentSuccess(response: String, transAmount: Double, preTrans: PreTrans)
    /**
     * Receives every failure and cancellation, except those in the Flex flow, which shows a dialog
     * instead.
     */
    protected abstract fun onAppPaymentError(error: String?)
    //////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////Razor Pay Callbacks////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////
    override fun onPaymentSuccess(razorpayPaymentID: String) {
        // The Razorpay payment id is wrapped as "PaymentId: <id>" plus a newline before it is
        // passed on.
        val message = "PaymentId: $razorpayPaymentID\n"
        onAppPaymentSuccess(message, transAmount, false)
    }

    override fun onPaymentError(code: Int, response: String) {
        val message = "Payment failed: $code $response"
        onAppPaymentError(message)
    }

    /**
     * Shows a dialog that cannot be cancelled, with one OK button. The title is left out when
     * empty. The message is passed through Localizer as a key, so "CANCELLED!" is looked up like
     * any other key.
     */
    protected open fun showMessage(message: String, title: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        val msg = Localizer.getLocalizerString("$message")
        builder.setMessage(msg)
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, which ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Converts an amount to the whole units a gateway expects. When multiplyBy100 is true and the
     * currency is not zero-decimal, the amount is scaled by 100 before rounding. A NaN amount
     * makes roundToLong throw, and the catch then returns 0.
     */
    private fun getRoundedAmount(currency: String?, amount: Double = transAmount, multiplyBy100: Boolean): Long {
        return try {
            var value = amount
            // Example: 19.99 in USD gives 1998.999…, which rounds to 1999. 500.0 in XOF stays 500.
            if (multiplyBy100 && !zeroDecimalCurrencies.contains(currency)) value *= 100
            value.roundToLong()
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "payWithRazorPay: " + e.message, e)
            0
        }
    }

    /**
     * Same conversion without a currency check, so a true flag always multiplies by 100. For
     * example, 500.0 becomes 50000 even for a currency without a minor unit.
     */
    private fun getRoundedAmount(amount: Double = transAmount, multiplyBy100: Boolean): Long {
        return try {
            var value = amount
            if (multiplyBy100) value *= 100
            value.roundToLong()
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "payWithRazorPay: " + e.message, e)
            0
        }
    }

}
