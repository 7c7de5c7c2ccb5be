/*
 * Calls the app's rules directly, without the UI: spreadsheet ID extraction, the currency field's
 * formatting and cursor mapping, the monthly summary, and the decoding of AI replies through
 * AIRepositoryImpl with a fake service.
 */
package com.example.cuan

import androidx.compose.ui.text.AnnotatedString
import com.example.cuan.core.network.ChatChoice
import com.example.cuan.core.network.ChatChoiceMessage
import com.example.cuan.core.network.ChatRequest
import com.example.cuan.core.network.ChatResponse
import com.example.cuan.core.network.OpenRouterApiService
import com.example.cuan.core.utils.IndonesianCurrencyVisualTransformation
import com.example.cuan.data.model.ParsedTransaction
import com.example.cuan.data.model.extractSpreadsheetId
import com.example.cuan.data.repository.AIRepositoryImpl
import com.example.cuan.feature.dashboard.monthlySummary
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** The rules the jobs rest on, without the UI. */
class RulesTest {
    /**
     * Answers every request with the same content and counts the requests, so a test can check
     * whether the repository called the service at all.
     */
    private class FakeAi(private val content: String) : OpenRouterApiService {
        var calls = 0
        override suspend fun chatCompletions(authorization: String, request: ChatRequest): ChatResponse {
            calls++
            return ChatResponse(listOf(ChatChoice(ChatChoiceMessage(content))))
        }
    }

    @Test
    fun spreadsheetIdIsFoundOnlyInASheetsLink() {
        // The ID is the segment after /spreadsheets/d/, here with a dash and an underscore in it.
        // A Docs document link yields null.
        assertEquals("1AbC-d_9", extractSpreadsheetId("https://docs.google.com/spreadsheets/d/1AbC-d_9/edit#gid=0"))
        assertNull(extractSpreadsheetId("https://docs.google.com/document/d/1AbC/edit"))
    }

    @Test
    fun currencyFieldShowsDotsAndKeepsTheCursorOnItsDigit() {
        val shown = IndonesianCurrencyVisualTransformation().filter(AnnotatedString("1250000"))
        assertEquals("1.250.000", shown.text.text)
        // Original offset 4 sits after "1250". In "1.250.000" that point is after "1.250", which
        // is offset 5, because one dot comes before it.
        assertEquals(5, shown.offsetMapping.originalToTransformed(4))
        // The reverse direction: transformed offset 6, after "1.250.", maps back to 4, because the
        // dot holds no digit.
        assertEquals(4, shown.offsetMapping.transformedToOriginal(6))
    }

    @Test
    fun monthlySummaryCountsOnlyThisMonth() {
        // Day 15 of this month, with lastMonth one month earlier, keeps both times away from a
        // month boundary.
        val now = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 15) }.timeInMillis
        val lastMonth = Calendar.getInstance().apply { timeInMillis = now; add(Calendar.MONTH, -1) }.timeInMillis
        val summary = monthlySummary(
            listOf(transaction(500, "income", "Gaji", now), transaction(200, "expense", "Makanan", now), transaction(900, "expense", "Makanan", lastMonth)),
            now,
        )
        // Income is 500 and expense is 200, so the balance is 500 − 200 = 300. The 900 from last
        // month counts nowhere.
        assertEquals(listOf(500L, 200L, 300L), listOf(summary.income, summary.expense, summary.balance))
    }

    @Test
    fun aiRepliesAreDecodedOrRefused() = runBlocking {
        // A reply wrapped in a json code fence still decodes to one transaction.
        val fenced = AIRepositoryImpl(FakeAi("```json\n[{\"amount\":25000,\"type\":\"expense\",\"category\":\"Makanan\"}]\n```"))
        assertEquals(listOf(ParsedTransaction(25000, "expense", "Makanan")), fenced.extractTransactions("key", "kopi 25000").getOrThrow())
        // A reply that is not JSON comes back as a failed Result, not as a thrown exception.
        assertTrue(AIRepositoryImpl(FakeAi("Maaf, saya tidak mengerti")).extractTransactions("key", "x").isFailure)
        val noKey = FakeAi("[]")
        assertTrue(AIRepositoryImpl(noKey).chat("", "halo", "").isFailure)
        // With an empty key, chat fails before sending anything, so the fake records zero calls.
        assertEquals(0, noKey.calls)
    }
}
