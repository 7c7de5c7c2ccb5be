/*
 * Serializable wrapper whose list of SheetRequest items is encoded under the key requests.
 */
package com.example.cuan.core.network

import kotlinx.serialization.Serializable

@Serializable
data class BatchUpdateRequest(
    val requests: List<SheetRequest>
)
