package com.fenlaza.toncab.modules.paymentModule.hubtelModule

import com.google.gson.annotations.SerializedName

/** Reply of the backend's Hubtel payment request: the Hubtel transaction under "response". */
data class HubtelResponse(val response: HubtelTransaction?)

/** A Hubtel mobile-money request: "0001" means started. */
data class HubtelTransaction(
    @SerializedName("responseCode", alternate = ["ResponseCode"]) val responseCode: String?,
    @SerializedName("message", alternate = ["Message"]) val message: String,
    @SerializedName("data", alternate = ["Data"]) val data: HubtelData?
)

data class HubtelData(
    @SerializedName("clientReference", alternate = ["ClientReference"]) val clientReference: String?,
    @SerializedName("status", alternate = ["Status"]) val status: String?
)

/** Reply of the backend's Hubtel status check: "0000" with status "Paid" means paid. */
data class HubtelStatusResponse(val response: HubtelTransaction?)
