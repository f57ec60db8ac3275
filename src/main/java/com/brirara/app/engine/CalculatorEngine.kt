/*
 * Whitespace is stripped and × and ÷ become * and / before one Parser makes a single left-to-right
 * pass. Its methods call each other from lowest to highest precedence: sum, product, unary, power,
 * atom. All of them share pos and advance it as they consume characters. evaluate then requires
 * pos to be at the end, so trailing text is refused rather than ignored.
 */
package com.brirara.app.engine

import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Evaluates calculator expressions by recursive descent: numbers, + - * / (and × ÷), right-associative ^,
 * unary minus, parentheses and sin( cos( tan( sqrt( (radians). Spaces are ignored; malformed input
 * throws IllegalArgumentException.
 */
object CalculatorEngine {

    private val functions = mapOf<String, (Double) -> Double>("sin" to ::sin, "cos" to ::cos, "tan" to ::tan, "sqrt" to ::sqrt)

    fun evaluate(expression: String): Double {
        val p = Parser(expression.filterNot { it.isWhitespace() }.replace('×', '*').replace('÷', '/'))
        val value = p.sum()
        // For example, "2)" parses 2, stops at ')' with pos 1 of length 2, and throws "Unexpected
        // ')' at 1".
        require(p.pos == p.s.length) { "Unexpected '${p.s[p.pos]}' at ${p.pos}" }
        return value
    }

    private class Parser(val s: String) {
        var pos = 0

        /**
         * Consumes c only when it is the next character, and returns false at the end of input.
         * The Boolean lets each when branch test and advance in one step.
         */
        private fun eat(c: Char) = (pos < s.length && s[pos] == c).also { if (it) pos++ }

        /** sum := product (('+' | '-') product)* */
        fun sum(): Double {
            var v = product()
            while (true) v = when {
                eat('+') -> v + product()
                eat('-') -> v - product()
                else -> return v
            }
        }

        /** product := unary (('*' | '/') unary)* */
        private fun product(): Double {
            var v = unary()
            while (true) v = when {
                eat('*') -> v * unary()
                eat('/') -> v / unary()
                else -> return v
            }
        }

        /** unary := '-' unary | power; so -2^2 is -(2^2). */
        private fun unary(): Double = if (eat('-')) -unary() else power()

        /** power := atom ('^' unary)? */
        private fun power(): Double {
            val base = atom()
            // The exponent goes through unary, which can reach power again. So 2^3^2 is 2^(3^2) =
            // 512, and 2^-1 is 0.5.
            return if (eat('^')) base.pow(unary()) else base
        }

        /** atom := number | name '(' sum ')' | '(' sum ')' */
        private fun atom(): Double {
            // start marks where a name or number begins, so the substrings taken after the scans
            // below are exactly its text.
            val start = pos
            if (eat('(')) return sum().also { require(eat(')')) { "Missing ')'" } }
            while (pos < s.length && s[pos].isLetter()) pos++
            val name = s.substring(start, pos)
            if (name.isNotEmpty()) {
                val f = requireNotNull(functions[name]) { "Unknown function $name" }
                require(eat('(')) { "Missing '(' after $name" }
                return f(sum()).also { require(eat(')')) { "Missing ')'" } }
            }
            // Digits and dots are taken greedily. "1.2.3" is scanned whole and gives null, and so
            // does an empty run, such as at the end of input or before '*'; both are refused.
            while (pos < s.length && (s[pos].isDigit() || s[pos] == '.')) pos++
            return requireNotNull(s.substring(start, pos).toDoubleOrNull()) { "Expected a number at $start" }
        }
    }
}
