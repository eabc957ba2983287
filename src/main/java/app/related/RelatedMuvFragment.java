package app.related;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.e1_2;
import androidx.fragment.app.v_2;
import androidx.lifecycle.ViewModelProvider;

import app.ads.rewarded.BaseStreamDetailFragment;
import app.ads.rewarded.PremiumDialogFragment;
import app.callbacks.CallbackAdapter;
import app.callbacks.NativeAdLoadObserver;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.DispatchCallback;
import app.listeners.FeedPrefListener;
import app.player.listeners.MultiActionClickListener;
import app.postgrid.PlaylistAdapter;
import app.ui.viewmodel.RelatedPostsViewModel;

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
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

import dd.MuvRelatedPost;

import u4.a0_2;

/**
 * RelatedMuvFragment - A fragment that displays posts related to the
 * currently selected MUV post, together with native or rectangle ads.
 */
public class RelatedMuvFragment extends BaseStreamDetailFragment implements PlaylistAdapter.PlaylistListener {

    // Data provider and view models
    public PlaylistAdapter adapter;
    /**
     * Created in Z, so it is null until the view is set up. M and O check for that.
     */
    public RelatedPostsViewModel viewModel;

    // Listener for player events (implementation activity)
    public PlayerListener playerListener;

    // Listener registered while the fragment is resumed
    public final FeedPrefListener networkCallback = new FeedPrefListener(this, 8);

    // Native ad instances for AdMob, Facebook, and StartApp
    public NativeAd admobNativeAd;
    public com.facebook.ads.NativeAd facebookNativeAd;
    public StartAppNativeAd startAppNativeAd;

    // Banner ad instances for AdMob, IronSource, Facebook, and StartApp
    public AdView admobBannerAd;
    public IronSourceBannerLayout ironSourceBanner;
    public com.facebook.ads.AdView facebookBannerAd;
    public Mrec startAppMrec;

    /**
     * Interface for player event callbacks
     */
    public interface PlayerListener {
        /**
         * Called when user wants to play a selected MUV item
         *
         * @param data Bundle containing the MUV post data
         */
        void openPlayer(Bundle data);
    }

    /**
     * Keeps the context as player listener when it implements PlayerListener
     */
    @Override
    public final void L(Context context) {
        super.L(context);
        try {
            // The cast throws for a host that does not implement PlayerListener. That exception is
            // swallowed, leaving playerListener null.
            this.playerListener = (PlayerListener) context;
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Clears the view model cache when there is no saved state
     *
     * @param savedInstanceState Saved state
     */
    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);

        // The cache is cleared only on a fresh start. Restored state keeps cached posts.
        if (savedInstanceState == null && this.viewModel != null) {
            this.viewModel.clearCache();
        }
    }

    /**
     * Clears the view model cache
     */
    @Override
    public final void O() {
        // The cache is cleared before super.O() runs.
        if (this.viewModel != null) {
            this.viewModel.clearCache();
        }
        super.O();
    }

    /**
     * Releases the ads and unregisters the preference listener
     */
    @Override
    public final void P() {
        // Ads are released before super.P(). Both destroy methods also clear the placeholders
        // found through H.
        destroyNativeAd();
        destroyBannerAd();
        // Pairs with the registration in V.
        AppPreferences.unregisterPreferenceListener(this.e0(), this.networkCallback);
        super.P();
    }

    /**
     * Pauses the AdMob banner and hides the StartApp banner
     */
    @Override
    public final void T() {
        // Pause refresh for AdMob banner
        if (this.admobBannerAd != null) {
            this.admobBannerAd.pause();
        }

        // Hide StartApp banner
        if (this.startAppMrec != null) {
            this.startAppMrec.hideBanner();
        }

        // super.T() is not called here; F is set directly instead.
        this.F = true;
    }

    /**
     * Registers the preference listener and resumes the banners
     */
    @Override
    public final void V() {
        super.V();

        // The listener is registered before the banners resume.
        AppPreferences.registerPreferenceListener(this.e0(), this.networkCallback);

        // Resume refresh for AdMob banner
        if (this.admobBannerAd != null) {
            this.admobBannerAd.resume();
        }

        // Show StartApp banner
        if (this.startAppMrec != null) {
            this.startAppMrec.showBanner();
        }
    }

    /**
     * Setup UI after view is created
     *
     * @param savedInstanceState Saved state
     * @param view The fragment's view
     */
    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);

        // Load ads early
        loadBannerAd();

        // Set up "Load More" button
        this.loadMoreButton.setOnClickListener(new MultiActionClickListener(this, 8));

        // The adapter is in place before the observers below start delivering posts.
        this.adapter = new PlaylistAdapter(this.c0(), this);
        setRelatedAdapter(this.adapter);

        // Get view model and pass the arguments to it
        this.viewModel = (new ViewModelProvider(this)).get(RelatedPostsViewModel.class);
        // Arguments are set before loadRelatedPosts so the first load uses this post's bundle.
        this.viewModel.arguments = this.d0();

        // Trigger initial data load
        this.viewModel.loadRelatedPosts();
        // The refresh work scheduled here is watched below by its unique work name.
        this.viewModel.enqueueRefresh();

        // Observe related posts
        this.viewModel.relatedPosts.d(this.D(), new CallbackDispatcher(this, 19));

        // Observe the refresh work
        a0_2 workManager = this.viewModel.workManager;
        // Observers bind by unique work name. These strings must match the names used when the
        // work is enqueued.
        workManager.i("related_muv_post_refresh_work")
                .d(this.D(), new CallbackAdapter(this, 22));

        // Observe the load-more work
        workManager.i("related_muv_post_load_more_work")
                .d(this.D(), new DispatchCallback(this, 17));
    }

    /**
     * Handle click on a related MUV post.
     * Opens a web player, the native player, the premium dialog or the detail activity.
     *
     * @param index Position of clicked item in the list
     */
    @Override
    public final void onItemClick(int index) {
        MuvRelatedPost post = null;
        try {
            // Get the selected post from the adapter
            post = this.adapter.differ.a(index);
        } catch(Exception e) {
            // Ignore
        }

        // A failed or out-of-range lookup leaves post null, so the click does nothing.
        if (post == null) {
            return;
        }

        // Convert post to bundle for passing to player/detail activity
        Bundle bundle = this.toBundle(post);

        // The same bundle goes into the intent and, on the native path, straight to the player.
        Intent intent = e1_2.g("i_bundle", bundle);
        // is_go_home is added to every intent, though the native-player and premium paths never
        // start it.
        intent.putExtra("is_go_home", this.goHome);

        // Handle format type
        if (post.format.equalsIgnoreCase("video")) {
            // Check which player type to use for this video
            String playerType = bundle.getString("m_module_player", "");

            // Format and player type are both compared case-insensitively. A missing player key
            // gives "", which falls through to the native-player path.
            if ("WEB".equalsIgnoreCase(playerType)) {
                // Load video in web player activity
                intent.setClass(this.e0(), MuvPlayerWebActivity.class);
                startIntentWithAds(this.c0(), intent, bundle);
            } else if ("WEB_FS".equalsIgnoreCase(playerType)) {
                // Load video in fullscreen web view
                intent.setClass(this.e0(), ModuleWebViewActivity.class);
                startIntentWithAds(this.c0(), intent, bundle);
            } else if ("YT".equalsIgnoreCase(playerType)) {
                // Load YouTube video in web player
                intent.setClass(this.e0(), MuvPlayerYoutubeWebActivity.class);
                startIntentWithAds(this.c0(), intent, bundle);
            } else {
                // Check premium requirement before opening native player
                boolean isPremium = this.isPremiumRequired(bundle);

                // Premium posts reach the player only with premium access. Otherwise the dialog
                // receives the same bundle.
                if (isPremium) {
                    // Check if user has premium access
                    if (AppPreferences.hasPremiumAccess(this.e0())) {
                        this.playerListener.openPlayer(bundle);
                    } else {
                        // Show premium required dialog
                        PremiumDialogFragment dialog = PremiumDialogFragment.newInstance(bundle);
                        dialog.t0(this.u(), dialog.y);
                    }
                } else {
                    // Open native player for free video
                    this.playerListener.openPlayer(bundle);
                }
            }
        } else {
            // For non-video formats, open detail activity
            intent.setClass(this.e0(), PostDetailActivity.class);
            // Every format other than video, including an empty one, opens PostDetailActivity.
            startIntentWithAds(this.c0(), intent, bundle);
        }
    }

    /**
     * Opens the detail sheet for the post at the given position
     */
    @Override
    public final void onItemContextMenu(int itemId) {
        // itemId is a list position, resolved exactly as in onItemClick.
        MuvRelatedPost post = null;
        try {
            post = adapter.differ.a(itemId);
        } catch(Exception ignored) {}

        if (post == null) return;

        Bundle data = toBundle(post);
        // The sheet receives the same keys the player does, so its save task can rebuild the post.
        RelatedMuvFragmentHost dialog = RelatedMuvFragmentHost.newInstance(data);
        dialog.t0(u(), dialog.y);
    }

    /**
     * These key names must match what MuvPostSaveTask reads back. It falls back to "" for most of
     * them and 0 for date_millis.
     */
    public final Bundle toBundle(MuvRelatedPost post) {
        Bundle b = new Bundle();
        b.putString("post_id", post.postId);
        b.putString("m_module", post.module);
        b.putString("m_module_player", post.player);
        b.putString("title", post.title);
        b.putString("duration", post.duration);
        b.putString("date", post.date);
        b.putLong("date_millis", post.dateMillis);
        b.putString("content", post.content);
        b.putString("format", post.format);
        b.putString("poster", post.poster);
        b.putString("thumb", post.thumb);
        b.putString("thumbFull", post.thumbFull);
        b.putString("stream_data", post.streamData);
        b.putString("b_url", post.url);
        b.putString("b_categories", post.categories);
        b.putString("b_tags", post.tags);
        b.putString("badge1", post.badge1);
        b.putString("badge2", post.badge2);
        b.putString("badge3", post.badge3);
        return b;
    }

    @Override
    public final boolean isGridLayout() { return true; }

    public final void loadNativeAd() {
        // No ads unless the fragment is added, not being removed, and the user has no subscription.
        if (!this.G() || this.m || AppPreferences.hasSubscription(this.e0())) {
            destroyNativeAd();
            return;
        }

        v_2 activity = this.c0();
        Context context = this.e0();
        View container = this.f0();

        // A Java switch on a null String throws NullPointerException. An unknown provider name
        // clears native ads instead of loading one.
        switch (RemoteConfig.defaultNativeAdsModuleDetail()) {
            case "startIO":
                this.startAppNativeAd = new StartAppNativeAd(activity);
                BannerAds.loadStartAppNativeAd(activity, container, this.startAppNativeAd);
                break;
            case "admob":
                String admobId = RemoteConfig.admobNativeIdModuleDetail();
                AdLoader.Builder builder = new AdLoader.Builder(context, admobId);
                builder.forNativeAd(new NativeAdLoadObserver(this, activity, container, 5));
                BannerAds.loadAdmobNativeAd(activity, builder);
                break;
            case "facebook":
                String fbId = RemoteConfig.facebookNativeIdModuleDetail();
                this.facebookNativeAd = new com.facebook.ads.NativeAd(this.e0(), fbId);
                BannerAds.loadFacebookNativeAd(activity, container, this.facebookNativeAd);
                break;
            default:
                destroyNativeAd();
                break;
        }
    }

    /**
     * Can run with nothing loaded, since every branch checks for null.
     */
    public final void destroyNativeAd() {
        if (admobNativeAd != null) {
            admobNativeAd.destroy();
        }
        if (facebookNativeAd != null) {
            // Views are unbound from the ad before it is destroyed.
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        if (startAppNativeAd != null) {
            // No destroy call is made for StartApp native ads; dropping the reference is the only
            // release.
            this.startAppNativeAd = null;
        }
        // When H is null, only the ad objects are released and no layout is touched.
        View v = this.H;
        if (v != null) {
            RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.nativeAdPlaceholder);
            if (layout != null) {
                layout.removeAllViews();
                layout.setVisibility(View.GONE);
            }
        }
    }

    public final void loadBannerAd() {
        // A null remote value throws at equals.
        String bannerType = RemoteConfig.defaultAdTypeModuleDetail();
        // If bannerType is rectangle, but not supported, then fallback to native ads.
        if (bannerType.equals("rectangle") && !AppUtils.canShowRectangleAd(this.e0())) {
            bannerType = "native";
        }
        switch (bannerType) {
            case "native":
                // Any rectangle banner from an earlier load is removed before the native ad loads.
                destroyBannerAd();
                loadNativeAd();
                break;
            case "rectangle":
                // Uses the same gate as loadNativeAd. Failing it removes any existing banner
                // instead of loading one.
                if (!this.G() || this.m || AppPreferences.hasSubscription(this.e0())) {
                    destroyBannerAd();
                    break;
                }
                v_2 activity = this.c0();
                Context context = this.e0();
                View container = this.f0();
                // Each provider keeps its banner in its own field, so destroyBannerAd can release
                // whichever one was used.
                switch (RemoteConfig.defaultBannerAdsRectangleModuleDetail()) {
                    case "admob":
                        this.admobBannerAd = new AdView(context);
                        String admobId = RemoteConfig.admobBannerRectangleIdModuleDetail();
                        BannerAds.loadAdmobRectangleBanner(context, container, this.admobBannerAd, admobId);
                        break;
                    case "ironSource":
                        String isId = RemoteConfig.ironSourceBannerRectangleIdModuleDetail();
                        this.ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.RECTANGLE);
                        BannerAds.loadIronSourceRectangleBanner(activity, container, this.ironSourceBanner, isId);
                        break;
                    case "startIO":
                        this.startAppMrec = new Mrec(activity);
                        BannerAds.loadStartAppRectangleBanner(activity, container, this.startAppMrec);
                        break;
                    case "facebook":
                        String fbId = RemoteConfig.facebookBannerRectangleIdModuleDetail();
                        // Facebook's 300x250 medium rectangle size.
                        AdSize adSize = AdSize.RECTANGLE_HEIGHT_250;
                        this.facebookBannerAd = new com.facebook.ads.AdView(context, fbId, adSize);
                        BannerAds.loadFacebookRectangleBanner(context, container, this.facebookBannerAd);
                        break;
                    default:
                        destroyBannerAd();
                        break;
                }
                break;
            default:
                // Any type other than native or rectangle shows no ad and clears banners.
                destroyBannerAd();
                break;
        }
    }

    public final void destroyBannerAd() {
        // An exception from one provider skips the rest of the cleanup, including the layout
        // reset, and is swallowed.
        try {
            if (this.admobBannerAd != null) {
                this.admobBannerAd.destroy();
            }
            if (this.facebookBannerAd != null) {
                this.facebookBannerAd.destroy();
                this.facebookBannerAd = null;
            }
            if (this.startAppMrec != null) {
                this.startAppMrec = null;
            }
            if (this.ironSourceBanner != null) {
                IronSource.destroyBanner(this.ironSourceBanner);
            }
            View v = this.H;
            if (v != null) {
                RelativeLayout r1 = v.findViewById(R.id.bannerLayoutRectangle);
                if (r1 != null) {
                    // The rectangle layout is emptied but keeps its visibility. Only the
                    // placeholder below is hidden.
                    r1.removeAllViews();
                }
                RelativeLayout r2 = this.H.findViewById(R.id.bannerRectPlaceholder);
                if (r2 != null) {
                    r2.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {}
    }
}
