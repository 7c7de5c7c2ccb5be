/*
 * Writes the onboarding-finished flag into the given mutable preferences, replacing any earlier
 * value.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyOnboardingDone(
    preferences: MutablePreferences,
    done: Boolean
) {
    preferences[DataStoreKeys.IS_ONBOARDING_DONE] = done
}
