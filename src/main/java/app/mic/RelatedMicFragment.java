/*
 * Shows related posts from RelatedPostsViewModel in a linear MavPostAdapter and places one ad
 * beside them, with the ad chosen by remote config. onViewCreated loads the ad and builds the
 * adapter and view model. It then starts a refresh and observes the paging data plus two
 * WorkManager unique-work streams. A tap turns the clicked record into an argument bundle and
 * opens a player or detail screen through startIntentWithAds; a long press shows TelraLixFragment
 * with the same bundle. Ad objects are kept in fields so the lifecycle callbacks can resume, pause
 * and release them.
 */
package app.mic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.c1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkManager;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import app.webplayer.PrefChangeListener;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

import com.valtatec.app.dispatch2.AppIntents;
import app.dispatch2.MoreObserver;

import app.ui.adapters.MavPostAdapter;
import app.player.listeners.DialogActionClickListener;
import app.ads.rewarded.BaseStreamDetailFragment;
import app.callbacks.NativeAdCallback;
import mic.RelatedPostsViewModel;
import model.GenreRecord;

/**
 * RelatedMicFragment — Displays related posts in a linear MavPostAdapter list,
 * together with rectangle banner or native ads.
 */
public class RelatedMicFragment extends BaseStreamDetailFragment implements MavPostAdapter.MavPostListener {

    /**
     * Created in onViewCreated; its differ holds the records that the click handlers look up by
     * position.
     */
    public MavPostAdapter adapter;

    // Banner ADs
    public com.google.android.gms.ads.AdView adMobBannerView;
    public com.facebook.ads.AdView facebookBannerView;
    public Mrec startAppBanner;
    public IronSourceBannerLayout ironSourceBannerLayout;

    // Native ADs
    public NativeAd nativeAd;
    public com.facebook.ads.NativeAd facebookNativeAd;
    public StartAppNativeAd startAppNativeAd;

    /**
     * Registered in onResume and unregistered in onDestroyView.
     */
    public final PrefChangeListener networkListener = new PrefChangeListener(this, 1);

    public static final int DEFAULT_AD_VALUE = 0;

    /**
     * Obtained in onViewCreated from a ViewModelProvider scoped to this fragment, so it can be
     * null before the view exists.
     */
    public RelatedPostsViewModel viewModel;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null saved state marks a fresh start rather than a restore, and only then is the view
        // model reset.
        if (savedInstanceState == null) {
            if (viewModel != null) {
                viewModel.reset();
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadBannerAd calls requireView, which works here because the view already exists when
        // onViewCreated runs.
        loadBannerAd();
        loadMoreButton = view.findViewById(R.id.loadMoreButton);
        loadMoreButton.setOnClickListener(new DialogActionClickListener(this, 5));

        adapter = new MavPostAdapter(requireActivity(), this);
        setRelatedAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(RelatedPostsViewModel.class);
        // arguments must be set before initialize and refresh, which run on this view model.
        viewModel.arguments = requireArguments();
        viewModel.initialize();
        viewModel.refresh();

        viewModel.pagingData.observe(getViewLifecycleOwner(), new AppIntents(this, 12));
        WorkManager workManager = viewModel.workManager;
        // Only WorkManager work enqueued under exactly these unique names is observed, so the
        // names must match the ones used when the work is queued.
        workManager.getWorkInfosForUniqueWorkLiveData("related_mic_post_refresh_work").observe(getViewLifecycleOwner(), new c1_2(this, 19));
        workManager.getWorkInfosForUniqueWorkLiveData("related_mic_post_load_more_work").observe(getViewLifecycleOwner(), new MoreObserver(this, 16));
    }

    @Override
    public final void onItemClick(int adapterPosition) {
        GenreRecord model = null;
        try {
            // A stale or out-of-range position can make getItem throw; the exception is swallowed
            // and model stays null.
            model = adapter.differ.getItem(adapterPosition);
        } catch (Exception ignore) {}

        if (model == null) return;
        Bundle bundle = buildPostArgs(model);

        Intent intent = new Intent();
        intent.putExtra("i_bundle", bundle);
        intent.putExtra("is_go_home", goHome);

        // Player by m_module_player:
        //   WEB     → embedded web player
        //   WEB_FS  → module WebView screen
        //   YT      → YouTube web player
        //   default → Exo player
        if (model.format.equalsIgnoreCase("video")) {
            // A missing or null player value falls back to the empty string, which matches no case
            // and selects the Exo player.
            String player = bundle.getString("m_module_player", "");
            // Comparisons ignore case, so a stored value of "web_fs" still opens
            // ModuleWebViewActivity.
            if ("WEB".equalsIgnoreCase(player)) {
                intent.setClass(requireContext(), MicPlayerWebActivity.class);
            } else if ("WEB_FS".equalsIgnoreCase(player)) {
                intent.setClass(requireContext(), ModuleWebViewActivity.class);
            } else if ("YT".equalsIgnoreCase(player)) {
                intent.setClass(requireContext(), MicPlayerYoutubeWebActivity.class);
            } else {
                intent.setClass(requireContext(), MicPlayerExoActivity.class);
            }
        } else {
            intent.setClass(requireContext(), PostDetailActivity.class);
        }
        // Both the intent, with the bundle under "i_bundle", and the bundle itself go to
        // startIntentWithAds.
        startIntentWithAds(requireActivity(), intent, bundle);
    }
    /**
     * Uses the same lookup rules as onItemClick, but shows TelraLixFragment with the same arguments
     * instead of starting an activity.
     */
    @Override
    public final void onItemLongClick(int adapterPosition) {
        GenreRecord model = null;
        try {
            model = adapter.differ.getItem(adapterPosition);
        } catch (Exception ignore) {}

        if (model == null) return;

        Bundle bundle = buildPostArgs(model);
        TelraLixFragment fragment = TelraLixFragment.newInstance(bundle);
        fragment.show(getParentFragmentManager(), fragment.getTag());
    }


    @Override
    public final boolean isGridLayout() {
        // Returning false tells the base class this list is linear, not a grid.
        return false;
    }

    /**
     * Copies the record into the argument keys that target screens receive. post_id comes from
     * model.label, and the date is stored twice: as the display string and as date_millis.
     */
    public final Bundle buildPostArgs(@NonNull GenreRecord model) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", model.label);
        bundle.putString("m_module", model.module);
        bundle.putString("m_module_player", model.player);
        bundle.putString("title", model.title);
        bundle.putString("duration", model.duration);
        bundle.putString("date", model.date);
        bundle.putLong("date_millis", model.dateMillis);
        bundle.putString("content", model.content);
        bundle.putString("format", model.format);
        bundle.putString("poster", model.poster);
        bundle.putString("thumb", model.thumb);
        bundle.putString("thumbFull", model.thumbFull);
        bundle.putString("stream_data", model.streamData);
        bundle.putString("b_url", model.url);
        bundle.putString("b_categories", model.categories);
        bundle.putString("b_tags", model.tags);
        bundle.putString("badge1",model.badge1);
        bundle.putString("badge2",model.badge2);
        bundle.putString("badge3",model.badge3);
        return bundle;
    }

    public final void loadNativeAd() {
        // Checked before requireActivity, requireContext and requireView, which would throw if the
        // fragment were detached. Subscribers get any existing native ad cleared instead.
        if (!isAdded() || isRemoving() || AppPreferences.hasSubscription(requireContext())) {
            destroyNativeAds();
            return;
        }
        FragmentActivity activity = requireActivity();
        Context context = requireContext();
        View view = requireView();

        // The provider string is matched exactly, case included; any other value clears the native
        // slot.
        switch (RemoteConfig.defaultNativeAdsModuleDetailYt()) {
            case "admob":
                String nativeId = RemoteConfig.admobNativeIdModuleDetail();

                AdLoader.Builder builder = new AdLoader.Builder(context, nativeId);
                // The AdMob path hands the activity and view to NativeAdCallback and does not
                // assign the nativeAd field here.
                builder.forNativeAd(new NativeAdCallback(this,activity, view,3));

                BannerAds.loadAdmobNativeAd(activity, builder);
                break;
            case "facebook":
                String facebookNativeId = RemoteConfig.facebookNativeIdModuleDetail();

                facebookNativeAd = new com.facebook.ads.NativeAd(requireContext(), facebookNativeId);

                BannerAds.loadFacebookNativeAd(activity, view, facebookNativeAd);
                break;
            case "startIO":
                startAppNativeAd = new StartAppNativeAd(activity);

                BannerAds.loadStartAppNativeAd(activity, view, startAppNativeAd);
                break;
            default:
                destroyNativeAds();
        }
    }
    public final void loadBannerAd() {
        String adsType = RemoteConfig.defaultAdTypeModuleDetail();
        // Worked example: config "rectangle" on a device where AppUtils.isRectangleSupported is
        // false becomes "native", so the banners are cleared and loadNativeAd runs.
        if (adsType.equals("rectangle") && !AppUtils.isRectangleSupported(requireContext())) {
            adsType = "native";
        }
        switch (adsType) {
            case "rectangle":
                // The same detachment and subscription guard as loadNativeAd, applied before any
                // view or context is required.
                if (!isAdded() || isRemoving() || AppPreferences.hasSubscription(requireContext())) {
                    destroyBannerAds();
                } else {
                    FragmentActivity activity = requireActivity();
                    Context context = requireContext();
                    View view = requireView();
                    String bannerId = null;
                    switch (RemoteConfig.defaultBannerAdsRectangleModuleDetailYt()) {
                        case "admob":
                            // Each provider's ad object is stored in its field so onResume,
                            // onPause and destroyBannerAds can reach it later.
                            adMobBannerView = new com.google.android.gms.ads.AdView(context);
                            bannerId = RemoteConfig.admobBannerRectangleIdModuleDetail();

                            BannerAds.loadAdmobRectangleBanner(context, view, adMobBannerView, bannerId);
                            break;
                        case "facebook":
                            bannerId = RemoteConfig.facebookBannerRectangleIdModuleDetail();
                            facebookBannerView = new com.facebook.ads.AdView(context, bannerId, AdSize.RECTANGLE_HEIGHT_250);

                            BannerAds.loadFacebookRectangleBanner(context, view, facebookBannerView);
                            break;
                        case "startIO":
                            startAppBanner = new Mrec(activity);
                            BannerAds.loadStartAppRectangleBanner(activity, view, startAppBanner);
                            break;
                        case "ironSource":
                            bannerId = RemoteConfig.ironSourceBannerRectangleIdModuleDetail();
                            ironSourceBannerLayout = IronSource.createBanner(activity,ISBannerSize.RECTANGLE);

                            BannerAds.loadIronSourceRectangleBanner(activity, view, ironSourceBannerLayout, bannerId);
                            break;
                        default:
                            destroyBannerAds();
                    }
                }
                break;
            case "native":
                // Leftover banners are cleared before the native ad loads, so the two kinds are
                // not shown together.
                destroyBannerAds();
                loadNativeAd();
                break;
            default:
                destroyBannerAds();
        }
    }
    public final void destroyNativeAds() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        // StartApp native ads get only their reference dropped; no destroy call is made.
        if (startAppNativeAd != null) {
            startAppNativeAd = null;
        }
        // getView can be null once the view is gone; the placeholder is then left untouched.
        View rootView = getView();
        if (rootView != null) {
            RelativeLayout nativeAdPlaceholder = rootView.findViewById(R.id.nativeAdPlaceholder);
            if (nativeAdPlaceholder != null) {
                nativeAdPlaceholder.removeAllViews();
                nativeAdPlaceholder.setVisibility(View.GONE);
            }
        }
    }
    public final void destroyBannerAds() {
        // Any exception during teardown is swallowed, so one provider's failure skips the
        // remaining steps without crashing the caller.
        try {
            if (adMobBannerView != null) {
                adMobBannerView.destroy();
            }
            if (facebookBannerView != null) {
                // Only the Facebook banner field is nulled after destroy; the others keep their
                // references.
                facebookBannerView.destroy();
                facebookBannerView = null;
            }
            if (startAppBanner != null) {
                startAppBanner = null;
            }
            if (ironSourceBannerLayout != null) {
                IronSource.destroyBanner(ironSourceBannerLayout);
            }
            View rootView = getView();
            if (rootView != null) {
                RelativeLayout bannerLayout = rootView.findViewById(R.id.bannerLayoutRectangle);
                if (bannerLayout != null) {
                    bannerLayout.removeAllViews();
                }
                RelativeLayout bannerPlaceholder = rootView.findViewById(R.id.bannerRectPlaceholder);
                if (bannerPlaceholder != null) {
                    bannerPlaceholder.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignore) {}
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The listener is added on every resume.
        AppPreferences.registerPreferenceListener(requireContext(),networkListener);
        if (adMobBannerView != null) {
            // The AdMob banner resumes and the StartApp banner is shown again, mirroring what
            // onPause stopped.
            adMobBannerView.resume();
        }
        if (startAppBanner != null) {
            startAppBanner.showBanner();
        }
    }
    @Override
    public final void onPause() {
        // Ads are paused and hidden before super.onPause.
        if (adMobBannerView != null) {
            adMobBannerView.pause();
        }
        if (startAppBanner != null) {
            startAppBanner.hideBanner();
        }
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        // Ads are released while getView still returns the view, so the placeholders can still be
        // found and cleared.
        destroyNativeAds();
        destroyBannerAds();
        AppPreferences.unregisterPreferenceListener(requireContext(), networkListener);
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // Resets the view model when the fragment itself is destroyed, beyond the loss of its
        // view.
        if (viewModel != null) {
            viewModel.reset();
        }
        super.onDestroy();
    }
}
