/*
 * Turns a Preferences flow into a Boolean flow of the onboarding-done flag, one value per
 * snapshot.
 */
package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingDoneFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing is filtered here, so equal consecutive flags are each emitted.
        upstream.collect(OnboardingDoneCollector(collector))
    }
}
