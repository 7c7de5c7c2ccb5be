package com.example.cuan.core.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Meneruskan nama pengguna dari preferensi; string kosong bila belum disimpan. */
internal class UserNameFlowCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    /**
     * Runs once per preferences emission, so an unchanged name is emitted again.
     */
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[DataStoreKeys.USER_NAME] ?: "")
    }
}
