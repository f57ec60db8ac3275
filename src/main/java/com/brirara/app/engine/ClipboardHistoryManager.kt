package com.brirara.app.engine

import android.content.Context

object ClipboardHistoryManager {
    fun addToHistory(context: Context, text: String) { TODO() }
}
