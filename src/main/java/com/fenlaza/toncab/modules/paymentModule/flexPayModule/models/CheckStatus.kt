package com.fenlaza.toncab.modules.paymentModule.flexPayModule.models

/** FlexPay check reply: code "0" paid, "2" pending, anything else failed. */
data class CheckStatus(val code: String?, val message: String?)
