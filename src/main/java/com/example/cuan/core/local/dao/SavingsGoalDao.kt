package com.example.cuan.core.local.dao

import android.content.ContentValues
import com.example.cuan.core.local.AppDatabase
import com.example.cuan.core.local.entity.SavingsGoalEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** The savings goals, oldest first. */
class SavingsGoalDao(private val db: AppDatabase) {

    fun observeAll(): Flow<List<SavingsGoalEntity>> = db.version.map {
        db.readableDatabase.query(TABLE, null, null, null, null, null, "createdAt ASC").use { c ->
            List(c.count) {
                c.moveToPosition(it)
                SavingsGoalEntity(
                    id = c.getString(0),
                    name = c.getString(1),
                    targetAmount = c.getLong(2),
                    currentAmount = c.getLong(3),
                    deadlineMillis = if (c.isNull(4)) null else c.getLong(4),
                    createdAt = c.getLong(5),
                )
            }
        }
    }.flowOn(Dispatchers.IO)

    suspend fun insert(goal: SavingsGoalEntity) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply {
            put("id", goal.id)
            put("name", goal.name)
            put("targetAmount", goal.targetAmount)
            put("currentAmount", goal.currentAmount)
            put("deadlineMillis", goal.deadlineMillis)
            put("createdAt", goal.createdAt)
        }
        db.writableDatabase.insertOrThrow(TABLE, null, values)
        db.notifyChanged()
    }

    suspend fun updateCurrentAmount(id: String, amount: Long) = withContext(Dispatchers.IO) {
        val values = ContentValues().apply { put("currentAmount", amount) }
        db.writableDatabase.update(TABLE, values, "id = ?", arrayOf(id))
        db.notifyChanged()
    }

    private companion object {
        const val TABLE = "savings_goals"
    }
}
