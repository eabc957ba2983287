// Stand-in for the Kotlin helpers of androidx.work (WorkManager 2.9 work-runtime-ktx): workDataOf.
// Kotlin because callers use it as a top-level function.
@file:JvmName("WorkKt")

package androidx.work

fun workDataOf(vararg pairs: Pair<String, Any?>): Data {
    val data = b_2(mapOf(*pairs))
    Data.toByteArrayInternal(data)
    return data
}
