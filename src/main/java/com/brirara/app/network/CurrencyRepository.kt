package com.brirara.app.network

object CurrencyRepository {
    fun getPopularCurrencies(): List<String> = TODO()
    suspend fun convert(amount: Double, from: String, to: String): ConversionResult = TODO()
}
