package com.brirara.app.erp.model

data class Record(
    val id: Long = 0, val customerId: Long, val customerName: String, val amount: Double,
    val description: String, val dateTime: String, val type: String, val billNo: String = "",
    val createdAt: Long = 0
)
