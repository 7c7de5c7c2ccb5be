/*
 * Writes the daily reminder on/off flag into the given mutable preferences, replacing any earlier
 * value.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyDailyReminderEnabled(
    preferences: MutablePreferences,
    enabled: Boolean
) {
    preferences[DataStoreKeys.DAILY_REMINDER_ENABLED] = enabled
}
