/*
 * Writes the user name string into the given mutable preferences, replacing any earlier name.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyUserName(
    preferences: MutablePreferences,
    name: String
) {
    preferences[DataStoreKeys.USER_NAME] = name
}
