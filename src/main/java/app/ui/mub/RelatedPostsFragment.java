/*
 * Shows a list of related posts loaded through a RelatedPostsViewModel, places one native or
 * rectangle ad chosen by remote config, and opens a tapped post in an activity picked from its
 * format and player. Z builds the adapter and view model and registers observers on the paged
 * result and on the refresh and load-more work entries. Ad objects live in fields so
 * destroyNativeAd and destroyBannerAds can release whichever network was used; T and V pause and
 * resume banners, and P releases every ad and the preference listener.
 */
package app.ui.mub;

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
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

import app.ads.rewarded.BaseStreamDetailFragment;
import app.callbacks.CallbackAdapter;
import app.callbacks.NativeAdLoadObserver;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.DispatchCallback;
import app.feed.ui.SimplePostAdapter;
import app.listeners.FeedPrefListener;
import app.model.RelatedPost;
import app.mub.viewmodel.RelatedPostsViewModel;
import app.player.listeners.MultiActionClickListener;

public class RelatedPostsFragment extends BaseStreamDetailFragment implements SimplePostAdapter.SimpleItemListener {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Native ad objects for AdMob, Facebook and StartApp; loadNativeAd fills at most the one
     * matching the configured network, and destroyNativeAd releases those that are set.
     */
    public NativeAd nativeAd;
    public com.facebook.ads.NativeAd facebookNativeAd;
    public StartAppNativeAd startAppNativeAd;

    /**
     * Banner objects per rectangle network; loadBannerAd creates one per call according to remote
     * config, and destroyBannerAds releases them.
     */
    public AdView adMobBannerView;
    public com.facebook.ads.AdView facebookBannerView;
    public IronSourceBannerLayout ironSourceBanner;
    public Mrec startAppBanner;

    public RelatedPostsViewModel viewModel;
    public SimplePostAdapter adapter;

    /**
     * Registered in V and unregistered in P, so it is active only between those two calls.
     */
    public final FeedPrefListener networkReceiver = new FeedPrefListener(this, 4);

    @Override
    public final boolean isGridLayout() {
        return false;
    }

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // Fresh start without saved state: drop cached related posts
        if (savedInstanceState == null && viewModel != null) {
            viewModel.invalidateCache();
        }
    }

    @Override
    public final void O() {
        if (viewModel != null) {
            viewModel.invalidateCache();
        }
        super.O();
    }

    /**
     * Releases native ads in SDK-specific ways: AdMob is destroyed, the Facebook ad is
     * unregistered from its view before being destroyed, and the StartApp reference is just
     * cleared. It then empties and hides nativeAdPlaceholder when H is set and holds it, so
     * calling this with no ad loaded only hides the slot.
     */
    public final void destroyNativeAd() {
        if (nativeAd != null) nativeAd.destroy();
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        if (startAppNativeAd != null) startAppNativeAd = null;
        if (H != null) {
            RelativeLayout layoutAd = H.findViewById(R.id.nativeAdPlaceholder);
            if (layoutAd != null) {
                layoutAd.removeAllViews();
                layoutAd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Releases both native and banner ads and removes the preference listener added in V, then
     * calls the superclass.
     */
    @Override
    public final void P() {
        destroyNativeAd();
        destroyBannerAds();
        AppPreferences.unregisterPreferenceListener(e0(), networkReceiver);
        super.P();
    }

    @Override
    public final void T() {
        if (adMobBannerView != null) adMobBannerView.pause();
        if (startAppBanner != null) startAppBanner.hideBanner();
        // Marks the lifecycle callback as handled instead of calling super
        F = true;
    }

    /**
     * Mirror of T: calls the superclass first, then re-registers the preference listener and
     * resumes the AdMob and StartApp banners if they exist.
     */
    @Override
    public final void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), networkReceiver);
        if (adMobBannerView != null) adMobBannerView.resume();
        if (startAppBanner != null) startAppBanner.showBanner();
    }

    /**
     * Order matters here. loadBannerAd runs first, and the adapter is attached before the view
     * model is created. viewModel.arguments is set from d0() before loadRelatedPosts and
     * enqueueRefreshWork run, so both see the arguments.
     */
    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);

        loadBannerAd();

        loadMoreButton = view.findViewById(R.id.loadMoreButton);
        loadMoreButton.setOnClickListener(new MultiActionClickListener(this, 7));

        adapter = new SimplePostAdapter(c0(), this);
        setRelatedAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(RelatedPostsViewModel.class);
        viewModel.arguments = d0();
        viewModel.loadRelatedPosts();
        viewModel.enqueueRefreshWork();

        // Three observers are bound to the owner from D(): one on the paged result, then one each
        // on the work entries named for refresh and for load-more. Each callback receives this
        // fragment and a distinct integer.
        viewModel.pagedResult.d(D(), new CallbackDispatcher(this, 15));
        viewModel.workManager
                .i("related_mub_post_refresh_work")
                .d(D(), new CallbackAdapter(this, 19));
        viewModel.workManager
                .i("related_mub_post_load_more_work")
                .d(D(), new DispatchCallback(this, 16));
    }

    /**
     * Picks the ad format from remote config. For example, if config says rectangle but AppUtils
     * reports the device unsupported, adType becomes native, so banners are destroyed and
     * loadNativeAd runs. A value that is neither native nor rectangle only destroys banners.
     */
    public final void loadBannerAd() {
        String adType = RemoteConfig.defaultAdTypeModuleDetail();
        if (adType.equals("rectangle") && !AppUtils.isRectangleBannerSupported(e0())) {
            adType = "native";
        }

        if (adType.equals("native")) {
            destroyBannerAds();
            loadNativeAd();
        } else if (adType.equals("rectangle")) {
            // No banner loads when G() is false, m is set, or the user has a subscription;
            // existing banners are destroyed instead.
            if (!G() || m || AppPreferences.hasSubscription(e0())) {
                destroyBannerAds();
                return;
            }
            FragmentActivity activity = c0();
            Context ctx = e0();
            View container = f0();
            String networkType = RemoteConfig.defaultBannerAdsRectangleModuleDetailYt();
            // Each case creates that network's banner object and stores it in its field for later
            // release, then passes it with the container from f0() to a BannerAds loader. An
            // unknown network name destroys banners.
            switch (networkType) {
                case "admob": {
                    adMobBannerView = new AdView(ctx);
                    BannerAds.loadAdmobRectangleBanner(ctx, container, adMobBannerView, RemoteConfig.admobBannerRectangleIdModuleDetail());
                    break;
                }
                case "facebook": {
                    facebookBannerView = new com.facebook.ads.AdView(ctx, RemoteConfig.facebookBannerRectangleIdModuleDetail(), AdSize.RECTANGLE_HEIGHT_250);
                    BannerAds.loadFacebookRectangleBanner(ctx, container, facebookBannerView);
                    break;
                }
                case "startIO": {
                    startAppBanner = new Mrec(activity);
                    BannerAds.loadStartAppRectangleBanner(activity, container, startAppBanner);
                    break;
                }
                case "ironSource": {
                    String bannerId = RemoteConfig.ironSourceBannerRectangleIdModuleDetail();
                    ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.RECTANGLE);
                    BannerAds.loadIronSourceRectangleBanner(activity, container, ironSourceBanner, bannerId);
                    break;
                }
                default:
                    destroyBannerAds();
            }
        } else {
            destroyBannerAds();
        }
    }

    /**
     * Uses the same gate as the rectangle path. AdMob builds an AdLoader whose
     * NativeAdLoadObserver receives the loaded ad, while the Facebook and StartApp objects are
     * kept in fields for destroyNativeAd. Only admob, facebook and startIO are handled, so any
     * other value, ironSource included, destroys the native ad.
     */
    public final void loadNativeAd() {
        if (!G() || m || AppPreferences.hasSubscription(e0())) {
            destroyNativeAd();
            return;
        }
        FragmentActivity activity = c0();
        Context ctx = e0();
        View container = f0();
        String nativeType = RemoteConfig.defaultNativeAdsModuleDetailYt();
        switch (nativeType) {
            case "admob": {
                AdLoader.Builder admobBuilder = new AdLoader.Builder(ctx, RemoteConfig.admobNativeIdModuleDetail());
                admobBuilder.forNativeAd(new NativeAdLoadObserver(this, activity, container, 4));
                BannerAds.loadAdmobNativeAd(activity, admobBuilder);
                break;
            }
            case "facebook": {
                facebookNativeAd = new com.facebook.ads.NativeAd(e0(), RemoteConfig.facebookNativeIdModuleDetail());
                BannerAds.loadFacebookNativeAd(activity, container, facebookNativeAd);
                break;
            }
            case "startIO": {
                startAppNativeAd = new StartAppNativeAd(activity);
                BannerAds.loadStartAppNativeAd(activity, container, startAppNativeAd);
                break;
            }
            default:
                destroyNativeAd();
        }
    }

    /**
     * Destroys the AdMob, Facebook and ironSource banners, drops the StartApp reference, clears
     * bannerLayoutRectangle and hides bannerRectPlaceholder. Everything sits in one try, so an
     * exception stops the remaining steps without reaching callers such as P.
     */
    public final void destroyBannerAds() {
        try {
            if (adMobBannerView != null) adMobBannerView.destroy();
            if (facebookBannerView != null) facebookBannerView.destroy();
            facebookBannerView = null;
            if (startAppBanner != null) startAppBanner = null;
            if (ironSourceBanner != null) IronSource.destroyBanner(ironSourceBanner);
            if (H != null) {
                RelativeLayout containerAd = H.findViewById(R.id.bannerLayoutRectangle);
                if (containerAd != null) containerAd.removeAllViews();

                RelativeLayout adPlaceholder = H.findViewById(R.id.bannerRectPlaceholder);
                if (adPlaceholder != null) adPlaceholder.setVisibility(View.GONE);
            }
        } catch (Exception e1) {
            // Cleanup failures are ignored
        }
    }

    /**
     * Looks the post up in the adapter's differ; a failing lookup or a null item ends the tap
     * quietly.
     */
    @Override
    public final void onItemClick(int position) {
        RelatedPost currentPost = null;
        try {
            currentPost = adapter.differ.getItem(position);
        } catch (Exception e1) {
            // Treated as a missing item
        }
        if (currentPost == null) return;

        Bundle bundle = buildArguments(currentPost);
        Intent intent = e1_2.g("i_bundle", bundle);
        intent.putExtra("is_go_home", goHome);

        // Video posts pick a player from the case-insensitive m_module_player value. WEB, WEB_FS
        // and YT each have their own activity, and anything else, including a null value read back
        // as empty, opens MubPlayerExoActivity. For example, format Video with player yt opens
        // MubPlayerYoutubeWebActivity. All other formats open PostDetailActivity.
        if (currentPost.format.equalsIgnoreCase("video")) {
            String modulePlayer = bundle.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(modulePlayer)) {
                intent.setClass(e0(), MubPlayerWebActivity.class);
            } else if ("WEB_FS".equalsIgnoreCase(modulePlayer)) {
                intent.setClass(e0(), ModuleWebViewActivity.class);
            } else if ("YT".equalsIgnoreCase(modulePlayer)) {
                intent.setClass(e0(), MubPlayerYoutubeWebActivity.class);
            } else {
                intent.setClass(e0(), MubPlayerExoActivity.class);
            }
        } else {
            intent.setClass(e0(), PostDetailActivity.class);
        }
        startIntentWithAds(c0(), intent, bundle);
    }

    /**
     * Same lookup and bundle as onItemClick, but the bundle goes to a RelatedFragmentBase from
     * newInstance, which is then passed to t0.
     */
    @Override
    public final void onItemContextMenu(int position) {
        RelatedPost currentPost = null;
        try {
            currentPost = adapter.differ.getItem(position);
        } catch (Exception e1) {
            // Treated as a missing item
        }
        if (currentPost == null) return;

        Bundle bundle = buildArguments(currentPost);
        RelatedFragmentBase dialogRelated = RelatedFragmentBase.newInstance(bundle);
        dialogRelated.t0(u(), dialogRelated.y);
    }

    /**
     * Copies each RelatedPost field into a new Bundle under fixed keys; onItemClick reads
     * m_module_player back from it to choose the player.
     */
    public final Bundle buildArguments(RelatedPost post) {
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
}
