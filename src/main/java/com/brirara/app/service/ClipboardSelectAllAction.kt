/*
 * Selects all editor text through the standard context-menu action, when a connection exists.
 */
package com.brirara.app.service

import android.view.inputmethod.InputConnection

class ClipboardSelectAllAction(private val connection: InputConnection?) : () -> Unit {
    override fun invoke() {
        connection?.performContextMenuAction(android.R.id.selectAll)
    }
}
