/*
 * Forwards the onboarding-done flag read from each Preferences snapshot to a downstream Boolean
 * collector.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class OnboardingDoneCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        // A flag that was never written emits false, the same as a stored false.
        downstream.emit(value[DataStoreKeys.IS_ONBOARDING_DONE] ?: false)
    }
}
