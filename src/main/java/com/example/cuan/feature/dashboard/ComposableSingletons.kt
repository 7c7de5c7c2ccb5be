/*
 * Keeps composable lambdas as fixed values on one object, so any caller can reuse the same
 * instances as slot content instead of building new lambdas at each call site. Each lambda draws
 * an icon, or one card row, using the imported theme colors. The card body has a ColumnScope
 * receiver, so it can only be invoked inside a Column-based container. Nothing else is shared
 * between the members.
 */
package com.example.cuan.feature.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.onBackground
import com.example.cuan.ui.theme.secondary
import com.example.cuan.ui.theme.textSecondary

internal object ComposableSingletons {
    /**
     * The content description lets accessibility services announce the icon, and the secondary
     * tint fixes its color whatever container hosts it.
     */
    val notificationsIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Notifications,
            "Notifications",
            tint = secondary
        )
    }
    /**
     * With no tint passed, Icon uses its default content color, so this icon takes its color from
     * the surface or button it sits in.
     */
    val tanyaAiIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.Message,
            "Tanya AI"
        )
    }

    // Card body prompting the user to complete missing profile data.
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 40dp circle with accent at 10% alpha sits behind a 20dp accent icon, which leaves
            // a 10dp margin on every side.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(accent.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center
            ) {
                // A null description marks the icon as decorative, leaving the title text next to
                // it to carry the meaning.
                Icon(
                    Icons.Default.Warning,
                    null,
                    modifier = Modifier.size(20.dp),
                    tint = accent
                )
            }
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the text column whatever width remains after the 40dp badge, the
            // 16dp spacer and the chevron. A long description then wraps instead of pushing the
            // chevron off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "Lengkapi Profil Anda",
                    color = onBackground,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    "Data pekerjaan dan koneksi Sheets belum terisi untuk sinkronisasi.",
                    color = textSecondary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The chevron is decorative too, so it has no description.
            Icon(
                Icons.Default.ChevronRight,
                null,
                tint = textSecondary
            )
        }
    }
    /**
     * Sized to 16dp with the muted textSecondary tint, it sits below the emphasis of the card
     * content.
     */
    val dismissIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            "Dismiss",
            modifier = Modifier.size(16.dp),
            tint = textSecondary
        )
    }
    /**
     * Shares the 16dp size and muted tint with dismissIcon, so the two small actions look alike.
     */
    val refreshIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Refresh,
            "Refresh",
            modifier = Modifier.size(16.dp),
            tint = textSecondary
        )
    }
}
