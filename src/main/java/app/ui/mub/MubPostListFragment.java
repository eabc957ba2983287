/*
 * Shows one module's posts in a RecyclerView with pull-to-refresh, load-more and optional ads. N
 * inflates the views and creates postAdapter. Z then uses premium access and the remote ad type to
 * give the list a rectangle-banner manager, a native-ad manager or postAdapter itself. After that
 * it wires the scroll listener, the view model and three observers. moduleArgs, taken from g_2 in
 * M or from saved state in a0, must be non-null by the time Z runs, since its "module_id" keys the
 * view model, the work names and reloadPosts. createPostBundle and openPost turn a PostEntity into
 * a Bundle and then into an activity launch chosen by format and player.
 */
package app.ui.mub;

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
import androidx.fragment.app.c1_2;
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
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.RecyclerEmptyErrorView;

import java.util.Objects;

import app.ui.share.BasePremiumActivity;
import app.feed.ui.MavPostAdapter;
import app.mub.viewmodel.MubPostsViewModel;
import app.webplayer.PrefChangeListener;
import app.player.listeners.DialogClickAction;
import app.ixvenix.Dispatcher;
import app.dispatch2.ActionDispatcher;
import mic.CacheLoadTask;
import entity.PostEntity;
import util.WorkNameBuilder;
import u4.a0_2;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;

public class MubPostListFragment extends BasePremiumActivity implements SwipeRefreshLayout.OnRefreshListener, MavPostAdapter.PostClickListener {

    public static final int MAX_POST_PER_PAGE = 0;
    /**
     * Assigned only in Z, which is why reloadPosts checks it for null.
     */
    public MubPostsViewModel viewModel;
    public RecyclerEmptyErrorView postList;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar loadMoreBar;
    public View emptyView;
    public View errorView;
    public MavPostAdapter postAdapter;
    /**
     * Holds "module_id" and is passed whole to viewModel.init and refreshMubPosts; W saves it
     * under "key_bundle" and a0 restores it from there.
     */
    public Bundle moduleArgs;
    /**
     * Assigned only in Z's rectangle branch; stays null for premium users, for other ad types, or
     * when building the manager throws.
     */
    public i6.a_2 adsManager;
    /**
     * Assigned only in Z's native branch, so a single Z call assigns at most one of the two
     * managers.
     */
    public h6.h_2 nativeAdsManager;
    /**
     * Cleared by openPost after each launch.
     */
    public Bundle pendingPlayBundle = null;

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // Only a non-null g_2 replaces moduleArgs.
        if (this.g_2 != null) {
            moduleArgs = this.g_2;
        }
    }

    @Override
    public final View N(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated unattached; the container only supplies layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_mav_list,
                container, false);

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout_mav);
        postList = rootView.findViewById(R.id.mav_list);
        loadMoreBar = rootView.findViewById(R.id.loadMoreBar);

        // empty & error view
        emptyView = rootView.findViewById(R.id.empty_view);
        errorView = rootView.findViewById(R.id.error_view);
        Button retry_btn = rootView.findViewById(R.id.retry_btn);
        retry_btn.setOnClickListener(new DialogClickAction(this, 9));

        // set icon theme
        ImageView icTheme = rootView.findViewById(R.id.empty_icon);
        // findViewById returns null when the layout has no empty_icon, so the icon step is skipped
        // then.
        if (icTheme != null) {
            icTheme.setImageDrawable(i.a_2.a(c0(),
                    R.drawable.ic_mub_96dp));
        }

        // swipe refresh layout
        swipeRefresh.setColorSchemeResources(AppUtils.getRefreshColorRes(e0(), true));
        swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.getRefreshColorRes(e0(), false));
        // This fragment is the OnRefreshListener, so swipe gestures call back into it.
        swipeRefresh.setOnRefreshListener(this);

        // adapter
        postAdapter = new MavPostAdapter(c0(), this);
        postAdapter.setup();

        return rootView;

    }

    @Override
    public final void x() {
        // Delegates straight to reloadPosts.
        reloadPosts();
    }

    @Override
    public final void P() {

        // Both managers are released before the listener is removed and super.P runs; either may
        // be null when no ads were set up.
        if (adsManager != null) {
            adsManager.C();
        }

        if (nativeAdsManager != null) {
            nativeAdsManager.y();
        }

        // unregister preference change listener
        AppPreferences.unregisterPreferenceListener(e0(), refreshCallback);

        super.P();
    }

    @Override
    public final void T() {
        super.T();

        if (adsManager != null) {
            adsManager.A();
        }

        // swipeRefresh is only assigned in N, hence the null check; the runnable is posted with a
        // 250 ms delay.
        if (swipeRefresh != null) {
            swipeRefresh.postOnAnimationDelayed(new androidx.activity.g(this, 21), 250);
        }
    }

    /**
     * Resumes adsManager if present and registers refreshCallback, which as a final field is the
     * same object P later unregisters.
     */
    @Override
    public final void V() {
        super.V();

        if (adsManager != null) {
            adsManager.D();
        }

        // register preference change listener
        AppPreferences.registerPreferenceListener(e0(), refreshCallback);

    }

    /**
     * Writes moduleArgs under "key_bundle" and the layout manager's state under
     * "parcelable.recycler.layout", the two keys a0 reads back.
     */
    @Override
    public final void W(Bundle outState) {
        // save Main Bundle
        outState.putBundle("key_bundle", moduleArgs);
        // The layout manager exists only after setupList has run in Z, so before that no scroll
        // state is written.
        if (postList != null && postList.getLayoutManager() != null) {
            outState.putParcelable("parcelable.recycler.layout",
                    postList.getLayoutManager().i0());
        }
    }

    @Override
    public final void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        // Without saved state, moduleArgs keeps the value M took from g_2.
        if (savedInstanceState != null) {
            // restore Main Bundle
            this.moduleArgs = savedInstanceState.getBundle("key_bundle");
            // Same guard as in W: if setupList has not yet given postList a layout manager, the
            // saved scroll state is not applied.
            if (postList != null && postList.getLayoutManager() != null) {
                Parcelable savedRecyclerState
                        = savedInstanceState.getParcelable("parcelable.recycler.layout");
                postList.getLayoutManager().h0(savedRecyclerState);
            }
        }

    }

    @Override
    public final void Z(Bundle savedInstanceState, View rootView) {

        // set ads
        boolean canShowAdsRect = !AppPreferences.hasPremiumAccess(e0())
                && Objects.equals(RemoteConfig.defaultAdmobAdTypeModuleList(), "rectangle");
        // Default unit id, used by both ad branches whenever the matching remote id is empty.
        String adUnitId = "ca-app-pub-00xxxxx00xxxxx00/00xx00xx00";

        if (canShowAdsRect) {
            FragmentActivity activity = c0();
            final MavPostAdapter adapter = postAdapter;
            try {
                String[] adKeys = new String[]{""};
                String rectAdId = RemoteConfig.admobRectangleIdModuleList();
                // TextUtils.isEmpty treats null and an empty id alike, so either keeps the default
                // unit id.
                if (!TextUtils.isEmpty(rectAdId)) {
                    adUnitId = rectAdId;
                }

                i6.a_2.b_2 builder = i6.a_2.y(activity);
                // The remote first-ad index, items-between-ads and ad limit are stored before a()
                // builds the manager.
                builder.this$0.g.b = RemoteConfig.firstAdIndexModuleList();
                builder.this$0.g.a = RemoteConfig.numOfDataBetweenAdsModuleList();
                builder.this$0.g.c = RemoteConfig.adsLimitModuleList();
                builder.d(adUnitId);
                builder.e(adKeys);
                builder.c(AdSize.MEDIUM_RECTANGLE);
                // postAdapter is passed in here, so the manager, not postAdapter, becomes the
                // list's adapter below.
                builder.b(adapter);

                builder.this$0.h = new RectangleBannerAdapter();
                adsManager = builder.a();
                setupList(adsManager);
            } catch (Exception e) {
                // show list without ads
                setupList(postAdapter);
            }
        } else if (!AppPreferences.hasPremiumAccess(e0())
                && Objects.equals(RemoteConfig.defaultAdmobAdTypeModuleList(), "native")) {
            FragmentActivity activity = c0();
            final MavPostAdapter mavPostAdapter = postAdapter;
            try {
                String nativeAdId = RemoteConfig.admobNativeIdModuleList();
                nativeAdsManager = new h6.h_2(activity,
                        !TextUtils.isEmpty(nativeAdId) ? nativeAdId : adUnitId);
                // Same three placement values as the rectangle branch, set on this manager's f.
                nativeAdsManager.f.b = RemoteConfig.firstAdIndexModuleList();
                nativeAdsManager.f.a = RemoteConfig.numOfDataBetweenAdsModuleList();
                nativeAdsManager.f.c = RemoteConfig.adsLimitModuleList();

                NativeAdBinderListener binder = new NativeAdBinderListener();
                // The native ad layout reaches the manager through the binder.
                binder.a = R.layout.native_ad_admob;
                nativeAdsManager.h = binder;
                nativeAdsManager.B(mavPostAdapter);
                setupList(nativeAdsManager);
            } catch (Exception e) {
                // Any failure while building the native manager still leaves a working list over
                // postAdapter.
                setupList(postAdapter);
            }
        } else {
            setupList(postAdapter);
        }

        // setup onScrollListener
        postList.j(new ModulePostsScrollListener(this));

        // view model in fragment scope
        viewModel = new ViewModelProvider(this).a(MubPostsViewModel.class);

        viewModel.init(moduleArgs);

        // observe posts
        viewModel.pagedResult.d(D(), new Dispatcher(this, 15));

        // getInt yields 0 when "module_id" is missing, so both work names would then be built from
        // 0.
        final int modId = moduleArgs.getInt("module_id");
        final String uniqueWorkName = WorkNameBuilder.concat("mub_post_refresh_work",
                modId);
        // Observe the work state
        a0_2 workManager = viewModel.workManager;
        workManager.l();
        workManager.i(uniqueWorkName).d(
                D(), new ActionDispatcher(this, 15));

        // observe load more work
        workManager.i("mub_load_more_work"
                + modId).d(D(), new c1_2(this, 20));

    }

    /**
     * Each call installs a fresh LinearLayoutManager and item animator, then registers the empty
     * and error views with postList.
     */
    public final void setupList(RecyclerView.Adapter adapter) {
        postList.setLayoutManager(new LinearLayoutManager(e0()));
        postList.setItemAnimator(new DefaultItemAnimator());
        postList.setAdapter(adapter);
        postList.setEmptyView(emptyView);
        postList.setErrorView(errorView);
    }

    /**
     * Final so that V and P register and unregister the very same listener object.
     */
    public final PrefChangeListener refreshCallback = new PrefChangeListener(this, 3);

    /**
     * Routing examples: format "Video" with player "yt" opens MubPlayerYoutubeWebActivity, format
     * "video" with player "HLS" or none opens MubPlayerExoActivity, and format "text" opens
     * PostDetailActivity.
     */
    public final void openPost(Bundle postBundle) {
        Intent i = e1_2.g("i_bundle", postBundle);
        // A missing or null "format" counts as non-video. Bundles from createPostBundle carry
        // item.format.
        if ("video".equalsIgnoreCase(postBundle.getString("format"))) {
            // getString with a default also returns "" when the key maps to null, so an absent or
            // null player falls through to the Exo player.
            String module_player = postBundle.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(module_player)) {
                startClassWithAds(i, MubPlayerWebActivity.class, postBundle);
            } else if ("WEB_FS".equalsIgnoreCase(module_player)) {
                startClassWithAds(i, ModuleWebViewActivity.class, postBundle);
            } else if ("YT".equalsIgnoreCase(module_player)) {
                startClassWithAds(i, MubPlayerYoutubeWebActivity.class, postBundle);
            } else {
                startClassWithAds(i, MubPlayerExoActivity.class, postBundle);
            }
        } else {
            startClassWithAds(i, PostDetailActivity.class, postBundle);
        }
        // Cleared after every launch, whichever activity was chosen.
        pendingPlayBundle = null;
    }

    /**
     * Copies PostEntity fields into the keys openPost reads, "format" and "m_module_player", plus
     * the rest of the post data; null entity fields are stored as null values.
     */
    public final Bundle createPostBundle(PostEntity item) {
        Bundle postBundle = new Bundle();
        postBundle.putString("post_id", item.postId);
        postBundle.putInt("module_id", item.mubModuleId);
        postBundle.putString("m_module", item.module);
        postBundle.putString("m_module_player", item.player);
        postBundle.putString("title", item.title);
        postBundle.putString("duration", item.duration);
        postBundle.putString("date", item.date);
        postBundle.putLong("date_millis", item.dateMillis);
        postBundle.putString("content", item.content);
        postBundle.putString("format", item.format);
        postBundle.putString("poster", item.poster);
        postBundle.putString("thumb", item.thumb);
        postBundle.putString("thumbFull", item.thumbFull);
        postBundle.putString("stream_data", item.streamData);
        postBundle.putString("b_url", item.url);
        postBundle.putString("b_categories", item.categories);
        postBundle.putString("b_tags", item.tags);

        postBundle.putString("badge1", item.badge1);
        postBundle.putString("badge2", item.badge2);
        postBundle.putString("badge3", item.badge3);

        return postBundle;
    }

    /**
     * Does nothing until both viewModel and moduleArgs exist.
     */
    public final void reloadPosts() {
        if (viewModel != null && moduleArgs != null) {
            int modId = moduleArgs.getInt("module_id");

            // The module's next-page token and page number are reset before any load is started,
            // so paging begins again from page 1.
            AppPreferences.saveBloggerMubNextPageToken(e0(),
                    "", modId);
            AppPreferences.setWpMubPageNumber(e0(),
                    modId, 1);

            // The cache load runs on the view model's background executor, and refreshMubPosts is
            // requested right after without waiting for it.
            viewModel.fetchHelper.backgroundExecutor.execute(new CacheLoadTask(viewModel, modId, 1));
            viewModel.refreshMubPosts(moduleArgs);
        }
    }

    /**
     * When adsManager is set it alone is consulted, and a native manager whose z() is 0 leaves the
     * index as is. With no manager, or if either call throws, the index is returned unchanged.
     */
    public final int adjustAdPosition(int index) {
        try {
            if (adsManager != null) {
                return adsManager.g.e(index, adsManager.z(),
                        adsManager.d.f());
            } else if (nativeAdsManager != null) {
                return (nativeAdsManager.z() == 0)
                        ? index : nativeAdsManager.f.e(
                        index, nativeAdsManager.A(),
                        nativeAdsManager.d.f());
            }
        } catch (Exception ignored) {
        }
        return index;
    }

}
