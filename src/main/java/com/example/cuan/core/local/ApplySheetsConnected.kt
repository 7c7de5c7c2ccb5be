/*
 * Writes the Sheets-connected flag into the given mutable preferences, replacing any value already
 * stored.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun applySheetsConnected(
    preferences: MutablePreferences,
    connected: Boolean
) {
    preferences[DataStoreKeys.IS_SHEETS_CONNECTED] = connected
}
