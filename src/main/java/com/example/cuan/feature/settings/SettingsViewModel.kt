/*
 * Keeps the reminder settings and the unsynced count in one state flow, and applies reminder
 * changes to both AppDataStore and DailyReminderScheduler. The store is the source of truth: the
 * setters write to it, and the init collector pushes the new values back into uiState.
 */
package com.example.cuan.feature.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDataStore
import com.example.cuan.core.reminder.DailyReminderScheduler
import com.example.cuan.data.repository.TransactionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The default hour of 20 and the other defaults show only until the combined flows first emit.
 */
data class SettingsUiState(
    val reminderEnabled: Boolean = false,
    val reminderHour: Int = 20,
    val unsyncedCount: Int = 0,
)

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val appDataStore: AppDataStore,
    private val transactionRepository: TransactionRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState

    init {
        viewModelScope.launch {
            // combine emits once all three flows have a value and again whenever any one changes;
            // each emission replaces the whole state.
            combine(
                appDataStore.dailyReminderEnabled,
                appDataStore.dailyReminderHour,
                transactionRepository.observeUnsyncedCount()
            ) { enabled, hour, unsynced -> SettingsUiState(enabled, hour, unsynced) }.collect { _uiState.value = it }
        }
    }

    /** Stores the switch, then schedules the reminder at the stored hour or cancels it. */
    fun setReminderEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // The flag is written before the hour is read, and scheduling uses the stored hour
            // rather than the screen's copy.
            appDataStore.setDailyReminderEnabled(enabled)
            if (enabled) DailyReminderScheduler.schedule(context, appDataStore.dailyReminderHour.first())
            else DailyReminderScheduler.cancel(context)
        }
    }

    /** Stores the hour and reschedules when the reminder is on. */
    fun setReminderHour(hour: Int) {
        viewModelScope.launch {
            // When the reminder is off, the hour is only stored; setReminderEnabled uses it when
            // the reminder is switched on.
            appDataStore.setDailyReminderHour(hour)
            if (appDataStore.dailyReminderEnabled.first()) DailyReminderScheduler.schedule(context, hour)
        }
    }
}
