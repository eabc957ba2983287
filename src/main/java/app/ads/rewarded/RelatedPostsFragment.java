/*
 * Shows related posts below a stream's details as a list, with one ad slot whose format and
 * network come from RemoteConfig. Z() first lets the base class bind the view, then loads the ad,
 * attaches the adapter and view model and observes its paged list and two named work entries. A
 * tapped post is turned into a Bundle by toBundle and routed by format and player type to an
 * activity, to the host through OnBundleOpenListener, or to a Rewarded dialog for premium posts
 * without access. Ads are paused in T(), resumed in V() and torn down in P().
 */
package app.ads.rewarded;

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
import com.valtatec.app.ui.activities.modules.PostPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import actions.LoadMoreClickListener;
import adapters.PostListAdapter;
import app.callbacks.CallbackAdapter;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.MoreObserver;
import app.ads.MainPrefListener;
import app.model2.PostRelated;
import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import utils.RemoteConfig;
import app.post.viewmodel.RelatedPostViewModel;

public class RelatedPostsFragment extends BaseStreamDetailFragment implements PostListAdapter.ItemClickListener {
    public static final int DEFAULT_FLAG2 = 0;
    /**
     * Registered in V() after the base listener and unregistered in P() before super.P() removes
     * the base one.
     */
    public final MainPrefListener resumeListener = new MainPrefListener(this, 3);
    public PostListAdapter relatedAdapter;
    public RelatedPostViewModel viewModel;
    public AdView adMobBanner;
    public com.facebook.ads.AdView facebookBanner;
    public IronSourceBannerLayout ironSourceBanner;
    public StartAppNativeAd startAppNativeAd;
    public NativeAd googleNativeAd;
    public com.facebook.ads.NativeAd facebookNativeAd;
    public Mrec startAppMrec;
    public OnBundleOpenListener bundleListener;

    /**
     * These keys are read elsewhere: "stream_data" is parsed by BaseStreamDetailFragment, "title"
     * is its fallback title, and "m_module_player" picks the player in onItemClick.
     */
    public static Bundle toBundle(PostRelated postRelated) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postRelated.postId);
        bundle.putString("m_module", postRelated.module);
        bundle.putString("m_module_player", postRelated.player);

        bundle.putString("title", postRelated.title);
        bundle.putString("duration", postRelated.duration);
        bundle.putString("date", postRelated.date);
        bundle.putLong("date_millis", postRelated.dateMillis);
        bundle.putString("content", postRelated.content);
        bundle.putString("format", postRelated.format);
        bundle.putString("poster", postRelated.poster);
        bundle.putString("thumb", postRelated.thumb);
        bundle.putString("thumbFull", postRelated.thumbFull);
        bundle.putString("stream_data", postRelated.streamData);
        bundle.putString("b_url", postRelated.url);
        bundle.putString("b_categories", postRelated.categories);
        bundle.putString("b_tags", postRelated.tags);
        return bundle;
    }

    @Override
    public final boolean isGridLayout() {
        return false;
    }

    /**
     * Releases each native ad held and empties and hides nativeAdPlaceholder; the Facebook ad is
     * unregistered from its view before it is destroyed, and the StartApp reference is only
     * dropped.
     */
    public final void destroyNativeAds() {
        if (googleNativeAd != null) googleNativeAd.destroy();
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        if (startAppNativeAd != null) {
            startAppNativeAd = null;
        }
        if (H != null) {
            RelativeLayout nativeAdContainer = H.findViewById(R.id.nativeAdPlaceholder);
            if (nativeAdContainer != null) {
                nativeAdContainer.removeAllViews();
                nativeAdContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tears down each banner object held, clears bannerLayoutRectangle and hides
     * bannerRectPlaceholder; an exception from any SDK call is swallowed, and the remaining steps
     * of the block are then skipped.
     */
    public final void destroyBannerAds() {
        try {
            if (adMobBanner != null) adMobBanner.destroy();
            if (facebookBanner != null) {
                facebookBanner.destroy();
                facebookBanner = null;
            }
            if (startAppMrec != null) {
                startAppMrec = null;
            }
            if (ironSourceBanner != null) {
                IronSource.destroyBanner(ironSourceBanner);
            }
            if (H != null) {
                RelativeLayout bannerContainer = (RelativeLayout) H.findViewById(R.id.bannerLayoutRectangle);
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
                RelativeLayout bannerPlaceholder = (RelativeLayout) H.findViewById(R.id.bannerRectPlaceholder);
                if (bannerPlaceholder != null) bannerPlaceholder.setVisibility(View.GONE);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Loads only while G() is true, m is false and the user isn't ad-free; otherwise held native
     * ads are destroyed. The network name picks the SDK and an unknown name also destroys. AdMob's
     * ad arrives later through NativeAdLoadListener, which stores it in googleNativeAd, while the
     * StartApp and Facebook objects are stored here before loading.
     */
    public final void loadNativeAd() {
        if (!(G() && !m && !AppPreferences.isAdFree(e0()))) {
            destroyNativeAds();
            return;
        }
        FragmentActivity activity = c0();
        Context context = e0();
        View adContainer = f0();

        switch (RemoteConfig.getNativeAdNetwork()) {
            case "startIO":
                startAppNativeAd = new StartAppNativeAd(activity);
                BannerAds.loadStartAppNativeAd(activity, adContainer, startAppNativeAd);
                break;
            case "admob":
                String admobNativeId = RemoteConfig.getAdmobNativeId();
                AdLoader.Builder googleADLoader = new AdLoader.Builder(context, admobNativeId);
                googleADLoader.forNativeAd(new NativeAdLoadListener(this, activity, adContainer));
                BannerAds.loadAdmobNativeAd(activity, googleADLoader);
                break;
            case "facebook":
                String fbNativeId = RemoteConfig.getFacebookNativeId();
                facebookNativeAd = new com.facebook.ads.NativeAd(e0(), fbNativeId);
                BannerAds.loadFacebookNativeAd(activity, adContainer, facebookNativeAd);
                break;
            default:
                destroyNativeAds();
        }
    }

    public final void loadBannerAd() {
        String format = RemoteConfig.getDetailAdFormat();
        // A "rectangle" format becomes "native" when canShowRectangleAd says no, so such a device
        // loads a native ad instead. The native branch clears banners before loading so only one
        // ad kind is held, and any other format clears banners only.
        if (format.equals("rectangle") && !AppUtils.canShowRectangleAd(e0())) format = "native";
        switch (format) {
            case "rectangle":
                // The ad-free and state check sits inside this branch; for the native branch it
                // runs inside loadNativeAd.
                if (!(G() && !m && !AppPreferences.isAdFree(e0()))) {
                    destroyBannerAds();
                    return;
                }
                FragmentActivity activity = c0();
                Context context = e0();
                View adContainer = f0();
                // Each branch keeps its ad object in a field so that destroyBannerAds can reach it
                // later.
                switch (RemoteConfig.getRectangleAdNetwork()) {
                    case "startIO":
                        startAppMrec = new Mrec(activity);
                        BannerAds.loadStartAppRectangleBanner(activity, adContainer, startAppMrec);
                        break;
                    case "ironSource":
                        String ironSourceBannerId = RemoteConfig.getIronSourcePlacement();
                        ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.RECTANGLE);
                        BannerAds.loadIronSourceRectangleBanner(activity, adContainer, ironSourceBanner, ironSourceBannerId);
                        break;
                    case "admob":
                        adMobBanner = new AdView(context);
                        String admobBannerId = RemoteConfig.getAdmobRectangleId();
                        BannerAds.loadAdmobRectangleBanner(context, adContainer, adMobBanner, admobBannerId);
                        break;
                    case "facebook":
                        String fbBannerId = RemoteConfig.getFacebookRectangleId();
                        facebookBanner = new com.facebook.ads.AdView(context, fbBannerId, AdSize.RECTANGLE_HEIGHT_250);
                        BannerAds.loadFacebookRectangleBanner(context, adContainer, facebookBanner);
                        break;
                    default:
                        destroyBannerAds();
                }
                break;
            case "native":
                destroyBannerAds();
                loadNativeAd();
                break;
            default:
                destroyBannerAds();
        }
    }

    /**
     * A host that doesn't implement OnBundleOpenListener causes a ClassCastException that is
     * swallowed, leaving bundleListener as it was.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            bundleListener = (OnBundleOpenListener) context;
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        if (savedInstanceState == null && viewModel != null) {
            viewModel.clearCache();
        }
    }

    @Override
    public final void O() {
        if (viewModel != null) viewModel.clearCache();
        super.O();
    }

    @Override
    public final void P() {
        destroyNativeAds();
        destroyBannerAds();
        AppPreferences.unregisterPreferenceListener(e0(), resumeListener);
        super.P();
    }

    @Override
    public final void T() {
        if (adMobBanner != null) adMobBanner.pause();
        if (startAppMrec != null) startAppMrec.hideBanner();
        F = true;
    }

    @Override
    public final void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), resumeListener);
        if (adMobBanner != null) adMobBanner.resume();
        if (startAppMrec != null) startAppMrec.showBanner();
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);
        loadBannerAd();
        loadMoreButton.setOnClickListener(new LoadMoreClickListener(this, 1));
        relatedAdapter = new PostListAdapter(e0(), this);
        setRelatedAdapter(relatedAdapter);
        viewModel = new ViewModelProvider(this).get(RelatedPostViewModel.class);
        viewModel.args = d0();
        viewModel.loadRelatedPosts();
        viewModel.refreshRelatedPosts();
        viewModel.pagedList.d(D(), new MoreObserver(this, 10));
        viewModel.workManager.i("related_post_refresh_work").d(D(), new CallbackDispatcher(this, 7));
        viewModel.workManager.i("related_post_load_more_work").d(D(), new CallbackAdapter(this, 10));
    }

    @Override
    public final void onItemClick(int position) {
        // RELATED POST
        PostRelated relatedPost = null;
        try {
            relatedPost = relatedAdapter.differ.a(position);
        } catch (Exception ignored) {
        }
        if (relatedPost == null) return;

        Bundle arguments = toBundle(relatedPost);
        Intent intent = e1_2.g("i_bundle", arguments);
        intent.putExtra("is_go_home", goHome);

        // CHECK IF IT IS A VIDEO / AUDIO
        if (relatedPost.format.equalsIgnoreCase("audio") || relatedPost.format.equalsIgnoreCase("video")) {
            // CHECK IF THERE IS AN EXTERNAL PLAYER FOR IT
            String player_type = arguments.getString("m_module_player", "");
            // Player types match case-insensitively, so a "Video" post with player "yt" opens
            // PostPlayerYoutubeWebActivity; an absent type defaults to "" and reaches the last
            // branch.
            if ("WEB".equalsIgnoreCase(player_type)) {
                intent.setClass(e0(), PostPlayerWebActivity.class);
                startIntentWithAds(c0(), intent, arguments);
            } else if ("WEB_FS".equalsIgnoreCase(player_type)) {
                intent.setClass(e0(), ModuleWebViewActivity.class);
                startIntentWithAds(c0(), intent, arguments);
            } else if ("YT".equalsIgnoreCase(player_type)) {
                intent.setClass(e0(), PostPlayerYoutubeWebActivity.class);
                startIntentWithAds(c0(), intent, arguments);
            } else {
                // A premium post goes to the host only with premium access; otherwise the Rewarded
                // dialog gets the same arguments. A non-premium post always goes to the host.
                if (isPremiumRequired(arguments)) {
                    if (AppPreferences.hasPremiumAccess(e0())) {
                        bundleListener.onBundleOpen(arguments);
                    } else {
                        Rewarded dialog = Rewarded.newInstance(arguments);
                        dialog.t0(u(), dialog.y);
                    }
                } else bundleListener.onBundleOpen(arguments);
            }
        }
        // IF ITS NOT A VIDEO / AUDIO, THEN MUST BE TEXT POST TO BE LAUNCHED IN POSTDETAILSACTIVITY
        else {
            intent.setClass(e0(), PostDetailActivity.class);
            startIntentWithAds(c0(), intent, arguments);
        }
    }

    @Override
    public final void onItemInfoClick(int position) {
        // RELATED POST
        PostRelated relatedPost = null;
        try {
            relatedPost = relatedAdapter.differ.a(position);
        } catch (Exception ignored) {
        }
        if (relatedPost == null) return;

        Bundle arguments = toBundle(relatedPost);
        SimpleDetailFragment bottomSheet = new SimpleDetailFragment();
        bottomSheet.i0(arguments);
        bottomSheet.t0(u(), bottomSheet.y);
    }

    /**
     * The host receives the bundle of an audio or video post whose player type is not WEB, WEB_FS
     * or YT, and opens it itself.
     */
    public interface OnBundleOpenListener {
        void onBundleOpen(Bundle postBundle);
    }
}
