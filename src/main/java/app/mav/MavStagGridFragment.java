/*
 * Shows one media module's posts in a staggered grid that pages in more items as the user scrolls,
 * with native ads optionally mixed in at remotely configured positions. The view is built first.
 * The list adapter is then chosen, either the plain PostGridAdapter or an AdGridAdapter wrapping
 * it, and the ModulePostViewModel is bound, with its paged list and two named WorkManager jobs
 * observed. Refresh and load-more work are keyed by the module id taken from the argument bundle,
 * so moduleArgs must be set before the view-model step runs. Clicks open a post in a player or
 * detail screen chosen from the post's format and player fields, possibly after an interstitial.
 */
package app.mav;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.e1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.AutoFitStagGridRecyclerView;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;

import app.player.listeners.DialogClickAction;
import app.feed3.PostGridAdapter;
import callbacks.CallbackAdapter;
import app.dispatch2.DispatchCallback;
import listeners.ModuleRunnable;
import app.entry.PrefsChangeListener;
import app.model2.BaseRecord;
import ui.BaseFragment;
import app.feed2.ModulePostViewModel;

import nativeads.AdGridAdapter;
import nativeads.NativeAdListenerBase;
import res.ThemeDrawables;
import text.WorkNameBuilder;

/**
 * Grid fragment that receives swipe-to-refresh callbacks and post click and long-press events from
 * PostGridAdapter.
 */
public class MavStagGridFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PostGridAdapter.PostClickListener {

    public static final int NONE = 0;

    // *********
    // ** AndroidX
    // *********
    public SwipeRefreshLayout swipeRefresh;
    public AutoFitStagGridRecyclerView recyclerView;
    public ProgressBar loadMoreBar;
    public View emptyView, errorView;
    public PostGridAdapter postAdapter;
    /**
     * Stays null when native ads are disabled. When set, positions reported by the RecyclerView
     * include ad rows and must be converted before indexing posts.
     */
    public AdGridAdapter nativeAdLoader;
    // *********
    // ** Others
    // *********
    public ModulePostViewModel viewModel;
    /**
     * Module argument bundle. Its "module_id" entry keys the worker names and the paging
     * preferences, and it is saved and restored across state changes under "key_bundle".
     */
    public Bundle moduleArgs;
    // *********
    // ** Variables
    // *********
    public Bundle pendingPostArgs = null;

    // *********
    // ** Interfaces
    // *********
    public final PrefsChangeListener postRefreshTask = new PrefsChangeListener(4, this);
    // *********
    // ** Android
    // *********

    @Override
    public void M(Bundle savedInstanceState) {
        // When g_2 is non-null it is adopted as moduleArgs. Otherwise moduleArgs keeps whatever
        // value it already had.
        super.M(savedInstanceState);
        // module arguments
        if (g_2 != null) {
            moduleArgs = g_2;
        }
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view hierarchy, binds the widgets and creates the adapter. No data is loaded
        // here; that starts once the view exists.
        View rootView = inflater.inflate(R.layout.fragment_mav_stag_grid, container, false);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_mav);

        //** binding
        recyclerView = rootView.findViewById(R.id.mav_stag_grid);
        loadMoreBar = rootView.findViewById(R.id.loadMoreBar);
        // EmptyView-ErrorView
        emptyView = rootView.findViewById(R.id.empty_view);
        errorView = rootView.findViewById(R.id.error_view);
        Button retryBtn = rootView.findViewById(R.id.retry_btn);
        // The retry button on the error view is wired to a DialogClickAction with code 7 that
        // targets this fragment.
        retryBtn.setOnClickListener(new DialogClickAction(this, 7));
        //** binding/end

        // empty view:image
        final ImageView errorImg = (ImageView) rootView.findViewById(R.id.empty_icon);
        if (errorImg != null) {
            // The icon is tinted through ThemeDrawables so it follows the current theme. The null
            // check allows layouts without an empty icon.
            Drawable errorDr = ThemeDrawables.tint(c0(), R.drawable.ic_tv_play_24dp);
            errorImg.setImageDrawable(errorDr);
        }

        swipeRefresh.setColorSchemeResources(AppUtils.getSwipeColors(e0(), true));
        swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.getSwipeColors(e0(), false));
        swipeRefresh.setOnRefreshListener(this);
        // Recycler-Adapter
        postAdapter = new PostGridAdapter(e0(), this);
        // The adapter is created and set up here but attached to the RecyclerView only later,
        // through setupAdapter.
        postAdapter.setup();
        return rootView;
    }


    @Override
    public void Z(Bundle savedInstanceState, View view) {
        // The remote flag decides whether ads are mixed into the grid. If anything throws while
        // the ad wrapper is being built, the grid falls back to the plain post adapter, so the
        // list still shows.
        boolean isNativeAds = RemoteConfig.shouldShowNativeModuleGrid(e0());
        if (isNativeAds) {
            FragmentActivity activity = c0();
            PostGridAdapter adapter = postAdapter;
            try {
                String admobMNativeId = RemoteConfig.admobNativeIdModuleGrid();
                // An empty or null remote ad unit id is replaced by the literal on this line, so
                // AdGridAdapter always receives a non-empty id.
                admobMNativeId = (TextUtils.isEmpty(admobMNativeId) ? "ca-app-pub-00xxxxx00xxxxx00/00xx00xx00" : admobMNativeId);
                nativeAdLoader = new AdGridAdapter(activity, admobMNativeId);
                // The first ad index, the number of posts between ads and the total ad limit all
                // come from remote config. getPost later uses the same adConfig to map grid
                // positions back to post indices.
                nativeAdLoader.adConfig.firstAdPosition = RemoteConfig.firstAdIndexModuleGrid();
                nativeAdLoader.adConfig.adPositionInterval = RemoteConfig.numOfDataBetweenAdsModuleGrid();
                nativeAdLoader.adConfig.adLimit = RemoteConfig.adsLimitModuleGrid();
                // NativeAd:listener
                NativeAdListenerBase nativeAdListener = new MavNativeAdListener(this);
                nativeAdListener.layoutId = R.layout.native_ad_admob_card_small;
                nativeAdLoader.listener = nativeAdListener;
                // The ad adapter wraps the post adapter, so item counts and binding for post rows
                // still come from postAdapter.
                nativeAdLoader.setWrappedAdapter(adapter);
                // Set the adapter for the RecyclerView.
                setupAdapter(nativeAdLoader);
            } catch (Exception e) {
                // Falls back to the unwrapped adapter. nativeAdLoader may already be assigned at
                // this point, which the null checks in getPost and P handle.
                setupAdapter(postAdapter);
            }
        } else {
            setupAdapter(postAdapter);
        }

        // Setup the RecyclerView's pagination.
        recyclerView.j(new MavLoadMoreListener(this));
        //** ViewModel
        viewModel = new ViewModelProvider(this).get(ModulePostViewModel.class);
        // The module arguments start the load, and the paged list is then observed with the view
        // lifecycle owner D(). Updates stop when the view goes away.
        viewModel.loadPosts(moduleArgs);
        viewModel.pagedList.d(D(), new CallbackAdapter(this, 14));
        // Worker Callbacks (Observers)
        int moduleId = moduleArgs.getInt("module_id");
        // The refresh work name comes from WorkNameBuilder, while the load-more name is plain
        // concatenation. For module 7 the load-more name is "mav_load_more_work7". These must
        // match the names under which the view model enqueues the work, or the observers never
        // fire.
        String refreshWorkName = WorkNameBuilder.build("mav_post_refresh_work", moduleId);
        WorkManagerImpl workManager = viewModel.workManager;
        workManager.l();
        // Refresh observer
        workManager.i(refreshWorkName).d(D(), new DispatchCallback(this, 11));
        // LoadMore observer
        String loadMoreWorkName = "mav_load_more_work" + moduleId;
        workManager.i(loadMoreWorkName).d(D(), new dispatch.CallbackAdapter(
            this, 9));
    }

    /**
     * Attaches the given adapter, either the ad wrapper or the plain one. The empty and error
     * views are set each time so the grid can switch between them and the list.
     */
    public void setupAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setErrorView(errorView);
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        // Restores the state written by W, using the same keys. The layout manager state is
        // applied only when the RecyclerView and its layout manager already exist, and is
        // otherwise dropped.
        F = true;
        if (savedInstanceState != null) {
            // stored in 'onSavedInstanceState'
            moduleArgs = savedInstanceState.getBundle("key_bundle");
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                // restore RecyclerView state
                Parcelable listState = savedInstanceState.getParcelable("parcelable.recycler.layout");
                recyclerView.getLayoutManager().onRestoreInstanceState(listState);
            }
        }
    }

    @Override
    public void T() {
        // After a 250 ms delay on the next animation frame, a runnable with code 14 is posted
        // against this fragment. Nothing is posted if swipeRefresh was never bound.
        F = true;
        View v = swipeRefresh;
        if (v != null) {
            v.postOnAnimationDelayed(new androidx.activity.g(this, 14), 250);
        }
    }

    @Override
    public void V() {
        super.V();
        // Registers postRefreshTask so preference changes reach this fragment while it is active.
        // P unregisters the same instance, and the two calls must stay paired.
        AppPreferences.registerPreferenceListener(e0(), postRefreshTask);
    }

    @Override
    public void P() {
        // Releases the native ad loader, if one was created, and removes the preference listener
        // registered in V.
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        AppPreferences.unregisterPreferenceListener(e0(), postRefreshTask);
        F = true;
    }

    @Override
    public void W(Bundle outState) {
        // Store state in bundle
        outState.putBundle("key_bundle", moduleArgs);
        // The keys "key_bundle" and "parcelable.recycler.layout" are the ones a0 reads back.
        // Renaming one without the other loses state.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // save RecyclerView state
            outState.putParcelable("parcelable.recycler.layout", recyclerView.getLayoutManager().i0());
        }
    }


    // *********
    // ** Implement
    // *********

    @Override
    public void x() {
        // Restarts the list from its first page through reloadPosts.
        reloadPosts();
    }

    @Override
    public void onItemClick(int pos) {
        BaseRecord post = getPost(pos);
        if (post == null) return;
        // The post's arguments are kept in pendingPostArgs. When an interstitial is ready it is
        // shown instead of opening the post, and the arguments stay pending. Otherwise the post
        // opens at once, and openPost clears the pending value.
        pendingPostArgs = buildPostArgs(post);
        if (((MyMainActivity) c0()).isInterstitialReady()) {
            ((MyMainActivity) c0()).showInterstitial(c0());
        } else {
            openPost(pendingPostArgs);
        }
    }

    @Override
    public void onItemContextMenu(int pos) {
        BaseRecord post = getPost(pos);
        if (post == null) return;
        // A long press opens a RelatedPostHostFragment dialog built from the same argument bundle
        // that a normal click uses.
        Bundle args = buildPostArgs(post);
        RelatedPostHostFragment dialogFragment = RelatedPostHostFragment.newInstance(args);
        dialogFragment.t0(u(), dialogFragment.y);
    }

    /**
     * Copies every post field into a fresh bundle. openPost relies on "format" and
     * "m_module_player" from this bundle to pick the target screen.
     */
    public Bundle buildPostArgs(BaseRecord post) {
        Bundle args = new Bundle();
        args.putString("post_id", post.postId);
        args.putInt("module_id", post.mavModuleId);
        args.putString("m_module", post.module);
        args.putString("m_module_player", post.player);
        args.putString("title", post.title);
        args.putString("duration", post.duration);
        args.putString("date", post.date);
        args.putLong("date_millis", post.dateMillis);
        args.putString("content", post.content);
        args.putString("format", post.format);
        args.putString("poster", post.poster);
        args.putString("thumb", post.thumb);
        args.putString("thumbFull", post.thumbFull);
        args.putString("stream_data", post.streamData);
        args.putString("b_url", post.url);
        args.putString("b_categories", post.categories);
        args.putString("b_tags", post.tags);
        args.putString("badge1", post.badge1);
        args.putString("badge2", post.badge2);
        args.putString("badge3", post.badge3);
        return args;
    }

    public BaseRecord getPost(int position) {
        try {
            PostGridAdapter adapter = postAdapter;
            // Check wrapper + count
            try {
                // Grid positions include ad rows, so when ads exist the position is converted with
                // the loaded ad count and the wrapped adapter's item count. If that conversion
                // throws, the raw position is used. Any failure in the final lookup returns null,
                // and both click handlers then do nothing.
                if (nativeAdLoader != null && nativeAdLoader.getAdCount() != 0) {
                    // Convert position
                    position = nativeAdLoader.adConfig.toContentPosition(position,
                            nativeAdLoader.getLoadedAdCount(), nativeAdLoader.wrappedAdapter.f());
                }
            } catch (Exception ignore) { }
            BaseRecord post = adapter.items.getItem(position);
            return post;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every branch goes through startClassWithAds with the same intent and bundle; only the target
     * activity class differs.
     */
    public void openPost(Bundle bundle) {
        // intent
        Intent intent = e1_2.g("i_bundle", bundle);

        // Start only if Audio or Video
        if (bundle.getString("format").equalsIgnoreCase("audio") || bundle.getString("format").equalsIgnoreCase("video")) {
            // A missing player value defaults to an empty string and therefore reaches the default
            // player branch.
            String modulePlayer = bundle.getString("m_module_player", "");
            // Player names are compared without regard to case. For example, format "Video" with
            // player "yt" opens MavPlayerYoutubeWebActivity, while format "audio" with player ""
            // opens MavPlayerExoActivity.
            if ("WEB".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, MavPlayerWebActivity.class, bundle);
            } else if ("WEB_FS".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, ModuleWebViewActivity.class, bundle);
            } else if ("YT".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, MavPlayerYoutubeWebActivity.class, bundle);
            } else {
                // default player
                startClassWithAds(intent, MavPlayerExoActivity.class, bundle);
            }
        } else {
            // Any format other than audio or video opens the post detail screen instead of a
            // player.
            startClassWithAds(intent, PostDetailActivity.class, bundle);
        }
        // Clears the pending arguments so a later interstitial does not reopen this post.
        pendingPostArgs = null;
    } // end:openPost()

    // *********
    // ** Helper
    // *********
    public void reloadPosts() {
        // Does nothing until both the view model and the module arguments exist. The paging state
        // for both back ends is reset before new refresh work is enqueued.
        if (viewModel == null || moduleArgs == null) return;
        // Reset page for Blogger API
        int moduleId = moduleArgs.getInt("module_id");
        AppPreferences.saveBloggerMavNextPageToken(e0(), "", moduleId);
        // Reset page for WordPress API
        AppPreferences.setWpMavPageNumber(e0(), moduleId, 1);
        ModulePostViewModel model = viewModel;
        // A ModuleRunnable with code 2 for this module runs on the view model's background
        // executor. The refresh work is enqueued right after submitting it, without waiting for it
        // to finish.
        model.executors.backgroundExecutor.execute(new ModuleRunnable(moduleId, 2, model));
        // Enqueue new refresh work
        viewModel.enqueueRefresh(moduleArgs);
    }

    // *********
    // ** Native Ads
    // *********

    public static void populateNativeAdView(MavStagGridFragment that, NativeAdView adView, NativeAd nativeAd) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view is registered on the NativeAdView by id before any content is set, and
        // setNativeAd is called last.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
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
            // A missing icon uses GONE so its space collapses, while the other missing assets use
            // INVISIBLE and keep their place in the layout.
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
    // *********
    // ** Native Ads/end
    // *********

} // end:class
