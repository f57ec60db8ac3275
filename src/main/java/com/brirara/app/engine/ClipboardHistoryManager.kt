package com.brirara.app.engine

import android.content.Context
import org.json.JSONArray

/**
 * Copied and cut texts, newest first and without repeats, kept in the app's preferences as one JSON
 * array. Only the newest MAX_ENTRIES are kept.
 */
object ClipboardHistoryManager {

    private const val PREFS_NAME = "clipboard_history"
    private const val KEY_HISTORY = "history"
    private const val MAX_ENTRIES = 20

    fun addToHistory(context: Context, text: String) {
        val history = (listOf(text) + (getHistory(context) - text)).take(MAX_ENTRIES)
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_HISTORY, JSONArray(history).toString()).apply()
    }

    fun getHistory(context: Context): List<String> {
        val json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_HISTORY, null) ?: return emptyList()
        val array = JSONArray(json)
        return List(array.length()) { array.getString(it) }
    }
}
