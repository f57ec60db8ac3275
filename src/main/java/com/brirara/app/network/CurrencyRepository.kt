package com.brirara.app.network

/**
 * Converts amounts with the latest rates of the exchange-rate service.
 */
object CurrencyRepository {

    /** The screens preselect the first two as from and to. */
    fun getPopularCurrencies(): List<String> =
        listOf("USD", "EUR", "GBP", "JPY", "INR", "PKR", "AED", "SAR")

    /** Fetches the rates of [from] and converts [amount] into [to]; every failure becomes an Error. */
    suspend fun convert(amount: Double, from: String, to: String): ConversionResult {
        val response = try {
            CurrencyApiService.create().getExchangeRates(from)
        } catch (e: Exception) {
            return ConversionResult.Error(e.message ?: e.javaClass.simpleName)
        }
        if (response.result != "success") {
            return ConversionResult.Error("Rates unavailable: ${response.errorType ?: response.result}")
        }
        val rate = response.rates?.get(to) ?: return ConversionResult.Error("No rate for $to")
        return ConversionResult.Success(amount * rate, rate, from, to)
    }
}
