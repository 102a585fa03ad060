package com.fenlaza.toncab.modules.paymentModule.stripeModule.account

/**
 * The two flags of a driver's Stripe Connect account that decide whether a split payment is made.
 */
class AccountLocalKt(
    val details_submitted: Boolean = false,
    val charges_enabled: Boolean = false
)
