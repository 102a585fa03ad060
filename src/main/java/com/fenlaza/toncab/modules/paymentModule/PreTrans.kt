/*
 * A Serializable pre-transaction record whose fields are all nullable strings. Only
 * payment_gateway_json can be reassigned after construction.
 */
package com.fenlaza.toncab.modules.paymentModule

import java.io.Serializable

data class PreTrans(
    val pre_trans_id: String?,
    val unqiue_identifier: String?,
    val idFromGU: String?,
    val trans_json: String?,
    val end_point_url: String?,
    var payment_gateway_json: String?,
    val callback_response: String?,
    val is_trip: String?,
    val is_completed: String?,
    val is_delete: String?,
    val created: String?,
    val modified: String?
): Serializable
