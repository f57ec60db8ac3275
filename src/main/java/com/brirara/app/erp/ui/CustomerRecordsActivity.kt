package com.brirara.app.erp.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brirara.app.erp.data.ErpDao
import com.brirara.app.erp.data.ErpDatabase
import com.brirara.app.erp.model.Record
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

/**
 * A customer's records with its credit, debit and balance; a record is added, edited and deleted here.
 */
class CustomerRecordsActivity : AppCompatActivity() {
    var customerId: Long = 0
    var customerName: String = ""
    lateinit var dao: ErpDao
    private val totals by lazy { TextView(this) }
    private val list by lazy { vertical() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerId = intent.getLongExtra(EXTRA_CUSTOMER_ID, 0)
        customerName = intent.getStringExtra(EXTRA_CUSTOMER_NAME).orEmpty()
        dao = ErpDatabase.get(this).erpDao()
        val title = TextView(this).apply { text = customerName }
        setContentView(screen(title, totals, button("Add record") { showRecordDialog(null) }, list))
        lifecycleScope.launch { loadRecords() }
    }

    /** Shows the records, and the credit, the debit and the balance (credit less debit). */
    suspend fun loadRecords() {
        val records = getRecordsForCustomer()
        val credit = loadCustomerCredit()
        val debit = loadCustomerDebit()
        totals.text = "Credit: $credit  Debit: $debit  Balance: ${credit - debit}"
        list.removeAllViews()
        for (r in records) {
            val line = "${r.dateTime}  ${r.description}  ${r.type}  ${r.amount}"
            list.addView(recordRow(line, { showRecordDialog(r) }) { lifecycleScope.launch { deleteRecordAndReload(r) } })
        }
    }

    /** The add dialog, or with [record] the edit dialog filled in with it. */
    private fun showRecordDialog(record: Record?) {
        val form = RecordForm(this, record)
        val dialog = AlertDialog.Builder(this).setView(form.view).setNegativeButton("Cancel", null)
        if (record == null) {
            dialog.setTitle("Add record").setPositiveButton("Save") { _, _ ->
                val amount = form.amountEt.text.toString().toDoubleOrNull()
                lifecycleScope.launch { saveRecordAndReload(amount, form.descEt, form.dateBtn, form.type.element) }
            }
        } else {
            dialog.setTitle("Edit record")
                .setPositiveButton("Save", EditRecordSaveListener(form.amountEt, this, record, form.descEt, form.dateBtn, form.type))
        }
        dialog.show()
    }

    /** Inserts the record; a missing amount (empty or not a number) is refused with a message. */
    suspend fun saveRecordInBackground(amount: Double?, descEt: EditText, dateBtn: TextView, type: String) {
        if (amount == null) withContext(Dispatchers.Main) { toast(AMOUNT_REFUSED) }
        else insertRecordFromDialog(amount, descEt, dateBtn, type)
    }

    /** An amount that is empty or not a number is refused with a message. */
    fun saveEditedRecord(
        record: Record,
        amountEt: EditText,
        descEt: EditText,
        dateBtn: TextView,
        selectedType: Ref.ObjectRef<String>
    ) {
        val amount = amountEt.text.toString().toDoubleOrNull() ?: return toast(AMOUNT_REFUSED)
        lifecycleScope.launch { updateRecordAndReload(record, amount, descEt, dateBtn, selectedType) }
    }

    companion object {
        const val EXTRA_CUSTOMER_ID = "customer_id"
        const val EXTRA_CUSTOMER_NAME = "customer_name"
    }
}
