/*
 * Writes the profile-complete flag into the given mutable preferences, replacing any value already
 * stored.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyProfileComplete(
    preferences: MutablePreferences,
    complete: Boolean
) {
    preferences[DataStoreKeys.IS_PROFILE_COMPLETE] = complete
}
