/*
 * Shows a three-page swipeable introduction and hands control back through one callback. The page
 * list sets the pager's page count and supplies each page's image, title and description. On every
 * recomposition the bottom button reads the pager's current page to decide whether to advance one
 * page or finish. The skip button finishes from any page.
 */
package com.example.cuan.feature.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.cuan.R
import com.example.cuan.ui.components.PrimaryButtonComponent
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.onBackground
import com.example.cuan.ui.theme.textSecondary
import kotlinx.coroutines.launch

/**
 * image is a drawable resource id that is passed straight to painterResource.
 */
private data class OnboardingPage(val image: Int, val title: String, val description: String)

private val pages = listOf(
    OnboardingPage(R.drawable.onboarding_1, "Catat Transaksi", "Catat pemasukan dan pengeluaran harian dengan cepat."),
    OnboardingPage(R.drawable.onboarding_2, "Scan Struk dengan AI", "Foto struk belanja, AI mengubahnya menjadi transaksi."),
    OnboardingPage(R.drawable.onboarding_3, "Sinkron & Anggaran", "Sinkronkan ke Google Sheets dan pantau anggaran bulanan."),
)

@Composable
fun OnboardingCarouselScreen(onNavigateNext: () -> Unit) {
    /**
     * The page count comes from this lambda, so adding an entry to pages adds a pager page with no
     * other change.
     */
    val pagerState = rememberPagerState { pages.size }
    val scope = rememberCoroutineScope()
    /**
     * With three pages lastIndex is 2, so isLast is true only on the third page.
     */
    val isLast = pagerState.currentPage == pages.lastIndex
    Column(Modifier.fillMaxSize().background(background).padding(24.dp)) {
        // Skipping calls the same callback as finishing, so both leave the carousel the same way.
        TextButton(onClick = onNavigateNext, modifier = Modifier.align(Alignment.End)) {
            Text("Lewati", color = textSecondary)
        }
        HorizontalPager(pagerState, Modifier.weight(1f)) { index ->
            val page = pages[index]
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The page title doubles as the image's accessibility description.
                Image(painterResource(page.image), contentDescription = page.title, modifier = Modifier.size(240.dp))
                Spacer(Modifier.height(24.dp))
                Text(page.title, color = onBackground, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
                Spacer(Modifier.height(8.dp))
                Text(page.description, color = textSecondary, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            }
        }
        // animateScrollToPage suspends, so it runs in the composition's coroutine scope. From page
        // 0 a tap animates to page 1; on the last page the tap calls onNavigateNext instead of
        // scrolling.
        PrimaryButtonComponent(
            text = if (isLast) "Mulai" else "Lanjut",
            onClick = {
                if (isLast) onNavigateNext()
                else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
