/*
 * Home screen showing a greeting, a profile prompt card, this month's balance, income and expense,
 * budget use, the last sync time and navigation buttons. It reads DashboardViewModel.uiState,
 * sends the sync and dismiss actions to the view model, and passes every navigation to the
 * caller's lambdas. A sync result arrives as a one-off message, which the screen shows in a
 * snackbar and then clears.
 */
package com.example.cuan.feature.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.cuan.core.utils.formatRupiah
import com.example.cuan.feature.dashboard.ComposableSingletons as DashIcons
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.backgroundVariant
import com.example.cuan.ui.theme.incomeGreen
import com.example.cuan.ui.theme.onAccent
import com.example.cuan.ui.theme.onBackground
import com.example.cuan.ui.theme.secondary
import com.example.cuan.ui.theme.textSecondary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun DashboardScreen(
    onNavigateToAddTransaction: () -> Unit,
    onNavigateToScan: () -> Unit,
    onNavigateToFreeText: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToProfile: () -> Unit,
    onNavigateToAiChat: () -> Unit,
    viewModel: DashboardViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbar = remember { SnackbarHostState() }
    // showSnackbar suspends until the snackbar goes away, and only then is the message cleared.
    // Clearing resets the key to null, so a later sync with the same text changes the key again
    // and shows it.
    LaunchedEffect(state.syncMessage) {
        state.syncMessage?.let { snackbar.showSnackbar(it); viewModel.clearSyncMessage() }
    }
    Scaffold(
        containerColor = background,
        snackbarHost = { SnackbarHost(snackbar) },
        topBar = {
            Row(Modifier.fillMaxWidth().padding(16.dp, 24.dp, 8.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Halo, ${state.userName}", Modifier.weight(1f), onBackground, style = MaterialTheme.typography.headlineSmall)
                DashIcons.notificationsIcon()
            }
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text("Tanya AI") },
                icon = DashIcons.tanyaAiIcon,
                onClick = onNavigateToAiChat,
                containerColor = accent,
                contentColor = onAccent,
            )
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 88.dp), // clear of the "Tanya AI" button
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The card appears only while the stored profile is incomplete and the user has not
            // dismissed it in this ViewModel's lifetime.
            if (!state.isProfileComplete && !state.isProfileCardDismissed) {
                // The Box stacks the dismiss button over the card's top-end corner.
                Box {
                    Card(
                        Modifier.fillMaxWidth().clickable(onClick = onNavigateToProfile),
                        colors = CardDefaults.cardColors(containerColor = backgroundVariant),
                        content = DashIcons.cardContent,
                    )
                    IconButton(onClick = viewModel::dismissProfileCard, Modifier.align(Alignment.TopEnd), content = DashIcons.dismissIcon)
                }
            }
            Panel {
                Text("Saldo", color = textSecondary)
                // Balance is this month's income minus expense and can be negative;
                // formatThousands keeps the sign, so it shows as "Rp -50.000".
                Text(formatRupiah(state.summary.balance), color = onBackground, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                Row(Modifier.fillMaxWidth()) {
                    Amount("Pemasukan", state.summary.income, incomeGreen)
                    Amount("Pengeluaran", state.summary.expense, accent)
                }
            }
            Panel {
                Text("Anggaran Bulanan", color = textSecondary)
                val budget = state.monthlyBudget
                // A budget of zero or less counts as not set, which also keeps the division below
                // from dividing by zero.
                Text(if (budget > 0) formatRupiah(budget) else "Belum diatur", color = onBackground, fontWeight = FontWeight.Bold)
                if (budget > 0) {
                    // An integer percent with no cap: 1.500.000 spent against a 1.000.000 budget
                    // gives 150 and turns the bar accent. The bar's own fraction is clamped to 1.
                    val percent = (state.summary.expense * 100 / budget).toInt()
                    LinearProgressIndicator(
                        progress = { (state.summary.expense.toFloat() / budget).coerceIn(0f, 1f) },
                        modifier = Modifier.fillMaxWidth(),
                        color = if (percent >= 100) accent else secondary,
                        trackColor = background,
                    )
                    Text("Terpakai $percent% dari ${formatRupiah(budget)}", color = textSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    if (state.lastSyncAt == 0L) "Belum pernah sinkron"
                    else "Sinkron terakhir: " + SimpleDateFormat("dd MMM yyyy HH:mm", Locale.forLanguageTag("id-ID")).format(Date(state.lastSyncAt)),
                    Modifier.weight(1f), textSecondary, style = MaterialTheme.typography.bodySmall,
                )
                // Disabled while a sync runs; sync() also checks the flag itself.
                IconButton(onClick = viewModel::sync, enabled = !state.isSyncing, content = DashIcons.refreshIcon)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each Entry takes weight(1f), so the three buttons here, and the two in the next
                // row, split their row's width evenly.
                Entry("Tambah", onNavigateToAddTransaction)
                Entry("Scan", onNavigateToScan)
                Entry("Teks Bebas", onNavigateToFreeText)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Entry("Riwayat", onNavigateToHistory)
                Entry("Profil", onNavigateToProfile)
            }
        }
    }
}

/**
 * Shared rounded section background with padding and 8dp spacing between children.
 */
@Composable
private fun Panel(content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().background(backgroundVariant, MaterialTheme.shapes.medium).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) { content() }
}

@Composable
private fun RowScope.Amount(label: String, amount: Long, color: Color) {
    Column(Modifier.weight(1f)) {
        Text(label, color = textSecondary, style = MaterialTheme.typography.bodySmall)
        Text(formatRupiah(amount), color = color, fontWeight = FontWeight.Bold)
    }
}

@Composable
private fun RowScope.Entry(text: String, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = Modifier.weight(1f)) { Text(text, color = onBackground) }
}
