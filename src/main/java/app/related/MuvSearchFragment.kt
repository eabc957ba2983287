/*
 * Runs a search screen for posts in two ways, both feeding one database table that a paged list
 * shows in a grid. While the user types, SuggestionFetcher runs on its own thread, asks a remotely
 * configured endpoint for titles and hands them to SuggestionPoster, which fills the suggestions
 * cursor on the main thread. Submitting a query goes to runSearch, which cancels the view model's
 * search and enqueues background work named after the refresh work that Z observes. An invisible
 * WebView loads pages, onPageLoaded reads their HTML through JavaScript, and startWebSearch and
 * saveResults turn the elements matched by a remote Source into MuvPost rows. Helper classes hold
 * the screen through weak references and check f.G() and f.m before touching it. N must run before
 * Z, and Z before o, since later steps dereference their fields with !!.
 */
package app.related

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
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
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valtatec.app.MyApplication
import com.valtatec.app.R
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.model.modules.muv.MuvSearchSuggestions
import com.valtatec.app.model.modules.web.Source
import com.valtatec.app.model.modules.web.WebSearch
import com.valtatec.app.model.streaming.StreamData
import com.valtatec.app.service.modules.muv.MuvPostSearchWorker
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity
import com.valtatec.app.ui.activities.modules.PostDetailActivity
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerWebActivity
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerYoutubeWebActivity
import com.valtatec.app.ui.view.AutoFitGridRecyclerView
import com.onesignal.d3_2

import ads.AnalyticsHelper
import ads.AppUtils
import ads.HttpClientHelper
import ads.RemoteConfig
import ads.StreamHelper
import app.dispatch2.ActionDispatcher
import app.ixvenix.Dispatcher
import entities.MuvPost
import app.player.listeners.DialogActionClickListener
import helpers.Maps
import app.listeners.RetryClickListener
import app.dispatch2.CallbackAdapter
import observers.WorkObserver
import app.postgrid.PostGridAdapter2
import app.postgrid.TitleCursorAdapter
import settings.RemoteSettings
import app.ui.share.BasePremiumActivity
import app.support.Event
import viewmodel.IfObservedListener
import app.ui.viewmodel.SearchViewModel
import app.webplayer.BasePlayerActivity
import app.webplayer.PrefChangeListener2

import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.Executors

import org.json.JSONObject

import o.c_2

import u4.a0_2

/**
 * Holds the views, adapters and view model shared by the lifecycle overrides, the menu setup and
 * the nested callbacks. runSearch, updateEmptyState and O dereference viewModel and notFoundView
 * with !!, so they need N and Z to have run first.
 */
open class MuvSearchFragment : BasePremiumActivity(), PostGridAdapter2.PostActionListener, r0.n_2 {
    @JvmField var viewModel: SearchViewModel? = null
    @JvmField var resultsList: AutoFitGridRecyclerView? = null
    @JvmField var adapter: PostGridAdapter2? = null
    @JvmField var suggestionsAdapter: TitleCursorAdapter? = null
    @JvmField var searchView: SearchView? = null
    @JvmField var webViewContainer: FrameLayout? = null
    @JvmField var webView: WebView? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var searchProgress: ProgressBar? = null
    @JvmField var loadMoreBar: ProgressBar? = null
    @JvmField var notFoundView: View? = null
    /**
     * When the grid is empty, these two flags choose the message in updateEmptyState. noResults is
     * checked first, so it wins when both are set.
     */
    @JvmField var noResults: Boolean = false
    @JvmField var hasError: Boolean = false
    /**
     * Written by runSearch and SuggestionListener, saved in W, restored in a0 and pushed into the
     * search view by applyQuery.
     */
    @JvmField var searchQuery: String? = null
    /**
     * Consumed by runSearch: the first search after it is set clears it and calls
     * loadInterstitialIfNeeded, so that call happens at most once per setting.
     */
    @JvmField var pendingReload: Boolean = false
    @JvmField var pendingBundle: Bundle? = null
    /**
     * Set in Z to detach the paged list from vm.posts. P runs it and then nulls it, so a second P
     * does nothing.
     */
    private var pagedSourceRelease: (() -> Unit)? = null
    /**
     * Registered with AnalyticsHelper in V and removed in P. The same instance must be used for
     * both calls so that the removal matches.
     */
    @JvmField val packedPartitionId: PrefChangeListener2 = PrefChangeListener2(this, 5)

    /**
     * Inflates the layout, caches the views, wires the retry and request buttons, builds the grid
     * adapter and creates the hidden WebView. A failure anywhere in the WebView setup is
     * swallowed, which can leave webView null or half configured. Q checks for null before tearing
     * it down.
     */
    override fun N(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_muv_post_search, container, false)
        resultsList = root.findViewById(R.id.rvMuvList)
        progressBar = root.findViewById(R.id.progress_bar)
        searchProgress = root.findViewById(R.id.progress)
        loadMoreBar = root.findViewById(R.id.loadMoreBar)
        notFoundView = root.findViewById(R.id.result_not_found)
        notFoundView!!.findViewById<Button>(R.id.retrySearchButton).setOnClickListener(RetryClickListener(this, 5))
        root.findViewById<Button>(R.id.request_btn).setOnClickListener(DialogActionClickListener(this, 8))
        // The adapter is created here but only attached to resultsList in Z.
        adapter = PostGridAdapter2(e0(), this)
        adapter!!.setup()
        try {
            webViewContainer = root.findViewById(R.id.webViewContainer)
            // The WebView is built from the application context and kept INVISIBLE. It is only
            // used to load pages and read their HTML.
            webView = WebView(e0().applicationContext)
            // -1 for both sizes is MATCH_PARENT, so pages lay out at the container's full size
            // even while hidden.
            webView!!.layoutParams = FrameLayout.LayoutParams(-1, -1)
            // Clearing the container first means it holds at most one WebView, even when this runs
            // again.
            webViewContainer!!.removeAllViews()
            webViewContainer!!.addView(webView)
            webViewContainer!!.visibility = View.INVISIBLE
            // Cookies set by pages, including third-party frames, are stored in the process-wide
            // CookieManager and sent on later loads.
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            // TextUtils.isEmpty is true for both null and "", so either case falls back to the
            // fixed desktop user agent below.
            var ua = RemoteConfig.getUserAgent(e0())
            if (TextUtils.isEmpty(ua)) { ua = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.0.0 Safari/537.36" }
            val s = webView!!.settings
            s.javaScriptEnabled = true
            s.domStorageEnabled = true
            s.userAgentString = ua
            s.displayZoomControls = false
            s.useWideViewPort = true
            s.javaScriptCanOpenWindowsAutomatically = false
            s.setSupportMultipleWindows(false)
            // Image loading is off, so pages fetch their markup and scripts but not their image
            // bytes. Only the HTML is read afterwards.
            s.setLoadsImagesAutomatically(false)
            s.mediaPlaybackRequiresUserGesture = true
            webView!!.isHapticFeedbackEnabled = false
            webView!!.setOnLongClickListener(LongClickBlocker())
            WebView.setWebContentsDebuggingEnabled(false)
            // The WebResourceRequest overload of shouldOverrideUrlLoading exists only from Android
            // N on. Older devices get the client that overrides the String form. Otherwise the two
            // clients behave the same.
            webView!!.webViewClient = if (AppUtils.isNougatOrNewer()) SearchWebClient(this) else SearchWebClientLegacy(this)
        } catch (ignored: Exception) {}
        return root
    }

    /**
     * Cancels any running search in the view model before the base teardown. This needs viewModel,
     * which Z sets.
     */
    override fun O() {
        viewModel!!.cancelSearch()
        super.O()
    }

    /**
     * Undoes the registrations made in V and Z, in no particular order between them.
     */
    override fun P() {
        AnalyticsHelper.removeListener(e0(), packedPartitionId)
        pagedSourceRelease?.invoke()
        pagedSourceRelease = null
        F = true
    }

    /**
     * Tears down the WebView. It is detached from its container first, then its history and cache
     * are cleared and about:blank replaces the current page before pause and destroy. Setting the
     * field to null makes this method, and any later check, skip the destroyed instance.
     */
    override fun Q() {
        try {
            if (webViewContainer != null && webView != null) {
                webViewContainer!!.removeAllViews()
                webView!!.clearHistory()
                webView!!.clearCache(true)
                webView!!.loadUrl("about:blank")
                webView!!.onPause()
                webView!!.removeAllViews()
                webView!!.destroyDrawingCache()
                webView!!.destroy()
                webView = null
            }
        } catch (ignored: Exception) {}
        F = true
    }

    /**
     * Hides the load-more bar, which would otherwise stay visible if it was showing.
     */
    override fun T() {
        F = true
        loadMoreBar?.visibility = View.GONE
    }

    override fun V() {
        super.V()
        AnalyticsHelper.addListener(e0(), packedPartitionId)
    }

    /**
     * Saves the query and the grid's scroll state under the keys that a0 reads back.
     */
    override fun W(outState: Bundle) {
        outState.putString("search_query", searchQuery)
        if (resultsList != null && resultsList!!.layoutManager != null)
            outState.putParcelable("parcelable.recycler.layout", resultsList!!.layoutManager!!.onSaveInstanceState())
    }

    /**
     * Attaches the adapter and scroll listener, builds the paged list over the search table, feeds
     * it into vm.posts and starts observing the three work names. It must run after N, because it
     * uses resultsList and adapter with !!.
     */
    override fun Z(savedInstanceState: Bundle?, view: View) {
        val a = adapter
        resultsList!!.itemAnimator = DefaultItemAnimator()
        resultsList!!.isVerticalScrollBarEnabled = true
        resultsList!!.adapter = a
        resultsList!!.j(LoadMoreScrollListener2(this))

        val vm = ViewModelProvider(this).get(SearchViewModel::class.java)
        this.viewModel = vm
        val muv = StreamHelper.getModuleMuv(vm.c().applicationContext)
        // Page size is at least 15. For example, postPerPage 10 gives 15, postPerPage 30 gives 30,
        // and a missing module gives 15.
        val postsPerPage = if (muv != null) { val p = muv.postPerPage; if (p < 15) 15 else p } else 15
        val configBuilder = s3.f0_2.c_2.a_2()
        configBuilder.d = true
        configBuilder.b = 10
        configBuilder.b(postsPerPage)
        // The data source reads the same DAO table that saveResults writes through insertSearch,
        // so rows inserted by a web search appear in this paged list.
        val factory = (vm.repository.database as AppDatabase).muvPostSearchDao().getQueryHelper()
        val config = configBuilder.a()
        val scope = lg.r0_2.a
        d3_2.n(c_2.e)
        val fetchExecutor = vm.executors.backgroundExecutor
        val fetchDispatcher = d3_2.n(fetchExecutor)
        val boundaryCallback = IfObservedListener(vm)
        val sourceFactory = s3.t0_2(fetchDispatcher, s3.g(fetchDispatcher, factory))
        val pagedList = s3.v_2(scope, config, boundaryCallback, sourceFactory, d3_2.n(c_2.d), fetchDispatcher)
        val posts = vm.posts
        posts.addSource(pagedList, ActionDispatcher(posts, 1))
        // The lambda captures this exact pagedList, so P removes the same source that was just
        // added.
        pagedSourceRelease = { posts.removeSource(pagedList) }
        val vmh = viewModel!!
        vmh.posts.observe(D(), CallbackAdapter(this, 18))
        val workManager = vmh.workManager
        workManager.l()
        // This name string is also the one runSearch uses when it builds its work request.
        workManager.i<Any>("muv_post_search_refresh_work").observe(D(), Dispatcher(this, 17))
        workManager.l()
        workManager.i<Any>("muv_web_search_refresh_work").observe(D(), WorkObserver(this, 17))
        workManager.i<Any>("muv_post_search_load_more_work").observe(D(), androidx.fragment.app.c1_2(this, 22))
        // Registers this class as a menu provider tied to D(). The provider callbacks o, n, l and
        // g live below.
        c0().addMenuProvider(this, D())
    }

    /**
     * Restores the query from the key written in W. The grid scroll state is restored only if
     * resultsList and its layout manager already exist at this point.
     */
    override fun a0(savedInstanceState: Bundle?) {
        F = true
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search_query", "")
            if (resultsList != null && resultsList!!.layoutManager != null) {
                val p = savedInstanceState.getParcelable<Parcelable>("parcelable.recycler.layout")
                resultsList!!.layoutManager!!.onRestoreInstanceState(p)
            }
        }
    }

    override fun n(menu: Menu, inflater: MenuInflater) {}

    /**
     * Sets up the search action when the menu is prepared. The item is expanded at once, and
     * collapsing it triggers a back press. Returning false from the collapse callback keeps the
     * item from collapsing itself while the back press is handled.
     */
    override fun o(menu: Menu) {
        val searchItem = menu.findItem(R.id.action_search_view) ?: return
        searchItem.expandActionView()
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                (this@MuvSearchFragment).c0().onBackPressed()
                return false
            }
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
        })
        searchView = searchItem.actionView as SearchView?
        if (searchView == null) return
        // With TAM enabled, the hint reads as "<search> — <muv title> | <tam title>". Without it,
        // the "| <tam title>" part is left out.
        val hintBase = B(R.string.search)
        var hintModule = String.format("%s", B(R.string.title_muv))
        if (RemoteConfig.isTamEnabled()) hintModule = String.format("%s | %s", B(R.string.title_muv), B(R.string.title_tam))
        searchView!!.setQueryHint(String.format("%s \u2014 %s", hintBase, hintModule))
        searchView!!.setOnQueryTextListener(object : SearchView.m_2 {
            // For each non-blank trimmed text, starts a new thread running SuggestionFetcher.
            // Earlier threads are not cancelled.
            override fun a(query: String?) {
                val q = query!!.trim { it <= ' ' }
                if (!TextUtils.isEmpty(q)) {
                    val f = SuggestionFetcher(this@MuvSearchFragment, q)
                    val t = Thread(f)
                    t.start()
                }
            }
            // Trims the query and hands it to runSearch, swallowing any exception. It then drops
            // focus from the search view.
            override fun b(query: String?) {
                try { runSearch(this@MuvSearchFragment, query!!.trim { it <= ' ' }) } catch (ignored: Exception) {}
                searchView?.clearFocus()
            }
        })
        searchView!!.setOnQueryTextFocusChangeListener(SearchFocusListener(this))
        // The suggestions adapter exists only after this line, and SuggestionPoster and
        // SuggestionListener use it with !!.
        suggestionsAdapter = TitleCursorAdapter(e0())
        searchView!!.setSuggestionsAdapter(suggestionsAdapter)
        searchView!!.setOnSuggestionListener(SuggestionListener(this))
        // Puts a restored query back into the search view without submitting it again.
        applyQuery(false)
    }

    override fun l(menu: Menu) {}
    override fun g(menuItem: MenuItem): Boolean = false

    /**
     * Turns each scraped element into one MuvPost row, using the selector strings in source. For
     * each field, it loops over the collection el.k0 returns for that selector and keeps the first
     * non-blank value. Elements without an absolute http(s) post URL are skipped, and a failure on
     * one element skips only that element.
     */
    fun saveResults(context: Context, source: Source, elements: kh.c_2) {
        val db = (context.applicationContext as MyApplication).getRepository()
        val mod = StreamHelper.getModuleMuv(context)
        // The module URL is the default, and "" when there is no module. Source.trafficUrl
        // replaces it only when it starts with "http".
        var trafficUrl = if (mod != null) mod.url else ""
        if (!TextUtils.isEmpty(source.trafficUrl) && source.trafficUrl.startsWith("http")) trafficUrl = source.trafficUrl
        // Collects the ids returned by insertSearch. It is used only to tell whether anything was
        // inserted.
        val inserted = java.util.ArrayList<Long>()
        for (el in elements) {
            try {
                var title = ""
                if (!TextUtils.isEmpty(source.title)) {
                    val ts = el.k0(source.title)
                    if (!ts.isEmpty()) {
                        // Tries the o0() text first and then e("title"), both trimmed, and stops
                        // at the first element that gives a non-empty title.
                        for (t in ts) { if (t == null) continue; title = t.o0().trim { it <= ' ' }; if (TextUtils.isEmpty(title)) title = t.e("title").trim { it <= ' ' }; if (!TextUtils.isEmpty(title)) break }
                    }
                }
                var year = ""
                if (!TextUtils.isEmpty(source.year)) {
                    val ys = el.k0(source.year)
                    if (!ys.isEmpty()) for (y in ys) { if (y == null) continue; year = y.o0().trim { it <= ' ' }; if (!TextUtils.isEmpty(year)) break }
                }
                // Adds the year only when the title has no parentheses. For example, title "Dune"
                // with year "(2021)" gives "Dune (2021)", while year "2021-2024" fails
                // isDigitsOnly and leaves "Dune".
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(year) && !title.contains("(") && !title.contains(")")) {
                    val yv = year.replace("(", "").replace(")", "")
                    if (TextUtils.isDigitsOnly(yv)) title = String.format("%s (%s)", title, yv)
                }
                var postUrl = ""
                var postPath = ""
                if (!TextUtils.isEmpty(source.url)) {
                    val us = el.k0(source.url)
                    // Keeps both the raw href as postPath and the abs:href form as postUrl, both
                    // taken from the same element. The loop stops at the first element with a
                    // non-empty postUrl.
                    if (!us.isEmpty()) for (u in us) { if (u == null) continue; postPath = u.e("href").trim { it <= ' ' }; postUrl = u.e("abs:href").trim { it <= ' ' }; if (!TextUtils.isEmpty(postUrl)) break }
                }
                var thumbUrl = ""
                if (!TextUtils.isEmpty(source.thumb)) {
                    val ims = el.k0(source.thumb)
                    // Tries abs:src first and then data-src.
                    if (!ims.isEmpty()) for (im in ims) { if (im == null) continue; thumbUrl = im.e("abs:src").trim { it <= ' ' }; if (TextUtils.isEmpty(thumbUrl)) thumbUrl = im.e("data-src").trim { it <= ' ' }; if (!TextUtils.isEmpty(thumbUrl)) break }
                }
                var quality = ""
                if (!TextUtils.isEmpty(source.quality)) {
                    val qs = el.k0(source.quality)
                    if (!qs.isEmpty()) for (q in qs) { if (q == null) continue; quality = q.o0().trim { it <= ' ' }; if (!TextUtils.isEmpty(quality)) break }
                }
                var type = ""
                if (!TextUtils.isEmpty(source.type)) {
                    val ts = el.k0(source.type)
                    if (!ts.isEmpty()) {
                        // Tries five sources in order: abs:href, abs:src, data-src, href and then
                        // the o0() text. Only that value's containing source.typeTam matters
                        // below.
                        for (t in ts) { if (t == null) continue; type = t.e("abs:href").trim { it <= ' ' }; if (TextUtils.isEmpty(type)) type = t.e("abs:src").trim { it <= ' ' }; if (TextUtils.isEmpty(type)) type = t.e("data-src").trim { it <= ' ' }; if (TextUtils.isEmpty(type)) type = t.e("href").trim { it <= ' ' }; if (TextUtils.isEmpty(type)) type = t.o0().trim { it <= ' ' }; if (!TextUtils.isEmpty(type)) break }
                    }
                }
                var content = ""
                // Only div and span tag names are renamed to p, not words in the text. Any failure
                // here leaves the content empty without dropping the element.
                try { if (!TextUtils.isEmpty(source.content)) { val c = el.l0(source.content); if (c != null) content = c.b0().replace(Regex("(</?)(div|span)\\b"), "\$1p") } } catch (ignored: Exception) { content = "" }
                // The streamData template is parsed again for each element, so each post mutates
                // its own StreamData object.
                val d = Gson().fromJson(source.streamData, StreamData::class.java)
                d.title = title
                if (postUrl.startsWith("https://") || postUrl.startsWith("http://")) {
                    // The template must hold at least one server. Otherwise this line throws, and
                    // the catch below skips the element.
                    d.servers[0]!!.url = postUrl
                    d.module = "MUV"
                    d.poster = thumbUrl
                    d.thumb = thumbUrl
                    d.thumbAlt = thumbUrl
                    d.description = content
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(source.typeTam) && type.contains(source.typeTam)) d.isTam = true
                    val tamBadge = if (d.isTam) "TV" else ""
                    // Quality "HD" or "HQ", in any case, is dropped, and so is an empty one. A
                    // value such as "CAM" is kept as badge2.
                    if (TextUtils.isEmpty(quality) || TextUtils.isEmpty(quality) || quality.equals("HD", ignoreCase = true) || quality.equals("HQ", ignoreCase = true)) quality = ""
                    val gsonBuilder = GsonBuilder()
                    // With serializeNulls, fields that are null still appear in the stored JSON as
                    // null.
                    gsonBuilder.serializeNulls()
                    val json = gsonBuilder.create().toJson(d)
                    val player = d.servers[0]!!.player
                    val p = MuvPost()
                    // The relative href is preferred as the id, and the absolute URL is used when
                    // the href is empty.
                    p.postId = if (!TextUtils.isEmpty(postPath)) postPath else postUrl
                    p.module = "MUV"
                    p.player = player
                    p.title = title
                    p.format = "video"
                    p.badge1 = tamBadge
                    p.badge2 = quality
                    p.poster = thumbUrl
                    p.thumb = thumbUrl
                    p.thumbFull = thumbUrl
                    p.streamData = json
                    p.url = trafficUrl
                    p.timestamp = System.currentTimeMillis()
                    inserted.add((db.database as AppDatabase).muvPostSearchDao().insertSearch(p))
                }
            } catch (ignored: Exception) {}
        }
        // Posted to the main looper because updateEmptyState changes views, whatever thread calls
        // saveResults.
        if (inserted.isEmpty()) Handler(Looper.getMainLooper()).post { updateEmptyState() }
    }

    fun toHeaderMap(forms: java.util.ArrayList<String>?): HashMap<String, String>? {
        try {
            val map = HashMap<String, String>()
            if (forms == null || forms.isEmpty()) return null
            for (s in forms) { if (TextUtils.isEmpty(s) || !s.contains(":")) continue; val parts = s.split(":", limit = 2).toTypedArray(); map[parts[0].trim { it <= ' ' }] = parts[1].trim { it <= ' ' } }
            return if (map.isEmpty()) null else map
        } catch (ignored: Exception) { return null }
    }

    /**
     * Takes an HTML string, picks the first remote source that has a search URL and is flagged for
     * WebView search, and passes the matched list items to a background task. It returns silently
     * when there is no such source, no root element or no items.
     */
    fun startWebSearch(str: String?) {
        val `val` = RemoteSettings.getInstance().getString("muv_web_search_json")
        var src: Source? = null
        for (s in Gson().fromJson(`val`, WebSearch::class.java).sources) {
            if (s != null && !TextUtils.isEmpty(s.searchUrl) && s.isSearchWithWebView) { src = s; break }
        }
        if (src == null) return
        val baseUrl = src.baseUrl
        // Parses the loaded page and picks the result list from the configured root element.
        val root = ih.g.a().b(str, baseUrl).l0(src.root) ?: return
        val items = root.k0(src.list)
        if (items.isEmpty()) return
        // A new single-thread executor is made for each call. Calling shutdown right after execute
        // lets the queued task finish but accepts no new ones.
        val ex = Executors.newSingleThreadExecutor()
        Executors.newFixedThreadPool(3)
        Handler(Looper.getMainLooper())
        ex.execute(androidx.fragment.app.d_2(this, src, items, 5))
        ex.shutdown()
    }

    /**
     * Hides the main progress bar. If the grid already has items, it stops there. Otherwise it
     * shows the not-found view only when noResults or hasError is set.
     */
    fun updateEmptyState() {
        if (progressBar != null) progressBar!!.visibility = View.GONE
        if (adapter != null && adapter!!.itemCount > 0) return
        if (noResults || hasError) {
            notFoundView!!.visibility = View.VISIBLE
            val msg1 = notFoundView!!.findViewById<TextView>(R.id.msg_1)
            val msg2 = notFoundView!!.findViewById<TextView>(R.id.msg_2)
            val retry = notFoundView!!.findViewById<Button>(R.id.retrySearchButton)
            val contact = notFoundView!!.findViewById<Button>(R.id.request_btn)
            if (noResults) {
                msg1.text = B(R.string.search_no_results)
                msg2.text = B(R.string.search_try_different_keywords)
                msg2.visibility = View.VISIBLE
                retry.visibility = View.GONE
                // 8 is GONE and 0 is VISIBLE, so the request button shows only when a contact
                // email is configured.
                contact.visibility = if (TextUtils.isEmpty(RemoteSettings.getInstance().getString("contact_email_muv"))) 8 else 0
            } else {
                // msg_2 uses INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                msg2.visibility = View.INVISIBLE
                retry.visibility = View.VISIBLE
                contact.visibility = View.GONE
                // The error text depends on whether a network is available when this runs.
                msg1.text = if (HttpClientHelper.isNetworkAvailable(e0())) B(R.string.error) else B(R.string.error_msg_not_network_connection)
            }
        }
    }

    /**
     * Does nothing when there is no query or the search view does not exist yet. With submit
     * false, it only fills the box and drops focus.
     */
    fun applyQuery(submit: Boolean) {
        if (TextUtils.isEmpty(searchQuery) || searchView == null) return
        searchView!!.setQuery(searchQuery, submit)
        if (!submit) searchView!!.clearFocus()
    }

    /**
     * Chooses the screen to open from the bundle built by postToBundle. Video posts go by
     * m_module_player, matched case-insensitively: "WEB", "WEB_FS" and "YT" each map to their own
     * player, and anything else, including "", goes to the Exo player. Non-video posts open
     * PostDetailActivity. A bundle without "format" throws at the !!.
     */
    fun openPost(bundle: Bundle) {
        val intent = androidx.fragment.app.e1_2.g("i_bundle", bundle)
        intent.putExtra("is_go_home", goHome)
        if (bundle.getString("format")!!.equals("video", ignoreCase = true)) {
            val playerModule = bundle.getString("m_module_player", "")
            when {
                "WEB".equals(playerModule, ignoreCase = true) -> startClassWithAds(intent, MuvPlayerWebActivity::class.java, bundle)
                "WEB_FS".equals(playerModule, ignoreCase = true) -> startClassWithAds(intent, ModuleWebViewActivity::class.java, bundle)
                "YT".equals(playerModule, ignoreCase = true) -> startClassWithAds(intent, MuvPlayerYoutubeWebActivity::class.java, bundle)
                else -> startClassWithAds(intent, MuvPlayerExoActivity::class.java, bundle)
            }
        } else {
            startClassWithAds(intent, PostDetailActivity::class.java, bundle)
        }
        pendingBundle = null
    }

    /**
     * Both callbacks do the same thing. They read column 1 of the row at that position, which is
     * the text SuggestionPoster puts there, store it as the query and submit it through
     * applyQuery(true).
     */
    class SuggestionListener(f: MuvSearchFragment) : SearchView.n_2 {
        @JvmField val fr: WeakReference<MuvSearchFragment> = WeakReference(f)
        override fun b(position: Int) { val f = fr.get() ?: return; if (!f.G() || f.m) return; f.searchQuery = (f.suggestionsAdapter!!.getItem(position) as Cursor).getString(1); f.applyQuery(true) }
        override fun a(position: Int) { val f = fr.get() ?: return; if (!f.G() || f.m) return; f.searchQuery = (f.suggestionsAdapter!!.getItem(position) as Cursor).getString(1); f.applyQuery(true) }
    }

    /**
     * Runs on the thread started for each typed text. It holds the screen weakly and posts results
     * back through a main-looper Handler, which it creates in its constructor.
     */
    class SuggestionFetcher(frag: MuvSearchFragment, q: String) : Runnable {
        @JvmField val fr: WeakReference<MuvSearchFragment> = WeakReference(frag)
        @JvmField val handler: Handler = Handler(Looper.getMainLooper())
        @JvmField var query: String? = q

        override fun run() {
            try {
                val f = fr.get() ?: return
                if (!f.G()) return
                if (f.m) return
                val `val` = RemoteSettings.getInstance().getString("muv_search_suggestions_json")
                val suggestions = Gson().fromJson(`val`, MuvSearchSuggestions::class.java)
                val list = parseSuggestions(suggestions)
                if (list != null && !list.isEmpty()) { val poster = SuggestionPoster(f, list); handler.post(poster) }
            } catch (ignored: Exception) {}
        }

        /**
         * Builds the lookup URL from the normalized query and returns allowed, unfiltered and
         * distinct titles in response order. For example, "Star Wars: A" becomes "star_wars_a",
         * and with maxChars 6 it becomes "star_w", so the URL gets "s" and "star_w". A query that
         * normalizes to "" makes substring throw, and the catch returns the empty list.
         */
        fun parseSuggestions(s: MuvSearchSuggestions): java.util.ArrayList<String>? {
            val list = java.util.ArrayList<String>()
            try {
                val allowed = s.imdbAllowedTypes
                val filterWords = s.filterWords
                val minChar = s.maxChars
                // Normalizes the query to lowercase word characters joined by underscores.
                val normalized = query!!.replace(" ", "_").replace("-", "_").replace("\u2014", "_").replace("(\\W|^_)*".toRegex(), "").lowercase(Locale.US)
                query = normalized
                if (minChar > 0 && normalized.length > minChar) query = query!!.substring(0, minChar)
                val first = query!!.substring(0, 1)
                // imdbSearchUrl receives the first character and then the query, in that order.
                val str3 = String.format(s.imdbSearchUrl, first, query)
                val bundle3 = Bundle()
                // Headers and timeouts for the request all come from the remote suggestions
                // config.
                bundle3.putStringArrayList("headers", s.imdbHeaders)
                bundle3.putLong("connection_timeout", s.connectionTimeout.toLong())
                bundle3.putLong("read_timeout", s.readTimeout.toLong())
                val client = HttpClientHelper.createClient(bundle3)
                val builder = qg.y_2.a_2()
                builder.a = qg.r_2.f(str3)
                val req = builder.a()
                val call2 = ug.e_2(client, req, false).f()
                val body = call2.g
                val content = body!!.l()
                if (!call2.b()) return null
                val json = JSONObject(content)
                val results = s.imdbResultsArray
                val name = s.imdbTitle
                val type = s.imdbType
                // Returns null when the results key is null, the array is empty or starts with
                // null, or no allowed types are configured.
                if (json.isNull(results)) return null
                val items = json.getJSONArray(results)
                if (items.length() == 0 || items.isNull(0) || allowed == null || allowed.isEmpty()) return null
                for (a in 0 until items.length()) {
                    val ii = items.getJSONObject(a)
                    val naam = ii.optString(name, "")
                    if (TextUtils.isEmpty(naam)) continue
                    var exclude = false
                    if (filterWords != null && !filterWords.isEmpty()) {
                        for (ss in filterWords) {
                            // The filter match is a case-insensitive substring. For example, the
                            // filter word "trailer" drops "Dune Trailer".
                            if (!TextUtils.isEmpty(ss) && naam.lowercase(Locale.US).contains(ss.lowercase(Locale.US))) { exclude = true }
                        }
                    }
                    if (!exclude) {
                        val t = ii.optString(type, "")
                        // Kept only when the item's type is in the allowed list and the same title
                        // was not already added.
                        if (TextUtils.isEmpty(t) || !allowed.contains(t) || list.contains(naam)) continue
                        list.add(naam)
                    }
                }
            } catch (ignored: Exception) {}
            // If an exception stops the loop partway, the titles gathered so far are still
            // returned.
            return list
        }
    }

    /**
     * Runs on the main thread and replaces the suggestions with a new cursor. Each row holds the
     * index as a string, "0", "1" and so on, followed by the title.
     */
    class SuggestionPoster(frag: MuvSearchFragment, list: java.util.ArrayList<String>) : Runnable {
        @JvmField val fr: WeakReference<MuvSearchFragment> = WeakReference(frag)
        @JvmField val suggestions: java.util.ArrayList<String> = list
        override fun run() {
            val f = fr.get() ?: return
            if (!f.G() || f.m) return
            val adapter = f.suggestionsAdapter!!
            val cursor = MatrixCursor(adapter.columns)
            for ((id, s) in suggestions.withIndex()) { cursor.addRow(arrayOf(Integer.toString(id), s)) }
            adapter.a(cursor)
        }
    }

    /**
     * Used below Android N. Each callback acts only while the screen is still referenced and
     * passes the f.G() and f.m checks. Otherwise it falls back to the default WebViewClient
     * behavior.
     */
    class SearchWebClientLegacy(frag: MuvSearchFragment) : WebViewClient() {
        @JvmField val fr: WeakReference<MuvSearchFragment> = WeakReference(frag)
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean { val f = fr.get(); if (f != null && f.G() && !f.m) return false; return super.shouldOverrideUrlLoading(view, url) }
        /**
         * A finished page goes to onPageLoaded, which reads its HTML.
         */
        override fun onPageFinished(view: WebView, url: String) { val f = fr.get(); if (f != null && f.G() && !f.m) onPageLoaded(f, view, url); super.onPageFinished(view, url) }
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) { val f = fr.get(); if (f != null && f.G() && !f.m) { if (f.progressBar != null) f.progressBar!!.visibility = View.VISIBLE }; super.onPageStarted(view, url, favicon) }
        override fun onLoadResource(view: WebView, url: String) { val f = fr.get(); if (f != null && f.G()) { val removing = f.m }; super.onLoadResource(view, url) }
        /**
         * blockRequest returns an empty response for blocked URLs and null for the rest. Null
         * means the WebView loads the request normally.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? { val f = fr.get(); if (f != null && f.G() && !f.m) return blockRequest(f, request); return super.shouldInterceptRequest(view, request) }
    }

    /**
     * Used on Android N and later. It has the same callbacks and checks as SearchWebClientLegacy,
     * but uses the WebResourceRequest form of shouldOverrideUrlLoading.
     */
    class SearchWebClient(frag: MuvSearchFragment) : WebViewClient() {
        @JvmField val fr: WeakReference<MuvSearchFragment> = WeakReference(frag)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean { val f = fr.get(); if (f != null && f.G() && !f.m) { request.url.toString(); return false }; return super.shouldOverrideUrlLoading(view, request) }
        override fun onPageFinished(view: WebView, url: String) { val f = fr.get(); if (f != null && f.G() && !f.m) onPageLoaded(f, view, url); super.onPageFinished(view, url) }
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) { val f = fr.get(); if (f != null && f.G() && !f.m) { if (f.progressBar != null) f.progressBar!!.visibility = View.VISIBLE }; super.onPageStarted(view, url, favicon) }
        override fun onLoadResource(view: WebView, url: String) { val f = fr.get(); if (f != null && f.G()) { val removing = f.m }; super.onLoadResource(view, url) }
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? { val f = fr.get(); if (f != null && f.G() && !f.m) return blockRequest(f, request); return super.shouldInterceptRequest(view, request) }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        // The search grid hands its rows over under this name.
        @JvmStatic
        fun toPost(p: entity.MuvPostSearch): Bundle = postToBundle(p)

        @JvmStatic
        fun postToBundle(p: entity.MuvPostSearch): Bundle {
            val b = Bundle()
            b.putString("post_id", p.postId)
            b.putString("m_module", p.module)
            b.putString("m_module_player", p.player)
            b.putString("title", p.title)
            b.putString("duration", p.duration)
            b.putString("date", p.date)
            b.putLong("date_millis", p.dateMillis)
            b.putString("content", p.content)
            b.putString("format", p.format)
            b.putString("poster", p.poster)
            b.putString("thumb", p.thumb)
            b.putString("thumbFull", p.thumbFull)
            b.putString("stream_data", p.streamData)
            b.putString("b_url", p.url)
            b.putString("b_categories", p.categories)
            b.putString("b_tags", p.tags)
            b.putString("badge1", p.badge1)
            b.putString("badge2", p.badge2)
            b.putString("badge3", p.badge3)
            return b
        }

        @JvmStatic
        fun runSearch(f: MuvSearchFragment, query: String?) {
            if (!TextUtils.isEmpty(query) && query!!.length > 1) {
                f.searchQuery = query
                AnalyticsHelper.setStringValue(f.e0(), "")
                AnalyticsHelper.setIntValue(f.e0(), 1)
                f.notFoundView!!.visibility = View.GONE
                f.viewModel!!.cancelSearch()
                val vm = f.viewModel!!
                vm.query = query
                val ctx = vm.c().applicationContext
                val map = Maps.singleMap("search_query", query)
                // The work input carries search_query and is_load_more set to false.
                val d = androidx.activity.h_2.a(map, "is_load_more", false, map)
                val builder = t4.i_2.a_2(MuvPostSearchWorker::class.java)
                builder.b.e = d
                val req = builder.a("muv_post_search_refresh_work").b()
                a0_2.h(ctx).a("name_muv_post_search_refresh_work", t4.c_2.REPLACE, req).p()
                Event.log(f.e0(), query)
                // Consumes pendingReload, so only the first search after it is set calls
                // loadInterstitialIfNeeded.
                if (f.pendingReload) { f.pendingReload = false; (f.c0() as app.webplayer.AdActivity).loadInterstitialIfNeeded() }
            }
        }

        // Serves an empty body for request URLs that match the remote block list.
        @JvmStatic
        fun blockRequest(f: MuvSearchFragment, request: WebResourceRequest): WebResourceResponse? {
            try {
                val empty = ByteArrayInputStream("".toByteArray())
                val url = request.url.toString()
                val deny = RemoteConfig.getBlockedUrls()
                if (!TextUtils.isEmpty(deny) && AppUtils.matchesAny(url, deny)) return WebResourceResponse("text/plain", "UTF-8", empty)
            } catch (ignored: Exception) {}
            return null
        }

        @JvmStatic
        fun onPageLoaded(f: MuvSearchFragment, view: WebView, url: String?) {
            if (f.progressBar != null) f.progressBar!!.visibility = View.GONE
            if (!TextUtils.isEmpty(url)) {
                if (url!!.startsWith("http")) {
                    val js = "(function() {return document.getElementsByTagName('html')[0].outerHTML;})();"
                    view.evaluateJavascript(js, ResultCallback(f))
                } else {
                    view.clearHistory()
                }
            }
        }
    }
}
