package com.brirara.app.erp.ui

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirara.app.erp.data.ErpDao
import com.brirara.app.erp.model.Record
import kotlin.jvm.internal.Ref

class CustomerRecordsActivity : AppCompatActivity() {
    var customerId: Long = 0
    var customerName: String = ""
    lateinit var dao: ErpDao
    suspend fun loadRecords() {}
    suspend fun saveRecordInBackground(amount: Double?, descEt: EditText, dateBtn: TextView, type: String) {}
    fun saveEditedRecord(record: Record, amountEt: EditText, descEt: EditText, dateBtn: TextView, selectedType: Ref.ObjectRef<String>) {}
}
