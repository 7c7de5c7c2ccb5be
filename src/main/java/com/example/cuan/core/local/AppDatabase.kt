package com.example.cuan.core.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.example.cuan.core.local.dao.SavingsGoalDao
import com.example.cuan.core.local.dao.TransactionQueueDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The local SQLite database: the offline transaction queue and the savings goals. */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "cuan.db", null, 1) {

    private val changes = MutableStateFlow(0)

    /** Bumped after each write, so the DAOs' flows query again. */
    val version: StateFlow<Int> = changes

    internal fun notifyChanged() {
        changes.value++
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE offline_transactions (id TEXT PRIMARY KEY NOT NULL, amount INTEGER NOT NULL, " +
                "type TEXT NOT NULL, category TEXT NOT NULL, note TEXT NOT NULL, dateMillis INTEGER NOT NULL, " +
                "timeMillis INTEGER NOT NULL, source TEXT NOT NULL, isSynced INTEGER NOT NULL, createdAt INTEGER NOT NULL)"
        )
        db.execSQL(
            "CREATE TABLE savings_goals (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, " +
                "targetAmount INTEGER NOT NULL, currentAmount INTEGER NOT NULL, deadlineMillis INTEGER, " +
                "createdAt INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun transactionQueueDao() = TransactionQueueDao(this)

    fun savingsGoalDao() = SavingsGoalDao(this)
}
