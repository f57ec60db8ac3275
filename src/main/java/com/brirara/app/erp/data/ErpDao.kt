package com.brirara.app.erp.data

import com.brirara.app.erp.model.Customer
import com.brirara.app.erp.model.Record

interface ErpDao {
    suspend fun insertRecord(record: Record): Long
    suspend fun updateRecord(record: Record)
    suspend fun deleteRecord(record: Record)
    suspend fun getRecordsByCustomer(customerId: Long): List<Record>
    suspend fun getAllRecords(): List<Record>
    suspend fun getAllCustomers(): List<Customer>
    suspend fun getCustomerCredit(customerId: Long): Double
    suspend fun getCustomerDebit(customerId: Long): Double
    suspend fun getTotalCredit(): Double
    suspend fun getTotalDebit(): Double
}
