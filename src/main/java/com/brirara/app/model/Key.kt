/*
 * Immutable description of one keyboard key, by default a NORMAL key of width 1.
 */
package com.brirara.app.model

data class Key(
    val label: String,
    val code: Int,
    val type: KeyType = KeyType.NORMAL,
    val width: Float = 1f,
    val icon: String? = null
)
