/*
 * Shows one feed's or category's entries in a swipe-to-refresh list, optionally mixed with
 * medium-rectangle banner ads or native ads, and opens a tapped entry in a browser, an in-app web
 * view or a detail screen. onCreateView builds the views and the plain entry adapter; Z then picks
 * the list's adapter, creates the view model, observes its paged list and saved refresh work, and
 * requests a first refresh. The arguments bundle drives each choice, and position 2 turns off both
 * swipe refresh and automatic refreshes. Z sets at most one of adLoader and nativeAdAdapter, and
 * the lifecycle and position helpers act on whichever exists.
 */
package app.entry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.x1_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdSize;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;
import com.valtatec.app.ui.view.RecyclerEmptyErrorView;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapters.EntryAdapter2;
import analytics.AnalyticsHelper;
import bannerads.AdManager;
import app.callbacks.CallbackAdapter;
import app.callbacks.IndexedAction;
import config.RemoteConfig;
import app.ads.BannerPrefListener;
import nativeads.AdGridAdapter;
import nativeads.NativeAdLayoutProvider;
import ads.AppPreferences;
import ads.AppUtils;
import util.ConfigUtils;
import app.feeds.FeedListViewModel;

/**
 * Acts as its own swipe listener, so a pull on the list lands in onRefresh, and as the entry
 * adapter's listener, so a tapped row reaches openEntry with that row's bundle.
 */
public class EntryListFragment2 extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        EntryAdapter2.EntryAdapterListener {

    public EntryAdapter2 adapter;
    /**
     * Written back as the saved list position once onActivityResult has scrolled to it, so a later
     * return does not jump to the same row again.
     */
    public static final int DEFAULT_ZERO = 0;
    public FeedListViewModel viewModel;
    public AdManager adLoader;
    public AdGridAdapter nativeAdAdapter;
    /**
     * Combined with ConfigUtils.checkInterstitialJustShown in openEntry and cleared there on every
     * call, so a true value affects only the next entry opened.
     */
    public boolean interstitialShown;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerEmptyErrorView entryList;
    public View emptyView;
    /**
     * Cleared at the end of openEntry whichever way the entry was opened.
     */
    public Bundle pendingBundle = null;
    /**
     * Registered in V and unregistered in P, so preference changes reach it between those two
     * calls.
     */
    public final BannerPrefListener refreshListener = new BannerPrefListener(this, 3);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_entry_list, container, false);

        swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout);
        entryList = (RecyclerEmptyErrorView) root.findViewById(R.id.entry_list);
        emptyView = root.findViewById(R.id.empty_view);

        // Configure the refreshing colors
        swipeRefresh.setColorSchemeResources(AppUtils.getRefreshColorRes(c0(), true));
        // The same helper supplies both values: true gives the spinner colours set above, false
        // gives the spinner background.
        swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.getRefreshColorRes(c0(), false));
        swipeRefresh.setOnRefreshListener(this);

        // Created once per view; each ad wrapper built in Z wraps this same instance, so entry
        // data reaches the list through it in the banner, native and plain set-ups.
        adapter = new EntryAdapter2(c0(), this);

        adapter.w();

        // disable swipe to refresh at position 2
        final int position = d0().getInt("position");
        // getInt returns 0 when position is absent, so only an explicit position of 2 disables
        // swipe refresh; enqueueRefresh skips refreshes for that position too.
        swipeRefresh.setEnabled(!Objects.equals(position, 2));

        return root;
    }

    @Override
    public final void P() {
        if (adLoader != null) {
            adLoader.pause();
        }

        if (nativeAdAdapter != null) {
            nativeAdAdapter.pause();
        }

        // Undoes the registration made in V, so a paused fragment no longer reacts to preference
        // changes.
        AppPreferences.unregisterPreferenceListener(e0(), refreshListener);

        super.P();
    }

    @Override
    public final void T() {
        if (adLoader != null) {
            adLoader.start();
        }

        super.T();

        // Posted after the superclass call; scrollToTop does nothing while swipeRefresh is still
        // null.
        scrollToTop();
    }

    @Override
    public final void V() {
        super.V();

        if (adLoader != null) {
            adLoader.resume();
        }

        // Registration happens after the banner loader resumes and is undone in P.
        AppPreferences.registerPreferenceListener(e0(), refreshListener);
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        // init ads adapter
        // add ads depending on the remote config

        boolean isAdReady = false;

        // Subscribers get no ads: isAdReady stays false, and the else branch repeats the
        // subscription check before testing for native ads, so neither ad type is built.
        final boolean hasUnlocked = AppPreferences.hasSubscription(e0());

        if (!hasUnlocked) {
            final int position = d0().getInt("position");
            final int feedId = d0().getInt("feed_id", -1);
            final boolean isRefreshCategory = d0().getBoolean("is_refresh_category");

            // Position 2, a positive feed id or a refreshing category only needs the remote ad
            // type to be rectangle; any other list also needs show_ads_entry_list_categories.
            // Example: position 0, no feed_id (default -1), is_refresh_category false, type
            // rectangle and the flag false gives no banner ads.
            isAdReady = Objects.equals(position, 2) || feedId > 0 || isRefreshCategory ?
                    Objects.equals("rectangle", RemoteConfig.getInstance().getString("default_admob_ad_type_entry_list")) :
                    Objects.equals("rectangle", RemoteConfig.getInstance().getString("default_admob_ad_type_entry_list")) && RemoteConfig.getInstance().getBoolean("show_ads_entry_list_categories");
        }

        if (isAdReady) {
            final FragmentActivity context = c0();
            EntryAdapter2 dataAdapter = adapter;
            try {
                final String[] testDeviceIds = new String[]{
                        ""
                };

                // The unit id falls back from remote config to ConfigUtils to the fixed value
                // below, so an empty remote value does not stop the banner set-up.
                String admobBannerId = RemoteConfig.getInstance().getString("admob_banner_id_rectangle_entry_list");
                if (TextUtils.isEmpty(admobBannerId)) {
                    admobBannerId = ConfigUtils.getBannerAdUnitId();
                }
                if (TextUtils.isEmpty(admobBannerId)) {
                    admobBannerId = "ca-app-pub-00xxxxx00xxxxx00/00xx00xx00";
                }

                AdManager.AdRequestBuilder adaptiveBuilder = AdManager.builder(context);
                AdManager adManager = adaptiveBuilder.getAdManager();

                // non-positive remote values fall back to the defaults
                final int firstAdIndex = (int) RemoteConfig.getInstance().getNumber("first_ad_index_entry_list");
                // Example: a remote first index of 0 or -3 becomes 2 while 5 stays 5; the other
                // two settings default to 10 rows between ads and at most 3 ads.
                adManager.adConfig.firstAdIndex = firstAdIndex <= 0 ? 2 : firstAdIndex;
                final int dataBetweenAds = (int) RemoteConfig.getInstance().getNumber("num_of_data_between_ads_entry_list");
                adManager.adConfig.dataBetweenAds = dataBetweenAds > 0 ? dataBetweenAds : 10;
                final int adsLimit = (int) RemoteConfig.getInstance().getNumber("ads_limit_entry_list");
                adManager.adConfig.adsLimit = adsLimit > 0 ? adsLimit : 3;

                adaptiveBuilder.setAdUnitId(admobBannerId);
                adaptiveBuilder.setTestDeviceIds(testDeviceIds);

                adaptiveBuilder.setAdSize(AdSize.MEDIUM_RECTANGLE);

                adaptiveBuilder.setAdapter(dataAdapter);
                adManager.adController = new BannerAdController();

                // An exception thrown before this assignment leaves adLoader null, and the catch
                // installs the plain adapter so entries still appear without ads.
                adLoader = adaptiveBuilder.build();
                setupAdapter(adLoader);

            } catch (Exception e) {
                setupAdapter(adapter);
            }
        } else {
            if (!AppPreferences.hasSubscription(e0())) {
                final int position = d0().getInt("position");
                final int feedId = d0().getInt("feed_id", -1);
                final boolean isRefreshCategory = d0().getBoolean("is_refresh_category");

                // Same rule as the banner check, but for the native type; it is reached when
                // banners were not chosen, including when the remote type is neither value.
                isAdReady = Objects.equals(position, 2) || feedId > 0 || isRefreshCategory ?
                        Objects.equals("native", RemoteConfig.getInstance().getString("default_admob_ad_type_entry_list")) :
                        Objects.equals("native", RemoteConfig.getInstance().getString("default_admob_ad_type_entry_list")) && RemoteConfig.getInstance().getBoolean("show_ads_entry_list_categories");
            }

            if (isAdReady) {
                final FragmentActivity context = c0();
                EntryAdapter2 dataAdapter = adapter;
                try {
                    // the resolved string is not used
                    B(R.string.device_id);

                    String admobNativeAdId = RemoteConfig.getInstance().getString("admob_native_id_entry_list");
                    if (TextUtils.isEmpty(admobNativeAdId)) {
                        admobNativeAdId = ConfigUtils.getNativeAdUnitId();
                    }

                    // Assigned before the remote settings are read, so an exception later in this
                    // block leaves the field set while the catch installs the plain adapter.
                    nativeAdAdapter = new AdGridAdapter(context, admobNativeAdId);

                    // non-positive remote values fall back to the defaults
                    final int firstAdIndex = (int) RemoteConfig.getInstance().getNumber("first_ad_index_entry_list");
                    // Same defaults as the banner set-up: 2 for the first index, 10 rows between
                    // ads, at most 3 ads.
                    nativeAdAdapter.adConfig.firstAdIndex = firstAdIndex <= 0 ? 2 : firstAdIndex;
                    final int dataBetweenAds = (int) RemoteConfig.getInstance().getNumber("num_of_data_between_ads_entry_list");
                    nativeAdAdapter.adConfig.dataBetweenAds = dataBetweenAds > 0 ? dataBetweenAds : 10;
                    final int adsLimit = (int) RemoteConfig.getInstance().getNumber("ads_limit_entry_list");
                    nativeAdAdapter.adConfig.adsLimit = adsLimit > 0 ? adsLimit : 3;

                    // The provider carries the layout id for native ad rows and is handed to the
                    // wrapper together with the plain entry adapter it wraps.
                    NativeAdLayoutProvider layoutProvider = new NativeAdRowRenderer();
                    layoutProvider.layoutId = R.layout.native_ad_admob;
                    nativeAdAdapter.nativeAdLayout = layoutProvider;
                    nativeAdAdapter.setAdapter(dataAdapter);

                    setupAdapter(nativeAdAdapter);
                } catch (Exception e) {
                    setupAdapter(adapter);
                }
            } else {
                // No ad type chosen: the list gets the plain entry adapter.
                setupAdapter(adapter);
            }
        }

        // The view model is scoped to this fragment and receives the whole arguments bundle before
        // any observer is attached.
        viewModel = new ViewModelProvider(this).get(FeedListViewModel.class);
        viewModel.setArguments(d0());
        viewModel.pagedList.observe(D(), new CallbackAdapter(this, 8));

        // get the saved feed refresh work (for category)
        final int catId = d0().getInt("cat_id");
        viewModel.searchFeeds("tag_cat_feeds_refresh_work" + catId).observe(
                D(), new FeedRefreshObserver(this, catId, 1));

        // get the saved feed refresh work (for feed)
        final int feedId = d0().getInt("feed_id");
        // Same pattern for the feed: feed_id 12 observes tag_feed_refresh_work12, and a missing
        // feed_id gives 0 here but -1 in enqueueRefresh.
        viewModel.searchFeeds("tag_feed_refresh_work" + feedId).observe(
                D(), new IndexedAction(feedId, 2, this));

        // The first refresh uses resume mode, which skips a feed or category that AppPreferences
        // reports as already refreshed.
        enqueueRefresh(true);
    }

    @Override
    public final void onRefresh() {
        // Ads are paused before the manual refresh; enqueueRefresh itself does nothing while
        // viewModel is still null.
        if (adLoader != null) {
            adLoader.pause();
        }

        if (nativeAdAdapter != null) {
            nativeAdAdapter.pause();
        }

        enqueueRefresh(false);
    }

    /**
     * Resume mode refreshes a positive feed id, else a refreshing category, each only when not yet
     * refreshed; manual mode refreshes the feed if its id is positive, otherwise the category,
     * even when cat_id is absent and so -1. Position 2 never refreshes. Examples: resume with
     * feed_id 12 not yet refreshed calls refreshFeed(12); resume with no feed_id and
     * is_refresh_category false does nothing; manual with no feed_id calls
     * refreshCategoryFeeds(-1, isCategory).
     */
    public final void enqueueRefresh(boolean isResume) {
        if (viewModel != null) {
            final int position = d0().getInt("position");
            final int feedId = d0().getInt("feed_id", -1);
            final int catId = d0().getInt("cat_id", -1);
            final boolean isCategory = d0().getBoolean("is_category");
            final boolean isRefreshCategory = d0().getBoolean("is_refresh_category");
            if (isResume) {
                if (!Objects.equals(position, 2)) {
                    if (feedId > 0) {
                        if (!AppPreferences.isFeedRefreshed(e0(), feedId)) {
                            viewModel.refreshFeed(feedId);
                        }
                    } else if (isRefreshCategory) {
                        if (!AppPreferences.isCategoryRefreshed(e0(), catId)) {
                            viewModel.refreshCategoryFeeds(catId, isCategory);
                        }
                    }
                }
            } else if (!Objects.equals(position, 2)) {
                if (feedId > 0) {
                    viewModel.refreshFeed(feedId);
                } else {
                    viewModel.refreshCategoryFeeds(catId, isCategory);
                }
            }
        }
    }

    /**
     * Posts the runnable on an animation frame at least 250 ms later; before onCreateView has run,
     * swipeRefresh is null and nothing is posted.
     */
    public final void scrollToTop() {
        if (swipeRefresh != null) {
            swipeRefresh.postOnAnimationDelayed(new x1_2(this, 12), 250);
        }
    }

    @Override
    public final void openEntry(Bundle iBundle) {
        Intent intent = new Intent();

        final int position = iBundle.getInt("position");
        final int id = iBundle.getInt("entry_id");
        final String title = iBundle.getString("title");
        final String url = iBundle.getString("b_url");
        final boolean isOpenInBrowser = iBundle.getBoolean("is_open_in_browser");
        // && binds tighter than ||, so the flag holds when an interstitial was just shown and
        // noted here, or when the arguments say one was loaded. Example: interstitialShown true
        // but checkInterstitialJustShown false and no argument gives false.
        final boolean isInterstitialLoaded =
                ConfigUtils.checkInterstitialJustShown()
                        && interstitialShown
                        || d0().getBoolean("is_interstitial_loaded");

        // reset interstitial
        interstitialShown = false;

        if (isOpenInBrowser) {
            // open url in a browser

            final boolean isUseCustomWebview = ConfigUtils.isUseCustomWebview();

            if (isUseCustomWebview) {
                // use internal webview
                Bundle args = new Bundle();
                args.putInt("entry_id", id);
                args.putString("b_url", url);
                args.putBoolean("is_interstitial_loaded", isInterstitialLoaded);
                AppUtils.openInWebView(c0(), args);
            } else {
                // use external app/webview app
                AppUtils.openInBrowser(c0(), url);
            }

            // ActionRunnable for this entry runs off the main thread; shutdown lets that one
            // queued task finish and then lets the thread end instead of idling.
            ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
            Executor poolExecutor = Executors.newFixedThreadPool(3);
            Handler baseHandlerSync = new Handler(Looper.getMainLooper());
            singleExecutor.execute(new ActionRunnable(id, 1, this));
            singleExecutor.shutdown();
        } else {
            // open from internal
            if (ConfigUtils.useEntryDetailsLayout() || Objects.equals(position, 2)) {
                // use details layout
                intent.setClass(e0(), EntryDetailActivity.class);
                // Position 2 or the config flag picks EntryDetailActivity with is_single_layout;
                // onActivityResult restores the list position only for the other activity.
                intent.putExtra("is_single_layout", true);
            } else {
                // make sure we use correct intent (activity)
                intent.setClass(e0(), EntryDetailsActivity.class);
            }

            // The detail activity gets the row's full bundle plus the interstitial flag worked out
            // above.
            intent.putExtra("i_bundle", iBundle);
            intent.putExtra("is_interstitial_loaded", isInterstitialLoaded);

            // Request code 101 is what onActivityResult checks before restoring the list position.
            startActivityForResult(intent, 101);
        }

        // clear this pending bundle
        pendingBundle = null;

        // count this click event
        AnalyticsHelper.logClick(e0(), title, url, "m");
    }

    /**
     * Acts for request 101 only when the list used EntryDetailsActivity (config off and position
     * not 2). A positive feed id wins over the category; the saved raw position is shifted past ad
     * rows before scrolling, then reset to 0. Example: saved position 12, cat_id 4 and no feed
     * scrolls to the adjusted row for 12 and stores 0 for category 4.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // if this is the result of an opened entry
        if (Objects.equals(requestCode, 101)) {
            final int position = d0().getInt("position");
            if (!ConfigUtils.useEntryDetailsLayout() && !Objects.equals(position, 2)) {
                final int feedId = d0().getInt("feed_id", -1);
                final int catId = d0().getInt("cat_id", -1);
                // if we are in normal feed list
                if (feedId > 0) {
                    int listPosition = toAdjustedPosition(AppPreferences.getCurrentListPositionFeed(e0(), feedId));
                    if (entryList != null) {
                        entryList.f0(listPosition);
                    }
                    AppPreferences.setCurrentListPositionFeed(e0(), feedId, DEFAULT_ZERO);
                } else if (catId > 0) {
                    // if we are inside category feed list
                    int listPosition = toAdjustedPosition(AppPreferences.getCurrentListPositionCat(e0(), catId));
                    if (entryList != null) {
                        entryList.f0(listPosition);
                    }
                    AppPreferences.setCurrentListPositionCat(e0(), catId, DEFAULT_ZERO);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Installs a fresh vertical LinearLayoutManager and default animator with the chosen adapter,
     * then attaches emptyView; it relies on onCreateView having set entryList and emptyView.
     */
    public final void setupAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // setup recyclerView
        entryList.setLayoutManager(new LinearLayoutManager(e0()));
        entryList.setItemAnimator(new DefaultItemAnimator());
        entryList.setAdapter(adapter);
        entryList.setEmptyView(emptyView); // set empty view
    }

    /**
     * Maps an entry data position to a list row through the active ad config and its fetched ad
     * count, preferring the banner loader over the native wrapper; with neither, or if the mapping
     * throws, the input comes back unchanged.
     */
    public final int toAdjustedPosition(int vdItemPosition) {
        int output = vdItemPosition;

        try {
            if (adLoader != null) {
                output = adLoader.adConfig.getAdjustedPosition(output, adLoader.getFetchedAdCount());
            } else if (nativeAdAdapter != null) {
                output = nativeAdAdapter.adConfig.getAdjustedPosition(output, nativeAdAdapter.getFetchedAdCount());
            }
        } catch (Exception ignored) {}

        return output;
    }

    /**
     * Reverse of toAdjustedPosition, using the fetched ad count and the wrapped adapter's f(); a
     * native wrapper with no ads returns the row as is, and any exception also leaves it
     * unchanged.
     */
    public final int toRawPosition(int adjustedPosition) {
        int output = adjustedPosition;

        try {
            if (adLoader != null) {
                int rawReducedAtTop = adLoader.adConfig.getOriginalPosition(output
                        , adLoader.getFetchedAdCount(), adLoader.wrappedAdapter.f());

                output = rawReducedAtTop;
            } else if (nativeAdAdapter != null) {
                if (nativeAdAdapter.getAdCount() == 0) {
                    return output;
                }

                int rawReducedAtTop = nativeAdAdapter.adConfig.getOriginalPosition(output
                        , nativeAdAdapter.getFetchedAdCount(), nativeAdAdapter.wrappedAdapter.f());

                output = rawReducedAtTop;
            }
        } catch (Exception ignored) {}

        return output;
    }
}
