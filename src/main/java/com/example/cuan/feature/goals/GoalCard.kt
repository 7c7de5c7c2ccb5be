package com.example.cuan.feature.goals

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.cuan.core.utils.formatRupiah
import com.example.cuan.data.model.SavingsGoal
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.backgroundVariant
import com.example.cuan.ui.theme.onBackground
import com.example.cuan.ui.theme.textSecondary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** "05 Jan 2026" in Indonesian. */
internal fun formatGoalDate(millis: Long): String =
    SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag("id-ID")).format(Date(millis))

@Composable
fun GoalCard(goal: SavingsGoal, onClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundVariant)
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(goal.name, color = onBackground, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(
                "${formatRupiah(goal.currentAmount)} / ${formatRupiah(goal.targetAmount)}",
                color = textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                LinearProgressIndicator(
                    progress = { goal.progressPercent / 100f },
                    modifier = Modifier.weight(1f),
                    color = accent
                )
                Text("${goal.progressPercent}%", color = onBackground, style = MaterialTheme.typography.labelMedium)
            }
            goal.deadlineMillis?.let {
                Text("Tenggat: ${formatGoalDate(it)}", color = textSecondary, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
