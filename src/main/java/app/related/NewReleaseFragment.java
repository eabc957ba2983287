/*
 * Shows one module's stored posts in a two-column grid fed by NewReleaseViewModel. Z attaches the
 * adapter and the scroll listener, observes the view model's paged list, then passes loadMoreArgs
 * to init. It also observes the two per-module WorkManager tags that drive the refresh spinner,
 * the error view and the load-more bar. Swipe-to-refresh and the retry button both end in
 * onRefresh, which asks the view model to reload from the first page. The preference listener,
 * registered only between V and P, opens currentEntry when the interstitial-closed key changes,
 * and openEntry clears it.
 */
package app.related;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerYoutubeWebActivity;

import java.util.List;

import ads.AppPreferences;
import app.ads.ClickDispatchListener;
import app.mav.SearchFragment;
import app.postgrid.PostGridAdapter;
import app.ui.share.BasePremiumActivity;
import posts.MuvPost;

/**
 * One page of the MUV tabs: the posts of one module (table muv_post, filled by MuvPostWorker) in
 * a grid that loads the next page at its end. A tap opens the player or the detail screen, after
 * an interstitial when one is due.
 */
public class NewReleaseFragment extends BasePremiumActivity
        implements PostGridAdapter.PostSelectListener, SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;

    public PostGridAdapter adapter;

    public SwipeRefreshLayout swipeRefresh;

    public ProgressBar loadingView;

    public View emptyView;

    public View errorView;

    /** The module_id and cat_id this page shows. */
    public Bundle loadMoreArgs;

    /**
     * Fetched in Z from a ViewModelProvider scoped to this object; it is null before Z runs, which
     * onRefresh checks before using it.
     */
    public NewReleaseViewModel loadMoreHandler;

    /** The post a tap chose, opened once the interstitial closes. */
    public Bundle currentEntry;

    public Bundle pendingBundle;

    /** Registered in V and removed in P: opens the chosen post once an interstitial closes. */
    public final SharedPreferences.OnSharedPreferenceChangeListener interstitialListener = (prefs, key) -> {
        // The key must be the interstitial-closed one and an entry must be waiting, so other
        // preference writes, or a close with no chosen post, open nothing.
        if ("on_interstitial_ad_closed".equals(key) && G() && !m && currentEntry != null) {
            openEntry(currentEntry);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When nothing is supplied, loadMoreArgs stays null, and Z then returns before starting
        // paging or any work observer.
        if (g_2 != null) loadMoreArgs = g_2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mav_grid, container, false);
        swipeRefresh = root.findViewById(R.id.swipe_refresh_layout_mav);
        recyclerView = root.findViewById(R.id.mav_grid);
        loadingView = root.findViewById(R.id.loadMoreBar);
        emptyView = root.findViewById(R.id.empty_view);
        errorView = root.findViewById(R.id.error_view);
        root.findViewById(R.id.retry_btn).setOnClickListener(new ClickDispatchListener(this, 8));
        ImageView emptyIcon = root.findViewById(R.id.empty_icon);
        if (emptyIcon != null) emptyIcon.setImageResource(R.drawable.ic_muv_96dp);
        swipeRefresh.setOnRefreshListener(this);
        // Built here, before Z, so the observer that Z registers always has an adapter to submit
        // lists to.
        adapter = new PostGridAdapter(e0(), this);
        return root;
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        recyclerView.setLayoutManager(new GridLayoutManager(e0(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        loadMoreHandler = new ViewModelProvider(this).get(NewReleaseViewModel.class);
        // A null list, the view model's starting value, leaves the adapter untouched and hides the
        // empty view; only a non-null empty list shows it.
        loadMoreHandler.posts.observe(D(), list -> {
            if (list != null) adapter.differ.submitList(list);
            if (emptyView != null) emptyView.setVisibility(list != null && list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        if (loadMoreArgs == null) return;
        loadMoreHandler.init(loadMoreArgs);
        int moduleId = loadMoreArgs.getInt("module_id");
        // The tags are the names enqueue adds plus module_id, so module 7 observes
        // muv_post_refresh_work7 and muv_load_more_work7 and never another page's work.
        loadMoreHandler.workManager.getWorkInfosByTagLiveData("muv_post_refresh_work" + moduleId).observe(D(), this::onRefreshWork);
        loadMoreHandler.workManager.getWorkInfosByTagLiveData("muv_load_more_work" + moduleId).observe(D(), this::onLoadMoreWork);
    }

    @Override
    public void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), interstitialListener);
    }

    @Override
    public void P() {
        AppPreferences.unregisterPreferenceListener(e0(), interstitialListener);
        F = true;
    }

    @Override
    public void W(Bundle outState) {
        outState.putBundle("key_bundle", loadMoreArgs);
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            outState.putParcelable("parcelable.recycler.layout", recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        F = true;
        // Scroll state is applied only once the grid has its layout manager, which Z sets.
        if (savedInstanceState != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            Parcelable state = savedInstanceState.getParcelable("parcelable.recycler.layout");
            recyclerView.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    @Override
    public void onRefresh() {
        // Without a view model or arguments no work can be queued, so the spinner is stopped here
        // instead of waiting for a finished refresh that never comes.
        if (loadMoreHandler != null && loadMoreArgs != null) {
            // While a page loads no refresh is queued, so no refresh work ends the spinner.
            if (!loadMoreHandler.reload(loadMoreArgs)) swipeRefresh.setRefreshing(false);
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    /** The retry button of the error view. */
    public void onViewClicked() {
        // Hidden first; onRefreshWork shows it again if the new run also fails while the grid is
        // empty.
        if (errorView != null) errorView.setVisibility(View.GONE);
        onRefresh();
    }

    /** Shows the refresh spinner while the first page loads, and the error view if it failed. */
    public void onRefreshWork(List<WorkInfo> infos) {
        if (infos == null || infos.isEmpty() || swipeRefresh == null) return;
        // Only the first WorkInfo the tag returns is looked at; its state alone sets the spinner.
        WorkInfo info = infos.get(0);
        boolean finished = info.getState().isFinished();
        swipeRefresh.setRefreshing(!finished);
        if (finished && errorView != null) {
            boolean failed = info.getOutputData().getBoolean("is_has_failed", false);
            // Posts already in the grid stay visible after a failed refresh: the error view
            // appears only when is_has_failed is true and the adapter holds no items.
            errorView.setVisibility(failed && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the load-more bar while the next page loads. */
    public void onLoadMoreWork(List<WorkInfo> infos) {
        if (infos == null || infos.isEmpty() || loadingView == null) return;
        loadingView.setVisibility(infos.get(0).getState().isFinished() ? View.GONE : View.VISIBLE);
    }

    public void openEntry(Bundle entry) {
        if (entry == null) return;
        Intent intent = androidx.fragment.app.e1_2.g("i_bundle", entry);
        // Video posts choose a player by m_module_player, compared without case. WEB, WEB_FS and
        // YT pick the three web-based activities, and any other value, including a missing one
        // read as "", falls back to MuvPlayerExoActivity; other formats open PostDetailActivity.
        if ("video".equalsIgnoreCase(entry.getString("format"))) {
            String player = entry.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(player)) {
                startClassWithAds(intent, MuvPlayerWebActivity.class, entry);
            } else if ("WEB_FS".equalsIgnoreCase(player)) {
                startClassWithAds(intent, ModuleWebViewActivity.class, entry);
            } else if ("YT".equalsIgnoreCase(player)) {
                startClassWithAds(intent, MuvPlayerYoutubeWebActivity.class, entry);
            } else {
                startClassWithAds(intent, MuvPlayerExoActivity.class, entry);
            }
        } else {
            startClassWithAds(intent, PostDetailActivity.class, entry);
        }
        // Cleared after launching, so a later interstitial-closed event does not open the same
        // post again.
        currentEntry = null;
    }

    /** The bundle the players and the detail screens read under "i_bundle". */
    public static Bundle toEntry(MuvPost post) {
        // Uses the same conversion as SearchFragment, so posts opened from here and from search
        // carry the same keys.
        return SearchFragment.toBundle(post);
    }
}
