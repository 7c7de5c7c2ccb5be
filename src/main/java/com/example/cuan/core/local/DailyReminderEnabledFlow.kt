/*
 * Maps each preferences snapshot to the daily-reminder switch, giving a Boolean stream.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DailyReminderEnabledFlow(
    private val source: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits on every upstream snapshot without deduplication; an absent key reads as false.
        source.collect { preferences ->
            collector.emit(preferences[DataStoreKeys.DAILY_REMINDER_ENABLED] ?: false)
        }
    }
}
