package com.example.cuan.core.sync

import android.content.Context
import android.net.ConnectivityManager
import com.example.cuan.core.local.AppDataStore
import com.example.cuan.core.local.dao.TransactionQueueDao
import com.example.cuan.data.model.extractSpreadsheetId
import com.example.cuan.data.repository.SheetsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import jakarta.inject.Inject
import kotlinx.coroutines.flow.first

/** What one sync did; [message] is shown to the user. */
data class SyncResult(val syncedCount: Int, val message: String, val isError: Boolean = false)

/** Sends the unsynced queued transactions to the user's Google Sheet. */
class SyncManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appDataStore: AppDataStore,
    private val transactionQueueDao: TransactionQueueDao,
    private val sheetsRepository: SheetsRepository,
) {
    suspend fun sync(): SyncResult {
        val token = appDataStore.googleAccessToken.first()
        val spreadsheetId = extractSpreadsheetId(appDataStore.sheetsUrl.first())
        if (token.isBlank() || spreadsheetId == null) {
            return SyncResult(0, "Sinkronisasi dilewati: hubungkan Google Sheets di Profil")
        }
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        if (connectivity?.activeNetwork == null) return SyncResult(0, "Sinkronisasi dilewati: tidak ada koneksi internet")
        val pending = transactionQueueDao.getUnsynced()
        if (pending.isEmpty()) return SyncResult(0, "Semua transaksi sudah tersinkron")
        return try {
            sheetsRepository.appendTransactions(token, spreadsheetId, pending)
            transactionQueueDao.markSynced(pending.map { it.id })
            appDataStore.setLastSyncAt(System.currentTimeMillis())
            SyncResult(pending.size, "${pending.size} transaksi tersinkron")
        } catch (e: Exception) {
            SyncResult(0, "Sinkronisasi gagal: ${e.message}", isError = true)
        }
    }
}
