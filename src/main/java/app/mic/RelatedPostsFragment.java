/*
 * Lists related posts through MavPostAdapter fed by RelatedPostsViewModel, and shows one ad whose
 * kind and network come from RemoteConfig strings. Z loads the ad first, then builds the adapter
 * and view model and subscribes to the view model's results and two named work streams. The ad
 * objects sit in fields, so T and V can pause and resume them and P can release them, along with
 * unregistering the preference listener that V registers. A tap turns the chosen GenreRecord into
 * a Bundle and routes it by format and player type; a long press opens TelraLixFragment with that
 * same Bundle.
 */
package app.mic;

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
import com.valtatec.app.ui.activities.modules.mic.MicPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

import app.ads.rewarded.BaseStreamDetailFragment;
import app.ads.rewarded.PremiumDialogFragment;
import app.callbacks.NativeAdLoadObserver;
import app.dispatch2.ActionDispatcher;
import app.dispatch2.CallbackAdapter;
import app.ixvenix.Dispatcher;
import app.listeners.EntryPrefListener;
import app.ui.adapters.MavPostAdapter;
import app.listeners.RetryClickListener;
import mic.RelatedPostsViewModel;

import model.GenreRecord;

public class RelatedPostsFragment extends BaseStreamDetailFragment implements MavPostAdapter.MavPostListener {
    /**
     * Created in Z; both click handlers read items from its differ by adapter position, so a click
     * can arrive only after Z has run.
     */
    public MavPostAdapter postAdapter;
    /**
     * Only the branch of loadBannerAd that matches the configured network sets its banner field,
     * the others stay null, which is why every later use checks for null first.
     */
    public AdView adMobBanner;
    public Mrec mrecBanner;
    public IronSourceBannerLayout ironSourceBanner;
    public com.facebook.ads.AdView facebookBanner;
    public RelatedPostsViewModel viewModel;
    /**
     * The native ad fields work the same way: loadNativeAd fills at most one of them per call, and
     * destroyNativeAds releases whichever one is non-null.
     */
    public StartAppNativeAd startAppNativeAd;
    public NativeAd nativeAd;
    public com.facebook.ads.NativeAd facebookNativeAd;
    /**
     * Set in L only when the context implements PlayerOpenListener; if the cast fails it stays
     * null.
     */
    public PlayerOpenListener listener;
    /**
     * Registered in V and unregistered in P, so it is attached only between those two calls.
     */
    public final EntryPrefListener networkCallback = new EntryPrefListener(this, 5);
    public static final int defaultSpacing;

    static {
        defaultSpacing = 0;
    }

    /**
     * Receives the post bundle for video posts whose player type is not WEB, WEB_FS or YT, once
     * any premium check has passed.
     */
    public interface PlayerOpenListener {
        void openPlayer(Bundle bundle);
    }

    /**
     * Releases whichever native ad exists, then empties and hides the nativeAdPlaceholder view;
     * the view step is skipped when H is null or the placeholder is missing.
     */
    public final void destroyNativeAds() {
        if (nativeAd != null) nativeAd.destroy();
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        // The StartApp native ad gets no destroy call here; dropping the reference is the only
        // cleanup done.
        if (startAppNativeAd != null) {
            startAppNativeAd = null;
        }
        if (H != null) {
            RelativeLayout nativeAdLayout = H.findViewById(R.id.nativeAdPlaceholder);
            if (nativeAdLayout != null) {
                nativeAdLayout.removeAllViews();
                nativeAdLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void destroyBannerAds() {
        // Every step sits in one try block, so an exception from any ad network ends the cleanup
        // silently and the steps after it are skipped.
        try {
            if (adMobBanner != null) adMobBanner.destroy();
            if (facebookBanner != null) {
                facebookBanner.destroy();
                facebookBanner = null;
            }
            // The Mrec banner is only dereferenced, not destroyed; its view goes away when the
            // container below is cleared.
            if (mrecBanner != null) mrecBanner = null;
            if (ironSourceBanner != null) IronSource.destroyBanner(ironSourceBanner);
            if (H != null) {
                // The banner views live in bannerLayoutRectangle, which is emptied, and the
                // bannerRectPlaceholder is hidden, so no blank space remains after teardown.
                RelativeLayout container = H.findViewById(R.id.bannerLayoutRectangle);
                if (container != null) container.removeAllViews();
                RelativeLayout placeholder = H.findViewById(R.id.bannerRectPlaceholder);
                if (placeholder != null) placeholder.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Keys match those TelraLixFragment.PostSaveTask reads back; date_millis is a long, the rest
     * are strings.
     */
    public final Bundle buildPostBundle(GenreRecord record) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", record.label);
        bundle.putString("m_module", record.module);
        bundle.putString("m_module_player", record.player);
        bundle.putString("title", record.title);
        bundle.putString("duration", record.duration);
        bundle.putString("date", record.date);
        bundle.putLong("date_millis", record.dateMillis);
        bundle.putString("content", record.content);
        bundle.putString("format", record.format);
        bundle.putString("poster", record.poster);
        bundle.putString("thumb", record.thumb);
        bundle.putString("thumbFull", record.thumbFull);
        bundle.putString("stream_data", record.streamData);
        bundle.putString("b_url", record.url);
        bundle.putString("b_categories", record.categories);
        bundle.putString("b_tags", record.tags);
        bundle.putString("badge1", record.badge1);
        bundle.putString("badge2", record.badge2);
        bundle.putString("badge3", record.badge3);
        return bundle;
    }

    public final void loadNativeAd() {
        // The ad is shown only when G() is true, m is false and the user has no subscription; in
        // every other case any existing native ad is torn down instead of a new one being loaded.
        if (!G() || m || AppPreferences.hasSubscription(e0())) {
            destroyNativeAds();
            return;
        }
        // The activity, context and container are fetched once and shared by all three network
        // branches below.
        final FragmentActivity activity = c0();
        final Context context = e0();
        final View container = f0();
        // The switch matches the exact configured string; a value such as "Facebook" or "none"
        // falls to the default branch and clears native ads.
        switch (RemoteConfig.defaultNativeAdsModuleDetail()) {
            case "facebook":
                String facebookId = RemoteConfig.facebookNativeIdModuleDetail();
                facebookNativeAd = new com.facebook.ads.NativeAd(e0(), facebookId);
                BannerAds.loadFacebookNativeAd(activity, container, facebookNativeAd);
                break;
            case "admob":
                String admobId = RemoteConfig.admobNativeIdModuleDetail();
                AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, admobId);
                // Loading of the AdMob ad goes through an AdLoader built here; the loaded ad is
                // delivered to the NativeAdLoadObserver registered on the builder rather than
                // returned from this method.
                loaderBuilder.forNativeAd(new NativeAdLoadObserver(this, activity, container, 2));
                BannerAds.loadAdmobNativeAd(activity, loaderBuilder);
                break;
            case "startIO":
                startAppNativeAd = new StartAppNativeAd(activity);
                BannerAds.loadStartAppNativeAd(activity, container, startAppNativeAd);
                break;
            default:
                destroyNativeAds();
        }
    }

    public final void loadBannerAd() {
        // Chooses between a native ad and a rectangle banner; any other type string clears the
        // banners and shows nothing.
        String bannerType = RemoteConfig.defaultAdTypeModuleDetail();
        // Fall back to a native ad where a rectangle banner is not allowed
        if (bannerType.equals("rectangle") && !AppUtils.isRectangleAllowed(e0())) {
            bannerType = "native";
        }
        // Trace: with config "rectangle" on a device where rectangles are not allowed, bannerType
        // becomes "native", so the banners are destroyed and loadNativeAd runs; with config
        // "rectangle" where they are allowed, the rectangle branch runs.
        switch (bannerType) {
            case "native":
                destroyBannerAds();
                loadNativeAd();
                break;
            case "rectangle":
                // Same gate as loadNativeAd: no G(), m set, or an active subscription means
                // nothing is loaded and any banner is released.
                if (!G() || m || AppPreferences.hasSubscription(e0())) {
                    destroyBannerAds();
                    return;
                }
                final FragmentActivity activity = c0();
                final Context context = e0();
                final View container = f0();
                // The network for rectangles is read from its own config key, separate from the
                // native-ad network key.
                switch (RemoteConfig.defaultBannerAdsRectangleModuleDetail()) {
                    case "admob":
                        adMobBanner = new AdView(context);
                        String admobId = RemoteConfig.admobBannerRectangleIdModuleDetail();
                        BannerAds.loadAdmobRectangleBanner(context, container, adMobBanner, admobId);
                        break;
                    case "facebook":
                        String facebookId = RemoteConfig.facebookBannerRectangleIdModuleDetail();
                        AdSize adSize = AdSize.RECTANGLE_HEIGHT_250;
                        facebookBanner = new com.facebook.ads.AdView(context, facebookId, adSize);
                        BannerAds.loadFacebookRectangleBanner(context, container, facebookBanner);
                        break;
                    case "ironSource":
                        String ironSourceId = RemoteConfig.ironSourceBannerRectangleIdModuleDetail();
                        ISBannerSize ironSourceSize = ISBannerSize.RECTANGLE;
                        // Unlike the other networks, the IronSource banner is created through the
                        // SDK's static factory using the activity, and its SDK call is what P
                        // later uses to destroy it.
                        ironSourceBanner = IronSource.createBanner(activity, ironSourceSize);
                        BannerAds.loadIronSourceRectangleBanner(activity, container, ironSourceBanner, ironSourceId);
                        break;
                    case "startIO":
                        mrecBanner = new Mrec(activity);
                        BannerAds.loadStartAppRectangleBanner(activity, container, mrecBanner);
                        break;
                    default:
                        destroyBannerAds();
                }
                break;
            default:
                destroyBannerAds();
        }
    }

    @Override
    public final boolean isGridLayout() {
        return false;
    }

    @Override
    public final void L(Context context) {
        // super.L runs first; a context that does not implement PlayerOpenListener makes the cast
        // throw, and the exception is swallowed so the fragment still attaches.
        super.L(context);
        try {
            listener = (PlayerOpenListener) context;
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // The reset happens only on a fresh start with no saved state and only when a view model
        // already exists; restored instances keep their loaded data.
        if (savedInstanceState == null && viewModel != null) {
            viewModel.reset();
        }
    }

    @Override
    public final void O() {
        // The view model is reset before super.O runs.
        if (viewModel != null) viewModel.reset();
        super.O();
    }

    @Override
    public final void P() {
        // Teardown order: ads are released first, then the listener registered in V is removed,
        // and super.P runs last.
        destroyNativeAds();
        destroyBannerAds();
        AppPreferences.unregisterPreferenceListener(e0(), networkCallback);
        super.P();
    }

    @Override
    public final void T() {
        // Pauses the AdMob banner and hides the Mrec banner while the fragment is in this state; V
        // undoes both.
        if (adMobBanner != null) adMobBanner.pause();
        if (mrecBanner != null) mrecBanner.hideBanner();
        F = true;
    }

    @Override
    public final void V() {
        // super.V runs first, then the listener removed in P is registered again and the banners
        // paused in T resume.
        super.V();
        AppPreferences.registerPreferenceListener(e0(), networkCallback);
        if (adMobBanner != null) adMobBanner.resume();
        if (mrecBanner != null) mrecBanner.showBanner();
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);
        // The ad is requested before the list is wired, so ad loading does not wait on the posts.
        loadBannerAd();
        loadMoreButton.setOnClickListener(new RetryClickListener(this, 4));
        // The adapter is created and attached before the observers below are registered, so
        // results arriving from the view model have an adapter to go to.
        postAdapter = new MavPostAdapter(c0(), this);
        setRelatedAdapter(postAdapter);
        viewModel = new ViewModelProvider(this).a(RelatedPostsViewModel.class);
        // The arguments must be assigned before load and refresh, which run right after.
        viewModel.arguments = d0();
        viewModel.load();
        viewModel.refresh();
        viewModel.results.d(D(), new CallbackAdapter(this, 10));
        // The two work streams are looked up by name, one for refresh and one for load more, each
        // with its own observer bound to D().
        viewModel.workManager.i("related_mic_post_refresh_work").d(D(), new Dispatcher(this, 11));
        viewModel.workManager.i("related_mic_post_load_more_work").d(D(), new ActionDispatcher(this, 11));
    }

    @Override
    public final void onItemClick(int position) {
        // An out-of-range position or an empty list makes getItem throw; the exception is
        // swallowed and the click is ignored.
        GenreRecord record = null;
        try {
            record = postAdapter.differ.getItem(position);
        } catch (Exception ignored) {
        }
        if (record == null) return;
        Bundle bundle = buildPostBundle(record);
        Intent intent = e1_2.g("i_bundle", bundle);
        // The intent carries is_go_home from goHome along with the bundle, whichever activity it
        // is later sent to.
        intent.putExtra("is_go_home", goHome);
        // Routing: format "video" (any case) is split by player type; every other format opens
        // PostDetailActivity. For example, format "Video" with player "yt" opens
        // MicPlayerYoutubeWebActivity.
        if (record.format.equalsIgnoreCase("video")) {
            // The "" default sends a record with no player type to the final else branch, the
            // in-app player path.
            String moduleType = bundle.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(moduleType)) {
                intent.setClass(e0(), MicPlayerWebActivity.class);
                startIntentWithAds(c0(), intent, bundle);
            } else if ("WEB_FS".equalsIgnoreCase(moduleType)) {
                intent.setClass(e0(), ModuleWebViewActivity.class);
                startIntentWithAds(c0(), intent, bundle);
            } else if ("YT".equalsIgnoreCase(moduleType)) {
                intent.setClass(e0(), MicPlayerYoutubeWebActivity.class);
                startIntentWithAds(c0(), intent, bundle);
            } else {
                // Premium posts go to the player only when the user has premium access; otherwise
                // a PremiumDialogFragment built from the same bundle is shown in its place.
                if (isPremiumRequired(bundle)) {
                    if (AppPreferences.hasPremiumAccess(e0())) {
                        listener.openPlayer(bundle);
                    } else {
                        PremiumDialogFragment dialog = PremiumDialogFragment.newInstance(bundle);
                        dialog.t0(u(), dialog.y);
                    }
                } else {
                    listener.openPlayer(bundle);
                }
            }
        } else {
            intent.setClass(e0(), PostDetailActivity.class);
            startIntentWithAds(c0(), intent, bundle);
        }
    }

    @Override
    public final void onItemLongClick(int position) {
        // Same lookup and guard as onItemClick: a failed or missing item means the long press does
        // nothing.
        GenreRecord record = null;
        try {
            record = postAdapter.differ.getItem(position);
        } catch (Exception ignored) {
        }
        if (record == null) return;
        Bundle bundle = buildPostBundle(record);
        // A long press opens TelraLixFragment with the same bundle, whose keys PostSaveTask reads.
        TelraLixFragment fragment = TelraLixFragment.newInstance(bundle);
        fragment.t0(u(), fragment.y);
    }
}
