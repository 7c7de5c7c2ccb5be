/*
 * Shows the logo and app name while SplashViewModel reads whether onboarding is done, then routes
 * to the dashboard or to onboarding. Nothing navigates until that value arrives, and once it does
 * the screen still waits 800 ms.
 */
package com.example.cuan.feature.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.cuan.R
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.onBackground
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(
    onNavigateToOnboarding: () -> Unit,
    onNavigateToDashboard: () -> Unit,
    viewModel: SplashViewModel = hiltViewModel(),
) {
    val done by viewModel.isOnboardingDone.collectAsState()
    // The effect is keyed on done, so it restarts when null turns into true or false, and the null
    // pass returns at once. If the screen leaves composition during the delay, the effect is
    // cancelled and neither callback runs.
    LaunchedEffect(done) {
        val isDone = done ?: return@LaunchedEffect
        delay(800)
        if (isDone) onNavigateToDashboard() else onNavigateToOnboarding()
    }
    Column(
        Modifier.fillMaxSize().background(background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.cuone_splash), contentDescription = "Logo Cuan", modifier = Modifier.size(120.dp))
        Spacer(Modifier.height(16.dp))
        Text("Cuan", color = onBackground, style = MaterialTheme.typography.headlineLarge, fontWeight = FontWeight.Bold)
    }
}
