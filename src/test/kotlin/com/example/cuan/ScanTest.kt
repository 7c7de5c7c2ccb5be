package com.example.cuan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.cuan.core.local.DataStoreKeys
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class ScanTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @get:Rule
    val ai = OpenRouterStandInRule()

    // A receipt photo handed in from the camera is read by tesseract and its total stored as source scan.
    @Test
    fun cameraReceiptIsReadAndStored() {
        seedReturningUser { it[DataStoreKeys.OPENROUTER_API_KEY] = "sk-test" }
        val scenario = launchApp()
        rule.click("Scan")
        rule.click("Ambil Foto")
        rule.waitForIdle()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
            @Suppress("DEPRECATION")
            val uri = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            val png = javaClass.getResourceAsStream("/receipt.png")!!.use { it.readBytes() }
            // The uri's last segment names the file under cacheDir/images, so writing the PNG
            // there takes the place of the camera's photo.
            File(context.cacheDir, "images/" + uri.lastPathSegment).writeBytes(png)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        }
        // The waits are long because tesseract runs as a separate process on a background thread.
        rule.waitForText("Hasil Scan", 30_000)
        rule.waitForText("Rp 40.000", 30_000)
        rule.onNodeWithText("Simpan Semua").performScrollTo().performClick()
        rule.waitForText("Halo, Budi")
        val stored = storedTransactions().map { Triple(it.type, it.amount, it.source) }
        assertEquals(listOf(Triple("expense", 40_000L, "scan")), stored)
    }
}
