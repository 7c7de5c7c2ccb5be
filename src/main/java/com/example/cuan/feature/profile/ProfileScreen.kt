/*
 * Builds the profile and settings form. It reads one state object from ProfileViewModel and sends
 * each edit straight back through that view model's update methods, so the screen keeps no form
 * values of its own. Only the two dropdowns keep local state, and that state is just whether each
 * one is open. Two effects watch the save-success flag and the error message, show each one once
 * as a snackbar, and then ask the view model to clear it. ProfileCard and textFieldColors give
 * every section the same frame and field styling.
 */
package com.example.cuan.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.cuan.core.utils.IndonesianCurrencyVisualTransformation
import com.example.cuan.data.model.IncomeRange
import com.example.cuan.data.model.OccupationSuggestions
import com.example.cuan.data.model.extractSpreadsheetId
import com.example.cuan.ui.components.PrimaryButtonComponent
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.backgroundVariant
import com.example.cuan.ui.theme.incomeGreen
import com.example.cuan.ui.theme.secondary

@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit
) {
    // Every change to uiState recomposes the whole form, so each field always shows the view
    // model's current value.
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // The effect is keyed on the flag, so it restarts only when the value changes. showSnackbar
    // suspends until the snackbar is dismissed or times out, and only then is the flag cleared.
    LaunchedEffect(uiState.saveSuccess) {
        if (uiState.saveSuccess) {
            snackbarHostState.showSnackbar("Profil berhasil disimpan")
            viewModel.clearSaveSuccess()
        }
    }

    // The effect runs again only when the message value changes. A repeat of the same text shows
    // again only if the state leaves that value in between, which is why the message is cleared
    // after it is shown.
    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let { msg ->
            snackbarHostState.showSnackbar(msg)
            viewModel.clearErrorMessage()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Profil & Pengaturan") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Kembali")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = background)
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { data ->
                Snackbar(snackbarData = data)
            }
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(background)
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item {
                ProfileCard(title = "Informasi Pribadi") {
                    OutlinedTextField(
                        value = uiState.name,
                        onValueChange = viewModel::updateName,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Nama lengkap") },
                        leadingIcon = { Icon(Icons.Default.Person, null) },
                        colors = textFieldColors()
                    )
                    Spacer(Modifier.height(12.dp))

                    // The open/closed flag is kept with remember inside the lazy item. If the item
                    // scrolls out of composition, the flag is lost and the menu comes back closed.
                    var occupationExpanded by remember { mutableStateOf(false) }
                    ExposedDropdownMenuBox(
                        expanded = occupationExpanded,
                        onExpandedChange = { occupationExpanded = it }
                    ) {
                        // The PrimaryEditable anchor lets the user type a free-form occupation and
                        // still open the suggestion list. Typing and picking both go through
                        // updateOccupation, so a picked suggestion replaces the typed text.
                        OutlinedTextField(
                            value = uiState.occupation,
                            onValueChange = viewModel::updateOccupation,
                            modifier = Modifier
                                .fillMaxWidth()
                                .menuAnchor(MenuAnchorType.PrimaryEditable),
                            label = { Text("Pekerjaan") },
                            leadingIcon = { Icon(Icons.Default.Work, null) },
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = occupationExpanded) },
                            colors = textFieldColors()
                        )
                        // Closing the menu after a pick is done in each item's onClick.
                        // onDismissRequest only covers taps outside the menu.
                        ExposedDropdownMenu(expanded = occupationExpanded, onDismissRequest = { occupationExpanded = false }) {
                            OccupationSuggestions.suggestions.forEach { suggestion ->
                                DropdownMenuItem(
                                    text = { Text(suggestion) },
                                    onClick = {
                                        viewModel.updateOccupation(suggestion)
                                        occupationExpanded = false
                                    }
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(12.dp))

                    var incomeExpanded by remember { mutableStateOf(false) }
                    ExposedDropdownMenuBox(
                        expanded = incomeExpanded,
                        onExpandedChange = { incomeExpanded = it }
                    ) {
                        // The field is read-only with a no-op onValueChange, so the only way to
                        // set it is to pick a menu item. When no range is selected (null), it
                        // shows an empty string.
                        OutlinedTextField(
                            value = uiState.incomeRange?.label ?: "",
                            onValueChange = {},
                            modifier = Modifier
                                .fillMaxWidth()
                                .menuAnchor(MenuAnchorType.PrimaryNotEditable),
                            label = { Text("Rentang pendapatan") },
                            leadingIcon = { Icon(Icons.Default.Payments, null) },
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = incomeExpanded) },
                            readOnly = true,
                            colors = textFieldColors()
                        )
                        ExposedDropdownMenu(expanded = incomeExpanded, onDismissRequest = { incomeExpanded = false }) {
                            // The menu lists every IncomeRange constant in declaration order and
                            // shows each one by its label.
                            IncomeRange.entries.forEach { range ->
                                DropdownMenuItem(
                                    text = { Text(range.label) },
                                    onClick = {
                                        viewModel.updateIncomeRange(range)
                                        incomeExpanded = false
                                    }
                                )
                            }
                        }
                    }
                }
            }

            item {
                ProfileCard(title = "Keuangan") {
                    // The currency transformation changes only how the text is displayed.
                    // uiState.monthlyBudget keeps the characters as entered, and the "Rp " prefix
                    // is display-only too.
                    OutlinedTextField(
                        value = uiState.monthlyBudget,
                        onValueChange = viewModel::updateMonthlyBudget,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Target budget bulanan (Rp)") },
                        leadingIcon = { Icon(Icons.Default.AccountBalanceWallet, null) },
                        prefix = { Text("Rp ") },
                        visualTransformation = IndonesianCurrencyVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        colors = textFieldColors()
                    )
                }
            }

            item {
                ProfileCard(title = "Koneksi") {
                    OutlinedTextField(
                        value = uiState.sheetsUrl,
                        onValueChange = viewModel::updateSheetsUrl,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Google Sheets URL") },
                        leadingIcon = { Icon(Icons.Default.Link, null) },
                        trailingIcon = {
                            if (uiState.sheetsUrl.isNotEmpty()) {
                                // LocalUriHandler is a composition local, so it has to be read
                                // here while composing. It cannot be read inside the onClick
                                // lambda.
                                val uriHandler = LocalUriHandler.current
                                IconButton(onClick = { uriHandler.openUri(uiState.sheetsUrl) }) {
                                    Icon(Icons.Default.OpenInNew, null)
                                }
                            }
                        },
                        colors = textFieldColors()
                    )
                    // The validity hint appears only after something has been typed. An empty
                    // field shows neither the valid nor the invalid state.
                    if (uiState.sheetsUrl.isNotEmpty()) {
                        Spacer(Modifier.height(8.dp))
                        // A URL counts as valid exactly when extractSpreadsheetId returns
                        // non-null. The check is re-run on every recomposition and only drives
                        // this indicator; the save button below does not consult it.
                        val isUrlValid = extractSpreadsheetId(uiState.sheetsUrl) != null
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                if (isUrlValid) Icons.Default.CheckCircle else Icons.Default.Error,
                                contentDescription = null,
                                tint = if (isUrlValid) incomeGreen else accent,
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                if (isUrlValid) "URL valid" else "URL tidak valid",
                                color = if (isUrlValid) incomeGreen else accent,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    // PasswordVisualTransformation masks only what is displayed. The key itself is
                    // still passed unmasked to updateApiKey and held in uiState.
                    OutlinedTextField(
                        value = uiState.apiKey,
                        onValueChange = viewModel::updateApiKey,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Gemini API key") },
                        leadingIcon = { Icon(Icons.Default.Key, null) },
                        visualTransformation = PasswordVisualTransformation(),
                        colors = textFieldColors()
                    )
                    Spacer(Modifier.height(12.dp))
                    // The token field is masked the same way as the API key above, and its real
                    // value still goes to updateGoogleAccessToken.
                    OutlinedTextField(
                        value = uiState.googleAccessToken,
                        onValueChange = viewModel::updateGoogleAccessToken,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Google Access Token") },
                        leadingIcon = { Icon(Icons.Default.Person, null) },
                        visualTransformation = PasswordVisualTransformation(),
                        colors = textFieldColors()
                    )
                }
            }

            item {
                Spacer(Modifier.height(8.dp))
                // Saving is left entirely to viewModel.saveProfile. Its result comes back through
                // uiState.saveSuccess or uiState.errorMessage, which the two effects above turn
                // into snackbars.
                PrimaryButtonComponent(
                    text = "Simpan Profil",
                    onClick = viewModel::saveProfile,
                    modifier = Modifier.fillMaxWidth(),
                    isLoading = uiState.isLoading
                )
            }

            item {
                // A trailing empty item leaves extra space below the save button at the end of the
                // list.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Wraps one form section in a full-width rounded card with a title, and places the caller's
 * content below the title. The content runs inside a Column, so the fields and spacers that
 * callers pass in stack vertically in the order they are emitted.
 */
@Composable
fun ProfileCard(title: String, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundVariant)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(title, color = secondary, style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.height(16.dp))
            content()
        }
    }
}

/**
 * Returns the shared outlined-field colors. It is composable because
 * OutlinedTextFieldDefaults.colors reads the theme. The unfocused border uses backgroundVariant,
 * the same color as ProfileCard's container, so the outline blends into the card until the field
 * is focused and the border switches to secondary.
 */
@Composable
fun textFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = secondary,
    unfocusedBorderColor = backgroundVariant,
    focusedLabelColor = secondary,
    cursorColor = secondary
)
