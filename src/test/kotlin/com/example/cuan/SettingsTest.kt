/*
 * Checks the daily reminder through the Settings screen. The switch must request
 * POST_NOTIFICATIONS, picking 21:00 must leave exactly one alarm at that hour, firing that alarm
 * must post the notification, and switching off must clear the alarms. Alarms are read from
 * Robolectric's shadow AlarmManager and notifications from its shadow NotificationManager.
 */
package com.example.cuan

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * This is a getter, so each read asks the shadow for the current list instead of keeping an
     * old one.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Each poll idles Compose first, so work started by a click can run before the list is
     * checked; the wait gives up after 10 seconds.
     */
    private fun waitForAlarms(done: (List<ShadowAlarmManager.ScheduledAlarm>) -> Boolean) =
        rule.waitUntil(10_000) { rule.waitForIdle(); done(alarms) }

    private fun hourOf(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.HOUR_OF_DAY)

    // Reminder on asks to notify; at 21:00 it sets one alarm that posts the notification; off cancels it; Profile opens.
    @Test
    fun reminderSchedulesNotifiesCancelsAndProfileOpens() {
        seedReturningUser()
        val app = launchApp()
        rule.click("Pengaturan")
        rule.waitForText("Pengingat harian")
        rule.onNodeWithTag("reminder_switch").performClick()
        app.onActivity { assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(it).lastRequestedPermission.requestedPermissions) }
        rule.click("Ubah jam")
        rule.waitForText("21:00")
        rule.onNodeWithText("21:00").performScrollTo().performClick()
        waitForAlarms { it.size == 1 && hourOf(it[0].triggerAtTime) == 21 }
        rule.waitForText("Jam pengingat: 21:00")

        // Sending the PendingIntent only queues the broadcast; idling the main looper runs it
        // before notifications are read.
        alarms[0].operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // single() also fails if firing the alarm posted no notification or more than one.
        assertEquals("Catat transaksi hari ini", posted.single().extras.getString(Notification.EXTRA_TITLE))

        rule.onNodeWithTag("reminder_switch").performClick()
        waitForAlarms { it.isEmpty() }

        rule.click("Profil & Pengaturan Akun")
        rule.waitForText("Nama lengkap")
    }
}
