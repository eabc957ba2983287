/*
 * Runs one of several actions picked by an integer code, casting the stored target and argument to
 * whatever types that branch expects. A mismatched pair fails with a ClassCastException before any
 * work starts. Several branches read or write the app database, then post a follow-up TaskRunner
 * or TaskRunnable with its own code to the UI thread, carrying the result. Activity branches first
 * check that the activity is neither destroyed nor finishing. Most of them swallow exceptions, so
 * a failure partway through leaves earlier assignments in place and gives no report.
 */
package app.tasks2

import android.graphics.Typeface
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.preference.PreferenceManager
import app.bridge.MediaItem
import app.bridge.Request
import app.data.entries.ExtendedRecord
import app.dispatch.TaskRunner
import app.entry.EntryDetailFragment
import app.entry.TabHostFragment
import app.entry.TabHostFragment.FragmentRef
import app.mic.TelraLixFragment
import app.registry.Notifier
import app.registry.Registry
import app.relay.EventRelay.Listener
import app.reply.Reply.Entry
import app.tasks.TaskRunnable
import app.threads.PriorityTask
import app.tracking.InvalidationTracker
import app.tracking.StreamHolder
import app.webplayer.BasePlayerActivity
import app.webplayer.PlayerActivity
import app.webplayer.PlayerActivity.UrlResolver
import app.webplayer.WebPlayerActivity2
import com.ironsource.sdk.controller.v_2
import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity
import com.smaato.sdk.core.mvvm.model.AdResponse
import com.smaato.sdk.core.util.fi.Consumer
import config.RemoteConfig
import model.PlaylistRecord
import java.util.Locale

/**
 * Runs one of several deferred actions, chosen by [code], on [target] with [argument].
 */
class DispatchRunnable(
    val target: Any?,
    val code: Int,
    val argument: Any?
) : Runnable {

    /**
     * Any code not listed, including negatives and values above 16, falls into the final else
     * branch, so a wrong code still runs some action instead of doing nothing.
     */
    override fun run() {
        when (code) {
            0 -> (target as GridModuleFragment.Callback)
                .onTypefaceLoaded(argument as Typeface)

            // The argument is a Pair whose first value is an Int and whose second is an Entry;
            // both are passed unchanged to the outer object's handler.
            1 -> {
                val outer = (target as Listener).outer
                val event = argument as Pair<Int, Entry>
                outer.handler.handle(event.first, event.second)
            }

            2 -> {
                val registry = target as Registry.Entry
                val outer = registry.outer
                val request = argument as Request
                // Registration happens only while the outer object has at least one listener and
                // this entry is not cancelled; otherwise the request is dropped without any
                // signal.
                if (outer.listenerCount != 0 && !registry.cancelled) {
                    // The double-bang throws a NullPointerException if no looper is set, even
                    // though the listener check passed.
                    val looper = outer.looper!!
                    val subscription = outer.register(looper, registry.key, request, false)
                    // The subscription is stored on the entry before the entry joins the pending
                    // list, so code that walks that list always finds it set.
                    registry.subscription = subscription
                    outer.pending.add(registry)
                }
            }

            3 -> {
                val pending = target as Notifier.Pending
                val notifier = argument as Notifier
                notifier.deliver(pending.key, pending.value)
            }

            4 -> {
                val tracker = target as InvalidationTracker
                val tables = argument as Array<String>
                val callback = InvalidationTracker.TrackerTask.DEFAULT_CODE
                val owner = tracker.owner
                // One copy of the table names is shared by every observer, so later changes to the
                // caller's array do not reach them.
                val ss = tables.copyOf()
                // Iteration holds the observers map's lock, so any add or remove made under the
                // same lock cannot change it mid-loop.
                synchronized(owner.observers) {
                    for ((observer, holder) in owner.observers) {
                        // Observers that are TableObserver instances are skipped; every other
                        // holder receives the copied names.
                        if (observer !is InvalidationTracker.TableObserver) holder.dispatch(ss)
                    }
                }
            }

            5 -> {
                val listener = target as StreamHolder
                val source = argument as String
                throw NullPointerException()
            }

            6 -> {
                val runnable = target as PriorityTask
                val task = argument as Runnable
                // Priority and StrictMode policy are set on the current thread and stay set after
                // the task returns, so later work on that thread inherits them.
                Process.setThreadPriority(runnable.priority)
                val policy = runnable.threadPolicy
                // With a null policy the thread keeps the StrictMode policy it already had.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }

            7 -> {
                val loader = target as v_2
                val url = argument as String
                v_2.i(loader, url)
            }

            8 -> {
                val activity = target as BasePlayerActivity
                val url = argument as String
                val code = BasePlayerActivity.currentServerIndex
                // The banner loads only while the activity is alive and the argument equals one
                // fixed provider string; any other string does nothing.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    if ("ironSource" == url) {
                        activity.loadBanner(url)
                    }
                }
            }

            // Runs only while the activity held by the weak reference is still alive. The player
            // is prepared from the resolved media items and any cookies the resolver collected.
            9 -> {
                val resolver = target as UrlResolver
                val items = argument as List<MediaItem>?
                try {
                    val activity = resolver.activityRef.get()
                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                        val progressView = activity.bufferView
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE)
                        }
                        // With cookies "a=1", the header added is "Cookie: a=1". The header string
                        // is then re-parsed so the rebuilt data source factory sends it.
                        if (!TextUtils.isEmpty(resolver.cookies)) {
                            activity.headers = activity.addHeader(
                                String.format(
                                    Locale.US, "%s: %s", "Cookie",
                                    resolver.cookies
                                )
                            )
                        }
                        val headers = PlayerActivity.parseHeaders(activity.headers)
                        activity.dataSourceFactory =
                            activity.buildDataSourceFactory(headers)

                        if (items != null && !items.isEmpty()) {
                            val serverItems = ArrayList<MediaItem>()
                            // The list is attached before it is filled; because it is the same
                            // object, allMediaItems ends up holding every resolved item.
                            activity.allMediaItems = serverItems
                            serverItems.addAll(items)

                            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
                            // Quality comes from user preferences first, then remote config, then
                            // "360". After these fallbacks it is never empty.
                            var quality = prefs.getString("default_stream_quality", "")

                            if (TextUtils.isEmpty(quality)) {
                                quality =
                                    RemoteConfig.instance().getString("default_stream_quality")
                                if (TextUtils.isEmpty(quality)) {
                                    quality = "360"
                                }
                            }
                            // The first item whose tag is a String equal to the quality, ignoring
                            // case, is chosen. With tags 240, 360 and 720 and quality "720", index
                            // becomes 2. With quality "1080" nothing matches, so index stays 0 and
                            // the first item plays.
                            var index = 0
                            if (!TextUtils.isEmpty(quality)) {
                                var i = 0
                                val size = items.size
                                while (i < size) {
                                    val item = items[i]
                                    val config = item.localConfiguration
                                    if (config != null) {
                                        val extras = config.tag
                                        if (extras is String) {
                                            val label = extras
                                            if (!TextUtils.isEmpty(label) && label.equals(
                                                    quality,
                                                    ignoreCase = true
                                                )
                                            ) {
                                                index = i
                                                break
                                            }
                                        }
                                    }
                                    i++
                                }
                            }

                            // Only the chosen item goes into mediaItems; the full list stays in
                            // allMediaItems.
                            val selectedItem = items[index]

                            val mediaItems = ArrayList<MediaItem>()
                            activity.mediaItems = mediaItems
                            mediaItems.add(selectedItem)
                        }

                        val player = activity.player
                        if (player != null) {
                            // When a player already exists, mediaItems is replaced by the
                            // validated list and playWhenReady follows autoPlay. initPlayer runs
                            // in both cases.
                            activity.mediaItems = activity.validateMediaItems()
                            player.setPlayWhenReady(activity.autoPlay)
                        }
                        activity.initPlayer()
                    }
                } catch (e: Exception) {
                }
            }

            10 -> {
                val activity = target as WebPlayerActivity2
                val view = argument as WebView
                val servers = WebPlayerActivity2.DEFAULT_FLAG
                // The tap is sent only while the activity is alive and the current server is
                // marked autoplay.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val server = activity.currentServer
                    if (server != null && server.isAutoPlay) {
                        // Simulates a tap in the middle of the view: a down event, then an up event shortly after.
                        try {
                            val downTime = SystemClock.uptimeMillis()
                            val x = (view.left + view.width / 2).toFloat()
                            val y = (view.top + view.height / 2).toFloat()
                            // Action 0 is ACTION_DOWN and action 1 is ACTION_UP. The up event is
                            // timed 2 ms after the down event, and down is dispatched first so the
                            // view receives a complete press-and-release gesture.
                            val down =
                                MotionEvent.obtain(downTime, downTime + 100, 0, x, y, 0)
                            down.source = InputDevice.SOURCE_CLASS_POINTER
                            val up = MotionEvent.obtain(
                                downTime,
                                downTime + 100 + 2,
                                1,
                                x,
                                y,
                                0
                            )
                            up.source = InputDevice.SOURCE_CLASS_POINTER
                            view.dispatchTouchEvent(down)
                            view.dispatchTouchEvent(up)
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            // Toggles whether the post is saved. If a record matches post_id, it is deleted by
            // that id; otherwise a new PlaylistRecord is built from the bundle and inserted.
            11 -> {
                val activity = target as MicPlayerExoActivity
                val data = argument as Bundle
                val text = MicPlayerExoActivity.INITIAL_POSITION
                try {
                    val context = activity.applicationContext
                    val repository =
                        (context as MyApplication).getRepository()
                    val labelId = data.getString("post_id")
                    val mediaItem = repository.findByName(labelId)
                    if (mediaItem != null) {
                        val items =
                            repository.delegate as AppDatabase
                        items.playlistDao().deleteById(labelId)
                    } else {
                        val item = PlaylistRecord()
                        item.label = labelId
                        // Most fields fall back to an empty string, but format has no default and
                        // can be null when the key is missing.
                        item.module = data.getString("m_module", "")
                        item.player = data.getString("m_module_player", "")
                        item.title = data.getString("title", "")
                        item.date = data.getString("date", "")
                        item.dateMillis = data.getLong("date_millis")
                        item.content = data.getString("content", "")
                        item.format = data.getString("format")
                        item.poster = data.getString("poster", "")
                        item.thumb = data.getString("thumb", "")
                        item.thumbFull = data.getString("thumbFull", "")
                        item.streamData = data.getString("stream_data", "")
                        item.url = data.getString("b_url", "")
                        item.categories = data.getString("b_categories", "")
                        item.badge1 = data.getString("badge1", "")
                        item.badge2 = data.getString("badge2", "")
                        item.badge3 = data.getString("badge3", "")
                        item.tags = data.getString("b_tags", "")
                        item.timestamp = System.currentTimeMillis()
                        val items =
                            repository.delegate as AppDatabase
                        items.playlistDao().insert(item)
                    }

                    val items2 =
                        repository.delegate as AppDatabase
                    // has_saved_mic is true only when at least one record remains. Saving the
                    // first post sets it true; removing that same post later sets it false.
                    val list = items2.playlistDao().all
                    val hasSaved = list != null && !list.isEmpty()
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .edit().putBoolean("has_saved_mic", hasSaved).apply()
                    // An exception anywhere above skips both the flag update and this call.
                    activity.runInBackground(activity.bundle)
                } catch (e: Exception) {
                }
            }

            // The lookup by post_id runs here. The result, which may be null, is handed to a
            // TaskRunnable with code 11 on the UI thread, but only if the activity is still alive.
            12 -> {
                val activity = target as MuvPlayerExoActivity
                val data = argument as Bundle
                val text = MuvPlayerExoActivity.noResult
                try {
                    val context = activity.applicationContext
                    val repository =
                        (context as MyApplication).getRepository()
                    val title = data.getString("post_id")
                    val mediaItem = repository.findByTitle(title)
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        activity.runOnUiThread(
                            TaskRunnable(
                                activity,
                                11,
                                mediaItem
                            )
                        )
                    }
                } catch (e: Exception) {
                }
            }

            // Null or empty lists are ignored, leaving the adapter's current entries in place.
            13 -> {
                val loader =
                    target as EntryDetailFragment.RelatedEntriesLoader
                val entries = argument as List<ExtendedRecord>?
                if (entries != null) {
                    try {
                        if (!entries.isEmpty()) {
                            val fragment = loader.fragmentRef.get()
                            if (fragment != null && fragment.G()
                                && !fragment.m
                            ) {
                                val adapter = fragment.relatedAdapter
                                val oldItems = adapter.entries
                                if (oldItems != null) {
                                    // The old list is cleared in place and the adapter's reference
                                    // dropped before the new list is assigned, so any other holder
                                    // of the old list sees it empty.
                                    oldItems.clear()
                                    adapter.entries = null
                                }
                                val newAdapter = fragment.relatedAdapter
                                newAdapter.entries = entries
                                newAdapter.refresh()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // Two phases in separate try blocks: read all categories, then post a TaskRunner with
            // code 17 to the UI thread.
            14 -> {
                val holder = target as FragmentRef
                val fragment = argument as TabHostFragment
                // The value stays null when the fragment is gone, fails its checks, or the read
                // throws; null is still posted if the second check passes.
                var items: Any? = null
                try {
                    val tabFragment = holder.ref.get()
                    if (tabFragment != null && tabFragment.G()
                        && !tabFragment.m
                    ) {
                        val app =
                            tabFragment.e0().applicationContext as MyApplication
                        items = (app.getRepository().database as AppDatabase).categoryDao().getAll()
                    }
                } catch (e: Exception) {
                }

                try {
                    if (!fragment.c0().isDestroyed && fragment.G()) {
                        fragment.c0().runOnUiThread(
                            TaskRunner(holder, 17, items)
                        )
                    }
                } catch (e: Exception) {
                }
            }

            // Same two-phase pattern: the saved record matching the task bundle's post_id is
            // looked up, then posted with code 20. A null result is posted when the lookup is
            // skipped or fails.
            15 -> {
                val task = target as TelraLixFragment.BackgroundTask
                val fragment = argument as TelraLixFragment
                var mediaItem: Any? = null
                try {
                    val micFragment = task.fragmentRef.get()
                    if (micFragment != null && micFragment.G()
                        && !micFragment.m
                    ) {
                        val app =
                            micFragment.e0().applicationContext as MyApplication
                        val label = task.bundle.getString("post_id")
                        mediaItem = app.getRepository().findByName(label)
                    }
                } catch (e: Exception) {
                }

                try {
                    if (!fragment.c0().isDestroyed && fragment.G()) {
                        fragment.c0().runOnUiThread(
                            TaskRunner(task, 20, mediaItem)
                        )
                    }
                } catch (e: Exception) {
                }
            }

            // Forwards the handler and the list to the link handler's static method.
            16 -> com.smaato.sdk.core.linkhandler.LinkHandler.c(
                target as com.smaato.sdk.core.linkhandler.LinkHandler,
                argument as List<*>
            )

            else -> com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository.o(
                target as Consumer<*>,
                argument as AdResponse
            )
        }
    }
}
