/*
 * Maps each preferences snapshot to the last-sync timestamp as a Long stream.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastSyncAtFlow(
    private val source: Flow<Preferences>,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // A missing key yields 0L, so collectors can't tell a never-stored value from a stored
        // zero.
        source.collect { preferences ->
            collector.emit(preferences[DataStoreKeys.LAST_SYNC_AT] ?: 0L)
        }
    }
}
