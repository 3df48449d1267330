/*
 * Describes one menu option: a nullable label, an integer icon, and hex text and tint colours that
 * default to white.
 */
package com.jalvetor.tmvaas.data

data class VcMenuOptionDetails(
    val optionName: String?,
    val optionIcon: Int,
    val optionTextColor: String = "#FFFFFF",
    val optionIconTint: String = "#FFFFFF"
)
