package com.example.cuan.feature.transaction.freetext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.cuan.core.utils.formatRupiah
import com.example.cuan.data.repository.TYPE_INCOME
import com.example.cuan.ui.components.BackTopBar
import com.example.cuan.ui.components.PrimaryButtonComponent
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.backgroundVariant
import com.example.cuan.ui.theme.incomeGreen
import com.example.cuan.ui.theme.onBackground
import com.example.cuan.ui.theme.textSecondary

@Composable
fun FreeTextScreen(
    onBack: () -> Unit,
    onNavigateDashboard: () -> Unit,
    viewModel: FreeTextViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(state.isSaved) { if (state.isSaved) onNavigateDashboard() }

    Scaffold(
        topBar = { BackTopBar("Teks Bebas", onBack) },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().background(background).padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedTextField(
                value = state.text,
                onValueChange = viewModel::updateText,
                label = { Text("Ceritakan transaksi Anda") },
                minLines = 3,
                modifier = Modifier.fillMaxWidth(),
            )
            PrimaryButtonComponent(
                text = "Proses dengan AI",
                onClick = viewModel::process,
                modifier = Modifier.fillMaxWidth(),
                isEnabled = state.text.isNotBlank(),
                isLoading = state.isLoading,
            )
            state.errorMessage?.let { Text(it, color = accent) }
            state.results.forEach { item ->
                val income = item.type == TYPE_INCOME
                Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = backgroundVariant)) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Row {
                            Text(item.category, color = onBackground, style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
                            Text(formatRupiah(item.amount), color = if (income) incomeGreen else accent)
                        }
                        Text(if (income) "Pemasukan" else "Pengeluaran", color = textSecondary, style = MaterialTheme.typography.bodySmall)
                        if (item.note.isNotBlank()) Text(item.note, color = textSecondary)
                    }
                }
            }
            if (state.results.isNotEmpty()) {
                PrimaryButtonComponent(
                    text = "Simpan Semua",
                    onClick = viewModel::saveAll,
                    modifier = Modifier.fillMaxWidth(),
                    isLoading = state.isLoading,
                )
            }
        }
    }
}
