/*
 * Immutable goals screen state that starts as an empty list, not loading.
 */
package com.example.cuan.feature.goals

import com.example.cuan.data.model.SavingsGoal

data class GoalsUiState(
    val goals: List<SavingsGoal> = emptyList(),
    val isLoading: Boolean = false
)
