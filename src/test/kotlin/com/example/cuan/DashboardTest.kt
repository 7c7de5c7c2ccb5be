/*
 * Checks what the dashboard shows for a seeded returning user: the month's income, expense,
 * balance and budget use, and the opening and dismissing of the profile card.
 */
package com.example.cuan

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.cuan.core.local.DataStoreKeys
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Calendar

@RunWith(AndroidJUnit4::class)
class DashboardTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    // This month's figures and budget use, last month left out; the profile card opens Profile.
    @Test
    fun showsThisMonthsFiguresAndOpensProfileFromCard() {
        // Going one month back and then setting day 15 at noon puts this row well inside last
        // month, whatever today's date is.
        val lastMonth = Calendar.getInstance().apply {
            add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 15); set(Calendar.HOUR_OF_DAY, 12)
        }.timeInMillis
        seedReturningUser { it[DataStoreKeys.USER_MONTHLY_BUDGET] = 1_000_000L }
        seedTransactions(
            transaction(5_000_000, "income", "Gaji"),
            transaction(250_000, "expense", "Makanan"),
            transaction(999_000, "expense", "Belanja", at = lastMonth),
        )
        launchApp()
        rule.waitForText("Rp 5.000.000")
        rule.onNodeWithText("Rp 250.000").assertExists()
        rule.onNodeWithText("Rp 4.750.000").assertExists()
        // 250,000 of a 1,000,000 budget gives 25%. The balance checked above is 5,000,000 −
        // 250,000 = 4,750,000.
        rule.onNodeWithText("Terpakai 25% dari Rp 1.000.000").assertExists()
        // A substring search finds the last-month amount inside any label, so its absence shows
        // the row is left out of every figure.
        rule.onNodeWithText("999.000", substring = true).assertDoesNotExist()
        rule.click("Lengkapi Profil Anda")
        rule.waitForText("Profil & Pengaturan")
    }

    // Dismissing the profile card hides it; the bell is only an icon.
    @Test
    fun dismissHidesProfileCard() {
        seedReturningUser()
        launchApp()
        rule.waitForText("Lengkapi Profil Anda")
        rule.onNodeWithContentDescription("Dismiss").performClick()
        rule.onNodeWithText("Lengkapi Profil Anda").assertDoesNotExist()
        rule.onNodeWithText("Halo, Budi").assertExists()
        // The notification bell must carry no click action at all.
        rule.onNodeWithContentDescription("Notifications").assert(!hasClickAction())
    }
}
