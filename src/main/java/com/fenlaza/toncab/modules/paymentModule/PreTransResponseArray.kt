/*
 * The same envelope as PreTransResponse, but it carries a possibly null list of PreTrans records.
 */
package com.fenlaza.toncab.modules.paymentModule

import java.io.Serializable

data class PreTransResponseArray(
    val code: Int,
    val message: String?,
    val response: List<PreTrans>?,
    val status: String?
): Serializable
