/*
 * Runs a video search screen: a query restored from saved state, passed in the activity's
 * "i_bundle" extra or submitted in the menu's SearchView goes to runSearch, which enqueues a
 * background WorkManager job. Results appear as a paged list read from the local youtube video
 * table, and a boundary callback asks for more when the list runs out. While the user types,
 * worker threads fetch autocomplete suggestions and post them back to the main thread as a cursor.
 * A hidden WebView hands the HTML of each page it loads to HtmlSourceCallback, and
 * loadSearchResults turns page HTML into stored entries using selectors from remote config. Two
 * progress bars follow the tagged work states and the "is_youtube_searching" preference; viewModel
 * must be assigned in onViewCreated before runSearch runs.
 */
package app.search

import app.ui.youtube.SuggestionCursorAdapter
import app.ui.youtube.YoutubeResultsAdapter
import ads.AppPreferences
import ads.AppUtils
import ads.HttpClientHelper
import ads.RemoteConfig
import analytics.AnalyticsHelper
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.valtatec.app.MyApplication
import com.valtatec.app.R
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.model.youtube.YoutubeWebSearch
import com.valtatec.app.service.modules.youtube.YoutubeSearchWorker
import entity.VideoEntry
import app.listeners2.SwitchLongClickListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jsoup.parser.Parser
import org.jsoup.parser.XmlTreeBuilder
import org.jsoup.select.Elements
import app.webplayer.BasePlayerActivity
import prefs.ViewInflater
import app.youtube.SearchLoadCallback
import app.youtube.YoutubeViewModel
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Listens to result-adapter events and supplies the search menu; it is registered as a
 * MenuProvider only for the lifetime of the fragment's view.
 */
class YoutubeSearchFragment :
    Fragment(),
    YoutubeResultsAdapter.ResultsListener,
    MenuProvider {
    lateinit var viewModel: YoutubeViewModel
    lateinit var videoAdapter: YoutubeResultsAdapter
    /**
     * Set from saved state or the intent in onCreateView and by runSearch, and written back in
     * onSaveInstanceState; both reads default to "", so it stays null only when neither source
     * supplies a bundle.
     */
    @JvmField var searchQuery: String? = null
    @JvmField var searchView: SearchView? = null
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var webViewContainer: FrameLayout? = null
    @JvmField var webView: WebView? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var loadMoreBar: ProgressBar? = null
    lateinit var suggestionsAdapter: SuggestionCursorAdapter
    /**
     * onPause removes every pending callback from this handler and drops it.
     */
    @JvmField var handler: Handler? = null
    /**
     * True only until the first onPrepareMenu that finds a SearchView, so the restored query is
     * submitted once; later menu preparations only fill in the text.
     */
    @JvmField var initialQuery = true
    @JvmField var interstitialLoaded = false
    /**
     * Combined with a just-shown check in openVideoFromBundle, then reset there after every video
     * open.
     */
    @JvmField var interstitialPending = false
    @JvmField var pendingBundle: Bundle? = null
    /**
     * Detaches the current paged list from searchState; onDestroyView runs and clears it, so a
     * recreated view does not leave the old list feeding the same state.
     */
    private var pagedSourceRelease: (() -> Unit)? = null

    // Shows the progress bar while a search is running.
    val visibilityCallback =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            if (key == "is_youtube_searching") {
                // Reacts only to its own key; a missing value reads as false and hides the bar.
                progressBar?.visibility = if (preferences.getBoolean(key, false)) View.VISIBLE else View.GONE
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.fragment_youtube_search, container, false)
        // Saved state wins over the intent; when the intent has any extras it must also carry
        // "i_bundle", because that bundle is dereferenced with !!.
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search_query", "")
        } else {
            val intent = requireActivity().intent
            if (intent != null && intent.extras != null) {
                val extras = intent.getBundleExtra("i_bundle")
                searchQuery = extras!!.getString("search_query", "")
                interstitialLoaded = extras.getBoolean("is_interstitial_loaded", false)
            }
        }
        recyclerView = root.findViewById(R.id.recycler_view_list)
        progressBar = root.findViewById(R.id.progress)
        loadMoreBar = root.findViewById(R.id.loadMoreBar)
        val context = requireContext()
        val adapter = YoutubeResultsAdapter(context, this)
        videoAdapter = adapter
        // Channel names stay visible in the result rows for this screen.
        adapter.hideChannelName = false
        adapter.initialize()
        val list = recyclerView!!
        list.setLayoutManager(LinearLayoutManager(requireContext()))
        list.setItemAnimator(DefaultItemAnimator())
        list.setVerticalScrollBarEnabled(true)
        list.setAdapter(videoAdapter)
        // All WebView setup sits in one try block, so any failure leaves webView null while the
        // result list still works; the view is built on the application context, not the activity.
        try {
            webViewContainer = root.findViewById(R.id.webViewContainer)
            val applicationContext = requireContext().applicationContext
            val view = WebView(applicationContext)
            webView = view
            view.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
            // Clears the container first so it holds just this single WebView.
            webViewContainer!!.removeAllViews()
            webViewContainer!!.addView(view)
            // The page is hidden but still laid out.
            webViewContainer!!.setVisibility(View.INVISIBLE)
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
            val remoteUserAgent = RemoteConfig.getUserAgent(requireContext())
            // An empty remote value falls back to this fixed desktop browser string.
            val userAgent = if (TextUtils.isEmpty(remoteUserAgent)) "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.0.0 Safari/537.36" else remoteUserAgent
            val settings = view.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.userAgentString = userAgent
            settings.setDisplayZoomControls(false)
            settings.useWideViewPort = true
            settings.javaScriptCanOpenWindowsAutomatically = false
            settings.setSupportMultipleWindows(false)
            // Images are not fetched; pages still load their markup and run their scripts.
            settings.setLoadsImagesAutomatically(false)
            settings.setMediaPlaybackRequiresUserGesture(true)
            view.setHapticFeedbackEnabled(false)
            view.setOnLongClickListener(
                SwitchLongClickListener(
                    1,
                ),
            )
            WebView.setWebContentsDebuggingEnabled(false)
            // The two clients differ only in which shouldOverrideUrlLoading overload they
            // implement: the WebResourceRequest form or the older String form.
            if (AppUtils.supportsResourceRequests()) {
                view.setWebViewClient(
                    ResourceWebViewClient(
                        this,
                    ),
                )
            } else {
                view.setWebViewClient(
                    PlainWebViewClient(
                        this,
                    ),
                )
            }
        } catch (e: Exception) {
        }
        return root
    }

    /**
     * Undoes onResume's listener registration and resets the searching flag; without the reset,
     * runSearch would refuse to enqueue after an interrupted search.
     */
    override fun onPause() {
        if (::viewModel.isInitialized) {
            viewModel.clearCache()
        }
        AppPreferences.setYoutubeSearching(requireContext(), false)
        val currentHandler = handler
        if (currentHandler != null) {
            currentHandler.removeCallbacksAndMessages(null)
            handler = null
        }
        AppPreferences.unregisterPreferenceListener(requireContext(), visibilityCallback)
        super.onPause()
    }

    override fun onDestroyView() {
        pagedSourceRelease?.invoke()
        pagedSourceRelease = null
        super.onDestroyView()
    }

    /**
     * Tears the WebView down in order: detach it from the container, drop history and cache, load
     * a blank page, pause it and only then destroy it; errors here are ignored so super.onDestroy
     * still runs.
     */
    override fun onDestroy() {
        try {
            val container = webViewContainer
            val view = webView
            if (container != null && view != null) {
                container.removeAllViews()
                view.clearHistory()
                view.clearCache(true)
                view.loadUrl("about:blank")
                view.onPause()
                view.removeAllViews()
                view.destroyDrawingCache()
                view.destroy()
                webView = null
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Hides the load-more bar even if tagged work is still running; the work observer shows it
     * again on the next state change.
     */
    override fun onStop() {
        super.onStop()
        if (loadMoreBar != null) {
            loadMoreBar!!.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        AppPreferences.registerPreferenceListener(requireContext(), visibilityCallback)
    }

    /**
     * Keeps the current query so onCreateView can restore it ahead of the intent bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("search_query", searchQuery)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        recyclerView!!.addOnScrollListener(WebScrollEndListener(this))
        // Scoped to this fragment, so the view model and its searchState survive view recreation
        // but not the fragment.
        val model = ViewModelProvider(this)[YoutubeViewModel::class.java]
        viewModel = model
        try {
            // Paged results come from the local video table, filled by the search worker.
            val configBuilder = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(5)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
            // Search rows keep kindId 0; the youtube_video paging source makes VideoEntry rows.
            @Suppress("UNCHECKED_CAST")
            val dataSourceFactory = (model.repository.database as AppDatabase).youtubeVideoDao().getPagingByKind(0) as s3.f_2.b_2<Int, app.video.VideoEntry>
            val config = configBuilder.build()
            // Database page loads run on the view model's background executor, never on the main
            // thread.
            val livePagedList = LivePagedListBuilder(dataSourceFactory, config)
                .setBoundaryCallback(SearchLoadCallback(model) as PagedList.BoundaryCallback<app.video.VideoEntry>)
                .setFetchExecutor(model.executor.backgroundExecutor)
                .build()
            val results = model.searchState
            // Each new PagedList produced by the builder is copied into searchState, which the
            // view observes below.
            results.addSource(livePagedList, results::setValue)
            pagedSourceRelease = { results.removeSource(livePagedList) }
        } catch (e: Exception) {
        }
        val currentModel = viewModel
        currentModel.searchState.observe(viewLifecycleOwner) { videos ->
            videoAdapter.differ.submitList(videos)
        }
        val workManager = currentModel.workManager
        // The bar shows while any tagged search work is RUNNING; for example, one ENQUEUED plus
        // one SUCCEEDED entry hides it, and so does a null list.
        workManager.getWorkInfosByTagLiveData("tag_video_search_work").observe(viewLifecycleOwner) { workInfos ->
            val running = workInfos != null && workInfos.any { it.state == WorkInfo.State.RUNNING }
            progressBar?.visibility = if (running) View.VISIBLE else View.GONE
        }
        // Same rule for the load-more tag, driving the separate bar at the bottom of the list.
        workManager.getWorkInfosByTagLiveData("tag_search_load_more_work").observe(viewLifecycleOwner) { workInfos ->
            val running = workInfos != null && workInfos.any { it.state == WorkInfo.State.RUNNING }
            loadMoreBar?.visibility = if (running) View.VISIBLE else View.GONE
        }
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    /**
     * Expands the search item straight away, so the screen opens with the search field active.
     */
    override fun onPrepareMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_search_view)
        if (item != null) {
            item.expandActionView()
            item.setOnActionExpandListener(
                object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        // Collapsing the search field leaves the screen; returning false stops the
                        // item itself from collapsing.
                        requireActivity().onBackPressed()
                        return false
                    }

                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        return true
                    }
                },
            )
            // With no SearchView as the action view, none of the listeners, hint or query below
            // are set.
            searchView = item.getActionView() as SearchView?
            if (searchView != null) {
                val searchLabel = getString(R.string.search)
                val youtubeLabel = getString(R.string.social_youtube)
                // The hint joins two string resources with a spaced em dash between them.
                searchView!!.setQueryHint(
                    String.format(
                        "%s \u2014 %s",
                        searchLabel,
                        youtubeLabel,
                    ),
                )
                searchView!!.setOnQueryTextListener(
                    object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String): Boolean {
                            try {
                                // Runs on the trimmed query; exceptions are swallowed so a failed
                                // search only leaves the list as it was, and returning false keeps
                                // the SearchView's default submit handling.
                                runSearch(this@YoutubeSearchFragment, query.trim { it <= ' ' })
                            } catch (e: Exception) {
                            }
                            searchView?.clearFocus()
                            return false
                        }

                        override fun onQueryTextChange(newText: String): Boolean {
                            val query = newText.trim { it <= ' ' }
                            if (!TextUtils.isEmpty(query)) {
                                // Starts a new thread for every change with non-empty trimmed
                                // text; nothing cancels earlier fetches, so the suggestions shown
                                // are whichever response gets posted last.
                                val fetcherThread = Thread(
                                    SuggestionFetcher(
                                        query,
                                    ),
                                )
                                fetcherThread.start()
                            }
                            return false
                        }
                    },
                )
                searchView!!.setOnQueryTextFocusChangeListener(
                    FocusChangeHandler(
                        this,
                    ),
                )
                // A new suggestion adapter is created on each menu preparation; SuggestionsUpdater
                // reads whatever adapter this property holds when it runs.
                val adapter = SuggestionCursorAdapter(requireContext())
                suggestionsAdapter = adapter
                searchView!!.setSuggestionsAdapter(adapter)
                val currentSearchView = searchView!!
                currentSearchView.setOnSuggestionListener(SuggestionClickListener(currentSearchView))
                // The flag is read before being cleared, so only the first call passes true and
                // submits the restored query through onQueryTextSubmit.
                val submitQuery = initialQuery
                if (!TextUtils.isEmpty(searchQuery)) {
                    searchView?.setQuery(searchQuery, submitQuery)
                }
                initialQuery = false
            }
        }
    }

    /**
     * Splits each "key: value" line at its first colon and trims both sides: "a: b:c" gives key
     * "a" and value "b:c". Lines without a colon are skipped, a repeated key keeps its last value,
     * and null, empty or colon-free input returns null.
     */
    fun toQueryMap(lines: ArrayList<String?>?): HashMap<String, String>? {
        try {
            val map = HashMap<String, String>()
            if (lines != null && !lines.isEmpty()) {
                for (line in lines) {
                    if (!TextUtils.isEmpty(line) && line!!.contains(":")) {
                        val parts = line.split((":").toRegex(), 2).toTypedArray()
                        map[parts[0].trim { it <= ' ' }] = parts[1].trim { it <= ' ' }
                    }
                }
                if (!map.isEmpty()) {
                    return map
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Builds the short video link from videoId; live entries that have a channelId use the remote
     * live format instead, with the channel id substituted.
     */
    fun openVideoFromBundle(bundle: Bundle) {
        val isLive = bundle.getBoolean("is_live")
        val videoId = bundle.getString("videoId")
        val channelId = bundle.getString("channelId")
        val title = bundle.getString("title")
        var url = String.format("https://youtu.be/%s", videoId)
        if (isLive && !TextUtils.isEmpty(channelId)) {
            val liveUrlFormat = RemoteConfig.youtubeEmbedNoCookieUrlLive()!!
            url = String.format(Locale.US, liveUrlFormat, channelId)
        }
        // The flag sent on is true when an interstitial was loaded at launch, or when one was just
        // shown and interstitialPending is set.
        val showInterstitial = (RemoteConfig.checkInterstitialJustShown() && interstitialPending) || interstitialLoaded
        interstitialPending = false
        val extras = Bundle()
        extras.putString("b_url", url)
        extras.putBoolean("is_interstitial_loaded", showInterstitial)
        AppUtils.openInAppBrowser(requireActivity(), extras)
        pendingBundle = null
        AnalyticsHelper.logVideoOpen(requireContext(), title, url, "i")
    }

    /**
     * Reads the selector config on every call; the page's HTML is parsed with the config's base
     * URL so relative links can later be resolved through abs:href.
     */
    fun loadSearchResults(html: String) {
        val searchJson = FirebaseRemoteConfig.getInstance().getString("youtube_search_json")
        val search = Gson().fromJson(searchJson, YoutubeWebSearch::class.java)
        val baseUrl = search.baseUrl
        val root = Parser.htmlParser().parseInput(html, baseUrl).selectFirst(search.root)
        // A page without the root element, or without any list items under it, stores nothing.
        if (root == null) {
            return
        }
        val results = root.select(search.list)
        if (results.isEmpty()) {
            return
        }
        // One executor per call; shutdown right after execute lets the queued parse finish and
        // then releases the thread.
        val executor = Executors.newSingleThreadExecutor()
        Executors.newFixedThreadPool(3)
        Handler(Looper.getMainLooper())
        // The application context is read when the task is queued, not when it runs on the
        // executor thread.
        val appContext = requireContext().applicationContext
        executor.execute { parseSearchResults(appContext, search, results) }
        executor.shutdown()
    }

    override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onMenuClosed(menu: Menu) {
    }

    /**
     * Selecting a suggestion and clicking one act the same: the text in cursor column 1 is
     * submitted, which goes through onQueryTextSubmit to runSearch, and returning true stops the
     * SearchView from handling the event itself.
     */
    inner class SuggestionClickListener(private val searchView: SearchView) :
        SearchView.OnSuggestionListener {
        override fun onSuggestionSelect(position: Int): Boolean {
            val cursor = suggestionsAdapter.getItem(position) as Cursor
            val suggestion = cursor.getString(1)
            if (!TextUtils.isEmpty(suggestion)) {
                searchView.setQuery(suggestion, true)
            }
            return true
        }

        override fun onSuggestionClick(position: Int): Boolean {
            val cursor = suggestionsAdapter.getItem(position) as Cursor
            val suggestion = cursor.getString(1)
            if (!TextUtils.isEmpty(suggestion)) {
                searchView.setQuery(suggestion, true)
            }
            return true
        }
    }

    /**
     * Holds the fragment weakly so the WebView does not keep it alive; callbacks use it only while
     * it is added and not being removed, and otherwise fall back to the default behaviour.
     */
    class ResourceWebViewClient(fragment: YoutubeSearchFragment) :
        WebViewClient() {
        val activityRef: WeakReference<YoutubeSearchFragment> = WeakReference(fragment)

        public override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest,
        ): WebResourceResponse? {
            val fragment = activityRef.get()
            if (fragment != null && fragment.isAdded && !fragment.isRemoving) {
                // A null result lets the WebView fetch the resource as usual.
                return blockUrlRequest(fragment, request)
            }
            return super.shouldInterceptRequest(view, request)
        }

        public override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            val fragment = activityRef.get()
            if (fragment != null && fragment.isAdded && !fragment.isRemoving) {
                request.url.toString()
                // Returning false keeps every navigation inside this WebView.
                return false
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(
            view: WebView,
            url: String?,
            favicon: Bitmap?,
        ) {
            val fragment = activityRef.get()
            if (fragment != null && fragment.isAdded) {
                fragment.isRemoving
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(
            view: WebView,
            url: String?,
        ) {
            val fragment = activityRef.get()
            if (fragment != null && fragment.isAdded && !fragment.isRemoving) {
                handlePageLoaded(fragment, view, url)
            }
            super.onPageFinished(view, url)
        }

        override fun onLoadResource(
            view: WebView,
            url: String?,
        ) {
            val fragment = activityRef.get()
            // Every http(s) resource load requests the full page HTML again, so HtmlSourceCallback
            // can receive the same page's markup many times.
            if (fragment != null && fragment.isAdded && !fragment.isRemoving && !TextUtils.isEmpty(url) && url!!.startsWith("http")) {
                view.evaluateJavascript(
                    "(function() {return document.getElementsByTagName('html')[0].outerHTML;})();",
                    HtmlSourceCallback(fragment),
                )
            }
            super.onLoadResource(view, url)
        }
    }

    /**
     * Used when AppUtils.supportsResourceRequests is false; it behaves like ResourceWebViewClient
     * but overrides the String-url form of shouldOverrideUrlLoading.
     */
    class PlainWebViewClient(fragment: YoutubeSearchFragment) :
        WebViewClient() {
        val activityRef: WeakReference<YoutubeSearchFragment> = WeakReference(fragment)

        public override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest,
        ): WebResourceResponse? {
            val fragment = activityRef.get()
            if (fragment != null && fragment.isAdded && !fragment.isRemoving) {
                return blockUrlRequest(fragment, request)
            }
            return super.shouldInterceptRequest(view, request)
        }

        public override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String,
        ): Boolean {
            val fragment = activityRef.get()
            if (fragment != null && fragment.isAdded && !fragment.isRemoving) {
                return false
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageStarted(
            view: WebView,
            url: String?,
            favicon: Bitmap?,
        ) {
            val fragment = activityRef.get()
            if (fragment != null && fragment.isAdded) {
                fragment.isRemoving
            }
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(
            view: WebView,
            url: String?,
        ) {
            val fragment = activityRef.get()
            if (fragment != null && fragment.isAdded && !fragment.isRemoving) {
                handlePageLoaded(fragment, view, url)
            }
            super.onPageFinished(view, url)
        }

        override fun onLoadResource(
            view: WebView,
            url: String?,
        ) {
            val fragment = activityRef.get()
            if (fragment != null && fragment.isAdded && !fragment.isRemoving && !TextUtils.isEmpty(url) && url!!.startsWith("http")) {
                view.evaluateJavascript(
                    "(function() {return document.getElementsByTagName('html')[0].outerHTML;})();",
                    HtmlSourceCallback(fragment),
                )
            }
            super.onLoadResource(view, url)
        }
    }

    /**
     * Fetches suggestions for one query on a background thread; each fetcher builds its own HTTP
     * client.
     */
    inner class SuggestionFetcher(query: String) : Runnable {
        val client: OkHttpClient = HttpClientHelper.createClient(
            2L,
            2L,
            true,
        )
        val mainHandler = Handler(Looper.getMainLooper())
        val query: String = query

        override fun run() {
            try {
                val suggestions = ArrayList<String>()
                val builder = Uri.Builder()
                builder.scheme("https").authority("suggestqueries.google.com").appendPath("complete").appendPath(
                        "search",
                    )
                    .appendQueryParameter("ds", "yt")
                    .appendQueryParameter("client", "toolbar")
                    .appendQueryParameter("q", query)
                val url = builder.build().toString()
                val request = Request.Builder().url(url.toHttpUrl()).build()
                // Caps both the connect and the whole call at two seconds, so a slow reply is
                // dropped rather than shown late.
                val timeoutClient = client.newBuilder()
                    .callTimeout(2L, TimeUnit.SECONDS)
                    .connectTimeout(2L, TimeUnit.SECONDS)
                    .build()
                val response = timeoutClient.newCall(request).execute()
                if (response.isSuccessful) {
                    val body = response.body!!.string()
                    // The body is read as XML: a reply such as
                    // <toplevel><CompleteSuggestion><suggestion
                    // data="cats"/></CompleteSuggestion></toplevel> yields the list ["cats"].
                    val iterator = Parser(XmlTreeBuilder()).parseInput(body, "").select("toplevel")
                        .select("CompleteSuggestion").iterator()
                    while (iterator.hasNext()) {
                        suggestions.add(iterator.next().select("suggestion").attr("data"))
                    }
                    // The cursor swap is posted to the main thread, where the adapter is used;
                    // failed or unsuccessful calls post nothing and the old suggestions stay.
                    mainHandler.post(SuggestionsUpdater(suggestions))
                }
            } catch (e: Exception) {
            }
        }
    }

    inner class SuggestionsUpdater(val suggestions: ArrayList<String>) :
        Runnable {
        /**
         * Each row is [position, text], so ["cats", "cat videos"] become rows "0","cats" and
         * "1","cat videos"; SuggestionClickListener reads the text from column 1.
         */
        override fun run() {
            val adapter = suggestionsAdapter
            val cursor = MatrixCursor(adapter.columns)
            var position = 0
            for (suggestion in suggestions) {
                val row = arrayOf(Integer.toString(position), suggestion)
                position++
                cursor.addRow(row)
            }
            adapter.changeCursor(cursor)
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0

        // Reads the rendered HTML of http pages once they have loaded.
        @JvmStatic
        fun handlePageLoaded(
            fragment: YoutubeSearchFragment,
            view: WebView,
            url: String?,
        ) {
            // The searching flag is cleared first, so the progress bar hides whatever URL finished
            // loading.
            AppPreferences.setYoutubeSearching(fragment.requireContext(), false)
            if (!TextUtils.isEmpty(url)) {
                if (url!!.startsWith("http")) {
                    view.evaluateJavascript(
                        "(function() {return document.getElementsByTagName('html')[0].outerHTML;})();",
                        HtmlSourceCallback(fragment),
                    )
                } else {
                    // Pages whose URL does not start with http are not read; their history is
                    // cleared instead.
                    view.clearHistory()
                }
            }
            // Scrolls down by a full page height even when the URL is empty.
            view.pageDown(true)
        }

        @JvmStatic
        fun runSearch(
            fragment: YoutubeSearchFragment,
            query: String?,
        ) {
            // Queries of one character are ignored: "a" does nothing, "ab" runs.
            if (!TextUtils.isEmpty(query) && query!!.length > 1) {
                fragment.searchQuery = query
                // Resetting the page token and the flag starts the new query from its first page,
                // rather than continuing the previous query's pages.
                AppPreferences.saveYoutubeNextPageToken(fragment.requireContext(), "")
                fragment.viewModel.clearCache()
                AppPreferences.setYoutubeSearching(fragment.requireContext(), false)
                val viewModel = fragment.viewModel
                viewModel.lastQuery = query
                val appContext = viewModel.getApplication<Application>().applicationContext
                val nextPageToken = AppPreferences.getYoutubeNextPageToken(appContext)
                // Work is enqueued only while the searching flag reads false and the page token is
                // empty, both of which were just reset above.
                if (!ViewInflater.getBoolean(appContext, 0, "is_youtube_searching", false) && TextUtils.isEmpty(nextPageToken)) {
                    // Set before enqueueing so the preference listener shows the progress bar at
                    // once.
                    AppPreferences.setYoutubeSearching(appContext, true)
                    val workData = HashMap<String, Any>()
                    workData["search_query"] = query
                    workData["is_load_more"] = false
                    val inputData = Data.Builder().putAll(workData).build()
                    val searchRequest = OneTimeWorkRequest.Builder(
                        YoutubeSearchWorker::class.java,
                    )
                        .setInputData(inputData)
                        .addTag("tag_video_search_work")
                        .build()
                    // REPLACE under one unique name means a new search cancels a previous search
                    // job still pending or running; the tag feeds the progress observer in
                    // onViewCreated.
                    WorkManager.getInstance(appContext)
                        .beginUniqueWork(
                            "video_search_work",
                            ExistingWorkPolicy.REPLACE,
                            searchRequest,
                        ).enqueue()
                }
                // Logged for every accepted query, whether or not work was enqueued.
                AnalyticsHelper.logSearch(fragment.requireContext(), query)
            }
        }

        // Answers requests to URLs on the remote block list with an empty response.
        @JvmStatic
        fun blockUrlRequest(
            fragment: YoutubeSearchFragment,
            request: WebResourceRequest,
        ): WebResourceResponse? {
            try {
                // A new stream per call, since a response body stream can be read only once.
                val emptyStream = ByteArrayInputStream("".toByteArray())
                val url = request.url.toString()
                val serverIndex = BasePlayerActivity.currentServerIndex
                val disallowedUrls = RemoteConfig.webviewDisallowUrlsJson()
                // An empty block list blocks nothing; any exception also returns null, so the
                // request proceeds normally.
                if (!TextUtils.isEmpty(disallowedUrls) && AppUtils.matchesUrlList(url, disallowedUrls)) {
                    return WebResourceResponse("text/plain", "UTF-8", emptyStream)
                }
            } catch (e: Exception) {
            }
            return null
        }

        // Reads video fields with the selectors of the search config and stores the entries.
        @JvmStatic
        fun parseSearchResults(
            context: Context,
            search: YoutubeWebSearch,
            elements: Elements,
        ) {
            val entries = ArrayList<VideoEntry>()
            // A failure on one element drops only that element; the rest are still stored.
            for (element in elements) {
                try {
                    // The title is the first non-empty text among matches, falling back to each
                    // match's title attribute.
                    var title = ""
                    if (!TextUtils.isEmpty(search.title)) {
                        val titleElements = element.select(search.title)
                        if (!titleElements.isEmpty()) {
                            for (titleElement in titleElements) {
                                if (titleElement != null) {
                                    title = titleElement.text()
                                    if (TextUtils.isEmpty(title)) {
                                        title = titleElement.attr("title")
                                    }
                                    if (!TextUtils.isEmpty(title)) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    var duration = ""
                    if (!TextUtils.isEmpty(search.duration)) {
                        val durationElements = element.select(search.duration)
                        if (!durationElements.isEmpty()) {
                            for (durationElement in durationElements) {
                                if (durationElement != null) {
                                    duration = durationElement.text()
                                    if (!TextUtils.isEmpty(duration)) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    var url = ""
                    if (!TextUtils.isEmpty(search.url)) {
                        val urlElements = element.select(search.url)
                        if (!urlElements.isEmpty()) {
                            for (urlElement in urlElements) {
                                if (urlElement != null) {
                                    // abs:href resolves relative links against the base URL given
                                    // to the parser, so "/watch?v=x" becomes an absolute link.
                                    url = urlElement.attr("abs:href").trim { it <= ' ' }
                                    if (!TextUtils.isEmpty(url)) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    var channel = ""
                    if (!TextUtils.isEmpty(search.channel)) {
                        val channelElements = element.select(search.channel)
                        if (!channelElements.isEmpty()) {
                            for (channelElement in channelElements) {
                                if (channelElement != null) {
                                    val text = channelElement.text().trim { it <= ' ' }
                                    // Channel, views and date take the first trimmed text longer
                                    // than one character, which skips single-character separators.
                                    if (!TextUtils.isEmpty(text) && text.length > 1) {
                                        channel = text
                                        break
                                    }
                                }
                            }
                        }
                    }
                    var views = ""
                    if (!TextUtils.isEmpty(search.views)) {
                        val viewsElements = element.select(search.views)
                        if (!viewsElements.isEmpty()) {
                            for (viewsElement in viewsElements) {
                                if (viewsElement != null) {
                                    val text = viewsElement.text().trim { it <= ' ' }
                                    if (!TextUtils.isEmpty(text) && text.length > 1) {
                                        views = text
                                        break
                                    }
                                }
                            }
                        }
                    }
                    var date = ""
                    if (!TextUtils.isEmpty(search.date)) {
                        val dateElements = element.select(search.date)
                        if (!dateElements.isEmpty()) {
                            for (dateElement in dateElements) {
                                if (dateElement != null) {
                                    val text = dateElement.text().trim { it <= ' ' }
                                    if (!TextUtils.isEmpty(text) && text.length > 1) {
                                        date = text
                                        break
                                    }
                                }
                            }
                        }
                    }
                    var metadata = ""
                    if (!TextUtils.isEmpty(search.metadata)) {
                        val metadataElements = element.select(search.metadata)
                        val metadataParts = ArrayList<String>()
                        if (!metadataElements.isEmpty()) {
                            for (metadataElement in metadataElements) {
                                if (metadataElement != null) {
                                    val part = metadataElement.text().trim { it <= ' ' }
                                    // Metadata keeps every part longer than one character that
                                    // differs from the channel name, ignoring case, joined with "
                                    // • "; "1M views" and "2 days ago" become "1M views • 2 days
                                    // ago".
                                    if (!TextUtils.isEmpty(part) && !part.equals(channel, ignoreCase = true) && part.length > 1) {
                                        metadataParts.add(part)
                                    }
                                }
                            }
                            if (!metadataParts.isEmpty()) {
                                metadata = TextUtils.join(" \u2022 ", metadataParts)
                            }
                        }
                    }
                    val isWebUrl = url.startsWith("https://") || url.startsWith("http://")
                    val videoId = AppUtils.extractVideoId(url)
                    val thumbnailUrl = String.format("http://img.youtube.com/vi/%s/0.jpg", videoId)
                    // Entries whose link is not http or https are skipped, even though the id and
                    // thumbnail were already computed.
                    if (!isWebUrl) {
                        continue
                    }
                    val entry = VideoEntry()
                    entry.videoId = videoId
                    entry.title = title
                    entry.duration = duration
                    entry.thumbnailUrl = thumbnailUrl
                    entry.channel = channel
                    entry.date = date
                    entry.views = views
                    entry.metadata = metadata
                    entries.add(entry)
                } catch (e: Exception) {
                }
            }
            // Stored in one batch through the same DAO whose paging source feeds the result list;
            // the context must belong to MyApplication for the cast.
            if (!entries.isEmpty()) {
                val application = context.applicationContext as MyApplication
                (application.databaseHolder.database as AppDatabase).youtubeVideoDao().insertAll(entries)
            }
        }
    }
}
