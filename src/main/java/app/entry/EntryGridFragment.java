/*
 * Shows a paged list of entries in a staggered grid with pull-to-refresh, and may wrap the
 * EntryAdapter in an AdGridAdapter that inserts native ads at positions taken from remote config.
 * Z builds the adapter chain and creates FeedListViewModel. It pushes each paged list into
 * EntryAdapter, watches refresh work by tag to record last-refresh times, and then starts an
 * automatic refresh. A click maps the grid position back to a data position through findEntryAt
 * and stores the arguments in pendingArgs. It then either shows an interstitial or calls
 * openEntry, which starts a browser or a detail activity. The argument bundle from d0() picks the
 * refresh, ad and layout paths, and position 2 disables swipe refresh, refreshing and list
 * repositioning.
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
import androidx.work.WorkInfo;

import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;
import com.valtatec.app.ui.view.AutoFitStagGridRecyclerView;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;
import analytics.AnalyticsHelper;
import app.background.BackgroundTask;
import app.data.entries.BaseEntry;
import app.data.entries.ExtendedRecord;
import app.feeds.FeedListViewModel;
import app.ui.share.ShareBottomSheet;
import config.RemoteConfigStore;
import entrylist.EntryAdapter;
import nativeads.AdGridAdapter;

public class EntryGridFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener,
                   EntryAdapter.EntryAdapterListener {

    /**
     * Fixed at 0 in the static block and read by EntryLoaderTask.
     */
    public static final int INITIAL_POSITION;

    /**
     * Stays null unless ads are enabled and the ad setup in Z reaches its constructor, so every
     * use checks for null first.
     */
    public AdGridAdapter adController;
    public EntryAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public AutoFitStagGridRecyclerView recyclerView;
    public View emptyView;

    public FeedListViewModel viewModel;
    /**
     * Read and then reset to false by openEntry, so each value feeds at most one opened entry.
     */
    public boolean interstitialShown;

    static {
        INITIAL_POSITION = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle state) {
        View root = inf.inflate(R.layout.fragment_entry_stag_grid, container, false);
        swipeRefresh = root.findViewById(R.id.swipe_refresh_layout);
        recyclerView = root.findViewById(R.id.entry_stag_grid);
        emptyView = root.findViewById(R.id.empty_view);
        swipeRefresh.setColorSchemeResources(AppUtils.getThemeColorRes(c0(),true));
        swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.getThemeColorRes(c0(),false));
        swipeRefresh.setOnRefreshListener(this);
        // Created here, before Z runs, so that Z can hand the same adapter to AdGridAdapter; this
        // fragment receives its item and share clicks.
        adapter = new EntryAdapter(c0(), R.layout.list_item_entry_grid, this);
        int position = d0().getInt("position");
        // Position 2 disables pull-to-refresh, which matches refreshFeeds doing nothing for that
        // position.
        swipeRefresh.setEnabled(!Objects.equals(position, 2));
        return root;
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        F=true;
        if(savedInstanceState != null) {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                // Reads the parcel that W stores under the same key, and only when both the grid
                // and its layout manager exist.
                Parcelable parcelable = savedInstanceState.getParcelable("parcelable.recycler.layout");
                recyclerView.getLayoutManager().h0(parcelable);
            }
        }
    }
    @Override
    public void W(Bundle outState) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // Saves the layout manager state so that a0 can restore the scroll position after
            // recreation.
            Parcelable savedLayoutManagerState = recyclerView.getLayoutManager().i0();
            outState.putParcelable("parcelable.recycler.layout", savedLayoutManagerState);
        }
    }
    @Override
    public void Z(Bundle savedInstanceState, View view) {
        int position = d0().getInt("position");
        int feedId = d0().getInt("feed_id", -1);
        boolean isRefreshCategory = d0().getBoolean("is_refresh_category");
        // Position 2, a specific feed (feed_id > 0) or a refresh-category list needs only the
        // global ad switch; other category lists also need show_ads_entry_list_categories.
        // Example: position 0, feed_id -1, is_refresh_category false, ads enabled but the flag
        // false, gives no ads.
        boolean isShowAds = Objects.equals(position, 2) || feedId > 0 || isRefreshCategory ?
                RemoteConfig.isAdsEnabled(e0()) : RemoteConfig.isAdsEnabled(e0()) && RemoteConfigStore.getInstance().getBoolean("show_ads_entry_list_categories");
        if (isShowAds) {
            FragmentActivity activity = c0();
            try {
                RemoteConfigStore instance = RemoteConfigStore.getInstance();
                // The ad unit id falls back in order: first the remote config key, then
                // RemoteConfig.admobNativeId(), then the literal below.
                String defaultValue = instance.getString("admob_native_id_entry_grid");
                if (TextUtils.isEmpty(defaultValue)) {
                    defaultValue = RemoteConfig.admobNativeId();
                }
                if (TextUtils.isEmpty(defaultValue)) {
                    defaultValue = "ca-app-pub-00xxxxx00xxxxx00/00xx00xx00";
                }
                String adUnitId = defaultValue;
                adController = new AdGridAdapter(activity, adUnitId);
                // Any value of zero or less falls back to a default: the first ad at index 3, 10
                // items between ads, and at most 3 ads.
                int firstAdIndex = (int) RemoteConfigStore.getInstance().getLong("first_ad_index_entry_grid");
                if (firstAdIndex <= 0) {
                    firstAdIndex = 3;
                }
                adController.placement.firstAdIndex = firstAdIndex;
                int numOfDataBetweenAds = (int) RemoteConfigStore.getInstance().getLong("num_of_data_between_ads_entry_grid");
                if (numOfDataBetweenAds <= 0) {
                    numOfDataBetweenAds = 10;
                }
                adController.placement.itemsBetweenAds = numOfDataBetweenAds;
                int limit = (int) RemoteConfigStore.getInstance().getLong("ads_limit_entry_grid");
                if (limit <= 0) {
                    limit = 3;
                }
                adController.placement.adsLimit = limit;
                NativeAdRenderer renderer = new NativeAdRenderer();
                renderer.layoutRes = R.layout.native_ad_admob_card_small;
                adController.renderer = renderer;
                // The ad adapter wraps the content adapter and goes on the grid; any exception
                // during setup puts the plain adapter on the grid instead.
                adController.setContentAdapter(adapter);
                setAdapterWithEmpty(adController);
            } catch (Exception ignored2) {
                setAdapterWithEmpty(adapter);
            }
        } else {
            setAdapterWithEmpty(adapter);
        }

        // The ViewModel is scoped to this fragment, and loadFeed gets the whole argument bundle to
        // pick its data.
        viewModel = new ViewModelProvider(this).get(FeedListViewModel.class);
        viewModel.loadFeed(d0());
        // Each new paged list goes to EntryAdapter, observed with the lifecycle owner from D().
        viewModel.pagedList.d(D(), pagedList -> {
            adapter.submitList(pagedList);
        });

        int categoryId = d0().getInt("cat_id");
        // The work tag is the prefix plus the category id; for example, cat_id 7 gives
        // "tag_cat_feeds_refresh_work7".
        String catCode = "tag_cat_feeds_refresh_work" + categoryId;
        viewModel.searchFeeds(catCode).d(D(), workInfos -> {
            FragmentActivity activity = c0();
            // Only the first WorkInfo for the tag is checked, and an empty or null result leaves
            // the refresh time untouched.
            if (workInfos == null || workInfos.isEmpty() || workInfos.get(0) == null) {
                return;
            }
            WorkInfo info = workInfos.get(0);
            // Any state other than RUNNING, whether finished, failed or not yet started, records
            // the category's last refresh time.
            if (info.getState() != WorkInfo.State.RUNNING) {
                AppPreferences.setCategoryLastRefreshTime(activity, categoryId, d0().getBoolean("is_category"));
            }
        });

        // Unlike the read with default -1 above, a missing feed_id gives 0 here, so the tag
        // becomes "tag_feed_refresh_work0".
        int refreshFeedId = d0().getInt("feed_id");
        String feedCode = "tag_feed_refresh_work" + refreshFeedId;
        viewModel.searchFeeds(feedCode).d(D(), workInfos -> {
            FragmentActivity activity = c0();
            if (activity == null || workInfos == null || workInfos.isEmpty() || workInfos.get(0) == null) {
                return;
            }
            WorkInfo info = workInfos.get(0);
            if (info.getState() != WorkInfo.State.RUNNING) {
                AppPreferences.setFeedLastRefreshTime(activity, refreshFeedId);
            }
        });
        // Passes true so that feeds or categories already marked as refreshed are not fetched
        // again.
        refreshFeeds(true);
    }

    @Override
    public void onItemClick(int position) {
        // The position counts ad rows, so findEntryAt converts it; a null result, such as an
        // out-of-range position, ignores the click.
        ExtendedRecord entry = findEntryAt(position);
        if (entry == null) {
            return;
        }
        // Copies the list context (position, category, feed) together with the entry's fields, so
        // that openEntry and the detail activities need nothing else from this fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("position", d0().getInt("position"));
        bundle.putBoolean("is_category", d0().getBoolean("is_category"));
        bundle.putInt("cat_id", d0().getInt("cat_id"));
        bundle.putString("cat_title", d0().getString("cat_title", ""));
        bundle.putInt("feed_id", d0().getInt("feed_id"));
        bundle.putString("feed_title", d0().getString("feed_title", ""));
        // The entry_id extra carries the record's row id, which openEntry and EntryLoaderTask use.
        bundle.putInt("entry_id", entry.id);
        bundle.putString("post_id", entry.postId);
        bundle.putString("title", entry.title);
        bundle.putString("thumb_url", entry.thumbUrl);
        bundle.putString("b_url", entry.url);
        // An openMode of 1 sends the entry to a browser in openEntry instead of a detail activity.
        bundle.putBoolean("is_open_in_browser", entry.openMode == 1);
        // The bundle is kept so that it stays available if an interstitial is shown first; in that
        // branch this method does not open the entry itself.
        pendingArgs = bundle;
        FragmentActivity activity = c0();
        boolean isAdLoaded = activity instanceof MyMainActivity && ((MyMainActivity) activity).isInterstitialReady();
        if (isAdLoaded) {
            FragmentActivity activity2 = c0();
            if (activity2 instanceof MyMainActivity) {
                ((MyMainActivity) activity2).showInterstitial(activity2);
            }
        } else {
            openEntry(pendingArgs);
        }
    }

    /**
     * Set by onItemClick and cleared to null at the end of openEntry.
     */
    public Bundle pendingArgs = null;

    @Override
    public void onShareClick(int position) {
        // Uses the same position translation as item clicks, and ignores the click if no entry is
        // found.
        BaseEntry entry = findEntryAt(position);
        if (entry == null) {
            return;
        }
        String postId = entry.postId;
        String title = entry.title;
        String bUrl = entry.url;
        String thumbUrl = entry.thumbUrl;
        // The shared link is the entry's own url, and the app scheme string goes along with it.
        String link = bUrl;
        String appUriString = B(R.string.scheme_my_app);
        Bundle shareDescription = AppUtils.buildShareBundle(postId, title, bUrl, thumbUrl, link, appUriString);
        ShareBottomSheet sheet = ShareBottomSheet.newInstance(shareDescription);
        sheet.t0(u(), sheet.y);
    }

    @Override
    public void P() {
        // Releases any loaded native ads, and unregisters the same listener instance that V
        // registered.
        if (adController != null) {
            adController.destroyAds();
        }
        AppPreferences.unregisterPreferenceListener(e0(), prefChangeListener);
        F=true;
    }

    @Override
    public void T() {
        F=true;
        // Schedules the delayed BackgroundTask through scheduleRefresh, which does nothing if the
        // view was never created.
        scheduleRefresh();
    }

    /**
     * Kind 1, bound to this fragment; register and unregister must use this same instance.
     */
    public final PrefsChangeListener prefChangeListener = new PrefsChangeListener(1, this);

    @Override
    public void V() {
        F=true;
        AppPreferences.registerPreferenceListener(e0(), prefChangeListener);
    }

    @Override
    public final void onRefresh() {
        // Clears the current ads before a manual refresh; passing false makes refreshFeeds fetch
        // even already-refreshed data.
        if (adController != null) {
            adController.destroyAds();
        }
        refreshFeeds(false);
    }

    public final void openEntry(final Bundle bundle) {
        Intent intent = new Intent();
        int position = bundle.getInt("position");
        int entryId = bundle.getInt("entry_id");
        String title = bundle.getString("title");
        String bUrl = bundle.getString("b_url");
        boolean isOpenInBrowser = bundle.getBoolean("is_open_in_browser");
        // The interstitial flag is true when interstitials are enabled and one was shown, or when
        // the fragment's own arguments already carry is_interstitial_loaded.
        boolean isInterstitialLoaded = (RemoteConfig.isInterstitialEnabled()
                && interstitialShown) || d0().getBoolean("is_interstitial_loaded");
        // Cleared straight away so that a later open does not reuse an interstitial that was
        // already counted.
        interstitialShown = false;
        if (isOpenInBrowser) {
            if (RemoteConfig.isInAppBrowserEnabled()) {
                Bundle intentBundle = new Bundle();
                intentBundle.putInt("entry_id", entryId);
                intentBundle.putString("b_url", bUrl);
                intentBundle.putBoolean("is_interstitial_loaded", isInterstitialLoaded);
                // The in-app browser gets only the entry id, the url and the interstitial flag,
                // not the whole click bundle.
                AppUtils.openInAppBrowser(c0(), intentBundle);
            } else {
                AppUtils.openInBrowser(c0(), bUrl);
            }
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Executor notificationExecutor = Executors.newFixedThreadPool(3);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // After the browser starts, EntryLoaderTask runs off the main thread with the entry
            // id; shutdown lets the single thread end once that task finishes.
            executor.execute(new EntryLoaderTask(this, entryId));
            executor.shutdown();
        } else {
            // The single detail layout is used when remote config asks for it or when the list is
            // position 2.
            boolean singleLayout = RemoteConfig.isSingleDetailLayout()
                    || Objects.equals(position, 2);
            if (singleLayout) {
                intent.setClass(e0(), EntryDetailActivity.class);
                intent.putExtra("is_single_layout", true);
            } else {
                intent.setClass(e0(), EntryDetailsActivity.class);
            }
            intent.putExtra("i_bundle", bundle);
            intent.putExtra("is_interstitial_loaded", isInterstitialLoaded);
            // Request code 101 is the only code that onActivityResult acts on.
            startActivityForResult(intent, 101);
        }
        // Clears the pending click so that a stale bundle is never opened twice.
        pendingArgs = null;
        // Logs every open, whichever branch was taken, with source tag "t".
        AnalyticsHelper.logEntryOpen(e0(), title, bUrl, "t");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Objects.equals(requestCode, 101)) {
            int position = d0().getInt("position");
            boolean isNoScroll = RemoteConfig.isSingleDetailLayout()
                    || Objects.equals(position, 2);
            // Repositioning is skipped under exactly the conditions that chose the single detail
            // layout in openEntry.
            if (!isNoScroll) {
                int feedId = d0().getInt("feed_id", -1);
                int categoryId = d0().getInt("cat_id", -1);
                RecyclerView rv;
                // A feed id above 0 takes priority; the category path runs only when there is no
                // feed and cat_id is above 0.
                if (feedId > 0) {
                    // The stored data position goes through getAdjustedPosition to become a grid
                    // position, because ad rows shift the items; if that fails, the raw value is
                    // used.
                    int currentPosition = AppPreferences.getCurrentListPositionFeed(e0(), feedId);
                    try {
                        if (adController != null) {
                            currentPosition = adController.placement.getAdjustedPosition(currentPosition, adController.getAdCount());
                        }
                    } catch (Exception ignored) {
                    }
                    rv = recyclerView;
                    if (rv != null) {
                        rv.f0(currentPosition);
                    }
                    // Resets the stored position to 0 after use, so that a later return does not
                    // jump again.
                    AppPreferences.setCurrentListPositionFeed(e0(), feedId, 0);
                } else if (categoryId > 0) {
                    int currentPosition = AppPreferences.getCurrentListPositionCat(e0(), categoryId);
                    try {
                        if (adController != null) {
                            currentPosition = adController.placement.getAdjustedPosition(currentPosition, adController.getAdCount());
                        }
                    } catch (Exception ignored) {
                    }
                    rv = recyclerView;
                    if (rv != null) {
                        rv.f0(currentPosition);
                    }
                    // Same reset as for feeds, applied to the category key.
                    AppPreferences.setCurrentListPositionCat(e0(), categoryId, 0);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final ExtendedRecord findEntryAt(int position) {
        try {
            int adjustedPosition = position;
            if (adapter != null) {
                // Translate the list position to the data position when ads are inserted.
                try {
                    // Translation happens only once at least one ad has loaded; before that, grid
                    // positions and data positions are the same.
                    if (adController != null && adController.getLoadedAdCount() != 0) {
                        adjustedPosition = adController.placement.getOriginalPosition(position, adController.getAdCount(), adController.contentAdapter.getItemCount());
                    }
                } catch (Exception ignored) {
                }
                // Any exception, for example an index past the end of the list, makes the method
                // return null, and callers stop on null.
                return adapter.differ.getItem(adjustedPosition);
            } else {
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public final void setAdapterWithEmpty(RecyclerView.Adapter adapter) {
        // The same setup is used for the plain adapter and the ad wrapper, so the empty view and
        // animator act the same way in both.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
    }

    public final void refreshFeeds(boolean isAutoRefresh) {
        // Does nothing until Z has created the ViewModel.
        if (viewModel != null) {
            int position = d0().getInt("position");
            int feedId = d0().getInt("feed_id", -1);
            int categoryId = d0().getInt("cat_id", -1);
            boolean isCategory = d0().getBoolean("is_category");
            boolean isRefreshCategory = d0().getBoolean("is_refresh_category");
            // An automatic refresh fetches a feed only if it has not been refreshed yet, and a
            // category only when is_refresh_category is set and it has not been refreshed yet.
            // Example: feed_id -1, is_refresh_category false gives no fetch.
            if (isAutoRefresh) {
                if (!Objects.equals(position, 2)) {
                    if (feedId > 0) {
                        if (!AppPreferences.isFeedRefreshed(e0(), feedId)) {
                            viewModel.refreshFeed(feedId);
                        }
                    } else if (isRefreshCategory && !AppPreferences.isCategoryRefreshed(e0(), categoryId)) {
                        viewModel.refreshCategoryFeeds(categoryId, isCategory);
                    }
                }
            } else {
                if (!Objects.equals(position, 2)) {
                    if (feedId > 0) {
                        viewModel.refreshFeed(feedId);
                    } else {
                        viewModel.refreshCategoryFeeds(categoryId, isCategory);
                    }
                }
            }
        }
    }

    public final void scheduleRefresh() {
        if (swipeRefresh != null) {
            // Posts BackgroundTask code 12 on the animation timeline after 250 ms, using the swipe
            // layout only as the view to post on.
            swipeRefresh.postOnAnimationDelayed(new BackgroundTask(this, 12), 250L);
        }
    }
}
