/*
 * Stores transactions in a local queue table through the DAO and exposes them as flows; each
 * entity carries its own isSynced flag. The file also holds the type and source strings that other
 * code writes into entities and compares against. It also provides calendar helpers that limit a
 * list to one month and move an instant to local midnight.
 */
package com.example.cuan.data.repository

import com.example.cuan.core.local.dao.TransactionQueueDao
import com.example.cuan.core.local.entity.OfflineTransactionEntity
import com.example.cuan.data.model.ParsedTransaction
import jakarta.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Calendar
import java.util.UUID

/**
 * These values are stored in rows and matched in summaries, so changing them stops matching rows
 * already saved.
 */
const val TYPE_EXPENSE = "expense"
const val TYPE_INCOME = "income"
const val SOURCE_MANUAL = "manual"
const val SOURCE_FREE_TEXT = "free_text"
const val SOURCE_SCAN = "scan"

interface TransactionRepository {
    /** Every stored transaction, newest first. */
    fun observeTransactions(): Flow<List<OfflineTransactionEntity>>

    fun observeUnsyncedCount(): Flow<Int>

    suspend fun addTransaction(transaction: OfflineTransactionEntity)

    /** Stores the AI's transactions as happening now, unsynced. */
    suspend fun addParsed(transactions: List<ParsedTransaction>, source: String)
}

class TransactionRepositoryImpl @Inject constructor(
    private val transactionQueueDao: TransactionQueueDao
) : TransactionRepository {

    override fun observeTransactions() = transactionQueueDao.observeAll()

    /**
     * Derived from the full list, so it re-emits whenever any row changes.
     */
    override fun observeUnsyncedCount() = transactionQueueDao.observeAll().map { list -> list.count { !it.isSynced } }

    override suspend fun addTransaction(transaction: OfflineTransactionEntity) = transactionQueueDao.insert(transaction)

    override suspend fun addParsed(transactions: List<ParsedTransaction>, source: String) {
        // One timestamp serves the whole batch, so every item gets the same date and time.
        // dateMillis holds local midnight and timeMillis holds the full instant.
        val now = System.currentTimeMillis()
        transactions.forEach {
            // Each item gets a new random id, so saving the same parsed text twice stores it
            // twice.
            addTransaction(
                OfflineTransactionEntity(
                    id = UUID.randomUUID().toString(),
                    amount = it.amount,
                    type = it.type,
                    category = it.category,
                    note = it.note,
                    dateMillis = startOfDay(now),
                    timeMillis = now,
                    source = source,
                )
            )
        }
    }
}

/** The transactions dated in the calendar month that holds [nowMillis], in the device's time zone. */
fun List<OfflineTransactionEntity>.inMonthOf(nowMillis: Long): List<OfflineTransactionEntity> {
    // One Calendar is reused and reset for each row. Comparing YEAR as well as MONTH keeps the
    // same month of another year out.
    val month = Calendar.getInstance().apply { timeInMillis = nowMillis }
    val day = Calendar.getInstance()
    return filter {
        day.timeInMillis = it.dateMillis
        day.get(Calendar.YEAR) == month.get(Calendar.YEAR) && day.get(Calendar.MONTH) == month.get(Calendar.MONTH)
    }
}

/** Midnight of the day that holds [millis], in the device's time zone. */
fun startOfDay(millis: Long): Long = Calendar.getInstance().apply {
    // The instant is set first and then the smaller fields are cleared, so 14:35:10.250 becomes
    // 00:00:00.000 of the same local day.
    timeInMillis = millis
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.timeInMillis
