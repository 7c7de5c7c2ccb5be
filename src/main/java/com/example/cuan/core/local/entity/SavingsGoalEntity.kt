/*
 * Holds one savings goal; deadlineMillis may be null, and createdAt defaults to construction time.
 */
package com.example.cuan.core.local.entity

data class SavingsGoalEntity(
    val id: String,
    val name: String,
    val targetAmount: Long,
    val currentAmount: Long,
    val deadlineMillis: Long?,
    val createdAt: Long = System.currentTimeMillis()
)
