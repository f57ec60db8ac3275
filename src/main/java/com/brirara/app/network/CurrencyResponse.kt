package com.brirara.app.network

import com.google.gson.annotations.SerializedName

/**
 * The JSON of `GET v6/latest/{base}`: result is "success" or "error"; on success rates maps each
 * currency code to its units per one base unit, on error errorType names the cause.
 */
data class CurrencyResponse(
    val result: String,
    @SerializedName("base_code") val baseCode: String? = null,
    val rates: Map<String, Double>? = null,
    @SerializedName("error-type") val errorType: String? = null
)
