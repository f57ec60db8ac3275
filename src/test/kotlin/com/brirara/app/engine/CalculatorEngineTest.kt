/*
 * Checks CalculatorEngine.evaluate against operator precedence, grouping, unary minus, decimals
 * and functions. It also checks that malformed input raises IllegalArgumentException.
 */
package com.brirara.app.engine

import com.brirara.app.engine.CalculatorEngine.evaluate
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class CalculatorEngineTest {

    @Test
    fun evaluatesByTheUsualRules() {
        assertEquals(14.0, evaluate("2 + 3 * 4"), 0.0)
        assertEquals(20.0, evaluate("(2 + 3) * 4"), 0.0)
        assertEquals(3.0, evaluate("10 - 4 - 3"), 0.0)
        // ÷ and × group left to right: 7 ÷ 2 = 3.5, then 3.5 × 4 = 14.
        assertEquals(14.0, evaluate("7 ÷ 2 × 4"), 0.0)
        assertEquals(2.5, evaluate("10/4"), 0.0)
        // ^ groups to the right: 3^2 = 9 is done first, then 2^9 = 512. Left grouping would give
        // 64.
        assertEquals(512.0, evaluate("2^3^2"), 0.0)
        assertEquals(18.5, evaluate("2 * 3^2 + .5"), 0.0)
        // Unary minus binds looser than ^, so this is -(2^2) = -4, not 4.
        assertEquals(-4.0, evaluate("-2^2"), 0.0)
        assertEquals(0.25, evaluate("2^-2"), 0.0)
        assertEquals(5.0, evaluate("3 - -(1.5 + 0.5)"), 0.0)
        assertEquals(5.0, evaluate("sqrt(16) + sin(0) + cos(0) - tan(0)"), 1e-12)
        assertEquals(1.0, evaluate("sin(3.14159265358979/2)"), 1e-12)
    }

    @Test
    fun malformedInputThrows() {
        // Any other exception type escapes the catch and fails the test, as does no exception at
        // all.
        for (bad in listOf("", "2 +", "(1 + 2", "1 + 2)", "2 * * 3", "1..2", "sqrt 4", "log(2)", "2 # 3")) {
            try {
                evaluate(bad)
                fail("no exception for '$bad'")
            } catch (_: IllegalArgumentException) {
            }
        }
    }
}
