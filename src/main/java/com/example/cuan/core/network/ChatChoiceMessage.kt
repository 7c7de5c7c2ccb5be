/*
 * Serializable message text; decoding fails without content, since it has no default.
 */
package com.example.cuan.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ChatChoiceMessage(
    val content: String
)
