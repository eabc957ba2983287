/*
 * A Runnable that pairs a nullable target b with a selector a, and whose run() casts b as each
 * branch requires and performs one deferred action on it. The branches refresh a Room
 * TrackingLiveData in a guarded loop, check the proxy-notification setup for Firebase Messaging,
 * dispatch a request, sync dropdown popup state, toggle swipe-refresh spinners, load banners, open
 * pending posts and call static helpers of several ad views. Any selector outside 0..28 falls
 * through to the RichMediaAdContentView branch, and a target of the wrong type throws
 * ClassCastException.
 */
package androidx.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View

import androidx.appcompat.widget.c2_2

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.ui.activities.MyWebViewActivity
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel
import com.smaato.sdk.core.openmeasurement.OMImageViewabilityTracker
import com.smaato.sdk.core.util.Objects
import com.smaato.sdk.richmedia.widget.ResizeManager
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView

import ads.AppPreferences
import ads.RemoteConfig

import app.player.listeners.PlayerListener
import app.push.SetupTask
import app.ui.mub.MubPostListFragment
import app.ui.mub.MubPostSearchFragment
import app.entry.EntryGridFragment
import app.entry.EntryListFragment
import app.mav.MavStagGridFragment
import app.mav.RecentMavFragment
import app.mic.MicListFragment
import app.mic.RelatedMicFragment
import app.mic.RelatedPostsFragment
import app.mic.MicGridFragment
import app.mic.MicStagGridFragment
import app.related.MuvSearchFragment
import app.webplayer.WebPlayerActivity
import app.data.DataProvider

import dropdown.DropdownHelper

import futures.Completer

import lambdas.IndexedConsumer

import requests.RequestController

import room.InvalidationTracker
import room.TrackingLiveData

import sync.SyncManager

/**
 * b is declared nullable, but every branch except the two that throw NullPointerException casts it
 * to a non-null type. A null target therefore fails in all other branches.
 */
class g(@JvmField val b: Any?, @JvmField val a: Int) :
    Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val binding = b as i_2
                i_2.a(binding)
            }

            1 -> {
                val captureInput = b as Completer
                captureInput.set(null)
            }

            2 -> {
                val requestController = b as RequestController
                // The scheduled flag is raised before dispatch() runs, so dispatch() already sees
                // it set.
                requestController.scheduled = true
                requestController.dispatch()
            }

            3 -> {
                val listener: PlayerListener = b as PlayerListener
                listener.updateState(2)
            }

            4 -> {
                h_2.f(b)
                throw NullPointerException()
            }

            5 -> {
                throw NullPointerException()
            }

            6 -> {
                val liveData = b as TrackingLiveData
                // compareAndSet lets the observer be registered once per TrackingLiveData, however
                // often this runnable executes. The observer is wrapped together with the tracker
                // before it is added.
                if (liveData.registeredObserver.compareAndSet(false, true)) {
                    val tracker = liveData.database.invalidationTracker
                    val observer = liveData.observer
                    tracker.addObserver(InvalidationTracker.ObserverWrapper(tracker, observer))
                }
                // Each pass of the outer loop tries to claim computing. A pass that loses the
                // claim leaves computed false, so the loop exits and the recompute is left to
                // whoever holds the flag.
                do {
                    val computing = liveData.computing
                    val started = computing.compareAndSet(false, true)
                    val invalid = liveData.invalid
                    var computed = false
                    if (started) {
                        try {
                            var result: Any? = null
                            // The inner loop clears invalid and recomputes until no new
                            // invalidation arrives, and only the last result is kept. For example,
                            // if invalid is set again during the first call, a second call runs
                            // and its result is the one posted.
                            while (invalid.compareAndSet(true, false)) {
                                try {
                                    result = liveData.computeFunction.call()
                                    computed = true
                                } catch (e: Exception) {
                                    // A failed computation escapes as a RuntimeException. The
                                    // finally still resets computing, so later runs are not locked
                                    // out.
                                    throw RuntimeException(
                                        "Exception while computing database live data.", e
                                    )
                                }
                            }
                            if (computed) {
                                // liveData.h receives a value only when at least one computation
                                // ran. A pass that finds invalid already false posts nothing.
                                liveData.h(result)
                            }
                        } finally {
                            computing.set(false)
                        }
                    }
                } while (computed && invalid.get())
            }

            7 -> {
                val spinner = b as DropdownHelper
                // The expanded state and popupShowing are both synced from the text view's current
                // popup state, so they agree after this runs.
                val visible = spinner.textView.isPopupShowing()
                spinner.setExpanded(visible)
                spinner.popupShowing = visible
            }

            8 -> {
                val layout = b as SyncManager
                layout.refresh(false)
            }

            9 -> {
                val messaging = b as FirebaseMessaging
                // When d has no application context, d itself is used.
                val applicationContext: Context =
                    messaging.d.getApplicationContext() ?: messaging.d
                // The setup is skipped entirely once proxy_notification_initialized is stored as
                // true in the com.google.firebase.messaging preferences.
                if (!applicationContext.getSharedPreferences(
                        "com.google.firebase.messaging",
                        0
                    ).getBoolean(
                        "proxy_notification_initialized",
                        false
                    )
                ) {
                    // The delegation flag starts as true and is overridden only by the manifest
                    // meta-data key when that key is present. A missing package manager,
                    // application info, meta-data bundle or key, or a NameNotFoundException, all
                    // leave it true.
                    var normalFcmEventEnabled = true
                    try {
                        val appContext = messaging.d.getApplicationContext()
                        val pm = appContext.getPackageManager()
                        if (pm == null) {
                            normalFcmEventEnabled = true
                        } else {
                            val appInfo = pm.getApplicationInfo(
                                appContext.getPackageName(),
                                PackageManager.GET_META_DATA
                            )
                            if (appInfo == null || appInfo.metaData == null || !appInfo.metaData.containsKey(
                                    "firebase_messaging_notification_delegation_enabled"
                                )
                            ) {
                                normalFcmEventEnabled = true
                            } else {
                                normalFcmEventEnabled =
                                    appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            }
                        }
                    } catch (ignored: PackageManager.NameNotFoundException) {
                        normalFcmEventEnabled = true
                    }
                    // Below Android Q only an already completed task is created. From Q onward,
                    // SetupTask runs synchronously with the flag and the TaskCompletionSource.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        Tasks.forResult<Any>(null)
                    } else {
                        val tcs = TaskCompletionSource<Void>()
                        SetupTask(messaging.d, normalFcmEventEnabled, tcs).run()
                        tcs.getTask()
                    }
                }
            }

            10 -> {
                val activity = b as MyWebViewActivity
                val refreshLayout = activity.swipeRefreshLayout
                if (refreshLayout != null) {
                    refreshLayout.isRefreshing = false
                }
            }

            11 -> {
                val activity = b as WebPlayerActivity
                // This matches the WebPlayerActivity2 banner branch in b_2, but the banner key
                // comes from ads.RemoteConfig.defaultBannerAdsModule() rather than from a raw
                // config string.
                if (!activity.isDestroyed && !activity.isFinishing && !AppPreferences.isTemporaryHideAd(
                        activity
                    )
                ) {
                    activity.loadBannerDelayed(RemoteConfig.defaultBannerAdsModule(), false)
                }
            }

            12 -> {
                val fragment = b as EntryListFragment
                // This turns the EntryListFragment spinner off. It is the counterpart of the b_2
                // branch that turns the same spinner on.
                val refreshLayout = fragment.refreshLayout
                if (refreshLayout != null) {
                    refreshLayout.isRefreshing = false
                }
            }

            13 -> {
                val fragment = b as EntryGridFragment
                val swipe = fragment.swipeRefresh
                if (swipe != null) {
                    swipe.isRefreshing = true
                }
            }

            14 -> {
                val fragment = b as MavStagGridFragment
                val swipe = fragment.swipeRefresh
                if (swipe != null) {
                    swipe.isRefreshing = false
                }
            }

            15 -> {
                val fragment = b as RecentMavFragment
                if (fragment.G() && !fragment.m) {
                    fragment.openPost(fragment.pendingBundle)
                }
            }

            16 -> {
                val fragment = b as RelatedPostsFragment
                if (fragment.G()) {
                    val viewModel = fragment.viewModel
                    if (viewModel != null) {
                        // The work goes to the view model's background executor as c2_2 with
                        // selector 24. It is skipped when G() is false or the view model is null.
                        viewModel.executors.backgroundExecutor.execute(c2_2(viewModel, 24))
                    }
                }
            }

            17 -> {
                val fragment = b as RelatedMicFragment
                if (fragment.G()) {
                    val viewModel = fragment.viewModel
                    if (viewModel != null) {
                        viewModel.executors.backgroundExecutor.execute(c2_2(viewModel, 24))
                    }
                }
            }

            18 -> {
                val fragment = b as MicGridFragment
                val swipe = fragment.swipeRefresh
                if (swipe != null) {
                    swipe.isRefreshing = true
                }
            }

            19 -> {
                val fragment = b as MicListFragment
                val refreshLayout = fragment.swipeRefresh
                if (refreshLayout != null) {
                    refreshLayout.isRefreshing = true
                }
            }

            20 -> {
                val fragment = b as MicStagGridFragment
                val swipe = fragment.swipeRefresh
                if (swipe != null) {
                    swipe.isRefreshing = true
                }
            }

            21 -> {
                val fragment = b as MubPostListFragment
                val swipe = fragment.swipeRefresh
                if (swipe != null) {
                    swipe.isRefreshing = false
                }
            }

            22 -> {
                val fragment = b as MubPostSearchFragment
                if (fragment.G() && !fragment.m) {
                    // When the guard passes, pendingBundle is passed to openPost without a null
                    // check, unlike the MuvSearchFragment branch below.
                    fragment.openPost(fragment.pendingBundle)
                }
            }

            23 -> {
                val fragment = b as MuvSearchFragment
                if (fragment.G() && !fragment.m) {
                    fragment.pendingBundle?.let { fragment.openPost(it) }
                }
            }

            24 -> {
                // A new DAO is built over the provider's database, which must be an AppDatabase or
                // the cast fails. clearAll() then runs on whichever thread executes this runnable.
                app.telralix.TelraLixSearchDaoImpl((b as DataProvider).database as AppDatabase).clearAll()
            }

            25 -> {
                val observer = b as ViewVisibilityObserver
                ViewVisibilityObserver.c(observer)
            }

            26 -> {
                val viewModel = b as SmaatoSdkViewModel
                SmaatoSdkViewModel.b(viewModel)
            }

            27 -> {
                val view = b as View
                OMImageViewabilityTracker.a(view)
            }

            28 -> {
                val manager = b as ResizeManager
                Objects.onNotNull(manager.e, IndexedConsumer(manager, 8))
            }

            else -> {
                // Every selector not matched above lands here, so this cast throws for any target
                // that is not a RichMediaAdContentView.
                val richMediaAdContentView = b as RichMediaAdContentView
                RichMediaAdContentView.f(richMediaAdContentView)
            }
        }
    }
}
