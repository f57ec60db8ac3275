package com.brirara.app.erp.ui

import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Saves the record on the IO dispatcher, then reloads the list on the caller's context.
internal suspend fun CustomerRecordsActivity.saveRecordAndReload(
    amount: Double?,
    descEt: EditText,
    dateBtn: TextView,
    type: String
) {
    withContext(Dispatchers.IO) { saveRecordInBackground(amount, descEt, dateBtn, type) }
    // Runs only after the save has finished; if the save throws, this reload is skipped.
    loadRecords()
}
