/*
 * Turns each preferences snapshot from the source into the user's name; each collection
 * re-collects the source.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Memetakan aliran preferensi menjadi aliran nama pengguna. */
internal class UserNameFlow(
    private val source: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collection wraps its own downstream in a new collector, sharing no state.
        source.collect(UserNameFlowCollector(collector))
    }
}
