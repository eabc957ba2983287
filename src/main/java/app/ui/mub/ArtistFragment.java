/*
 * Shows a list of related posts with one ad slot, and routes taps on those posts to the right
 * screen. Z loads the ad, builds the adapter and the RelatedPostsViewModel, and then observes the
 * paged result and two named work-manager jobs. Which ad is used, native or rectangle, and from
 * which network, comes from RemoteConfig. Each ad handle is kept in a field so that clearNativeAds
 * and clearBannerAds can release it later. Item clicks turn a RelatedPost into a Bundle with
 * toBundle. The click then starts an activity, calls the host's openPlayer, or shows a premium
 * dialog.
 */
package app.ui.mub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.e1_2;
import androidx.lifecycle.ViewModelProvider;

import app.ads.PrefsChangeListener;
import app.ads.rewarded.BaseStreamDetailFragment;
import app.ads.rewarded.PremiumDialogFragment;
import app.callbacks.CallbackAdapter;
import app.callbacks.NativeAdLoadObserver;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.DispatchCallback;
import app.feed.ui.SimplePostAdapter;
import app.mub.viewmodel.RelatedPostsViewModel;
import app.posts.RelatedPost;
import app.ui.listeners.DescriptionClickListener;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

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
import com.valtatec.app.ui.activities.modules.mub.MubPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import u4.a0_2;

public class ArtistFragment extends BaseStreamDetailFragment implements SimplePostAdapter.SimpleItemListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in L only when the attaching context implements OpenPlayerListener. Video items
     * whose player type is not WEB, WEB_FS or YT call it, so for those clicks the context must
     * implement the interface.
     */
    public OpenPlayerListener host;
    /**
     * Registered in V and unregistered in P, so it is active only between those two calls.
     */
    public final PrefsChangeListener networkListener = new PrefsChangeListener(this, 4);
    /**
     * The ad handles below are each set by one branch of loadNativeAd or loadBannerAd and released
     * by the matching clear method.
     */
    public StartAppNativeAd startAppNativeAd;
    public NativeAd nativeAd;
    public com.facebook.ads.NativeAd facebookNativeAd;
    public AdView admobBanner;
    public Mrec mrecBanner;
    public com.facebook.ads.AdView facebookBanner;
    public IronSourceBannerLayout ironSourceBanner;
    public SimplePostAdapter adapter;
    public RelatedPostsViewModel viewModel;

    /**
     * Releases every native ad from any network. When H is non-null, it also empties and hides the
     * nativeAdPlaceholder found under H. This method is called whenever native ads must not show
     * and when the load switch gets an unknown network name.
     */
    public final void clearNativeAds() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        // StartApp's native ad is only dropped, never destroyed, because this class holds no other
        // handle to it.
        if (startAppNativeAd != null) {
            startAppNativeAd = null;
        }
        if (H != null) {
            RelativeLayout container = H.findViewById(R.id.nativeAdPlaceholder);
            if (container != null) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any exception thrown here is swallowed, so a throw partway through skips the steps after it;
     * for example, a failing admob destroy leaves the container views in place.
     */
    public final void clearBannerAds() {
        try {
            if (admobBanner != null) admobBanner.destroy();
            if (facebookBanner != null) {
                facebookBanner.destroy();
                // Set to null so that a later clear call does not destroy the same Facebook view
                // again.
                facebookBanner = null;
            }
            if (mrecBanner != null) mrecBanner = null;
            if (ironSourceBanner != null) IronSource.destroyBanner(ironSourceBanner);
            if (H != null) {
                ViewGroup container = H.findViewById(R.id.bannerLayoutRectangle);
                if (container != null) container.removeAllViews();
                RelativeLayout placeholder = H.findViewById(R.id.bannerRectPlaceholder);
                if (placeholder != null) placeholder.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    // to bundle
    public final Bundle toBundle(RelatedPost relatedPost) {
        // These keys are read back by RelatedFragmentBase.SaveMubTask to rebuild a PostDao, and
        // onItemClick reads m_module_player from here, so renaming a key here requires changing
        // those readers too.
        Bundle bundle = new Bundle();
        bundle.putString("post_id", relatedPost.postId);
        bundle.putString("m_module", relatedPost.module);
        bundle.putString("m_module_player", relatedPost.player);
        bundle.putString("title", relatedPost.title);
        bundle.putString("duration", relatedPost.duration);
        bundle.putString("date", relatedPost.date);
        // dateMillis is stored as a long under its own key, next to the date string.
        bundle.putLong("date_millis", relatedPost.dateMillis);
        bundle.putString("content", relatedPost.content);
        bundle.putString("format", relatedPost.format);
        bundle.putString("poster", relatedPost.poster);
        bundle.putString("thumb", relatedPost.thumb);
        bundle.putString("thumbFull", relatedPost.thumbFull);
        bundle.putString("stream_data", relatedPost.streamData);
        bundle.putString("b_url", relatedPost.url);
        bundle.putString("b_categories", relatedPost.categories);
        bundle.putString("b_tags", relatedPost.tags);
        bundle.putString("badge1", relatedPost.badge1);
        bundle.putString("badge2", relatedPost.badge2);
        bundle.putString("badge3", relatedPost.badge3);
        return bundle;
    }

    public final void loadNativeAd() {
        // When G() is false, m is set or the user has a subscription, any existing native ad is
        // cleared instead of a new one being loaded.
        if (!G() || m || AppPreferences.hasSubscription(e0())) {
            clearNativeAds();
        } else {
            FragmentActivity activity = c0();
            Context context = e0();
            View parentView = f0();
            // A switch on a String throws NullPointerException if the config value is null; any
            // unlisted network name falls through to clearing.
            switch (RemoteConfig.defaultNativeAdsModuleDetail()) {
                case "admob":
                    String adUnitId = RemoteConfig.admobNativeIdModuleDetail();
                    AdLoader.Builder loader = new AdLoader.Builder(context, adUnitId);
                    loader.forNativeAd(new NativeAdLoadObserver(this, activity, parentView, 3));
                    BannerAds.loadAdmobNativeAd(activity, loader);
                    break;
                case "startIO":
                    // The StartApp ad is kept in a field so that clearNativeAds can drop the
                    // reference later.
                    startAppNativeAd = new StartAppNativeAd(activity);
                    BannerAds.loadStartAppNativeAd(activity, parentView, startAppNativeAd);
                    break;
                case "facebook":
                    String fbPlacementId = RemoteConfig.facebookNativeIdModuleDetail();

                    // create ad object
                    facebookNativeAd = new com.facebook.ads.NativeAd(e0(), fbPlacementId);

                    // load native ad
                    BannerAds.loadFacebookNativeAd(activity, parentView, facebookNativeAd);

                    break;
                default:
                    clearNativeAds();
            }
        }
    }

    /**
     * Picks one ad format. Example: the config says "rectangle" but canShowRectangle is false, so
     * the format becomes "native", banners are cleared and loadNativeAd runs. Any value other than
     * "native" or "rectangle", such as "none", only clears the banners.
     */
    public final void loadBannerAd() {
        String adTypeDefault = RemoteConfig.defaultAdTypeModuleDetail();

        // use native ads when a rectangle banner can't be shown
        if (adTypeDefault.equals("rectangle") && !AppUtils.canShowRectangle(e0())) {
            adTypeDefault = "native";
        }

        if (adTypeDefault.equals("native")) {
            // Banners are cleared before the native ad loads so that only one ad format occupies
            // the screen.
            clearBannerAds();
            loadNativeAd();

        } else if (adTypeDefault.equals("rectangle")) {
            // Uses the same gate as loadNativeAd: no rectangle banner is shown when G() is false,
            // when m is set, or when the user has a subscription.
            if (!G() || m || AppPreferences.hasSubscription(e0())) {
                clearBannerAds();
            } else {
                FragmentActivity activity = c0();
                Context context = e0();
                View parentView = f0();
                String defaultNetworkName = RemoteConfig.defaultBannerAdsRectangleModuleDetail();
                switch (defaultNetworkName) {
                    case "startIO":
                        mrecBanner = new Mrec(activity);
                        BannerAds.loadStartAppRectangleBanner(activity, parentView, mrecBanner);
                        break;
                    case "admob":
                        admobBanner = new AdView(context);
                        String adUnitId = RemoteConfig.admobBannerRectangleIdModuleDetail();
                        BannerAds.loadAdmobRectangleBanner(context, parentView, admobBanner, adUnitId);
                        break;
                    case "facebook":
                        String fbPlacementId = RemoteConfig.facebookBannerRectangleIdModuleDetail();
                        facebookBanner = new com.facebook.ads.AdView(context, fbPlacementId, AdSize.RECTANGLE_HEIGHT_250);
                        BannerAds.loadFacebookRectangleBanner(context, parentView, facebookBanner);
                        break;
                    case "ironSource":
                        String ironSourceBannerId = RemoteConfig.ironSourceBannerRectangleIdModuleDetail();
                        ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.RECTANGLE);
                        BannerAds.loadIronSourceRectangleBanner(activity, parentView, ironSourceBanner, ironSourceBannerId);
                        break;
                    default:
                        // An unknown rectangle network name clears any banner instead of leaving
                        // an old one showing.
                        clearBannerAds();
                }
            }

        } else {
            clearBannerAds();
        }
    }

    @Override
    public final void L(Context context) {
        super.L(context);
        try {
            host = (OpenPlayerListener) context;
        } catch (Exception _ex) {
        }
    }

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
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

    @Override
    public final void P() {
        // Clear native and banner ads
        clearNativeAds();
        clearBannerAds();
        // Unregister preference listener
        AppPreferences.unregisterPreferenceListener(e0(), networkListener);
        super.P();
    }

    @Override
    public final void T() {
        if (admobBanner != null) {
            admobBanner.pause();
        }
        if (mrecBanner != null) {
            mrecBanner.hideBanner();
        }
        F = true;
    }

    @Override
    public final void V() {
        super.V();
        // Register preference listener
        AppPreferences.registerPreferenceListener(e0(), networkListener);
        if (admobBanner != null) {
            admobBanner.resume();
        }
        if (mrecBanner != null) {
            mrecBanner.showBanner();
        }
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        // The superclass call comes first because the steps below use inherited members such as
        // loadMoreButton and setRelatedAdapter.
        super.Z(savedInstanceState, view);
        // Banner Ad
        loadBannerAd();
        // Initialize Components
        loadMoreButton.setOnClickListener(new DescriptionClickListener(this, 6));
        adapter = new SimplePostAdapter(c0(), this);
        setRelatedAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(RelatedPostsViewModel.class);
        // The view model gets the arguments from d0() before the load and refresh calls that
        // follow.
        viewModel.arguments = d0();
        viewModel.loadRelatedPosts();
        viewModel.enqueueRefreshWork();
        // Observe cached data updates
        viewModel.pagedResult.d(D(), new CallbackDispatcher(this, 14));
        a0_2 workManager = viewModel.workManager;
        // Observe refresh work status updates
        workManager.i("related_mub_post_refresh_work").d(D(), new CallbackAdapter(this, 18));
        // Observe load more work status updates
        workManager.i("related_mub_post_load_more_work").d(D(), new DispatchCallback(this, 15));
    }

    // isGridLayout
    @Override
    public final boolean isGridLayout() {
        // Always returns false for this screen.
        return false;
    }

    //item click
    @Override
    public final void onItemClick(int position) {
        // get data safely
        RelatedPost relatedPost = null;
        try {
            // Any exception from the lookup leaves relatedPost null, and the click is then
            // ignored.
            relatedPost = adapter.differ.a(position);
        } catch (Exception _ignored) {
        }
        if (relatedPost == null) return;
        // bundle data
        Bundle bundle = toBundle(relatedPost);
        // The same bundle also goes into the intent under i_bundle, together with the goHome flag;
        // the target class is set in each branch below.
        Intent intent = e1_2.g("i_bundle", bundle);
        intent.putExtra("is_go_home", goHome);
        if (relatedPost.format.equalsIgnoreCase("video")) {// get player type
            // The default "" means a missing player type matches none of WEB, WEB_FS or YT, and so
            // falls through to the premium check.
            String playerType = bundle.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(playerType)) {
                intent.setClass(e0(), MubPlayerWebActivity.class);
                startIntentWithAds(c0(), intent, bundle);
            } else if ("WEB_FS".equalsIgnoreCase(playerType)) {
                intent.setClass(e0(), ModuleWebViewActivity.class);
                startIntentWithAds(c0(), intent, bundle);
            } else if ("YT".equalsIgnoreCase(playerType)) {
                intent.setClass(e0(), MubPlayerYoutubeWebActivity.class);
                startIntentWithAds(c0(), intent, bundle);
            } else if (isPremiumRequired(bundle)) {
                if (AppPreferences.hasPremiumAccess(e0())) {
                    // open player
                    host.openPlayer(bundle);
                } else {
                    // Show dialog
                    PremiumDialogFragment dialog = PremiumDialogFragment.newInstance(bundle);
                    dialog.t0(u(), dialog.y);
                }
            } else {
                // open player
                host.openPlayer(bundle);
            }
        } else {
            intent.setClass(e0(), PostDetailActivity.class);
            startIntentWithAds(c0(), intent, bundle);
        }
    }

    //item context menu
    @Override
    public final void onItemContextMenu(int position) {
        // get data safely
        RelatedPost relatedPost = null;
        try {
            relatedPost = adapter.differ.a(position);
        } catch (Exception _ignored) {
        }
        if (relatedPost == null) return;
        RelatedFragmentBase dialog = RelatedFragmentBase.newInstance(toBundle(relatedPost));
        dialog.t0(u(), dialog.y);
    }

    /**
     * The attaching context implements this so that video items can be played in the host instead
     * of in a separate activity.
     */
    public interface OpenPlayerListener {
        void openPlayer(Bundle bundle);
    }

}
