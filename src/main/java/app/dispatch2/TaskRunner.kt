/*
 * Runs one of many deferred jobs from a single Runnable, picking the job by kind and casting
 * target and argument to the types that branch expects. Branch 0 folds a queued playback update
 * into the owner's pending counters and applies the merged state once none remain. Branches 3 and
 * 4 wrap a user task so that a serial queue moves on or an error is reported. Several branches
 * read or change saved posts through the app's data provider, then post the outcome to an activity
 * or fragment on its UI thread, dropping any exception.
 */
package app.dispatch2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.preference.PreferenceManager
import app.bridge.Timeline
import app.compat.ThemeDrawables
import app.config.AppConfig
import app.content.ContextResources.ResourceCompat
import app.data.DataProvider
import app.exec.SerialExecutor
import app.graphics.DrawableHelper.DrawableTint
import app.guard.GuardedExecutor
import app.guard.GuardedExecutor.ForwardingTask
import app.mav.MavTabsFragment
import app.mav.MavTabsFragment.WeakFragmentRef
import app.mav.TabRefreshTask
import app.mic.MicTabFragment
import app.mic.MicTabFragment.LoadTaskHolder
import app.mic.TabSetupRunnable
import model.PostDao
import app.saved.SavedPost
import app.source.SourceLoader.ResultPublisher
import app.support.Assertions
import app.ui.mub.RelatedFragmentBase.LoadRelatedTask
import app.related.RelatedMuvFragmentHost.RelatedLoadTask
import app.webplayer.BasePlayerActivity
import app.webplayer.PlayerActivity
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.valtatec.app.MyApplication
import com.valtatec.app.R
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.ui.activities.MyWebViewActivity
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.Threads
import com.smaato.sdk.core.util.fi.Consumer
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several deferred tasks; [kind] selects which one, using [target] and [argument].
 */
class TaskRunner(
    val target: Any,
    val kind: Int,
    val argument: Any?,
) : Runnable {

    /**
     * Each branch casts target and argument as soon as it starts, so pairing a kind with objects
     * of the wrong types throws ClassCastException before that branch does any work.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as Constants
                val update = argument as PlaybackUpdater.UpdateMessage
                // pendingCount holds the number of updates still queued, and the merged state is
                // applied only when it reaches zero. For example, a count of 3 with a delta of 2
                // leaves 1, so nothing is applied yet.
                owner.pendingCount -= update.delta
                val remainingUpdates = owner.pendingCount
                // The index and position are stored even while updates remain. The latest values
                // are then kept until the final update passes them to applyUpdate.
                if (update.hasIndex) {
                    owner.pendingIndex = update.index
                    owner.hasPendingIndex = true
                }
                if (update.hasPosition) {
                    owner.pendingPosition = update.position
                }
                if (remainingUpdates == 0) {
                    val newTimeline = update.mediaPeriodInfo.timeline
                    // When the timeline goes from non-empty to empty, the remembered window index
                    // and position are reset to -1 and 0. This stops them from pointing into a
                    // timeline that no longer has windows.
                    if (!owner.playbackState.timeline.isEmpty && newTimeline.isEmpty) {
                        owner.currentWindowIndex = -1
                        owner.currentPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty) {
                        val windowTimelines =
                            Arrays.asList(*(newTimeline as ArrayTimeline).windows)
                        // The new timeline must have exactly one window per entry in
                        // owner.windows, or checkArgument fails. Each entry then takes the window
                        // at the same index.
                        Assertions.checkArgument(windowTimelines.size == owner.windows.size)
                        for (i in windowTimelines.indices) {
                            (owner.windows[i] as Constants.WindowEntry).timeline =
                                (windowTimelines[i] as Timeline)
                        }
                    }
                    // unset time
                    var newPositionMs = -9223372036854775807L
                    // A discontinuity is reported only when an index was pending and either the
                    // period id or the position differs from the current playback state.
                    var positionDiscontinuity = false
                    if (owner.hasPendingIndex) {
                        positionDiscontinuity =
                            !update.mediaPeriodInfo.periodId.equals(owner.playbackState.periodId)
                                    || update.mediaPeriodInfo.positionUs != owner.playbackState.positionUs
                        if (positionDiscontinuity) {
                            // For a non-ad period in a non-empty timeline, the new position is the
                            // period position plus the period's offset in its window. For example,
                            // positionUs 5_000_000 plus positionInWindowUs 2_000_000 gives
                            // 7_000_000. Ads and empty timelines use the raw period position.
                            newPositionMs = if (!newTimeline.isEmpty &&
                                !update.mediaPeriodInfo.periodId.isAd
                            ) {
                                // The shared period object is passed in to be filled for this uid,
                                // and its positionInWindowUs is read from it on the next line.
                                val period = owner.period
                                newTimeline.getPeriodByUid(
                                    update.mediaPeriodInfo.periodId.periodUid,
                                    period
                                )
                                update.mediaPeriodInfo.positionUs + period.positionInWindowUs
                            } else {
                                update.mediaPeriodInfo.positionUs
                            }
                        }
                    }
                    // The pending-index flag is cleared before applyUpdate, so the next batch of
                    // updates starts without a stale index request.
                    owner.hasPendingIndex = false
                    owner.applyUpdate(
                        update.mediaPeriodInfo,
                        1,
                        owner.pendingPosition,
                        positionDiscontinuity,
                        owner.pendingIndex,
                        newPositionMs,
                        -1,
                        false,
                    )
                }
            }
            1 -> {
                val owner = target as ResultPublisher
                // The exception carried in argument goes straight to the publisher's listener
                // through onError.
                owner.listener.onError(argument as Exception)
            }
            2 -> {
                androidx.activity.h_2.f(target)
                AppConfig.version
                throw NullPointerException()
            }
            3 -> {
                // The task runs first, and then the finally block asks the serial executor to
                // schedule the next queued task. The queue keeps moving even if the task throws,
                // and the exception still propagates to the caller.
                val userTask = target as Runnable
                val owner = argument as SerialExecutor
                try {
                    userTask.run()
                } finally {
                    owner.scheduleNext()
                }
            }
            4 -> {
                // Exceptions from the task are caught and passed to the outer guarded executor's
                // reportError, so they don't escape on the running thread. Throwables that are not
                // Exceptions are not caught here.
                val userTask = target as Runnable
                val owner = argument as ForwardingTask
                try {
                    userTask.run()
                } catch (e: Exception) {
                    (owner as GuardedExecutor.GuardedTask).outer.reportError(e)
                }
            }
            5 -> {
                // Passes the native ad and its ad info to a static helper on the native ad class.
                LevelPlayNativeAd.e(target as LevelPlayNativeAd, argument as AdInfo)
            }
            6 -> {
                // Starts an interstitial load only when none is ready, so repeated runs don't
                // start duplicate loads for the same activity.
                val owner = target as MyWebViewActivity
                val activity = argument as Activity
                val adIndex = MyWebViewActivity.DEFAULT_INDEX
                if (!owner.isInterstitialReady()) {
                    owner.loadInterstitial(activity)
                }
            }
            7 -> {
                // Does nothing once the activity is destroyed or finishing. Otherwise it loads an
                // interstitial for gameName only if none is ready for that name.
                val owner = target as BasePlayerActivity
                val gameName = argument as String
                val serverIndex = BasePlayerActivity.currentServerIndex
                if (!owner.isDestroyed && !owner.isFinishing) {
                    if (!owner.isInterstitialReady(gameName)) {
                        owner.loadInterstitial(owner, gameName)
                    }
                }
            }
            8 -> {
                // Creates the web view on first use, then loads the URL with the extra headers
                // only when the header map is non-empty. Any exception, including a failed cast of
                // the headers, is silently dropped.
                val owner = target as PlayerActivity
                val url = argument as String
                try {
                    if (owner.webView == null) {
                        owner.setupWebView()
                    }

                    val adIndex = PlayerActivity.DEFAULT_INDEX
                    val headers = owner.getHeaders() as Map<String, String>
                    if (headers.isNotEmpty()) {
                        owner.webView?.loadUrl(url, headers)
                    } else {
                        owner.webView?.loadUrl(url)
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
            9 -> {
                // Looks up the post named by the post_id extra through the data provider. The
                // result is handed to a runnable on the UI thread only while the activity is
                // neither destroyed nor finishing.
                val owner = target as MavPlayerExoActivity
                val extras = argument as Bundle
                val adIndex = MavPlayerExoActivity.DEFAULT_VALUE
                try {
                    val app = owner.applicationContext as MyApplication
                    val dataStore: DataProvider = app.getDataProvider()
                    val post = dataStore.findFirst(extras.getString("post_id"))
                    if (!owner.isDestroyed && !owner.isFinishing) {
                        owner.runOnUiThread(
                            androidx.fragment.app.a1(owner, 14, post)
                        )
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
            10 -> {
                // Toggles the saved state of the post named by post_id. A post that findByCode
                // already finds is deleted from the saved table; otherwise a new row is built from
                // the extras and inserted.
                val owner = target as MubPlayerExoActivity
                val extras = argument as Bundle
                val adIndex = MubPlayerExoActivity.INITIAL_POSITION
                try {
                    val ctx = owner.applicationContext
                    val dataStore: DataProvider = (ctx as MyApplication).getDataProvider()
                    val key = extras.getString("post_id")
                    if (dataStore.findByCode(key) != null) {
                        (dataStore.database as AppDatabase).savedMubDao().deleteByPostId(key)
                    } else {
                        // Missing string extras default to the empty string, except format, which
                        // is read without a default. A missing date_millis reads as 0, and
                        // timestamp records the moment of insertion.
                        val entity = PostDao()
                        entity.postId = key
                        entity.module = extras.getString("m_module", "")
                        entity.player = extras.getString("m_module_player", "")
                        entity.title = extras.getString("title", "")
                        entity.date = extras.getString("date", "")
                        entity.dateMillis = extras.getLong("date_millis")
                        entity.content = extras.getString("content", "")
                        entity.format = extras.getString("format")
                        entity.poster = extras.getString("poster", "")
                        entity.thumb = extras.getString("thumb", "")
                        entity.thumbFull = extras.getString("thumbFull", "")
                        entity.streamData = extras.getString("stream_data", "")
                        entity.url = extras.getString("b_url", "")
                        entity.categories = extras.getString("b_categories", "")
                        entity.badge1 = extras.getString("badge1", "")
                        entity.badge2 = extras.getString("badge2", "")
                        entity.badge3 = extras.getString("badge3", "")
                        entity.tags = extras.getString("b_tags", "")
                        entity.timestamp = System.currentTimeMillis()
                        (dataStore.database as AppDatabase).savedMubDao().insert(entity)
                    }
                    // After the toggle, has_saved_mub in the default shared preferences records
                    // whether any saved row remains. For example, deleting the last saved post
                    // writes false.
                    val allPosts = (dataStore.database as AppDatabase).savedMubDao().getAll()
                    val hasPosts = allPosts != null && allPosts.isNotEmpty()
                    val spName = PreferenceManager.getDefaultSharedPreferencesName(ctx)
                    ctx.getSharedPreferences(spName, Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("has_saved_mub", hasPosts)
                        .apply()
                    // runInBackground runs only if the database and preference writes above did
                    // not throw. An exception earlier in the block skips it silently.
                    owner.runInBackground(owner.bundle)
                } catch (e: Exception) {
                    // ignored
                }
            }
            11 -> {
                val weakRef = target as WeakFragmentRef
                val owner = argument as MavTabsFragment
                try {
                    // hasSavedPosts is read on this background thread. A TabRefreshTask carrying
                    // the weak reference and that flag is posted only while the host activity is
                    // alive and G() holds.
                    val hasPosts = MavTabsFragment.hasSavedPosts(owner)
                    if (!owner.c0().isDestroyed && owner.G()) {
                        owner.c0().runOnUiThread(TabRefreshTask(weakRef, hasPosts))
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
            12 -> {
                val holder = target as LoadTaskHolder
                val owner = argument as MicTabFragment
                // allPosts stays null if the weak reference is cleared, the G() or m checks fail,
                // or the query throws. The second block still runs and forwards that null to
                // TabSetupRunnable.
                var allPosts: ArrayList<*>? = null
                try {
                    val activity = holder.fragmentRef.get() as MicTabFragment?
                    if (activity != null && activity.G() &&
                        !activity.m
                    ) {
                        val app = activity.e0().applicationContext as MyApplication
                        val dbStore: DataProvider = app.getDataProvider()
                        allPosts = (dbStore.database as AppDatabase).moduleDao().getAll()
                    }
                } catch (e: Exception) {
                    // ignored
                }
                try {
                    // This block is separate from the module query above, so a failed query does
                    // not stop the tab setup from being posted to the UI thread.
                    val hasMics = MicTabFragment.hasCachedMics(owner)
                    if (!owner.c0().isDestroyed && owner.G()) {
                        owner.c0().runOnUiThread(TabSetupRunnable(holder, allPosts as List<app.model2.MicModuleEntity>?, hasMics))
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
            13 -> {
                val holder = target as LoadRelatedTask
                val dao = argument as PostDao?
                try {
                    // The fragment is reached through a weak reference. The icon is left unchanged
                    // when that reference is cleared or the G() or m checks fail.
                    val fragment = holder.fragmentRef.get()
                    if (fragment != null && fragment.G() &&
                        !fragment.m
                    ) {
                        // A non-null dao selects the filled heart icon and a null dao selects the
                        // outline icon. Either icon is tinted white before it is set on
                        // favoriteButton, and the button keeps its old image if the drawable
                        // lookup returns null.
                        if (dao != null) {
                            val filledFav = ThemeDrawables.getDrawable(fragment.e0(), R.drawable.ic_favorite_24dp)
                            if (filledFav != null) {
                                DrawableTint.setTint(filledFav, ResourceCompat.getColor(fragment.e0(), android.R.color.white))
                                fragment.favoriteButton.setImageDrawable(filledFav)
                            }
                        } else {
                            val outlineFav = ThemeDrawables.getDrawable(fragment.e0(), R.drawable.ic_favorite_outline_24dp)
                            if (outlineFav != null) {
                                DrawableTint.setTint(outlineFav, ResourceCompat.getColor(fragment.e0(), android.R.color.white))
                                fragment.favoriteButton.setImageDrawable(outlineFav)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
            14 -> {
                val holder = target as RelatedLoadTask
                val dao = argument as SavedPost?
                try {
                    val activity = holder.activityRef.get()
                    if (activity != null && activity.G() &&
                        !activity.m
                    ) {
                        // This makes the same filled-or-outline choice as branch 13, here based on
                        // whether a SavedPost was passed. It is applied to the host held by
                        // activityRef.
                        if (dao != null) {
                            val filledFav = ThemeDrawables.getDrawable(activity.e0(), R.drawable.ic_favorite_24dp)
                            if (filledFav != null) {
                                DrawableTint.setTint(filledFav, ResourceCompat.getColor(activity.e0(), android.R.color.white))
                                activity.favoriteButton.setImageDrawable(filledFav)
                            }
                        } else {
                            val outlineFav = ThemeDrawables.getDrawable(activity.e0(), R.drawable.ic_favorite_outline_24dp)
                            if (outlineFav != null) {
                                DrawableTint.setTint(outlineFav, ResourceCompat.getColor(activity.e0(), android.R.color.white))
                                activity.favoriteButton.setImageDrawable(outlineFav)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
            15 -> {
                val consumer = target as Consumer<Any?>
                val exception = argument as Exception
                // Passes the consumer and the exception to a static helper on the repository
                // class.
                SmaatoSdkRepository.h(consumer, exception)
            }
            else -> {
                val task = target as Runnable
                val cancelled = argument as AtomicBoolean
                // Every kind not matched above reaches this branch, which passes the task and its
                // AtomicBoolean flag to a static helper on the threads utility.
                Threads.b(task, cancelled)
            }
        }
    }

}
