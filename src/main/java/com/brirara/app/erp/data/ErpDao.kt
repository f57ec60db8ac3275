package com.brirara.app.erp.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.brirara.app.erp.model.Customer
import com.brirara.app.erp.model.Record

/**
 * Customers and their records. Credit and debit are the sums of amount over the records of that type,
 * 0 where there are none; the type is bound as a parameter whose default names it.
 */
@Dao
interface ErpDao {
    @Insert
    suspend fun insertCustomer(customer: Customer): Long

    @Query("SELECT * FROM customers ORDER BY id")
    suspend fun getAllCustomers(): List<Customer>

    @Insert
    suspend fun insertRecord(record: Record): Long

    @Update
    suspend fun updateRecord(record: Record)

    @Delete
    suspend fun deleteRecord(record: Record)

    @Query("SELECT * FROM records WHERE customerId = :customerId ORDER BY id")
    suspend fun getRecordsByCustomer(customerId: Long): List<Record>

    @Query("SELECT * FROM records ORDER BY id")
    suspend fun getAllRecords(): List<Record>

    @Query("SELECT COALESCE(SUM(amount), 0) FROM records WHERE customerId = :customerId AND type = :type")
    suspend fun getCustomerCredit(customerId: Long, type: String = "credit"): Double

    @Query("SELECT COALESCE(SUM(amount), 0) FROM records WHERE customerId = :customerId AND type = :type")
    suspend fun getCustomerDebit(customerId: Long, type: String = "debit"): Double

    @Query("SELECT COALESCE(SUM(amount), 0) FROM records WHERE type = :type")
    suspend fun getTotalCredit(type: String = "credit"): Double

    @Query("SELECT COALESCE(SUM(amount), 0) FROM records WHERE type = :type")
    suspend fun getTotalDebit(type: String = "debit"): Double
}
