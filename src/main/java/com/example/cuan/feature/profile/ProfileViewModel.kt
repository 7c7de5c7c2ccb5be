/*
 * Loads the profile settings from AppDataStore once into editable state, lets the screen change
 * each field in memory, and writes everything back on save. Nothing is persisted until saveProfile
 * runs. The init read takes a single value from each flow, so later store changes are not
 * reflected. Save also derives the profile-complete and sheets-connected flags from the
 * occupation, sheet URL and token.
 */
package com.example.cuan.feature.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDataStore
import com.example.cuan.data.model.IncomeRange
import com.example.cuan.data.model.extractSpreadsheetId
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** monthlyBudget holds digits only; "" means no budget. */
data class ProfileUiState(
    val name: String = "",
    val occupation: String = "",
    val incomeRange: IncomeRange? = null,
    val monthlyBudget: String = "",
    val sheetsUrl: String = "",
    val apiKey: String = "",
    val googleAccessToken: String = "",
    val isLoading: Boolean = false,
    val saveSuccess: Boolean = false,
    val errorMessage: String? = null,
)

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val appDataStore: AppDataStore
) : ViewModel() {

    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState

    init {
        viewModelScope.launch {
            // A budget of 0 or less becomes an empty field, which save turns back into 0.
            val budget = appDataStore.userMonthlyBudget.first()
            val range = appDataStore.userIncomeRange.first()
            // The income range is stored as the enum's name, so a stored "" or a name that matches
            // no entry yields null.
            _uiState.update {
                it.copy(
                    name = appDataStore.userName.first(),
                    occupation = appDataStore.userOccupation.first(),
                    incomeRange = IncomeRange.entries.firstOrNull { r -> r.name == range },
                    monthlyBudget = if (budget > 0) budget.toString() else "",
                    sheetsUrl = appDataStore.sheetsUrl.first(),
                    apiKey = appDataStore.openRouterApiKey.first(),
                    googleAccessToken = appDataStore.googleAccessToken.first(),
                )
            }
        }
    }

    fun updateName(value: String) = _uiState.update { it.copy(name = value) }
    fun updateOccupation(value: String) = _uiState.update { it.copy(occupation = value) }
    fun updateIncomeRange(value: IncomeRange) = _uiState.update { it.copy(incomeRange = value) }
    /**
     * Non-digits are dropped, so "1.000.000" is kept as "1000000".
     */
    fun updateMonthlyBudget(value: String) = _uiState.update { it.copy(monthlyBudget = value.filter(Char::isDigit)) }
    fun updateSheetsUrl(value: String) = _uiState.update { it.copy(sheetsUrl = value) }
    fun updateApiKey(value: String) = _uiState.update { it.copy(apiKey = value) }
    fun updateGoogleAccessToken(value: String) = _uiState.update { it.copy(googleAccessToken = value) }
    fun clearSaveSuccess() = _uiState.update { it.copy(saveSuccess = false) }
    fun clearErrorMessage() = _uiState.update { it.copy(errorMessage = null) }

    fun saveProfile() {
        // State is read once here, so edits made while the save coroutine runs are not part of
        // this save.
        val s = _uiState.value
        val name = s.name.trim()
        val url = s.sheetsUrl.trim()
        val urlValid = extractSpreadsheetId(url) != null
        val error = when {
            // An empty URL is allowed; only a non-empty URL with no extractable spreadsheet id is
            // rejected. The name is checked first, so only one message shows.
            name.isEmpty() -> "Nama tidak boleh kosong"
            url.isNotEmpty() && !urlValid -> "URL Google Sheets tidak valid"
            else -> null
        }
        if (error != null) {
            _uiState.update { it.copy(errorMessage = error) }
            return
        }
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            with(appDataStore) {
                setUserName(name)
                setUserOccupation(s.occupation.trim())
                // A null range is stored as "", which init maps back to null.
                setUserIncomeRange(s.incomeRange?.name ?: "")
                setUserMonthlyBudget(s.monthlyBudget.toLongOrNull() ?: 0L)
                setSheetsUrl(url)
                setOpenRouterApiKey(s.apiKey.trim())
                setGoogleAccessToken(s.googleAccessToken.trim())
                // urlValid is false for an empty URL. So the profile counts as complete only with
                // a non-blank occupation and a URL that yields an id, and sheets count as
                // connected only with that URL and a non-blank token.
                setProfileComplete(s.occupation.isNotBlank() && urlValid)
                setSheetsConnected(urlValid && s.googleAccessToken.isNotBlank())
            }
            _uiState.update { it.copy(isLoading = false, saveSuccess = true) }
        }
    }
}
