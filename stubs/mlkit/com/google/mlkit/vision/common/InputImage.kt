// Stand-in for ML Kit (hands the image to tesseract): an image copied to a temp file.
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

class InputImage private constructor(internal val file: File) {
    companion object {
        /** Copies the uri's bytes to a temp file in the cache dir; throws IOException if unreadable. */
        @JvmStatic
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val file = File.createTempFile("mlkit_", ".img", context.cacheDir)
            val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Tidak bisa membuka $uri")
            input.use { src -> file.outputStream().use { src.copyTo(it) } }
            return InputImage(file)
        }
    }
}
