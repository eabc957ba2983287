/*
 * Loads and shows ads from the AdMob, Facebook Audience Network, IronSource and StartApp SDKs
 * inside containers the caller's layouts already hold, found by fixed ids such as bannerLayoutTop,
 * bannerLayoutBottom, bannerLayoutFullscreen, bannerLayoutRectangle and nativeAdPlaceholder. Most
 * banner methods follow one path: find the container, attach a listener, clear the container, add
 * the SDK's view, then start the load, so the request starts only once the new view is in place.
 * The interstitial methods only load or show, and they report each lifecycle stage to
 * AppPreferences. Remote config flags and the calling activity's simple class name decide
 * placeholder visibility, adaptive sizing and background color.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.valtatec.app.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import config.RemoteConfig;
import compat.ResourceCompat;
import app.ads.BaseActivity;
import androidx.activity.p_2;
import androidx.fragment.app.FragmentActivity;

import java.util.EnumSet;

/**
 * Holds only static methods and no fields, so nothing carries over between calls and each call
 * binds its listener and mounts its view again.
 */
public final class BannerAds {
    /**
     * Inflates native_ad_admob as a NativeAdView, fills it from a native ad that has already
     * loaded, then swaps it into the nativeAdPlaceholder found under root. The root must contain
     * that id, or the lookup yields null and removeAllViews fails.
     */
    public static void inflateAdmobNativeAd(
            final Activity activity, final View root, final com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        RelativeLayout nativeAdPlaceholder = root.findViewById(R.id.nativeAdPlaceholder);
        // With a null parent the XML root's layout attributes are dropped, and addView then gives
        // the view the placeholder's default wrap-content params.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_admob, null);
        // Binding is done before the view is attached, so the placeholder receives an ad that is
        // already filled in.
        bindAdmobNativeAdViews(nativeAd, adView);
        nativeAdPlaceholder.removeAllViews();
        nativeAdPlaceholder.addView(adView);
    }

    /**
     * Registers each asset view with the NativeAdView, then fills or hides it one asset at a time.
     * Every id must exist in the inflated layout with the type it is cast to (TextView, Button,
     * ImageView, RatingBar, MediaView), or a cast or null dereference fails.
     */
    public static void bindAdmobNativeAdViews(
            com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Media content is set without a null check, so the ad_media view must be present in the
        // layout.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // For example, an ad with a star rating but no price shows the RatingBar and removes the
        // price view from the layout entirely.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // getStarRating gives a Double, and floatValue narrows it for RatingBar; for example, 4.5
        // is set as 4.5f.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Turns off the SDK's automatic interstitials first, then shows the given preloaded ad and
     * returns showAd's result. A failed display is reported with the same closed call as a normal
     * dismissal, and clicks are ignored.
     */
    public static boolean showStartAppInterstitial(final Context context, StartAppAd startAppAd) {
        StartAppAd.disableAutoInterstitial();
        return startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                AppPreferences.markInterstitialAdClosed(context);
            }
            @Override
            public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                AppPreferences.markInterstitialAdOpened(context);
            }
            @Override
            public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                AppPreferences.markInterstitialAdClosed(context);
            }
            @Override
            public void adClicked(com.startapp.sdk.adsbase.Ad ad) {}
        });
    }

    /**
     * Requests an interstitial in AUTOMATIC mode. Success and failure are forwarded to
     * AppPreferences, with the activity as the context.
     */
    public static void loadStartAppInterstitial(final Activity activity, StartAppAd startAppAd) {
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                AppPreferences.markInterstitialAdLoaded(activity);
            }
            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                AppPreferences.markInterstitialAdFailed(activity);
            }
        });
    }

    /**
     * Asks for a single native ad with automatic bitmap download off, and passes the image size
     * codes 4 and 2 as given. The preferences must be set on the ad before loadAd.
     * StartAppNativeAdListener receives the activity, the root and the same ad object so it can
     * act on the result.
     */
    public static void loadStartAppNativeAd(final FragmentActivity activity, final View root, StartAppNativeAd nativeAd) {
        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences();
        nativeAdPreferences.setAdsNumber(1);
        nativeAdPreferences.setAutoBitmapDownload(false);
        nativeAdPreferences.setPrimaryImageSize(4);
        nativeAdPreferences.setSecondaryImageSize(2);
        StartAppNativeAdListener startAppNativeAdListener = new StartAppNativeAdListener(activity, root, nativeAd);
        nativeAd.setPreferences(nativeAdPreferences);
        nativeAd.loadAd(startAppNativeAdListener);
    }

    /**
     * Forces the fullscreen container to full width and wrap-content height, replacing any params
     * it had, then mounts the banner and loads it. Visibility is left to
     * StartAppBannerVisibilityListener, which is given the container.
     */
    public static void loadStartAppFullscreenBanner(BaseActivity activity, Banner root) {
        RelativeLayout bannerLayoutFullscreen = activity.findViewById(R.id.bannerLayoutFullscreen);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerLayoutFullscreen.setLayoutParams(params);
        StartAppBannerVisibilityListener bannerListener = new StartAppBannerVisibilityListener(bannerLayoutFullscreen);
        root.setBannerListener(bannerListener);
        bannerLayoutFullscreen.removeAllViews();
        bannerLayoutFullscreen.addView(root);
        root.loadAd();
    }

    /**
     * The chosen top or bottom container stays GONE until onReceiveAd, so an empty slot takes no
     * space; a failed load leaves it hidden.
     */
    public static void loadStartAppBanner(Activity activity, Banner root, boolean isBottom) {
        RelativeLayout bannerLayout = activity.findViewById(
                isBottom ? R.id.bannerLayoutBottom : R.id.bannerLayoutTop
        );
        bannerLayout.setVisibility(View.GONE);
        BannerListener bannerListener = new BannerListener(){
            @Override public void onReceiveAd(View view) {
                bannerLayout.setVisibility(View.VISIBLE);
            }
            @Override public void onFailedToReceiveAd(View view) {}
            @Override public void onImpression(View view) {}
            @Override public void onClick(View view) {}
        };
        root.setBannerListener(bannerListener);
        // Starts from the theme's appBannerAdBackground attribute. Because references are
        // resolved, data holds the final color int, which is what setBackgroundColor takes despite
        // the variable's name.
        TypedValue backgroundColor = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.appBannerAdBackground, backgroundColor, true);
        int backgroundColorResId = backgroundColor.data;
        // A top banner instead takes a color derived from the stored app theme. That value passes
        // through p_2.z and then p_2.i, and the result is resolved with
        // ResourceCompat.ColorResolver.getColor.
        if (!isBottom) {
            int theme = AppPreferences.getThemeApp(activity);
            theme = p_2.z(theme);
            int themeResId = p_2.i(theme);
            backgroundColorResId = ResourceCompat.ColorResolver.getColor(activity, themeResId);
        }
        // Matches the exact simple class name, so a subclass with another name does not match. For
        // example, a top banner in ModuleWebViewActivity gets black, while a bottom banner there
        // keeps the theme attribute color.
        if ("ModuleWebViewActivity".equals(activity.getClass().getSimpleName()) && !isBottom) {
            backgroundColorResId = Color.BLACK;
        }
        bannerLayout.setBackgroundColor(backgroundColorResId);
        // Clearing first means a repeated call leaves one banner in the container rather than
        // stacking them.
        bannerLayout.removeAllViews();
        bannerLayout.addView(root);
        root.loadAd();
    }

    /**
     * The listener is installed before init and load so that a ready or failed callback from this
     * request reaches it. A load is requested only when no interstitial is ready yet. Show
     * success, show failure and clicks are ignored.
     */
    public static void loadIronSourceInterstitial(final Activity activity) {
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override public void onAdReady(AdInfo adInfo) {
                AppPreferences.markInterstitialAdLoaded(activity);
            }
            @Override public void onAdLoadFailed(IronSourceError ironSourceError) {
                AppPreferences.markInterstitialAdFailed(activity);
            }
            @Override public void onAdClosed(AdInfo adInfo) {
                AppPreferences.markInterstitialAdClosed(activity);
            }
            @Override public void onAdOpened(AdInfo adInfo) {
                AppPreferences.markInterstitialAdOpened(activity);
            }

            @Override public void onAdShowSucceeded(AdInfo adInfo) {}
            @Override public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {}
            @Override public void onAdClicked(AdInfo adInfo) {}
        });
        // init runs on every call, with the app key from resources and the INTERSTITIAL unit.
        IronSource.init(activity, activity.getString(R.string.ironsource_app_key), IronSource.AD_UNIT.INTERSTITIAL);
        if(!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
        }
    }

    /**
     * The container is looked up first, but a null banner layout returns before anything changes.
     * Otherwise the layout gets an IronSourceBannerLoadListener tied to the container, is mounted,
     * and loads.
     */
    public static void loadIronSourceFullscreenBanner(BaseActivity activity, IronSourceBannerLayout root, String adUnitId) {
        RelativeLayout bannerLayout = activity.findViewById(R.id.bannerLayoutFullscreen);
        if (root == null) return;
        LevelPlayBannerListener levelPlayBannerListener = new IronSourceBannerLoadListener(bannerLayout);
        root.setLevelPlayBannerListener(levelPlayBannerListener);
        bannerLayout.removeAllViews();
        bannerLayout.addView(root);
        IronSource.init(activity, activity.getString(R.string.ironsource_app_key), IronSource.AD_UNIT.BANNER);
        // TextUtils.isEmpty treats both null and "" as empty, and either one falls back to the
        // one-argument loadBanner. A non-empty id is passed through to the two-argument overload.
        boolean adUnitIdSpecified = !TextUtils.isEmpty(adUnitId);
        if (adUnitIdSpecified) {
            IronSource.loadBanner(root, adUnitId);
        } else {
            IronSource.loadBanner(root);
        }
    }

    /**
     * The container is hidden before the null check, so a null banner layout leaves that slot
     * hidden and nothing loads. Only onAdLoaded shows it again, and every other callback is
     * ignored.
     */
    public static void loadIronSourceBanner(Activity activity, IronSourceBannerLayout root, String adUnitId, boolean isBottom) {
        RelativeLayout placeholder = activity.findViewById(
                isBottom ? R.id.bannerLayoutBottom : R.id.bannerLayoutTop
        );
        placeholder.setVisibility(View.GONE);
        TypedValue backgroundColor = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.appBannerAdBackground, backgroundColor, true);
        int backgroundColorResId = backgroundColor.data;
        if (root == null) return;
        LevelPlayBannerListener levelPlayBannerListener = new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                placeholder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {}

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {

            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {

            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {

            }
        };
        root.setLevelPlayBannerListener(levelPlayBannerListener);
        // Top banners take the theme-derived color the same way as loadStartAppBanner, through p_2
        // and ResourceCompat.ColorResolver.
        if (!isBottom) {
            int theme = AppPreferences.getThemeApp(activity);
            theme = p_2.z(theme);
            int themeResId = p_2.i(theme);
            backgroundColorResId = ResourceCompat.ColorResolver.getColor(activity, themeResId);
        }
        // Adaptive sizing comes from a remote config key chosen by position. In
        // ModuleWebViewActivity it is forced on for both positions, while black applies only to
        // the top. For example, a bottom banner there keeps the theme attribute color but is still
        // adaptive.
        boolean isAdaptiveBanner = isBottom ? RemoteConfig.getInstance().getBoolean("show_adaptive_banner_bottom") : RemoteConfig.getInstance().getBoolean("show_adaptive_banner_top");
        if ("ModuleWebViewActivity".equals(activity.getClass().getSimpleName())) {
            if (!isBottom) backgroundColorResId = Color.BLACK;
            isAdaptiveBanner = true;
        }
        // The adaptive flag is set on the layout's size before the layout is mounted and loaded.
        root.getSize().setAdaptive(isAdaptiveBanner);
        placeholder.setBackgroundColor(backgroundColorResId);
        placeholder.removeAllViews();
        placeholder.addView(root);
        IronSource.init(activity, activity.getString(R.string.ironsource_app_key), IronSource.AD_UNIT.BANNER);
        boolean adUnitIdSpecified = !TextUtils.isEmpty(adUnitId);
        if (adUnitIdSpecified) {
            IronSource.loadBanner(root, adUnitId);
        } else {
            IronSource.loadBanner(root);
        }
    }

    /**
     * Placeholder visibility is settled from remote config before the null check.
     * EntryDetailsActivity and EntryDetailActivity read show_feed_rectangle_banner_placeholder,
     * and any other activity reads show_rectangle_banner_placeholder. The parameter named
     * rectPlaceholder is the banner itself and goes into bannerLayoutRectangle. The
     * bannerRectPlaceholder view is what IronSourceBannerListener receives.
     */
    public static void loadIronSourceRectangleBanner(final FragmentActivity activity, final View root, IronSourceBannerLayout rectPlaceholder, String adUnitId) {
        RelativeLayout bannerRectPlaceholder = root.findViewById(R.id.bannerRectPlaceholder);
        RelativeLayout bannerRectLayout = root.findViewById(R.id.bannerLayoutRectangle);
        String clazzName = activity.getClass().getSimpleName();
        boolean isMediaActivity = clazzName.equals("EntryDetailsActivity") || clazzName.equals("EntryDetailActivity");
        boolean showPlaceholder = (
                isMediaActivity
                        ? RemoteConfig.getInstance().getBoolean("show_feed_rectangle_banner_placeholder")
                        : RemoteConfig.getInstance().getBoolean("show_rectangle_banner_placeholder")
        );
        bannerRectPlaceholder.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);
        if (rectPlaceholder == null) return;
        LevelPlayBannerListener listener = new IronSourceBannerListener(bannerRectPlaceholder);
        rectPlaceholder.setLevelPlayBannerListener(listener);
        bannerRectLayout.removeAllViews();
        bannerRectLayout.addView(rectPlaceholder);
        IronSource.init(activity, activity.getString(R.string.ironsource_app_key), IronSource.AD_UNIT.BANNER);
        boolean adUnitIdSpecified = !TextUtils.isEmpty(adUnitId);
        if (adUnitIdSpecified) {
            IronSource.loadBanner(rectPlaceholder, adUnitId);
        } else {
            IronSource.loadBanner(rectPlaceholder);
        }
    }

    /**
     * Uses the same placeholder rule as the IronSource rectangle, but with no null guard on the
     * Mrec. StartAppBannerListener gets the placeholder, and loadAd runs last, after the Mrec is
     * mounted.
     */
    public static void loadStartAppRectangleBanner(final FragmentActivity activity, final View root, Mrec rectPlaceholder) {
        RelativeLayout bannerRectPlaceholder = root.findViewById(R.id.bannerRectPlaceholder);
        RelativeLayout bannerRectLayout = root.findViewById(R.id.bannerLayoutRectangle);
        String clazzName = activity.getClass().getSimpleName();
        boolean isMediaActivity = clazzName.equals("EntryDetailsActivity") || clazzName.equals("EntryDetailActivity");
        boolean showPlaceholder = (
                isMediaActivity
                        ? RemoteConfig.getInstance().getBoolean("show_feed_rectangle_banner_placeholder")
                        : RemoteConfig.getInstance().getBoolean("show_rectangle_banner_placeholder")
        );
        bannerRectPlaceholder.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);
        StartAppBannerListener startAppBannerListener = new StartAppBannerListener(bannerRectPlaceholder);
        rectPlaceholder.setBannerListener(startAppBannerListener);
        bannerRectLayout.removeAllViews();
        bannerRectLayout.addView(rectPlaceholder);
        rectPlaceholder.loadAd();
    }

    /**
     * Adds options so that video ads start muted, attaches an AdMobListener for the activity, and
     * sends one default request. Only the options and the listener are added here, so the caller's
     * builder must already carry the ad unit and the native-ad callback.
     */
    public static void loadAdmobNativeAd(FragmentActivity activity, AdLoader.Builder builder) {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder
                .withAdListener(new AdMobListener(activity))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the fullscreen container at once, before any load result, and uses the fixed BANNER
     * size with AdMobIgnoringListener. The ad unit id and the size must both be set before loadAd
     * is called.
     */
    public static void loadAdmobFullscreenBanner(BaseActivity activity, AdView adView, String adUnitId) {
        RelativeLayout bannerLayoutFullscreen = activity.findViewById(R.id.bannerLayoutFullscreen);
        bannerLayoutFullscreen.setVisibility(View.VISIBLE);
        AdListener adListener = new AdMobIgnoringListener();
        adView.setAdUnitId(adUnitId);
        bannerLayoutFullscreen.removeAllViews();
        bannerLayoutFullscreen.addView(adView);

        AdSize adSize = AdSize.BANNER;
        AdRequest adRequest = new AdRequest.Builder().build();

        // Replace ad container with new ad view.
        adView.setAdListener(adListener);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Only finds the top or bottom container and posts a BannerAdLoader to it. The actual load
     * therefore runs later on the UI thread, from the container's queue, rather than inside this
     * call.
     */
    public static void loadAdmobBanner(Activity activity, AdView adView, String adUnitId, boolean isBottom) {
        RelativeLayout root = activity.findViewById(isBottom ? R.id.bannerLayoutBottom : R.id.bannerLayoutTop);
        Runnable loaderRunnable = new BannerAdLoader(activity, adView, root, adUnitId, isBottom);
        root.post(loaderRunnable);
    }

    /**
     * The placeholder flag is chosen as in the other rectangle methods, from context's simple
     * class name, so the context must be the activity itself; a wrapped context would read the
     * non-feed key. The ad uses MEDIUM_RECTANGLE size. A successful load shows the placeholder,
     * and a failure leaves it as config set it.
     */
    public static void loadAdmobRectangleBanner(Context context, View root, AdView adView, String adUnitId) {
        RelativeLayout placeholder = root.findViewById(R.id.bannerRectPlaceholder);
        RelativeLayout bannerRectLayout = root.findViewById(R.id.bannerLayoutRectangle);
        String clazzName = context.getClass().getSimpleName();
        boolean isMediaActivity = clazzName.equals("EntryDetailsActivity") || clazzName.equals("EntryDetailActivity");
        boolean showPlaceholder = (
                isMediaActivity
                        ? RemoteConfig.getInstance().getBoolean("show_feed_rectangle_banner_placeholder")
                        : RemoteConfig.getInstance().getBoolean("show_rectangle_banner_placeholder")
        );
        placeholder.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                placeholder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        };
        AdSize adSize = AdSize.MEDIUM_RECTANGLE;
        AdRequest adRequest = new AdRequest.Builder().build();

        // Replace ad container with new ad view.
        adView.setAdUnitId(adUnitId);
        bannerRectLayout.removeAllViews();
        bannerRectLayout.addView(adView);
        adView.setAdListener(adListener);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * The listener maps display, dismiss, error and load to AppPreferences, but it is attached
     * only through the load config. When the ad is already loaded, nothing is requested and this
     * listener is never registered. Video is included in the cache flags.
     */
    public static void loadFacebookInterstitial(final Context context, final com.facebook.ads.InterstitialAd interstitialAd) {
        com.facebook.ads.InterstitialAdListener interstitialAdListener = new com.facebook.ads.InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                AppPreferences.markInterstitialAdOpened(context);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                AppPreferences.markInterstitialAdClosed(context);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AppPreferences.markInterstitialAdFailed(context);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AppPreferences.markInterstitialAdLoaded(context);
            }

            @Override
            public void onAdClicked(Ad ad) { }

            @Override
            public void onLoggingImpression(Ad ad) { }
        };
        if (!interstitialAd.isAdLoaded()) {
            InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = interstitialAd.buildLoadAdConfig();
            InterstitialAd.InterstitialAdLoadConfig loadAdConfigRP = loadAdConfig
                    .withAdListener(interstitialAdListener)
                    .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                    .build();
            interstitialAd.loadAd(loadAdConfigRP);
        }
    }

    /**
     * FacebookNativeAdListener receives the activity, the root and the ad, and is registered only
     * through this load config.
     */
    public static void loadFacebookNativeAd(FragmentActivity activity, View root, NativeAd nativeAd) {
        FacebookNativeAdListener facebookNativeAdListener = new FacebookNativeAdListener(activity, root, nativeAd);
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd
                .buildLoadAdConfig()
                .withAdListener(facebookNativeAdListener)
                .build();
        nativeAd.loadAd(loadAdConfig);
    }

    /**
     * Shows the fullscreen container immediately, attaches an EmptyAdListener, mounts the view and
     * then loads it.
     */
    public static void loadFacebookFullscreenBanner(BaseActivity activity, com.facebook.ads.AdView root) {
        RelativeLayout bannerLayoutFullscreen = activity.findViewById(R.id.bannerLayoutFullscreen);
        bannerLayoutFullscreen.setVisibility(View.VISIBLE);
        com.facebook.ads.AdListener adListener = new EmptyAdListener();
        bannerLayoutFullscreen.removeAllViews();
        bannerLayoutFullscreen.addView(root);
        com.facebook.ads.AdView.AdViewLoadConfigBuilder loadAdConfig = root.buildLoadAdConfig()
                .withAdListener(adListener);
        root.loadAd(loadAdConfig.build());
    }

    /**
     * Leaves the container's visibility unchanged, and the listener ignores every callback, so the
     * slot keeps whatever visibility it already had.
     */
    public static void loadFacebookBanner(Activity activity, com.facebook.ads.AdView root, boolean isBottom) {
        RelativeLayout bannerLayout = activity.findViewById(isBottom ? R.id.bannerLayoutBottom : R.id.bannerLayoutTop);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override public void onError(Ad ad, AdError adError) {}
            @Override public void onAdLoaded(Ad ad) {}
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
        };
        bannerLayout.removeAllViews();
        bannerLayout.addView(root);
        com.facebook.ads.AdView.AdViewLoadConfigBuilder loadAdConfig = root.buildLoadAdConfig()
                .withAdListener(adListener);
        root.loadAd(loadAdConfig.build());
    }

    /**
     * The context's simple class name picks the placeholder flag, as in the other rectangle
     * methods. The parameter named rectPlaceholder is the banner view added to
     * bannerLayoutRectangle. onAdLoaded shows bannerRectPlaceholder, and errors leave it in its
     * config-driven state.
     */
    public static void loadFacebookRectangleBanner(Context context, View root, final com.facebook.ads.AdView rectPlaceholder) {
        RelativeLayout bannerRectPlaceholder = root.findViewById(R.id.bannerRectPlaceholder);
        RelativeLayout bannerRectLayout = root.findViewById(R.id.bannerLayoutRectangle);
        String clazzName = context.getClass().getSimpleName();
        boolean isMediaActivity = clazzName.equals("EntryDetailsActivity") || clazzName.equals("EntryDetailActivity");
        boolean showPlaceholder = (
                isMediaActivity
                        ? RemoteConfig.getInstance().getBoolean("show_feed_rectangle_banner_placeholder")
                        : RemoteConfig.getInstance().getBoolean("show_rectangle_banner_placeholder")
        );
        bannerRectPlaceholder.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override public void onAdLoaded(Ad ad) {
                bannerRectPlaceholder.setVisibility(View.VISIBLE);
            }
            @Override public void onError(Ad ad, AdError adError) {}
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
        };
        bannerRectLayout.removeAllViews();
        bannerRectLayout.addView(rectPlaceholder);
        com.facebook.ads.AdView.AdViewLoadConfigBuilder loadAdConfig = rectPlaceholder.buildLoadAdConfig()
                .withAdListener(adListener);
        rectPlaceholder.loadAd(loadAdConfig.build());
    }
}
