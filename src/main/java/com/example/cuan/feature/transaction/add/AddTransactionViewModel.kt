package com.example.cuan.feature.transaction.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDataStore
import com.example.cuan.core.local.entity.OfflineTransactionEntity
import com.example.cuan.core.sync.SyncManager
import com.example.cuan.data.repository.AIRepository
import com.example.cuan.data.repository.SOURCE_MANUAL
import com.example.cuan.data.repository.TYPE_EXPENSE
import com.example.cuan.data.repository.TYPE_INCOME
import com.example.cuan.data.repository.TransactionRepository
import com.example.cuan.data.repository.startOfDay
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

val EXPENSE_CATEGORIES = listOf("Makanan", "Transportasi", "Belanja", "Tagihan", "Hiburan", "Kesehatan", "Lainnya")
val INCOME_CATEGORIES = listOf("Gaji", "Bonus", "Investasi", "Lainnya")

/** [amount] holds digits only; [moment] is the transaction's date and time in epoch ms. */
data class AddTransactionUiState(
    val amount: String = "",
    val type: String = TYPE_EXPENSE,
    val category: String = "",
    val moment: Long = System.currentTimeMillis(),
    val note: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isSaved: Boolean = false,
)

@HiltViewModel
class AddTransactionViewModel @Inject constructor(
    private val appDataStore: AppDataStore,
    private val transactionRepository: TransactionRepository,
    private val aiRepository: AIRepository,
    private val syncManager: SyncManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AddTransactionUiState())
    val uiState: StateFlow<AddTransactionUiState> = _uiState.asStateFlow()

    fun updateAmount(value: String) = _uiState.update { it.copy(amount = value.filter(Char::isDigit).take(15), errorMessage = null) }

    fun updateType(type: String) = _uiState.update {
        if (it.type == type) it else it.copy(type = type, category = "", errorMessage = null)
    }

    fun updateCategory(category: String) = _uiState.update { it.copy(category = category, errorMessage = null) }

    fun updateNote(note: String) = _uiState.update { it.copy(note = note) }

    /** [utcDateMillis] is a DatePicker selection (UTC midnight); the time of day is kept. */
    fun updateDate(utcDateMillis: Long) {
        val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcDateMillis }
        setMoment { set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH)) }
    }

    fun updateTime(hour: Int, minute: Int) = setMoment { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }

    private fun setMoment(change: Calendar.() -> Unit) = _uiState.update {
        it.copy(moment = Calendar.getInstance().apply { timeInMillis = it.moment; change() }.timeInMillis)
    }

    /** Asks the AI to read the note and fills amount, type and category from its first transaction. */
    fun fillFromNote() {
        if (_uiState.value.isLoading) return
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            val result = aiRepository.extractTransactions(appDataStore.openRouterApiKey.first(), _uiState.value.note)
                .mapCatching { it.firstOrNull() ?: error("Tidak ada transaksi ditemukan") }
            _uiState.update { state ->
                result.fold(
                    { state.copy(amount = it.amount.toString(), type = if (it.type == TYPE_INCOME) TYPE_INCOME else TYPE_EXPENSE, category = it.category, isLoading = false) },
                    { state.copy(isLoading = false, errorMessage = it.message ?: "Gagal memproses catatan") },
                )
            }
        }
    }

    fun save() {
        val state = _uiState.value
        if (state.isLoading) return
        val amount = state.amount.toLongOrNull() ?: 0L
        val error = if (amount <= 0L) "Jumlah harus diisi" else if (state.category.isBlank()) "Pilih kategori" else null
        _uiState.update { it.copy(isLoading = error == null, errorMessage = error) }
        if (error != null) return
        viewModelScope.launch {
            val entity = OfflineTransactionEntity(
                id = UUID.randomUUID().toString(), amount = amount, type = state.type, category = state.category, note = state.note,
                dateMillis = startOfDay(state.moment), timeMillis = state.moment, source = SOURCE_MANUAL,
            )
            val stored = runCatching { transactionRepository.addTransaction(entity) }
            if (stored.isSuccess) runCatching { syncManager.sync() }
            _uiState.update { it.copy(isLoading = false, isSaved = stored.isSuccess, errorMessage = stored.exceptionOrNull()?.message) }
        }
    }
}
