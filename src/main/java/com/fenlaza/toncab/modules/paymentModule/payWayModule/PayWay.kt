package com.fenlaza.toncab.modules.paymentModule.payWayModule

import com.fenlaza.toncab.app.Controller

/**
 * ABA PayWay gateway: its address and the merchant id and API key from the server constants.
 */
class PayWay private constructor() {
    val baseUrl = "https://checkout-sandbox.payway.com.kh/api/payment-gateway/v1/payments"
    val merchant: String get() = Controller.getInstance().getConstantsValueForKeyEmpty("payway_merchant_id", "")
    val auth_token: String get() = Controller.getInstance().getConstantsValueForKeyEmpty("payway_api_key", "")

    companion object {
        private val instance = PayWay()

        @JvmStatic
        fun getInstance() = instance
    }
}
