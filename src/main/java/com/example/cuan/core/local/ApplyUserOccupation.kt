/*
 * Writes the user occupation string into the given mutable preferences, replacing any earlier
 * value.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyUserOccupation(
    preferences: MutablePreferences,
    occupation: String
) {
    preferences[DataStoreKeys.USER_OCCUPATION] = occupation
}
