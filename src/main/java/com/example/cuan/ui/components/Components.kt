/*
 * Shared Compose building blocks in the app's theme colors: a primary button, a centered empty
 * state and a top bar with a back arrow. EmptyStateComponent reuses PrimaryButtonComponent for its
 * optional action. BackTopBar's arrow carries the content description "Kembali", which the UI
 * tests click by.
 */
package com.example.cuan.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.onAccent
import com.example.cuan.ui.theme.onBackground
import com.example.cuan.ui.theme.textSecondary

/** The main action button; it shows a spinner instead of its text while loading. */
@Composable
fun PrimaryButtonComponent(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
) {
    // A loading button is also disabled, whatever isEnabled says, so onClick cannot fire while the
    // spinner shows.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled && !isLoading,
        colors = ButtonDefaults.buttonColors(containerColor = accent, contentColor = onAccent),
    ) {
        if (isLoading) CircularProgressIndicator(Modifier.size(20.dp), color = onAccent, strokeWidth = 2.dp)
        else Text(text)
    }
}

/**
 * Fills the space it is given and centers an icon, a title and a description in a column with 12
 * dp gaps.
 */
@Composable
fun EmptyStateComponent(
    icon: ImageVector,
    title: String,
    description: String,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description, so accessibility services skip it and read only the
        // two texts.
        Icon(icon, contentDescription = null, modifier = Modifier.size(64.dp), tint = textSecondary)
        Text(title, color = onBackground, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        Text(description, color = textSecondary, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        // The action button appears only when both its text and its handler are given. Either one
        // alone shows no button.
        if (actionText != null && onActionClick != null) {
            PrimaryButtonComponent(text = actionText, onClick = onActionClick)
        }
    }
}

/** The top bar of a screen pushed over another: its title and a back button. */
@Composable
fun BackTopBar(title: String, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Kembali") }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = background),
    )
}
