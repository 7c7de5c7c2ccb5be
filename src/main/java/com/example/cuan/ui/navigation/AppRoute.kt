/*
 * Lists every navigation destination as a sealed set of objects, each carrying the route string
 * used as its navigation key. It also gives a plain title screen for destinations without their
 * own content.
 */
package com.example.cuan.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.cuan.ui.theme.onBackground

/**
 * All fourteen route strings are distinct. A new destination needs its own object here with a
 * string of its own. As data objects, they print by name and each is equal only to itself.
 */
sealed class AppRoute(val route: String) {
    data object Splash : AppRoute("splash")
    data object OnboardingCarousel : AppRoute("onboarding_carousel")
    data object OnboardingName : AppRoute("onboarding_name")
    data object Dashboard : AppRoute("dashboard")
    data object Analytics : AppRoute("analytics")
    data object AIChat : AppRoute("ai_chat")
    data object Goals : AppRoute("goals")
    data object Settings : AppRoute("settings")
    data object AddTransaction : AppRoute("add_transaction")
    data object Scan : AppRoute("scan")
    data object ScanResult : AppRoute("scan_result")
    data object FreeText : AppRoute("free_text")
    data object TransactionList : AppRoute("transaction_list")
    data object Profile : AppRoute("profile")
}

/** A route that has no screen yet shows its title. */
@Composable
fun PlaceholderScreen(title: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(title, color = onBackground, style = MaterialTheme.typography.headlineSmall)
    }
}
