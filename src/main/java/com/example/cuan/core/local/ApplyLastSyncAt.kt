/*
 * Writes the last sync timestamp into the given mutable preferences, overwriting the previous one.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyLastSyncAt(
    preferences: MutablePreferences,
    timestamp: Long
) {
    preferences[DataStoreKeys.LAST_SYNC_AT] = timestamp
}
