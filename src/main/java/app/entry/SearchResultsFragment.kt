/*
 * Shows paged search results for entries and starts searches in the background. A query submitted
 * in the toolbar search view goes to runSearch, which enqueues one unique FeedSearchWorker job
 * tagged for search. The job carries the query and, when the fragment was given arguments, a feed
 * id. Rows come from the search DAO as a LivePagedList that is merged into the view model's
 * searchResults and handed to the adapter, while the state of the tagged work drives the progress
 * bar. runSearch and onDestroy read viewModel, which is only assigned in onViewCreated.
 */
package app.entry

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valtatec.app.R
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.service.feed.FeedSearchWorker
import com.valtatec.app.ui.view.RecyclerEmptyErrorView
import app.feeds.FeedSearchViewModel
import app.listeners.EntryPrefListener
import ads.AppPreferences
import md.SearchAdapter
import analytics.AnalyticsHelper

/**
 * Search results fragment, which displays the list of
 * entries matching the user's query
 */
open class SearchResultsFragment: Fragment(), SearchAdapter.SearchAdapterListener,
        MenuProvider {
    /**
     * Last query that passed runSearch's length check; saved under "search_query" and used to
     * prefill the search view.
     */
    @JvmField var searchQuery: String? = null
    /**
     * Holds the arguments only when onCreate found a non-empty bundle; runSearch reads "feed_id"
     * from it and sends no feed id while it stays null.
     */
    var savedArguments: Bundle? = null
    var searchView: SearchView? = null
    /**
     * Registered in onResume and unregistered in onDestroyView.
     */
    val refreshListener = EntryPrefListener(this, 2)
    lateinit var viewModel: FeedSearchViewModel
    lateinit var progressBar: ProgressBar
    lateinit var emptyErrorView: RecyclerEmptyErrorView
    lateinit var adapter: SearchAdapter
    /**
     * Detaches this view's paged list from the view model's searchResults; set in onViewCreated,
     * then run and cleared in onDestroyView, so the view model's feed does not keep a source from
     * an earlier view.
     */
    private var pagedSourceRelease: (() -> Unit)? = null

    /**
     * Keep the fragment arguments, if any, for later searches
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if(bundle != null && !bundle.isEmpty) {
            savedArguments = arguments
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_entry_search, container, false)
        // On recreation the saved query is restored; a missing key gives an empty string, which
        // onPrepareMenu treats as no query.
        if(savedInstanceState != null) {
            //*** Restore fragment state
            //
            searchQuery = savedInstanceState.getString("search_query", "")
        }
        //*** Initialize views
        //
        emptyErrorView = root.findViewById(R.id.recycler_view_list)
        progressBar = root.findViewById(com.smaato.sdk.iahb.R.id.progressBar)
        //*** initialize adapter
        //
        val context = requireContext()
        // The fragment is the adapter's listener, and the adapter is initialized before it is
        // attached to the list below.
        adapter = SearchAdapter(context, this)
        adapter.initialize()
        //*** configure recycler view
        //
        emptyErrorView.run {
            val layoutManager = LinearLayoutManager(requireContext())
            setLayoutManager(layoutManager)
            setItemAnimator(DefaultItemAnimator())
            setAdapter(this@SearchResultsFragment.adapter)
        }
        return root
    }

    /**
     * Cancel the current search when the fragment is destroyed
     */
    final override fun onDestroy() {
        // Runs before super, while the view model is still reachable through the fragment.
        viewModel.cancelSearch()
        super.onDestroy()
    }

    /**
     * Stop listening for preference changes once the view is gone
     */
    final override fun onDestroyView() {
        val context = requireContext()
        // Undoes the onResume registration and removes the paged source; clearing the lambda keeps
        // a second pass from removing it again.
        AppPreferences.unregisterPreferenceListener(context, refreshListener)
        pagedSourceRelease?.invoke()
        pagedSourceRelease = null
        super.onDestroyView()
    }

    /**
     * Listen for preference changes while the fragment is resumed
     */
    final override fun onResume() {
        super.onResume()
        val context = requireContext()
        AppPreferences.registerPreferenceListener(context, refreshListener)
    }

    /**
     * Stores the current query, possibly null, under the key that onCreateView reads back.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("search_query", searchQuery)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //*** initialize viewModel
        //
        viewModel = ViewModelProvider(this).get(FeedSearchViewModel::class.java)
        // The view model's graph supplies the database, which is cast to AppDatabase to reach the
        // search DAO.
        val graph = viewModel.graph
        val searchDao = (graph.db as AppDatabase).searchDao()
        //*** PagedList setup
        //
        val dataSourceFactory = searchDao.loadSearchResults()
        // The DAO's rows are loaded in pages of 20 on the view model's fetch executor.
        val pageConfig = PagedList.Config.Builder()
                .setPageSize(20)
                .build()
        val livePagedList = LivePagedListBuilder(dataSourceFactory, pageConfig)
                .setFetchExecutor(viewModel.executors.fetchExecutor)
                .build()
        val searchResultsFeed = viewModel.searchResults
        // Each new PagedList from the DAO is pushed into searchResults, and the observer below
        // submits it to the adapter.
        searchResultsFeed.addSource(livePagedList) { searchResultsFeed.value = it }
        pagedSourceRelease = { searchResultsFeed.removeSource(livePagedList) }
        //*** Handle paged list
        //
        viewModel.searchResults.observe(viewLifecycleOwner) { pagedList -> adapter.submitList(pagedList) }
        //*** Handle work state: show the progress bar while search work is running
        //
        viewModel.workManager.getWorkInfosByTagLiveData("tag_x_feed_search_work").observe(
                viewLifecycleOwner) { workInfos ->
            val running = workInfos.any { !it.state.isFinished }
            // The bar stays visible while any work with the search tag is unfinished, for example
            // enqueued, running or blocked; an empty list hides it.
            progressBar.visibility = if(running) View.VISIBLE else View.GONE
        }
        //*** Create menu
        //
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    /**
     * Expand the search view and attach its listeners
     * @param menu
     */
    override fun onPrepareMenu(menu: Menu) {
        //*** Initialize search view
        //
        val searchViewItem = menu.findItem(R.id.action_search_view)
        // The item is expanded and its listeners are set again each time the menu is prepared.
        if(searchViewItem != null) {
            searchViewItem.expandActionView()
            searchViewItem.setOnActionExpandListener(object: MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search view acts as back navigation; returning false keeps the
                // item from collapsing by itself.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    val activity = requireActivity()
                    activity.onBackPressed()
                    return false
                }
            })
            // The nullable cast means that a missing action view skips all listener setup.
            searchView = searchViewItem.getActionView() as SearchView?
            if(searchView != null) {
                //***Add a listener to the searchview
                //
                searchView!!.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(s: String): Boolean {
                        /* Run the search for the submitted query,
                         * then take focus away from the searchview
                         */
                        try {
                            // The query is trimmed before runSearch checks its length; an
                            // exception thrown while starting the search is caught here, so focus
                            // is still cleared and true is returned.
                            runSearch(this@SearchResultsFragment, s.trim())
                        }
                        catch(e: Exception) {
                        }
                        if(searchView != null) {
                            searchView!!.clearFocus()
                        }
                        return true
                    }

                    override fun onQueryTextChange(s: String): Boolean {
                        // Typing starts no search; only a submit does.
                        return true
                    }
                })
                //***Set focus change listener: hide the keyboard when focus is lost
                //
                searchView!!.setOnQueryTextFocusChangeListener { focusedView, hasFocus ->
                    if(!hasFocus) {
                        // Losing focus, for example after clearFocus on submit, hides the soft
                        // keyboard for the view that lost it.
                        val inputManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    }
                }
                //***Prefill searchview with current query if any
                //
                if(!TextUtils.isEmpty(searchQuery)) {
                    // Prefills without submitting, so restoring the query does not start a new
                    // search.
                    searchView?.setQuery(searchQuery, false)
                }
            }
        }
    }

    /**
     * Returns false, so menu selections are left to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onMenuClosed(menu: Menu) {}

    /**
     * Adds no items; onPrepareMenu only acts when an R.id.action_search_view item is already in
     * the menu.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    companion object {
        const val NO_FLAGS = 0

        /**
         * Initiate a feed search for the given query
         * @param query Query used to filter results
         */
        @JvmStatic
        fun runSearch(fragment: SearchResultsFragment, query: String) {
            //*** Verify search term length
            //
            if(!TextUtils.isEmpty(query) && query.length > 1) {
                // Only queries of two or more characters get here; for example "a" starts nothing
                // and keeps the earlier query.
                fragment.searchQuery = query
                //*** Run search worker
                //
                val viewModel = fragment.viewModel
                // Any earlier search is cancelled in the view model before the new request is
                // built.
                viewModel.cancelSearch()
                val arguments = fragment.savedArguments
                val applicationContext = viewModel.getApplication<Application>().applicationContext
                val inputBuilder = Data.Builder().putString("search_query", query)
                if(arguments != null && !arguments.isEmpty) {
                    // Bundle.getInt yields 0 when "feed_id" is absent from a non-empty bundle.
                    inputBuilder.putInt("feed_id", arguments.getInt("feed_id"))
                }
                // Carries the same tag that onViewCreated observes to drive the progress bar.
                val request = OneTimeWorkRequest.Builder(FeedSearchWorker::class.java)
                        .setInputData(inputBuilder.build())
                        .addTag("tag_x_feed_search_work")
                        .build()
                // With REPLACE under one unique name, unfinished search work is cancelled and only
                // the newest request stays active.
                WorkManager.getInstance(applicationContext)
                        .beginUniqueWork("feed_x_search_work_name", ExistingWorkPolicy.REPLACE, request)
                        .enqueue()
                //*** Record the user query
                //
                val context = fragment.requireContext()
                // Each accepted query is logged after its work has been enqueued.
                AnalyticsHelper.logSearchQuery(context, query)
            }
        }

        /**
         * Converts HTML content to plain text for display
         * @param html HTML Content
         * @return Plain text in the html, clipped with an ellipsis when too long
         */
        @JvmStatic
        fun toPlainSnippet(html: String?): String {
            // Stays empty for null or empty input and whenever an exception is thrown during
            // conversion.
            var snippet = ""
            try {
                if(!TextUtils.isEmpty(html)) {
                    var sample = html!!
                    // Input longer than 2048 characters is cut to its first 2048 before
                    // conversion.
                    if(html.length > 2048) {
                        sample = html.substring(0, 2048)
                    }
                    snippet = ih.g.a().b(sample, "").o0()
                    // clip and append an ellipsis
                    try {
                        val maxTokens = 156
                        // Text longer than 156 characters is cut to 156 and one ellipsis character
                        // is appended, so a 200-character text comes back as 157 characters.
                        if(snippet.length > maxTokens) {
                            snippet = snippet.substring(0, maxTokens) + '\u2026'
                        }
                    }
                    catch(e: Exception) {
                    }
                }
            }
            catch(e: Exception) {
            }
            return snippet
        }
    }
}
