/*
 * Chat screen with a scrolling list of bubbles above an input row. It renders AIChatViewModel's
 * state (messages, input text and loading flag). Typing calls updateInput and the send button
 * calls send. While a reply loads, a spinner takes the button's place, so the screen offers no way
 * to send another question until the reply arrives.
 */
package com.example.cuan.feature.ai_chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.cuan.ui.components.BackTopBar
import com.example.cuan.ui.theme.accent
import com.example.cuan.ui.theme.background
import com.example.cuan.ui.theme.backgroundVariant
import com.example.cuan.ui.theme.onAccent
import com.example.cuan.ui.theme.onBackground

@Composable
fun AIChatScreen(
    onBack: () -> Unit,
    viewModel: AIChatViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    // Keyed on the message count, so it runs each time a bubble is added and scrolls to the newest
    // one. The empty check avoids scrolling to index -1.
    LaunchedEffect(state.messages.size) { if (state.messages.isNotEmpty()) listState.animateScrollToItem(state.messages.lastIndex) }

    Scaffold(
        topBar = { BackTopBar("Tanya AI", onBack) },
    ) { padding ->
        Column(Modifier.fillMaxSize().background(background).padding(padding)) {
            // weight(1f) gives the list all height left after the input row, which keeps the row
            // at the bottom.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(state.messages) { message ->
                    Box(Modifier.fillMaxWidth(), contentAlignment = if (message.isUser) Alignment.CenterEnd else Alignment.CenterStart) {
                        Text(
                            message.text,
                            color = if (message.isUser) onAccent else onBackground,
                            modifier = Modifier
                                .widthIn(max = 300.dp)
                                .background(if (message.isUser) accent else backgroundVariant, RoundedCornerShape(12.dp))
                                .padding(12.dp),
                        )
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The field's value comes only from view model state, so each keystroke goes
                // through updateInput before it appears.
                OutlinedTextField(
                    value = state.input,
                    onValueChange = viewModel::updateInput,
                    label = { Text("Tulis pertanyaan") },
                    modifier = Modifier.weight(1f),
                )
                // The spinner replaces the send button for the whole request; send itself also
                // ignores calls while loading.
                if (state.isLoading) {
                    CircularProgressIndicator(Modifier.padding(12.dp).size(24.dp), strokeWidth = 2.dp)
                } else {
                    IconButton(onClick = viewModel::send) { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Kirim") }
                }
            }
        }
    }
}
