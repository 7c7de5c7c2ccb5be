// Stand-in for the Google Sheets API v4: a small working replacement keeping spreadsheets in memory
// (spreadsheet get, batchUpdate addSheet, values update and values append). It computes every answer
// from the request and the stored cells. No canned answers.
package com.example.cuan.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.net.InetSocketAddress

class SheetsStandIn(val token: String) : AutoCloseable {
    private class Sheet(val id: Int, val rows: MutableList<MutableList<String>> = mutableListOf())
    private class HttpError(val code: Int, message: String) : Exception(message)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val books = mutableMapOf<String, LinkedHashMap<String, Sheet>>()
    private var nextSheetId = 1

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    var requestCount = 0
        private set

    fun start(): SheetsStandIn = apply {
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        server.start()
    }

    override fun close() = server.stop(0)

    /** The stored rows of [sheet] (empty if there is no such sheet). */
    @Synchronized
    fun values(spreadsheetId: String, sheet: String): List<List<String>> =
        books[spreadsheetId]?.get(sheet)?.rows?.map { it.toList() } ?: emptyList()

    @Synchronized
    private fun handle(ex: HttpExchange) {
        requestCount++
        val (code, body) = try {
            if (ex.requestHeaders.getFirst("Authorization") != "Bearer $token") throw HttpError(401, "Invalid credentials")
            200 to route(ex.requestMethod, ex.requestURI.path, ex.requestBody.readBytes().decodeToString())
        } catch (e: HttpError) {
            e.code to obj("error" to obj("code" to JsonPrimitive(e.code), "message" to JsonPrimitive(e.message)))
        }
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun route(method: String, path: String, text: String): JsonElement {
        val rest = path.removePrefix("/v4/spreadsheets/").takeIf { it != path } ?: throw HttpError(404, "Not found: $path")
        val id = rest.substringBefore('/').substringBefore(':')
        // An unknown spreadsheet id is created on first use with one Sheet1, whereas the Sheets
        // API answers 404 for a spreadsheet that does not exist.
        val book = books.getOrPut(id) { linkedMapOf("Sheet1" to Sheet(0)) }
        val idJson = JsonPrimitive(id)
        return when {
            "/values/" in rest -> {
                val range = rest.substringAfter("/values/")
                val append = method == "POST" && range.endsWith(":append")
                if (!append && method != "PUT") throw HttpError(405, "Method not allowed")
                val target = range.removeSuffix(":append")
                val sheetName = target.substringBeforeLast('!').trim('\'')
                val sheet = book[sheetName] ?: throw HttpError(404, "Unable to parse range: $target")
                // The query string, including valueInputOption, is never read and cells are stored
                // as literal text. So a missing option is not rejected, and USER_ENTERED values
                // are not parsed as Sheets would parse them.
                val rows = body(text)["values"]?.jsonArray.orEmpty()
                    .map { row -> row.jsonArray.map { (it as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content.orEmpty() } }
                val start = Regex("""^([A-Za-z]*)(\d*)""").find(target.substringAfterLast('!', "").substringBefore(':'))!!
                val col = start.groupValues[1].uppercase().fold(0) { n, c -> n * 26 + (c - 'A' + 1) }.let { maxOf(it - 1, 0) }
                val row = if (append) sheet.rows.indexOfLast { r -> r.any { it.isNotBlank() } } + 1
                else maxOf((start.groupValues[2].toIntOrNull() ?: 1) - 1, 0)
                rows.forEachIndexed { i, values ->
                    while (sheet.rows.size <= row + i) sheet.rows.add(mutableListOf())
                    val cells = sheet.rows[row + i]
                    while (cells.size < col + values.size) cells.add("")
                    values.forEachIndexed { j, v -> cells[col + j] = v }
                }
                val width = rows.maxOfOrNull { it.size } ?: 0
                // The response omits updatedColumns and updatedCells, which the Sheets API
                // includes.
                val updated = obj(
                    "spreadsheetId" to idJson,
                    "updatedRange" to JsonPrimitive("$sheetName!${a1(col, row)}:${a1(col + maxOf(width, 1) - 1, row + maxOf(rows.size, 1) - 1)}"),
                    "updatedRows" to JsonPrimitive(rows.size),
                )
                if (append) obj("spreadsheetId" to idJson, "updates" to updated) else updated
            }
            rest.endsWith(":batchUpdate") && method == "POST" -> {
                val replies = body(text)["requests"]?.jsonArray.orEmpty().map { request ->
                    val title = request.jsonObject["addSheet"]?.jsonObject?.get("properties")?.jsonObject?.get("title")?.jsonPrimitive?.content
                        ?: throw HttpError(400, "Only addSheet requests are supported")
                    if (title in book) throw HttpError(400, "Sheet \"$title\" already exists")
                    val sheet = Sheet(nextSheetId++).also { book[title] = it }
                    obj("addSheet" to obj("properties" to obj("title" to JsonPrimitive(title), "sheetId" to JsonPrimitive(sheet.id))))
                }
                obj("spreadsheetId" to idJson, "replies" to JsonArray(replies))
            }
            // Only sheet titles and ids come back, without the spreadsheet properties or URL that
            // the Sheets API returns.
            method == "GET" && '/' !in rest && ':' !in rest -> obj("spreadsheetId" to idJson, "sheets" to JsonArray(book.map { (title, sheet) ->
                obj("properties" to obj("title" to JsonPrimitive(title), "sheetId" to JsonPrimitive(sheet.id)))
            }))
            else -> throw HttpError(404, "Not found: $path")
        }
    }

    private fun body(text: String): JsonObject =
        runCatching { Json.parseToJsonElement(text).jsonObject }.getOrElse { throw HttpError(400, "Invalid JSON payload") }

    private fun obj(vararg pairs: Pair<String, JsonElement>) = JsonObject(mapOf(*pairs))

    private fun a1(col: Int, row: Int): String {
        var name = ""
        var n = col + 1
        while (n > 0) { name = ('A' + (n - 1) % 26) + name; n = (n - 1) / 26 }
        return "$name${row + 1}"
    }
}
