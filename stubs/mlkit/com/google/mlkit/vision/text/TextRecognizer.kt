// Stand-in for ML Kit (hands the image to tesseract): runs `tesseract <file> stdout` off the main thread.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.io.IOException

class TextRecognizer internal constructor() {
    fun process(image: InputImage): Task<Text> {
        val task = Task<Text>()
        Thread {
            try {
                val process = ProcessBuilder("tesseract", image.file.path, "stdout").start()
                val out = process.inputStream.bufferedReader().readText()
                val err = process.errorStream.bufferedReader().readText()
                val code = process.waitFor()
                if (code != 0) throw IOException("tesseract gagal ($code): ${err.trim()}")
                task.complete(Text(out.trim()), null)
            } catch (e: Exception) {
                task.complete(null, e)
            } finally {
                // Each run deletes the image's temp file, so here one InputImage can be processed
                // only once, unlike ML Kit.
                image.file.delete()
            }
        }.apply { isDaemon = true }.start()
        return task
    }
}
