/*
 * Shows one module's posts in a RecyclerEmptyErrorView fed by MicPageViewModel. The
 * PostListAdapter is used directly or wrapped by a banner AdManager or a native AdGridAdapter,
 * chosen from subscription state and remote config. onCreateView inflates the views and builds the
 * adapter; onViewCreated then picks the wrapper, attaches the list, creates the view model from
 * argsBundle, and observes its paged list and its refresh and load-more work. A swipe refresh
 * resets the stored paging state and enqueues a refresh. A tapped post becomes a Bundle that is
 * routed by format and player to a player or detail activity.
 */
package app.mic;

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
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.RecyclerEmptyErrorView;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;

import app.dispatch2.CallbackAdapter;
import app.dispatch2.ListBindingHelper;
import app.ixvenix.Dispatcher;
import app.player.listeners.MultiActionClickListener;
import app.ui.adapters.PostListAdapter;

import bannerads.AdManager;
import base.BaseModuleFragment;
import drawables.ThemeDrawables;
import mic.CacheLoadTask;
import mic.MicPageViewModel;
import model.MediaRecord;
import nativeads.AdGridAdapter;
import nativeads.NativeAdListenerBase;
import prefs.ModulePrefListener;
import util.WorkNameBuilder;
import work.WorkTracker;

public class MicListFragment extends BaseModuleFragment implements SwipeRefreshLayout.OnRefreshListener, PostListAdapter.PostClickListener {

    public static final int displayType;
    /**
     * Module arguments, including "module_id". They come from g_2 in onCreate and are replaced
     * from saved state in onActivityCreated, and onViewCreated reads them without a null check.
     */
    public Bundle argsBundle;
    /**
     * Created in onCreateView, so it exists before onViewCreated passes it to setupRecycler,
     * either directly or inside an ad wrapper.
     */
    public PostListAdapter adapter;

    /**
     * onViewCreated sets at most one of these two ad wrappers, and remapPosition checks the banner
     * manager first.
     */
    public AdManager adManager;
    public AdGridAdapter nativeAdManager;
    public SwipeRefreshLayout swipeRefresh;

    public RecyclerEmptyErrorView emptyErrorView;

    public ProgressBar loadMoreBar;
    public View emptyView;
    public View errorView;

    /**
     * Reset to null each time launchPlayer has started an activity.
     */
    public Bundle pendingBundle = null;
    public MicPageViewModel viewModel;
    /**
     * Registered in onResume and unregistered in onDestroyView, so it stays registered while the
     * fragment is paused.
     */
    public final ModulePrefListener retryRunnable = new ModulePrefListener(7, this);

    static {
        displayType = 0;
    }

    public MicListFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.g_2;
        // When g_2 is null the field keeps its previous value, which is null on a new instance.
        if (args != null) {
            argsBundle = args;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mav_list, container, false);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout_mav);
        emptyErrorView = view.findViewById(R.id.mav_list);
        loadMoreBar = view.findViewById(R.id.loadMoreBar);
        emptyView = view.findViewById(R.id.empty_view);
        errorView = view.findViewById(R.id.error_view);
        Button retryBtn = view.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(new MultiActionClickListener(this, 5));

        // The empty-state icon is optional in the layout, so it is themed only when found.
        final ImageView emptyIcon = view.findViewById(R.id.empty_icon);
        if (emptyIcon != null) {
            emptyIcon.setImageDrawable(ThemeDrawables.getDrawable(c0(), R.drawable.ic_mic_96dp));
        }
        swipeRefresh.setColorSchemeResources(AppUtils.getThemeColorRes(e0(), true));
        swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.getThemeColorRes(e0(), false));
        swipeRefresh.setOnRefreshListener(this);

        // The adapter is built here, while onViewCreated only wraps it or attaches it to the list.
        adapter = new PostListAdapter(c0(), this);
        adapter.setup();
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Ad resources are released together with the view, and the preference listener added in
        // onResume is removed here.
        if (adManager != null) adManager.destroy();
        if (nativeAdManager != null) nativeAdManager.destroy();
        AppPreferences.unregisterPreferenceListener(e0(), retryRunnable);
        F = true;
    }

    @Override
    public final void onPause() {
        if (adManager != null) adManager.pause();
        F = true;
        if (swipeRefresh != null) {
            // The delayed task is posted only when the refresh layout was inflated, and it runs on
            // an animation frame at least 250 ms later.
            swipeRefresh.postOnAnimationDelayed(new androidx.fragment.app.g(this, 20), 250);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) adManager.resume();
        AppPreferences.registerPreferenceListener(e0(), retryRunnable);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // onActivityCreated reads these keys back. Layout state is saved only when the list and
        // its layout manager exist, so that key may be absent.
        outState.putBundle("key_bundle", argsBundle);
        RecyclerEmptyErrorView recyclerView = emptyErrorView;
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            outState.putParcelable("parcelable.recycler.layout", emptyErrorView.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState, View view) {
        // Subscribers get the plain adapter. The banner branch needs the remote ad type
        // "rectangle" and the native branch needs "native"; any other type also ends in the plain
        // adapter.
        boolean subscribed = AppPreferences.hasSubscription(e0());
        // Default unit id, used whenever the remote rectangle or native id is empty.
        String adUnitId = "ca-app-pub-00xxxxx00xxxxx00/00xx00xx00";

        if (!subscribed && "rectangle".equals(RemoteConfig.getListAdType())) {
            FragmentActivity activity = c0();
            PostListAdapter adapter1 = this.adapter;
            try {
                final String[] testDeviceIds = new String[]{""};
                final String rectangleUnitId = RemoteConfig.getRectangleAdUnitId();
                if (!TextUtils.isEmpty(rectangleUnitId)) {
                    adUnitId = rectangleUnitId;
                }
                AdManager.Builder builder = AdManager.newBuilder(activity);
                AdManager manager = builder.adManager;
                // All three placement values come from remote config: where the first ad goes, how
                // many posts separate ads, and how many ads appear at most.
                manager.placement.firstAdIndex = RemoteConfig.getFirstAdIndex();
                manager.placement.adInterval = RemoteConfig.getNumOfDataBetweenAds();
                manager.placement.adLimit = RemoteConfig.getAdsLimit();
                builder.setAdUnitId(adUnitId);
                builder.setTestDeviceIds(testDeviceIds);
                builder.setAdSize(AdSize.MEDIUM_RECTANGLE);
                builder.setAdapter(adapter1);
                manager.adListener = new RectangleBannerAdapter();
                // build() returns the wrapping adapter, which is kept in adManager for position
                // mapping and is also the adapter the list shows.
                setupRecycler(adManager = builder.build());
            } catch (Exception ex) {
                setupRecycler(this.adapter);
            }
        } else if (!AppPreferences.hasSubscription(e0()) && "native".equals(RemoteConfig.getListAdType())) {
            FragmentActivity activity = c0();
            PostListAdapter adapter1 = this.adapter;
            try {
                final String nativeUnitId = RemoteConfig.getNativeAdUnitId();
                String unitId = !TextUtils.isEmpty(nativeUnitId) ? nativeUnitId : adUnitId;
                // When remote config gives an empty native id, this falls back to the same default
                // unit id as the banner branch.
                nativeAdManager = new AdGridAdapter(activity, unitId);
                nativeAdManager.placement.firstAdIndex = RemoteConfig.getFirstAdIndex();
                nativeAdManager.placement.adInterval = RemoteConfig.getNumOfDataBetweenAds();
                nativeAdManager.placement.adLimit = RemoteConfig.getAdsLimit();
                NativeAdListenerBase binder = new NativeAdListener2();
                binder.layoutId = R.layout.native_ad_admob;
                nativeAdManager.nativeAdListener = binder;
                nativeAdManager.setAdapter(adapter1);
                setupRecycler(nativeAdManager);
            } catch (Exception ex) {
                setupRecycler(this.adapter);
            }
        } else {
            setupRecycler(adapter);
        }

        // The scroll listener is added only after setupRecycler has given the list its adapter.
        emptyErrorView.addOnScrollListener(new MicListScrollListener(this));
        // The view model is scoped to this fragment and initialised with the module arguments
        // before any of its live data is observed.
        viewModel = new ViewModelProvider(this).get(MicPageViewModel.class);
        viewModel.init(this.argsBundle);
        viewModel.pagedListLiveData.observe(D(), new ListBindingHelper(this, 12));
        // Bundle.getInt returns 0 when "module_id" is missing, and that 0 then goes into both work
        // names.
        int moduleId = argsBundle.getInt("module_id");
        String workName = WorkNameBuilder.build("mic_post_refresh_work", moduleId);
        WorkTracker wm = viewModel.workManager;
        wm.pruneWork();
        wm.getWorkInfosLiveData(workName).observe(D(), new CallbackAdapter(this, 12));
        // The load-more name is plain concatenation, so module 12 gives "mic_load_more_work12",
        // while the refresh name comes from WorkNameBuilder.
        wm.getWorkInfosLiveData("mic_load_more_work" + moduleId).observe(D(), new Dispatcher(this, 13));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        F = true;
        // When saved state exists, argsBundle is replaced by the saved "key_bundle" entry, which
        // is null if that key was never saved.
        if (savedInstanceState != null) {
            argsBundle = savedInstanceState.getBundle("key_bundle");
            RecyclerEmptyErrorView recyclerView = emptyErrorView;
            // Scroll position is restored only onto a list whose layout manager setupRecycler has
            // already set.
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                Parcelable recyclerState = savedInstanceState.getParcelable("parcelable.recycler.layout");
                emptyErrorView.getLayoutManager().onRestoreInstanceState(recyclerState);
            }
        }
    }

    /**
     * Copies a post into the keys that launchPlayer and the opened screens read. "module_id" takes
     * the post's sortOrder, and "b_url" takes its url.
     */
    public final Bundle bundleFromPost(MediaRecord post) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", post.postId);
        bundle.putInt("module_id", post.sortOrder);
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

    // Maps an adapter position that includes ads back to the position in the post list.
    public final int remapPosition(int position) {
        // The banner manager takes precedence. Native mapping is skipped while no native ad has
        // loaded, and any exception returns the position as it was passed in.
        try {
            if (adManager != null) {
                return adManager.placement.toDataPosition(position, adManager.getAdCount(), adManager.wrappedAdapter.getItemCount());
            }
            if (nativeAdManager != null) {
                if (nativeAdManager.getLoadedAdCount() == 0) {
                    return position;
                }
                position = nativeAdManager.placement.toDataPosition(position, nativeAdManager.getAdCount(), nativeAdManager.wrappedAdapter.getItemCount());
            }
        } catch (Exception ignored) {
        }
        return position;
    }

    public final void launchPlayer(Bundle bundle) {
        Intent intent = e1_2.g("i_bundle", bundle);
        // Non-video posts, including ones without "format", open the detail screen. For video, the
        // player value is matched case-insensitively, and a missing value or any value other than
        // WEB, WEB_FS or YT opens the ExoPlayer activity.
        if ("video".equalsIgnoreCase(bundle.getString("format"))) {
            String modulePlayer = bundle.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, MicPlayerWebActivity.class, bundle);
            } else if ("WEB_FS".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, ModuleWebViewActivity.class, bundle);
            } else if ("YT".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, MicPlayerYoutubeWebActivity.class, bundle);
            } else {
                startClassWithAds(intent, MicPlayerExoActivity.class, bundle);
            }
        } else {
            startClassWithAds(intent, PostDetailActivity.class, bundle);
        }
        pendingBundle = null;
    }

    public final void reloadData() {
        // Nothing happens until both the view model and the arguments exist. Otherwise it resets
        // this module's stored Blogger page token and sets its WordPress page number back to 1
        // before refreshing.
        if (viewModel != null && argsBundle != null) {
            int moduleId = argsBundle.getInt("module_id");
            AppPreferences.saveBloggerMicNextPageToken(e0(), "", moduleId);
            AppPreferences.setWpMicPageNumber(e0(), moduleId, 1);
            MicPageViewModel vm = viewModel;
            // CacheLoadTask runs on the loader's background executor, and enqueueRefresh then
            // queues the refresh work for the same arguments.
            vm.loader.backgroundExecutor.execute(new CacheLoadTask(vm, moduleId, 0));
            viewModel.enqueueRefresh(argsBundle);
        }
    }

    public final void setupRecycler(RecyclerView.Adapter adapter) {
        // Each call installs a new layout manager and item animator and registers the empty and
        // error views with the list.
        emptyErrorView.setLayoutManager(new LinearLayoutManager(e0()));
        emptyErrorView.setItemAnimator(new DefaultItemAnimator());
        emptyErrorView.setAdapter(adapter);
        emptyErrorView.setEmptyView(emptyView);
        emptyErrorView.setErrorView(errorView);
    }

    @Override
    public final void onRefresh() {
        reloadData();
    }
}
