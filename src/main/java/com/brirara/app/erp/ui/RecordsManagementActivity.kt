package com.brirara.app.erp.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brirara.app.erp.data.ErpDao
import com.brirara.app.erp.data.ErpDatabase
import com.brirara.app.erp.model.Record
import kotlinx.coroutines.launch

/**
 * Every record with the total credit and debit; a record is added or edited with its customer picked,
 * or deleted.
 */
class RecordsManagementActivity : AppCompatActivity() {
    lateinit var dao: ErpDao
    private val totals by lazy { TextView(this) }
    private val list by lazy { vertical() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dao = ErpDatabase.get(this).erpDao()
        setContentView(screen(totals, button("Add record") { showRecordDialog(null) }, list))
        lifecycleScope.launch { loadRecords() }
    }

    /** Shows every record, with its customer, and the total credit and debit. */
    suspend fun loadRecords() {
        val records = loadAllRecords()
        totals.text = "Credit: ${loadTotalCredit()}  Debit: ${loadTotalDebit()}"
        list.removeAllViews()
        for (r in records) {
            val line = "${r.customerName}  ${r.dateTime}  ${r.description}  ${r.type}  ${r.amount}"
            list.addView(recordRow(line, { showRecordDialog(r) }) { lifecycleScope.launch { deleteRecordAndReload(r) } })
        }
    }

    /**
     * The add dialog, or with [record] the edit dialog filled in with it; both pick the customer. With no
     * customer, or an amount that is empty or not a number, the record is refused with a message.
     */
    private fun showRecordDialog(record: Record?) = lifecycleScope.launch {
        val customers = if (record == null) customersForAddDialog() else customersForEditDialog()
        if (customers.isEmpty()) return@launch toast("Add a customer first")
        var cust = customers.find { it.id == record?.customerId } ?: customers[0]
        val form = RecordForm(this@RecordsManagementActivity, record)
        form.view.addView(choices(customers.map { it.name }, customers.indexOf(cust)) { cust = customers[it] }, 0)
        AlertDialog.Builder(this@RecordsManagementActivity)
            .setTitle(if (record == null) "Add record" else "Edit record")
            .setView(form.view)
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Save") { _, _ ->
                val amount = form.amountEt.text.toString().toDoubleOrNull() ?: return@setPositiveButton toast(AMOUNT_REFUSED)
                lifecycleScope.launch {
                    if (record != null) updateEditedRecord(record, cust, amount, form.descEt, form.dateBtn, form.type.element)
                    else dao.insertRecord(
                        Record(
                            customerId = cust.id,
                            customerName = cust.name,
                            amount = amount,
                            description = form.descEt.text.toString().trim(),
                            dateTime = form.dateBtn.text.toString(),
                            type = form.type.element
                        )
                    )
                    loadRecords()
                }
            }
            .show()
    }
}
