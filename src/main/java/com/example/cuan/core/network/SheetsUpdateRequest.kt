/*
 * Same shape as SheetsAppendRequest: a range plus rows of strings, with majorDimension defaulting
 * to ROWS.
 */
package com.example.cuan.core.network

import kotlinx.serialization.Serializable

@Serializable
data class SheetsUpdateRequest(
    val range: String,
    val majorDimension: String = "ROWS",
    val values: List<List<String>>,
)
