/*
 * Wraps one PreTrans, which may be null, with a numeric code, message and status.
 */
package com.fenlaza.toncab.modules.paymentModule

import java.io.Serializable

data class PreTransResponse(
    val code: Int,
    val message: String?,
    val response: PreTrans?,
    val status: String?
): Serializable
