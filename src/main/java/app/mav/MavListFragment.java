/*
 * Shows a module's posts in a RecyclerView with pull-to-refresh and, for users without a
 * subscription, may wrap the post adapter in a rectangle-banner AdManager or a native
 * AdGridAdapter, as remote config chooses. onCreateView must run before Z, because Z either wraps
 * the adapter built there or sets it on the list directly. Z then adds a scroll listener and
 * creates the view model. The view model loads posts from the argument bundle, and Z observes its
 * paged list and two work-info streams keyed by module id. A pull-to-refresh resets the stored
 * paging state and enqueues a refresh. createPostBundle and openPost turn a record into a bundle
 * and start the activity that matches its format and player.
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

import androidx.appcompat.widget.c2_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.e1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdSize;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.RecyclerEmptyErrorView;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;

import app.dispatch2.CallbackDispatcher;
import app.dispatch2.MoreObserver;
import app.callbacks.CallbackAdapter;
import app.entry.ActionRunnable;
import app.entry.PrefsChangeListener;
import app.feed2.ModulePostViewModel;
import app.feed3.PostListAdapter;
import app.model.PostRecordA;
import app.player.listeners.MenuActionClickListener;
import app.ui.share.BasePremiumActivity;

import util.WorkNameBuilder;
import nativeads.AdGridAdapter;
import nativeads.NativeAdListenerBase;
import drawables.ThemeDrawables;
import bannerads.AdManager;
import scheduler.WorkScheduler;

public class MavListFragment extends BasePremiumActivity implements SwipeRefreshLayout.OnRefreshListener, PostListAdapter.PostActions {

    /**
     * Created in Z and null until then, which loadMore checks before it uses it.
     */
    public ModulePostViewModel viewModel;

    public RecyclerEmptyErrorView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar loadMoreBar;
    public View emptyView, errorView;

    /**
     * Module arguments: taken from g_2 in M or restored in a0, read for module_id in Z and
     * loadMore, and saved under key_bundle in W.
     */
    public Bundle arguments;
    /**
     * Plain post adapter built in onCreateView, shown either directly or through one of the two ad
     * adapters below.
     */
    public PostListAdapter adapter;
    /**
     * Z sets at most one of these two ad adapters, depending on the remote-config ad type;
     * getAdjustedPosition checks adManager first.
     */
    public AdGridAdapter nativeAdManager;
    public AdManager adManager;

    public Bundle pendingBundle = null;

    public static final int defaultValue = 0;

    /**
     * Registered in V and unregistered in P, so it is only attached between those two calls.
     */
    public final PrefsChangeListener networkCallback = new PrefsChangeListener(3, this);

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        Bundle args = this.g_2;
        // When g_2 is null the previous arguments are kept rather than cleared.
        if (args != null) {
            arguments = args;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mav_list, container, false);

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_mav);
        recyclerView = rootView.findViewById(R.id.mav_list);
        loadMoreBar = rootView.findViewById(R.id.loadMoreBar);
        emptyView = rootView.findViewById(R.id.empty_view);
        errorView = rootView.findViewById(R.id.error_view);

        Button bt = rootView.findViewById(R.id.retry_btn);
        bt.setOnClickListener(new MenuActionClickListener(this, 6));

        final ImageView iv_empty = rootView.findViewById(R.id.empty_icon);
        // The null check lets layouts without an empty icon inflate without failing.
        if (iv_empty != null) {
            iv_empty.setImageDrawable(ThemeDrawables.getDrawable(c0(), R.drawable.ic_tv_play_24dp));
        }

        swipeRefresh.setColorSchemeResources(AppUtils.getThemeColorRes(e0(), true));
        swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.getThemeColorRes(e0(), false));

        swipeRefresh.setOnRefreshListener(this);
        adapter = new PostListAdapter(e0(), this);
        adapter.setup();

        return rootView;
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        // Default ad unit id, replaced by the remote-config banner id whenever that id is
        // non-empty.
        String adUnitId = "ca-app-pub-00xxxxx00xxxxx00/00xx00xx00";

        // === Banner / Rectangle Ad ===
        if (!AppPreferences.hasSubscription(e0())
                && "rectangle".equals(RemoteConfig.defaultAdmobAdTypeModuleList())) {
            FragmentActivity activity = c0();
            try {
                String[] testDeviceIds = new String[]{""};
                String bannerId = RemoteConfig.admobBannerRectangleIdModuleList();
                if (!TextUtils.isEmpty(bannerId)) {
                    adUnitId = bannerId;
                }
                AdManager.Builder builder = AdManager.builder(activity);
                int firstAdIndex = RemoteConfig.firstAdIndexModuleList();
                int itemsBetweenAds = RemoteConfig.numOfDataBetweenAdsModuleList();
                int adsLimit = RemoteConfig.adsLimitModuleList();
                builder.setAdUnitId(adUnitId);
                builder.setTestDeviceIds(testDeviceIds);
                builder.setAdSize(AdSize.MEDIUM_RECTANGLE);
                builder.setAdapter(adapter);
                // The placement values are read from remote config before build but copied onto
                // the built manager's calculator after it.
                AdManager manager = builder.build();
                // Ad placement settings of the built manager
                manager.calculator.firstAdIndex = firstAdIndex;
                manager.calculator.itemsBetweenAds = itemsBetweenAds;
                manager.calculator.adsLimit = adsLimit;
                manager.adWrapper = new AdBannerHelper();
                // Stores the manager so V, T and P can resume, pause and destroy its ads and
                // getAdjustedPosition can map positions through it.
                setRecyclerAdapter(adManager = manager);
            } catch (Exception e) {
                setRecyclerAdapter(adapter);
            }
        }
        // === Native Ad ===
        else if (!AppPreferences.hasSubscription(e0())
                && "native".equals(RemoteConfig.defaultAdmobAdTypeModuleList())) {
            FragmentActivity activity = c0();
            try {
                String nativeId = RemoteConfig.admobNativeIdModuleList();
                // Falls back to adUnitId, which still holds the default here because only the
                // rectangle branch reassigns it.
                nativeAdManager = new AdGridAdapter(activity, !TextUtils.isEmpty(nativeId) ? nativeId : adUnitId);
                nativeAdManager.calculator.firstAdIndex = RemoteConfig.firstAdIndexModuleList();
                nativeAdManager.calculator.itemsBetweenAds = RemoteConfig.numOfDataBetweenAdsModuleList();
                nativeAdManager.calculator.adsLimit = RemoteConfig.adsLimitModuleList();
                NativeAdListenerBase nativeAdListener = new NativeAdRenderer();
                nativeAdListener.layoutResId = R.layout.native_ad_admob;
                nativeAdManager.nativeAdListener = nativeAdListener;
                nativeAdManager.setAdapter(adapter);
                setRecyclerAdapter(nativeAdManager);
            } catch (Exception e) {
                setRecyclerAdapter(adapter);
            }
        } else {
            // Subscribers, and any ad type other than rectangle or native, get the plain adapter.
            setRecyclerAdapter(adapter);
        }

        recyclerView.j(new ScrollLoadListener(this));

        // The view model is scoped to this fragment, and arguments is read again just below
        // without a null check, so it must be set by now.
        viewModel = new ViewModelProvider(this).get(ModulePostViewModel.class);
        viewModel.loadPosts(arguments);

        viewModel.pagedList.observe(D(), new MoreObserver(this, 14));

        int mId = arguments.getInt("module_id");
        // The refresh work name goes through WorkNameBuilder, while the load-more name is plain
        // concatenation, e.g. module 7 gives mav_load_more_work7.
        String workName = WorkNameBuilder.build("mav_post_refresh_work", mId);
        WorkScheduler workManager = new WorkScheduler(viewModel.workManager);
        workManager.sync();
        workManager.getWorkInfos(workName).observe(D(), new CallbackDispatcher(this, 12));
        workManager.getWorkInfos("mav_load_more_work" + mId).observe(D(), new CallbackAdapter(this, 13));
    }

    @Override
    public final void a0(Bundle savedInstanceState) {
        super.F = true;
        if (savedInstanceState != null) {
            // Restored arguments replace those taken in M; if the saved bundle has no key_bundle
            // entry, getBundle yields null.
            arguments = savedInstanceState.getBundle("key_bundle");
            // Scroll position is restored only when a layout manager is already attached, which
            // setRecyclerAdapter does in Z.
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                Parcelable mListState = savedInstanceState.getParcelable("parcelable.recycler.layout");
                recyclerView.getLayoutManager().h0(mListState);
            }
        }
    }

    @Override
    public final void W(Bundle outState) {
        // Saved under the same keys that a0 reads back.
        outState.putBundle("key_bundle", arguments);
        if (recyclerView != null && recyclerView.getLayoutManager() != null)
            outState.putParcelable("parcelable.recycler.layout", recyclerView.getLayoutManager().i0());
    }

    @Override
    public final void V() {
        super.V();
        // Only the banner manager is resumed and paused; the native adapter is only destroyed, in
        // P.
        if (adManager != null) {
            adManager.resumeAds();
        }

        AppPreferences.registerPreferenceListener(e0(), networkCallback);
    }

    @Override
    public final void T() {
        if (adManager != null) {
            adManager.pauseAds();
        }

        super.F = true;

        if (swipeRefresh != null) {
            // Posts a task on swipeRefresh to run about 250 ms later, and only if the view exists.
            swipeRefresh.postOnAnimationDelayed(new c2_2(this, 16), 250);
        }
    }

    @Override
    public final void P() {
        if (adManager != null) {
            adManager.destroyAds();
        }
        if (nativeAdManager != null) {
            nativeAdManager.destroyAds();
        }

        AppPreferences.unregisterPreferenceListener(e0(), networkCallback);

        super.F = true;
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh runs the same reset-and-refresh path as loadMore.
        loadMore();
    }

    /**
     * Copies a record into the keys openPost and the player/detail activities read.
     */
    public final Bundle createPostBundle(PostRecordA postRecord) {
        // Each record field is copied as-is, so a null string is stored as null under its key.
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postRecord.postId);
        bundle.putInt("module_id", postRecord.mavModuleId);
        bundle.putString("m_module", postRecord.module);
        bundle.putString("m_module_player", postRecord.player);
        bundle.putString("title", postRecord.title);
        bundle.putString("duration", postRecord.duration);
        bundle.putString("date", postRecord.date);
        bundle.putLong("date_millis", postRecord.dateMillis);
        bundle.putString("content", postRecord.content);
        bundle.putString("format", postRecord.format);
        bundle.putString("poster", postRecord.poster);
        bundle.putString("thumb", postRecord.thumb);
        bundle.putString("thumbFull", postRecord.thumbFull);
        bundle.putString("stream_data", postRecord.streamData);
        bundle.putString("b_url", postRecord.url);
        bundle.putString("b_categories", postRecord.categories);
        bundle.putString("b_tags", postRecord.tags);
        bundle.putString("badge1", postRecord.badge1);
        bundle.putString("badge2", postRecord.badge2);
        bundle.putString("badge3", postRecord.badge3);
        return bundle;
    }

    /**
     * Maps a position in the ad-wrapped list back to an index in the plain adapter, using the
     * fetched ad count and adapter.f(); with no ad adapter, with no native ads loaded, or on any
     * exception, the position is returned unchanged.
     */
    public final int getAdjustedPosition(int position) {
        try {
            if (adManager != null) {
                return adManager.calculator.getOriginalContentPosition(
                        position, adManager.getFetchedAdsCount(), adManager.adapter.f());
            } else if (nativeAdManager != null) {
                if (nativeAdManager.getAdsCount() == 0) {
                    return position;
                } else {
                    return nativeAdManager.calculator.getOriginalContentPosition(
                            position,
                            nativeAdManager.getFetchedAdsCount(),
                            nativeAdManager.adapter.f());
                }
            }
        } catch (Exception e) {
            return position;
        }
        return position;
    }

    /**
     * Open a post. Audio and video posts open the activity matching the module player type:
     * - WEB_FS : ModuleWebViewActivity
     * - WEB    : MavPlayerWebActivity
     * - YT     : MavPlayerYoutubeWebActivity
     * - default: MavPlayerExoActivity
     * Any other post opens PostDetailActivity.
     */
    public final void openPost(Bundle b) {

        Intent intent = e1_2.g("i_bundle", b);

        // The format key must be present because its value is used directly; the comparison
        // ignores case, so AUDIO or Video also open a player.
        if (b.getString("format").equalsIgnoreCase("audio")
                || b.getString("format").equalsIgnoreCase("video")) {

            // A missing player becomes an empty string, which matches none of the names and so
            // opens MavPlayerExoActivity.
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

        pendingBundle = null;
    }

    /**
     * Clears the next-page token and resets the page number to 1 for this module, runs a
     * view-model task on the background executor, then enqueues a refresh; it does nothing before
     * Z has created the view model or while arguments is null.
     */
    public final void loadMore() {
        if (viewModel != null && arguments != null) {
            int mId = arguments.getInt("module_id");
            AppPreferences.saveBloggerMavNextPageToken(e0(), "", mId);
            AppPreferences.setWpMavPageNumber(e0(), mId, 1);
            viewModel.executors.backgroundExecutor.execute(new ActionRunnable(
                    mId, 2, viewModel
            ));

            viewModel.enqueueRefresh(arguments);
        }
    }

    public final void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        // Every adapter choice goes through here, so each gets a vertical, non-reversed
        // LinearLayoutManager and the same empty and error views.
        recyclerView.setLayoutManager(new LinearLayoutManager(e0(), 1, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setErrorView(errorView);
    }
}
