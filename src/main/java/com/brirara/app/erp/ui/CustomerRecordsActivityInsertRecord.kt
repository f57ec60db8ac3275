/*
 * Builds a new record from the dialog inputs and the activity's customer, then inserts it and
 * returns the DAO's Long result.
 */
package com.brirara.app.erp.ui

import android.widget.EditText
import android.widget.TextView
import com.brirara.app.erp.model.Record

internal suspend fun CustomerRecordsActivity.insertRecordFromDialog(
    amount: Double,
    descEt: EditText,
    dateBtn: TextView,
    type: String,
): Long {
    // id and billNo are omitted, so Record's defaults apply; the description is trimmed.
    val record =
        Record(
            customerId = customerId,
            customerName = customerName,
            amount = amount,
            description = descEt.text.toString().trim(),
            dateTime = dateBtn.text.toString(),
            type = type
        )
    return dao.insertRecord(record)
}
