/*
 * Serializable request body of cell strings; with the default majorDimension of ROWS, each inner
 * list is one row.
 */
package com.example.cuan.core.network

import kotlinx.serialization.Serializable

@Serializable
data class SheetsAppendRequest(
    val range: String,
    val majorDimension: String = "ROWS",
    val values: List<List<String>>,
)
