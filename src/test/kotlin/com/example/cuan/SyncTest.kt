package com.example.cuan

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.cuan.core.di.AppModule_ProvideDataStoreFactory
import com.example.cuan.core.di.AppModule_ProvideSheetsApiServiceFactory
import com.example.cuan.core.local.AppDataStore
import com.example.cuan.core.sync.SyncManager
import com.example.cuan.core.sync.SyncManager_Factory
import com.example.cuan.data.repository.SheetsRepositoryImpl
import com.example.cuan.stubs.SheetsStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SyncTest {
    private val sheets = SheetsStandIn("good-token").start()
    private val id = "1AbCdEfGh"
    private lateinit var store: AppDataStore
    private lateinit var sync: SyncManager

    @Before
    fun build() {
        // The property is cleared in stop, so later tests never see this server's URL.
        System.setProperty("cuan.sheets.url", sheets.baseUrl)
        store = AppDataStore(AppModule_ProvideDataStoreFactory.provideDataStore(context))
        val repository = SheetsRepositoryImpl(AppModule_ProvideSheetsApiServiceFactory.provideSheetsApiService())
        sync = SyncManager_Factory.newInstance(context, store, database.transactionQueueDao(), repository)
        seedTransactions(transaction(25_000, "expense", "Makanan", note = "kopi"), transaction(5_000_000, "income", "Gaji"))
    }

    @After
    fun stop() {
        sheets.close()
        System.clearProperty("cuan.sheets.url")
    }

    private fun connect(token: String) = runBlocking {
        store.setGoogleAccessToken(token)
        store.setSheetsUrl("https://docs.google.com/spreadsheets/d/$id/edit")
    }

    private fun rows() = sheets.values(id, "Transaksi")

    // Unsynced transactions go once: header plus two rows, marked synced, sync time stored.
    @Test
    fun sendsUnsyncedOnce() = runBlocking {
        connect("good-token")
        val first = sync.sync()
        assertEquals(first.message, 2, first.syncedCount)
        // One header row plus the two seeded transactions gives 3 rows.
        assertEquals(3, rows().size)
        assertEquals("Tanggal", rows()[0][0])
        // Column index 4 holds the amount as plain digits, in either order.
        assertEquals(setOf("25000", "5000000"), rows().drop(1).map { it[4] }.toSet())
        assertTrue(database.transactionQueueDao().observeAll().first().all { it.isSynced })
        assertTrue(store.lastSyncAt.first() > 0)
        // A second sync finds nothing unsynced, so no row is added.
        assertEquals(0, sync.sync().syncedCount)
        assertEquals(3, rows().size)
    }

    // A refused token reports an error and leaves the transactions unsynced.
    @Test
    fun refusedTokenKeepsThemUnsynced() = runBlocking {
        connect("wrong-token")
        val result = sync.sync()
        assertTrue(result.message, result.isError)
        // storedTransactions lists only unsynced rows, so both still appearing means neither was
        // marked synced.
        assertEquals(2, storedTransactions().size)
        assertTrue(rows().isEmpty())
    }

    // Without a token and a spreadsheet nothing is sent, and the result says why.
    @Test
    fun unconnectedSendsNothing() = runBlocking {
        val result = sync.sync()
        assertEquals(0, result.syncedCount)
        assertTrue(result.message, result.message.contains("Google Sheets"))
        // A request count of zero means sync returned before making any HTTP call.
        assertEquals(0, sheets.requestCount)
        assertEquals(2, storedTransactions().size)
    }
}
