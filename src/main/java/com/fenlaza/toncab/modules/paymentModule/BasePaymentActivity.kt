/*
 * Runs payments for activities built on the gateway base. Trip fares, wallet recharges and
 * pre-transaction payments check the city and amount, then end in handlePayment,
 * handlePaymentWithBankTransfer or onAppPaymentError. tripPayment first decides how much the
 * wallet covers and records that in three readable fields. Recharges go to the card only after the
 * server validates the transaction, and subclasses settle wallet-only fares in
 * processTripPaymentNew.
 */
package com.fenlaza.toncab.modules.paymentModule

import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.fenlaza.toncab.grepixutils.WebService
import com.fenlaza.toncab.grepixutils.WebServiceHelper
import com.fenlaza.toncab.model.TripHistory
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.Utils

abstract class BasePaymentActivity : BasePaymentGatewayActivity() {

    /**
     * These three fields are written only inside tripPayment. Branches that skip them keep the
     * values from an earlier call.
     */
    var isWalletAdjusted: Boolean = false
        private set
    var walletAmount: Double = 0.toDouble()
        private set
    var walletOutstandingBalance: Double = 0.toDouble()
        private set
    /**
     * The caller sets this before tripPayment. Only when it is true can the wallet pay the whole
     * fare or lower the card amount.
     */
    var isUseWalletBalance: Boolean = false

    /**
     * Sends a card validation request without a trip. total_amt is the amount as given, and
     * rider_amt is that amount converted with the logged user's city rate. The multiplier and
     * currency come from city_id, and the listener receives the server's verdict.
     */
    private fun checkForDuplicatePayment(
        mAmountD: Double,
        city_id: String,
        listener: WebService.WebRequestResponseListener
    ) {

        val loggedUser = controller.loggedUser

        val mAmount = controller.getPriceAfterCurrencyRateApplied(mAmountD, loggedUser.city_id)

        val params = HashMap<String, String>()

        params["api_key"] = loggedUser.apiKey
        params["user_id"] = loggedUser.userId
        params["city_id"] = loggedUser.city_id
        params["pay_mode"] = "Card"
        params["total_amt"] = mAmountD.toString()
        params["rider_amt"] = mAmount.toString()
        params["curr_multiplier"] = "" + controller.getExchangeRate(city_id)
        params["r_curr"] = "" + controller.currencyUnit(city_id)

        WebService.executeRequest(
            this, params,
            "https://apis.backend.example/api/v1/tronsactionapi/validatetranswithouttrip", false, listener
        )
    }

    fun tripPayment(
        tripPayAmount: Double,
        cityId: String,
        walletBalance: Double,
        type: String = "Trip"
    ) {
        // Passes no trip history, so this overload never takes the driver split payment.
        tripPayment(tripPayAmount, cityId, walletBalance, type, null)
    }

    fun tripPayment(
        tripPayAmount: Double,
        cityId: String,
        walletBalance: Double,
        type: String = "Trip",
        tripHistory: TripHistory?
    ) {
        // Returns silently when no user is logged in, before any progress is shown.
        val loggedUser = controller.loggedUser ?: return

        showProgress()
        if (Utils.isNullOrEmpty(cityId)) {
            onAppPaymentError("Invalid Currency")
            return
        }
        val pgCurrency = controller.currencyPGUnit(cityId)
        var tripPayAmount = tripPayAmount
        walletAmount = walletBalance
        // The wallet balance is in the user's city currency. For a trip in another city it is
        // converted to that city's currency before it is compared with the fare.
        if (cityId != loggedUser.city_id) {
            walletAmount = controller.getPriceAfterCurrencyRateAppliedToCityCurrency(walletAmount, cityId)
        }

        if (isUseWalletBalance && walletAmount >= tripPayAmount) {
            // This path passes the original walletBalance, not the converted walletAmount.
            processTripPaymentNew("Wallet", walletBalance)
        } else {
            val driverStripe =
                if (tripHistory?.driver != null) tripHistory.driver.getStripe_acc_id(controller.isStripeLive) else null
            // Split payment needs the "esp" check through WebService.check, a trip driver, and a
            // non-empty Stripe account id for the mode given by controller.isStripeLive.
            val isStripSplitPaymentEnabled = WebService.check("esp") && tripHistory != null && tripHistory.driver != null && !Utils
                    .isNullOrEmpty(driverStripe)

            // A negative wallet is a debt. Without split payment the debt is added to the card
            // charge, so fare 20 with wallet -5 gives 25, and the raw balance is kept as
            // outstanding. With split payment the debt is left out and outstanding is 0.
            if (walletAmount < 0) {
                if (isStripSplitPaymentEnabled) {
                    walletOutstandingBalance = 0.0
                } else {
                    walletOutstandingBalance = walletBalance
                    tripPayAmount += -1 * walletAmount
                }
                isWalletAdjusted = false
            } else if (walletAmount > 0 && isUseWalletBalance) {
                walletOutstandingBalance = 0.0
                isWalletAdjusted = true
                val minCardPayAmount = controller.getCityMinOnlinePayAmount(cityId).toDouble()
                var tempFare = tripPayAmount - walletAmount

                if (tempFare < minCardPayAmount) {
                    walletAmount = tripPayAmount - minCardPayAmount
                    tempFare = minCardPayAmount
                }
                tripPayAmount = tempFare
            }
            // Split the payment with the driver's Stripe account when the fare exceeds the driver's share
            if (isStripSplitPaymentEnabled) {
                val driverCom =
                    tripHistory!!.tripDriverCommision.toDouble() + tripHistory.toll_charges.toDouble() + tripHistory.trip_tip.toDouble()
                if (tripPayAmount > driverCom)
                    handlePaymentWithBankTransfer(tripPayAmount, pgCurrency, type, driverCom, driverStripe)
                else
                    handlePayment(tripPayAmount, pgCurrency, type)
            } else
                handlePayment(tripPayAmount, pgCurrency, type)
        }
    }

    /**
     * Tops up the wallet in the logged user's city currency after amount validation and the server
     * duplicate check.
     */
    fun rechargeAmount(amount: String) {

        val loggedUser = controller.loggedUser ?: return

        showProgress()
        val city_id = loggedUser.city_id
        if (Utils.isNullOrEmpty(city_id)) {
            onAppPaymentError("Invalid Currency")
            return
        }

        if (!validateRechargeAmount(amount)) {
            onAppPaymentError(Localizer.getLocalizerString("k_r1_s6_please_enter_amount"))
            return
        }

        // city_id was checked non-empty above. The reply hides the progress shown earlier, and
        // only an updated reply leads to the card payment of type "Re".
        checkForDuplicatePayment(amount.toDouble(), city_id!!, WebService.WebRequestResponseListener { response, isUpdated, errorMessage ->

            hideProgress()
            if (isUpdated)
                handlePayment(amount.toDouble(), controller.currencyPGUnit(city_id), "Re")
            else
                onAppPaymentError(WebServiceHelper.getVolleyErrorMsg(errorMessage))
        })
    }

    /**
     * Pays a pre-transaction through the gateway. Unlike the other flows it shows no progress
     * itself, and it hands the response and reference id straight to handlePayment.
     */
    fun preTransPaymentGateway(
        amount: String,
        cityId: String,
        preTransResponse: PreTransResponse,
        referenceId: String,
        type: String = "Trip"
    ) {
        controller.loggedUser ?: return

        if (Utils.isNullOrEmpty(cityId)) {
            onAppPaymentError("Invalid Currency")
            return
        }

        if (!validateRechargeAmount(amount)) {
            onAppPaymentError(Localizer.getLocalizerString("k_r1_s6_please_enter_amount"))
            return
        }

        handlePayment(
            amount.toDouble(), controller.currencyPGUnit(cityId),
            preTransResponse, referenceId, type
        )
    }

    /**
     * Returns true only for text that Utils finds not null, empty or zero and that parses to a
     * positive number. "12.5" passes, while "-3" fails, and "abc" logs the parse error and stays
     * 0.
     */
    private fun validateRechargeAmount(amount: String): Boolean {
        var mAmount = 0.0
        var result = false

        if (!Utils.isNullOrEmptyOrZero(amount)) {
            try {
                mAmount = java.lang.Double.parseDouble(amount)
            } catch (e: Exception) {
                Log.e(TAG, "payWithCard: " + e.message, e)
            }

            if (mAmount > 0.0)
                result = true
        }
        return result
    }

    /**
     * Builds a dialog that cannot be cancelled and looks up its message through Localizer. An
     * empty title is left unset, and OK only dismisses the dialog.
     */
    override fun showMessage(message: String, title: String) {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        if (title.isNotEmpty())
            builder.setTitle(title)

        builder.setMessage(Localizer.getLocalizerString("" + message))

        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok")) { dialog, which -> dialog.dismiss() }
        builder.show()
    }

    companion object {
        private val TAG = BasePaymentActivity::class.java.simpleName
    }

    /**
     * Does nothing by default, so without an override a fare paid fully from the wallet is never
     * settled.
     */
    protected open fun processTripPaymentNew(payMode: String, userWalletBalance: Double) {
        // open to be implemented
    }
}
