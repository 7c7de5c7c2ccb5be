/*
 * Writes the monthly budget into the given mutable preferences as a Long, replacing earlier
 * values.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.MutablePreferences

internal fun applyUserMonthlyBudget(
    preferences: MutablePreferences,
    budget: Long
) {
    preferences[DataStoreKeys.USER_MONTHLY_BUDGET] = budget
}
