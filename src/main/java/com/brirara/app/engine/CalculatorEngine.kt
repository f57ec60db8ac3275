package com.brirara.app.engine

object CalculatorEngine {
    fun evaluate(expression: String): Double = TODO()
}
