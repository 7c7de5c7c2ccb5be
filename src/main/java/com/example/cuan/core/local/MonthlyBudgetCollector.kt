/*
 * Forwards the monthly budget read from each Preferences snapshot to a downstream Long collector.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MonthlyBudgetCollector(
    private val downstream: FlowCollector<Long>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        // A missing key emits 0L, the same value as a saved zero budget.
        downstream.emit(value[DataStoreKeys.USER_MONTHLY_BUDGET] ?: 0L)
    }
}
