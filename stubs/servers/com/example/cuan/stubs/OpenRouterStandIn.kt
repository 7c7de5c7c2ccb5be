// Stand-in for OpenRouter's chat completions API (an LLM) at /api/v1/chat/completions.
// It computes every answer from the request: the extraction prompt gets the transactions found in the
// user's text (amounts and keywords), a chat gets a reply built from the question and the figures in the
// system message. No canned answers.
package com.example.cuan.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

class OpenRouterStandIn : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val ids = AtomicInteger()
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/v1/"

    fun start(): OpenRouterStandIn = apply {
        server.createContext("/api/v1/chat/completions") { ex -> try { handle(ex) } finally { ex.close() } }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        if (ex.requestMethod != "POST") return reply(ex, 405, error(405, "Method not allowed"))
        val key = ex.requestHeaders.getFirst("Authorization").orEmpty()
        // Any non-blank bearer key is accepted here, whereas OpenRouter answers 401 to keys it
        // does not recognise.
        if (!key.startsWith("Bearer ") || key.removePrefix("Bearer ").isBlank()) return reply(ex, 401, error(401, "No auth credentials found"))
        // Only messages is read; model, temperature and stream are ignored, so every model gets
        // the same answer and no streamed reply is ever sent.
        val messages = runCatching {
            Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()).jsonObject["messages"]!!.jsonArray.map { it.jsonObject }
        }.getOrNull() ?: return reply(ex, 400, error(400, "Invalid request body"))
        fun text(role: String) = messages.filter { it["role"]?.jsonPrimitive?.contentOrNull == role }
            .mapNotNull { it["content"]?.jsonPrimitive?.contentOrNull }
        val system = text("system").joinToString("\n")
        val user = text("user").lastOrNull().orEmpty()
        val content = if ("Extract every financial transaction" in system) "```json\n${extract(user)}\n```" else chat(system, user)
        val message = JsonObject(mapOf("role" to JsonPrimitive("assistant"), "content" to JsonPrimitive(content)))
        // The body holds just an id and one choice's message, without the model, created, usage
        // and finish_reason fields that OpenRouter responses carry.
        reply(ex, 200, JsonObject(mapOf(
            "id" to JsonPrimitive("gen-standin-${ids.incrementAndGet()}"),
            "choices" to JsonArray(listOf(JsonObject(mapOf("message" to message)))),
        )))
    }

    private fun extract(text: String): JsonArray {
        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        val total = lines.filter { TOTAL.containsMatchIn(it) }.flatMap { amounts(it) }.maxOrNull()
        if (lines.size > 2 && total != null) return JsonArray(listOf(item(total, "expense", category(text, "expense"), "Struk belanja")))
        return JsonArray(text.split(CLAUSE).map { it.trim() }.mapNotNull { clause ->
            val amount = amounts(clause).maxOrNull() ?: return@mapNotNull null
            val type = if (INCOME.containsMatchIn(clause)) "income" else "expense"
            item(amount, type, category(clause, type), clause)
        })
    }

    private fun chat(system: String, question: String): String {
        val name = Regex("""Nama\s*:\s*(.+)""", RegexOption.IGNORE_CASE).find(system)?.groupValues?.get(1)?.trim()
        val budget = Regex("""Budget bulanan\s*:\s*(?:Rp\.?\s*)?(\d[\d.,]*)""", RegexOption.IGNORE_CASE)
            .find(system)?.let { amounts(it.groupValues[1]).firstOrNull() } ?: 0L
        val spent = system.lines().map { it.trim() }.filter { it.startsWith("-") && "expense" in it.lowercase() }
            .sumOf { amounts(it).lastOrNull() ?: 0L }
        val left = budget - spent
        val rest = if (left >= 0) "sisa Rp ${rupiah(left)}" else "melebihi budget Rp ${rupiah(-left)}"
        return "Halo${if (name.isNullOrEmpty()) "" else " $name"}! Anda bertanya: \"${question.trim()}\". " +
            "Budget bulanan Anda Rp ${rupiah(budget)} dan pengeluaran bulan ini Rp ${rupiah(spent)}, $rest."
    }

    private fun item(amount: Long, type: String, category: String, note: String) = JsonObject(mapOf(
        "amount" to JsonPrimitive(amount), "type" to JsonPrimitive(type), "category" to JsonPrimitive(category), "note" to JsonPrimitive(note),
    ))

    private fun category(text: String, type: String): String =
        CATEGORIES.firstOrNull { (name, words) -> (name in INCOME_CATEGORIES) == (type == "income") && words.containsMatchIn(text) }?.first
            ?: "Lainnya"

    private fun reply(ex: HttpExchange, code: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun error(code: Int, message: String) =
        JsonObject(mapOf("error" to JsonObject(mapOf("code" to JsonPrimitive(code), "message" to JsonPrimitive(message)))))

    companion object {
        private val CLAUSE = Regex("""\s+dan\s+|(?<!\d),|,(?!\d)|;|\n""", RegexOption.IGNORE_CASE)
        private val NUMBER = Regex("""(\d+(?:[.,]\d+)*)\s*(rb|ribu|k|jt|juta)?\b""", RegexOption.IGNORE_CASE)
        private val TOTAL = Regex("""\btotal\b""", RegexOption.IGNORE_CASE)
        private val INCOME = Regex("terima|gaji|dapat|masuk|bonus|income|salary", RegexOption.IGNORE_CASE)
        private val INCOME_CATEGORIES = setOf("Gaji", "Bonus")
        private val CATEGORIES = listOf(
            "Gaji" to "gaji|salary", "Bonus" to "bonus",
            "Makanan" to "kopi|makan|minum|nasi|resto", "Transportasi" to "bensin|ojek|grab|gojek|parkir|tol\\b",
            "Tagihan" to "listrik|air\\b|pulsa|internet|tagihan", "Belanja" to "belanja|beli baju|mall|alfamart|indomaret",
        ).map { (name, words) -> name to Regex("\\b(?:$words)", RegexOption.IGNORE_CASE) }

        /** "25000", "25.000", "25rb", "1,5 juta", "55,000.00". */
        private fun amounts(text: String): List<Long> = NUMBER.findAll(text).mapNotNull { m ->
            val scale = when (m.groupValues[2].lowercase()) { "" -> 1L; "jt", "juta" -> 1_000_000L; else -> 1000L }
            val parts = m.groupValues[1].split('.', ',')
            val fraction = if (parts.size > 1 && parts.last().length != 3) parts.last() else ""
            val whole = (if (fraction.isEmpty()) parts else parts.dropLast(1)).joinToString("").toLongOrNull()
            whole?.let { it * scale + if (fraction.isEmpty()) 0L else ("0.$fraction".toDouble() * scale).toLong() }
        }.toList()

        private fun rupiah(n: Long) = "%,d".format(java.util.Locale.ROOT, n).replace(',', '.')
    }
}
