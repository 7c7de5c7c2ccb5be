/*
 * Walks a new user through the onboarding carousel and the name step, then checks that the
 * dashboard is the only screen left on the back stack.
 */
package com.example.cuan

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class OnboardingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    // Carousel to the name step; "A" is refused; "Budi" opens one Dashboard that Back leaves.
    @Test
    fun newUserNamesHimselfAndLandsOnOneDashboard() {
        val scenario = launchApp()
        rule.click("Lanjut")
        rule.waitForText("Scan Struk dengan AI")
        rule.click("Lanjut")
        rule.click("Mulai")
        rule.waitForText("Siapa nama Anda?")
        // Matched as an editable node carrying the text "Nama", not by text alone.
        val field = rule.onNode(hasSetTextAction() and hasText("Nama"))
        field.performTextInput("A")
        rule.onNodeWithText("Simpan dan Mulai").assertIsNotEnabled()
        // Submitting one character from the keyboard still shows the length error, although the
        // save button is disabled, and the step stays open.
        field.performImeAction()
        rule.waitForText("Nama minimal 2 karakter")
        rule.onNodeWithText("Siapa nama Anda?").assertExists()
        field.performTextReplacement("Budi")
        rule.click("Simpan dan Mulai")
        rule.waitForText("Halo, Budi")
        rule.waitForIdle()
        // One back press must finish the activity, which shows that onboarding is not kept beneath
        // the dashboard.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
