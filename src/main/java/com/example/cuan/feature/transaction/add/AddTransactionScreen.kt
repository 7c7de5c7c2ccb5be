/*
 * Draws the add-transaction form from AddTransactionViewModel state, and sends every edit, the AI
 * fill and the save back through the ViewModel. Amount, type, category, date, time and note each
 * map to a control. The chosen moment is kept as epoch millis and shown in the default time zone.
 * Date and time changes go through two dialogs that open only while their flags are set and start
 * from the current moment. When state reports that the save finished, the screen calls onBack
 * itself; the file-level opt-in covers FlowRow.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package com.example.cuan.feature.transaction.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.cuan.core.utils.IndonesianCurrencyVisualTransformation
import com.example.cuan.data.repository.TYPE_EXPENSE
import com.example.cuan.data.repository.TYPE_INCOME
import com.example.cuan.feature.transaction.add.components.TransactionNoteCardComponent
import com.example.cuan.ui.components.BackTopBar
import com.example.cuan.ui.components.PrimaryButtonComponent
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.textSecondary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun AddTransactionScreen(
    onBack: () -> Unit,
    viewModel: AddTransactionViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    // Dialog visibility is local to the screen and is not kept in the ViewModel.
    var showDate by remember { mutableStateOf(false) }
    var showTime by remember { mutableStateOf(false) }

    // The effect is keyed on isSaved, so onBack runs once when it turns true, not on every
    // recomposition.
    LaunchedEffect(state.isSaved) { if (state.isSaved) onBack() }

    Scaffold(
        topBar = { BackTopBar("Tambah Transaksi", onBack) },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().background(background).padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The field shows state.amount as given, and updateAmount decides what text is kept.
            // The visual transformation only adds thousands dots on screen.
            OutlinedTextField(
                value = state.amount,
                onValueChange = viewModel::updateAmount,
                label = { Text("Jumlah") },
                prefix = { Text("Rp ") },
                visualTransformation = IndonesianCurrencyVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip is selected when its constant equals state.type, and tapping one sends
                // that constant, not the label.
                listOf(TYPE_EXPENSE to "Pengeluaran", TYPE_INCOME to "Pemasukan").forEach { (type, label) ->
                    FilterChip(state.type == type, { viewModel.updateType(type) }, { Text(label) })
                }
            }
            Text("Kategori", color = textSecondary, style = MaterialTheme.typography.labelMedium)
            // The chip list follows the type: income shows INCOME_CATEGORIES and any other type
            // shows EXPENSE_CATEGORIES.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                (if (state.type == TYPE_INCOME) INCOME_CATEGORIES else EXPENSE_CATEGORIES).forEach { category ->
                    FilterChip(state.category == category, { viewModel.updateCategory(category) }, { Text(category) })
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both rows format the same moment in the default locale and time zone, one as the
                // date and one as the time.
                Text(formatMoment("dd MMM yyyy", state.moment), modifier = Modifier.weight(1f))
                TextButton(onClick = { showDate = true }) { Text("Ubah tanggal") }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(formatMoment("HH:mm", state.moment), modifier = Modifier.weight(1f))
                TextButton(onClick = { showTime = true }) { Text("Ubah waktu") }
            }
            TransactionNoteCardComponent(note = state.note, onNoteChange = viewModel::updateNote)
            // The button is disabled while state.isLoading is true, the same flag that puts the
            // save button into its loading look.
            TextButton(onClick = viewModel::fillFromNote, enabled = !state.isLoading) { Text("Isi dari catatan (AI)") }
            state.errorMessage?.let { Text(it, color = accent) }
            PrimaryButtonComponent(
                text = "Simpan Transaksi",
                onClick = viewModel::save,
                modifier = Modifier.fillMaxWidth(),
                isLoading = state.isLoading,
            )
        }
    }

    if (showDate) {
        // The state is remembered inside the if, so each opening starts from the current moment's
        // day, converted to UTC midnight.
        val pickerState = rememberDatePickerState(initialSelectedDateMillis = utcDateOf(state.moment))
        // OK passes the picker's UTC-midnight millis to updateDate unchanged, and sends nothing
        // when no date is selected.
        DatePickerDialog(
            onDismissRequest = { showDate = false },
            confirmButton = {
                TextButton(onClick = {
                    pickerState.selectedDateMillis?.let(viewModel::updateDate)
                    showDate = false
                }) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { showDate = false }) { Text("Batal") } },
        ) { DatePicker(state = pickerState) }
    }
    if (showTime) {
        // Hour and minute come from the moment in the default time zone, and the picker uses the
        // 24-hour clock to match the HH:mm row.
        val calendar = Calendar.getInstance().apply { timeInMillis = state.moment }
        val pickerState = rememberTimePickerState(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24Hour = true)
        // The TimePicker sits in the AlertDialog's text slot, and OK sends its hour and minute to
        // updateTime.
        AlertDialog(
            onDismissRequest = { showTime = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.updateTime(pickerState.hour, pickerState.minute)
                    showTime = false
                }) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { showTime = false }) { Text("Batal") } },
            text = { TimePicker(state = pickerState) },
        )
    }
}

/**
 * Makes a new SimpleDateFormat on each call with the default locale and zone, so "dd MMM yyyy"
 * gives month names in the device language.
 */
private fun formatMoment(pattern: String, millis: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

/** The local calendar day of [millis] as UTC midnight, the form DatePicker works in. */
private fun utcDateOf(millis: Long): Long {
    // Reads the day in the default zone and sets it on a cleared UTC calendar. In UTC+7, 01:30 on
    // 1 March is 18:30 on 28 February in UTC, so the raw value would select 28 February; this
    // returns 00:00 UTC on 1 March.
    val local = Calendar.getInstance().apply { timeInMillis = millis }
    return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis
}
