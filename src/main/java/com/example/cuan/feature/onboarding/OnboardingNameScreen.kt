/*
 * Collects the view model's uiState and renders a one-field name form, or hands off to
 * onOnboardingComplete once isSaved is true. Each edit goes to updateName, and the keyboard Done
 * action and the button both clear focus and then call saveName. The state's name fills the field,
 * nameError switches on error styling and a message, and isLoading is passed to the button. The
 * button is gated on name length, but the Done action calls saveName whatever the length.
 */
package com.example.cuan.feature.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.cuan.ui.components.PrimaryButtonComponent
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.backgroundVariant
import com.example.cuan.ui.theme.onBackground
import com.example.cuan.ui.theme.secondary
import com.example.cuan.ui.theme.textSecondary

/**
 * viewModel defaults to a Hilt-provided instance, so callers normally pass only the completion
 * callback.
 */
@Composable
fun OnboardingNameScreen(
    viewModel: OnboardingNameViewModel = hiltViewModel(),
    onOnboardingComplete: () -> Unit
) {
    // Each new uiState value recomposes the screen; the `by` delegate reads the current state
    // value at every use below.
    val uiState by viewModel.uiState.collectAsState()
    // Captured during composition because the onDone and onClick lambdas run later, outside
    // composition, where CompositionLocals can't be read.
    val focusManager = LocalFocusManager.current

    // Once the name is saved, leave the screen without drawing it
    if (uiState.isSaved) {
        // An effect, not a call during composition, so it fires once and not again on each
        // recomposition while isSaved stays true.
        LaunchedEffect(Unit) { onOnboardingComplete() }
        // Returning here skips the Scaffold, so the form is never laid out in the frames where
        // navigation is being triggered.
        return
    }

    // The Scaffold's paddingValues are applied before imePadding, so the column clears both system
    // bars and the on-screen keyboard and can still scroll.
    Scaffold(
        topBar = {}
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(background)
                .padding(paddingValues)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Siapa nama Anda?",
                color = onBackground,
                style = MaterialTheme.typography.headlineMedium
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "Nama Anda hanya tersimpan di perangkat ini",
                color = textSecondary,
                style = MaterialTheme.typography.bodySmall
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The field shows uiState.name, not the raw keystrokes, so the text on screen is
            // whatever the view model stores after updateName.
            OutlinedTextField(
                value = uiState.name,
                onValueChange = viewModel::updateName,
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyMedium.copy(color = textSecondary),
                label = { Text(text = "Nama") },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null,
                        tint = if (uiState.nameError != null) {
                            // The icon turns the accent colour whenever nameError is set, matching
                            // the error message below.
                            accent
                        } else {
                            textSecondary
                        }
                    )
                },
                supportingText = uiState.nameError?.let { error ->
                    {
                        // supportingText is null when there is no error, so the field reserves no
                        // space for a message; otherwise this lambda shows the error text.
                        Text(
                            text = error,
                            color = accent
                        )
                    }
                },
                isError = uiState.nameError != null,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        viewModel.saveName()
                    }
                ),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = textSecondary,
                    unfocusedTextColor = textSecondary,
                    focusedBorderColor = secondary,
                    unfocusedBorderColor = backgroundVariant,
                    focusedLabelColor = secondary,
                    cursorColor = secondary
                )
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Clearing focus first closes the keyboard before saving. isEnabled needs at least two
            // characters, so "A" leaves the button disabled and "Al" enables it. Spaces count too,
            // so two spaces also enable it; the isNotEmpty check is already covered by the length
            // test.
            PrimaryButtonComponent(
                text = "Simpan dan Mulai",
                onClick = {
                    focusManager.clearFocus()
                    viewModel.saveName()
                },
                modifier = Modifier.fillMaxWidth(),
                isEnabled = uiState.name.isNotEmpty() && uiState.name.length >= 2,
                isLoading = uiState.isLoading
            )
        }
    }
}
