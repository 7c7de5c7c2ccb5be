/*
 * Builds the dashboard state and runs manual sync. Stored values (name, budget, profile
 * completeness, last sync time) and all transactions are combined with local UI flags. The
 * dismissed-card flag, the syncing flag and the sync message live only in the private LocalState
 * flow. The screen reads uiState and calls sync, dismissProfileCard and clearSyncMessage.
 */
package com.example.cuan.feature.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDataStore
import com.example.cuan.core.local.entity.OfflineTransactionEntity
import com.example.cuan.core.sync.SyncManager
import com.example.cuan.data.repository.TYPE_EXPENSE
import com.example.cuan.data.repository.TYPE_INCOME
import com.example.cuan.data.repository.TransactionRepository
import com.example.cuan.data.repository.inMonthOf
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class MonthlySummary(val income: Long = 0, val expense: Long = 0, val balance: Long = 0)

/** Sums the transactions whose dateMillis falls in the calendar month (device time zone) holding [nowMillis]. */
fun monthlySummary(transactions: List<OfflineTransactionEntity>, nowMillis: Long): MonthlySummary {
    val inMonth = transactions.inMonthOf(nowMillis)
    val income = inMonth.filter { it.type == TYPE_INCOME }.sumOf { it.amount }
    val expense = inMonth.filter { it.type == TYPE_EXPENSE }.sumOf { it.amount }
    return MonthlySummary(income, expense, income - expense)
}

data class DashboardUiState(
    val userName: String = "",
    val summary: MonthlySummary = MonthlySummary(),
    val monthlyBudget: Long = 0,
    val isProfileComplete: Boolean = false,
    val isProfileCardDismissed: Boolean = false,
    val lastSyncAt: Long = 0,
    val isSyncing: Boolean = false,
    val syncMessage: String? = null,
)

/**
 * UI-only flags that are never stored, so they reset when the ViewModel is cleared.
 */
private data class LocalState(val dismissed: Boolean = false, val syncing: Boolean = false, val message: String? = null)

@HiltViewModel
class DashboardViewModel @Inject constructor(
    appDataStore: AppDataStore,
    transactionRepository: TransactionRepository,
    private val syncManager: SyncManager,
) : ViewModel() {
    private val local = MutableStateFlow(LocalState())

    /**
     * The five stored flows are combined first and then merged with local. The month is taken from
     * the clock at each emission, so the summary updates only when a source emits, not when the
     * month changes.
     */
    val uiState: StateFlow<DashboardUiState> = combine(
        combine(
            appDataStore.userName,
            transactionRepository.observeTransactions(),
            appDataStore.userMonthlyBudget,
            appDataStore.isProfileComplete,
            appDataStore.lastSyncAt,
        ) { name, transactions, budget, complete, lastSync ->
            DashboardUiState(name, monthlySummary(transactions, System.currentTimeMillis()), budget, complete, lastSyncAt = lastSync)
        },
        local,
    ) { state, l -> state.copy(isProfileCardDismissed = l.dismissed, isSyncing = l.syncing, syncMessage = l.message) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, DashboardUiState())

    /** Hides the "Lengkapi Profil" card for the life of this ViewModel. */
    fun dismissProfileCard() = local.update { it.copy(dismissed = true) }

    fun sync() {
        // The flag is set before launching, so a second tap before the coroutine starts still
        // returns here.
        if (local.value.syncing) return
        local.update { it.copy(syncing = true) }
        viewModelScope.launch {
            // Either the sync result's message or a failure text is posted. Both paths reset
            // syncing, and the screen shows the message in a snackbar.
            val message = runCatching { syncManager.sync().message }.getOrElse { "Sinkronisasi gagal: ${it.message}" }
            local.update { it.copy(syncing = false, message = message) }
        }
    }

    fun clearSyncMessage() = local.update { it.copy(message = null) }
}
