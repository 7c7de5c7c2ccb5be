/*
 * Holds the onboarding name form. Edits update the name and clear any error. Saving validates the
 * trimmed name, then writes it and the onboarding-done flag to the data store; isSaved becomes
 * true only after both writes return.
 */
package com.example.cuan.feature.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class OnboardingNameUiState(
    val name: String = "",
    val nameError: String? = null,
    val isLoading: Boolean = false,
    val isSaved: Boolean = false,
)

/** Validates and stores the user's name, then marks onboarding done. */
@HiltViewModel
class OnboardingNameViewModel @Inject constructor(private val appDataStore: AppDataStore) : ViewModel() {
    private val _uiState = MutableStateFlow(OnboardingNameUiState())
    val uiState: StateFlow<OnboardingNameUiState> = _uiState

    fun updateName(text: String) = _uiState.update { it.copy(name = text, nameError = null) }

    fun saveName() {
        val name = _uiState.value.name.trim()
        val error = when {
            name.isBlank() -> "Nama tidak boleh kosong"
            // Because the name is trimmed, "  " fails as blank, while "A" passes that check but
            // fails the length rule.
            name.length < 2 -> "Nama minimal 2 karakter"
            else -> null
        }
        if (error != null) {
            _uiState.update { it.copy(nameError = error) }
            return
        }
        // This guard comes after validation, so a bad name still shows its error while a save is
        // running; it stops a second tap from launching another save.
        if (_uiState.value.isLoading) return
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            appDataStore.setUserName(name)
            appDataStore.setOnboardingDone(true)
            _uiState.update { it.copy(isLoading = false, isSaved = true) }
        }
    }
}
