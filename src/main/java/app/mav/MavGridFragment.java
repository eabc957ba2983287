/*
 * Shows one module's posts in a grid fed by a view model's paged list, with refresh and load-more
 * done by background Work observed through tags built from the module id. Creation stores the
 * arguments bundle, the view hook inflates and styles the layout, and the later hook picks a plain
 * or ad-wrapped adapter, adds a scroll listener and starts loading. A click maps a grid position
 * back to a post and packs its fields into a bundle. The bundle then goes to an interstitial first
 * or straight to a player or detail screen chosen by format and player type.
 */
package app.mav;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.c2_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.c1_2;
import androidx.fragment.app.e1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.AutoFitGridRecyclerView;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;

import app.listeners.RetryClickListener;
import app.feed3.PostGridAdapter;
import app.ui.share.BasePremiumActivity;
import app.model.PostRecordA;
import nativeads.AdGridAdapter;
import nativeads.NativeAdListenerBase;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.MoreObserver;
import app.ads.MainPrefListener;
import app.entry.ActionRunnable;
import theme.ThemeDrawables;
import app.feed2.ModulePostViewModel;
import work.WorkNameBuilder;

/**
 * Grid screen for a single MAV module. Supports pull-to-refresh, loading more
 * posts on scroll, optional native ads between posts, and opens the matching
 * player or detail activity when a post is clicked.
 */
public class MavGridFragment extends BasePremiumActivity
        implements PostGridAdapter.PostClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    // ── Views & adapters ─────────────────────────────────────────────────────
    public AutoFitGridRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar loadMoreBar;
    public View emptyView;
    public View errorView;
    public PostGridAdapter adapter;
    public AdGridAdapter adLoader;

    // ── State ────────────────────────────────────────────────────────────────
    public Bundle arguments;
    /**
     * Set on every click before either branch runs, and reset to null by openPost. It stays
     * non-null only while an interstitial was shown instead of opening the post.
     */
    public Bundle pendingArgs = null;
    public ModulePostViewModel viewModel;

    /**
     * Registered in V and unregistered in P, so it receives preference changes only between those
     * two calls.
     */
    public final MainPrefListener networkCallback = new MainPrefListener(this, 6);

    @Override
    public void M(Bundle savedInstance) {
        super.M(savedInstance);
        // Leaves any earlier bundle in place when no arguments were supplied; Z later reads
        // module_id from this field.
        if (getArguments() != null) arguments = getArguments();
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mav_grid, container, false);

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_mav);

        recyclerView = rootView.findViewById(R.id.mav_grid);

        loadMoreBar = rootView.findViewById(R.id.loadMoreBar);
        emptyView   = rootView.findViewById(R.id.empty_view);
        errorView   = rootView.findViewById(R.id.error_view);

        Button retryBtn = rootView.findViewById(R.id.retry_btn);
        // Retry button handling is delegated to a listener that holds this fragment.
        retryBtn.setOnClickListener(new RetryClickListener(this, 3));

        ImageView emptyIcon = rootView.findViewById(R.id.empty_icon);
        // Null-checked because the inflated layout may lack the empty icon; the other views are
        // used without a check.
        if (emptyIcon != null) {
            emptyIcon.setImageDrawable(ThemeDrawables.getDrawable(c0(), R.drawable.ic_tv_play_24dp));
        }

        // The same theme helper gives the spinner colours when passed true and its background when
        // passed false.
        swipeRefresh.setColorSchemeResources(AppUtils.getThemeColorRes(e0(), true));
        swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.getThemeColorRes(e0(), false));
        swipeRefresh.setOnRefreshListener(this);

        // The plain post adapter is created here, but Z decides whether the grid uses it directly
        // or inside the ad adapter.
        adapter = new PostGridAdapter(e0(), this);
        adapter.setup();

        return rootView;
    }

    @Override
    public void Z(Bundle savedInstanceState, View inputView) {
        // Native ads are used only when remote config enables them for module grids; otherwise the
        // plain adapter is attached.
        if (RemoteConfig.shouldShowNativeModuleGrid(e0())) {
            FragmentActivity activity = c0();
            PostGridAdapter postAdapter = adapter;
            try {
                String nativeId = RemoteConfig.admobNativeIdModuleGrid();
                // Uses the remotely configured native unit id, or the fixed id string when that
                // value is null or empty.
                String adUnitId = TextUtils.isEmpty(nativeId)
                        ? "ca-app-pub-00xxxxx00xxxxx00/00xx00xx00" : nativeId;
                adLoader = new AdGridAdapter(activity, adUnitId);
                // Where the first ad goes, how many posts separate ads and how many ads appear at
                // most all come from remote config.
                adLoader.adPositions.firstAdIndex = RemoteConfig.firstAdIndexModuleGrid();
                adLoader.adPositions.adInterval = RemoteConfig.numOfDataBetweenAdsModuleGrid();
                adLoader.adPositions.adLimit = RemoteConfig.adsLimitModuleGrid();
                NativeAdListenerBase renderer = new NativeAdListener2(this);
                renderer.layoutRes = R.layout.native_ad_admob_card_small;
                adLoader.renderer = renderer;
                // The ad adapter wraps the post adapter and becomes the grid's adapter, so grid
                // positions include ad slots; getPostAt converts them back.
                adLoader.attachAdapter(postAdapter);
                setupAdapter(adLoader);
            } catch (Exception e) {
                // Fall back to the plain grid when the ad adapter cannot be set up
                setupAdapter(adapter);
            }
        } else {
            setupAdapter(adapter);
        }

        // Added after an adapter is attached, so load-more checks always see the adapter chosen
        // above.
        recyclerView.j(new InfiniteScrollListener(this));

        viewModel = new ViewModelProvider(this).get(ModulePostViewModel.class);
        // Needs arguments to be non-null; the next lines read module_id from the same bundle.
        viewModel.loadPosts(arguments);

        // ── Observe posts ────────────────────────────────────────────────────
        viewModel.pagedList.d(D(), new c1_2(this, 16));

        // ── Observe refresh Work ─────────────────────────────────────────────
        int moduleId = arguments.getInt("module_id");
        // The refresh tag is built by a helper while the load-more tag is plain concatenation, for
        // example module 7 gives "mav_load_more_work7"; both must match the names the view model
        // enqueues under.
        String refreshTag = WorkNameBuilder.build("mav_post_refresh_work", moduleId);
        viewModel.workManager.l();
        // Both Work observers are bound to the view lifecycle from D(), as is the paged-list
        // observer, so they stop with the view.
        viewModel.workManager.i(refreshTag).d(D(), new MoreObserver(this, 13));

        // ── Observe load-more Work ───────────────────────────────────────────
        String loadMoreTag = "mav_load_more_work" + moduleId;
        viewModel.workManager.i(loadMoreTag).d(D(), new CallbackDispatcher(this, 11));
    }

    @Override
    public void onItemClick(int position) {
        PostRecordA record = getPostAt(position);
        // getPostAt returns null for any position it cannot resolve, so clicks on ad slots or
        // stale positions do nothing.
        if (record == null) return;

        // Stored before the interstitial check so the bundle outlives this call when the ad is
        // shown instead of opening the post.
        pendingArgs = buildPostArgs(record);

        // Casts the host activity to MyMainActivity, so this fragment assumes that host.
        if (((MyMainActivity) c0()).isInterstitialReady()) {
            ((MyMainActivity) c0()).showInterstitial(c0());
        } else {
            openPost(pendingArgs);
        }
    }

    @Override
    public void onItemContextMenu(int position) {
        PostRecordA record = getPostAt(position);
        if (record == null) return;

        RelatedPostHostFragment sheet =
                RelatedPostHostFragment.newInstance(buildPostArgs(record));
        // Opens a sheet of related posts built from the same bundle a click would use.
        sheet.t0(u(), sheet.y);
    }

    @Override
    public void onRefresh() {
        reloadPosts();
    }

    public void reloadPosts() {
        // A pull-to-refresh before Z has created the view model, or with no arguments, does
        // nothing.
        if (viewModel != null && arguments != null) {
            int moduleId = arguments.getInt("module_id");
            // Both saved paging cursors for this module go back to their first-page values before
            // the refresh runs, so the next load-more starts again from page one.
            AppPreferences.saveBloggerMavNextPageToken(e0(), "", moduleId);
            AppPreferences.setWpMavPageNumber(e0(), moduleId, 1);
            // The view model's action 2 for this module runs on its background executor before the
            // refresh Work is queued.
            viewModel.executors.backgroundExecutor.execute(
                    new ActionRunnable(moduleId, 2, viewModel));
            viewModel.enqueueRefresh(arguments);
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────

    @Override
    public void a0(Bundle savedInstanceState) {
        F = true;
        // Only with saved state: the bundle saved by W replaces the arguments, and the grid's
        // layout manager gets its scroll position back.
        if (savedInstanceState != null) {
            arguments = savedInstanceState.getBundle("key_bundle");
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                Parcelable parcelable = savedInstanceState.getParcelable("parcelable.recycler.layout");
                recyclerView.getLayoutManager().onRestoreInstanceState(parcelable);
            }
        }
    }

    @Override
    public void W(Bundle outState) {
        // Saves the arguments next to the scroll position so a0 can restore both with the same
        // keys.
        outState.putBundle("key_bundle", arguments);
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            Parcelable scrollPosition = recyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable("parcelable.recycler.layout", scrollPosition);
        }
    }

    @Override
    public void T() {
        F = true;
        // The posted action runs 250 ms later and only when the swipe layout exists.
        if (swipeRefresh != null)
            swipeRefresh.postOnAnimationDelayed(new c2_2(this, 15), 250L);
    }

    @Override
    public void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), networkCallback);
    }

    @Override
    public void P() {
        // Frees the ad adapter's ads when one was created and stops the preference listener added
        // in V.
        if (adLoader != null) adLoader.destroy();
        AppPreferences.unregisterPreferenceListener(e0(), networkCallback);
        F = true;
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    /** Assembles the Bundle passed to the dispatched activity/fragment. */
    public Bundle buildPostArgs(PostRecordA record) {
        // openPost reads format and m_module_player back from this bundle.
        Bundle args = new Bundle();
        args.putString("post_id",        record.postId);
        // Stored as an int under module_id, the key Z and reloadPosts read back with getInt.
        args.putInt   ("module_id",      record.mavModuleId);
        args.putString("m_module",       record.module);
        args.putString("m_module_player",record.player);
        args.putString("title",          record.title);
        args.putString("duration",       record.duration);
        args.putString("date",           record.date);
        args.putLong  ("date_millis",    record.dateMillis);
        args.putString("content",        record.content);
        // format and m_module_player are the two values openPost uses to pick the target screen.
        args.putString("format",         record.format);
        args.putString("poster",         record.poster);
        args.putString("thumb",          record.thumb);
        args.putString("thumbFull",      record.thumbFull);
        args.putString("stream_data",    record.streamData);
        args.putString("b_url",          record.url);
        args.putString("b_categories",   record.categories);
        args.putString("b_tags",         record.tags);
        args.putString("badge1",         record.badge1);
        args.putString("badge2",         record.badge2);
        args.putString("badge3",         record.badge3);
        return args;
    }

    /** Resolves an adapter-visible position back to the underlying post, skipping ad slots. */
    public PostRecordA getPostAt(int position) {
        try {
            // Starts from the adapter position, which already equals the post index when no ads
            // are present.
            int postPosition = position;
            try {
                // Converts the position only when ads have been inserted, using the inserted ad
                // count and the wrapped adapter's item count; a failed conversion falls back to
                // the raw position.
                if (adLoader != null && adLoader.getAdCount() != 0) {
                    postPosition = adLoader.adPositions.getOriginalPosition(
                            position, adLoader.getInsertedAdCount(),
                            adLoader.wrappedAdapter.getItemCount());
                }
            } catch (Exception ignored) { }
            // Any failure here, such as a position past the end of the list, makes the method
            // return null.
            return adapter.items.getItem(postPosition);
        } catch (Exception e) {
            return null;
        }
    }

    /** Binds a loaded native ad to the child views of the given ad view. */
    public static void populateNativeAdView(MavGridFragment listRef, NativeAdView adView,
                                            NativeAd nativeAd) {
        // Each asset view is registered with the ad view before it is filled, so the views the SDK
        // tracks are the ones shown.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media are filled without a null check; the later assets are checked one by
        // one.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Missing body, call to action, price, store, rating or advertiser is made INVISIBLE and
        // keeps its space, while a missing icon is GONE and collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Attached last, after every asset view has been filled or hidden.
        adView.setNativeAd(nativeAd);
    }

    /** Launches the correct player / detail activity for the given args. */
    public void openPost(Bundle args) {
        Intent intent = e1_2.g("i_bundle", args);
        // Expects a non-null format. Audio or video in any letter case goes to a player, and
        // anything else opens the detail screen.
        if (args.getString("format").equalsIgnoreCase("audio")
                || args.getString("format").equalsIgnoreCase("video")) {
            // Player type defaults to empty and is matched case-insensitively: format Video with
            // player yt opens the YouTube web player, and an empty or unknown value opens the Exo
            // player.
            String playerType = args.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(playerType)) {
                startClassWithAds(intent, MavPlayerWebActivity.class, args);
            } else if ("WEB_FS".equalsIgnoreCase(playerType)) {
                startClassWithAds(intent, ModuleWebViewActivity.class, args);
            } else if ("YT".equalsIgnoreCase(playerType)) {
                startClassWithAds(intent, MavPlayerYoutubeWebActivity.class, args);
            } else {
                startClassWithAds(intent, MavPlayerExoActivity.class, args);
            }
        } else {
            startClassWithAds(intent, PostDetailActivity.class, args);
        }
        // Cleared once the post has been sent to a screen, so a later interstitial path cannot
        // reuse it.
        pendingArgs = null;
    }

    /** Attaches the given adapter to the grid together with its empty and error views. */
    public void setupAdapter(RecyclerView.Adapter adapter) {
        // Whichever adapter is passed, plain or ad-wrapped, gets the same animator and the same
        // empty and error views.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setErrorView(errorView);
    }
}
