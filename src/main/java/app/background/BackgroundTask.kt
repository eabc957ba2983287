/*
 * Runs one short deferred job per instance, picked by taskId and applied to target, which each
 * branch casts to the type it expects, so a mismatched pair fails with ClassCastException when
 * run. The jobs share no state with each other: each reads and writes only the cast target, its
 * static members, remote config, preferences or the database. Branches include a locked countdown,
 * closing a stream holder, fetching IP JSON into shared preferences, loading banner ads, saving a
 * recently played post, toggling swipe-refresh indicators and opening a pending bundle. Any taskId
 * not matched falls to the else branch, which fills a view model's related-post table.
 */
package app.background

import android.content.Context
import android.text.TextUtils
import ads.AppPreferences
import ads.AppUtils
import ads.BannerAds
import ads.DefaultAdIds
import ads.HttpClientHelper
import app.mav.MavGridFragment
import app.mav.MavListFragment
import app.mav.MavStagGridFragment
import app.mav.RelatedPostsFragment
import app.mav.SavedMavFragment
import app.mic.RelatedMicFragment
import entity.MuvRelatedPost as RelatedPostsEntity
import app.recent.RecentPostEntity
import app.related.NewReleaseFragment
import app.search.YoutubeSearchFragment
import app.entry.EntryGridFragment
import app.entry.EntryListFragment
import app.entry.EntryListFragment2
import app.support.LazyOwner
import app.support.StreamHolder
import app.ui.viewmodel.RelatedPostsViewModel
import app.webplayer.BasePlayerActivity
import app.webplayer.WebPlayerActivity
import com.facebook.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.valtatec.app.MyApplication
import com.valtatec.app.StartActivity
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.ui.activities.MyMainActivity
import com.valtatec.app.ui.activities.MyWebViewActivity
import com.startapp.sdk.ads.banner.Banner
import config.RemoteConfig
import e2.c0
import java.util.Objects
import app.net.http.y_2

/**
 * Runnable that performs one of several deferred tasks on [target], selected by [taskId].
 */
class BackgroundTask(val target: Any, val taskId: Int) : Runnable {

    /**
     * Executes only the branch matching taskId and returns nothing; the outcome is a side effect
     * on target, preferences or the database.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val countdown = target as CountdownTask
                val lock: Any = countdown.lock
                // The decrement and the test both happen under countdown.lock, so concurrent runs
                // each see a distinct value. With remaining 1, the first run reaches 0 and
                // completes, and a second run reaches -1 and calls fail, unless complete also sets
                // isCancelled.
                synchronized(lock) {
                    // A cancelled countdown is left untouched, so remaining stops changing once
                    // isCancelled is set.
                    if (!countdown.isCancelled) {
                        countdown.remaining -= 1L
                        val remaining = countdown.remaining
                        if (remaining <= 0L) {
                            // A negative count means this task ran more times than remaining
                            // allowed, so it is reported through fail with an
                            // IllegalStateException instead of calling complete again.
                            if (remaining < 0L) {
                                countdown.fail(IllegalStateException())
                            } else {
                                countdown.complete()
                            }
                        }
                    }
                }
            }
            1 -> {
                val activeRequest = target as c0
                // Passes the request itself to q.h only while its L flag is false; with L set,
                // this branch does nothing.
                if (!activeRequest.L) {
                    activeRequest.q.h(activeRequest)
                }
            }
            2 -> {
                val holder = target as StreamHolder
                val sync: Any = holder.lock
                // Under holder.lock, the holder is marked inactive before its monitor stops and
                // its resource closes, so code that reads isActive under the same lock never sees
                // an active holder with a closed resource.
                synchronized(sync) {
                    holder.isActive = false
                    holder.monitor.stop()
                    // When resource is null, the ?. operator skips close and the holder is still
                    // marked inactive with its monitor stopped.
                    holder.resource?.close()
                }
            }
            3 -> {
                val owner = target as LazyOwner
                throw (NullPointerException())
            }
            4 -> {
                val service = target as androidx.work.impl.background.systemalarm.c_2
                androidx.work.impl.background.systemalarm.c_2.b(service)
            }
            5 -> {
                val context = target as Context
                val defaultFlag = StartActivity.DEFAULT_FLAG
                // Any exception in the request or the read ends the branch with the stored
                // preference unchanged.
                try {
                    val httpClient = HttpClientHelper.createClient(5L, 5L, true)
                    httpClient.a.k(1)
                    val builder = y_2.a_2()
                    // An empty or null remote value (TextUtils.isEmpty treats both as empty) falls
                    // back to the built-in default address, so a config outage still yields a
                    // request.
                    val url = RemoteConfig.getInstance().getString("ip_api_json_url")
                    builder.e(if (TextUtils.isEmpty(url)) "http://ip-api.com/json/" else url)
                    val request = builder.a()
                    val response = ug.e_2(httpClient, request, false).f()
                    // The body is read only when b() is true; otherwise nothing is written and any
                    // earlier ip_api_json value stays.
                    if (response.b()) {
                        val body = response.g
                        // A missing body throws NullPointerException here, which the enclosing
                        // catch absorbs, so no write happens.
                        Objects.requireNonNull(body)
                        val result = body.l()
                        // Empty text is never written, so an earlier stored result is never
                        // replaced by an empty one.
                        if (!TextUtils.isEmpty(result)) {
                            // Stores under ip_api_json in the preferences file named by
                            // androidx.preference.e_2.a(context). apply() updates the in-memory
                            // copy at once and writes to disk in the background, so readers in
                            // this process see the value immediately.
                            context.getSharedPreferences(
                                androidx.preference.e_2.a(context), Context.MODE_PRIVATE
                            ).edit().putString("ip_api_json", result).apply()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            6 -> {
                val activity = target as MyMainActivity
                val ZERO = MyMainActivity.ZERO
                // A task posted before the activity finished becomes a no-op, and the temporary
                // ad-hide flag suppresses both banners. The top banner is always requested before
                // the bottom one.
                if (!activity.isDestroyed && !activity.isFinishing &&
                    !AppPreferences.isTemporaryHideAd(activity)
                ) {
                    activity.loadTopBanner()
                    activity.loadBottomBanner()
                }
            }
            7 -> {
                val activity = target as MyWebViewActivity
                val DEFAULT = MyWebViewActivity.DEFAULT_INDEX
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // The top slot's network comes from default_banner_ads_webview_top; any value
                    // other than the four matched strings, including empty, loads no top banner.
                    if (!AppPreferences.hasSubscription(activity)) {
                        val operatorTop = RemoteConfig.getInstance().getString("default_banner_ads_webview_top")
                        when (operatorTop) {
                            "startIO" -> {
                                val startAppBannerTop = Banner(activity)
                                // The banner is stored on the activity before loading, so the
                                // activity keeps a reference to the exact instance being filled.
                                activity.startAppBannerTop = startAppBannerTop
                                BannerAds.loadStartAppBanner(activity, startAppBannerTop, false)
                            }
                            "ironSource" -> {
                                val ironSourceBannerIdTop =
                                    RemoteConfig.getInstance().getString("ironSource_banner_id_webview")
                                // Uses the remote placement id, or the DefaultAdIds value when
                                // remote config gives an empty one.
                                val bannerIdTop = if (TextUtils.isEmpty(ironSourceBannerIdTop)) {
                                    DefaultAdIds.ironSourceBannerId()
                                } else {
                                    ironSourceBannerIdTop
                                }
                                // Large screens get ISBannerSize.LARGE and others get BANNER. The
                                // banner is kept on the activity before it is passed to the
                                // loader.
                                activity.ironSourceBannerTop = IronSource.createBanner(
                                    activity,
                                    if (AppUtils.isLargeScreen(activity)) ISBannerSize.LARGE
                                    else com.ironsource.mediationsdk.ISBannerSize.BANNER
                                )
                                // The last argument is false for every top-slot load and true for
                                // every bottom-slot load; it is the only argument that tells the
                                // two slots apart in BannerAds.
                                BannerAds.loadIronSourceBanner(activity, activity.ironSourceBannerTop, bannerIdTop, false)
                            }
                            "admob" -> {
                                // The AdView is created and stored first; the placement id is then
                                // passed to loadAdmobBanner rather than set on the view here.
                                activity.adViewTop = AdView(activity)
                                val adMobBannerIdTop =
                                    RemoteConfig.getInstance().getString("admob_banner_id_webview")
                                val bannerIdTop = if (TextUtils.isEmpty(adMobBannerIdTop)) {
                                    DefaultAdIds.adMobBannerId()
                                } else {
                                    adMobBannerIdTop
                                }
                                BannerAds.loadAdmobBanner(activity, activity.adViewTop, bannerIdTop, false)
                            }
                            "facebook" -> {
                                val fbBannerIdTop =
                                    RemoteConfig.getInstance().getString("facebook_banner_id_webview")
                                val bannerIdTop =
                                    if (TextUtils.isEmpty(fbBannerIdTop)) DefaultAdIds.facebookBannerId() else fbBannerIdTop
                                // Large screens get BANNER_HEIGHT_90 and others BANNER_HEIGHT_50,
                                // matching the size split used for the other network.
                                val faceBookAdSize = if (AppUtils.isLargeScreen(activity)) AdSize.BANNER_HEIGHT_90
                                else AdSize.BANNER_HEIGHT_50
                                activity.facebookAdViewTop =
                                    com.facebook.ads.AdView(activity, bannerIdTop, faceBookAdSize)
                                BannerAds.loadFacebookBanner(activity, activity.facebookAdViewTop, false)
                            }
                        }
                    }
                    // The subscription is checked again for the bottom slot. Its network comes
                    // from default_banner_ads_webview, so the two slots can use different
                    // networks. The id keys are the same as the top slot's, so both can share one
                    // placement id.
                    if (!AppPreferences.hasSubscription(activity)) {
                        val operatorBottom = RemoteConfig.getInstance().getString("default_banner_ads_webview")
                        when (operatorBottom) {
                            "startIO" -> {
                                val startAppBannerBottom = Banner(activity)
                                activity.startAppBannerBottom = startAppBannerBottom
                                BannerAds.loadStartAppBanner(activity, startAppBannerBottom, true)
                            }
                            "ironSource" -> {
                                val ironSourceBannerIdBottom =
                                    RemoteConfig.getInstance().getString("ironSource_banner_id_webview")
                                val bannerIdBottom = if (TextUtils.isEmpty(ironSourceBannerIdBottom)) {
                                    DefaultAdIds.ironSourceBannerId()
                                } else {
                                    ironSourceBannerIdBottom
                                }
                                activity.ironSourceBannerBottom = IronSource.createBanner(
                                    activity,
                                    if (AppUtils.isLargeScreen(activity)) ISBannerSize.LARGE
                                    else com.ironsource.mediationsdk.ISBannerSize.BANNER
                                )
                                BannerAds.loadIronSourceBanner(activity, activity.ironSourceBannerBottom, bannerIdBottom, true)
                            }
                            "admob" -> {
                                // As in the top slot, the view is stored on the activity before
                                // loading.
                                val adView = AdView(activity)
                                activity.adViewBottom = adView
                                val adMobBannerIdBottom =
                                    RemoteConfig.getInstance().getString("admob_banner_id_webview")
                                val bannerIdBottom = if (TextUtils.isEmpty(adMobBannerIdBottom)) {
                                    DefaultAdIds.adMobBannerId()
                                } else {
                                    adMobBannerIdBottom
                                }
                                BannerAds.loadAdmobBanner(activity, activity.adViewBottom, bannerIdBottom, true)
                            }
                            "facebook" -> {
                                val fbBannerIdBottom =
                                    RemoteConfig.getInstance().getString("facebook_banner_id_webview")
                                val bannerIdBottom =
                                    if (TextUtils.isEmpty(fbBannerIdBottom)) DefaultAdIds.facebookBannerId() else fbBannerIdBottom
                                val faceBookAdSize = if (AppUtils.isLargeScreen(activity)) AdSize.BANNER_HEIGHT_90
                                else AdSize.BANNER_HEIGHT_50
                                activity.facebookAdViewBottom =
                                    com.facebook.ads.AdView(activity, bannerIdBottom, faceBookAdSize)
                                BannerAds.loadFacebookBanner(activity, activity.facebookAdViewBottom, true)
                            }
                        }
                    }
                }
            }
            8 -> {
                val activity = target as BasePlayerActivity
                val index = BasePlayerActivity.currentServerIndex
                try {
                    // Assumes the application object is MyApplication. A failed cast or a failed
                    // insert falls to the catch, and then onPostInserted is not called.
                    val dataProvider = (activity.applicationContext as MyApplication).getDataProvider()
                    val bundle = activity.bundle
                    // post_id and format have no fallback and may be null. The other string fields
                    // fall back to "" when their key is missing.
                    val postId = bundle.getString("post_id")
                    val recentPost = RecentPostEntity()
                    recentPost.postId = postId
                    recentPost.module = bundle.getString("m_module", "")
                    recentPost.player = bundle.getString("m_module_player", "")
                    recentPost.title = bundle.getString("title", "")
                    recentPost.duration = bundle.getString("duration", "")
                    recentPost.date = bundle.getString("date", "")
                    // getLong yields 0 when date_millis is absent.
                    recentPost.dateMillis = bundle.getLong("date_millis")
                    recentPost.content = bundle.getString("content", "")
                    recentPost.format = bundle.getString("format")
                    recentPost.poster = bundle.getString("poster", "")
                    recentPost.thumb = bundle.getString("thumb", "")
                    recentPost.thumbFull = bundle.getString("thumbFull", "")
                    recentPost.streamData = bundle.getString("stream_data", "")
                    recentPost.url = bundle.getString("b_url", "")
                    recentPost.categories = bundle.getString("b_categories", "")
                    recentPost.tags = bundle.getString("b_tags", "")
                    recentPost.badge1 = bundle.getString("badge1", "")
                    recentPost.badge2 = bundle.getString("badge2", "")
                    recentPost.badge3 = bundle.getString("badge3", "")
                    // The timestamp is the time this task ran, separate from date_millis, which
                    // comes from the bundle.
                    recentPost.timestamp = System.currentTimeMillis()
                    (dataProvider.delegate as AppDatabase).recentPostDao().insert(recentPost)
                    // Called only after insert returns without throwing.
                    activity.onPostInserted()
                } catch (e: Exception) {
                }
            }
            9 -> {
                val activity = target as WebPlayerActivity
                val webView = activity.webView
                if (webView != null) {
                    // The script sends the markup of the first html element, wrapped again in html
                    // tags, to processHTML on the object registered as MyJsInterface. The markup
                    // reaches the app only through that call, not as a return value here.
                    webView.loadUrl(
                        "javascript:window.MyJsInterface.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');"
                    )
                }
                val dialog = activity.dialog
                if (dialog != null) {
                    // The dialog closes right after the script is queued, without waiting for
                    // processHTML to run.
                    dialog.dismiss()
                }
            }
            10 -> {
                val fragment = target as EntryListFragment
                val NO_ID = EntryListFragment.NO_ID
                // Opens pendingEntryBundle only when G() is true and m is false; otherwise nothing
                // happens and the bundle is left as it is.
                if (fragment.G() && !fragment.m) {
                    fragment.openEntry(fragment.pendingEntryBundle)
                }
            }
            11 -> {
                val fragment = target as EntryListFragment2
                val swipeRefresh = fragment.swipeRefresh
                if (swipeRefresh != null) {
                    // Turns the indicator on. The EntryGridFragment and NewReleaseFragment
                    // branches turn it off instead, and a null swipeRefresh leaves nothing to
                    // update.
                    swipeRefresh.setRefreshing(true)
                }
            }
            12 -> {
                val fragment = target as EntryGridFragment
                val swipeRefresh = fragment.swipeRefresh
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false)
                }
            }
            13 -> {
                val fragment = target as RelatedPostsFragment
                val REQUEST_CODE = RelatedPostsFragment.REQUEST_CODE
                // Ads load only when G() is true, m is false and the temporary hide flag, read
                // with the context from e0(), is off.
                if (fragment.G() && !fragment.m &&
                    !AppPreferences.isTemporaryHideAd(fragment.e0())
                ) {
                    fragment.loadAds()
                }
            }
            14 -> {
                val fragment = target as MavGridFragment
                val defaultFlag = MavGridFragment.DEFAULT_STATE
                // Same G() and m guard as the entry-list branch, applied to pendingArgs.
                if (fragment.G() && !fragment.m) {
                    fragment.openPost(fragment.pendingArgs)
                }
            }
            15 -> {
                val fragment = target as MavListFragment
                val defaultValue = MavListFragment.defaultValue
                // Same guard, applied to pendingBundle.
                if (fragment.G() && !fragment.m) {
                    fragment.openPost(fragment.pendingBundle)
                }
            }
            16 -> {
                val fragment = target as MavStagGridFragment
                val swipeRefresh = fragment.swipeRefresh
                if (swipeRefresh != null) {
                    // A null swipeRefresh skips the update.
                    swipeRefresh.setRefreshing(true)
                }
            }
            17 -> {
                val fragment = target as SavedMavFragment
                val NO_FLAG = SavedMavFragment.NO_FLAG
                // Same G() and m guard, and pendingBundle is passed as it is.
                if (fragment.G() && !fragment.m) {
                    fragment.openPost(fragment.pendingBundle)
                }
            }
            18 -> {
                val fragment = target as RelatedMicFragment
                val DEFAULT_AD = RelatedMicFragment.DEFAULT_AD_VALUE
                // Same three-part guard as the related-posts branch, ending in loadBannerAd
                // instead of loadAds.
                if (fragment.G() && !fragment.m &&
                    !AppPreferences.isTemporaryHideAd(fragment.e0())
                ) {
                    fragment.loadBannerAd()
                }
            }
            19 -> {
                val fragment = target as NewReleaseFragment
                val swipeRefresh = fragment.swipeRefresh
                if (swipeRefresh != null) {
                    // Turns the indicator off.
                    swipeRefresh.setRefreshing(false)
                }
            }
            20 -> {
                val fragment = target as YoutubeSearchFragment
                val INITIAL_STATE = YoutubeSearchFragment.INITIAL_STATE
                if (fragment.G() && !fragment.m) {
                    // A null pendingBundle opens nothing even when both checks pass.
                    fragment.pendingBundle?.let { fragment.openVideoFromBundle(it) }
                }
            }
            else -> {
                // Reached by every taskId not matched above, including negative values and any
                // above 20.
                val viewModel = target as RelatedPostsViewModel
                val container = viewModel.container
                try {
                    // getString yields null when post_id is missing, and that null is passed to
                    // getRelatedPosts unchanged.
                    val postId = viewModel.arguments.getString("post_id")
                    val delegate = container.delegate
                    val relatedPostsEntityList =
                        (delegate as AppDatabase).muvRelatedPostDao().getRelatedPosts(postId)
                    // Only fill the related posts when a stored, empty result exists for this post.
                    val needSync = relatedPostsEntityList != null && relatedPostsEntityList.isEmpty()
                    // With no result (null) or a non-empty one, the branch ends without reading
                    // any post table.
                    if (needSync) {
                        val relatedPostsEntities = ArrayList<RelatedPostsEntity>()
                        // All three tables are read up front, but only the first non-null,
                        // non-empty one is copied, in this order: muvPostDao, muvPostSearchDao,
                        // muvPost2Dao. For example, if the first is empty and the search table has
                        // 12 rows, 12 related rows are built from the search rows.
                        val muvPostList = (delegate as AppDatabase).muvPostDao().getAll() as List<app.model2.BaseRecord>?
                        val muvSearchPostList = (delegate as AppDatabase).muvPostSearchDao().getAll() as List<app.model2.BaseRecord>?
                        val muvPostList2 = (delegate as AppDatabase).muvPost2Dao().getAll() as List<app.model2.BaseRecord>?

                        if (muvPostList != null && !muvPostList.isEmpty()) {
                            // Each row is copied into its own entity. A row whose copy throws is
                            // dropped alone, and the others are still collected.
                            muvPostList.forEach { entity ->
                                try {
                                    val relatedPostsEntity = RelatedPostsEntity().apply {
                                        // this. is required because the local postId from the
                                        // outer scope would otherwise shadow the entity's property
                                        // inside apply; the same holds in the two copies below.
                                        this.postId = entity.postId
                                        module = entity.module
                                        player = entity.player
                                        title = entity.title
                                        date = entity.date
                                        dateMillis = entity.dateMillis
                                        content = entity.content
                                        format = entity.format
                                        duration = entity.duration
                                        poster = entity.poster
                                        thumb = entity.thumb
                                        thumbFull = entity.thumbFull
                                        streamData = entity.streamData
                                        url = entity.url
                                        categories = entity.categories
                                        tags = entity.tags
                                        // The copied timestamp is the source row's own, not the
                                        // time of this run. Badge fields are not part of this
                                        // mapping.
                                        timestamp = entity.timestamp
                                    }
                                    relatedPostsEntities.add(relatedPostsEntity)
                                } catch (e: Exception) {
                                }
                            }
                        } else if (muvSearchPostList != null && !muvSearchPostList.isEmpty()) {
                            // Used only when the first table gave null or no rows.
                            muvSearchPostList.forEach { entity ->
                                try {
                                    val relatedPostsEntity = RelatedPostsEntity().apply {
                                        this.postId = entity.postId
                                        module = entity.module
                                        player = entity.player
                                        title = entity.title
                                        date = entity.date
                                        dateMillis = entity.dateMillis
                                        content = entity.content
                                        format = entity.format
                                        duration = entity.duration
                                        poster = entity.poster
                                        thumb = entity.thumb
                                        thumbFull = entity.thumbFull
                                        streamData = entity.streamData
                                        url = entity.url
                                        categories = entity.categories
                                        tags = entity.tags
                                        timestamp = entity.timestamp
                                    }
                                    relatedPostsEntities.add(relatedPostsEntity)
                                } catch (e: Exception) {
                                }
                            }
                        } else if (muvPostList2 != null && !muvPostList2.isEmpty()) {
                            // The last fallback; when all three lists are null or empty, no rows
                            // are collected.
                            muvPostList2.forEach { entity ->
                                try {
                                    val relatedPostsEntity = RelatedPostsEntity().apply {
                                        this.postId = entity.postId
                                        module = entity.module
                                        player = entity.player
                                        title = entity.title
                                        date = entity.date
                                        dateMillis = entity.dateMillis
                                        content = entity.content
                                        format = entity.format
                                        duration = entity.duration
                                        poster = entity.poster
                                        thumb = entity.thumb
                                        thumbFull = entity.thumbFull
                                        streamData = entity.streamData
                                        url = entity.url
                                        categories = entity.categories
                                        tags = entity.tags
                                        timestamp = entity.timestamp
                                    }
                                    relatedPostsEntities.add(relatedPostsEntity)
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // With nothing collected, no insert happens and the stored empty result
                        // stays, so a later run of this branch tries again.
                        if (relatedPostsEntities.isNotEmpty()) {
                            (container.delegate as AppDatabase).muvRelatedPostDao().insertAll(relatedPostsEntities)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
