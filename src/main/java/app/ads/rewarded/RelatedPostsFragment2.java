/*
 * Shows a list of posts related to the current one, plus one banner or native ad slot, inside a
 * stream detail screen. onViewCreated wires things in order: the ad slot, the load-more button,
 * the list adapter, and then a RelatedPostViewModel fed with the fragment's arguments. Its paged
 * list and two named work entries, refresh and load-more, are observed for the lifetime of the
 * view. Tapping a post turns its PostRelated into a Bundle and opens a player or detail activity
 * chosen by format and player type, while the options action shows the same Bundle in a
 * SimpleDetailFragment. Ad views are paused and resumed with the fragment, and the preference
 * listener is registered in onResume and removed in onDestroyView.
 */
package app.ads.rewarded;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.c1_2;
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
import com.valtatec.app.ui.activities.modules.PostPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.PostPlayerYoutubeWebActivity;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import adapters.PostListAdapter;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

import app.ads.MainPrefListener;
import app.callbacks.MultiTaskCallback;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.MoreObserver;
import app.model2.PostRelated;
import app.post.viewmodel.RelatedPostViewModel;

import listeners.DescriptionClickListener;

public class RelatedPostsFragment2 extends BaseStreamDetailFragment implements PostListAdapter.PostActionListener {

    public static final int DEFAULT_INT = 0;

    /**
     * Set in onViewCreated; the null checks in onActivityCreated and onDestroy allow for it never
     * having been created.
     */
    @Nullable
    public RelatedPostViewModel viewModel;
    /**
     * Its differ supplies the PostRelated at a given adapter position for openPost and
     * showPostOptions.
     */
    public PostListAdapter adapter;

    // Convert PostRelated to Bundle
    public static Bundle postToBundle(@NonNull final PostRelated data) {
        // openPost reads m_module_player back from this bundle to pick the player activity, so
        // renaming that key changes routing. date_millis is the only non-string entry.
        Bundle b = new Bundle();
        b.putString("post_id", data.postId);
        b.putString("m_module", data.module);
        b.putString("m_module_player", data.player);
        b.putString("title", data.title);
        b.putString("duration", data.duration);
        b.putString("date", data.date);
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
        return b;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The related-post cache is cleared only on a fresh start. After a restore,
        // savedInstanceState is non-null and cached data is kept.
        if (savedInstanceState == null) {
            if (viewModel != null) {
                viewModel.clearCache();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.clearCache();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Native and banner ad objects are released and their placeholders emptied while the view
        // can still be reached. Then the preference listener added in onResume is removed.
        destroyNativeAd();
        destroyBannerAds();
        AppPreferences.unregisterPreferenceListener(this.requireContext(), settingsListener);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Only the AdMob and StartApp banners are paused or hidden here, mirroring onResume; the
        // IronSource and Facebook banners are left as they are.
        if (adMobBannerView != null) adMobBannerView.pause();
        if (startAppMrec != null) startAppMrec.hideBanner();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume, and removed only in onDestroyView.
        AppPreferences.registerPreferenceListener(this.requireContext(), settingsListener);
        if (adMobBannerView != null) adMobBannerView.resume();
        if (startAppMrec != null) startAppMrec.showBanner();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load banner ads
        loadBannerAd();

        // Load-More
        loadMoreButton = view.findViewById(R.id.loadMoreButton);
        loadMoreButton.setOnClickListener(new DescriptionClickListener(this, 2));

        // Create adapter
        adapter = new PostListAdapter(this.requireContext(), this);
        setRelatedAdapter(adapter);

        // Create data source
        viewModel = new ViewModelProvider(this).get(RelatedPostViewModel.class);
        // Arguments must reach the view model before loadRelatedPosts runs. requireArguments
        // throws if the fragment was created without any.
        viewModel.args = this.requireArguments();
        viewModel.loadRelatedPosts();

        // Refresh posts
        viewModel.refreshRelatedPosts();

        // Observe for pagedlist changes
        viewModel.pagedList.observe(this.getViewLifecycleOwner(), new c1_2(this, 14));

        // Observe for refresh state changes
        viewModel.workManager.i("related_post_refresh_work")
                .observe(this.getViewLifecycleOwner(), new MoreObserver(this, 11));

        // Observe for load-more state changes
        viewModel.workManager.i("related_post_load_more_work")
                .observe(this.getViewLifecycleOwner(), new CallbackDispatcher(this, 8));
    }

    @Override
    public boolean isGridLayout() {
        // Related posts are always laid out as a list, never a grid.
        return false;
    }

    @Override
    public void openPost(int adapterPosition) {
        PostRelated post;
        try {
            // getItem can throw for a stale or out-of-range position. Any exception is treated
            // like a missing item, and the tap does nothing.
            post = adapter.differ.getItem(adapterPosition);
        } catch (Exception e) {
            post = null;
        }
        if (post == null) return;
        Bundle bundle = postToBundle(post);
        // The intent carries the whole post bundle under "i_bundle" plus the goHome flag.
        Intent intent = e1_2.g("i_bundle", bundle);
        intent.putExtra("is_go_home", goHome);
        // Comparisons ignore case. For example, format "video" with player "YT" opens
        // PostPlayerYoutubeWebActivity. "Audio" with an empty or unknown player opens
        // PostPlayerExoActivity. Any other format, such as "article", opens PostDetailActivity.
        if (post.format.equalsIgnoreCase("audio") || post.format.equalsIgnoreCase("video")) {
            String playerType = bundle.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(playerType)) {
                intent.setClass(this.requireContext(), PostPlayerWebActivity.class);
            } else if ("WEB_FS".equalsIgnoreCase(playerType)) {
                intent.setClass(this.requireContext(), ModuleWebViewActivity.class);
            } else if ("YT".equalsIgnoreCase(playerType)) {
                intent.setClass(this.requireContext(), PostPlayerYoutubeWebActivity.class);
            } else {
                intent.setClass(this.requireContext(), PostPlayerExoActivity.class);
            }
        } else {
            intent.setClass(this.requireContext(), PostDetailActivity.class);
        }
        // The activity is started through startIntentWithAds rather than directly.
        startIntentWithAds(requireActivity(), intent, bundle);
    }

    @Override
    public void showPostOptions(int adapterPosition) {
        PostRelated post;
        try {
            post = adapter.differ.getItem(adapterPosition);
        } catch (Exception e) {
            post = null;
        }
        if (post == null) return;
        Bundle bundle = postToBundle(post);
        // The options dialog gets the same bundle that openPost would build for this post.
        SimpleDetailFragment dialog = new SimpleDetailFragment();
        dialog.setArguments(bundle);
        // getTag() is read before show(), while the new dialog has no tag yet.
        dialog.show(getParentFragmentManager(), dialog.getTag());
    }

    public final MainPrefListener settingsListener =
            new MainPrefListener(this, 4);

    // BANNER ADS
    @Nullable
    public AdView adMobBannerView;
    @Nullable
    public IronSourceBannerLayout ironSourceBanner;
    @Nullable
    public com.facebook.ads.AdView facebookBannerView;
    @Nullable
    public Mrec startAppMrec;

    // NATIVE ADS
    @Nullable
    public StartAppNativeAd startAppNativeAd;
    @Nullable
    public NativeAd googleNativeAd;
    @Nullable
    public com.facebook.ads.NativeAd facebookNativeAd;

    /**
     * Releases whichever native ad objects exist, then empties and hides the native placeholder.
     * If the view is already gone, only the ad objects are handled.
     */
    public final void destroyNativeAd() {
        if (googleNativeAd != null) {
            googleNativeAd.destroy();
        }
        if (facebookNativeAd != null) {
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }
        if (startAppNativeAd != null) {
            startAppNativeAd = null;
        }

        View view = this.getView();
        if (view == null) return;
        RelativeLayout adLayout = view.findViewById(R.id.nativeAdPlaceholder);
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout.setVisibility(View.GONE);
        }
    }

    public final void loadNativeAd() {
        // Subscribers, and fragments that are detached or being removed, get no native ad; the
        // slot is cleared instead.
        if (!isAdded() || isRemoving() ||
                AppPreferences.hasSubscription(requireContext())) {
            destroyNativeAd();
            return;
        }

        FragmentActivity activity = this.requireActivity();
        Context context = this.requireContext();
        View view = this.requireView();

        // The provider name comes from remote config. Any value other than "startIO", "admob" or
        // "facebook" clears the slot.
        String type = RemoteConfig.defaultNativeAdsModuleDetailYt();
        switch (type) {
            case "startIO": {
                startAppNativeAd = new StartAppNativeAd(activity);
                BannerAds.loadStartAppNativeAd(activity, view, startAppNativeAd);
                break;
            }
            case "admob": {
                String id = RemoteConfig.admobNativeIdModuleDetail();
                AdLoader.Builder builder = new AdLoader.Builder(context, id);
                builder.forNativeAd(new MultiTaskCallback(this,
                        activity, view, 4));
                BannerAds.loadAdmobNativeAd(activity, builder);
                break;
            }
            case "facebook": {
                String id = RemoteConfig.facebookNativeIdModuleDetail();
                facebookNativeAd = new com.facebook.ads.NativeAd(requireContext(), id);
                BannerAds.loadFacebookNativeAd(activity, view, facebookNativeAd);
                break;
            }
            default:
                destroyNativeAd();
                break;
        }
    }

    public final void destroyBannerAds() {
        // All teardown steps share one try block. An exception from any SDK call silently skips
        // the steps after it, including the placeholder cleanup.
        try {
            if (adMobBannerView != null) {
                adMobBannerView.destroy();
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

            View view = this.getView();
            if (view == null) return;
            // The rectangle layout is emptied, while the placeholder around it is only hidden.
            RelativeLayout adLayout = view.findViewById(R.id.bannerLayoutRectangle);
            if (adLayout != null) adLayout.removeAllViews();
            adLayout = view.findViewById(R.id.bannerRectPlaceholder);
            if (adLayout != null) adLayout.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    public final void loadBannerAd() {
        String type = RemoteConfig.defaultAdTypeModuleDetail();
        // Fall back to a native ad where a rectangle banner can't be shown
        if (type.equals("rectangle") &&
                !AppUtils.canShowRectangleBanner(requireContext())) {
            type = "native";
        }
        // Example: if config says "rectangle" but canShowRectangleBanner returns false, type
        // becomes "native". destroyBannerAds runs, and loadNativeAd then chooses the native
        // provider.
        switch (type) {
            case "rectangle":
                // The subscription and lifecycle check sits only in this branch; the native branch
                // relies on the same check inside loadNativeAd.
                if (!isAdded() || isRemoving() ||
                        AppPreferences.hasSubscription(requireContext())) {
                    destroyBannerAds();
                    return;
                }

                FragmentActivity activity = this.requireActivity();
                Context context = this.requireContext();
                View view = this.requireView();

                // The rectangle provider is configured separately from the ad type. An unknown
                // provider name clears the banner slot.
                String type2 = RemoteConfig.defaultBannerAdsRectangleModuleDetailYt();
                switch (type2) {
                    case "startIO": {
                        startAppMrec = new Mrec(activity);
                        BannerAds.loadStartAppRectangleBanner(activity, view, startAppMrec);
                        break;
                    }
                    case "admob": {
                        adMobBannerView = new AdView(context);
                        String id = RemoteConfig.admobBannerRectangleIdModuleDetail();
                        BannerAds.loadAdmobRectangleBanner(context, view, adMobBannerView, id);
                        break;
                    }
                    case "ironSource": {
                        ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.RECTANGLE);
                        String id = RemoteConfig.ironSourceBannerRectangleIdModuleDetail();
                        BannerAds.loadIronSourceRectangleBanner(activity, view, ironSourceBanner, id);
                        break;
                    }
                    case "facebook": {
                        String id = RemoteConfig.facebookBannerRectangleIdModuleDetail();
                        facebookBannerView = new com.facebook.ads.AdView(context, id, AdSize.RECTANGLE_HEIGHT_250);
                        BannerAds.loadFacebookRectangleBanner(context, view, facebookBannerView);
                        break;
                    }
                    default:
                        destroyBannerAds();
                        break;
                }
                break;
            case "native":
                destroyBannerAds();
                loadNativeAd();
                break;
            // Any type other than "rectangle" or "native" leaves the screen with no ad.
            default:
                destroyBannerAds();
                break;
        }
    }
}
