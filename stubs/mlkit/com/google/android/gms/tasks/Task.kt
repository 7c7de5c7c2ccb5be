// Stand-in for ML Kit (hands the image to tesseract): the Task its recognizer returns.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }

fun interface OnFailureListener { fun onFailure(e: Exception) }

/** Completes once; listeners run on the main thread, also when added after completion. */
class Task<T> {
    private val main = Handler(Looper.getMainLooper())
    private val pending = mutableListOf<() -> Unit>()
    private var done = false
    private var result: T? = null
    private var error: Exception? = null

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> =
        whenDone { if (error == null) listener.onSuccess(result as T) }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = whenDone { error?.let(listener::onFailure) }

    internal fun complete(value: T?, e: Exception?) {
        val calls = synchronized(this) {
            result = value; error = e; done = true
            pending.toList().also { pending.clear() }
        }
        calls.forEach { call -> main.post { call() } }
    }

    private fun whenDone(call: () -> Unit): Task<T> = apply {
        val now = synchronized(this) { done.also { if (!it) pending += call } }
        if (now) main.post { call() }
    }
}
