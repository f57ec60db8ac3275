/*
 * Copies the editor's selected text, or text before the cursor, to the system clipboard, adds it
 * to clipboard history and shows a short toast; it does nothing when the connection is null.
 */
package com.brirara.app.service

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.inputmethod.InputConnection
import android.widget.Toast

import com.brirara.app.engine.ClipboardHistoryManager

class ClipboardCopyAction(private val connection: InputConnection?, private val service: BriraRaService) : () -> Unit {
    override fun invoke() {
        connection?.let { ic ->
            // Without a selection, copy up to 1000 characters before the cursor
            val sel = ic.getSelectedText(0)?.toString() ?: ic.getTextBeforeCursor(1000, 0)?.toString() ?: ""
            // Empty text skips the clipboard write, the history entry and the toast, so the
            // clipboard keeps its earlier contents.
            if (sel.isNotEmpty()) {
                (service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("copied", sel))
                ClipboardHistoryManager.addToHistory(service, sel)
                Toast.makeText(service, "Copied", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
