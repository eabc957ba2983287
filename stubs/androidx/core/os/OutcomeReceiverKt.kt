// Stand-in for androidx.core.os.OutcomeReceiverKt (Core 1.9): Continuation.asOutcomeReceiver.
// Kotlin because callers use it as an extension function, which Java cannot declare.
@file:JvmName("OutcomeReceiverKt")

package androidx.core.os

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> {
    val done = AtomicBoolean(false)
    return object : OutcomeReceiver<R, E> {
        override fun onResult(result: R) {
            if (done.compareAndSet(false, true)) resume(result)
        }

        override fun onError(error: E) {
            if (done.compareAndSet(false, true)) resumeWithException(error)
        }
    }
}
