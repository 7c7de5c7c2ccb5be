/*
 * Checks where a cold start lands: without seeded preferences the onboarding screen with its
 * Lewati button appears, and with onboarding marked done the dashboard greets the seeded name.
 */
package com.example.cuan

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun newUserLandsOnOnboarding() {
        launchApp()
        rule.waitForText("Lewati")
    }

    @Test
    fun returningUserLandsOnDashboard() {
        seedReturningUser("Sari")
        launchApp()
        rule.waitForText("Halo, Sari")
    }
}
