/*
 * Holds one locally stored transaction; isSynced starts false and createdAt defaults to
 * construction time in epoch milliseconds.
 */
package com.example.cuan.core.local.entity

data class OfflineTransactionEntity(
    val id: String,
    val amount: Long,
    val type: String,
    val category: String,
    val note: String,
    val dateMillis: Long,
    val timeMillis: Long,
    val source: String,
    val isSynced: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
)
