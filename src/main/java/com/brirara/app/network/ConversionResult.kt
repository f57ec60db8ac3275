/*
 * Outcome of a conversion: Success carries the converted amount, rate and both currency codes,
 * while Error carries only a message.
 */
package com.brirara.app.network

sealed class ConversionResult {
    data class Success(
        val converted: Double,
        val rate: Double,
        val fromCurrency: String,
        val toCurrency: String
    ) : ConversionResult()

    data class Error(val message: String) : ConversionResult()
}
