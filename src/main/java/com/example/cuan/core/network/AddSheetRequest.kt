/*
 * Wraps SheetProperties as the only field of a serializable request body.
 */
package com.example.cuan.core.network

import kotlinx.serialization.Serializable

@Serializable
data class AddSheetRequest(
    val properties: SheetProperties
)
