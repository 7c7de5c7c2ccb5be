/*
 * Serializable choice entry whose single ChatChoiceMessage is decoded from the message field.
 */
package com.example.cuan.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ChatChoice(
    val message: ChatChoiceMessage
)
