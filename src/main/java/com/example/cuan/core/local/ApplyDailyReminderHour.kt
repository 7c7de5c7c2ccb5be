/*
 * Writes the daily reminder hour into the given mutable preferences exactly as passed.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyDailyReminderHour(
    preferences: MutablePreferences,
    hour: Int
) {
    preferences[DataStoreKeys.DAILY_REMINDER_HOUR] = hour
}
