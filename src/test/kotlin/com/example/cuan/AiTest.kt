/*
 * Runs the free-text and AI chat flows end to end with the ai rule in place, once with a seeded
 * API key and once without one.
 */
package com.example.cuan

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.cuan.core.local.DataStoreKeys
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class AiTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val ai = OpenRouterStandInRule()

    private fun tap(text: String) {
        rule.waitForText(text)
        rule.onNodeWithText(text).performScrollTo().performClick()
    }

    /**
     * Opens the free-text screen from its link, types into the field found by its placeholder
     * text, and sends the sentence for processing.
     */
    private fun freeText(sentence: String) {
        tap("Teks Bebas")
        rule.waitForText("Ceritakan transaksi Anda")
        rule.onNodeWithText("Ceritakan transaksi Anda").performTextInput(sentence)
        tap("Proses dengan AI")
    }

    /**
     * Opens chat through the "Tanya AI" icon and sends through the "Kirim" icon, both found by
     * content description, not by text.
     */
    private fun ask(question: String) {
        rule.onNodeWithContentDescription("Tanya AI").performClick()
        rule.waitForText("Tulis pertanyaan")
        rule.onNodeWithText("Tulis pertanyaan").performTextInput(question)
        rule.onNodeWithContentDescription("Kirim").performClick()
    }

    // Free text becomes an expense and an income stored as free_text; chat shows the AI's reply.
    @Test
    fun freeTextIsStoredAndChatIsAnswered() {
        seedReturningUser { it[DataStoreKeys.OPENROUTER_API_KEY] = "sk-test" }
        launchApp()
        freeText("beli kopi 25000 dan terima gaji 5000000")
        rule.waitForText("Rp 5.000.000")
        tap("Simpan Semua")
        rule.waitForText("Halo, Budi")
        val stored = storedTransactions().map { Triple(it.type, it.amount, it.source) }.toSet()
        // Compared as sets, so the two rows may be stored in either order. One sentence must yield
        // both a 25,000 expense and a 5,000,000 income.
        assertEquals(setOf(Triple("expense", 25_000L, "free_text"), Triple("income", 5_000_000L, "free_text")), stored)
        ask("Berapa sisa budget saya?")
        rule.waitForText("Anda bertanya")
    }

    // Without an API key free text and chat show the error and nothing is stored.
    @Test
    fun missingKeyShowsErrorOnBothScreens() {
        seedReturningUser()
        launchApp()
        freeText("beli kopi 25000")
        rule.waitForText("API key belum diisi di Profil")
        // Without a key, nothing may reach storage.
        assertEquals(0, storedTransactions().size)
        rule.onNodeWithContentDescription("Kembali").performClick()
        ask("Halo?")
        // Chat shows the same key message with a "Gagal: " prefix.
        rule.waitForText("Gagal: API key belum diisi di Profil")
    }
}
