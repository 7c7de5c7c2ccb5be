package com.example.cuan.core.utils

/** Hands the recognised receipt text from ScanScreen to ScanResult, which has no route argument for it. */
object OcrTextHolder {
    @Volatile
    private var text: String = ""

    fun set(value: String) {
        text = value
    }

    fun getAndClear(): String = text.also { text = "" }
}
