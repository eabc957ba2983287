/*
 * Carries out one of many small jobs on a single Runnable: the integer a picks the job and b holds
 * the object it acts on. run casts b to the type the chosen case expects, so a mismatched pair
 * throws ClassCastException. Some cases only forward to a method on b. Others check that an
 * activity or fragment is still alive before touching views. Several hand further work to
 * background executors; codes 17 and 18 do this by creating another l_2 with code 26, which fills
 * the related-posts table from local database tables.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.d2_2
import androidx.fragment.app.a1
import androidx.fragment.app.z0_2
import androidx.work.impl.workers.ConstraintTrackingWorker

import c5.s

import com.ironsource.gi
import com.valtatec.app.MyApplication
import com.valtatec.app.R
import com.valtatec.app.StartActivity
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.ui.activities.feed.EntryDetailActivity
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache

import e2.c0

import cd.ModuleEntry
import entity.PostEntity
import entity.RecentPostEntity
import entity.RelatedPost

import app.entry.EntryDetailFragment

import app.model.PostRecordB

import app.mav.RelatedPostHostFragment

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import app.ui.mub.ArtistFragment
import app.ui.mub.MubPostListFragment
import app.ui.mub.PlaylistFragment
import mub.RelatedPostsFragment
import app.ui.mub.ToolbarListFragment

import app.support.DispatchTask

import app.mic.RecentMicFragment

import app.webplayer.AdActivity
import app.webplayer.BasePlayerActivity
import app.webplayer.PlayerActivity

import app.mub.viewmodel.RelatedPostsViewModel

import s3.v_2

import app.search.YoutubeSearchFragment

import share.SharePlatform

import app.background.BackgroundTask

import ads.AppPreferences
import ads.AppUtils

import app.related.NewReleaseFragment
import app.related.RelatedMuvFragment
import videos.RelatedMuvPostsFragment

import app.youtube.YoutubeViewModel

// Runs the task selected by a on the object held in b.
class l_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    /**
     * The branch is chosen only by a, and nothing is returned, so every result is a side effect on
     * b, on the database, or on tasks posted to executors.
     */
    override fun run() {
        when (a) {
            // Codes 0 to 5 only cast b and forward to a method or static helper of the matching
            // type, with no checks of their own in this class.
            0 -> {
                (b as OnBackPressedDispatcher).b()
            }
            1 -> {
                (b as d2_2).a()
            }
            2 -> {
                val obj = b as c0
                obj.z()
            }
            3 -> {
                val obj = b as v_2<*, *>
                obj.k(true)
            }
            4 -> {
                androidx.profileinstaller.c_2.b(
                    b as Context,
                    y3.d_2(1), androidx.profileinstaller.c_2.a, false
                )
            }
            5 -> {
                androidx.work.impl.background.systemalarm.c_2.b(
                    b as androidx.work.impl.background.systemalarm.c_2
                )
            }
            // Code 6 runs the delegating start of a ConstraintTrackingWorker. It reads the
            // delegate class name from input data and builds the delegate through workerFactory.
            // It then loads this worker's work spec and checks its constraints, and only then
            // calls the delegate's startWork. Each exit after the first check completes the shared
            // future h.
            6 -> {
                val worker = b as ConstraintTrackingWorker
                // If h's a_5 already holds an e5.a_2.b_2, the case returns at once and leaves h as
                // it is.
                if (worker.h.a_5 is e5.a_2.b_2) {
                    return
                }
                val className =
                    worker.getInputData().d("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = t4.h_2.d()
                val TAG = g5.a_2.a
                // An absent or empty class name ends here with h set to a_3(). The same result
                // follows when the factory yields no worker or the work spec cannot be found.
                if (className == null || className.length == 0) {
                    logger.b(
                        TAG,
                        "No worker to delegate to."
                    )
                    val future = worker.h
                    future.h(androidx.work.c_2.a_2.a_3())
                    return
                }
                // The delegate is built with this worker's e and stored in i, so the startWork
                // call further down can reach it.
                worker.i = worker.workerFactory.a(
                    worker.applicationContext,
                    className,
                    worker.e
                )
                if (worker.i == null) {
                    logger.a(
                        TAG,
                        "No worker to delegate to."
                    )
                    val future = worker.h
                    future.h(androidx.work.c_2.a_2.a_3())
                    return
                }
                // The work spec is looked up by the worker's own id string, through the DAO
                // returned by instance.c.x().
                val instance = u4.a0_2.h(worker.applicationContext)
                val workSpecDao =
                    instance.c.x()
                val workSpec: s? =
                    workSpecDao.r(
                        worker.id.toString()
                    )
                if (workSpec == null) {
                    val future = worker.h
                    future.h(androidx.work.c_2.a_2.a_3())
                    return
                }
                // The tracker y4.d_2 is built from instance.j and this worker. It is given a
                // one-item list made from the work spec by ba.f_2.x through d, before c is asked
                // about this worker's id.
                val trackers = instance.j
                val workSpecs = ba.f_2.x(workSpec)
                val constraintTracker = y4.d_2(trackers, worker)
                constraintTracker.d(workSpecs)
                // Unmet constraints set h to b_2(), the result the log line below describes as
                // requesting a retry.
                if (!constraintTracker.c(
                        worker.id.toString()
                    )
                ) {
                    logger.a(
                        TAG,
                        String.format(
                            "Constraints not met for delegate %s. Requesting retry.",
                            className
                        )
                    )
                    val future = worker.h
                    future.h(androidx.work.c_2.a_2.b_2())
                    return
                }
                logger.a(
                    TAG,
                    String.format("Constraints met for delegate %s", className)
                )
                // startWork may throw. When it returns, a z0_2 holding code 6 and the inner future
                // is registered to run on the worker's backgroundExecutor once that future
                // completes.
                try {
                    val innerFuture = worker.i!!.startWork()
                    innerFuture.addListener(
                        z0_2(worker, 6, innerFuture),
                        worker.backgroundExecutor
                    )
                } catch (exception: Throwable) {
                    // The stack trace goes to Log.d only when c is at most 3, the value of
                    // Log.DEBUG.
                    if ((logger as t4.h_2.a_2).c <= 3) {
                        Log.d(
                            TAG,
                            String.format(
                                "Delegated worker %s threw exception in startWork.",
                                className
                            ),
                            exception
                        )
                    }
                    // g is read while holding the lock f, so any writer using the same lock is
                    // seen consistently. True yields b_2() with a retry log line; false yields
                    // a_3().
                    synchronized(worker.f) {
                        if (worker.g) {
                            logger.a(
                                TAG,
                                "Constraints were unmet, Retrying."
                            )
                            val future = worker.h
                            future.h(androidx.work.c_2.a_2.b_2())
                        } else {
                            val future = worker.h
                            future.h(androidx.work.c_2.a_2.a_3())
                        }
                    }
                }
            }
            8 -> {
                gi.f(b as gi)
            }
            9 -> {
                // Code 9 does nothing once the StartActivity is destroyed or finishing. Otherwise
                // it clears the splash-delay first-run flag and hands a LaunchTask to a background
                // thread.
                val launcherActivity = b as StartActivity
                if (launcherActivity.isDestroyed || launcherActivity.isFinishing) return
                // The preferences file name comes from androidx.preference.e_2.a. apply updates
                // memory at once and writes to disk later, so the false flag is visible
                // immediately to readers of the same file.
                val prefs = launcherActivity.getSharedPreferences(
                    androidx.preference.e_2.a(launcherActivity), Context.MODE_PRIVATE
                )
                prefs.edit().putBoolean("is_splash_delay_first_run", false).apply()

                // LaunchTask is built from the activity and its activityRef is read straight back.
                // If that reference no longer yields an Activity, the case stops.
                val weakRefInstance = StartActivity.LaunchTask(launcherActivity)

                // Any exception from here on is caught and dropped without logging.
                try {

                    val activityReference = weakRefInstance.activityRef.get() as? Activity

                    if (activityReference == null) return
                    val activity = activityReference ?: return
                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                        val mExecutor = Executors.newSingleThreadExecutor()
                        val executor: ExecutorService = Executors.newFixedThreadPool(3)
                        val mainThread: android.os.Looper = Looper.getMainLooper()
                        val handler: Handler = Handler(mainThread)

                        // The single-thread executor gets one a1 task carrying code 11, the
                        // LaunchTask and the activity.
                        mExecutor.execute(
                            a1(weakRefInstance, 11, activity)
                        )
                        // shutdown right after execute still lets the queued task finish but
                        // refuses new ones, so the thread ends once that task is done.
                        mExecutor.shutdown()
                    }
                } catch (e: Exception) {
                }

            }
            10 -> {
                // Code 10 closes the EntryDetailActivity unless it is already destroyed or
                // finishing, so a second run does nothing.
                val activity = b as EntryDetailActivity
                if (activity.isDestroyed || activity.isFinishing) return
                activity.finish()
            }
            11 -> {
                // Code 11 saves the post shown by a BasePlayerActivity as a history row. Each
                // field is copied from activity.bundle, the row is inserted through historyDao,
                // and onPostSaved runs only after the insert returns.
                val activity = b as BasePlayerActivity
                try {
                    val app = activity.getApplicationContext() as MyApplication
                    val appDbProvider = app.getRepository()
                    val bundle = activity.bundle
                    // post_id and format use getString without a default, so they can be null. The
                    // other string keys fall back to an empty string, and date_millis falls back
                    // to 0 when absent.
                    val pPostId = bundle.getString("post_id")
                    val rPostEntity = PostRecordB()
                    rPostEntity.postId = pPostId
                    rPostEntity.module = bundle.getString("m_module", "")
                    rPostEntity.player = bundle.getString("m_module_player", "")
                    rPostEntity.title = bundle.getString("title", "")
                    rPostEntity.duration = bundle.getString("duration", "")
                    rPostEntity.date = bundle.getString("date", "")
                    rPostEntity.dateMillis = bundle.getLong("date_millis")
                    rPostEntity.content = bundle.getString("content", "")
                    rPostEntity.format = bundle.getString("format")
                    rPostEntity.poster = bundle.getString("poster", "")
                    rPostEntity.thumb = bundle.getString("thumb", "")
                    rPostEntity.thumbFull = bundle.getString("thumbFull", "")
                    rPostEntity.streamData = bundle.getString("stream_data", "")
                    rPostEntity.url = bundle.getString("b_url", "")
                    rPostEntity.categories = bundle.getString("b_categories", "")
                    rPostEntity.tags = bundle.getString("b_tags", "")
                    rPostEntity.badge1 = bundle.getString("badge1", "")
                    rPostEntity.badge2 = bundle.getString("badge2", "")
                    rPostEntity.badge3 = bundle.getString("badge3", "")
                    // timestamp is the save time, not the post date: a post dated years ago that
                    // is played now still gets the current millisecond count here.
                    rPostEntity.timestamp = System.currentTimeMillis()

                    (appDbProvider.delegate as AppDatabase).historyDao().insert(rPostEntity)
                    // If the delegate cast or the insert throws, the catch skips onPostSaved and
                    // drops the failure.
                    activity.onPostSaved()
                } catch (e: Exception) {
                }
            }
            12 -> {
                val mContext = b as PlayerActivity
                // Code 12 asks the PlayerActivity to reapply its fullscreen flags.
                mContext.applyFullscreenFlags()
            }
            13 -> {
                // Code 13 loads a banner only for a live AdActivity, and only while AppPreferences
                // does not report ads as temporarily hidden. The module comes from getBannerModule
                // and the second argument is false.
                val activity = b as AdActivity
                if (activity.isDestroyed || activity.isFinishing) return
                if (!AppPreferences.isTemporaryHideAd(activity)) {
                    activity.loadBannerDelayed(activity.getBannerModule(), false)
                }
            }
            14 -> {
                // Code 14 finishes showing the EntryDetailFragment footer and then starts loading
                // related entries. It stops at once when G() returns false, when m is true, or
                // when footerLayout is null.
                val mContext = b as EntryDetailFragment
                try {
                    if (!mContext.G() || mContext.m) return

                    val footerLayout = mContext.footerLayout ?: return

                    footerLayout.visibility = View.VISIBLE
                    // When the share container is null, the social-button step is skipped but the
                    // related-entries load below still runs.
                    val shareLayout = mContext.socialButtonsContainer
                    if (shareLayout != null) {
                        shareLayout.visibility = View.VISIBLE

                        val rootView: View = mContext.f0()
                        // Both containers are required by the !! operators. If either id is
                        // missing, the NullPointerException lands in the catch below, which also
                        // skips the related-entries load.
                        val tColum: LinearLayout = rootView.findViewById(R.id.telegramContainer)!!
                        val xColum: LinearLayout = rootView.findViewById(R.id.twitterContainer)!!

                        // Show Telegram instead of Twitter when only Telegram is available
                        if (xColum.getVisibility() == View.VISIBLE
                            && !AppUtils.isAppInstalled(mContext.c0(), SharePlatform.TWITTER.packageName)
                            && AppUtils.isAppInstalled(mContext.c0(), SharePlatform.TELEGRAM.packageName)
                        ) {
                            // Example: the Twitter container is visible, the Twitter app is absent
                            // and the Telegram app is present, so Twitter is hidden and Telegram
                            // shown. If both apps are installed, nothing changes.
                            xColum.setVisibility(View.GONE)
                            tColum.setVisibility(View.VISIBLE)
                        }
                    }

                    // The loader is built from the fragment and its fragmentRef is read back. G()
                    // is checked again on that reference before a DispatchTask with code 9 is
                    // queued on the fragment's background executor.
                    val loader = EntryDetailFragment.RelatedEntriesLoader(mContext)
                    val fragment = loader.fragmentRef.get()
                    if (fragment == null || !fragment.G()) return

                    fragment.appExecutors.backgroundExecutor.execute(
                        DispatchTask(loader, 9, fragment)
                    )
                } catch (e: Exception) {
                }
            }
            15 -> {
                // Code 15 reaches its fragment through the saver's fragmentRef. A cleared
                // reference, G() returning false or m being true ends it; otherwise a
                // BackgroundTaskStarter is started with the fragment's streamBundle. Exceptions
                // are dropped.
                val wrapper = b as RelatedPostHostFragment.PostBundleSaver
                try {
                    val fragment = wrapper.fragmentRef.get()
                    if (fragment == null || !fragment.G() || fragment.m) return
                    val args = fragment.streamBundle

                    RelatedPostHostFragment.BackgroundTaskStarter(fragment, args).start()
                } catch (e: Exception) {
                }
            }
            16 -> {
                // Code 16 opens the stored pendingBundle only when G() is true and m is false;
                // code 21 does the same for a PlaylistFragment.
                val fragment = b as RecentMicFragment
                if (!fragment.G() || fragment.m) return
                val bundle = fragment.pendingBundle

                fragment.openPost(bundle)

            }
            17 -> {
                // Code 17 posts code 26 for the fragment's view model on fetchHelper's
                // backgroundExecutor rather than running it on the calling thread. Code 26 casts b
                // to RelatedPostsViewModel, so viewModel must be one.
                val viewGroup = b as ArtistFragment
                if (!viewGroup.G()) return
                val viewModel = viewGroup.viewModel ?: return
                viewModel.fetchHelper.backgroundExecutor.execute(l_2(viewModel, 26))
            }
            18 -> {
                // Code 18 does the same as code 17, for a RelatedPostsFragment.
                val mContext = b as RelatedPostsFragment
                if (!mContext.G()) return
                val viewModel = mContext.viewModel ?: return
                viewModel.fetchHelper.backgroundExecutor.execute(l_2(viewModel, 26))
            }
            19 -> {
                // Codes 19, 20 and 24 only switch on the swipe-refresh indicator, and skip it when
                // swipeRefresh is null.
                val viewModel = b as ToolbarListFragment
                val view = viewModel.swipeRefresh
                view?.isRefreshing = true
            }
            20 -> {
                val viewModel = b as MubPostListFragment
                val view = viewModel.swipeRefresh
                view?.isRefreshing = true
            }
            21 -> {
                val mContext = b as PlaylistFragment
                if (!mContext.G()) return
                if (mContext.m) return
                mContext.openPost(mContext.pendingBundle)
            }
            22 -> {
                // Codes 22 and 23 queue a BackgroundTask with code 21 for the view model on
                // executors.backgroundExecutor, after the same G() and null view-model checks.
                val viewGroup = b as RelatedMuvFragment
                if (!viewGroup.G()) return
                val viewModel = viewGroup.viewModel ?: return
                val runnable = BackgroundTask(viewModel, 21)
                viewModel.executors.backgroundExecutor.execute(runnable)
            }
            23 -> {
                val viewGroup = b as RelatedMuvPostsFragment
                if (!viewGroup.G()) return
                val viewModel = viewGroup.viewModel ?: return
                val runnable = BackgroundTask(viewModel, 21)
                viewModel.executors.backgroundExecutor.execute(runnable)
            }
            24 -> {
                val viewModel = b as NewReleaseFragment
                val view = viewModel.swipeRefresh
                view?.isRefreshing = true
            }
            25 -> {
                // Code 25 hides the load-more bar when one exists.
                val activity = b as YoutubeSearchFragment
                val loadMoreBar = activity.loadMoreBar
                loadMoreBar?.setVisibility(View.GONE)
            }
            26 -> {
                // Code 26 fills the related-posts table for the post id found in arguments, using
                // rows already held in other local tables.
                val viewModel = b as RelatedPostsViewModel
                val repository = viewModel.repository
                try {
                    val postId = viewModel.arguments!!.getString("post_id")
                    val oldRecord = (repository.delegate as AppDatabase).relatedMubPostDao().getRelatedPosts(postId)
                    // The fill goes on only when getRelatedPosts returns a non-null, empty result;
                    // null or any existing rows end the task.
                    if (oldRecord == null || !oldRecord.isEmpty()) return

                    val finalList = mutableListOf<RelatedPost>()
                    // All three sources are read before any is chosen, so a failing query in any
                    // of them ends the task through the outer catch.
                    val contentList = (repository.delegate as AppDatabase).contentDao().getAll() as List<PostEntity>?
                    val artistList = (repository.delegate as AppDatabase).moduleEntryDao().getVideoPosts() as List<ModuleEntry>?
                    val channelList = (repository.delegate as AppDatabase).channelDao().getAll() as List<RecentPostEntity>?

                    // copy from the first non-empty source: contents, artists, then channels

                    if (!contentList.isNullOrEmpty()) {
                        for (i in contentList.indices) {
                            // Each copy has its own try, so a row that throws is dropped and the
                            // remaining rows are still added.
                            try {
                                val oldPostEntity: PostEntity = contentList[i]
                                val rPostEntity = RelatedPost()
                                rPostEntity.postId = oldPostEntity.postId
                                rPostEntity.module = oldPostEntity.module
                                rPostEntity.player = oldPostEntity.player
                                rPostEntity.title = oldPostEntity.title
                                rPostEntity.date = oldPostEntity.date
                                rPostEntity.dateMillis = oldPostEntity.dateMillis
                                rPostEntity.content = oldPostEntity.content
                                rPostEntity.format = oldPostEntity.format
                                rPostEntity.duration = oldPostEntity.duration
                                rPostEntity.poster = oldPostEntity.poster
                                rPostEntity.thumb = oldPostEntity.thumb
                                rPostEntity.thumbFull = oldPostEntity.thumbFull
                                rPostEntity.streamData = oldPostEntity.streamData
                                rPostEntity.url = oldPostEntity.url
                                rPostEntity.categories = oldPostEntity.categories
                                rPostEntity.tags = oldPostEntity.tags
                                rPostEntity.timestamp = oldPostEntity.timestamp

                                finalList.add(rPostEntity)
                            } catch (e: Exception) {}
                        }
                    }
                    else if (!artistList.isNullOrEmpty()) {
                        // Example: no content rows, 4 artist entries and 10 channel rows give 4
                        // RelatedPost rows, all from artists; the channels are not read past the
                        // query.
                        for (i in artistList.indices) {
                            try {
                                val oldPostEntity: ModuleEntry = artistList[i]
                                val rPostEntity = RelatedPost()
                                rPostEntity.postId = oldPostEntity.postId
                                rPostEntity.module = oldPostEntity.module
                                rPostEntity.player = oldPostEntity.player
                                rPostEntity.title = oldPostEntity.title
                                rPostEntity.date = oldPostEntity.date
                                rPostEntity.dateMillis = oldPostEntity.dateMillis
                                rPostEntity.content = oldPostEntity.content
                                rPostEntity.format = oldPostEntity.format
                                rPostEntity.duration = oldPostEntity.duration
                                rPostEntity.poster = oldPostEntity.poster
                                rPostEntity.thumb = oldPostEntity.thumb
                                rPostEntity.thumbFull = oldPostEntity.thumbFull
                                rPostEntity.streamData = oldPostEntity.streamData
                                rPostEntity.url = oldPostEntity.url
                                rPostEntity.categories = oldPostEntity.categories
                                rPostEntity.tags = oldPostEntity.tags
                                rPostEntity.timestamp = oldPostEntity.timestamp

                                finalList.add(rPostEntity)
                            } catch (e: Exception) {}
                        }
                    }
                    else if (!channelList.isNullOrEmpty()) {
                        for (i in channelList.indices) {
                            try {
                                val oldPostEntity: RecentPostEntity = channelList[i]
                                val rPostEntity = RelatedPost()
                                rPostEntity.postId = oldPostEntity.postId
                                rPostEntity.module = oldPostEntity.module
                                rPostEntity.player = oldPostEntity.player
                                rPostEntity.title = oldPostEntity.title
                                rPostEntity.date = oldPostEntity.date
                                rPostEntity.dateMillis = oldPostEntity.dateMillis
                                rPostEntity.content = oldPostEntity.content
                                rPostEntity.format = oldPostEntity.format
                                rPostEntity.duration = oldPostEntity.duration
                                rPostEntity.poster = oldPostEntity.poster
                                rPostEntity.thumb = oldPostEntity.thumb
                                rPostEntity.thumbFull = oldPostEntity.thumbFull
                                rPostEntity.streamData = oldPostEntity.streamData
                                rPostEntity.url = oldPostEntity.url
                                rPostEntity.categories = oldPostEntity.categories
                                rPostEntity.tags = oldPostEntity.tags
                                rPostEntity.timestamp = oldPostEntity.timestamp
                                finalList.add(rPostEntity)
                            } catch (e: Exception) {}
                        }
                    }

                    // insertAll is skipped when every source was empty or every copy failed.
                    // Errors from the queries or the insert are dropped by the outer catch.
                    if (!finalList.isEmpty()) {
                        (repository.delegate as AppDatabase).relatedMubPostDao().insertAll(finalList)
                    }
                } catch (e: Exception) {
                }
            }
            27 -> {
                // Code 27 empties the table behind youtubeDao and drops any error.
                val viewModel = b as YoutubeViewModel
                try {
                    (viewModel.repository.delegate as AppDatabase).youtubeDao().clear()
                } catch (e: Exception) {}
            }
            // Code 28 hands b to BannerViewModel's static helper o.
            28 -> BannerViewModel.o(b as BannerViewModel)
            else -> {
                // Every code without its own branch lands here, so for those codes b must be an
                // ExpirationBasedDnsResourceCache.
                ExpirationBasedDnsResourceCache.a(b as ExpirationBasedDnsResourceCache)
            }
        }
    }
}
