/*
 * Drives the add-transaction flow through the UI for a seeded returning user, then checks both the
 * stored rows and the order of the history list.
 */
package com.example.cuan

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AddTransactionTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Waits for the text first, then scrolls the node into view, since it may sit below the
     * visible part of a scrolling screen.
     */
    private fun ComposeTestRule.tap(text: String) {
        waitForText(text)
        onNodeWithText(text).performScrollTo().performClick()
    }

    /**
     * Reads the node's top edge in root coordinates; a smaller value means higher on screen.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    // An empty amount is refused; a manual expense is queued unsynced and listed above an older one.
    @Test
    fun addsExpenseAndHistoryListsItFirst() {
        seedReturningUser()
        // 86_400_000 ms is 24 hours, so the seeded expense is a day older than the one added
        // below.
        seedTransactions(transaction(10_000, "expense", "Transportasi", System.currentTimeMillis() - 86_400_000))
        launchApp()
        rule.tap("Tambah")
        rule.tap("Simpan Transaksi")
        rule.waitForText("Jumlah harus diisi")
        // The refused save must leave only the seeded row in storage.
        assertEquals(1, storedTransactions().size)

        rule.onNodeWithText("Jumlah").performTextInput("25000")
        rule.tap("Makanan")
        rule.onNodeWithText("Tambahkan catatan...").performScrollTo().performTextInput("Makan siang")
        rule.tap("Simpan Transaksi")
        rule.waitForText("Halo, Budi")
        val added = storedTransactions().single { it.category == "Makanan" }
        assertEquals(25_000L, added.amount)
        assertEquals("expense", added.type)
        assertEquals("manual", added.source)
        assertEquals("Makan siang", added.note)
        assertFalse(added.isSynced)

        rule.tap("Riwayat")
        rule.waitForText("- Rp 25.000")
        rule.waitForText("- Rp 10.000")
        // The new 25,000 expense must sit above the day-old 10,000 one, so the history lists the
        // newest first.
        assertTrue(top("- Rp 25.000") < top("- Rp 10.000"))
    }
}
