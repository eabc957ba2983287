/*
 * A Runnable that holds one target object b_4 and a selector a, and whose run() casts b_4 to the
 * type that a implies, then performs one small deferred action on it. Most branches act on an
 * activity or fragment: they turn a swipe-refresh spinner on or off, load a banner, show content
 * views or open a pending post or menu item. Other branches mark a request finished, start a
 * player worker, register a Room multi-instance invalidation callback or build emoji font metadata
 * and deliver it. The caller must pair each selector with a target of the matching type, or the
 * cast throws ClassCastException when run() executes.
 */
package androidx.activity

import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.emoji2.text.n_2

import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.gi
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.z8_2
import com.valtatec.app.R
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity

import config.RemoteConfig

import ads.AppPreferences
import ads.AppUtils
import ads.HttpClientHelper

import app.ads.rewarded.RelatedPostsFragment2
import app.ads.rewarded.SettingsFragment
import app.entry.EntryListFragment
import app.entry.EntryListFragment2
import app.mav.MavGridFragment
import app.mav.MavListFragment
import app.mav.MavStagGridFragment
import app.mav.RelatedPostsFragment
import app.mic.TelraLixSearchFragment
import app.player.listeners.PlayerListener
import app.related.RelatedTabsFragment
import app.ui.mub.MubTabsFragment
import app.ui.mub.PlaylistFragment
import app.ui.mub.ToolbarListFragment
import app.webplayer.WebPlayerActivity
import app.webplayer.WebPlayerActivity2

import graphics.TypefaceHelper
import graphics.TypefaceUtil

import request.ActiveRequest

import room.MultiInstanceClient

import share.SharePlatform

import trace.TraceHelper

/**
 * Both fields are fixed at construction and read only in run(). The target is typed Any so that
 * one class can serve every branch, and a alone decides which cast and action apply.
 */
class b_2(@JvmField val b_4: Any, @JvmField val a: Int) :
    Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val componentActivity = b_4 as ComponentActivity
                componentActivity.invalidateOptionsMenu()
            }

            1 -> {
                val loaderCallback = b_4 as androidx.emoji2.text.l_2.b_2
                // The h callback is checked under the d monitor before any work starts. If h is
                // already null, the branch returns at once and loaderCallback.b() is not called.
                synchronized(loaderCallback.d) {
                    if (loaderCallback.h == null) return
                }
                try {
                    // Here d is invoked as a method, unlike the d used as the lock. Its result
                    // supplies both the resultCode checked below and the uri of the font file.
                    val result = loaderCallback.d()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(loaderCallback.d) {
                        }
                    }
                    // Any non-zero resultCode, including 2, becomes an exception. That exception
                    // reaches the catch below and is reported through callback.a, so the success
                    // path runs only when the code is 0.
                    if (resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. ($resultCode)"
                        )
                    }
                    var metadataRepo: n_2? = null
                    try {
                        // The two trace sections nest. The inner finally closes the MetadataRepo
                        // section and the outer finally closes the buildTypeface section, so every
                        // beginSection is matched even when the typeface, the file mapping or the
                        // metadata construction throws.
                        TraceHelper.Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceHelper.impl.createFromFontInfo(
                            loaderCallback.a,
                            arrayOf(result),
                            0
                        )
                        // The font file is mapped from the uri returned by the fetch. Both this
                        // buffer and the typeface must be non-null, or the branch fails with
                        // "Unable to open file." before any metadata is built.
                        val buffer = TypefaceUtil.mapFile(
                            loaderCallback.a, result.uri
                        )
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceHelper.Impl.beginSection("EmojiCompat.MetadataRepo.create")
                            metadataRepo = n_2(
                                typeface,
                                androidx.emoji2.text.m_2.a(buffer)
                            )
                        } finally {
                            TraceHelper.Impl.endSection()
                        }
                    } finally {
                        TraceHelper.Impl.endSection()
                    }
                    // h is read again under the same lock instead of reusing the earlier check, so
                    // delivery uses its value at this moment. If h is null by now, the built
                    // metadata is discarded without any error.
                    synchronized(loaderCallback.d) {
                        val callback = loaderCallback.h
                        callback?.b(metadataRepo)
                    }
                    // loaderCallback.b() runs after delivery on both the success path and the
                    // failure path, and in each case outside the lock.
                    loaderCallback.b()
                } catch (t: Throwable) {
                    // Because the catch takes Throwable, every failure ends up here: the
                    // result-code exception, the file error and anything thrown while building the
                    // typeface. Each one is passed to callback.a.
                    synchronized(loaderCallback.d) {
                        val callback = loaderCallback.h
                        callback?.a(t)
                    }
                    loaderCallback.b()
                }
            }

            2 -> {
                val activeRequest = b_4 as ActiveRequest
                // This branch only raises the finished flag. It notifies nothing else.
                activeRequest.finished = true
            }

            3 -> {
                val playerView = b_4 as androidx.media3.ui.b_2
                playerView.f(false)
            }

            4 -> {
                val listener: PlayerListener = b_4 as PlayerListener
                listener.worker.start()
            }

            5 -> {
                val connection = b_4 as MultiInstanceClient
                try {
                    val invalidationService = connection.service
                    if (invalidationService != null) {
                        // The callback is registered only while a service is present. The returned
                        // client id is stored before the tracker observer is added, so a
                        // RemoteException skips adding the observer and is only logged under the
                        // ROOM tag.
                        connection.clientId = invalidationService.registerCallback(
                            connection.callback,
                            connection.name
                        )
                        connection.tracker.addObserver(connection.observer)
                    }
                } catch (e: RemoteException) {
                    Log.w(
                        "ROOM",
                        "Cannot register multi-instance invalidation callback",
                        e
                    )
                }
            }

            6 -> {
                throw NullPointerException()
            }

            7 -> {
                // This branch and the four after it only unwrap the target and pass it to a static
                // helper, so their behaviour is defined by those helpers.
                val cuc = b_4 as androidx.work.impl.background.systemalarm.c_2
                androidx.work.impl.background.systemalarm.c_2.b(cuc)
            }

            8 -> {
                val latch = b_4 as java.util.concurrent.CountDownLatch
                IronSourceThreadManager.c(latch)
            }

            9 -> {
                val loader = b_4 as gi.b
                gi.b.b(loader)
            }

            10 -> {
                val loader = b_4 as TestSuiteActivity
                TestSuiteActivity.c(loader)
            }

            11 -> {
                val loader = b_4 as z8_2.a_2
                z8_2.a_2.b(loader)
            }

            12 -> {
                val activity = b_4 as EntryDetailsActivity
                // The top banner loads only while the activity is neither destroyed nor finishing
                // and the remote config value for the entry-detail top slot equals the provider
                // string compared here. With any other value, nothing happens.
                if (!activity.isDestroyed && !activity.isFinishing && RemoteConfig.getInstance()
                        .getString("default_banner_ads_entry_detail_top") == "ironSource"
                ) {
                    activity.loadTopBanner()
                }
            }

            13 -> {
                val activity = b_4 as WebPlayerActivity
                val swipeRefresh = activity.mSwipeRefreshLayout
                if (swipeRefresh != null) {
                    swipeRefresh.isRefreshing = false
                }
            }

            14 -> {
                val activity = b_4 as WebPlayerActivity2
                // The banner is skipped when the activity is gone or ads are temporarily hidden
                // for it. Otherwise the banner key is read from remote config when run() executes
                // and passed with false as the second argument.
                if (!activity.isDestroyed && !activity.isFinishing && !AppPreferences.isTemporaryHideAd(
                        activity
                    )
                ) {
                    activity.loadBannerDelayed(
                        RemoteConfig.getInstance().getString("default_banner_ads_module_yt"), false
                    )
                }
            }

            15 -> {
                val activity = b_4 as ModuleWebViewActivity
                // The error toast is shown only when no network is available. Any exception,
                // including one from getString, is swallowed, so this branch never throws out of
                // run().
                var connected = true
                try {
                    var string = activity.getString(R.string.error)
                    if (!HttpClientHelper.isNetworkAvailable(activity)) connected = false
                    if (!connected) {
                        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
                    }
                } catch (ignored: Exception) {
                }
            }

            16 -> {
                val fragment = b_4 as EntryListFragment
                // A null refreshLayout makes this branch a no-op. In this class, the
                // EntryListFragment, MavGridFragment and MavListFragment branches turn the spinner
                // on, while the ToolbarListFragment and PlaylistFragment branches turn it off.
                val refreshLayout = fragment.refreshLayout
                if (refreshLayout != null) {
                    refreshLayout.isRefreshing = true
                }
            }

            17 -> {
                val fragment = b_4 as EntryListFragment2
                // The pending bundle is opened only when G() returns true and m is false. The same
                // guard protects every fragment branch here that acts on pending state or loads
                // ads.
                if (fragment.G() && !fragment.m) {
                    fragment.openEntry(fragment.pendingBundle)
                }
            }

            18 -> {
                val fragment = b_4 as RelatedPostsFragment2
                if (fragment.G() && !fragment.m) {
                    // When the guard passes, the banner still loads only if ads are not
                    // temporarily hidden for the value returned by e0().
                    if (!AppPreferences.isTemporaryHideAd(
                            fragment.e0()
                        )
                    ) fragment.loadBannerAd()
                }
            }

            19 -> {
                val fragment = b_4 as SettingsFragment
                try {
                    // A failing guard returns and leaves every view untouched. The whole branch
                    // sits inside a try, so a missing view that makes a !! lookup throw is
                    // swallowed as well.
                    if (!fragment.G() || fragment.m) return
                    val contentView = fragment.contentLayout
                    if (contentView != null) {
                        contentView.visibility = View.VISIBLE
                        val v = fragment.f0()
                        val shareView = fragment.shareLayout
                        if (shareView != null) {
                            shareView.visibility = View.VISIBLE
                            val telegramContainer = v.findViewById<LinearLayout>(R.id.telegramContainer)!!
                            val twitterContainer = v.findViewById<LinearLayout>(R.id.twitterContainer)!!
                            // Worked case: if twitterContainer is visible, the TWITTER platform
                            // app is not installed and the TELEGRAM one is, then twitterContainer
                            // becomes GONE and telegramContainer becomes VISIBLE. In every other
                            // combination, both containers keep their current visibility.
                            if (twitterContainer.visibility == View.VISIBLE) {
                                if (!AppUtils.isInstalled(
                                        fragment.c0(),
                                        SharePlatform.TWITTER.value
                                    ) && AppUtils.isInstalled(
                                        fragment.c0(), SharePlatform.TELEGRAM.value
                                    )
                                ) {
                                    twitterContainer.visibility = View.GONE
                                    telegramContainer.visibility = View.VISIBLE
                                }
                            }
                        }
                        // The rectangle banner placeholder is hidden whenever contentLayout
                        // exists, whether or not shareLayout does.
                        val rectContainer: RelativeLayout? = v.findViewById(R.id.bannerRectPlaceholder)
                        if (rectContainer != null) rectContainer.visibility = View.GONE
                    }
                } catch (ignored: Exception) {
                }
            }

            20 -> {
                val fragment = b_4 as RelatedPostsFragment
                if (fragment.G()) {
                    val viewModel = fragment.viewModel
                    if (viewModel != null) {
                        // The work is queued on the view model's background executor as
                        // androidx.fragment.app.g with selector 25. Nothing is queued when G() is
                        // false or the view model is null.
                        viewModel.executors.backgroundExecutor.execute(androidx.fragment.app.g(viewModel, 25))
                    }
                }
            }

            21 -> {
                val fragment = b_4 as app.mav.RelatedPostsFragment2
                if (fragment.G()) {
                    val viewModel = fragment.relatedPostsViewModel
                    if (viewModel != null) {
                        viewModel.executors.backgroundExecutor.execute(androidx.fragment.app.g(viewModel, 25))
                    }
                }
            }

            22 -> {
                val fragment = b_4 as MavGridFragment
                val swipe = fragment.swipeRefresh
                if (swipe != null) {
                    swipe.isRefreshing = true
                }
            }

            23 -> {
                val fragment = b_4 as MavListFragment
                val swipe = fragment.swipeRefresh
                if (swipe != null) {
                    swipe.isRefreshing = true
                }
            }

            24 -> {
                val fragment = b_4 as MavStagGridFragment
                if (fragment.G() && !fragment.m) {
                    // Unlike the TelraLixSearchFragment branch, this one passes pendingPostArgs to
                    // openPost without a null check.
                    fragment.openPost(fragment.pendingPostArgs)
                }
            }

            25 -> {
                val fragment = b_4 as TelraLixSearchFragment
                if (fragment.G() && !fragment.m) {
                    // A null pendingBundle is skipped through let, so openPost is never called
                    // with null here.
                    fragment.pendingBundle?.let { fragment.openPost(it) }
                }
            }

            26 -> {
                val fragment = b_4 as ToolbarListFragment
                val refreshLayout = fragment.swipeRefresh
                if (refreshLayout != null) {
                    refreshLayout.isRefreshing = false
                }
            }

            27 -> {
                val fragment = b_4 as PlaylistFragment
                val refreshLayout = fragment.swipeRefresh
                if (refreshLayout != null) {
                    refreshLayout.isRefreshing = false
                }
            }

            28 -> {
                val fragment = b_4 as MubTabsFragment
                if (fragment.G() && !fragment.m) {
                    fragment.handleMenuItem(fragment.pendingMenuItem)
                }
            }

            else -> {
                // Every selector not matched above lands here, not only 29. A target that is not a
                // RelatedTabsFragment therefore throws ClassCastException at this cast.
                val fragment = b_4 as RelatedTabsFragment
                if (fragment.G() && !fragment.m) {
                    fragment.handleMenuAction(fragment.pendingMenuItem)
                }
            }
        }
    }
}
