/*
 * Turns a Preferences flow into a flow of monthly budget values, one Long per upstream snapshot.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MonthlyBudgetFlow(
    private val upstream: Flow<Preferences>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        // Suspends until upstream completes or the caller is cancelled.
        upstream.collect(MonthlyBudgetCollector(collector))
    }
}
