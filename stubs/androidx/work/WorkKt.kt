// Stand-in for the Kotlin helpers of androidx.work (WorkManager 2.9 work-runtime-ktx): workDataOf, OneTimeWorkRequestBuilder.
// Kotlin because callers use them as top-level and reified inline functions, which Java cannot declare.
@file:JvmName("WorkKt")

package androidx.work

fun workDataOf(vararg pairs: Pair<String, Any?>): Data {
    // Any value type passes here, unlike workDataOf.
    val data = b_2(mapOf(*pairs))
    Data.toByteArrayInternal(data)
    return data
}

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)
