/*
 * Turns a Preferences flow into a flow of occupation strings, one per upstream snapshot.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Pekerjaan user.
class OccupationFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Exceptions from upstream are not caught here, so they reach the caller.
        upstream.collect(OccupationCollector(collector))
    }
}
