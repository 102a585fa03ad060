package com.fenlaza.toncab.modules.paymentModule.flexPayModule

import com.fenlaza.toncab.app.Controller
import org.json.JSONObject

/**
 * FlexPay mobile-money gateway: its address, the merchant's bearer header and the payment body.
 * Merchant id and token come from the server constants.
 */
class FlexPay private constructor() {
    val baseUrl = "https://backend.flexpay.cd/"

    val header: Map<String, String>
        get() = mapOf("Authorization" to "Bearer ${Controller.getInstance().flexToken}", "Content-Type" to "application/json")

    fun getPayServiceRequestJson(amount: String?, currency: String?, phone: String, callbackUrl: String, reference: String?): String =
        JSONObject()
            .put("merchant", Controller.getInstance().flexMerchantId)
            .put("type", "1")
            .put("phone", phone)
            .put("reference", reference)
            .put("amount", amount)
            .put("currency", currency)
            .put("callbackUrl", callbackUrl)
            .toString()

    companion object {
        private val instance = FlexPay()

        @JvmStatic
        fun getInstance() = instance
    }
}
