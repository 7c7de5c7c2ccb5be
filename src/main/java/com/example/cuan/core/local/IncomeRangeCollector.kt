/*
 * Forwards the income range read from each Preferences snapshot to a downstream String collector.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IncomeRangeCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        // A missing key emits an empty string instead of null.
        downstream.emit(value[DataStoreKeys.USER_INCOME_RANGE] ?: "")
    }
}
