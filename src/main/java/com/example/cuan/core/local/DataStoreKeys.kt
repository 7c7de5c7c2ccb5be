package com.example.cuan.core.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object DataStoreKeys {
    val USER_NAME = stringPreferencesKey("user_name")
    val IS_ONBOARDING_DONE = booleanPreferencesKey("is_onboarding_done")
    val USER_OCCUPATION = stringPreferencesKey("user_occupation")
    val USER_INCOME_RANGE = stringPreferencesKey("user_income_range")
    val USER_MONTHLY_BUDGET = longPreferencesKey("user_monthly_budget")
    val IS_PROFILE_COMPLETE = booleanPreferencesKey("is_profile_complete")
    val IS_SHEETS_CONNECTED = booleanPreferencesKey("is_sheets_connected")
    val DAILY_REMINDER_ENABLED = booleanPreferencesKey("daily_reminder_enabled")
    val DAILY_REMINDER_HOUR = intPreferencesKey("daily_reminder_hour")
    val GOOGLE_ACCESS_TOKEN = stringPreferencesKey("google_access_token")
    val LAST_SYNC_AT = longPreferencesKey("last_sync_at")
    val OPENROUTER_API_KEY = stringPreferencesKey("openrouter_api_key")
    val SHEETS_URL = stringPreferencesKey("sheets_url")
}
