package com.brirara.app.erp.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A customer of the ERP; its records point at [id].
 */
@Entity(tableName = "customers")
data class Customer(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String
)
