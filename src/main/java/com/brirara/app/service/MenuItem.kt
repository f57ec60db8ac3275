/*
 * Holds one menu entry's icon, label and action, each as a string.
 */
package com.brirara.app.service

data class MenuItem(
    val icon: String,
    val label: String,
    val action: String
)
