/*
 * Renders a card for entering an optional note: a label, a fixed-height outlined text field and a
 * character counter. The component keeps no state of its own. The caller owns the text through
 * `note` and receives each accepted edit through `onNoteChange`. The counter reads the same `note`
 * value, so it always matches what the caller passes in.
 */
package com.example.cuan.feature.transaction.add.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.backgroundVariant
import com.example.cuan.ui.theme.secondary
import com.example.cuan.ui.theme.textSecondary

/**
 * The field is controlled, so typing only shows up if the caller stores the new value and passes
 * it back as `note`.
 */
@Composable
fun TransactionNoteCardComponent(
    note: String,
    onNoteChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The card background is `backgroundVariant` at 40% opacity, so it looks lighter than the
    // field's solid `background`.
    val colors = CardDefaults.cardColors(
        containerColor = backgroundVariant.copy(alpha = 0.4f),
    )
    // The caller's modifier comes first and `fillMaxWidth` is added after it, so the card always
    // spans the available width.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = colors
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Catatan",
                color = textSecondary,
                style = MaterialTheme.typography.labelSmall
            )

            // An edit that would go past the limit is dropped as a whole, not truncated. For
            // example, pasting 10 characters into a 195-character note leaves `note` unchanged at
            // 195.
            OutlinedTextField(
                value = note,
                // Input beyond 200 characters is ignored
                onValueChange = { if (it.length <= 200) onNoteChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = textSecondary
                ),
                placeholder = {
                    Text(
                        text = "Tambahkan catatan...",
                        style = MaterialTheme.typography.bodyMedium
                    )
                },
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = textSecondary,
                    unfocusedTextColor = textSecondary,
                    focusedContainerColor = background,
                    unfocusedContainerColor = background,
                    cursorColor = secondary,
                    focusedBorderColor = secondary,
                    unfocusedBorderColor = backgroundVariant,
                    focusedLabelColor = secondary,
                )
            )

            // The limit applies only to edits, so a longer `note` passed in from outside is
            // counted as it is, for example "250 / 200".
            Text(
                text = "${note.length} / 200",
                modifier = Modifier.align(Alignment.End),
                color = textSecondary,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
