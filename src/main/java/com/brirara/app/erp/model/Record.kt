package com.brirara.app.erp.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A credit or debit record of a customer; [type] is "credit" or "debit", [dateTime] the date as shown.
 */
@Entity(tableName = "records")
data class Record(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val customerId: Long,
    val customerName: String,
    val amount: Double,
    val description: String,
    val dateTime: String,
    val type: String,
    val billNo: String = "",
    val createdAt: Long = System.currentTimeMillis()
)
