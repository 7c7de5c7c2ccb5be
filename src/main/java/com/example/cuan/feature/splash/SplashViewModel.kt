/*
 * Reads the onboarding-done flag from AppDataStore once, when the ViewModel is created, and
 * publishes it as a nullable StateFlow. Only the first value is taken, so later changes to the
 * stored flag are not picked up.
 */
package com.example.cuan.feature.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.cuan.core.local.AppDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Reads once whether onboarding is done; [isOnboardingDone] is null while loading. */
@HiltViewModel
class SplashViewModel @Inject constructor(private val appDataStore: AppDataStore) : ViewModel() {
    private val _isOnboardingDone = MutableStateFlow<Boolean?>(null)
    val isOnboardingDone: StateFlow<Boolean?> = _isOnboardingDone

    init {
        viewModelScope.launch { _isOnboardingDone.value = appDataStore.isOnboardingDone.first() }
    }
}
