package com.brirara.app.erp.ui

import androidx.appcompat.app.AppCompatActivity
import com.brirara.app.erp.data.ErpDao

class RecordsManagementActivity : AppCompatActivity() {
    lateinit var dao: ErpDao
    suspend fun loadRecords() {}
}
