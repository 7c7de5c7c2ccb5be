package com.example.cuan

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.cuan.stubs.OpenRouterStandIn
import com.example.cuan.stubs.SheetsStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Starts the app in its host (README: the start command) with the stand-in servers up, and prints
 * what the screen shows. -Dcuan.user=NAME starts it as a returning user of that name.
 */
@RunWith(AndroidJUnit4::class)
class LaunchApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        OpenRouterStandIn().start().use { ai ->
            SheetsStandIn(token = "local").start().use { sheets ->
                System.setProperty("cuan.openrouter.url", ai.baseUrl)
                System.setProperty("cuan.sheets.url", sheets.baseUrl)
                System.getProperty("cuan.user")?.let { seedReturningUser(it) }
                launchApp()
                rule.waitForText(if (System.getProperty("cuan.user") == null) "Lewati" else "Halo")
                println(rule.onRoot(useUnmergedTree = true).printToString())
            }
        }
    }
}
