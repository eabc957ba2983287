/*
 * Shows a list of related posts next to one ad and opens the tapped post in a player or detail
 * activity. Z sets everything up: it loads the ad, wires the load-more button, creates the
 * MediaAdapter with this fragment as its click listener, then gets RelatedPostViewModel, hands it
 * d0() as arguments and observes its paged list and two named work streams. RemoteConfig strings
 * pick the ad kind and network; the chosen ad object is kept in a field so the destroy methods and
 * the pause/resume pair T and V can reach it. V registers connectivityReceiver and P unregisters
 * it after tearing down both ad kinds. Both click handlers turn the adapter item into a Bundle
 * with toBundle.
 */
package app.mav;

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
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

import app.feed3.MediaAdapter;
import app.ads.rewarded.BaseStreamDetailFragment;
import callbacks.NativeAdLoadedListener;
import app.dispatch2.CallbackAdapter;
import app.dispatch2.DispatchCallback;
import app.entry.PrefsChangeListener;
import app.feed2.RelatedPostViewModel;
import app.ixvenix.Dispatcher;
import app.player.listeners.DialogClickAction;
import app.model.PostRecordC;

import u4.a0_2;

public class RelatedPostsFragment2 extends BaseStreamDetailFragment implements MediaAdapter.OnItemClickListener {
    public static final int DEFAULT_INDEX = 0;
    public com.facebook.ads.AdView facebookBannerView;
    public com.facebook.ads.NativeAd facebookNativeAd;

    /**
     * Created in Z; both click handlers look up the tapped post through its differ by adapter
     * position.
     */
    public MediaAdapter postsAdapter;

    /**
     * Created in Z, so M and O skip their sync whenever they run before Z has set it.
     */
    public RelatedPostViewModel relatedPostsViewModel;


    public AdView admobBannerView;
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;
    public com.startapp.sdk.ads.banner.Mrec startAppMrec;
    public StartAppNativeAd startAppNativeAd;
    public IronSourceBannerLayout ironSourceBannerLayout;

    /**
     * Registered with AppPreferences in V and unregistered in P, so the two calls must stay
     * paired.
     */
    public final PrefsChangeListener connectivityReceiver = new PrefsChangeListener(2, this);

    /**
     * Convert {@link PostRecordC} to {@link Bundle}.
     */
    public static Bundle toBundle(PostRecordC data) {
        // Each field goes under a fixed key; onItemClick reads "m_module_player" back from this
        // bundle to choose the player activity, so renaming that key changes which player opens.
        Bundle b = new Bundle();
        b.putString("post_id", data.postId);

        b.putString("m_module", data.module);
        b.putString("m_module_player", data.player);

        b.putString("title", data.title);
        b.putString("duration", data.duration);
        b.putString("date", data.date);
        // The date is stored twice: as the display string above and as a long under "date_millis".
        b.putLong("date_millis", data.dateMillis);
        b.putString("content", data.content);
        b.putString("format", data.format);

        b.putString("poster", data.poster);
        b.putString("thumb", data.thumb);
        b.putString("thumbFull", data.thumbFull);

        b.putString("stream_data", data.streamData);

        b.putString("b_url", data.url);
        b.putString("b_categories", data.categories);
        b.putString("b_tags", data.tags);

        b.putString("badge1", data.badge1);
        b.putString("badge2", data.badge2);
        b.putString("badge3", data.badge3);

        return b;
    }
    /**
     * Destroy native ads.
     */
    public final void destroyNativeAd() {
        // Each network's ad is released only if it exists; the StartApp native ad has no destroy
        // call here and is simply dropped by clearing the field.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        if (startAppNativeAd != null) {
            startAppNativeAd = null;
        }
        // The placeholder is cleared and hidden only when H is non-null, so this can run whether
        // or not H is set.
        if (H != null) {
            RelativeLayout nativeAdPlaceholder = H.findViewById(R.id.nativeAdPlaceholder);
            if (nativeAdPlaceholder != null) {
                nativeAdPlaceholder.removeAllViews();
                nativeAdPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Destroy banner ads.
     */
    public final void destroyBannerAd() {
        // Any exception during teardown is swallowed here, so P still goes on to unregister the
        // receiver and call super.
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

            if (ironSourceBannerLayout != null) {
                IronSource.destroyBanner(ironSourceBannerLayout);
            }

            if (H != null) {
                // Ad views are removed from the rectangle layout, and the separate placeholder is
                // hidden.
                RelativeLayout layoutRectangle = H.findViewById(R.id.bannerLayoutRectangle);
                if (layoutRectangle != null) {
                    layoutRectangle.removeAllViews();
                }
                RelativeLayout adPlaceholderRect = H.findViewById(R.id.bannerRectPlaceholder);
                if (adPlaceholderRect != null) {
                    adPlaceholderRect.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Load native ads.
     */
    public final void loadNativeAd() {
        // When G() is false, m is true or the user has a subscription, any existing native ad is
        // torn down and nothing is loaded.
        if (!G() || m || AppPreferences.hasSubscription(e0())) {
            destroyNativeAd();
            return;
        }

        final FragmentActivity activity = c0();
        final Context context = e0();
        final View view1 = f0();
        // The network name comes from RemoteConfig; any value other than the three cases falls to
        // default, which tears the native ad down instead of loading one.
        switch (RemoteConfig.defaultNativeAdsModuleDetailYt()) {
            case "facebook": {
                String facebookPlacementId = RemoteConfig.facebookNativeIdModuleDetail();
                facebookNativeAd = new com.facebook.ads.NativeAd(e0(), facebookPlacementId);
                BannerAds.loadFacebookNativeAd(activity, view1, facebookNativeAd);
                break;
            }
            case "admob": {
                String admobNativeId = RemoteConfig.admobNativeIdModuleDetail();
                AdLoader.Builder loaderAdmob = new AdLoader.Builder(context, admobNativeId);
                // The AdMob path gives the loaded ad to a NativeAdLoadedListener built from this
                // fragment, the activity and f0(), rather than keeping a field here.
                loaderAdmob.forNativeAd(new NativeAdLoadedListener(this, activity, view1));
                BannerAds.loadAdmobNativeAd(activity, loaderAdmob);
                break;
            }
            case "startIO": {
                startAppNativeAd = new StartAppNativeAd(activity);
                BannerAds.loadStartAppNativeAd(activity, view1, startAppNativeAd);
                break;
            }
            default:
                destroyNativeAd();
        }
    }

    /**
     * Load banner ads.
     */
    public final void loadBannerAd() {
        // Example: config says "rectangle" but canShowRectangleAd is false, so adType becomes
        // "native", the banner is destroyed and loadNativeAd runs. Any value other than "native"
        // or "rectangle" only destroys the banner.
        String adType = RemoteConfig.defaultAdTypeModuleDetail();
        // Fall back to native ads where rectangle ads can't be shown
        if ("rectangle".equals(adType) && !AppUtils.canShowRectangleAd(e0())) {
            adType = "native";
        }
        switch (adType) {
            case "native":
                destroyBannerAd();
                loadNativeAd();
                break;
            case "rectangle":
                // The same guard as in loadNativeAd, applied before any rectangle network is
                // tried.
                if (!G() || m || AppPreferences.hasSubscription(e0())) {
                    destroyBannerAd();
                    break;
                }
                final FragmentActivity activity = c0();
                final Context context = e0();
                final View view1 = f0();
                // Each case stores its ad object in a field, so destroyBannerAd, T and V can reach
                // it later; an unknown network name destroys the banner instead.
                switch (RemoteConfig.defaultBannerAdsRectangleModuleDetailYt()) {
                    case "facebook": {
                        String facebookPlacementId = RemoteConfig.facebookBannerRectangleIdModuleDetail();
                        facebookBannerView = new com.facebook.ads.AdView(context, facebookPlacementId, AdSize.RECTANGLE_HEIGHT_250);
                        BannerAds.loadFacebookRectangleBanner(context, view1, facebookBannerView);
                        break;
                    }
                    case "ironSource": {
                        ironSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.RECTANGLE);
                        String ironSourceUnitId = RemoteConfig.ironSourceBannerRectangleIdModuleDetail();
                        BannerAds.loadIronSourceRectangleBanner(activity, view1, ironSourceBannerLayout, ironSourceUnitId);
                        break;
                    }
                    case "admob": {
                        admobBannerView = new AdView(context);
                        String admobBannerId = RemoteConfig.admobBannerRectangleIdModuleDetail();
                        BannerAds.loadAdmobRectangleBanner(context, view1, admobBannerView, admobBannerId);
                        break;
                    }
                    case "startIO": {
                        startAppMrec = new Mrec(activity);
                        BannerAds.loadStartAppRectangleBanner(activity, view1, startAppMrec);
                        break;
                    }
                    default:
                        destroyBannerAd();
                }
                break;
            default:
                destroyBannerAd();
        }
    }

    // =============================================================================================
    // Overrides
    // =============================================================================================

    @Override
    public final void M(Bundle savedInstanceState) {
        // Sync runs only when savedInstanceState is null and the view model already exists.
        super.M(savedInstanceState);
        if (savedInstanceState == null) {
            if (relatedPostsViewModel != null) {
                // do sync stuff.
                relatedPostsViewModel.syncRepository();
            }
        }
    }

    @Override
    public final void O() {
        // The sync is requested before super.O() runs.
        if (relatedPostsViewModel != null) {
            // do sync stuff.
            relatedPostsViewModel.syncRepository();
        }
        super.O();
    }

    @Override
    public final void P() {
        // Both ad kinds are torn down and the receiver is unregistered before super.P() runs.
        destroyNativeAd();
        destroyBannerAd();
        AppPreferences.unregisterPreferenceListener(e0(), connectivityReceiver);
        super.P();
    }

    @Override
    public final void T() {
        // Mirrors V: the AdMob banner is paused and the StartApp Mrec hidden, then F is set to
        // true.
        if (admobBannerView != null) {
            admobBannerView.pause();
        }
        if (startAppMrec != null) {
            startAppMrec.hideBanner();
        }
        F = true;
    }

    @Override
    public final void V() {
        // Calls super first, then re-registers the receiver and resumes the ads that T paused or
        // hid.
        super.V();
        AppPreferences.registerPreferenceListener(e0(), connectivityReceiver);
        if (admobBannerView != null) {
            admobBannerView.resume();
        }
        if (startAppMrec != null) {
            startAppMrec.showBanner();
        }
    }


    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);

        // The ad is requested before the list and view model are set up.
        loadBannerAd();

        loadMoreButton = view.findViewById(R.id.loadMoreButton);
        loadMoreButton.setOnClickListener(new DialogClickAction(this, 6));

        postsAdapter = new MediaAdapter(e0(), this);
        // The adapter is created with this fragment as its OnItemClickListener, so taps come back
        // to onItemClick and onItemContextMenu.
        setRelatedAdapter(postsAdapter);

        // setup view-model
        relatedPostsViewModel = new ViewModelProvider(this).get(RelatedPostViewModel.class);
        // The arguments are assigned first so they are in place before loadRelatedPosts and
        // enqueueRefresh run.
        relatedPostsViewModel.arguments = d0();
        relatedPostsViewModel.loadRelatedPosts();
        relatedPostsViewModel.enqueueRefresh();

        RelatedPostViewModel viewModel = relatedPostsViewModel;
        // The paged list is observed with D() as the lifecycle owner.
        viewModel.pagedList.d(D(), new DispatchCallback(this, 10));
        a0_2 workManager = viewModel.workManager;
        // Refresh and load-more are looked up as two separately named work items, each with its
        // own callback, so their state is handled independently.
        workManager.i("related_post_mav_refresh_work").d(D(), new CallbackAdapter(this, 8));
        workManager.i("related_mav_post_load_more_work").d(D(), new Dispatcher(this, 10));
    }

    // =============================================================================================
    // OnItemClickListener
    // =============================================================================================

    @Override
    public final void onItemClick(int position) {
        PostRecordC data = null;

        try {
            // Any exception from the lookup leaves data null, and the click is then ignored.
            data = postsAdapter.differ.a(position);
        } catch (Exception ignored) {
        }

        if (data == null) {
            return;
        }

        Bundle bundle = toBundle(data);

        // The post bundle travels under "i_bundle", with the goHome flag added as "is_go_home".
        Intent intent = e1_2.g("i_bundle", bundle);
        intent.putExtra("is_go_home", goHome);
        // check if this data was audio or video
        if (data.format.equalsIgnoreCase("audio") || data.format.equalsIgnoreCase("video")) {
            String player = bundle.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(player)) {
                intent.setClass(e0(), MavPlayerWebActivity.class);
            } else if ("WEB_FS".equalsIgnoreCase(player)) {
                intent.setClass(e0(), ModuleWebViewActivity.class);
            } else if ("YT".equalsIgnoreCase(player)) {
                intent.setClass(e0(), MavPlayerYoutubeWebActivity.class);
            } else {
                intent.setClass(e0(), MavPlayerExoActivity.class);
            }
        } else { // it must be content (data)
            intent.setClass(e0(), PostDetailActivity.class);
        }
        // The chosen intent and its bundle are handed to startIntentWithAds together with c0().
        startIntentWithAds(c0(), intent, bundle);
    }

    @Override
    public final void onItemContextMenu(int position) {
        PostRecordC data = null;
        try {
            // Same lookup as onItemClick: a failed lookup or a null item ends the long-press
            // without showing anything.
            data = postsAdapter.differ.a(position);
        } catch (Exception ignored) {
        }
        if (data == null) {
            return;
        }
        Bundle bundle = toBundle(data);
        // The long-press shows a RelatedPostHostFragment built from the same bundle that a tap
        // would send.
        RelatedPostHostFragment fragment = RelatedPostHostFragment.newInstance(bundle);
        fragment.t0(u(), fragment.y);
    }

    @Override
    public final boolean isGridLayout() {
        return false;
    }
}
