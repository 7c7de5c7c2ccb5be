package com.example.cuan.feature.transaction.freetext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDataStore
import com.example.cuan.core.sync.SyncManager
import com.example.cuan.data.model.ParsedTransaction
import com.example.cuan.data.repository.AIRepository
import com.example.cuan.data.repository.SOURCE_FREE_TEXT
import com.example.cuan.data.repository.TransactionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class FreeTextUiState(
    val text: String = "",
    val results: List<ParsedTransaction> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isSaved: Boolean = false,
)

@HiltViewModel
class FreeTextViewModel @Inject constructor(
    private val appDataStore: AppDataStore,
    private val transactionRepository: TransactionRepository,
    private val aiRepository: AIRepository,
    private val syncManager: SyncManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(FreeTextUiState())
    val uiState: StateFlow<FreeTextUiState> = _uiState.asStateFlow()

    fun updateText(text: String) = _uiState.update { it.copy(text = text) }

    /** Sends the text to the AI and shows the transactions it found, or the error. */
    fun process() {
        if (_uiState.value.isLoading) return
        _uiState.update { it.copy(isLoading = true, errorMessage = null, results = emptyList()) }
        viewModelScope.launch {
            val result = aiRepository.extractTransactions(appDataStore.openRouterApiKey.first(), _uiState.value.text)
            _uiState.update { state ->
                result.fold(
                    { state.copy(isLoading = false, results = it, errorMessage = if (it.isEmpty()) "Tidak ada transaksi ditemukan" else null) },
                    { state.copy(isLoading = false, errorMessage = it.message ?: "Gagal memproses teks") },
                )
            }
        }
    }

    fun saveAll() {
        val state = _uiState.value
        if (state.isLoading || state.results.isEmpty()) return
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            val stored = runCatching { transactionRepository.addParsed(state.results, SOURCE_FREE_TEXT) }
            if (stored.isSuccess) runCatching { syncManager.sync() }
            _uiState.update { it.copy(isLoading = false, isSaved = stored.isSuccess, errorMessage = stored.exceptionOrNull()?.message) }
        }
    }
}
