/*
 * Named font setup for key labels, rounded by default with zero letter spacing.
 */
package com.brirara.app.model

data class KeyStyle(
    val name: String,
    val fontFamily: String,
    val isRounded: Boolean = true,
    val letterSpacing: Float = 0f
)
