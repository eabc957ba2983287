/*
 * Shows related posts in a MediaAdapter, fed by RelatedPostViewModel paged data and by two named
 * work streams, alongside one native or rectangle ad chosen by RemoteConfig. Tapping a post
 * converts it to a Bundle with toBundle and routes by format and player. Web and YouTube players
 * open activities through startIntentWithAds. Other audio or video posts go to host.openPost or to
 * a PremiumDialogFragment, and non-media posts open PostDetailActivity. A context-menu action
 * opens RelatedPostHostFragment with the same bundle. Ad objects are kept in fields so V() and T()
 * can resume and pause them and P() can destroy them.
 */
package app.mav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.e1_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.k0_2;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;
import app.ads.rewarded.BaseStreamDetailFragment;
import app.ads.rewarded.PremiumDialogFragment;
import app.callbacks.CallbackAdapter;
import app.callbacks.NativeAdCallback;
import app.ads.ClickDispatchListener;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.DispatchCallback;
import app.feed2.RelatedPostViewModel;
import app.feed3.MediaAdapter;
import app.model.PostRecordC;
import app.webplayer.PrefChangeListener2;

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
import com.valtatec.app.ui.activities.modules.mav.MavPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import u4.a0_2;

public class RelatedPostsFragment extends BaseStreamDetailFragment implements MediaAdapter.OnItemClickListener {

    public static final int REQUEST_CODE = 0;
    /**
     * Registered with AppPreferences in V() and unregistered in P(), so it is attached only
     * between those two calls.
     */
    public final PrefChangeListener2 connectivityListener = new PrefChangeListener2(this, 2);
    public RelatedPostViewModel viewModel;
    public MediaAdapter adapter;
    /**
     * Set in L only when the attached context implements RelatedPostHostListener. The openPost
     * branches of onItemClick rely on it being set.
     */
    public RelatedPostHostListener host;

    /**
     * Only the native ad for the network chosen in loadNativeAd is created on a given load; the
     * other two keep their previous value.
     */
    public com.facebook.ads.NativeAd facebookNativeAd;
    public NativeAd admobNativeAd;
    public StartAppNativeAd startAppNativeAd;

    /**
     * Rectangle banners are created one at a time by loadAds. destroyBannerAds clears
     * facebookBannerView and startAppMrec, and the other two keep their reference after destroy.
     */
    public com.facebook.ads.AdView facebookBannerView;
    public AdView admobBannerView;
    public Mrec startAppMrec;
    public IronSourceBannerLayout ironSourceBanner;

    /**
     * Converts classes to Bundle.
     *
     * @param entity PostRecordC instance
     * @return Bundle
     */
    public static Bundle toBundle(PostRecordC entity) {
        // These keys must match the ones RelatedPostHostFragment.PostBundleSaver reads back and
        // the m_module_player key onItemClick reads.
        Bundle bundle = new Bundle();
        bundle.putString("post_id", entity.postId);
        bundle.putString("m_module", entity.module);
        bundle.putString("m_module_player", entity.player);
        bundle.putString("title", entity.title);
        bundle.putString("duration", entity.duration);
        bundle.putString("date", entity.date);
        bundle.putLong("date_millis", entity.dateMillis);
        bundle.putString("content", entity.content);
        bundle.putString("format", entity.format);
        bundle.putString("poster", entity.poster);
        bundle.putString("thumb", entity.thumb);
        bundle.putString("thumbFull", entity.thumbFull);
        bundle.putString("stream_data", entity.streamData);
        bundle.putString("b_url", entity.url);
        bundle.putString("b_categories", entity.categories);
        bundle.putString("b_tags", entity.tags);
        bundle.putString("badge1", entity.badge1);
        bundle.putString("badge2", entity.badge2);
        bundle.putString("badge3", entity.badge3);
        return bundle;
    }

    /**
     * Destroys all native ad instances and cleans up their views.
     */
    public final void destroyNativeAds() {
        if (admobNativeAd != null) {
            admobNativeAd.destroy();
        }

        // The Facebook ad's view is unregistered before the ad itself is destroyed.
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }

        // The StartApp native ad is only dropped by reference; there is no destroy call for it
        // here.
        if (startAppNativeAd != null) {
            startAppNativeAd = null;
        }

        if (H != null) {
            // The native placeholder is emptied and hidden so no stale ad view stays on screen
            // after the ad objects are released.
            RelativeLayout layout = H.findViewById(R.id.nativeAdPlaceholder);

            if (layout != null) {
                layout.removeAllViews();
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Destroys all banner ad instances and cleans up their views.
     */
    public final void destroyBannerAds() {
        // Wrapped in a try so a failure in any SDK destroy call is ignored. Note that the steps
        // after a throwing call are then skipped.
        try {
            if (admobBannerView != null) {
                admobBannerView.destroy();
            }
            if (facebookBannerView != null) {
                facebookBannerView.destroy();
                facebookBannerView = null;
            }
            if (startAppMrec != null) {
                startAppMrec = null;
            }
            if (ironSourceBanner != null) {
                IronSource.destroyBanner(ironSourceBanner);
            }
            if (H != null) {
                // Two layouts are involved: bannerLayoutRectangle holds the ad views and is
                // emptied, while bannerRectPlaceholder is the wrapper that gets hidden.
                RelativeLayout layout = H.findViewById(R.id.bannerLayoutRectangle);
                if (layout != null) {
                    layout.removeAllViews();
                }

                layout = H.findViewById(R.id.bannerRectPlaceholder);
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Loads relevant native ad on Ad loader.
     */
    public final void loadNativeAd() {
        // No ad is loaded when G() is false, when m is set or when the user has a subscription;
        // existing native ads are cleared instead.
        if (!G() || m || AppPreferences.hasSubscription(e0())) {
            /*We don't need ad show, destroy*/
            destroyNativeAds();
            return;
        }

        v_2 activity = c0();
        Context context = e0();
        View container = f0();
        String unitId;

        // The network name comes from RemoteConfig. Any value other than admob, facebook or
        // startIO clears the native ads instead of loading one.
        switch (RemoteConfig.defaultNativeAdsModuleDetail()) {
            case "admob":
                unitId = RemoteConfig.admobNativeIdModuleDetail();
                AdLoader.Builder builder = new AdLoader.Builder(context, unitId);
                builder.forNativeAd(new NativeAdCallback(this, activity, container, 2));
                BannerAds.loadAdmobNativeAd(activity, builder);
                break;

            case "facebook":
                unitId = RemoteConfig.facebookNativeIdModuleDetail();
                facebookNativeAd = new com.facebook.ads.NativeAd(e0(), unitId);
                BannerAds.loadFacebookNativeAd(activity, container, facebookNativeAd);
                break;

            case "startIO":
                startAppNativeAd = new StartAppNativeAd(activity);
                BannerAds.loadStartAppNativeAd(activity, container, startAppNativeAd);
                break;

            default:
                destroyNativeAds();
                break;
        }
    }

    /**
     * Loads the configured native or rectangle ad.
     */
    public final void loadAds() {
        String type = RemoteConfig.defaultAdTypeModuleDetail();
        // A rectangle request falls back to native on unsupported devices. For example, config
        // "rectangle" with isRectangleAdSupported false goes through the native case: banners are
        // destroyed, then loadNativeAd runs.
        if (type.equals("rectangle")) {
            if (!AppUtils.isRectangleAdSupported(e0())) {
                type = "native";
            }
        }
        switch (type) {
            case "native":
                // Banners are cleared before the native ad loads so only one ad kind is shown at a
                // time.
                destroyBannerAds();
                loadNativeAd();
                break;

            case "rectangle":
                // The same gate as loadNativeAd, but it clears banner ads instead of native ones.
                if (!G() || m || AppPreferences.hasSubscription(e0())) {
                    /*We don't need ad show, destroy*/
                    destroyBannerAds();
                    return;
                }
                v_2 activity = c0();
                Context context = e0();
                View container = f0();
                String unitId;

                // The rectangle network is chosen separately from the native one and adds an
                // ironSource option. An unknown value clears the banners.
                switch (RemoteConfig.defaultBannerAdsRectangleModuleDetail()) {
                    case "admob":
                        admobBannerView = new AdView(context);
                        unitId = RemoteConfig.admobBannerRectangleIdModuleDetail();
                        BannerAds.loadAdmobRectangleBanner(context, container, admobBannerView, unitId);
                        break;

                    case "facebook":
                        unitId = RemoteConfig.facebookBannerRectangleIdModuleDetail();
                        facebookBannerView = new com.facebook.ads.AdView(context, unitId, AdSize.RECTANGLE_HEIGHT_250);
                        BannerAds.loadFacebookRectangleBanner(context, container, facebookBannerView);
                        break;

                    case "startIO":
                        startAppMrec = new Mrec(activity);
                        BannerAds.loadStartAppRectangleBanner(activity, container, startAppMrec);
                        break;

                    case "ironSource":
                        unitId = RemoteConfig.ironSourceBannerRectangleIdModuleDetail();
                        ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.RECTANGLE);
                        BannerAds.loadIronSourceRectangleBanner(activity, container, ironSourceBanner, unitId);
                        break;

                    default:
                        destroyBannerAds();
                        break;
                }

                break;

            // Any ad type other than native or rectangle removes banners only; native ads are left
            // as they are.
            default:
                destroyBannerAds();
                break;
        }
    }

    public interface RelatedPostHostListener {
        /**
         * Opens the post described by the given bundle.
         */
        void openPost(Bundle bundle);
    }


    /**
     * Attaches listener onto the host or new component.
     *
     * @param context The context to attach to
     */
    @Override
    public final void L(Context context) {
        super.L(context);
        try {
            // A context that does not implement the interface throws ClassCastException, which is
            // caught, so host keeps its previous value.
            host = (RelatedPostHostListener) context;
        } catch (Exception e) {
            // host does not implement the listener
        }
    }

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // The sync runs only on a fresh create, not when state is being restored, and only if
        // viewModel already exists.
        if (savedInstanceState == null) {
            if (viewModel != null) {
                viewModel.syncRepository();
            }
        }
    }

    @Override
    public final void O() {
        // The repository sync runs before super.O().
        if (viewModel != null) {
            viewModel.syncRepository();
        }
        super.O();
    }

    /**
     * Releases the ads and stops listening for preference changes.
     */
    @Override
    public final void P() {
        // Ads are destroyed first, then the preference listener is removed, and only then does
        // super.P() run.
        destroyNativeAds();
        destroyBannerAds();
        AppPreferences.unregisterPreferenceListener(e0(), connectivityListener);
        super.P();
    }

    @Override
    public final void V() {
        super.V();
        // Mirrors T(): the listener is registered, the AdMob banner resumed and the StartApp Mrec
        // shown, while T() pauses and hides those two ads.
        AppPreferences.registerPreferenceListener(e0(), connectivityListener);
        if (admobBannerView != null) {
            admobBannerView.resume();
        }
        if (startAppMrec != null) {
            startAppMrec.showBanner();
        }
    }

    @Override
    public final void T() {
        if (admobBannerView != null) {
            admobBannerView.pause();
        }
        if (startAppMrec != null) {
            startAppMrec.hideBanner();
        }
        F = true;

    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);

        // Ads load before the adapter and view model are set up, so their loading does not wait on
        // the list.
        loadAds();

        loadMoreButton.setOnClickListener(new ClickDispatchListener(this, 5));
        adapter = new MediaAdapter(e0(), this);
        setRelatedAdapter(adapter);

        viewModel = new k0_2(this).a(RelatedPostViewModel.class);
        // arguments is assigned before loadRelatedPosts and enqueueRefresh run.
        viewModel.arguments = d0();
        viewModel.loadRelatedPosts();
        viewModel.enqueueRefresh();

        /*Data change listen*/
        viewModel.pagedList.d(D(), new CallbackDispatcher(this, 10));

        /*Related Operation change listen*/
        a0_2 workManager = viewModel.workManager;
        // One observer is attached per work name: refresh and load-more. Both are bound to the
        // owner returned by D(), so the callbacks follow its lifecycle.
        workManager.i("related_post_mav_refresh_work").d(D(), new CallbackAdapter(this, 12));
        workManager.i("related_mav_post_load_more_work").d(D(), new DispatchCallback(this, 9));
    }

    @Override
    public final void onItemClick(int position) {
        /*Get the entity instance*/
        PostRecordC entity = null;
        try {
            // The lookup is guarded because position can fail to resolve. A throw or a missing
            // item leaves entity null, and the click is ignored.
            entity = adapter.differ.a(position);
        } catch (Exception e) {

        }


        if (entity == null) {
            return;
        }

        /*Convert instance to bundle.*/
        Bundle bundle = toBundle(entity);
        Intent intent = e1_2.g("i_bundle", bundle);
        // The goHome flag travels with every intent built here under the is_go_home key.
        intent.putExtra("is_go_home", goHome);

        // The audio and video formats are matched case-insensitively; any other format skips to
        // PostDetailActivity below.
        if (entity.format.equalsIgnoreCase("audio") || entity.format.equalsIgnoreCase("video")) {
            // The player name is matched case-insensitively, so "yt" opens
            // MavPlayerYoutubeWebActivity. A missing key gives "", which falls to the premium
            // branch.
            String player = bundle.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(player)) {
                intent.setClass(e0(), MavPlayerWebActivity.class);
                startIntentWithAds(c0(), intent, bundle);
            } else if ("WEB_FS".equalsIgnoreCase(player)) {
                intent.setClass(e0(), ModuleWebViewActivity.class);
                startIntentWithAds(c0(), intent, bundle);
            } else if ("YT".equalsIgnoreCase(player)) {
                intent.setClass(e0(), MavPlayerYoutubeWebActivity.class);
                startIntentWithAds(c0(), intent, bundle);
            } else {
                /*Check premium sub*/
                if (isPremiumRequired(bundle)) {
                    if (AppPreferences.hasPremiumAccess(e0())) {
                        host.openPost(bundle);
                    } else {
                        PremiumDialogFragment sheetFragment = PremiumDialogFragment.newInstance(bundle);
                        sheetFragment.t0(u(), sheetFragment.y);
                    }
                } else {
                    host.openPost(bundle);
                }
            }
            return;
        }

        // Reached only for formats other than audio and video.
        intent.setClass(e0(), PostDetailActivity.class);
        startIntentWithAds(c0(), intent, bundle);
    }

    @Override
    public final void onItemContextMenu(int position) {
        /*Get the entity instance*/
        PostRecordC entity = null;
        try {
            entity = adapter.differ.a(position);
        } catch (Exception e) {

        }

        if (entity == null) {
            return;
        }

        // The same toBundle keys are used, so the bottom sheet's PostBundleSaver can rebuild the
        // saved post from this bundle.
        Bundle bundle = toBundle(entity);

        /*Open bottom sheet*/
        RelatedPostHostFragment sheetFragment = RelatedPostHostFragment.newInstance(bundle);
        sheetFragment.t0(u(), sheetFragment.y);
    }

    @Override
    public final boolean isGridLayout() {
        return false;
    }
}
