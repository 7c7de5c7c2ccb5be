/*
 * Turns a Preferences flow into a flow of income range strings, one per upstream snapshot.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncomeRangeFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call starts a new upstream collection with its own adapter.
        upstream.collect(IncomeRangeCollector(collector))
    }
}
