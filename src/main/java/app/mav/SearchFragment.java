/*
 * Drives a search screen in three steps. A submitted query is trimmed and checked, the stored
 * results are deleted and a unique WorkManager job is enqueued, and a LivePagedListBuilder over
 * the mav_post_search table pushes pages into the adapter as rows arrive. Two WorkInfo observers,
 * one per tag, toggle the progress bar, and updateEmptyView weighs the row count, loading state
 * and query. Further pages go through PageLoader as load-more jobs. openPost chooses the screen to
 * launch from the bundle's format and player fields, and toBundle builds that bundle from a
 * record.
 */
package app.mav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.service.modules.mav.MavPostSearchWorker;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerYoutubeWebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;

import analytics.AnalyticsHelper;

import app.ads.PrefsChangeListener;
import app.feed3.TrackAdapter;
import app.model.PostRecordE;
import app.model2.BaseRecord;
import app.posts.TablePagingSource;
import app.ui.share.BasePremiumActivity;

/**
 * The MAV post search (MavPostListSearchActivity): a query from the search view runs
 * MavPostSearchWorker, which fills mav_post_search from Blogger or WordPress; the list pages that
 * table. Scrolling to the end asks for the next page through pageLoader.
 */
public class SearchFragment extends BasePremiumActivity implements TrackAdapter.TrackActionListener, MenuProvider {
    /**
     * Each tag is observed in Z and, with the prefix "name_", is also the unique work name, so
     * each kind of request forms its own single chain.
     */
    public static final String REFRESH_TAG = "mav_post_search_refresh_work";
    public static final String LOAD_MORE_TAG = "mav_post_search_load_more_work";

    public RecyclerView recyclerView;
    public ProgressBar loadingView;
    public View emptyView;
    /** The search layout has no error view, so this stays null. */
    public View errorView;
    public SearchView searchView;
    public TrackAdapter adapter;
    public PageLoader pageLoader;

    /**
     * Stays empty until a search runs, and while it is empty the empty view is never shown.
     */
    public String query = "";
    /**
     * openPost clears it once a screen has been started.
     */
    public Bundle pendingBundle;
    public boolean interstitialFailed;

    /**
     * Registered in V and unregistered in T, so it listens only between those two calls.
     */
    public final PrefsChangeListener interstitialListener = new PrefsChangeListener(this, 3);

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the query that W saved under the same key; an absent key gives an empty
            // query.
            query = savedInstanceState.getString("search_query", "");
        }
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_module_search, container, false);
        recyclerView = view.findViewById(R.id.rvMavList);
        loadingView = view.findViewById(R.id.progress_bar);
        emptyView = view.findViewById(R.id.empty_view);
        ImageView emptyIcon = view.findViewById(R.id.empty_icon);
        // The layout may lack the icon, in which case it is skipped.
        if (emptyIcon != null) {
            emptyIcon.setImageResource(R.drawable.ic_tv_play_24dp);
        }
        // The adapter and the page loader are created together with the view, so both exist before
        // Z attaches them.
        adapter = new TrackAdapter(e0(), this);
        pageLoader = new PageLoader(this);
        return view;
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(e0(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new InfiniteScrollListener2(this));

        // The results of the last search, oldest first, as the worker stored them.
        AppDatabase database = (AppDatabase) ((MyApplication) e0().getApplicationContext()).getDataProvider().database;
        s3.f_2.b_2 factory = new s3.f_2.b_2() {
            @Override
            public s3.f_2 a() {
                // A new TablePagingSource is built on every call of a(), each one reading the
                // whole table ordered by timestamp.
                return new TablePagingSource(database,
                        c4.r_2.c(0, "SELECT * FROM mav_post_search ORDER BY timestamp ASC"),
                        PostRecordE::new, "mav_post_search");
            }
        };
        // Pages hold 15 rows, and the next page is requested within 10 rows of the loaded edge, so
        // scrolling to row 5 of the first page asks for the second; placeholders let the list size
        // cover rows that have not loaded yet.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setPageSize(15)
                .build();
        new LivePagedListBuilder(factory, config).build().d(D(), (androidx.lifecycle.Observer<s3.f0_2>) list -> {
            // Every new paged list goes to the adapter first, and only then is the empty view
            // re-evaluated.
            adapter.differ.e(list);
            updateEmptyView();
        });

        WorkManager workManager = WorkManager.getInstance(e0());
        // Both tags feed the same handler, so a new search and a next page both show the progress
        // bar.
        workManager.getWorkInfosByTagLiveData(REFRESH_TAG).d(D(),
                (androidx.lifecycle.Observer<List<WorkInfo>>) this::onSearchWork);
        workManager.getWorkInfosByTagLiveData(LOAD_MORE_TAG).d(D(),
                (androidx.lifecycle.Observer<List<WorkInfo>>) this::onSearchWork);

        c0().E(this, D());
    }

    @Override
    public void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), interstitialListener);
    }

    @Override
    public void T() {
        AppPreferences.unregisterPreferenceListener(e0(), interstitialListener);
        super.T();
    }

    @Override
    public void W(Bundle outState) {
        // Only the query is saved; the results come back from the table that the paged list reads.
        outState.putString("search_query", query);
    }

    /** The progress bar shows while a search or a next page loads. */
    public void onSearchWork(List<WorkInfo> infos) {
        // A null or empty list changes nothing, and neither does a call that comes before N has
        // found the progress bar.
        if (infos == null || infos.isEmpty() || loadingView == null) {
            return;
        }
        WorkInfo info = infos.get(infos.size() - 1);
        // Any finished state hides the progress bar, whether the work succeeded, failed or was
        // cancelled.
        loadingView.setVisibility(info.getState().isFinished() ? View.GONE : View.VISIBLE);
        updateEmptyView();
    }

    public void updateEmptyView() {
        if (emptyView == null || loadingView == null) {
            return;
        }
        // The empty view shows only when there are no rows, nothing is loading and a query exists;
        // for example, a search that finds nothing shows it once its worker finishes and the
        // progress bar hides.
        boolean empty = adapter.getItemCount() == 0 && loadingView.getVisibility() != View.VISIBLE
                && !TextUtils.isEmpty(query);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts a new search: the old results are cleared, the paging state goes back to the first
     * page and the worker fetches the first page of results. Queries shorter than two characters
     * are ignored.
     */
    public void search(String text) {
        // For example, " a " trims to "a", which has length 1 and is ignored, while "ab" runs.
        if (TextUtils.isEmpty(text) || text.trim().length() <= 1) {
            return;
        }
        query = text.trim();
        Context context = e0().getApplicationContext();
        AppPreferences.saveBloggerMavSearchPageToken(context, "");
        AppPreferences.setWpMavPageNumberSearch(context, 1);
        // The loader's counter also starts over at 1.
        pageLoader.page = 1;
        AppDatabase database = (AppDatabase) ((MyApplication) context).getDataProvider().database;
        // The query is copied to a local so that the background task uses this search's text even
        // if the query field changes before the task runs.
        String searchQuery = query;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // The delete and the enqueue run in this order on the same thread, so the new job is
            // enqueued only after the old rows are gone.
            database.postRecordEDao().deleteAllSearchPosts();
            enqueueSearch(context, searchQuery, false);
        });
        // shutdown lets the single queued task finish and then ends the thread.
        executor.shutdown();
        AnalyticsHelper.trackSearch(context, query);
    }

    public static void enqueueSearch(Context context, String searchQuery, boolean isLoadMore) {
        // The input data carries only the query and the load-more flag.
        HashMap<String, Object> values = new HashMap<>();
        values.put("search_query", searchQuery);
        values.put("is_load_more", isLoadMore);
        // For example, isLoadMore true gives the tag mav_post_search_load_more_work and the unique
        // name name_mav_post_search_load_more_work under KEEP, so a second scroll to the end while
        // a page is still pending adds nothing.
        String tag = isLoadMore ? LOAD_MORE_TAG : REFRESH_TAG;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MavPostSearchWorker.class)
                .setInputData(new Data(values))
                .addTag(tag)
                .build();
        // A new search replaces a pending one; a next page waits for the one already asked for.
        WorkManager.getInstance(context)
                .beginUniqueWork("name_" + tag, isLoadMore ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE, request)
                .enqueue();
    }

    public void openPost(Bundle b) {
        Intent intent = new Intent();
        intent.putExtra("i_bundle", b);
        // Missing keys read as empty, so a media post with no player value opens
        // MavPlayerExoActivity, and a bundle with no format opens PostDetailActivity.
        String format = b.getString("format", "");
        // Only audio and video, in any letter case, open a player.
        if ("audio".equalsIgnoreCase(format) || "video".equalsIgnoreCase(format)) {
            String modulePlayer = b.getString("m_module_player", "");
            if ("WEB_FS".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, ModuleWebViewActivity.class, b);
            } else if ("WEB".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, MavPlayerWebActivity.class, b);
            } else if ("YT".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, MavPlayerYoutubeWebActivity.class, b);
            } else {
                startClassWithAds(intent, MavPlayerExoActivity.class, b);
            }
        } else {
            startClassWithAds(intent, PostDetailActivity.class, b);
        }
        // Cleared whichever screen was started.
        pendingBundle = null;
    }

    /**
     * The bundle the players and the detail screens read under "i_bundle"; the MUV grid and the MUB
     * search build theirs here too.
     */
    public static Bundle toBundle(BaseRecord post) {
        // openPost reads format and m_module_player from this bundle to choose the screen;
        // date_millis is the only long, and every other value is a String copied as it is, nulls
        // included.
        Bundle bundle = new Bundle();
        bundle.putString("post_id", post.postId);
        bundle.putString("m_module", post.module);
        bundle.putString("m_module_player", post.player);
        bundle.putString("title", post.title);
        bundle.putString("duration", post.duration);
        bundle.putString("date", post.date);
        bundle.putLong("date_millis", post.dateMillis);
        bundle.putString("content", post.content);
        bundle.putString("format", post.format);
        bundle.putString("poster", post.poster);
        bundle.putString("thumb", post.thumb);
        bundle.putString("thumbFull", post.thumbFull);
        bundle.putString("stream_data", post.streamData);
        bundle.putString("b_url", post.url);
        bundle.putString("b_categories", post.categories);
        bundle.putString("b_tags", post.tags);
        bundle.putString("badge1", post.badge1);
        bundle.putString("badge2", post.badge2);
        bundle.putString("badge3", post.badge3);
        return bundle;
    }

    // *********
    // ** Menu
    // *********

    @Override
    public void n(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public void l(Menu menu) {
    }

    @Override
    public void o(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search_view);
        if (item == null) {
            return;
        }
        // The search item is expanded each time this runs, so the search field opens without a
        // tap.
        item.expandActionView();
        searchView = (SearchView) item.getActionView();
        if (searchView == null) {
            return;
        }
        // The hint joins the search string and the video title string with an em dash.
        searchView.setQueryHint(String.format("%s \u2014 %s", B(R.string.search), B(R.string.title_video)));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                search(text);
                // Close the keyboard
                searchView.clearFocus();
                // Returning false leaves the search view's default submit handling in place after
                // search runs.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Typing alone does nothing; only a submit starts a search.
                return false;
            }
        });
        // A restored query is shown, not searched again.
        if (!TextUtils.isEmpty(query)) {
            // false sets the text without submitting, so a restored query neither deletes nor
            // refetches the stored results.
            searchView.setQuery(query, false);
            searchView.clearFocus();
        }
    }

    @Override
    public boolean g(MenuItem item) {
        return false;
    }

    /**
     * Asks MavPostSearchWorker for the next page of the current search; page counts the pages
     * asked for.
     */
    public static final class PageLoader {
        public final SearchFragment fragment;
        /**
         * Starts at 1, and search sets it back to 1.
         */
        public int page = 1;

        public PageLoader(SearchFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * For example, loadPage(1) sets page to 2 and enqueues a load-more job for the current
         * query; with no query nothing is enqueued and page keeps its value.
         */
        public void loadPage(int page) {
            if (TextUtils.isEmpty(fragment.query)) {
                return;
            }
            // Only the count changes here; the worker input carries no page number.
            this.page = page + 1;
            enqueueSearch(fragment.e0().getApplicationContext(), fragment.query, true);
        }
    }
}
