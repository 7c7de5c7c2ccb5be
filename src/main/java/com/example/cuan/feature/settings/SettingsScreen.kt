/*
 * Draws the settings screen from SettingsViewModel state: a daily-reminder switch with an hour
 * picker, the count of unsynced transactions, and a row that opens the profile. State comes in
 * from uiState, and every change goes out through the ViewModel except the hour menu's open flag,
 * which is local. Turning the reminder on may first ask for the notification permission, before
 * the ViewModel stores and schedules the reminder. All three blocks use SettingsCard for their
 * look.
 */
package com.example.cuan.feature.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.backgroundVariant
import com.example.cuan.ui.theme.onBackground
import com.example.cuan.ui.theme.textSecondary

/**
 * Pads the hour to two digits, so 6 gives "06:00" and 20 gives "20:00".
 */
private fun hourText(hour: Int) = "%02d:00".format(hour)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onNavigateToProfile: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // This flag is local UI state, not part of the ViewModel, and it resets when the screen leaves
    // composition.
    var hourMenuOpen by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The answer does not matter: the reminder is stored and scheduled either way.
    val notificationPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Pengaturan") },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = background)
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().background(background).padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            SettingsCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Pengingat harian", color = onBackground, modifier = Modifier.weight(1f))
                    // The permission prompt runs only when switching on, on Android 13 or later,
                    // and only if POST_NOTIFICATIONS is not yet granted. Earlier versions have no
                    // such runtime permission, and switching off never prompts.
                    Switch(
                        checked = uiState.reminderEnabled,
                        onCheckedChange = { enabled ->
                            if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                            ) notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                            viewModel.setReminderEnabled(enabled)
                        },
                        modifier = Modifier.testTag("reminder_switch")
                    )
                }
                // The hour row is shown only while the reminder is on, so the hour can only be
                // changed then.
                if (uiState.reminderEnabled) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "Jam pengingat: ${hourText(uiState.reminderHour)}",
                            color = textSecondary,
                            modifier = Modifier.weight(1f)
                        )
                        // The menu sits in the same Column as its button, so it opens anchored to
                        // that button.
                        Column {
                            TextButton(onClick = { hourMenuOpen = true }) { Text("Ubah jam") }
                            // Offers the 18 whole hours from 06:00 to 23:00. Picking one stores it
                            // through the ViewModel and closes the menu.
                            DropdownMenu(expanded = hourMenuOpen, onDismissRequest = { hourMenuOpen = false }) {
                                (6..23).forEach { hour ->
                                    DropdownMenuItem(
                                        text = { Text(hourText(hour)) },
                                        onClick = {
                                            viewModel.setReminderHour(hour)
                                            hourMenuOpen = false
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
            SettingsCard {
                // The count updates live, because the ViewModel's state follows the repository's
                // unsynced-count flow.
                Text("Transaksi belum tersinkron: ${uiState.unsyncedCount}", color = onBackground)
            }
            // The clickable modifier is passed into the card, so tapping anywhere on the card
            // opens the profile.
            SettingsCard(Modifier.clickable(onClick = onNavigateToProfile)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Profil & Pengaturan Akun", color = onBackground, modifier = Modifier.weight(1f))
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = textSecondary)
                }
            }
        }
    }
}

@Composable
private fun SettingsCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // fillMaxWidth comes first and the caller's modifier is chained after it, so cards are always
    // full width and extras such as clickable apply on top.
    Card(
        modifier = Modifier.fillMaxWidth().then(modifier),
        colors = CardDefaults.cardColors(containerColor = backgroundVariant)
    ) {
        // Inner padding and 8 dp spacing apply to whatever rows the caller passes.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    }
}
