/*
 * Suspends until the translation finishes, then shows either the translated text or the error
 * message prefixed with "Error:" in the given TextView.
 */
package com.brirara.app.service

import android.widget.TextView

import com.brirara.app.network.TranslationManager
import com.brirara.app.network.TranslationResult

suspend fun translatePanelUpdate(
    text: String,
    fromLang: String,
    toLang: String,
    resultText: TextView
) {
    when (val result = TranslationManager.translate(text, fromLang, toLang)) {
        is TranslationResult.Success -> resultText.text = result.translatedText
        is TranslationResult.Error -> resultText.text = "Error: ${result.message}"
    }
}
