/*
 * Shows a searchable, paged grid of mic posts and opens the chosen post in a matching player or
 * detail screen. A submitted query goes through performSearch, which resets the view model and
 * pagination preferences and enqueues a unique WorkManager job for TelraLixSearchWorker. Results
 * are read from the database through a paging source factory, wrapped by LivePagedListBuilder into
 * vm.pagedList and submitted to the adapter's differ. TelraLixBoundaryCallback is asked for more
 * when database pages run out, while work states for both search tags are observed for the view's
 * lifetime. Posts travel as Bundles built by toBundle and routed by openPost.
 */
package app.mic

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.e1_2
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ads.AppPreferences
import ads.ModuleConfig
import analytics.AnalyticsHelper
import app.ads.BannerPrefListener
import app.dispatch2.CallbackAdapter
import app.dispatch2.DispatchCallback
import app.ui.adapters.TelraLixGridFragmentAdapter
import app.ui.share.BasePremiumActivity
import app.webplayer.AdActivity
import com.valtatec.app.R
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.model.modules.mic.ModuleMic
import com.valtatec.app.service.modules.mic.TelraLixSearchWorker
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity
import com.valtatec.app.ui.activities.modules.PostDetailActivity
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity
import com.valtatec.app.ui.activities.modules.mic.MicPlayerWebActivity
import com.valtatec.app.ui.activities.modules.mic.MicPlayerYoutubeWebActivity
import com.valtatec.app.ui.view.AutoFitGridRecyclerView
import listeners.DescriptionClickListener
import mic.TelraLixBoundaryCallback
import mic.TelraLixSearchViewModel
import model.TagRecord

class TelraLixSearchFragment: BasePremiumActivity(), TelraLixGridFragmentAdapter.TelraLixGridFragmentListener, MenuProvider {
    var recyclerView: AutoFitGridRecyclerView? = null
    lateinit var adapter: TelraLixGridFragmentAdapter
    @JvmField var searchView: SearchView? = null

    @JvmField var progressBar: ProgressBar? = null
    @JvmField var loadMoreBar: ProgressBar? = null
    @JvmField var notFoundView: View? = null

    var searchQuery: String? = null
    /**
     * Cleared once openPost has started the next screen.
     */
    @JvmField var pendingBundle: Bundle? = null
    /**
     * When set, the next accepted search clears it and asks the host AdActivity to load an
     * interstitial if needed.
     */
    @JvmField var awaitingRefresh = false
    /**
     * Removes this view's paged list from vm.pagedList; it is run and cleared in onDestroyView so
     * a rebuilt view does not leave the old list still feeding the view model.
     */
    private var pagedSourceRelease: (() -> Unit)? = null
    /**
     * Registered as a preference listener in onStop and unregistered in onResume, so it only
     * receives changes while the screen is not in the foreground.
     */
    val refreshRunnable = BannerPrefListener(this, 5)

    lateinit var viewModel: TelraLixSearchViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mic_post_search, container, false)
        recyclerView = view.findViewById(R.id.rvMicList)

        progressBar = view.findViewById<ProgressBar?>(R.id.progress)
        loadMoreBar = view.findViewById<ProgressBar?>(R.id.loadMoreBar)

        notFoundView = view.findViewById<View>(R.id.result_not_found).also {
            it.findViewById<Button>(R.id.retrySearchButton).setOnClickListener(
                DescriptionClickListener(this, 5))
        }
        // The adapter is created here because onViewCreated attaches it to the grid and its differ
        // receives every paged list.
        adapter = TelraLixGridFragmentAdapter(requireContext(), this)
        adapter.setup()

        return view
    }

    override fun onDestroyView() {
        // Clears the view model's search state and detaches the paged list before the view goes
        // away; viewModel is set in onViewCreated, which this relies on having run.
        viewModel.resetSearch()
        pagedSourceRelease?.invoke()
        pagedSourceRelease = null
        super.onDestroyView()
    }

    override fun onResume() {
        AppPreferences.unregisterPreferenceListener(requireContext(), refreshRunnable)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Hides the load-more indicator so it is not left showing when the screen returns.
        loadMoreBar?.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        AppPreferences.registerPreferenceListener(requireContext(), refreshRunnable)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the query and the layout manager's scroll state under the keys onCreate reads
        // back.
        outState.putString("search_query", this.searchQuery)

        // Save list state
        if (recyclerView != null && recyclerView!!.layoutManager != null) {
            outState.putParcelable("parcelable.recycler.layout",
                recyclerView!!.layoutManager!!.onSaveInstanceState())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.also { recyclerView!!.setItemAnimator(DefaultItemAnimator()); recyclerView!!.isVerticalScrollBarEnabled = true;
            recyclerView!!.setAdapter(it) }

        recyclerView!!.addOnScrollListener(PaginationScrollListener(this))

        // The lateinit viewModel is first assigned here, so onDestroyView and performSearch fail
        // if they run before this point.
        viewModel =(ViewModelProvider(this)[TelraLixSearchViewModel::class.java]);

        viewModel.also { vm ->
            // Page size from the mic module settings, at least 15
            val mic: ModuleMic? = ModuleConfig.getModuleMic(vm.getApplication<Application>().applicationContext)
            // For example, a postPerPage of 10 keeps the page size at 15, 25 gives pages of 25,
            // and a missing module keeps 15.
            var pageSize = 15
            if (mic != null) {
                val postPerPage = mic.postPerPage
                if (postPerPage >= 15) {
                    pageSize = postPerPage
                }
            }
            // A load is requested once reading comes within 10 items of the loaded data's end.
            // When the database source runs out, TelraLixBoundaryCallback is asked for more.
            val config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setPageSize(pageSize)
                .build()
            // The repository's database must be an AppDatabase or the cast throws; the factory
            // yields database-backed paging sources whose pages feed the grid.
            val pagingSourceFactory = app.telralix.TelraLixSearchDaoImpl(vm.repository.database as AppDatabase)
                .getPagingSourceFactory()
            // Page loads run on the network executor rather than the main thread.
            val livePagedList = LivePagedListBuilder(pagingSourceFactory, config)
                .setBoundaryCallback(TelraLixBoundaryCallback(vm))
                .setFetchExecutor(vm.appExecutors.networkExecutor)
                .build()
            // Each PagedList the builder emits is copied into the view model's shared LiveData,
            // which the observer below forwards to the adapter.
            vm.pagedList.addSource(livePagedList) { vm.pagedList.value = it }
            pagedSourceRelease = { vm.pagedList.removeSource(livePagedList) }
            // Bound to the view lifecycle, so submissions stop once the view is destroyed and
            // restart with a new view.
            vm.pagedList.observe(viewLifecycleOwner) { micPostsPagedList ->
                // submit the PagedList to the adapter after data is retrieved.
                adapter.differ.submitList(micPostsPagedList)
            }
        }

        val workManager: WorkManager = viewModel.workManager
        // pruneWork deletes finished work records from WorkManager's store before the observers
        // below are attached.
        workManager.pruneWork()

        // This tag matches the one performSearch adds to its refresh request, so the observer sees
        // each new search job's state.
        workManager.getWorkInfosByTagLiveData("mic_post_search_refresh_work")
            .observe(
                viewLifecycleOwner, DispatchCallback(
                    this, 14
                )
            )
        workManager.getWorkInfosByTagLiveData("mic_post_search_load_more_work").observe(viewLifecycleOwner, CallbackAdapter(this, 14));

        // Tying the menu provider to the view lifecycle removes it when the view is destroyed, so
        // repeated view creation does not stack providers.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A missing key restores an empty query, which onPrepareMenu then leaves out of the
            // SearchView.
            searchQuery = savedInstanceState.getString("search_query", "")
            if (recyclerView != null && recyclerView!!.layoutManager != null) {
                val savedRecyclerLayoutState =
                    savedInstanceState.getParcelable<Parcelable?>("parcelable.recycler.layout")
                recyclerView!!.layoutManager!!.onRestoreInstanceState(savedRecyclerLayoutState)
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

    }

    override fun onPrepareMenu(menu: Menu) {
        val settingsItem = menu.findItem(R.id.action_search_view)
        if (settingsItem != null) {
            // The search field is opened as soon as the menu is prepared, so the screen starts
            // ready for typing.
            settingsItem.expandActionView()
            settingsItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Collapsing the search field leaves the screen through the back action, and
                    // returning false keeps the item from collapsing itself.
                    requireActivity().onBackPressed()
                    return false
                }
            })

            searchView = settingsItem.actionView as SearchView?
            searchView?.apply {
                queryHint =
                    String.format("%s \u2014 %s", getString(R.string.search), getString(R.string.title_mic))

                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(s: String): Boolean {
                        try {
                            // The query is trimmed before the length check in performSearch, so "
                            // a " counts as one character and is ignored; any exception thrown
                            // here is only printed.
                            performSearch(this@TelraLixSearchFragment, s.trim())
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // Close keyboard when search button pressed
                        searchView?.clearFocus()
                        // Returning false lets SearchView also run its default submit handling.
                        return false
                    }

                    override fun onQueryTextChange(s: String): Boolean {
                        // Typing alone never starts a search; only submission does.
                        return false
                    }
                })

                setOnQueryTextFocusChangeListener(SearchFocusListener(this@TelraLixSearchFragment))
                if (!TextUtils.isEmpty(searchQuery)) {
                    // The restored query is shown without submitting it, so re-preparing the menu
                    // does not launch another search.
                    setQuery(searchQuery, false)
                    clearFocus()
                }
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onMenuClosed(menu: Menu) {

    }

    fun openPost(postBundle: Bundle) {

        val detailIntent = e1_2.g("i_bundle", postBundle)
        detailIntent.putExtra("is_go_home", goHome)

        // The format key must be present, since the !! throws otherwise; the comparison ignores
        // case, so "Video" and "VIDEO" both take the player branch.
        if (postBundle.getString("format")!!.equals("video", ignoreCase=true)) {
            // A missing player value defaults to empty and so falls through to
            // MicPlayerExoActivity; for example, player "yt" opens MicPlayerYoutubeWebActivity.
            val playerMethod = postBundle.getString("m_module_player", "")
            if ("WEB".equals(playerMethod, ignoreCase=true)) {
                startClassWithAds(detailIntent, MicPlayerWebActivity::class.java, postBundle)
            } else if ("WEB_FS".equals(playerMethod, ignoreCase=true)) {
                startClassWithAds(detailIntent, ModuleWebViewActivity::class.java, postBundle)
            } else if ("YT".equals(playerMethod, ignoreCase=true)) {
                startClassWithAds(detailIntent, MicPlayerYoutubeWebActivity::class.java, postBundle)
            } else {
                startClassWithAds(detailIntent, MicPlayerExoActivity::class.java, postBundle)
            }
        } else {
            // Open post detail
            startClassWithAds(detailIntent, PostDetailActivity::class.java, postBundle)
        }
        pendingBundle = null
    }

    companion object {
        const val START_POSITION = 0

        @JvmStatic
        fun performSearch(fragment: TelraLixSearchFragment, query: String) {
            // Empty and one-character queries are ignored, so "a" returns here while "ab" starts a
            // search.
            if (TextUtils.isEmpty(query) || query.length <= 1) {
                return
            }
            fragment.searchQuery = query
            // Save preferences
            AppPreferences.saveBloggerMicSearchPageToken(fragment.requireContext(), "")
            AppPreferences.setWpMicPageNumberSearch(fragment.requireContext(), 1)
            // notFoundView is set in onCreateView, so the !! requires the view to exist.
            fragment.notFoundView!!.visibility = View.GONE

            fragment.viewModel.resetSearch()

            fragment.viewModel.also {
                it.query = query
                val applicationContext2: Context = it.getApplication<Application>().applicationContext
                val searchQueryData: Data = Data.Builder()
                    .putString("search_query", query)
                    .putBoolean("is_load_more", false)
                    .build()
                val refreshWork: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
                    TelraLixSearchWorker::class.java)
                    .setInputData(searchQueryData).addTag("mic_post_search_refresh_work")
                    .build()
                // REPLACE under a fixed unique name cancels any refresh job still running for an
                // earlier query, so only the latest search's job remains.
                WorkManager.getInstance(applicationContext2)
                    .beginUniqueWork("name_mic_post_search_refresh_work", ExistingWorkPolicy.REPLACE,
                        refreshWork)
                    .enqueue()
            }

            AnalyticsHelper.trackSearch(fragment.requireContext(), query)
            if (fragment.awaitingRefresh) {
                fragment.awaitingRefresh = false
                (fragment.requireActivity() as AdActivity).loadInterstitialIfNeeded()
            }
        }

        @JvmStatic
        fun toBundle(postBundle: TagRecord): Bundle {
            // Keys here match the ones openPost reads, "format" and "m_module_player", so a record
            // whose format is null makes openPost's !! throw.
            val bundle = Bundle().also {
                it.putString("post_id", postBundle.label)
                it.putString("m_module", postBundle.module)
                it.putString("m_module_player", postBundle.player)
                it.putString("title", postBundle.title)
                it.putString("duration", postBundle.duration)
                it.putString("date", postBundle.date)
                it.putLong("date_millis", postBundle.dateMillis)
                it.putString("content", postBundle.content)
                it.putString("format", postBundle.format)
                it.putString("poster", postBundle.poster)
                it.putString("thumb", postBundle.thumb)
                it.putString("thumbFull", postBundle.thumbFull)
                it.putString("stream_data", postBundle.streamData)
                it.putString("b_url", postBundle.url)
                it.putString("b_categories", postBundle.categories)
                it.putString("b_tags", postBundle.tags)
                it.putString("badge1", postBundle.badge1)
                it.putString("badge2", postBundle.badge2)
                it.putString("badge3", postBundle.badge3)
            }
            return bundle
        }
    }
}
