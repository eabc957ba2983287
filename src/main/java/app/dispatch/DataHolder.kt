/*
 * Routes every member through one untyped target whose runtime type the chosen constructor fixes,
 * and each member group casts it to what it needs. The queue members treat it as an
 * Array<RequestQueue> and combine or forward to every element. h sends it as an optional
 * ParcelableData payload over a binder. The synchronized members treat it as a HashMap of per-key
 * x_2 state. readCachedSettings treats it as a File of cached JSON settings. A member whose cast
 * does not match the stored target throws ClassCastException, except readCachedSettings, which
 * catches it.
 */
package app.dispatch

import android.content.Context
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import androidx.work.impl.WorkDatabase
import binder.BinderProxy
import client.BaseClient
import client.ParcelableData
import com.facebook.appevents.x_2
import com.facebook.internal.k0_2
import com.google.android.gms.common.api.internal.l_2
import com.google.android.gms.tasks.TaskCompletionSource
import logging.LoggingClient
import logging.LoggingService
import org.json.JSONObject
import queue.RequestQueue
import storage.FileStore
import util.StreamUtils
import java.io.File
import java.io.FileInputStream
import java.util.HashMap

class DataHolder : RequestQueue, l_2 {
    /**
     * Sole state of the holder; only members whose cast matches its runtime type can be used on a
     * given instance.
     */
    val target: Any?

    constructor(fileStore: FileStore) {
        // readCachedSettings later opens this path, which may not exist yet.
        target = File(fileStore.filesDir, "com.crashlytics.settings.json")
    }

    constructor(workDatabase: WorkDatabase) {
        target = workDatabase
    }

    /**
     * Only this constructor can store an Array<RequestQueue> or a ParcelableData for the queue
     * members and h.
     */
    constructor(target: Any?) {
        this.target = target
    }

    constructor() {
        // Starts empty; getOrCreate is the only member shown that adds entries.
        target = HashMap<Any, Any>()
    }

    /**
     * Smallest component min, skipping components that report Long.MIN_VALUE; e.g. 30, MIN_VALUE,
     * 12 gives 12, and an empty array or all-MIN_VALUE gives MIN_VALUE.
     */
    override val min: Long
        get() {
            var min = Long.MAX_VALUE
            for (component in target as Array<RequestQueue>) {
                val position: Long = component.min
                if (position != Long.MIN_VALUE) {
                    min = Math.min(min, position)
                }
            }
            return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
        }

    /**
     * Uses the same sentinel handling as min: Long.MIN_VALUE entries are skipped, and MIN_VALUE is
     * returned when no component reports a value.
     */
    override val maxTime: Long
        get() {
            var max = Long.MAX_VALUE
            for (component in (target as Array<RequestQueue>)) {
                val time: Long = component.maxTime
                if (time != Long.MIN_VALUE) {
                    max = Math.min(max, time)
                }
            }
            return if (max == Long.MAX_VALUE) Long.MIN_VALUE else max
        }

    override fun setTime(time: Long) {
        for (component in (target as Array<RequestQueue>)) {
            component.setTime(time)
        }
    }

    /**
     * Stops at the first component with pending work; an empty array gives false.
     */
    override fun hasPending(): Boolean {
        for (component in (target as Array<RequestQueue>)) {
            if (component.hasPending()) {
                return true
            }
        }
        return false
    }

    @Throws(RemoteException::class)
    override fun h(client: com.google.android.gms.common.api.a_2.e_2, result: Any) {
        val data = target as ParcelableData?
        val baseClient: BaseClient = client as LoggingClient
        val taskCompletionSource = result as TaskCompletionSource<Void>
        val service: BinderProxy = baseClient.service as LoggingService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        // A leading flag tells the remote side whether a payload follows
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            service.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // Reached only when transact returned normally.
        taskCompletionSource.setResult(null)
    }

    /**
     * Repeats passes until no component reports progress. Each pass trims components whose min
     * equals the overall min or is at most time; e.g. time 50 with mins 20 and 80 trims only the
     * first. The overall-min component is trimmed even above time, e.g. mins 70 and 80.
     */
    override fun trimOlderThan(time: Long): Boolean {
        var progressMade: Boolean
        var anyProgress = false
        do {
            val min = min
            if (min == Long.MIN_VALUE) {
                // Every component is empty, so nothing remains to trim.
                return anyProgress
            }
            progressMade = false
            for (component in (target as Array<RequestQueue>)) {
                val position: Long = component.min
                if (position == min || (position != Long.MIN_VALUE && position <= time)) {
                    progressMade = progressMade or component.trimOlderThan(time)
                }
            }
            anyProgress = anyProgress or progressMade
        } while (progressMade)
        return anyProgress
    }

    val keys: Set<com.facebook.appevents.a_2?>
        /**
         * The lock covers only fetching the live key view; iterating it later happens without the
         * lock.
         */
        @Synchronized get() = (target as HashMap<com.facebook.appevents.a_2?, x_2>).keys

    @Synchronized
    fun getStatsFor(accessTokenAppIdPair: com.facebook.appevents.a_2?): x_2? {
        return (target as HashMap<com.facebook.appevents.a_2?, x_2>)[accessTokenAppIdPair]
    }

    @Synchronized
    fun totalCount(): Int {
        var count = 0
        // Sums b() over all entries; an empty map gives 0.
        for (state in (target as HashMap<com.facebook.appevents.a_2?, x_2>).values) {
            count += state.b()
        }
        return count
    }

    @Synchronized
    fun getOrCreate(accessTokenAppIdPair: com.facebook.appevents.a_2?): x_2 {
        var state = (target as HashMap<com.facebook.appevents.a_2?, x_2>)[accessTokenAppIdPair]
        // On a miss, k0_2.h() runs before the new x_2 is built from values derived from the
        // context.
        if (state == null) {
            k0_2.h()
            val context: Context = com.facebook.t_2.i
            val identifiers = com.facebook.internal.b_2.b(context)
            val deviceId = com.facebook.appevents.l_2.a(context)
            state = x_2(identifiers, deviceId)
        }
        (target as HashMap<com.facebook.appevents.a_2?, x_2>)[accessTokenAppIdPair] = state
        return state
    }

    /**
     * Returns null when the file is missing or reading or parsing fails; failures are logged
     * rather than thrown.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settings: JSONObject? = null
        var fileInputStream: FileInputStream? = null
        try {
            // The cast sits inside try, so a non-File target is caught and yields null.
            val file: File = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } else {
                fileInputStream = FileInputStream(file)
                settings = JSONObject(StreamUtils.streamToString(fileInputStream))
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Receives null when the file did not exist.
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
        return settings
    }
}
