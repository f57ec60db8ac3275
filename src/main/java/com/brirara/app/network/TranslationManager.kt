/*
 * Each call builds a new Retrofit client, maps language names to service codes and sends one GET,
 * whose JSON Gson reads into the private response classes. Success needs responseStatus 200 and a
 * non-null translatedText. Any other reply, or any thrown exception, becomes a
 * TranslationResult.Error with the service's details or a short cause.
 */
package com.brirara.app.network

import com.google.gson.annotations.SerializedName
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Translates through a translation web service (`GET get?q=…&langpair=en|ur`). The base URL is the
 * setting `brirara.translate.url`, by default the public service's.
 */
object TranslationManager {

    private const val BASE_URL = "https://api.mymemory.translated.net/"

    /** Language names as KeyboardLayoutManager.languages gives them, to the service's codes. */
    private val languageCodes = mapOf("English" to "en", "Urdu" to "ur")

    private interface TranslationApiService {
        @GET("get")
        suspend fun translate(@Query("q") text: String, @Query("langpair") langPair: String): TranslationResponse
    }

    private class TranslationResponse(
        @SerializedName("responseData") val responseData: ResponseData?,
        @SerializedName("responseStatus") val responseStatus: Int,
        @SerializedName("responseDetails") val responseDetails: String?
    )

    private class ResponseData(@SerializedName("translatedText") val translatedText: String)

    suspend fun translate(text: String, fromLang: String, toLang: String): TranslationResult = try {
        /**
         * Retrofit requires the base URL to end in '/'. A name missing from languageCodes is sent
         * as given, so "English" to "Urdu" sends en|ur, while "fr" stays "fr".
         */
        val response = Retrofit.Builder()
            .baseUrl(System.getProperty("brirara.translate.url", BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TranslationApiService::class.java)
            .translate(text, "${languageCodes[fromLang] ?: fromLang}|${languageCodes[toLang] ?: toLang}")
        val translated = response.responseData?.translatedText
        if (response.responseStatus == 200 && translated != null) TranslationResult.Success(translated)
        else TranslationResult.Error(response.responseDetails ?: "Translation failed (${response.responseStatus})")
    } catch (e: Exception) {
        // Network, parsing and URL errors all land here, named by their message or, failing that,
        // their class.
        TranslationResult.Error(e.message ?: e.javaClass.simpleName)
    }
}
