/*
 * Writes an edited record back through the DAO on the IO dispatcher, then reloads the list.
 */
package com.brirara.app.erp.ui

import android.widget.EditText
import android.widget.TextView
import com.brirara.app.erp.model.Record
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CustomerRecordsActivity.updateRecordAndReload(
    record: Record,
    amount: Double,
    descEt: EditText,
    dateBtn: TextView,
    selectedType: Ref.ObjectRef<String>,
) {
    withContext(Dispatchers.IO) {
        // id and billNo are kept from the original record, customer fields come from the activity,
        // and the trimmed description, date text and selected type come from the dialog.
        dao.updateRecord(
            Record(
                id = record.id,
                customerId = customerId,
                customerName = customerName,
                amount = amount,
                description = descEt.text.toString().trim(),
                dateTime = dateBtn.text.toString(),
                type = selectedType.element,
                billNo = record.billNo
            )
        )
    }
    // Runs only after the write, since withContext suspends until its block returns.
    loadRecords()
}
