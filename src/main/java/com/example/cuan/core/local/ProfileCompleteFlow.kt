package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Digunakan untuk Mengetahui apakah user telah melalui proses pengisian profil atau belum.
class ProfileCompleteFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    /**
     * Emits once per upstream snapshot; the value stays false until IS_PROFILE_COMPLETE is stored
     * as true.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ProfileCompleteCollector(collector))
    }
}
