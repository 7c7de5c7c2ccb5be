package com.example.cuan

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class CuOneApplication : Hilt_CuOneApplication()
