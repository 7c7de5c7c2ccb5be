/*
 * Maps each preferences snapshot to the stored Google access token as a String stream.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GoogleAccessTokenFlow(
    private val source: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // An absent key yields an empty string rather than null, emitted again on every upstream
        // snapshot.
        source.collect { preferences ->
            collector.emit(preferences[DataStoreKeys.GOOGLE_ACCESS_TOKEN].orEmpty())
        }
    }
}
