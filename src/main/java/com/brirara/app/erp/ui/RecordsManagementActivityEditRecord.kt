package com.brirara.app.erp.ui

import android.widget.EditText
import android.widget.TextView
import com.brirara.app.erp.model.Customer
import com.brirara.app.erp.model.Record

/**
 * The description is trimmed, but the date is stored exactly as the button shows it, unparsed.
 * Customer id and name both come from cust.
 */
internal suspend fun RecordsManagementActivity.updateEditedRecord(
    record: Record,
    cust: Customer,
    amount: Double,
    descEt: EditText,
    dateBtn: TextView,
    type: String
) {
    // Keeps the record's id and bill number; the last constructor parameter takes its default
    dao.updateRecord(
        Record(
            record.id,
            cust.id,
            cust.name,
            amount,
            descEt.text.toString().trim(),
            dateBtn.text.toString(),
            type,
            record.billNo
        )
    )
}
