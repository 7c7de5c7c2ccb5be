/*
 * Forwards the profile-complete flag from each Preferences snapshot to a downstream Boolean
 * collector, emitting false when unset.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ProfileCompleteCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        downstream.emit(value[DataStoreKeys.IS_PROFILE_COMPLETE] ?: false)
    }
}
