/*
 * Keeps the dialog's views and the record being edited, and on click hands all of them to the
 * activity's saveEditedRecord.
 */
package com.brirara.app.erp.ui

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import com.brirara.app.erp.model.Record
import kotlin.jvm.internal.Ref

// Positive-button handler of the edit record dialog.
internal class EditRecordSaveListener(
    private val amountEt: EditText,
    private val activity: CustomerRecordsActivity,
    private val record: Record,
    private val descEt: EditText,
    private val dateBtn: TextView,
    private val selectedType: Ref.ObjectRef<String>
) : DialogInterface.OnClickListener {

    /**
     * dialog and which are ignored; the views and the shared selectedType holder are forwarded
     * unread.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.saveEditedRecord(record, amountEt, descEt, dateBtn, selectedType)
    }
}
