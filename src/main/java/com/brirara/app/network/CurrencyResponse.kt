package com.brirara.app.network

data class CurrencyResponse(val result: String)
