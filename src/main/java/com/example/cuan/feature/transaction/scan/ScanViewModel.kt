/*
 * Keeps the scan screen's state as one ScanUiState flow, which the screen's recognition callbacks
 * update, and exposes whether the openRouterApiKey flow holds a non-blank value. Each event copies
 * the state: starting clears the error, a failure stores a message, and success puts the text in
 * OcrTextHolder and raises navigateToResult. The screen clears that flag with onNavigated after it
 * navigates.
 */
package com.example.cuan.feature.transaction.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDataStore
import com.example.cuan.core.utils.OcrTextHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

data class ScanUiState(
    val isProcessing: Boolean = false,
    val errorMessage: String? = null,
    val navigateToResult: Boolean = false,
)

/** Receives the text that ScanScreen's recognition read and hands it on to ScanResult. */
@HiltViewModel
class ScanViewModel @Inject constructor(appDataStore: AppDataStore) : ViewModel() {
    private val _uiState = MutableStateFlow(ScanUiState())
    val uiState: StateFlow<ScanUiState> = _uiState.asStateFlow()

    /**
     * Collected eagerly from the start, with true as the first value, so no missing-key warning
     * flashes before the store answers.
     */
    val hasApiKey: StateFlow<Boolean> = appDataStore.openRouterApiKey.map { it.isNotBlank() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    fun onProcessingStarted() = _uiState.update { it.copy(isProcessing = true, errorMessage = null) }

    fun onRecognitionFailed(message: String) = _uiState.update { it.copy(isProcessing = false, errorMessage = message) }

    fun onTextRecognized(text: String) {
        // Blank text, an empty result included, counts as a failure, so OcrTextHolder is only
        // given readable text.
        if (text.isBlank()) return onRecognitionFailed("Teks tidak terbaca dari gambar")
        OcrTextHolder.set(text)
        _uiState.update { it.copy(isProcessing = false, errorMessage = null, navigateToResult = true) }
    }

    fun onNavigated() = _uiState.update { it.copy(navigateToResult = false) }
}
