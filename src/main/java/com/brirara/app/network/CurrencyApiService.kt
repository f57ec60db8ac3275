/*
 * Retrofit client for an exchange-rate endpoint: create() builds the service with Gson parsing,
 * and getExchangeRates returns a CurrencyResponse for one base currency.
 */
package com.brirara.app.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface CurrencyApiService {

    /**
     * The base code fills the path, so "USD" requests v6/latest/USD; the call suspends and must
     * run in a coroutine.
     */
    @GET("v6/latest/{base}")
    suspend fun getExchangeRates(@Path("base") baseCurrency: String): CurrencyResponse

    companion object {
        private const val BASE_URL = "https://open.er-api.com/"

        fun create(): CurrencyApiService {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("brirara.currency.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CurrencyApiService::class.java)
        }
    }
}
