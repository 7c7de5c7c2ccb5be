package com.example.cuan.core.local.dao

import android.content.ContentValues
import android.database.Cursor
import com.example.cuan.core.local.AppDatabase
import com.example.cuan.core.local.entity.OfflineTransactionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** The offline queue of transactions, newest first. */
class TransactionQueueDao(private val db: AppDatabase) {

    suspend fun insert(entity: OfflineTransactionEntity) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("id", entity.id)
            put("amount", entity.amount)
            put("type", entity.type)
            put("category", entity.category)
            put("note", entity.note)
            put("dateMillis", entity.dateMillis)
            put("timeMillis", entity.timeMillis)
            put("source", entity.source)
            put("isSynced", if (entity.isSynced) 1 else 0)
            put("createdAt", entity.createdAt)
        }
        db.writableDatabase.insertOrThrow(TABLE, null, values)
        db.notifyChanged()
    }

    fun observeAll(): Flow<List<OfflineTransactionEntity>> =
        db.version.map { query(null, null) }.flowOn(Dispatchers.IO)

    suspend fun getUnsynced(): List<OfflineTransactionEntity> = withContext(Dispatchers.IO) {
        query("isSynced = ?", arrayOf("0")).reversed()
    }

    suspend fun markSynced(ids: List<String>) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply { put("isSynced", 1) }
        ids.forEach { db.writableDatabase.update(TABLE, values, "id = ?", arrayOf(it)) }
        db.notifyChanged()
    }

    private fun query(selection: String?, args: Array<String>?): List<OfflineTransactionEntity> =
        db.readableDatabase.query(TABLE, null, selection, args, null, null, "timeMillis DESC, createdAt DESC")
            .use { c -> List(c.count) { c.moveToPosition(it); c.toEntity() } }

    private fun Cursor.toEntity() = OfflineTransactionEntity(
        id = getString(getColumnIndexOrThrow("id")),
        amount = getLong(getColumnIndexOrThrow("amount")),
        type = getString(getColumnIndexOrThrow("type")),
        category = getString(getColumnIndexOrThrow("category")),
        note = getString(getColumnIndexOrThrow("note")),
        dateMillis = getLong(getColumnIndexOrThrow("dateMillis")),
        timeMillis = getLong(getColumnIndexOrThrow("timeMillis")),
        source = getString(getColumnIndexOrThrow("source")),
        isSynced = getInt(getColumnIndexOrThrow("isSynced")) == 1,
        createdAt = getLong(getColumnIndexOrThrow("createdAt")),
    )

    private companion object {
        const val TABLE = "offline_transactions"
    }
}
