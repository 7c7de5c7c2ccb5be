package com.example.cuan.feature.analytics

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import jakarta.inject.Inject

/** Bound by the component; the Analytics route is still a placeholder. */
@HiltViewModel
class AnalyticsViewModel @Inject constructor() : ViewModel()
