package com.example.cuan.data.model

import kotlinx.serialization.Serializable

/** One transaction the AI read from a text; type is "expense" or "income". */
@Serializable
data class ParsedTransaction(
    val amount: Long,
    val type: String,
    val category: String,
    val note: String = "",
)
