package com.example.cuan.data.model

/** A savings goal as the goals screen shows it. */
data class SavingsGoal(
    val id: String,
    val name: String,
    val targetAmount: Long,
    val currentAmount: Long,
    val deadlineMillis: Long?,
) {
    /** Saved share of the target, 0 to 100. */
    val progressPercent: Int
        get() = if (targetAmount <= 0) 0 else (currentAmount * 100 / targetAmount).toInt().coerceIn(0, 100)
}
