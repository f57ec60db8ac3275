/*
 * A translation's outcome: either the translated text or an error message.
 */
package com.brirara.app.network

sealed class TranslationResult {
    data class Success(val translatedText: String) : TranslationResult()
    data class Error(val message: String) : TranslationResult()
}
