package com.fenlaza.toncab.modules.paymentModule.flexPayModule.models

/** FlexPay paymentService reply: code "0" means the mobile-money request was sent. */
data class PaymentResponse(val code: String?, val message: String, val orderNumber: String?)
