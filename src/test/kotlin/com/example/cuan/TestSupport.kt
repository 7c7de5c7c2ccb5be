/*
 * Shared helpers for the Robolectric tests. They seed the app's preferences and Room database,
 * read stored transactions back, launch MainActivity and wait for on-screen text. Each seeding
 * helper opens its own DataStore or database connection and closes it when done, so seeding is
 * done before launchApp.
 */
package com.example.cuan

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.cuan.core.di.AppModule_ProvideDatabaseFactory
import com.example.cuan.core.local.DataStoreKeys
import com.example.cuan.core.local.entity.OfflineTransactionEntity
import com.example.cuan.data.repository.startOfDay
import com.example.cuan.stubs.OpenRouterStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import java.util.UUID

val context: Context get() = ApplicationProvider.getApplicationContext()

/** Writes the app's preferences before it starts; the writer's DataStore is closed afterwards. */
fun seedPrefs(block: (MutablePreferences) -> Unit) = runBlocking {
    // The store runs in a scope tied to this job. Cancelling the job after the edit shuts the
    // store, because DataStore throws when two active instances share one file in the same
    // process.
    val job = Job()
    val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
        context.preferencesDataStoreFile("cuan_prefs")
    }
    store.edit(block)
    job.cancelAndJoin()
}

fun seedReturningUser(name: String = "Budi", extra: (MutablePreferences) -> Unit = {}) = seedPrefs {
    it[DataStoreKeys.IS_ONBOARDING_DONE] = true
    it[DataStoreKeys.USER_NAME] = name
    extra(it)
}

/**
 * Each call gets a fresh random id, a day key from startOfDay(at) and the source "manual".
 */
fun transaction(amount: Long, type: String, category: String, at: Long = System.currentTimeMillis(), note: String = "") =
    OfflineTransactionEntity(UUID.randomUUID().toString(), amount, type, category, note, startOfDay(at), at, "manual")

/** The app's database, opened on its own connection. */
val database get() = AppModule_ProvideDatabaseFactory.provideDatabase(context)

/**
 * Only unsynced rows come back, and use closes this connection once they are read.
 */
fun storedTransactions() = database.use { runBlocking { it.transactionQueueDao().getUnsynced() } }

fun seedTransactions(vararg items: OfflineTransactionEntity) = database.use { db ->
    runBlocking { items.forEach { db.transactionQueueDao().insert(it) } }
}

fun launchApp(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

/**
 * Matches on substring, so "Halo, Budi" is found inside a longer greeting; it times out after 10
 * seconds by default.
 */
fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 10_000) =
    waitUntil(timeoutMs) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

/**
 * The wait matches substrings, but the click needs exactly one node whose whole text equals text.
 * A partial or repeated label therefore passes the wait and then fails the click.
 */
fun ComposeTestRule.click(text: String) {
    waitForText(text)
    onNodeWithText(text).performClick()
}

/** Runs the OpenRouter stand-in for one test, with the app pointed at it. */
class OpenRouterStandInRule : ExternalResource() {
    private lateinit var ai: OpenRouterStandIn

    /**
     * The property is cleared in after, so the next test never sees a stopped server's URL.
     */
    override fun before() {
        ai = OpenRouterStandIn().start()
        System.setProperty("cuan.openrouter.url", ai.baseUrl)
    }

    override fun after() {
        ai.close()
        System.clearProperty("cuan.openrouter.url")
    }
}
