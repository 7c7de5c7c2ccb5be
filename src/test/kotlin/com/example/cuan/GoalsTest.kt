/*
 * Creates a savings goal through its bottom sheet, checks the progress shown, deposits into the
 * goal, and checks that a goal without a name is refused.
 */
package com.example.cuan

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class GoalsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Expands the sheet through the drag handle's semantics action, with no swipe gesture.
     */
    private fun expandSheet() =
        rule.onNodeWithContentDescription("Drag handle").performSemanticsAction(SemanticsActions.Expand)

    /**
     * Starts from a returning user on the empty Goals tab. The open lambda picks which control
     * opens the sheet; by default it is the empty state's "Buat Target" button.
     */
    private fun openAddSheet(open: () -> Unit = { rule.click("Buat Target") }) {
        seedReturningUser()
        launchApp()
        rule.click("Tujuan")
        rule.waitForText("Belum ada target tabungan")
        open()
        rule.waitForText("Target Baru")
        expandSheet()
    }

    // Empty state, a new goal at 20%, then a deposit brings it to 25%.
    @Test
    fun addsGoalAndDeposits() {
        openAddSheet()
        rule.onNodeWithText("Nama target").performTextInput("Laptop")
        rule.onNodeWithText("Target (Rp)").performTextInput("10000000")
        rule.onNodeWithText("Sudah terkumpul (Rp)").performTextInput("2000000")
        rule.click("Simpan Target")
        rule.waitForText("20%")
        // 2,000,000 of 10,000,000 is 20%.
        rule.waitForText("Rp 2.000.000 / Rp 10.000.000")

        rule.click("Laptop")
        rule.waitForText("Jumlah setoran (Rp)")
        expandSheet()
        rule.onNodeWithText("Jumlah setoran (Rp)").performTextInput("500000")
        rule.click("Setor")
        // The 500,000 deposit raises the saved amount to 2,500,000, which is 25% of the target.
        rule.waitForText("Rp 2.500.000 / Rp 10.000.000")
        rule.waitForText("25%")
    }

    // A goal without a name is refused and the sheet, opened by the add button, stays open.
    @Test
    fun emptyNameIsRefused() {
        openAddSheet { rule.onNodeWithContentDescription("Tambah Target").performClick() }
        rule.onNodeWithText("Target (Rp)").performTextInput("10000000")
        rule.click("Simpan Target")
        rule.waitForText("Nama target harus diisi")
        rule.onNodeWithText("Target Baru").assertExists()
    }
}
