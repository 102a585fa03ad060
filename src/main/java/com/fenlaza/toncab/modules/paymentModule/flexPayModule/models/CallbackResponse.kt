package com.fenlaza.toncab.modules.paymentModule.flexPayModule.models

/** FlexPay callback body as stored on the pre-transaction: code "0" paid, "2" pending. */
data class CallbackResponse(val code: String?)
