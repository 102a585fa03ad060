package com.fenlaza.toncab.modules.paymentModule.payWayModule.models

import java.io.Serializable

/** ABA PayWay purchase reply: status code "00" gives the ABA Pay deep link. */
data class PurchaseResponse(val status: Status?, val description: String?, val abapay_deeplink: String?) : Serializable {
    data class Status(val code: String?, val message: String?) : Serializable
}
