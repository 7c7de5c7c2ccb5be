/*
 * Maps each preferences snapshot to the stored daily-reminder hour as an Int stream.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DailyReminderHourFlow(
    private val source: Flow<Preferences>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits once per upstream snapshot, so changes to other keys re-emit the same hour.
        source.collect { preferences ->
            // Falls back to 20:00 when no hour has been stored
            collector.emit(preferences[DataStoreKeys.DAILY_REMINDER_HOUR] ?: 20)
        }
    }
}
