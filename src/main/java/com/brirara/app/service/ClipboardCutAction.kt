/*
 * Cuts the current selection by putting it on the system clipboard and in clipboard history, then
 * deleting it from the editor and showing a toast.
 */
package com.brirara.app.service

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.inputmethod.InputConnection
import android.widget.Toast

import com.brirara.app.engine.ClipboardHistoryManager

class ClipboardCutAction(private val connection: InputConnection?, private val service: BriraRaService) : () -> Unit {
    override fun invoke() {
        connection?.let { ic ->
            val sel = ic.getSelectedText(0)?.toString()
            // Unlike copy, this has no fallback to text before the cursor, so nothing is cut
            // without a selection.
            if (!sel.isNullOrEmpty()) {
                (service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("cut", sel))
                ClipboardHistoryManager.addToHistory(service, sel)
                // Committing an empty string replaces the selection; it runs after the clipboard
                // write so the text is saved before removal.
                ic.commitText("", 1)
                Toast.makeText(service, "Cut", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
