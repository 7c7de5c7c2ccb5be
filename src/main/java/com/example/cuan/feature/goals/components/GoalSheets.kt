/*
 * Builds the two bottom-sheet forms for savings goals: one creates a goal and the other records a
 * deposit. Both keep their field text in remembered Compose state and pass amounts through
 * AmountField as digit-only strings. Each form validates only when save is tapped, and calls its
 * save callback only when validation passes; otherwise it leaves the errors shown under the
 * fields. The add form also opens a date picker and converts its UTC-midnight result to local
 * midnight before keeping it as the deadline. Both sheets use SheetButtons for the same cancel and
 * save layout.
 */
package com.example.cuan.feature.goals.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.cuan.core.utils.IndonesianCurrencyVisualTransformation
import com.example.cuan.core.utils.formatRupiah
import com.example.cuan.data.model.SavingsGoal
import com.example.cuan.feature.goals.formatGoalDate
import com.example.cuan.ui.components.PrimaryButtonComponent
import com.example.cuan.ui.theme.onBackground
import com.example.cuan.ui.theme.textSecondary
import java.util.Calendar
import java.util.TimeZone

/** A rupiah field holding digits only, shown with thousands dots; shows [error] below when set. */
@Composable
private fun AmountField(value: String, onValueChange: (String) -> Unit, label: String, error: String? = null) {
    // Input is reduced to digits and capped at 15 characters, which stays well inside Long's
    // range, so any non-empty value parses with toLongOrNull. Pasting "1.500.000" stores
    // "1500000", and the visual transformation puts the dots back for display.
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.filter(Char::isDigit).take(15)) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        isError = error != null,
        supportingText = { error?.let { Text(it) } },
        visualTransformation = IndonesianCurrencyVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true
    )
}

@Composable
private fun SheetButtons(saveText: String, onSave: () -> Unit, onDismiss: () -> Unit) {
    // Cancel goes on the left and the save action on the right; each has weight 1f, so they split
    // the row evenly.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedButton(onClick = onDismiss, modifier = Modifier.weight(1f)) { Text("Batal") }
        PrimaryButtonComponent(text = saveText, onClick = onSave, modifier = Modifier.weight(1f))
    }
}

/** The date picker gives UTC midnight; this returns local midnight of the same calendar day. */
private fun utcDayToLocal(utcMillis: Long): Long {
    // Reads the calendar date in UTC, then sets the same year, month and day on a default-zone
    // calendar, after clear() has zeroed the time fields. In UTC-5, 00:00 UTC on 1 March is 19:00
    // on 28 February locally, so the raw value would give the wrong day; this returns 00:00 local
    // on 1 March.
    val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcMillis }
    return Calendar.getInstance().apply {
        clear()
        set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis
}

/** New goal form; [onSave] gets (name, target, already saved, deadline millis or null). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddGoalBottomSheetComponent(onSave: (String, Long, Long, Long?) -> Unit, onDismiss: () -> Unit) {
    var name by remember { mutableStateOf("") }
    var target by remember { mutableStateOf("") }
    var current by remember { mutableStateOf("") }
    var deadline by remember { mutableStateOf<Long?>(null) }
    // These errors are set only by the save tap, and each is cleared as soon as its own field is
    // edited.
    var nameError by remember { mutableStateOf<String?>(null) }
    var targetError by remember { mutableStateOf<String?>(null) }
    var showPicker by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Target Baru", color = onBackground, style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(
            value = name,
            onValueChange = { name = it; nameError = null },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Nama target") },
            isError = nameError != null,
            supportingText = { nameError?.let { Text(it) } },
            singleLine = true
        )
        AmountField(target, { target = it; targetError = null }, "Target (Rp)", targetError)
        AmountField(current, { current = it }, "Sudah terkumpul (Rp)")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { showPicker = true }) { Text("Pilih tenggat") }
            deadline?.let { Text("Tenggat: ${formatGoalDate(it)}", color = textSecondary, modifier = Modifier.padding(top = 12.dp)) }
        }
        SheetButtons(
            saveText = "Simpan Target",
            onSave = {
                val targetAmount = target.toLongOrNull() ?: 0L
                nameError = if (name.isBlank()) "Nama target harus diisi" else null
                targetError = if (targetAmount <= 0) "Target harus lebih dari 0" else null
                if (nameError == null && targetError == null) {
                    // The already-saved amount is not validated: a blank field is sent as 0.
                    onSave(name.trim(), targetAmount, current.toLongOrNull() ?: 0L, deadline)
                }
            },
            onDismiss = onDismiss
        )
    }

    if (showPicker) {
        // The picker state is remembered inside the if, so it is dropped when the dialog closes
        // and each opening starts with no date selected.
        val pickerState = rememberDatePickerState()
        // Tapping OK with nothing selected just closes the dialog and keeps any earlier deadline.
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(onClick = {
                    pickerState.selectedDateMillis?.let { deadline = utcDayToLocal(it) }
                    showPicker = false
                }) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { showPicker = false }) { Text("Tutup") } }
        ) { DatePicker(state = pickerState) }
    }
}

/**
 * Deposit form for [goal]; [onDeposit] gets (amount to add, optional note). The note is
 * free text the user may add; GoalsScreen currently ignores it.
 */
@Composable
fun DepositGoalBottomSheetComponent(goal: SavingsGoal, onDeposit: (Long, String) -> Unit, onDismiss: () -> Unit) {
    var amount by remember { mutableStateOf("") }
    var note by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }

    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(goal.name, color = onBackground, style = MaterialTheme.typography.titleLarge)
        // Shows the goal's totals as passed in; the text does not change while an amount is being
        // typed.
        Text(
            "Terkumpul: ${formatRupiah(goal.currentAmount)} / ${formatRupiah(goal.targetAmount)}",
            color = textSecondary
        )
        AmountField(amount, { amount = it; error = null }, "Jumlah setoran (Rp)", error)
        OutlinedTextField(
            value = note,
            onValueChange = { note = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Catatan (opsional)") },
            singleLine = true
        )
        // A blank amount parses to 0 and fails the check, so onDeposit only ever gets a positive
        // value; the note is trimmed and may be empty.
        SheetButtons(
            saveText = "Setor",
            onSave = {
                val value = amount.toLongOrNull() ?: 0L
                if (value <= 0) error = "Jumlah harus lebih dari 0" else onDeposit(value, note.trim())
            },
            onDismiss = onDismiss
        )
    }
}
