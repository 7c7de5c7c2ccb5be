/*
 * Defines the app's named colors, which components use directly, and maps them into one dark
 * Material color scheme that CuanTheme applies to all content beneath it.
 */
package com.example.cuan.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val background = Color(0xFF10141C)
val backgroundVariant = Color(0xFF1E2430)
val onBackground = Color(0xFFF2F4F8)
val accent = Color(0xFFFF6B4A)
val onAccent = Color(0xFFFFFFFF)
val secondary = Color(0xFF4FC3F7)
val textSecondary = Color(0xFFB0B8C4)
val incomeGreen = Color(0xFF4CAF50)

/**
 * Surface shares the background color and error shares the accent, the same color as primary. No
 * light scheme is built, so the theme stays dark whatever the system setting.
 */
private val colorScheme = darkColorScheme(
    primary = accent,
    onPrimary = onAccent,
    secondary = secondary,
    background = background,
    onBackground = onBackground,
    surface = background,
    onSurface = onBackground,
    surfaceVariant = backgroundVariant,
    onSurfaceVariant = textSecondary,
    error = accent,
)

@Composable
fun CuanTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorScheme, content = content)
}
