/*
 * Edits every profile field through the Profile screen's lazy list. It then checks the validation,
 * the focus flag of the suggestion popup, the link opener, persistence after reopening, and the
 * effect on the dashboard's profile card.
 */
package com.example.cuan

import android.content.Intent
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ProfileTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * An editable node carrying the label text; adding hasText(value) narrows the match to a field
     * that shows that value.
     */
    private fun field(label: String) = hasSetTextAction() and hasText(label)

    /**
     * The list is lazy, so it is scrolled to the field first; a node not yet composed could not be
     * found by onNode.
     */
    private fun type(label: String, value: String) {
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(field(label))
        rule.onNode(field(label)).performTextReplacement(value)
    }

    private fun save() {
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Simpan Profil"))
        rule.onNodeWithText("Simpan Profil").performClick()
    }

    /**
     * Waits up to 10 s until the name field holds the expected name, so later steps see the loaded
     * profile instead of an empty form.
     */
    private fun openProfile(name: String) {
        rule.waitForText("Halo, $name")
        rule.onNodeWithText("Profil").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(10_000) { rule.onAllNodes(field("Nama lengkap") and hasText(name)).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * performScrollToNode fails when no node matches, so this doubles as an assertion that the
     * field shows the value.
     */
    private fun shows(label: String, value: String) {
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(field(label) and hasText(value))
    }

    // A bad Sheets URL is refused, a typed one opens; a full profile is saved, reloads, and clears Dashboard's card.
    @Test
    fun savesFullProfileAfterRefusingBadUrl() {
        seedReturningUser()
        val app = launchApp()
        openProfile("Budi")
        // A link outside docs.google.com/spreadsheets must be refused on save.
        type("Google Sheets URL", "https://example.com/abc")
        save()
        rule.waitForText("URL Google Sheets tidak valid")
        type("Nama lengkap", "Sari")
        rule.onNode(field("Pekerjaan")).performClick()
        rule.waitForIdle()
        // The suggestions open in a window that leaves focus, and so the keyboard, with the field.
        assertTrue((WindowManagerGlobal.getInstance().windowViews.last().layoutParams as WindowManager.LayoutParams).flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE != 0)
        type("Pekerjaan", "Guru")
        type("Target budget bulanan (Rp)", "3000000")
        type("Google Sheets URL", "https://docs.google.com/spreadsheets/d/abc123XYZ/edit")
        // The clickable node inside the URL field opens the link. The started intent must be
        // ACTION_VIEW carrying exactly the typed URL.
        rule.onNode(hasClickAction() and hasAnyAncestor(field("Google Sheets URL"))).performClick()
        app.onActivity { val view = shadowOf(it).nextStartedActivity; assertEquals(Intent.ACTION_VIEW to "https://docs.google.com/spreadsheets/d/abc123XYZ/edit", view.action to view.dataString) }
        type("Gemini API key", "key-123")
        type("Google Access Token", "token-456")
        save()
        // Saving is given up to 15 s to confirm.
        rule.waitForText("Profil berhasil disimpan", 15_000)
        rule.onNodeWithContentDescription("Kembali").performClick()
        openProfile("Sari")
        shows("Pekerjaan", "Guru")
        // The budget is shown again with dots, as 3.000.000.
        shows("Target budget bulanan (Rp)", "3.000.000")
        shows("Google Sheets URL", "https://docs.google.com/spreadsheets/d/abc123XYZ/edit")
        rule.onNodeWithContentDescription("Kembali").performClick()
        rule.waitForText("Halo, Sari")
        // Once the profile is full, the dashboard no longer shows its "Lengkapi Profil Anda" card.
        rule.onNodeWithText("Lengkapi Profil Anda").assertDoesNotExist()
    }
}
