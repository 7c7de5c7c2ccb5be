/*
 * Builds the app's navigation graph, mapping each route string from AppRoute to its screen and
 * wiring each screen's callbacks to moves on the shared NavHostController. Control starts at the
 * splash route by default, goes to onboarding or straight to the dashboard, and from the dashboard
 * fans out to the transaction, scan, chat, history and profile flows. The back stack is reshaped
 * with popUpTo and popBackStack so that finished flows are not reachable by pressing back. Scanned
 * text reaches the result screen through OcrTextHolder rather than through route arguments.
 */
package com.example.cuan.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.NavHostController
import com.example.cuan.core.utils.OcrTextHolder
import com.example.cuan.feature.ai_chat.AIChatScreen
import com.example.cuan.feature.dashboard.DashboardScreen
import com.example.cuan.feature.goals.GoalsScreen
import com.example.cuan.feature.onboarding.OnboardingCarouselScreen
import com.example.cuan.feature.onboarding.OnboardingNameScreen
import com.example.cuan.feature.profile.ProfileScreen
import com.example.cuan.feature.settings.SettingsScreen
import com.example.cuan.feature.splash.SplashScreen
import com.example.cuan.feature.transaction.add.AddTransactionScreen
import com.example.cuan.feature.transaction.freetext.FreeTextScreen
import com.example.cuan.feature.transaction.list.TransactionListScreen
import com.example.cuan.feature.transaction.scan.ScanResultScreen
import com.example.cuan.feature.transaction.scan.ScanScreen

/**
 * The caller owns navController and may pass a different startDestination, for example to skip the
 * splash screen.
 */
@Composable
fun AppNavGraph(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    startDestination: String = AppRoute.Splash.route,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {

        // ── Splash ───────────────────────────────────────────────────────────
        composable(AppRoute.Splash.route) {
            SplashScreen(
                onNavigateToOnboarding = {
                    navController.navigate(AppRoute.OnboardingCarousel.route) {
                        // Removing the splash entry as well means pressing back from onboarding
                        // leaves the app instead of showing the splash screen again.
                        popUpTo(AppRoute.Splash.route) { inclusive = true }
                    }
                },
                onNavigateToDashboard = {
                    navController.navigate(AppRoute.Dashboard.route) {
                        popUpTo(AppRoute.Splash.route) { inclusive = true }
                    }
                },
            )
        }

        // ── Onboarding ───────────────────────────────────────────────────────
        composable(AppRoute.OnboardingCarousel.route) {
            // The name screen is pushed on top of the carousel, so back from the name screen
            // returns to the carousel.
            OnboardingCarouselScreen(
                onNavigateNext = { navController.navigate(AppRoute.OnboardingName.route) }
            )
        }
        composable(AppRoute.OnboardingName.route) {
            OnboardingNameScreen(
                onOnboardingComplete = {
                    navController.navigate(AppRoute.Dashboard.route) {
                        // Popping up to the carousel inclusively removes both onboarding entries,
                        // so the stack changes from Carousel, Name to just Dashboard, and the
                        // dashboard becomes the root.
                        popUpTo(AppRoute.OnboardingCarousel.route) { inclusive = true }
                    }
                }
            )
        }

        // ── Dashboard ────────────────────────────────────────────────────────
        composable(AppRoute.Dashboard.route) {
            // The dashboard is the hub: each callback pushes its target on top of it, so those
            // screens can return here with a plain pop.
            DashboardScreen(
                onNavigateToAddTransaction = {
                    navController.navigate(AppRoute.AddTransaction.route)
                },
                onNavigateToScan = { navController.navigate(AppRoute.Scan.route) },
                onNavigateToFreeText = { navController.navigate(AppRoute.FreeText.route) },
                onNavigateToHistory = { navController.navigate(AppRoute.TransactionList.route) },
                onNavigateToProfile = { navController.navigate(AppRoute.Profile.route) },
                onNavigateToAiChat = { navController.navigate(AppRoute.AIChat.route) },
            )
        }

        // ── Analytics ────────────────────────────────────────────────────────
        composable(AppRoute.Analytics.route) { PlaceholderScreen("Laporan") }

        // ── AI Chat ──────────────────────────────────────────────────────────
        composable(AppRoute.AIChat.route) {
            AIChatScreen(
                onBack = { navController.popBackStack() },
            )
        }

        // ── Goals ────────────────────────────────────────────────────────────
        composable(AppRoute.Goals.route) { GoalsScreen() }

        // ── Settings ─────────────────────────────────────────────────────────
        composable(AppRoute.Settings.route) {
            // Profile is pushed above Settings, so back from the profile screen returns to
            // Settings.
            SettingsScreen(
                onNavigateToProfile = { navController.navigate(AppRoute.Profile.route) }
            )
        }

        // ── Transaction ───────────────────────────────────────────────────────
        composable(AppRoute.AddTransaction.route) {
            AddTransactionScreen(
                onBack           = { navController.popBackStack() },
            )
        }

        // ── Scan ─────────────────────────────────────────────────────────────
        composable(AppRoute.Scan.route) {
            // Each forward path pushes its screen on top of Scan, so back from the result,
            // free-text or manual screen comes back to Scan.
            ScanScreen(
                onBack           = { navController.popBackStack() },
                onNavigateResult = { navController.navigate(AppRoute.ScanResult.route) },
                onNavigateFreeText = { navController.navigate(AppRoute.FreeText.route) },
                onNavigateManual = { navController.navigate(AppRoute.AddTransaction.route) },
            )
        }
        composable(AppRoute.ScanResult.route) {
            // remember calls getAndClear only the first time this entry composes and keeps the
            // result for later recompositions, so the holder is read once per visit.
            val ocrText = remember { OcrTextHolder.getAndClear() }
            ScanResultScreen(
                ocrText            = ocrText,
                onBack             = { navController.popBackStack() },
                onNavigateDashboard = {
                    navController.popBackStack(AppRoute.Dashboard.route, inclusive = false)
                },
            )
        }

        // ── Free Text ─────────────────────────────────────────────────────────
        composable(AppRoute.FreeText.route) {
            // Reached from either Dashboard or Scan, and the same pop to Dashboard removes Scan
            // too when it sits in between.
            FreeTextScreen(
                onBack             = { navController.popBackStack() },
                onNavigateDashboard = {
                    navController.popBackStack(AppRoute.Dashboard.route, inclusive = false)
                },
            )
        }

        // ── Transaction List ───────────────────────────────────────────────────
        composable(AppRoute.TransactionList.route) {
            // Back pops only this screen, returning to whichever screen pushed it.
            TransactionListScreen(onBack = { navController.popBackStack() })
        }

        // ── Profile ───────────────────────────────────────────────────────────
        composable(AppRoute.Profile.route) {
            // Profile can be pushed from Dashboard or Settings, and this pop returns to whichever
            // of them is below it.
            ProfileScreen(
                onNavigateBack = { navController.popBackStack() }
            )
        }
    }
}
