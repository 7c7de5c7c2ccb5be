/*
 * Holds the chat conversation and sends each question to the AI along with a summary of the user's
 * data. send adds the user's bubble and sets loading. A coroutine then builds the context from
 * stored profile values and this month's transactions, calls AIRepository.chat, and adds either
 * the answer or an error text as an AI bubble. The screen observes all of this through uiState.
 */
package com.example.cuan.feature.ai_chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDataStore
import com.example.cuan.data.repository.AIRepository
import com.example.cuan.data.repository.TransactionRepository
import com.example.cuan.data.repository.inMonthOf
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** One chat bubble; AI errors are shown as AI messages. */
data class ChatEntry(val text: String, val isUser: Boolean)

data class AIChatUiState(
    val messages: List<ChatEntry> = emptyList(),
    val input: String = "",
    val isLoading: Boolean = false,
)

@HiltViewModel
class AIChatViewModel @Inject constructor(
    private val appDataStore: AppDataStore,
    private val transactionRepository: TransactionRepository,
    private val aiRepository: AIRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AIChatUiState())
    val uiState: StateFlow<AIChatUiState> = _uiState.asStateFlow()

    fun updateInput(text: String) = _uiState.update { it.copy(input = text) }

    fun send() {
        val question = _uiState.value.input.trim()
        // Blank input or an unfinished request returns early, so only one request runs at a time.
        if (question.isEmpty() || _uiState.value.isLoading) return
        // The bubble, the cleared input and the loading flag change in one update, so the screen
        // never shows a sent question still in the field.
        _uiState.update { it.copy(messages = it.messages + ChatEntry(question, true), input = "", isLoading = true) }
        viewModelScope.launch {
            // first() reads the stored key once. A blank key makes the repository fail, and any
            // failure becomes a "Gagal: …" bubble instead of a crash.
            val reply = aiRepository.chat(appDataStore.openRouterApiKey.first(), question, buildContext())
                .getOrElse { "Gagal: ${it.message}" }
            _uiState.update { it.copy(messages = it.messages + ChatEntry(reply, false), isLoading = false) }
        }
    }

    /** The user's name, monthly budget and this month's transactions, one line each. */
    private suspend fun buildContext(): String {
        // Locale.US keeps the dates in ASCII digits for the prompt.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val lines = transactionRepository.observeTransactions().first().inMonthOf(System.currentTimeMillis())
            .joinToString("") { "\n- ${dateFormat.format(Date(it.dateMillis))} ${it.type} ${it.category} ${it.amount}" }
        return "Nama: ${appDataStore.userName.first()}\n" +
            "Budget bulanan: ${appDataStore.userMonthlyBudget.first()}\n" +
            "Transaksi bulan ini:$lines"
    }
}
