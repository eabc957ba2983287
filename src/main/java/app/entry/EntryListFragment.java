/*
 * Shows a refreshable list of feed entries, optionally interleaved with native ads, and opens a
 * tapped entry in a detail screen or a browser. onCreateView inflates the large or grid layout and
 * builds the EntryAdapter. Z then decides whether to wrap it in an AdGridAdapter, attaches it,
 * observes the view model's paged list and refresh work, and starts a first refresh. Taps go
 * through getEntryAt, which maps adapter positions back to data positions when ads are present,
 * and then openEntry. openEntry's request code 101 lets onActivityResult restore the saved scroll
 * position. The bundle from d0 supplies position, feed_id, cat_id and the category flags used
 * throughout.
 */
package app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;
import com.valtatec.app.ui.view.AutoFitGridRecyclerView;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapters.EntryAdapter;
import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;
import analytics.AnalyticsHelper;
import app.callbacks.CallbackAdapter;
import app.callbacks.IndexedAction;
import config.RemoteValues;
import app.data.entries.BaseEntry;
import app.data.entries.ExtendedRecord;
import app.feeds.FeedListViewModel;
import nativeads.AdGridAdapter;
import app.ui.share.ShareBottomSheet;
import app.webplayer.PrefChangeListener2;

public class EntryListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EntryAdapter.EntryAdapterListener {
    public static final int NO_ID;
    public FeedListViewModel viewModel;
    public SwipeRefreshLayout refreshLayout;
    public AutoFitGridRecyclerView entryRecycler;
    public EntryAdapter entryAdapter;
    public AdGridAdapter adManager;
    public View emptyView;
    /**
     * Read and cleared by openEntry. It affects the interstitial flag only when
     * RemoteConfig.checkInterstitialJustShown also returns true.
     */
    public boolean interstitialShown;

    /**
     * Holds the extras of the last tapped entry while an interstitial is shown. openEntry sets it
     * back to null after navigating.
     */
    public Bundle pendingEntryBundle = null;

    /**
     * Registered in V and unregistered in P, so each registration is paired with a removal.
     */
    public final PrefChangeListener2 refreshListener = new PrefChangeListener2(this, 1);

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // 101 is the request code openEntry uses for the detail activities, so only returns from
        // those screens restore the scroll position.
        if (Objects.equals(Integer.valueOf(i), 101)) {
            int i3 = d0().getInt("position");
            // Skipped for the single-entry detail screen, which openEntry chooses under the same
            // condition: the remote flag is set or position is 2.
            if (!RemoteConfig.isUseSingleEntryDetail() && !Objects.equals(Integer.valueOf(i3), 2)) {
                int i4 = d0().getInt("feed_id", -1);
                int i5 = d0().getInt("cat_id", -1);
                // A feed id takes precedence over a category id, and with neither positive nothing
                // is scrolled. The stored position is then reset to 0 so a later return does not
                // apply it again.
                if (i4 > 0) {
                    int i6 = AppPreferences.getCurrentListPositionFeed(e0(), i4);
                    // Adjust for ad-inserted adapter if active
                    try {
                        if (adManager != null) {
                            // The stored value is a data index, so with ads interleaved it is
                            // converted to an adapter index before scrolling. If the conversion
                            // throws, the raw index is used.
                            i6 = adManager.positionMapper.toAdjustedPosition(i6, adManager.getDataCount());
                        }
                    } catch (Exception ignored) {}
                    RecyclerView recyclerView = entryRecycler;
                    if (recyclerView != null) {
                        recyclerView.f0(i6);
                    }
                    AppPreferences.setCurrentListPositionFeed(e0(), i4, 0);
                } else if (i5 > 0) {
                    int i7 = AppPreferences.getCurrentListPositionCat(e0(), i5);
                    // Adjust for ad-inserted adapter if active
                    try {
                        if (adManager != null) {
                            i7 = adManager.positionMapper.toAdjustedPosition(i7, adManager.getDataCount());
                        }
                    } catch (Exception ignored) {}
                    RecyclerView recyclerView2 = entryRecycler;
                    if (recyclerView2 != null) {
                        recyclerView2.f0(i7);
                    }
                    AppPreferences.setCurrentListPositionCat(e0(), i5, 0);
                }
            }
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int layoutId;
        int itemLayoutId;
        // Any layout type other than layout_type_large, including an unset one, falls back to the
        // grid layouts.
        if ("layout_type_large".equals(AppPreferences.getEntryLayoutType(e0()))) {
            layoutId = R.layout.fragment_entry_large;
            itemLayoutId = R.layout.list_item_entry_large;
        } else {
            layoutId = R.layout.fragment_entry_grid;
            itemLayoutId = R.layout.list_item_entry_grid;
        }
        View inflate = layoutInflater.inflate(layoutId, viewGroup, false);
        refreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swipe_refresh_layout);
        entryRecycler = (AutoFitGridRecyclerView) inflate.findViewById(R.id.entry_grid);
        emptyView = inflate.findViewById(R.id.empty_view);
        refreshLayout.setColorSchemeResources(AppUtils.getRefreshColors(c0(), true));
        refreshLayout.setProgressBackgroundColorSchemeResource(AppUtils.getRefreshColors(c0(), false));
        refreshLayout.setOnRefreshListener(this);
        // Only created here; Z attaches it either directly or wrapped by the ad adapter.
        entryAdapter = new EntryAdapter(c0(), itemLayoutId, this);
        int i = d0().getInt("position");
        // refreshFeed never refreshes position 2, so pull-to-refresh is disabled there to match.
        refreshLayout.setEnabled(!Objects.equals(Integer.valueOf(i), 2));
        return inflate;
    }

    @Override
    public final void P() {
        // Resets the ad adapter and removes the preference listener that V added.
        if (adManager != null) adManager.reset();
        AppPreferences.unregisterPreferenceListener(e0(), refreshListener);
        F = true;
    }

    @Override
    public final void T() {
        F = true;
        stopRefreshAnimation();
    }

    @Override
    public final void V() {
        F = true;
        AppPreferences.registerPreferenceListener(e0(), refreshListener);
    }

    @Override
    public final void W(Bundle bundle) {
        // Saves the layout manager state under the key a0 reads back. Nothing is written if the
        // list or its layout manager does not exist.
        if (entryRecycler != null && entryRecycler.getLayoutManager() != null) {
            bundle.putParcelable("parcelable.recycler.layout", entryRecycler.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public final void Z(Bundle bundle, View view) {
        int i = d0().getInt("position");
        int i2 = d0().getInt("feed_id", -1);
        boolean z = d0().getBoolean("is_refresh_category");
        boolean z3;
        // For position 2, single feeds and refresh categories, shouldShowNativeEntryGrid alone
        // decides on native ads. Other category lists also need show_ads_entry_list_categories.
        if (Objects.equals(Integer.valueOf(i), 2) || i2 > 0 || z) {
            z3 = RemoteConfig.shouldShowNativeEntryGrid(e0());
        } else {
            z3 = RemoteConfig.shouldShowNativeEntryGrid(e0()) && RemoteValues.getInstance().getBoolean("show_ads_entry_list_categories");
        }
        if (z3) {
            FragmentActivity c0 = c0();
            EntryAdapter entryAdapter = this.entryAdapter;
            try {
                // Screen-specific native ad unit, then the shared one, then a placeholder
                String nativeId = RemoteValues.getInstance().getString("admob_native_id_entry_grid");
                if (TextUtils.isEmpty(nativeId)) {
                    nativeId = RemoteConfig.admobNativeId();
                }
                if (TextUtils.isEmpty(nativeId)) {
                    nativeId = "ca-app-pub-00xxxxx00xxxxx00/00xx00xx00";
                }
                adManager = new AdGridAdapter(c0, nativeId);

                // Each remote number falls back when it is zero or negative: a configured first
                // index of 0 becomes 3, a gap of -1 becomes 10, and an ad limit of 0 becomes 3.
                int firstAd = (int) RemoteValues.getInstance().getNumber("first_ad_index_entry_grid");
                if (firstAd <= 0) firstAd = 3;
                adManager.positionMapper.firstAdIndex = firstAd;

                int gap = (int) RemoteValues.getInstance().getNumber("num_of_data_between_ads_entry_grid");
                if (gap <= 0) gap = 10;
                adManager.positionMapper.dataBetweenAds = gap;

                int limit = (int) RemoteValues.getInstance().getNumber("ads_limit_entry_grid");
                if (limit <= 0) limit = 3;
                adManager.positionMapper.adsLimit = limit;
                NativeAdCardRenderer vHelper = new NativeAdCardRenderer();
                // The ad card follows the entry layout chosen in onCreateView: the large card for
                // large items and the small card for the grid.
                vHelper.layoutId = "layout_type_large".equals(AppPreferences.getEntryLayoutType(e0()))
                        ? R.layout.native_ad_admob_card_large
                        : R.layout.native_ad_admob_card_small;
                adManager.listener = vHelper;
                // The ad adapter wraps EntryAdapter, so getEntryAt has to translate its positions
                // before indexing EntryAdapter's source.
                adManager.setWrappedAdapter(entryAdapter);
                setListAdapter(adManager);
            } catch (Exception e) {
                setListAdapter(entryAdapter);
            }
        } else {
            setListAdapter(entryAdapter);
        }
        // The view model is scoped to this fragment, and loadFeed receives the same bundle that
        // drives the refresh decisions.
        viewModel = new ViewModelProvider(this).get(FeedListViewModel.class);
        viewModel.loadFeed(d0());
        viewModel.pagedList.d(D(), new CallbackAdapter(this, 7));

        int i3 = d0().getInt("cat_id");
        // getInt without a default returns 0 when cat_id is absent, so the tag then ends in 0.
        // FeedRefreshObserver kind 0 handles the results of the work under this tag.
        viewModel.searchFeeds("tag_cat_feeds_refresh_work" + i3).d(D(), new FeedRefreshObserver(this, i3, 0));

        int i4 = d0().getInt("feed_id");
        viewModel.searchFeeds("tag_feed_refresh_work" + i4).d(D(), new IndexedAction(i4, 1, this));
        // true marks an initial load, so refreshFeed only starts work that preferences do not
        // already record as done.
        refreshFeed(true);
    }

    @Override
    public final void onEntryClick(int i) {
        ExtendedRecord baseEntry = getEntryAt(i);
        if (baseEntry == null) {
            return;
        }
        
        // Store entry data for later navigation
        Bundle bundle = new Bundle();
        bundle.putInt("position", d0().getInt("position"));
        bundle.putBoolean("is_category", d0().getBoolean("is_category"));
        bundle.putInt("cat_id", d0().getInt("cat_id"));
        bundle.putString("cat_title", d0().getString("cat_title", ""));
        bundle.putInt("feed_id", d0().getInt("feed_id"));
        bundle.putString("feed_title", d0().getString("feed_title", ""));
        bundle.putInt("entry_id", baseEntry.id);
        bundle.putString("post_id", baseEntry.postId);
        bundle.putString("title", baseEntry.title);
        bundle.putString("thumb_url", baseEntry.thumbUrl);
        bundle.putString("b_url", baseEntry.browserUrl);
        // openInBrowser is stored as an int, and only 1 counts as true.
        bundle.putBoolean("is_open_in_browser", baseEntry.openInBrowser == 1);
        pendingEntryBundle = bundle;

        // Show interstitial ad if ready
        FragmentActivity activity = c0();
        boolean shown = false;
        if (activity instanceof MyMainActivity) {
            // The flag records readiness, not display. When it is true, the interstitial is shown
            // and openEntry is not called on this path, so pendingEntryBundle stays set.
            shown = ((MyMainActivity) activity).isInterstitialReady();
        }
        
        if (shown) {
            FragmentActivity currentActivity = c0();
            if (currentActivity instanceof MyMainActivity) {
                ((MyMainActivity) currentActivity).showInterstitial(currentActivity);
            }
        } else {
            // Otherwise open the entry directly
            openEntry(pendingEntryBundle);
        }
    }

    @Override
    public final void a0(Bundle bundle) {
        F = true;
        if (bundle != null && entryRecycler != null && entryRecycler.getLayoutManager() != null) {
            Parcelable parcelable = bundle.getParcelable("parcelable.recycler.layout");
            entryRecycler.getLayoutManager().onRestoreInstanceState(parcelable);
        }
    }

    @Override
    public final void onEntryShare(int i) {
        BaseEntry baseEntry = getEntryAt(i);
        if (baseEntry == null) {
            return;
        }
        ShareBottomSheet newInstance = ShareBottomSheet.newInstance(AppUtils.buildShareArgs(baseEntry.postId, baseEntry.title, baseEntry.browserUrl, baseEntry.thumbUrl, baseEntry.browserUrl, B(R.string.scheme_my_app)));
        newInstance.t0(u(), newInstance.y);
    }

    /**
     * Returns null instead of throwing for positions that are out of range or fail to map, so
     * callers only need a null check. Mapping runs only when adManager reports at least one ad.
     */
    public final ExtendedRecord getEntryAt(int i) {
        ExtendedRecord baseEntry = null;
        try {
            // Map the adapter position back to the data position when native ads are inserted
            try {
                if (adManager != null && adManager.getAdCount() != 0) {
                    i = adManager.positionMapper.toRawPosition(i, adManager.getDataCount(), adManager.adapter.getItemCount());
                }
            } catch (Exception ignored) {}

            // source.getItem takes data positions, not adapter positions that count ad rows.
            baseEntry = entryAdapter.source.getItem(i);
        } catch (Exception ignored) {}
        return baseEntry;
    }

    public final void openEntry(Bundle bundle) {
        Intent intent = new Intent();
        int i = bundle.getInt("position");
        int i2 = bundle.getInt("entry_id");
        String title = bundle.getString("title");
        String b_url = bundle.getString("b_url");
        boolean isOpenInBrowser = bundle.getBoolean("is_open_in_browser");
        
        // Check if interstitial ad was just shown before this navigation
        boolean hasInterstitial = (RemoteConfig.checkInterstitialJustShown() && interstitialShown)
                || d0().getBoolean("is_interstitial_loaded");
        // Reset the shown flag
        interstitialShown = false;
        
        // Browser entries open either in the custom web view, with the interstitial flag, or in an
        // external browser.
        if (isOpenInBrowser) {
            if (RemoteConfig.isUseCustomWebview()) {
                Bundle webBundle = new Bundle();
                webBundle.putInt("entry_id", i2);
                webBundle.putString("b_url", b_url);
                webBundle.putBoolean("is_interstitial_loaded", hasInterstitial);
                AppUtils.openEntryWithInterstitial(c0(), webBundle);
            } else {
                AppUtils.openInBrowser(c0(), b_url);
            }
            // ActionRunnable with the entry id runs on a one-off single-thread executor. shutdown
            // lets the queued task finish, after which the thread ends.
            ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
            Executors.newFixedThreadPool(3);
            new Handler(Looper.getMainLooper());
            singleThreadExecutor.execute(new ActionRunnable(i2, 0, this));
            singleThreadExecutor.shutdown();
        } else {
            // Uses the same condition as onActivityResult: the single-layout screen is used when
            // the remote flag is set or position is 2.
            if (RemoteConfig.isUseSingleEntryDetail() || Objects.equals(Integer.valueOf(i), 2)) {
                intent.setClass(e0(), EntryDetailActivity.class);
                intent.putExtra("is_single_layout", true);
            } else {
                intent.setClass(e0(), EntryDetailsActivity.class);
            }
            intent.putExtra("i_bundle", bundle);
            intent.putExtra("is_interstitial_loaded", hasInterstitial);
            // Request code 101 routes the result back to onActivityResult.
            startActivityForResult(intent, 101);
        }
        // Cleared on both paths once navigation has started.
        pendingEntryBundle = null;
        AnalyticsHelper.logEntryClick(e0(), title, b_url, "j");
    }


    @Override
    public final void onRefresh() {
        if (adManager != null) adManager.reset();
        refreshFeed(false);
    }

    /**
     * With z true, a feed refreshes only if it is not yet marked refreshed, and a category only if
     * is_refresh_category is set and it is not marked. With z false, a feed or, failing that, the
     * category always refreshes. Position 2 never refreshes. Example: position 0 and feed_id 7
     * already refreshed gives no work with z true, while z false calls viewModel.refreshFeed(7).
     */
    public final void refreshFeed(boolean z) {
        if (viewModel != null) {
            int i = d0().getInt("position");
            int i2 = d0().getInt("feed_id", -1);
            int i3 = d0().getInt("cat_id", -1);
            boolean z2 = d0().getBoolean("is_category");
            boolean z3 = d0().getBoolean("is_refresh_category");
            if (z) {
                if (!Objects.equals(Integer.valueOf(i), 2)) {
                    if (i2 > 0) {
                        if (!AppPreferences.isFeedRefreshed(e0(), i2)) {
                            viewModel.refreshFeed(i2);
                        }
                    } else if (z3 && !AppPreferences.isCategoryRefreshed(e0(), i3)) {
                        viewModel.refreshCategoryFeeds(i3, z2);
                    }
                }
            } else if (!Objects.equals(Integer.valueOf(i), 2)) {
                if (i2 > 0) {
                    viewModel.refreshFeed(i2);
                } else {
                    // Also reached when cat_id is absent, in which case -1 is passed.
                    viewModel.refreshCategoryFeeds(i3, z2);
                }
            }
        }
    }

    public final void stopRefreshAnimation() {
        View view = refreshLayout;
        if (view != null) {
            // The field is null before onCreateView, so calls are ignored then. Otherwise the
            // runnable runs on an animation frame at least 250 ms later.
            view.postOnAnimationDelayed(new androidx.activity.g(this, 12), 250L);
        }
    }

    /**
     * Used for both EntryAdapter and AdGridAdapter. It needs entryRecycler, which exists once
     * onCreateView has run.
     */
    public final void setListAdapter(RecyclerView.Adapter<?> eVar) {
        entryRecycler.setItemAnimator(new DefaultItemAnimator());
        entryRecycler.setAdapter(eVar);
        entryRecycler.setEmptyView(emptyView);
    }

    static {
        NO_ID = 0;
    }
}
