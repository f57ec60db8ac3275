package com.brirara.app.erp.model

data class Customer(val id: Long = 0, val name: String)
