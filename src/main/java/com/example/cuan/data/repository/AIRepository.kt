/*
 * Sends prompts to an OpenRouter chat-completions service and turns the replies into either parsed
 * transactions or a chat answer. Both public methods go through ask, which builds a
 * system-plus-user message pair for a fixed model and wraps any failure in a Result.
 * extractTransactions then strips Markdown code fences from the reply and decodes the JSON array.
 */
package com.example.cuan.data.repository

import com.example.cuan.core.network.ChatMessage
import com.example.cuan.core.network.ChatRequest
import com.example.cuan.core.network.OpenRouterApiService
import com.example.cuan.data.model.ParsedTransaction
import jakarta.inject.Inject
import kotlinx.serialization.json.Json

interface AIRepository {
    /** Turns a sentence or a receipt's text into transactions. */
    suspend fun extractTransactions(apiKey: String, text: String): Result<List<ParsedTransaction>>

    /** Answers a question, with the user's figures as [context]. */
    suspend fun chat(apiKey: String, question: String, context: String): Result<String>
}

class AIRepositoryImpl @Inject constructor(
    private val openRouterApiService: OpenRouterApiService
) : AIRepository {

    /**
     * Extra fields the model adds to an item are ignored rather than failing the decode; a missing
     * note falls back to "".
     */
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun extractTransactions(apiKey: String, text: String) = ask(apiKey, EXTRACT_PROMPT, text).mapCatching { content ->
        val body = content.trim().removePrefix("```json").removePrefix("```").removeSuffix("```").trim()
        json.decodeFromString<List<ParsedTransaction>>(body)
    }

    override suspend fun chat(apiKey: String, question: String, context: String) =
        ask(apiKey, "$CHAT_PROMPT\n$context", question)

    private suspend fun ask(apiKey: String, system: String, user: String): Result<String> {
        // A blank key fails at once, without any network call.
        if (apiKey.isBlank()) return Result.failure(IllegalStateException("API key belum diisi di Profil"))
        return runCatching {
            val request = ChatRequest(MODEL, listOf(ChatMessage("system", system), ChatMessage("user", user)))
            // first() throws on an empty choices list; runCatching turns that, and any network
            // error, into a failure Result.
            openRouterApiService.chatCompletions("Bearer $apiKey", request).choices.first().message.content
        }
    }

    companion object {
        const val MODEL = "google/gemini-2.0-flash-001"
        const val EXTRACT_PROMPT = "Extract every financial transaction from the user's text. Answer with only a JSON " +
            "array, each item {\"amount\": number in rupiah, \"type\": \"expense\" or \"income\", \"category\": " +
            "one of Makanan, Transportasi, Belanja, Tagihan, Hiburan, Kesehatan, Gaji, Bonus, Lainnya, \"note\": short text}."
        const val CHAT_PROMPT = "You are a personal finance assistant. Answer in Indonesian, briefly, using the user's figures:"
    }
}
