/*
 * Turns the saved-goals table into screen state, and writes new goals and progress through the
 * same DAO. The init collector runs for the ViewModel's whole life. Every insert or update made by
 * addGoal or updateGoalProgress therefore comes back as a fresh list in uiState, with no manual
 * refresh.
 */
package com.example.cuan.feature.goals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDatabase
import com.example.cuan.core.local.entity.SavingsGoalEntity
import com.example.cuan.data.model.SavingsGoal
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.UUID

@HiltViewModel
class GoalsViewModel @Inject constructor(
    database: AppDatabase
) : ViewModel() {

    private val dao = database.savingsGoalDao()
    private val _uiState = MutableStateFlow(GoalsUiState(isLoading = true))
    val uiState: StateFlow<GoalsUiState> = _uiState

    init {
        viewModelScope.launch {
            // Each emission builds a new GoalsUiState with only goals set, so every other field
            // takes its constructor default, including after the first load.
            dao.observeAll().collect { list ->
                _uiState.value = GoalsUiState(
                    goals = list.map { SavingsGoal(it.id, it.name, it.targetAmount, it.currentAmount, it.deadlineMillis) }
                )
            }
        }
    }

    /** [date] is the deadline (epoch ms, local midnight) or null. */
    fun addGoal(name: String, target: Long, current: Long, date: Long?) {
        viewModelScope.launch {
            // Each call makes a fresh random UUID string as the id, and the name is trimmed here
            // so any caller's surrounding spaces are dropped.
            dao.insert(SavingsGoalEntity(UUID.randomUUID().toString(), name.trim(), target, current, date))
        }
    }

    /** Stores [amount] as the goal's new saved total. */
    fun updateGoalProgress(id: String, amount: Long) {
        viewModelScope.launch { dao.updateCurrentAmount(id, amount) }
    }
}
