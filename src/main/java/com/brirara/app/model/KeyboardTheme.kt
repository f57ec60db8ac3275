/*
 * Int values for key, pressed key, text, keyboard background and accent start/end, plus an
 * isGradient flag that is off by default.
 */
package com.brirara.app.model

data class KeyboardTheme(
    val name: String,
    val keyBg: Int,
    val keyBgPressed: Int,
    val keyText: Int,
    val keyboardBg: Int,
    val accentStart: Int,
    val accentEnd: Int,
    val isGradient: Boolean = false
)
