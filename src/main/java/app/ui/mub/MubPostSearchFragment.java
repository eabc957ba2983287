/*
 * Runs MUB searches and shows the stored result rows in a grid. performSearch resets both
 * backends' paging and hands the query to MubSearchViewModel. Z builds the paged list over the
 * view model's search factory, routes it through the searchResults mediator, and observes three
 * WorkManager tags for the post search, the web search and load-more runs. SearchWebClient hands
 * back the HTML of each loaded http page, and startWebSearch scrapes it on a background thread,
 * showing the empty state when no row was stored. N creates the hidden WebView and Q destroys it;
 * P detaches the paged source that Z added.
 */
package app.ui.mub;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.valtatec.app.R;
import com.valtatec.app.model.modules.mub.ModuleMub;
import com.valtatec.app.model.modules.web.Source;
import com.valtatec.app.model.modules.web.WebSearch;
import com.valtatec.app.service.modules.mub.MubPostSearchWebWorker;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.AutoFitGridRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.AppPreferences;
import ads.HttpClientHelper;
import ads.RemoteConfig;
import ads.StreamHelper;
import app.dispatch2.ActionDispatcher;
import app.dispatch2.CallbackAdapter;
import app.feed.ui.FeedEpisodeAdapter;
import app.ixvenix.Dispatcher;
import app.mav.SearchFragment;
import app.mub.viewmodel.LoadMoreCallback;
import app.ui.share.BasePremiumActivity;
import app.webplayer.ConsumeLongClickListener2;
import app.webplayer.PrefChangeListener2;
import cd.ModuleEntry;
import mubmodel.MubSearchViewModel;

/**
 * Search screen of the MUB module. A submitted query runs MubPostSearchWorker (Blogger or
 * WordPress, table mub_post_search); when it finishes the web sources of mub_web_search_json are
 * searched (MubPostSearchWebWorker, or a hidden WebView whose page HTML is scraped here). The
 * results are paged from the table into a grid.
 */
public class MubPostSearchFragment extends BasePremiumActivity
        implements FeedEpisodeAdapter.OnEpisodeClickListener, r0.n_2 {

    public static final int DEFAULT_FLAG = 0;

    public static final int initToken = 0;

    public MubSearchViewModel viewModel;

    public AutoFitGridRecyclerView recyclerView;

    public FeedEpisodeAdapter adapter;

    public SearchView searchView;

    public FrameLayout webViewContainer;

    public WebView webView;

    public ProgressBar progressBar;

    public ProgressBar topProgressBar;

    public ProgressBar loadMoreBar;

    public View notFoundView;

    /**
     * Together with hasError, decides what showEmptyState shows; when both are false it shows no
     * panel at all.
     */
    public boolean isNoResults;

    public boolean hasError;

    public boolean pendingRefresh;

    /**
     * The last accepted query: saved in W, restored in a0 so o can put it back in the search view,
     * and reused by the retry button.
     */
    public String searchQuery;

    /**
     * The result waiting for an interstitial to close; openPost clears it after launching.
     */
    public Bundle pendingBundle;

    /**
     * Removes the source Z added to searchResults; P runs it once and then nulls it, so the
     * mediator stops receiving from that paged list.
     */
    private Runnable pagedSourceRelease;

    /** Registered in V and removed in P: opens the pending post once an interstitial closes. */
    public final PrefChangeListener2 prefListener = new PrefChangeListener2(this, 4);

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The post-search layout with the web view container and the not-found panel.
        View root = inflater.inflate(R.layout.fragment_muv_post_search, container, false);
        recyclerView = root.findViewById(R.id.rvMuvList);
        progressBar = root.findViewById(R.id.progress);
        topProgressBar = root.findViewById(R.id.progress_bar);
        loadMoreBar = root.findViewById(R.id.loadMoreBar);
        notFoundView = root.findViewById(R.id.result_not_found);
        // Retries the stored query; when it is null or one character long, performSearch returns
        // without doing anything.
        notFoundView.findViewById(R.id.retrySearchButton).setOnClickListener(v -> performSearch(this, searchQuery));
        notFoundView.findViewById(R.id.request_btn).setVisibility(View.GONE);
        adapter = new FeedEpisodeAdapter(e0(), this);
        // Any failure while creating or setting up the WebView is swallowed and may leave webView
        // null, which Q checks before destroying it.
        try {
            webViewContainer = root.findViewById(R.id.webViewContainer);
            // Kept invisible: it only loads the search pages so their HTML can be read.
            webView = new WebView(e0().getApplicationContext());
            webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            webViewContainer.removeAllViews();
            webViewContainer.addView(webView);
            webViewContainer.setVisibility(View.INVISIBLE);
            // Cookies, including third-party ones for this WebView, are accepted, and JavaScript
            // and DOM storage are turned on, so search pages that need them can render.
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            WebSettings s = webView.getSettings();
            s.setJavaScriptEnabled(true);
            s.setDomStorageEnabled(true);
            // Images stay off and media needs a gesture, since only the page markup is read from
            // this WebView.
            s.setLoadsImagesAutomatically(false);
            s.setMediaPlaybackRequiresUserGesture(true);
            webView.setOnLongClickListener(new ConsumeLongClickListener2(3));
            webView.setWebViewClient(new SearchWebClient(this));
        } catch (Exception ignored) {
        }
        return root;
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        viewModel = new ViewModelProvider(this).get(MubSearchViewModel.class);
        MubSearchViewModel vm = viewModel;
        // The page size is the module's postPerPage, but never below 15.
        ModuleMub mub = StreamHelper.getModuleMub(e0());
        int pageSize = mub != null && mub.postPerPage >= 15 ? mub.postPerPage : 15;
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setPageSize(pageSize)
                .build();
        MediatorLiveData results = vm.searchResults;
        // The boundary callback fires when paging reaches the last row and, through
        // LoadMoreCallbackAdapter, calls the view model's LoadMoreCallback with null.
        LiveData pagedSource = new LivePagedListBuilder<>(vm.repository.database.moduleEntryDao().getSearchPagingFactory(), config)
                .setBoundaryCallback(new LoadMoreCallbackAdapter(vm))
                .setFetchExecutor(vm.executors.backgroundExecutor)
                .build();
        // The observer below stays on the view model's searchResults, while the source added here
        // belongs to this view and is removed again in P.
        results.addSource(pagedSource, results::setValue);
        pagedSourceRelease = () -> results.removeSource(pagedSource);
        vm.searchResults.observe(D(), new CallbackAdapter(this, 16));

        WorkManager workManager = WorkManager.getInstance(e0());
        // pruneWork deletes finished work records, so results of earlier finished searches are not
        // replayed to the tag observers registered next.
        workManager.pruneWork();
        // The finished search starts the web search; the web search may load a page here.
        workManager.getWorkInfosByTagLiveData("mub_post_search_refresh_work").observe(D(), new Dispatcher(this, 16));
        workManager.getWorkInfosByTagLiveData("mub_web_search_refresh_work").observe(D(), new ActionDispatcher(this, 16));
        workManager.getWorkInfosByTagLiveData("mub_post_search_load_more_work").observe(D(), this::onLoadMoreWork);
        c0().addMenuProvider(this, D());
    }

    @Override
    public void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), prefListener);
    }

    @Override
    public void P() {
        AppPreferences.unregisterPreferenceListener(e0(), prefListener);
        if (pagedSourceRelease != null) {
            pagedSourceRelease.run();
            pagedSourceRelease = null;
        }
        F = true;
    }

    @Override
    public void T() {
        F = true;
        // The load-more bar is hidden here; onLoadMoreWork shows it again when a next-page run is
        // still unfinished.
        if (loadMoreBar != null) loadMoreBar.setVisibility(View.GONE);
    }

    @Override
    public void Q() {
        try {
            if (webViewContainer != null && webView != null) {
                webViewContainer.removeAllViews();
                // The WebView is detached, blanked and destroyed, then set to null, so a second
                // call finds nothing to release.
                webView.loadUrl("about:blank");
                webView.destroy();
                webView = null;
            }
        } catch (Exception ignored) {
        }
        F = true;
    }

    @Override
    public void W(Bundle outState) {
        // Read back in a0 under the same keys.
        outState.putString("search_query", searchQuery);
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            outState.putParcelable("parcelable.recycler.layout", recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        F = true;
        if (savedInstanceState != null) {
            // A missing query comes back as empty, which o treats as nothing to restore.
            searchQuery = savedInstanceState.getString("search_query", "");
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                Parcelable state = savedInstanceState.getParcelable("parcelable.recycler.layout");
                recyclerView.getLayoutManager().onRestoreInstanceState(state);
            }
        }
    }

    @Override
    public void o(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search_view);
        if (searchItem == null) return;
        // The search view opens expanded; collapsing it leaves the screen.
        searchItem.expandActionView();
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                c0().onBackPressed();
                // Returning false keeps the item from collapsing; the back press leaves the screen
                // instead.
                return false;
            }
        });
        searchView = (SearchView) searchItem.getActionView();
        if (searchView == null) return;
        // The hint is the two strings joined by an em dash, with the search text first and the
        // module title second.
        searchView.setQueryHint(String.format("%s \u2014 %s", B(R.string.search), B(R.string.title_mub)));
        // b trims the submitted query and starts a search, swallowing any exception, while a
        // ignores text changes, so nothing is searched while typing.
        searchView.setOnQueryTextListener(new SearchView.m_2() {
            @Override
            public void a(String newText) {
            }

            @Override
            public void b(String query) {
                try {
                    performSearch(MubPostSearchFragment.this, query.trim());
                } catch (Exception ignored) {
                }
                if (searchView != null) searchView.clearFocus();
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        // A restored query is put back without being submitted again.
        if (!TextUtils.isEmpty(searchQuery)) {
            searchView.setQuery(searchQuery, false);
            searchView.clearFocus();
        }
    }

    /** Shows the load-more bar while a next-page search runs. */
    public void onLoadMoreWork(List<WorkInfo> infos) {
        // Only the first WorkInfo of the load-more tag decides whether the bar shows.
        if (infos == null || infos.isEmpty() || loadMoreBar == null) return;
        loadMoreBar.setVisibility(infos.get(0).getState().isFinished() ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts a new search: the paging state and the stored results are cleared and the view model
     * queues MubPostSearchWorker. One-character queries are ignored.
     */
    public static void performSearch(MubPostSearchFragment f, String query) {
        // Empty and one-character queries change nothing, not even searchQuery; "ab" is the
        // shortest query that runs.
        if (TextUtils.isEmpty(query) || query.length() <= 1) return;
        f.searchQuery = query;
        Context context = f.e0();
        // Both paging states go back to the start, an empty Blogger token and WordPress page 1, so
        // the new query is fetched from its first page.
        AppPreferences.saveBloggerMubSearchPageToken(context, "");
        AppPreferences.setWpMubPageNumberSearch(context, 1);
        f.notFoundView.setVisibility(View.GONE);
        f.viewModel.initialize();
        f.viewModel.startSearch(query);
    }

    /**
     * Scrapes the HTML of a page the WebView loaded with the first WebView source of
     * mub_web_search_json, on a background thread. The rows go to mub_post_search.
     */
    public void startWebSearch(String html) {
        Source source = null;
        String json = RemoteConfig.getInstance().getString("mub_web_search_json");
        // The first entry with a non-empty searchUrl and isSearchWithWebView set is used; null
        // entries and all later entries are skipped.
        for (Source s : new Gson().fromJson(json, WebSearch.class).sources) {
            if (s != null && !TextUtils.isEmpty(s.searchUrl) && s.isSearchWithWebView) {
                source = s;
                break;
            }
        }
        // Without such a source the method returns at once, and the empty state is not shown from
        // here.
        if (source == null) return;
        final Source src = source;
        final Context context = e0().getApplicationContext();
        final MubSearchViewModel vm = viewModel;
        // The HTML is parsed on the view model's background executor; the view model and the
        // context are captured beforehand.
        vm.executors.backgroundExecutor.execute(() -> {
            ArrayList<Long> inserted = new ArrayList<>();
            // Any exception while parsing or scraping is swallowed and leaves inserted empty,
            // which leads to the empty-state check below.
            try {
                hh.h_2 root = ih.g.a().b(html, src.baseUrl).l0(src.root);
                if (root != null) {
                    kh.c_2 items = root.k0(src.list);
                    ModuleMub mub = StreamHelper.getModuleMub(context);
                    String trafficUrl = mub != null ? mub.url : "";
                    // The traffic URL is the module's url, or "" without a module, and a source's
                    // own trafficUrl replaces it only when it starts with http.
                    if (!TextUtils.isEmpty(src.trafficUrl) && src.trafficUrl.startsWith("http")) {
                        trafficUrl = src.trafficUrl;
                    }
                    if (!items.isEmpty()) {
                        // The worker's scraper builds and stores the rows.
                        inserted = MubPostSearchWebWorker.scrapeItems(vm.repository, src, items, trafficUrl);
                    }
                }
            } catch (Exception ignored) {
            }
            // The empty state is posted to the UI thread only when no row was stored and G()
            // holds, since this block runs on the background executor.
            if (inserted.isEmpty() && G()) {
                c0().runOnUiThread(this::showEmptyState);
            }
        });
    }

    /** Hides the progress bars and, when nothing was found or the search failed, says so. */
    public void showEmptyState() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (topProgressBar != null) topProgressBar.setVisibility(View.GONE);
        // Rows already in the grid win: with any item present, neither not-found message is shown.
        if (adapter != null && adapter.getItemCount() > 0) return;
        if (!isNoResults && !hasError) return;
        notFoundView.setVisibility(View.VISIBLE);
        TextView msg1 = notFoundView.findViewById(R.id.msg_1);
        TextView msg2 = notFoundView.findViewById(R.id.msg_2);
        Button retry = notFoundView.findViewById(R.id.retrySearchButton);
        // No results shows the different-keywords hint without a retry button; an error hides the
        // second line, offers retry, and says whether the network is missing.
        if (isNoResults) {
            msg1.setText(B(R.string.search_no_results));
            msg2.setText(B(R.string.search_try_different_keywords));
            msg2.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
        } else {
            msg2.setVisibility(View.INVISIBLE);
            retry.setVisibility(View.VISIBLE);
            msg1.setText(HttpClientHelper.isNetworkAvailable(e0()) ? B(R.string.error) : B(R.string.error_msg_not_network_connection));
        }
    }

    /** Turns "Name: value" lines into request headers; lines without a colon are skipped. */
    public HashMap<String, String> toHeaderMap(ArrayList<String> headers) {
        HashMap<String, String> map = new HashMap<>();
        if (headers == null) return map;
        for (String h : headers) {
            if (TextUtils.isEmpty(h) || !h.contains(":")) continue;
            // Splitting at the first colon only keeps later colons in the value: "X-Time: 10:30"
            // gives the key X-Time and the value 10:30. A repeated name keeps its last value.
            String[] parts = h.split(":", 2);
            map.put(parts[0].trim(), parts[1].trim());
        }
        return map;
    }

    /** Opens a result: videos in the player that m_module_player names, the rest in the detail. */
    public void openPost(Bundle bundle) {
        android.content.Intent intent = androidx.fragment.app.e1_2.g("i_bundle", bundle);
        // Uses the same player choice as NewReleaseFragment, with the MUB activities; anything
        // other than WEB, WEB_FS or YT goes to MubPlayerExoActivity.
        if ("video".equalsIgnoreCase(bundle.getString("format"))) {
            String player = bundle.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(player)) {
                startClassWithAds(intent, MubPlayerWebActivity.class, bundle);
            } else if ("WEB_FS".equalsIgnoreCase(player)) {
                startClassWithAds(intent, ModuleWebViewActivity.class, bundle);
            } else if ("YT".equalsIgnoreCase(player)) {
                startClassWithAds(intent, MubPlayerYoutubeWebActivity.class, bundle);
            } else {
                startClassWithAds(intent, MubPlayerExoActivity.class, bundle);
            }
        } else {
            startClassWithAds(intent, PostDetailActivity.class, bundle);
        }
        // Cleared after launching, so the pending post is opened only once.
        pendingBundle = null;
    }

    /** The bundle the players and the detail screens read under "i_bundle". */
    public static Bundle postToBundle(ModuleEntry post) {
        return SearchFragment.toBundle(post);
    }

    /** The view model's load-more callback, typed for the cd.ModuleEntry rows of the table. */
    static final class LoadMoreCallbackAdapter extends PagedList.BoundaryCallback<ModuleEntry> {
        final LoadMoreCallback callback;

        LoadMoreCallbackAdapter(MubSearchViewModel viewModel) {
            callback = new LoadMoreCallback(viewModel);
        }

        @Override
        public void a(ModuleEntry itemAtEnd) {
            // The item at the end is not passed on; every boundary call gives the callback null.
            callback.onSuccess(null);
        }
    }

    /** Reads the HTML of every http(s) page the search WebView finishes. */
    static final class SearchWebClient extends WebViewClient {
        /**
         * Held weakly, so a WebView that outlives the fragment does not keep it in memory.
         */
        final WeakReference<MubPostSearchFragment> ref;

        SearchWebClient(MubPostSearchFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            MubPostSearchFragment f = ref.get();
            // Pages that are not http, such as about:blank, are not read; their history is cleared
            // instead.
            if (f != null && f.G() && !f.m && url != null) {
                if (url.startsWith("http")) {
                    // The script returns the outerHTML of the html element as a JSON-encoded
                    // string, which HtmlSourceCallback receives.
                    view.evaluateJavascript("(function() {return document.getElementsByTagName('html')[0].outerHTML;})();",
                            new HtmlSourceCallback(f));
                } else {
                    view.clearHistory();
                }
            }
            super.onPageFinished(view, url);
        }
    }
}
