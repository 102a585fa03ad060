package com.fenlaza.toncab.modules.paymentModule.payWayModule.models

/** ABA PayWay check-transaction reply: status 0 paid, 1 or 2 pending, other failed. */
data class PayWayStatusResponse(val status: Int?, val description: String?)
