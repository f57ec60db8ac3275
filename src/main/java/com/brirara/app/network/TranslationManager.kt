package com.brirara.app.network

sealed class TranslationResult {
    data class Success(val translatedText: String) : TranslationResult()
    data class Error(val message: String) : TranslationResult()
}

object TranslationManager {
    suspend fun translate(text: String, fromLang: String, toLang: String): TranslationResult = TODO()
}
