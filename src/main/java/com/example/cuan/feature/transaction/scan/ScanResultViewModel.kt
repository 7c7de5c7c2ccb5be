package com.example.cuan.feature.transaction.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDataStore
import com.example.cuan.core.sync.SyncManager
import com.example.cuan.data.model.ParsedTransaction
import com.example.cuan.data.repository.AIRepository
import com.example.cuan.data.repository.SOURCE_SCAN
import com.example.cuan.data.repository.TransactionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class ScanResultUiState(
    val isLoading: Boolean = false,
    val transactions: List<ParsedTransaction> = emptyList(),
    val errorMessage: String? = null,
    val isSaving: Boolean = false,
    val isSaved: Boolean = false,
)

/** Turns the receipt's text into transactions through the AI and stores them (source scan). */
@HiltViewModel
class ScanResultViewModel @Inject constructor(
    private val appDataStore: AppDataStore,
    private val aiRepository: AIRepository,
    private val transactionRepository: TransactionRepository,
    private val syncManager: SyncManager,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ScanResultUiState())
    val uiState: StateFlow<ScanResultUiState> = _uiState.asStateFlow()

    fun extract(text: String) {
        if (text.isBlank()) return _uiState.update { it.copy(errorMessage = "Teks struk kosong") }
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            val key = appDataStore.openRouterApiKey.first()
            aiRepository.extractTransactions(key, text)
                .onSuccess { list ->
                    _uiState.update {
                        it.copy(isLoading = false, transactions = list,
                            errorMessage = if (list.isEmpty()) "Tidak ada transaksi ditemukan" else null)
                    }
                }
                .onFailure { e -> _uiState.update { it.copy(isLoading = false, errorMessage = e.message ?: "Gagal memproses struk") } }
        }
    }

    fun saveAll() {
        val list = _uiState.value.transactions
        if (list.isEmpty() || _uiState.value.isSaving) return
        _uiState.update { it.copy(isSaving = true, errorMessage = null) }
        viewModelScope.launch {
            try {
                transactionRepository.addParsed(list, SOURCE_SCAN)
            } catch (e: Exception) {
                return@launch _uiState.update { it.copy(isSaving = false, errorMessage = "Gagal menyimpan: ${e.message}") }
            }
            runCatching { syncManager.sync() }
            _uiState.update { it.copy(isSaving = false, isSaved = true) }
        }
    }
}
