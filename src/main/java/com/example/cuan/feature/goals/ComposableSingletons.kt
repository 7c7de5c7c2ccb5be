/*
 * Holds fixed composable lambdas for the goals screen's top bar, add icon and list spacing. Each
 * is a val created once with the object, so every caller receives the same lambda instance instead
 * of a new one per composition. topBar reuses titleText as its title slot, and the others stand
 * alone. Colors come from theme-level values, not from MaterialTheme's color scheme.
 */
package com.example.cuan.feature.goals

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.onAccent
import com.example.cuan.ui.theme.onBackground

// Shared composable lambdas used by the goals screen.
object ComposableSingletons {

    /**
     * Title text only, with no layout of its own; topBar passes it as the app bar title.
     */
    internal val titleText: @Composable () -> Unit = {
        Text(
            text = "Target Tabungan",
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
            color = onBackground
        )
    }

    /**
     * App bar filled with the background color instead of the default container color, with
     * titleText as its title.
     */
    internal val topBar: @Composable () -> Unit = {
        TopAppBar(
            title = titleText,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = background)
        )
    }

    /**
     * The content description is the label accessibility services read for this icon.
     */
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Tambah Target",
            tint = onAccent
        )
    }

    /**
     * The LazyItemScope receiver means it can only go where a lazy list item body is expected,
     * giving 8 dp of vertical space.
     */
    internal val topSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }
}
