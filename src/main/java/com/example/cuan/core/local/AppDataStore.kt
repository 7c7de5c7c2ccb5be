package com.example.cuan.core.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import jakarta.inject.Inject
import jakarta.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The app's settings and profile, kept in one Preferences DataStore. */
@Singleton
class AppDataStore @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    private val data: Flow<Preferences> = dataStore.data

    val userName: Flow<String> = UserNameFlow(data)
    val isOnboardingDone: Flow<Boolean> = OnboardingDoneFlow(data)
    val userOccupation: Flow<String> = OccupationFlow(data)
    val userIncomeRange: Flow<String> = IncomeRangeFlow(data)
    val userMonthlyBudget: Flow<Long> = MonthlyBudgetFlow(data)
    val isProfileComplete: Flow<Boolean> = ProfileCompleteFlow(data)
    val dailyReminderEnabled: Flow<Boolean> = DailyReminderEnabledFlow(data)
    val dailyReminderHour: Flow<Int> = DailyReminderHourFlow(data)
    val googleAccessToken: Flow<String> = GoogleAccessTokenFlow(data)
    val lastSyncAt: Flow<Long> = LastSyncAtFlow(data)
    val openRouterApiKey: Flow<String> = OpenRouterApiKeyFlow(data)
    val sheetsUrl: Flow<String> = data.map { it[DataStoreKeys.SHEETS_URL].orEmpty() }

    suspend fun setUserName(name: String) = dataStore.edit { applyUserName(it, name) }
    suspend fun setOnboardingDone(done: Boolean) = dataStore.edit { applyOnboardingDone(it, done) }
    suspend fun setUserOccupation(occupation: String) = dataStore.edit { applyUserOccupation(it, occupation) }
    suspend fun setUserIncomeRange(range: String) = dataStore.edit { it[DataStoreKeys.USER_INCOME_RANGE] = range }
    suspend fun setUserMonthlyBudget(budget: Long) = dataStore.edit { applyUserMonthlyBudget(it, budget) }
    suspend fun setProfileComplete(complete: Boolean) = dataStore.edit { applyProfileComplete(it, complete) }
    suspend fun setSheetsConnected(connected: Boolean) = dataStore.edit { applySheetsConnected(it, connected) }
    suspend fun setDailyReminderEnabled(enabled: Boolean) = dataStore.edit { applyDailyReminderEnabled(it, enabled) }
    suspend fun setDailyReminderHour(hour: Int) = dataStore.edit { applyDailyReminderHour(it, hour) }
    suspend fun setGoogleAccessToken(token: String) = dataStore.edit { it[DataStoreKeys.GOOGLE_ACCESS_TOKEN] = token }
    suspend fun setLastSyncAt(timestamp: Long) = dataStore.edit { applyLastSyncAt(it, timestamp) }
    suspend fun setOpenRouterApiKey(key: String) = dataStore.edit { it[DataStoreKeys.OPENROUTER_API_KEY] = key }
    suspend fun setSheetsUrl(url: String) = dataStore.edit { it[DataStoreKeys.SHEETS_URL] = url }
}
