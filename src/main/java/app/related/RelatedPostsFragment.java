/*
 * Shows a grid of related posts from a view model and puts either a native ad or a rectangle
 * banner, chosen by remote config, into the fragment's view. Z loads the ad, wires the load-more
 * button and the playlist adapter, hands the fragment arguments to a new view model, starts a load
 * and a refresh, then observes the paged posts and two named work streams. Clicking an item turns
 * the post into a Bundle and opens a player or detail activity picked from its format and player
 * fields; the context action opens the same bundle in a RelatedMuvFragmentHost. The ad objects
 * held in fields are resumed in V, paused in T and destroyed, together with the preference
 * listener, in P.
 */
package app.related;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.e1_2;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

import app.ads.rewarded.BaseStreamDetailFragment;
import app.callbacks.AdLoadListener;
import app.callbacks.CallbackAdapter;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.MoreObserver;
import app.listeners.FeedPrefListener;
import app.model.MuvRelatedPost;
import app.player.listeners.MultiActionClickListener;
import app.postgrid.PlaylistAdapter;
import app.ui.viewmodel.RelatedPostsViewModel;

import u4.a0_2;

public class RelatedPostsFragment extends BaseStreamDetailFragment
        implements PlaylistAdapter.PlaylistListener {

    public static final int DEFAULT_POSITION = 0;
    /**
     * The one instance that is registered with preferences in V and unregistered in P.
     */
    public final FeedPrefListener dataObserver2 = new FeedPrefListener(this, 9);
    public RelatedPostsViewModel viewModel;
    public PlaylistAdapter adapter;
    /**
     * Ad objects kept in fields so that V and T can resume or pause the banners and the clear
     * methods can destroy whatever was created.
     */
    public NativeAd nativeAd;
    public com.facebook.ads.NativeAd facebookNativeAd;
    public StartAppNativeAd startAppNativeAd;
    public AdView adMobBanner;
    public Mrec startAppMrec;
    public IronSourceBannerLayout ironSourceBanner;
    public com.facebook.ads.AdView facebookBanner;

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // Runs only on a fresh creation, not when state is restored; viewModel is assigned in Z,
        // so the null check covers the case where Z has not yet run on this instance.
        if (savedInstanceState == null && viewModel != null) viewModel.clearCache();
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);

        loadBannerAd();

        // loadMoreButton is an inherited field; its clicks go to a MultiActionClickListener bound
        // to this fragment.
        loadMoreButton = view.findViewById(R.id.loadMoreButton);
        loadMoreButton.setOnClickListener(new MultiActionClickListener(this, 9));
        adapter = new PlaylistAdapter(c0(), this);
        setRelatedAdapter(adapter);

        // The view model is scoped to this fragment through ViewModelProvider, and the fragment
        // arguments are handed over before loadRelatedPosts and enqueueRefresh are called.
        viewModel = new ViewModelProvider(this).a(RelatedPostsViewModel.class);
        viewModel.arguments = d0();
        viewModel.loadRelatedPosts();
        viewModel.enqueueRefresh();

        bindViewModel(viewModel);
    }

    private void bindViewModel(RelatedPostsViewModel vm) {
        // Observers are tied to D() and delivered through dispatcher objects that hold this
        // fragment; the two work streams below are looked up only by their string names.
        vm.pagedPosts.d(D(), new CallbackDispatcher(this, 19));

        a0_2 manager = vm.workManager;
        manager.i("related_muv_post_refresh_work").d(D(), new MoreObserver(this, 20));
        manager.i("related_muv_post_load_more_work").d(D(), new CallbackAdapter(this, 23));
    }

    public final void loadBannerAd() {
        // A "rectangle" setting falls back to "native" when AppUtils.isEligible is false, so
        // config "rectangle" on such a device takes the native branch, which clears any banner
        // before loading a native ad; any type other than these two only clears the banner.
        String typeAd = RemoteConfig.defaultAdTypeModuleDetail();
        if (typeAd.equals("rectangle") && !AppUtils.isEligible(e0()))
            typeAd = "native";

        switch (typeAd) {
            case "native": {
                clearBannerAd();
                loadNativeAd();
                break;
            }
            case "rectangle": {
                // When G() is false, m is set or a subscription exists, no banner is built and any
                // existing one is cleared; otherwise the network named by remote config is built
                // and handed with the root view to BannerAds, and an unknown name also clears.
                if (!G() || m || AppPreferences.hasSubscription(e0()))
                    clearBannerAd();
                else {
                    FragmentActivity activity = c0();
                    Context context = e0();
                    View view = f0();
                    String adNetwork = RemoteConfig.defaultBannerAdsRectangleModuleDetailYt();
                    switch (adNetwork) {
                        case "admob": {
                            // A new AdView is created on each call and kept in adMobBanner so that
                            // V, T and clearBannerAd can reach it.
                            adMobBanner = new AdView(context);
                            String adUnitId = RemoteConfig.admobBannerRectangleIdModuleDetail();
                            BannerAds.loadAdmobRectangleBanner(context, view, adMobBanner, adUnitId);
                            break;
                        }

                        case "facebook": {
                            String adUnitId = RemoteConfig.facebookBannerRectangleIdModuleDetail();
                            facebookBanner = new com.facebook.ads.AdView(context, adUnitId, AdSize.RECTANGLE_HEIGHT_250);
                            BannerAds.loadFacebookRectangleBanner(context, view, facebookBanner);
                            break;
                        }

                        case "startIO": {
                            // StartApp and ironSource banners are built from the activity, while
                            // the AdMob and Facebook ones are built from the context.
                            startAppMrec = new Mrec(activity);
                            BannerAds.loadStartAppRectangleBanner(activity, view, startAppMrec);
                            break;
                        }

                        case "ironSource": {
                            String adUnitId = RemoteConfig.ironSourceBannerRectangleIdModuleDetail();
                            ironSourceBanner = IronSource.createBanner(
                                    activity, ISBannerSize.RECTANGLE);
                            BannerAds.loadIronSourceRectangleBanner(
                                    activity, view, ironSourceBanner, adUnitId);
                            break;
                        }

                        default: {
                            clearBannerAd();
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                clearBannerAd();
                break;
            }
        }
    }

    public final void loadNativeAd() {
        // Same gate as the rectangle banner: when it fails, any existing native ad is cleared and
        // nothing is requested.
        if (!G() || m || AppPreferences.hasSubscription(e0())) {
            clearNativeAd();
            return;
        }
        FragmentActivity activity = c0();
        Context context = e0();
        View view = f0();
        String adNetwork = RemoteConfig.defaultNativeAdsModuleDetailYt();
        switch (adNetwork) {
            case "admob": {
                String adUnitId = RemoteConfig.admobNativeIdModuleDetail();
                AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
                // AdMob hands the loaded ad to AdLoadListener, which gets this fragment, the
                // activity and the root view; the other networks receive the root view through
                // BannerAds directly.
                builder.forNativeAd(new AdLoadListener(this, activity, view));
                BannerAds.loadAdmobNativeAd(activity, builder);
                break;
            }

            case "facebook": {
                String adUnitId = RemoteConfig.facebookNativeIdModuleDetail();
                facebookNativeAd = new com.facebook.ads.NativeAd(e0(), adUnitId);
                BannerAds.loadFacebookNativeAd(activity, view, facebookNativeAd);
                break;
            }

            case "startIO": {
                startAppNativeAd = new StartAppNativeAd(activity);
                BannerAds.loadStartAppNativeAd(activity, view, startAppNativeAd);
                break;
            }

            // An unrecognized network name clears any existing native ad and hides its container.
            default: {
                clearNativeAd();
                break;
            }
        }
    }

    /**
     * Destroys whichever banner objects exist, then empties the rectangle container under H and
     * hides its placeholder; any exception is swallowed, so callers such as the native branch and
     * P are never interrupted.
     */
    public final void clearBannerAd() {
        try {
            if (adMobBanner != null)
                adMobBanner.destroy();
            if (facebookBanner != null) {
                facebookBanner.destroy();
                facebookBanner = null;
            }
            if (startAppMrec != null)
                startAppMrec = null;
            if (ironSourceBanner != null)
                IronSource.destroyBanner(ironSourceBanner);

            if (H != null) {
                RelativeLayout bannerLayout = H.findViewById(R.id.bannerLayoutRectangle);
                if (bannerLayout != null)
                    bannerLayout.removeAllViews();
                RelativeLayout placeholder = H.findViewById(R.id.bannerRectPlaceholder);
                if (placeholder != null)
                    placeholder.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Releases each native ad object that exists and, when H is non-null, empties and hides the
     * native container; unlike clearBannerAd, exceptions are not caught here.
     */
    public final void clearNativeAd() {
        if (nativeAd != null)
            nativeAd.destroy();
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        if (startAppNativeAd != null) {
            startAppNativeAd = null;
        }
        if (H != null) {
            RelativeLayout nativeLayout = H.findViewById(R.id.nativeAdPlaceholder);
            if (nativeLayout != null) {
                nativeLayout.removeAllViews();
                nativeLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        MuvRelatedPost post = null;
        // A failed lookup, for example a stale position, and a null item both end here with no
        // navigation.
        try {
            post = adapter.differ.getItem(position);
        } catch (Exception ignored) {}
        if (post == null) return;
        Bundle bundle = toBundle(post);
        // Built by e1_2.g from the key "i_bundle" and the post bundle, then given goHome so the
        // next screen receives the same value.
        Intent intent = e1_2.g("i_bundle", bundle);
        intent.putExtra("is_go_home", goHome);
        // Video posts pick a player from "m_module_player", ignoring case: "WEB" opens the web
        // player, "WEB_FS" the module web view, "YT" the YouTube web player, and any other value,
        // including the empty default, the Exo player; other formats open the post detail screen.
        if (post.format.equalsIgnoreCase("video")) {
            String player = bundle.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(player)) {
                intent.setClass(e0(), MuvPlayerWebActivity.class);
            } else if ("WEB_FS".equalsIgnoreCase(player)) {
                intent.setClass(e0(), ModuleWebViewActivity.class);
            } else if ("YT".equalsIgnoreCase(player)) {
                intent.setClass(e0(), MuvPlayerYoutubeWebActivity.class);
            } else {
                intent.setClass(e0(), MuvPlayerExoActivity.class);
            }
        } else {
            intent.setClass(e0(), PostDetailActivity.class);
        }
        // The launch goes through startIntentWithAds with the activity and the bundle rather than
        // a direct startActivity.
        startIntentWithAds(c0(), intent, bundle);
    }

    @Override
    public void onItemContextMenu(int position) {
        MuvRelatedPost post = null;
        try {
            post = adapter.differ.getItem(position);
        } catch (Exception ignored) {
        }
        if (post == null) return;
        Bundle bundle = toBundle(post);
        // The context action reuses the same bundle but shows it in a RelatedMuvFragmentHost
        // through t0 instead of starting an activity.
        RelatedMuvFragmentHost fragmentHost = RelatedMuvFragmentHost.newInstance(bundle);
        fragmentHost.t0(u(), fragmentHost.y);
    }

    /**
     * Copies the post fields into fixed keys; onItemClick reads "m_module_player" back from this
     * bundle to choose the player, so that key must match the one written here.
     */
    public final Bundle toBundle(MuvRelatedPost post) {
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

    @Override
    public final boolean isGridLayout() {
        return true;
    }

    @Override
    public void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), dataObserver2);
        // Only the AdMob and StartApp banners are resumed or shown again; the other ad objects are
        // left as they are.
        if (adMobBanner != null) adMobBanner.resume();
        if (startAppMrec != null) startAppMrec.showBanner();
    }

    @Override
    public void T() {
        // Pauses the AdMob banner and hides the StartApp one without calling super.
        if (adMobBanner != null) adMobBanner.pause();
        if (startAppMrec != null) startAppMrec.hideBanner();
        F = true;
    }

    @Override
    public void O() {
        // The view model cache is cleared before super runs.
        if (viewModel != null) viewModel.clearCache();
        super.O();
    }

    @Override
    public void P() {
        // Ads are destroyed and the preference listener removed before super runs, undoing the
        // registration made in V.
        clearNativeAd();
        clearBannerAd();
        AppPreferences.unregisterPreferenceListener(e0(), dataObserver2);
        super.P();
    }
}
