/*
 * Shows a swipe-refreshable, paged vertical list of videos for one category or channel, can mix
 * banner or native ads into it, and opens a tapped video as a link. onCreateView reads kindId,
 * uniqueId and isChannel from saved state or arguments. onViewCreated then picks the adapter
 * wrapping and builds a LivePagedList from the local database, with a boundary callback that asks
 * for more data. That list is fed into the view model's pagedList mediator, which is observed
 * along with WorkManager refresh and load-more work tagged by kindId. onDestroyView detaches that
 * source and releases the ad objects, and adjustPosition maps positions in the ad-wrapped list
 * back to video indices.
 */
package app.search

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.youtube.YoutubeListAdapter
import app.ads.AdManager
import analytics.AnalyticsHelper
import app.callbacks.LoadMoreWorkObserver
import app.drawables.ThemeDrawables
import app.webplayer.PrefChangeListener
import app.nativeads.AdGridAdapter
import app.observers.RefreshWorkObserver
import app.observers.VideoEntryObserver
import config.RemoteConfig
import app.utils.SettingsUtils
import app.utils.UiUtils
import app.viewmodels.ChannelBoundaryCallback
import app.viewmodels.KindBoundaryCallback
import app.viewmodels.RefreshKindTask
import app.youtube.YoutubeViewModel
import com.google.android.gms.ads.AdSize
import com.valtatec.app.R
import com.valtatec.app.R.id as ViewIds
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.ui.activities.MyMainActivity
import com.valtatec.app.ui.view.RecyclerEmptyErrorView
import java.util.Locale

/**
 * Open for subclassing; the fragment itself is the swipe-refresh listener, the video-click
 * listener and the menu provider, so those callbacks all land on this instance.
 */
open class MavListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, YoutubeListAdapter.OnVideoClickListener, MenuProvider {
    @JvmField var swipeRefresh: SwipeRefreshLayout? = null
    @JvmField var recyclerView: RecyclerEmptyErrorView? = null
    @JvmField var adapter: YoutubeListAdapter? = null
    var adManager: AdManager? = null
    var nativeAd: AdGridAdapter? = null
    @JvmField var loadMoreBar: ProgressBar? = null
    var emptyView: View? = null
    /**
     * Key for the database queries, the WorkManager tags and the saved page token; stays 0 when
     * neither saved state nor arguments supply it.
     */
    @JvmField var kindId = 0
    @JvmField var uniqueId: String? = null
    /**
     * 1 selects channel mode (channel query, ChannelBoundaryCallback, hidden channel name in
     * rows); any other value selects kind mode.
     */
    @JvmField var isChannel = 0
    @JvmField var viewModel: YoutubeViewModel? = null
    @JvmField var pendingBundle: Bundle? = null
    val task = PrefChangeListener(this, 5)
    @JvmField var pendingVideoArgs: Bundle? = null
    /**
     * Set in onViewCreated to detach this view's LivePagedList from the view model's mediator,
     * which outlives the view; without it a recreated view would leave the old list still pushing
     * values into pagedList.
     */
    private var pagedSourceRelease: (() -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mav_list, container, false)
        // Restored values win over arguments; when is_channel is missing the default is 1, so a
        // list without that key opens in channel mode.
        if (savedInstanceState != null) {
            kindId = savedInstanceState.getInt("kind_id", 0)
            uniqueId = savedInstanceState.getString("unique_id", "")
            isChannel = savedInstanceState.getInt("is_channel", 1)
        } else {
            val arguments: Bundle? = arguments
            if (arguments != null) {
                kindId = arguments.getInt("kind_id", 0)
                uniqueId = getArguments()?.getString("unique_id", "")
                // If arguments exist but lack is_channel this also falls back to 1.
                isChannel = if (getArguments() != null) getArguments()?.getInt("is_channel", 1) ?: 1 else 1
            }
        }
        swipeRefresh = view.findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout_mav)
        recyclerView = view.findViewById<RecyclerEmptyErrorView>(ViewIds.mav_list)
        loadMoreBar = view.findViewById(ViewIds.loadMoreBar)
        emptyView = view.findViewById(ViewIds.empty_view)
        val iv = view.findViewById<ImageView>(ViewIds.empty_icon)
        if (iv != null) iv.setImageDrawable(
            ThemeDrawables.getDrawable(
                requireActivity(), R.drawable.ic_tv_play_24dp
            )
        )
        if (swipeRefresh != null) {
            swipeRefresh!!.setColorSchemeResources(UiUtils.getThemeColor(requireContext(), true))
            swipeRefresh!!.setProgressBackgroundColorSchemeResource(
                UiUtils.getThemeColor(
                    requireContext(),
                    false
                )
            )
            swipeRefresh!!.setOnRefreshListener(this)
        }
        // The plain adapter is built here so onViewCreated can wrap it in an ad adapter or use it
        // directly.
        adapter = YoutubeListAdapter(requireContext(), this)
        adapter?.hideChannel = isChannel == 1
        adapter?.prepare()
        return view
    }

    override fun onDestroyView() {
        if (adManager != null) {
            adManager!!.destroy()
        }
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        // Must run before the view goes away so the next onViewCreated starts with a single source
        // on pagedList.
        pagedSourceRelease?.invoke()
        pagedSourceRelease = null
        SettingsUtils.releaseListener(requireContext(), task)
        super.onDestroyView()
    }

    override fun onResume() {
        if (adManager != null) {
            adManager!!.resume()
        }
        super.onResume()
        if (swipeRefresh != null) {
            // PrefetchTask runs on an animation frame of the refresh layout at least 250 ms after
            // each resume, so it fires again on every return to the screen.
            swipeRefresh!!.postOnAnimationDelayed(PrefetchTask(this, 0), 250L)
        }
    }

    override fun onPause() {
        super.onPause()
        if (adManager != null) {
            adManager!!.pause()
        }
        // The settings listener is only unregistered while paused; onDestroyView releases it
        // separately.
        SettingsUtils.unregisterListener(requireContext(), task)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("kind_id", kindId)
        outState.putString("unique_id", uniqueId)
        outState.putInt("is_channel", isChannel)
        // Scroll position is saved under the key that onViewStateRestored reads back; nothing is
        // stored when the list has no layout manager yet.
        if (recyclerView != null && recyclerView!!.getLayoutManager() != null) {
            outState.putParcelable(
                "parcelable.recycler.layout",
                recyclerView!!.getLayoutManager()?.onSaveInstanceState()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val config = SettingsUtils.isAdsDisabled(requireContext())
        var admobAdType = 0
        // Chooses the wrapping: when ads are enabled, "rectangle" gives AdManager banners,
        // "native" gives AdGridAdapter, and anything else gives the plain adapter. When ads are
        // disabled the result is always the plain adapter, whatever the remote value.
        if (!config && "rectangle" == RemoteConfig.getListAdType()) {
            admobAdType = 1
        }
        var defaultBanner: String? = "ca-app-pub-00xxxxx00xxxxx00/00xx00xx00"
        if (admobAdType == 1) {
            try {
                val testDevices = arrayOf("")
                val bannerId: String? = RemoteConfig.getRectangleAdUnitId()
                // The remote unit id replaces the built-in one only when it is non-empty.
                if (!TextUtils.isEmpty(bannerId)) {
                    defaultBanner = bannerId
                }
                val mBuilder: AdManager.AdRequestBuilder =
                    AdManager.with(
                        requireActivity()
                    )
                // The ad frequency, spacing between ads and first ad index all come from remote
                // config and are handed to the builder unchanged.
                var distance = RemoteConfig.getAdsLimit()
                mBuilder.setAFrequency(distance)
                distance = RemoteConfig.getNumOfDataBetweenAds()
                mBuilder.setAFreqDistance(distance)
                val saI: Int = RemoteConfig.getFirstAdIndex()
                mBuilder.setSaIf(saI)
                mBuilder.setAdUnitId(defaultBanner)
                mBuilder.setTestDevices(testDevices)
                mBuilder.setAdSize(AdSize.MEDIUM_RECTANGLE)
                mBuilder.setAdapter(adapter)
                mBuilder.setUtilityProvider(ScriptUtils())
                adManager = mBuilder.build()
                // AdManager is passed as the RecyclerView adapter, so the list shows the wrapper
                // with ads between video rows.
                setupList(adManager)
            } catch (e: Exception) {
                // fall through to non-ad adapter
                setupList(adapter)
            }
        } else {
            if (!SettingsUtils.isAdsDisabled(requireContext()) && "native" == RemoteConfig.getListAdType()) {
                try {
                    var nativeId: String? = RemoteConfig.getNativeAdUnitId()
                    // An empty native unit id falls back to the same default id the banner path
                    // starts with.
                    val candidate = defaultBanner
                    nativeId = if (!TextUtils.isEmpty(nativeId)) nativeId else candidate
                    nativeAd = AdGridAdapter(requireActivity(), nativeId)
                    var distance = RemoteConfig.getAdsLimit()
                    nativeAd!!.placement.frequency = distance
                    distance = RemoteConfig.getNumOfDataBetweenAds()
                    nativeAd!!.placement.freqDistance = distance
                    val saI: Int = RemoteConfig.getFirstAdIndex()
                    nativeAd!!.placement.startIndex = saI
                    val vhProvider = NativeAdViewProvider()
                    // Native ad rows are inflated from the native_ad_admob layout through this
                    // provider.
                    vhProvider.layoutId = R.layout.native_ad_admob
                    nativeAd!!.viewProvider = vhProvider
                    nativeAd!!.setAdapter(adapter)
                    setupList(nativeAd)
                } catch (ignored: Exception) {
                    // Any failure while building the native wrapper leaves the list on the plain
                    // adapter, so videos still show.
                    setupList(adapter)
                }
            } else {
                setupList(adapter)
            }
        }
        // The scroll-end listener is attached whichever adapter was chosen.
        recyclerView?.addOnScrollListener(ScrollEndListener(this))
        // The view model is scoped to the fragment, so it and its pagedList survive view
        // recreation.
        val model = ViewModelProvider(this).get(YoutubeViewModel::class.java)
        viewModel = model
        // Pages of 20 rows, with the next load starting 5 items before the loaded end; for
        // example, with 20 rows loaded, reaching row 15 asks for the next page.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPrefetchDistance(5)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .build()
        val videoDao = (model.repository.database as AppDatabase).videoDao()
        // The boundary callback is invoked when the database list is empty or its end is reached,
        // which is where more videos are requested for this kindId and uniqueId.
        val livePagedList = if (isChannel == 1) {
            LivePagedListBuilder(videoDao.getChannelVideos(kindId), pagedListConfig)
                .setBoundaryCallback(ChannelBoundaryCallback(model, kindId, uniqueId))
                .setFetchExecutor(model.executor.backgroundExecutor)
                .build()
        } else {
            LivePagedListBuilder(videoDao.getKindVideos(kindId), pagedListConfig)
                .setBoundaryCallback(KindBoundaryCallback(model, kindId, uniqueId))
                .setFetchExecutor(model.executor.backgroundExecutor)
                .build()
        }
        model.pagedList.addSource(livePagedList, model.pagedList::setValue)
        pagedSourceRelease = { model.pagedList.removeSource(livePagedList) }
        // Bound to viewLifecycleOwner, so updates stop at onDestroyView while the mediator itself
        // stays in the view model.
        model.pagedList.observe(viewLifecycleOwner,
            VideoEntryObserver(
                this, 18
            )
        )
        // The tags end with kindId, so each list only watches its own work; kindId 7 gives
        // "tag_kind_video_refresh_work7".
        val work = "tag_kind_video_refresh_work" + kindId
        model.workManager.getWorkInfosByTagLiveData(work).observe(viewLifecycleOwner, RefreshWorkObserver(this, 19))
        val cacWork = "tag_kind_load_more_work" + kindId
        model.workManager.getWorkInfosByTagLiveData(cacWork).observe(viewLifecycleOwner, LoadMoreWorkObserver(this, 18))
        // Tied to the view lifecycle, so the menu provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // The layout manager exists here because setupList already ran in onViewCreated, which
            // comes before onViewStateRestored.
            if (recyclerView != null && recyclerView!!.getLayoutManager() != null) {
                val savedRecyclerLayoutState =
                    savedInstanceState.getParcelable<Parcelable>("parcelable.recycler.layout")
                recyclerView!!.getLayoutManager()?.onRestoreInstanceState(savedRecyclerLayoutState)
            }
        }
    }

    override fun onRefresh() {
        if (viewModel != null) {
            // Resets the page token stored for this kindId before a fresh load is started.
            SettingsUtils.savePageToken(requireContext(), "", kindId)
            val model = viewModel!!
            // RefreshKindTask runs on the background executor while loadVideos is called right
            // away, so the two are not ordered against each other.
            model.executor.backgroundExecutor.execute(RefreshKindTask(model, kindId))
            viewModel!!.loadVideos(kindId, uniqueId, isChannel == 1)
        }
    }

    /**
     * On this screen the favorite and send actions are hidden and the terms item is shown.
     */
    override fun onPrepareMenu(menu: Menu) {
        val m0 = menu.findItem(ViewIds.action_favorite)
        m0?.setVisible(false)
        val m1 = menu.findItem(ViewIds.menu_send)
        m1?.setVisible(false)
        val m2 = menu.findItem(ViewIds.menu_youtube_terms)
        m2?.setVisible(true)
    }

    /**
     * Returning false leaves every item to other menu handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onMenuClosed(menu: Menu) {}
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    // Converts a position in the ad-wrapped adapter to the position in the video list.
    fun adjustPosition(position: Int): Int {
        var p = position
        // Native mapping is used only once some native ads have loaded; any exception leaves the
        // position unmapped, so with no native ads loaded, position 12 comes back as 12.
        try {
            if (adManager != null) {
                return adManager!!.placement.getOriginalPosition(p, adManager!!.getAdCount(), adManager!!.adapterWrapper.getItemCount())
            } else if (nativeAd != null) {
                if (nativeAd!!.getLoadedAdCount() != 0) {
                    p = nativeAd!!.placement.getOriginalPosition(p, nativeAd!!.getAdCount(), nativeAd!!.adapterWrapper.getItemCount())
                }
            }
        } catch (ignored: Exception) {
        }
        return p
    }

    /**
     * Same mapping under a second name for callers that expect it.
     */
    fun toItemPosition(position: Int): Int = adjustPosition(position)

    fun openVideo(bundle: Bundle?) {
        // A null bundle is ignored, so there is no navigation and no event.
        if (bundle != null) onVideoClicked(bundle)
    }

    fun onVideoClicked(bundle: Bundle) {
        val isLive = bundle.getBoolean("is_live")
        val videoId = bundle.getString("videoId")
        val channelId = bundle.getString("channelId")
        val title = bundle.getString("title")
        // Builds a short youtu.be link by default; for a live video with a channel id, the remote
        // format string is filled with channelId instead.
        var url: String? = String.format("https://youtu.be/%s", videoId)
        if (isLive && !TextUtils.isEmpty(channelId)) {
            var str = RemoteConfig.liveEmbedUrlFormat()
            url = String.format(Locale.US, str, channelId)
        }
        // Casts the host activity, so this fragment has to be hosted by MyMainActivity.
        val isInterstitialLoaded =
            (requireActivity() as MyMainActivity).isInterstitialReady()
        val host = Bundle()
        host.putString("b_url", url)
        host.putBoolean("is_interstitial_loaded", isInterstitialLoaded)
        UiUtils.openUrl(requireActivity(), host)
        // Clears any held video so it is not opened a second time.
        pendingBundle = null
        // Logs the title and the final URL, which is the live URL when that branch was taken.
        AnalyticsHelper.logEvent(
            requireContext(),
            title, url, "e"
        )
    }

    /**
     * Called once per view from onViewCreated with the chosen adapter; it sets a fresh vertical
     * LinearLayoutManager and hands emptyView to the list.
     */
    fun setupList(adapter: RecyclerView.Adapter<*>?) {
        recyclerView?.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        recyclerView?.setItemAnimator(DefaultItemAnimator())
        recyclerView?.setAdapter(adapter)
        recyclerView?.setEmptyView(emptyView)
    }

    companion object {
        const val START_POSITION = 0
    }
}
