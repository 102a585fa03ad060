package com.fenlaza.toncab.modules.paymentModule.cryptoPayModule

/** UTrust webhook body stored on the pre-transaction, e.g. ORDER.PAYMENT.RECEIVED / completed. */
data class UTrustCallBackResponse(val event_type: String?, val state: String?)
