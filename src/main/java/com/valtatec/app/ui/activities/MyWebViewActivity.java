/*
 * Shows a web page inside a WebView, with banner and interstitial ads whose network and unit ids
 * come from remote config. onCreate takes an arguments bundle from the launching intent or the
 * saved state, parses its stream JSON into streamData, sets up the WebView, then loads the page
 * and starts loading ads. One of two WebViewClient variants sends each page event to the static
 * helpers: interceptRequest filters subresources, handleUrlOverride routes navigations,
 * updatePageInfo writes the current title and URL back into the arguments bundle, and
 * injectJavascript runs configured scripts. The arguments bundle is shared state read by the menu,
 * loadPage and onSaveInstanceState, and the ad objects are paused, resumed and released in step
 * with the activity lifecycle.
 */
package com.valtatec.app.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.n_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valtatec.app.R;
import com.valtatec.app.model.streaming.Server;
import com.valtatec.app.model.streaming.StreamData;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import app.ads.BaseActivity;
import app.ads.BookmarkMenuListener;
import app.ads.DownloadStartListener;
import app.ads.MenuActionListener;
import app.ads.MenuSendListener;
import app.ads.PrefsChangeListener;

import app.background.BackgroundTask;

import app.dispatch2.MoreObserver;
import app.dispatch2.TaskRunner;

import app.ui.share.ShareBottomSheet;

import app.webplayer.BasePlayerActivity;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.RemoteConfig;

import config.RemoteConfigClient;

import web.AdDisplayState;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The lint suppression covers the setJavaScriptEnabled(true) call in onCreate; every injected and
 * error script depends on JavaScript being on.
 */
@SuppressLint({"SetJavaScriptEnabled"})
public class MyWebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    // Index of the only server consulted by getFirstServer, which supplies the request headers and
    // per-server scripts.
    public static final int DEFAULT_INDEX = 0;
    // Comes from the intent extra "i_bundle" or the saved "key_bundle". It carries "stream_data",
    // "b_url", "title", "thumb_url", "post_id" and "is_interstitial_loaded". updatePageInfo
    // overwrites the title and URL on each navigation, so the share and open-in-browser menu items
    // always use the page now shown.
    public Bundle arguments;
    public androidx.appcompat.app.a_2 actionBar;
    public int savedState;
    public int savedFlags;
    public int savedMode;
    // When true, back opens the start activity instead of walking history, and loadInterstitial
    // does not load anything.
    public boolean goHome;
    // Parsed from the "stream_data" JSON. It is null when that string is empty or parsing fails,
    // and every helper then treats each list as absent.
    public StreamData streamData;
    // Banner slots: top, bottom and fullscreen each have one field per ad network. The destroy
    // methods release them, and onPause/onResume pause and hide them or resume and show them.
    public AdView adViewTop;
    public com.facebook.ads.AdView facebookAdViewTop;
    public IronSourceBannerLayout ironSourceBannerTop;
    public Banner startAppBannerTop;
    public AdView adViewBottom;
    public com.facebook.ads.AdView facebookAdViewBottom;
    public IronSourceBannerLayout ironSourceBannerBottom;
    public Banner startAppBannerBottom;
    public AdView adViewFullscreen;
    public com.facebook.ads.AdView facebookAdViewFullscreen;
    public IronSourceBannerLayout ironSourceBannerFullscreen;
    public Banner startAppBannerFullscreen;
    // Non-null only between a successful load and the moment it is shown;
    // onAdShowedFullScreenContent and load failure both clear it, so isInterstitialReady reports
    // it ready once per load.
    public InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    // Seeded from the bundle. When true, loadInterstitial skips loading and resets it to false, so
    // only the first call after creation is suppressed.
    public boolean interstitialLoaded;
    public final StartAppAd startAppAd = new StartAppAd(this);
    public AppBarLayout appBarLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NestedScrollView nestedScrollView;
    public WebView webView;
    public AdDisplayState chromeClient;
    public ProgressBar progressBar;
    // Set when the user leaves through back or the home button, just before an interstitial may be
    // shown in place of finishing.
    public boolean exitRequested = false;
    // Holds the one pending auto-load task; scheduleInterstitialAutoLoad replaces it and onDestroy
    // cancels it.
    public Handler delayHandler;
    public String pendingStreamUrl;
    // An external-browser URL kept while an interstitial shows instead of being opened at once;
    // cleared when the URL is opened directly.
    public String pendingUrl;
    // Registered in each onResume and unregistered in onDestroy.
    public final PrefsChangeListener connectivityListener = new PrefsChangeListener(this, 0);
    // Attached to the WebView in onResume and detached in onStop, so downloads are handled only
    // while the activity is visible.
    public final DownloadStartListener downloadListener = new DownloadStartListener(this);

    // Blocks or replaces requests according to the stream's URL lists and the remote block list
    public static WebResourceResponse interceptRequest(MyWebViewActivity activity, WebResourceRequest webResourceRequest) {
        // A null return lets the WebView fetch the request normally, so the method only builds a
        // response when a rule matches.
        WebResourceResponse webResourceResponse = null;
        try {
            // One empty stream serves every text/plain block below; each call returns at most one
            // response, so it is never read twice.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream("".getBytes());
            String uri = webResourceRequest.getUrl().toString();
            // The stream's image list is passed only when non-empty; otherwise null goes in, and
            // the isEmpty check below skips the rule.
            String imgConfig = BasePlayerActivity.toJsonItems(activity.streamData != null && activity.streamData.disallowImgUrls != null && !activity.streamData.disallowImgUrls.isEmpty() ? activity.streamData.disallowImgUrls : null);
            // Image rules are checked first and exclusively: a matching URL gets a blank image,
            // and the disallow and accept lists are not consulted for it.
            if (!TextUtils.isEmpty(imgConfig) && AppUtils.matchesPattern(uri, imgConfig)) {
                try {
                    // The bundled empty.png is read whole into memory with a buffer sized by
                    // available(); if the asset cannot be opened or read, the request falls back
                    // to an empty text body.
                    InputStream inputStream = activity.getAssets().open("empty.png");
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    inputStream.close();
                    webResourceResponse = new WebResourceResponse("image/png", "UTF-8", new ByteArrayInputStream(buffer));
                } catch (Exception e) {
                    webResourceResponse = new WebResourceResponse("text/plain", "UTF-8", byteArrayInputStream);
                }
            } else {
                // Outside the image rule, the order is stream disallow list, remote disallow list,
                // then the stream accept list. A URL matching either disallow list is blocked even
                // if it also matches the accept list.
                List<String> disallowList = activity.streamData != null && activity.streamData.disallowUrls != null && !activity.streamData.disallowUrls.isEmpty() ? activity.streamData.disallowUrls : null;
                String disallowConfig = BasePlayerActivity.toJsonItems(disallowList);
                if (!TextUtils.isEmpty(disallowConfig) && AppUtils.matchesPattern(uri, disallowConfig)) {
                    return new WebResourceResponse("text/plain", "UTF-8", byteArrayInputStream);
                }
                String remoteDisallow = RemoteConfig.webviewDisallowUrlsJson();
                if (!TextUtils.isEmpty(remoteDisallow) && AppUtils.matchesPattern(uri, remoteDisallow)) {
                    return new WebResourceResponse("text/plain", "UTF-8", byteArrayInputStream);
                }
                // The accept list acts as an allow list. With a non-empty list, any URL that
                // doesn't match it gets an empty body; with no list, nothing more is blocked.
                List<String> acceptList = activity.streamData != null && activity.streamData.acceptUrls != null && !activity.streamData.acceptUrls.isEmpty() ? (List<String>) activity.streamData.acceptUrls : null;
                String acceptConfig = BasePlayerActivity.toJsonItems(acceptList);
                if (!TextUtils.isEmpty(acceptConfig) && !AppUtils.matchesPattern(uri, acceptConfig)) {
                    webResourceResponse = new WebResourceResponse("text/plain", "UTF-8", byteArrayInputStream);
                }
            }
        } catch (Exception e) {
        }
        return webResourceResponse;
    }

    // Returns true when the app has dealt with the URL, so the WebView must not load it, and false
    // to let the WebView load it in place.
    public static boolean handleUrlOverride(MyWebViewActivity activity, String url) {
        // Host stays empty when the string isn't a URL that java.net.URL can parse; the host
        // checks below then simply don't match.
        String host = "";
        try {
            host = new URL(url).getHost();
        } catch (Exception e) {
        }
        try {
            String remoteSchemes = RemoteConfig.appDynamicLinksDomainJson();
            // "intent:" URIs and hosts matched by the remote dynamic-link list are parsed into an
            // Intent and launched outside the WebView.
            if (url.startsWith("intent:") || AppUtils.matchesPattern(host, remoteSchemes)) {
                DeepLinkActivity.sHandled = true;
                // Clearing the component and selector and adding BROWSABLE leaves resolution to
                // the action, data and categories, so the URI cannot name a specific target
                // component.
                Intent intent = Intent.parseUri(url, 1);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                // It replaces every other flag
                // parseUri may have set.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
                return true;
            }
            // The app's own scheme is relaunched as a VIEW intent limited to this package.
            if (url.startsWith(activity.getString(R.string.scheme_my_app))) {
                DeepLinkActivity.sHandled = true;
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.addCategory("android.intent.category.BROWSABLE");
                intent2.setData(Uri.parse(url));
                intent2.setPackage("com.valtatec.app");
                intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent2);
                return true;
            }
        } catch (Exception e2) {
        }
        // The stream's no-override list is checked first: a match loads in the WebView even if the
        // URL is also on the external or override lists.
        List<String> excludedUrls = activity.streamData != null && activity.streamData.unOverrideUrls != null && !activity.streamData.unOverrideUrls.isEmpty() ? activity.streamData.unOverrideUrls : null;
        if (AppUtils.matchesPattern(url, BasePlayerActivity.toJsonItems(excludedUrls))) {
            return false;
        }
        List<String> externalUrls = activity.streamData != null && activity.streamData.externalBrowserUrls != null && !activity.streamData.externalBrowserUrls.isEmpty() ? activity.streamData.externalBrowserUrls : null;
        // For external-browser URLs an interstitial is preferred. When one is ready the URL is
        // parked in pendingUrl and the ad shown; otherwise the URL opens in the browser at once.
        // Either way the WebView doesn't load it.
        if (AppUtils.matchesPattern(url, BasePlayerActivity.toJsonItems(externalUrls))) {
            if (activity.isInterstitialReady()) {
                activity.pendingUrl = url;
                activity.showInterstitial(activity);
            } else {
                AppUtils.openInBrowser(activity, url);
                activity.pendingUrl = null;
            }
            return true;
        }
        List<String> overrideUrls = activity.streamData != null && activity.streamData.overrideUrls != null && !activity.streamData.overrideUrls.isEmpty() ? activity.streamData.overrideUrls : null;
        // A match on the override list returns true with no other action, so that navigation is
        // dropped.
        if (AppUtils.matchesPattern(url, BasePlayerActivity.toJsonItems(overrideUrls))) {
            return true;
        }
        // Host tests use contains, so subdomains such as a "m." prefix also match. Each case
        // targets a primary app package and swaps in a second package when the first cannot
        // resolve the intent.
        if (host.contains("instagram.com") || host.contains("twitter.com") || url.startsWith("whatsapp://") || url.startsWith("mailto:")) {
            try {
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                if (host.contains("instagram.com")) {
                    intent3.setPackage("com.instagram.android");
                    // The fallback package is not itself checked; if neither app is installed,
                    // startActivity throws, the catch swallows it and control reaches the code
                    // below, which lets the WebView load the URL.
                    if (!AppUtils.canResolveIntent(activity, intent3)) {
                        intent3.setPackage("com.instagram.lite");
                    }
                } else if (host.contains("twitter.com")) {
                    intent3.setPackage("com.twitter.android");
                    if (!AppUtils.canResolveIntent(activity, intent3)) {
                        intent3.setPackage("com.twitter.android.lite");
                    }
                } else if (url.startsWith("whatsapp://")) {
                    intent3.setPackage("com.whatsapp");
                    if (!AppUtils.canResolveIntent(activity, intent3)) {
                        intent3.setPackage("com.whatsapp.w4b");
                    }
                } else if (url.startsWith("mailto:")) {
                    // The mailto intent is rebuilt with the clicked URI, so its address and
                    // fields are carried over.
                    intent3 = new Intent("android.intent.action.SENDTO", Uri.parse(url));
                }
                intent3.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent3);
                return true;
            } catch (Exception e3) {
            }
        }
        // Reached only when the WebView will load the URL itself. The app bar gets d(true, true,
        // true) and the scroll view returns to its top so the new page starts at its top.
        if (activity.appBarLayout != null) {
            activity.appBarLayout.d(true, true, true);
        }
        if (activity.nestedScrollView != null) {
            activity.nestedScrollView.scrollTo(0, 0);
            return false;
        }
        return false;
    }

    // Runs on each history update and page finish. It stores the page title and URL in the
    // arguments bundle and clears thumb_url, because a thumbnail from an earlier page would no
    // longer match.
    public static void updatePageInfo(MyWebViewActivity activity, WebView view, String url) {
        String title = view.getTitle();
        activity.arguments.putString("title", title);
        activity.arguments.putString("b_url", url);
        activity.arguments.putString("thumb_url", "");
        String host = url;
        try {
            host = new URL(url).getHost();
            if (host.startsWith("www.")) {
                host = host.substring(4);
            }
        } catch (Exception e) {
        }
        if (activity.actionBar != null) {
            androidx.appcompat.app.a_2 aVar = activity.actionBar;
            // A null or empty title is passed as "" to u, and the trimmed host goes to s.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            aVar.u(title);
            activity.actionBar.s(host);
        }
    }

    // Returns the server at DEFAULT_INDEX, or null when streamData, its list or that entry is
    // missing, so callers need only one null check.
    public static Server getFirstServer(StreamData streamData) {
        if (streamData != null && streamData.servers != null && !streamData.servers.isEmpty() && streamData.servers.get(DEFAULT_INDEX) != null) {
            return streamData.servers.get(DEFAULT_INDEX);
        }
        return null;
    }

    // Posts one delayed task that reloads interstitials. Example: a config value of 5 gives 5 ×
    // 60000 = 300000 ms. Any earlier task is cancelled first, so repeated calls never stack.
    public final void scheduleInterstitialAutoLoad(Activity activity) {
        long minutes = RemoteConfigClient.getInstance().getLong("interstitial_auto_load_delay_minutes");
        if (minutes <= 0) {
            minutes = TimeUnit.DAYS.toMinutes(36500); // never: Long.MAX_VALUE overflowed the post time and ran at once
        }
        if (this.delayHandler != null) {
            this.delayHandler.removeCallbacksAndMessages(null);
            this.delayHandler = null;
        }
        // new Handler() binds to the calling thread's looper; onCreate calls this on the main
        // thread.
        this.delayHandler = new Handler();
        this.delayHandler.postDelayed(new TaskRunner(this, 6, activity), TimeUnit.MINUTES.toMillis(minutes));
    }

    // Releases each bottom banner and empties its container. Only the network-specific view that
    // must be rebuilt is nulled; removing the container's children detaches the others from the
    // screen.
    public final void destroyBottomBanners() {
        if (this.adViewBottom != null) {
            this.adViewBottom.destroy();
        }
        if (this.facebookAdViewBottom != null) {
            this.facebookAdViewBottom.destroy();
            this.facebookAdViewBottom = null;
        }
        if (this.ironSourceBannerBottom != null) {
            IronSource.destroyBanner(this.ironSourceBannerBottom);
        }
        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.bannerLayoutBottom);
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }

    // Same release for the fullscreen slot, wrapped so that a failing network call cannot stop the
    // container clearing or onDestroy.
    public final void destroyFullscreenBanners() {
        try {
            if (this.adViewFullscreen != null) {
                this.adViewFullscreen.destroy();
            }
            if (this.facebookAdViewFullscreen != null) {
                this.facebookAdViewFullscreen.destroy();
                this.facebookAdViewFullscreen = null;
            }
            if (this.startAppBannerFullscreen != null) {
                this.startAppBannerFullscreen = null;
            }
            if (this.ironSourceBannerFullscreen != null) {
                IronSource.destroyBanner(this.ironSourceBannerFullscreen);
            }
            RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.bannerLayoutFullscreen);
            if (bannerLayout != null) {
                bannerLayout.removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    // Same release for the top slot; the layout is looked up again because the banner views live
    // in R.id.bannerLayoutTop.
    public final void destroyTopBanners() {
        if (this.adViewTop != null) {
            this.adViewTop.destroy();
        }
        if (this.facebookAdViewTop != null) {
            this.facebookAdViewTop.destroy();
            this.facebookAdViewTop = null;
        }
        if (this.ironSourceBannerTop != null) {
            IronSource.destroyBanner(this.ironSourceBannerTop);
        }
        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.bannerLayoutTop);
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }

    // Called on every resource load and every page finish, so the script runs many times per page.
    // The first server's scripts take precedence; the remote global script runs only when that
    // server lists none.
    public final void injectJavascript(WebView view) {
        try {
            String globalJs = RemoteConfigClient.getInstance().getString("webview_javascript_json");
            Server server = getFirstServer(this.streamData);
            List<String> serverJs = server != null && server.wvJs != null && !server.wvJs.isEmpty() ? server.wvJs : null;
            String combinedJs = BasePlayerActivity.toJsonItems(serverJs);
            if (!TextUtils.isEmpty(combinedJs)) {
                // toJsonItems gives the list as a config string, and joinJsonItems turns that
                // string into the script text passed to evaluateJavascript; an empty result runs
                // nothing.
                String decoded = BasePlayerActivity.joinJsonItems(combinedJs);
                if (!TextUtils.isEmpty(decoded)) {
                    view.evaluateJavascript(decoded, null);
                }
            } else if (!TextUtils.isEmpty(globalJs)) {
                String decoded = BasePlayerActivity.joinJsonItems(globalJs);
                if (!TextUtils.isEmpty(decoded)) {
                    view.evaluateJavascript(decoded, null);
                }
            }
        } catch (Exception e) {
        }
    }

    // Readiness check for whichever network remote config names for this screen. An unknown or
    // empty type gives false, which makes handleUrlOverride open external URLs directly.
    public final boolean isInterstitialReady() {
        String adType = RemoteConfigClient.getInstance().getString("default_interstitial_ads_webview");
        switch (adType) {
            case "startIO":
                return this.startAppAd != null && this.startAppAd.isReady();
            case "admob":
                return this.adMobInterstitial != null;
            case "facebook":
                return this.facebookInterstitial != null && this.facebookInterstitial.isAdLoaded();
            case "ironSource":
                return IronSource.isInterstitialReady();
            default:
                return false;
        }
    }

    // True when any of the three banner slots is set to ironSource; onCreate uses this to choose
    // whether the banner load waits.
    public final boolean isIronSourceBannerConfigured() {
        return "ironSource".equals(RemoteConfigClient.getInstance().getString("default_banner_ads_webview_top"))
                || "ironSource".equals(RemoteConfigClient.getInstance().getString("default_banner_ads_webview"))
                || "ironSource".equals(RemoteConfigClient.getInstance().getString("default_banner_ads_fullscreen_webview"));
    }

    // The remote delay applies only when an ironSource banner is configured; otherwise the task is
    // posted with 0 ms and runs after the current main-thread message, which is after onCreate
    // returns. toMillis on a millisecond value returns it unchanged.
    public final void loadBannerAfterDelay(boolean isIronSourceConfigured) {
        long delayMillis = RemoteConfig.onShowBannerDelayMillis();
        new Handler().postDelayed(new BackgroundTask(this, 7), isIronSourceConfigured ? TimeUnit.MILLISECONDS.toMillis(delayMillis) : 0L);
    }

    // A refresh reloads whatever the WebView shows now. A fresh load uses the bundle's "b_url",
    // falling back to about:blank.
    public final void loadPage(boolean refresh) {
        if (this.webView != null) {
            if (refresh) {
                this.webView.reload();
                return;
            }
            String url = this.arguments.getString("b_url", "about:blank");
            StreamData streamData = this.streamData;
            HashMap<String, String> headerMap = null;
            try {
                HashMap<String, String> headers = new HashMap<>();
                Server server = getFirstServer(streamData);
                // Headers come only from the first server; a missing list becomes an empty one so
                // the loop is skipped.
                ArrayList<String> headerList = server != null && server.wvHeaders != null && !server.wvHeaders.isEmpty() ? server.wvHeaders : new ArrayList<>();
                if (!headerList.isEmpty()) {
                    Iterator<String> iterator = headerList.iterator();
                    while (iterator.hasNext()) {
                        String header = iterator.next();
                        // Entries without a colon are skipped. Splitting with limit 2 keeps later
                        // colons in the value: "X-Key: a:b" gives key "X-Key" and value "a:b". A
                        // repeated name keeps its last value.
                        if (!TextUtils.isEmpty(header) && header.contains(":")) {
                            String[] parts = header.split(":", 2);
                            headers.put(parts[0].trim(), parts[1].trim());
                        }
                    }
                    headerMap = headers;
                    // A header list that yields no valid pairs falls back to the plain loadUrl
                    // below.
                    if (headers.isEmpty()) {
                        headerMap = null;
                    }
                }
            } catch (Exception e) {
            }
            if (headerMap != null && !headerMap.isEmpty()) {
                this.webView.loadUrl(url, headerMap);
            } else {
                this.webView.loadUrl(url);
            }
        }
    }

    // Starts a load for the configured network unless the user has a subscription, the bundle said
    // an ad was already loaded, or goHome is set; only those skipped cases reach the reset after
    // the switch.
    public final void loadInterstitial(Activity activity) {
        if (!AppPreferences.hasSubscription(this) && !this.interstitialLoaded && !this.goHome) {
            StartAppAd startAppAd;
            String adType = RemoteConfigClient.getInstance().getString("default_interstitial_ads_webview");
            switch (adType) {
                case "startIO":
                    if ((startAppAd = this.startAppAd) != null) {
                        BannerAds.loadStartAppInterstitial(this, startAppAd);
                        return;
                    }
                    return;
                case "admob":
                    String adUnit = RemoteConfigClient.getInstance().getString("admob_interstitial_id_webview");
                    if (TextUtils.isEmpty(adUnit)) {
                        adUnit = RemoteConfig.admobInterstitialId();
                    }
                    // Results are kept on the activity and recorded in AppPreferences: success
                    // stores the ad for showInterstitial, and failure clears it, so
                    // isInterstitialReady returns false.
                    InterstitialAd.load(this, adUnit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            MyWebViewActivity.this.adMobInterstitial = null;
                            AppPreferences.markInterstitialAdFailed(activity);
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            MyWebViewActivity.this.adMobInterstitial = ad;
                            AppPreferences.markInterstitialAdLoaded(activity);
                        }
                    });
                    return;
                case "facebook":
                    // Any previous ad object is destroyed before a new one is created, so only one
                    // is held. The remote placement id is used, falling back to RemoteConfig's
                    // default when it is empty.
                    if (this.facebookInterstitial != null) {
                        this.facebookInterstitial.destroy();
                        this.facebookInterstitial = null;
                    }
                    String placementId = RemoteConfigClient.getInstance().getString("facebook_interstitial_id_webview");
                    this.facebookInterstitial = new com.facebook.ads.InterstitialAd(this, TextUtils.isEmpty(placementId) ? RemoteConfig.facebookInterstitialId() : placementId);
                    BannerAds.loadFacebookInterstitial(this, this.facebookInterstitial);
                    return;
                case "ironSource":
                    BannerAds.loadIronSourceInterstitial(this);
                    return;
                default:
                    return;
            }
        }
        this.interstitialLoaded = false;
    }

    // Returns true only when an ad was actually started. Callers use false to continue with their
    // own action, such as finishing or opening the browser.
    public final boolean showInterstitial(Activity activity) {
        String adType = RemoteConfigClient.getInstance().getString("default_interstitial_ads_webview");
        switch (adType) {
            case "startIO":
                return this.startAppAd != null && this.startAppAd.isReady() && BannerAds.showStartAppInterstitial(this, this.startAppAd);
            case "admob":
                if (this.adMobInterstitial != null) {
                    // The callback is attached before show() so that dismissal, show failure and
                    // display are all recorded. The reference is cleared on display, so each
                    // loaded ad is shown once.
                    this.adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AppPreferences.markInterstitialAdClosed(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AppPreferences.markInterstitialAdClosed(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            MyWebViewActivity.this.adMobInterstitial = null;
                            AppPreferences.markInterstitialAdOpened(activity);
                        }
                    });
                    this.adMobInterstitial.show(activity);
                    return true;
                }
                return false;
            case "facebook":
                return this.facebookInterstitial != null && this.facebookInterstitial.isAdLoaded() && this.facebookInterstitial.show();
            case "ironSource":
                if (IronSource.isInterstitialReady()) {
                    // Placement id falls back from the screen-specific key to the global one; with
                    // neither, the default placement is shown.
                    String adUnitId = RemoteConfigClient.getInstance().getString("ironSource_interstitial_id_webview");
                    if (TextUtils.isEmpty(adUnitId)) {
                        adUnitId = RemoteConfig.ironSourceInterstitialId();
                    }
                    if (TextUtils.isEmpty(adUnitId)) {
                        IronSource.showInterstitial();
                    } else {
                        IronSource.showInterstitial(adUnitId);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onBackPressed() {
        // Order matters: the chrome client first gets the chance to consume back (fullscreen
        // content), then goHome, then WebView history, then an optional interstitial, and only
        // then the normal exit.
        if (this.chromeClient != null && this.chromeClient.handleBackPressed()) {
            return;
        }
        if (this.goHome) {
            openStartActivity(this);
            return;
        }
        if (this.webView != null && this.webView.canGoBack()) {
            if (this.appBarLayout != null) {
                this.appBarLayout.d(true, true, true);
            }
            if (this.nestedScrollView != null) {
                this.nestedScrollView.scrollTo(0, 0);
            }
            this.webView.goBack();
            return;
        }
        this.exitRequested = true;
        // When the interstitial is shown, the activity stays open here and exitRequested records
        // that the user asked to leave.
        if (RemoteConfig.showInterstitialOnBackPressed() && showInterstitial(this)) {
            return;
        }
        super.onBackPressed();
        AppUtils.onActivityExit(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // pick it up.
        AppUtils.applyTheme(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_webview);
        getWindow().setFlags(8192, 8192);
        if (AppUtils.allowsSensorRotation(this)) {
            setRequestedOrientation(10);
        }
        this.appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            L(toolbar);
        }
        this.actionBar = K();
        if (this.actionBar != null) {
            this.actionBar.m(true);
            this.actionBar.o();
        }
        // A fresh start reads the intent; a recreation reads the saved bundle, which holds the
        // last visited URL written by updatePageInfo.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                this.arguments = intent.getBundleExtra("i_bundle");
                this.goHome = intent.getBooleanExtra("is_go_home", false);
            }
        } else {
            this.arguments = savedInstanceState.getBundle("key_bundle");
            this.goHome = savedInstanceState.getBoolean("is_go_home", false);
        }
        if (this.arguments != null) {
            this.interstitialLoaded = this.arguments.getBoolean("is_interstitial_loaded", false);
            final Bundle arguments = this.arguments;
            try {
                final Gson gson = new Gson();
                final String streamJson = arguments.getString("stream_data");
                // Without inline JSON the bundle is handed to a background task on a single-thread
                // executor, and streamData stays null for now; the executor is shut down after
                // that single task is queued.
                if (!TextUtils.isEmpty(streamJson)) {
                    this.streamData = gson.fromJson(streamJson, StreamData.class);
                } else {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Executors.newFixedThreadPool(3);
                    new Handler(Looper.getMainLooper());
                    executor.execute(new n_2(this, arguments, gson, 7));
                    executor.shutdown();
                    this.streamData = null;
                }
            } catch (Exception e) {
                this.streamData = null;
            }
        }
        final View nonVideoView = findViewById(R.id.nonVideoFullscreenLayout);
        final ViewGroup videoView = (ViewGroup) findViewById(R.id.videoFullscreenLayout);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        this.webView = (WebView) findViewById(R.id.myWebView);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The refresh spinner takes its arrow colour and its background colour from two separate
        // AppUtils lookups.
        this.swipeRefreshLayout.setColorSchemeResources(AppUtils.getRefreshColorRes(this, true));
        this.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(AppUtils.getRefreshColorRes(this, false));
        this.swipeRefreshLayout.setOnRefreshListener(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookies are enabled for this WebView only, after cookies in general are
        // turned on.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        this.webView.setHapticFeedbackEnabled(false);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);

        WebView.setWebContentsDebuggingEnabled(false);

        // The chrome client receives the fullscreen and non-fullscreen containers, which it swaps
        // between for fullscreen content.
        this.chromeClient = new AdDisplayState(nonVideoView, videoView) {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (MyWebViewActivity.this.progressBar != null) {
                    MyWebViewActivity.this.progressBar.setProgress(newProgress);
                    // The bar is hidden only at 100. Any lower value shows it again, so a reload
                    // brings it back.
                    if (newProgress == 100) {
                        MyWebViewActivity.this.progressBar.setVisibility(View.GONE);
                        // At full progress, a task is posted on the refresh layout to run 250 ms
                        // later.
                        if (MyWebViewActivity.this.swipeRefreshLayout != null) {
                            MyWebViewActivity.this.swipeRefreshLayout.postOnAnimationDelayed(new androidx.activity.g(MyWebViewActivity.this, 10), 250L);
                        }
                    } else {
                        MyWebViewActivity.this.progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        this.chromeClient.fullscreenListener = new MoreObserver(this, 9);
        this.webView.setWebChromeClient(this.chromeClient);
        // The client variant depends on AppUtils.isModernWebViewSupported; both variants route to
        // the same static helpers.
        this.webView.setWebViewClient(AppUtils.isModernWebViewSupported() ? new ModernWebViewClient(this) : new LegacyWebViewClient(this));
        // The page is loaded after the clients are installed so that the first request already
        // passes through interceptRequest and the first page start can trigger an interstitial.
        loadPage(false);
        loadBannerAfterDelay(isIronSourceBannerConfigured());
        loadInterstitial(this);
        scheduleInterstitialAutoLoad(this);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        try {
            // Menu items are added only for the WebView, and only when the hit test has a
            // non-blank extra URL and one of the two hit types the code accepts; the three items
            // get the trimmed URL.
            if (v.getId() == R.id.myWebView) {
                if (this.webView == null) {
                    return;
                }
                WebView.HitTestResult result = this.webView.getHitTestResult();
                if (result.getExtra() == null) {
                    return;
                }
                String imageUrl = result.getExtra().trim();
                if (TextUtils.isEmpty(imageUrl)) {
                    return;
                }
                if (result.getType() == 5 || result.getType() == 8) {
                    menu.add(0, 1, 0, getString(R.string.browse_open_in_browser)).setOnMenuItemClickListener(new MenuActionListener(0, this, imageUrl));
                    menu.add(0, 2, 0, getString(R.string.save)).setOnMenuItemClickListener(new MenuSendListener(0, this, imageUrl));
                    menu.add(0, 3, 0, getString(R.string.share)).setOnMenuItemClickListener(new BookmarkMenuListener(this, imageUrl));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Listener, banners, interstitial and pending task are released before super.onDestroy;
        // the WebView is torn down after it.
        AppPreferences.unregisterPreferenceListener(this, this.connectivityListener);
        destroyTopBanners();
        destroyBottomBanners();
        destroyFullscreenBanners();
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
            this.facebookInterstitial = null;
        }
        if (this.delayHandler != null) {
            this.delayHandler.removeCallbacksAndMessages(null);
            this.delayHandler = null;
        }
        super.onDestroy();
        try {
            // Loading about:blank and clearing the chrome client before destroy() stops the page's
            // scripts and media from calling back into a dead activity; the field is nulled so
            // later checks see no WebView.
            if (this.webView != null) {
                this.webView.clearHistory();
                this.webView.clearCache(true);
                this.webView.setWebChromeClient(null);
                this.webView.loadUrl("about:blank");
                this.webView.onPause();
                this.webView.removeAllViews();
                this.webView.destroyDrawingCache();
                this.webView.destroy();
                this.webView = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button follows the same pattern as back: show an interstitial if one is ready,
        // otherwise finish.
        if (item.getItemId() == android.R.id.home) {
            this.exitRequested = true;
            if (showInterstitial(this)) {
                return true;
            }
            finish();
            return true;
        }
        if (item.getItemId() == R.id.menu_share) {
            // The share bundle passes b_url twice and adds the app's scheme; because
            // updatePageInfo keeps these keys current, the shared link is the page now shown.
            Bundle bundle = AppUtils.buildShareBundle(this.arguments.getString("post_id", null), this.arguments.getString("title"), this.arguments.getString("b_url"), this.arguments.getString("thumb_url"), this.arguments.getString("b_url"), getString(R.string.scheme_my_app));
            bundle.putBoolean("show_report_button", false);
            ShareBottomSheet shareSheet = ShareBottomSheet.newInstance(bundle);
            shareSheet.t0(H(), shareSheet.y);
            return true;
        }
        if (item.getItemId() == R.id.menu_refresh) {
            loadPage(true);
            return true;
        }
        if (item.getItemId() == R.id.menu_open_in_browser) {
            AppUtils.openInBrowser(this, this.arguments.getString("b_url", "about:blank"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // AdMob banners are paused, StartApp banners hidden and IronSource told about the pause
        // before the WebView itself pauses.
        if (this.adViewTop != null) {
            this.adViewTop.pause();
        }
        if (this.adViewBottom != null) {
            this.adViewBottom.pause();
        }
        if (this.adViewFullscreen != null) {
            this.adViewFullscreen.pause();
        }
        if (this.startAppBannerTop != null) {
            this.startAppBannerTop.hideBanner();
        }
        if (this.startAppBannerBottom != null) {
            this.startAppBannerBottom.hideBanner();
        }
        if (this.startAppBannerFullscreen != null) {
            this.startAppBannerFullscreen.hideBanner();
        }
        super.onPause();
        IronSource.onPause(this);
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        if (shareItem != null) {
            AppUtils.setupShareMenuItem(this, shareItem);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // StartApp state is restored before super, matching the save in onSaveInstanceState.
        if (this.startAppAd != null) {
            this.startAppAd.onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resume undoes each step of onPause; the context menu and download listener are attached
        // here because onStop removes them.
        AppPreferences.registerPreferenceListener(this, this.connectivityListener);
        if (this.adViewTop != null) {
            this.adViewTop.resume();
        }
        if (this.adViewBottom != null) {
            this.adViewBottom.resume();
        }
        if (this.adViewFullscreen != null) {
            this.adViewFullscreen.resume();
        }
        if (this.startAppBannerTop != null) {
            this.startAppBannerTop.showBanner();
        }
        if (this.startAppBannerBottom != null) {
            this.startAppBannerBottom.showBanner();
        }
        if (this.startAppBannerFullscreen != null) {
            this.startAppBannerFullscreen.showBanner();
        }
        IronSource.onResume(this);
        if (this.webView != null) {
            this.webView.onResume();
            registerForContextMenu(this.webView);
            this.webView.setDownloadListener(this.downloadListener);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the arguments bundle keeps the last page URL and title across recreation, since
        // onCreate reads "key_bundle" back and loadPage uses its "b_url".
        outState.putBundle("key_bundle", this.arguments);
        outState.putBoolean("is_go_home", this.goHome);
        if (this.startAppAd != null) {
            this.startAppAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.webView != null) {
            unregisterForContextMenu(this.webView);
            this.webView.setDownloadListener(null);
        }
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return MyWebViewActivity.class;
    }

    // Swipe-to-refresh reloads the current page instead of going back to the start URL.
    @Override
    public final void onRefresh() {
        loadPage(true);
    }

    // Client used when AppUtils.isModernWebViewSupported is true. It holds the activity weakly so
    // the WebView cannot keep a finished activity alive, and each callback acts only while the
    // activity is neither destroyed nor finishing.
    public static final class ModernWebViewClient extends WebViewClient {
        public final WeakReference<MyWebViewActivity> activityRef;

        public ModernWebViewClient(MyWebViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                MyWebViewActivity.updatePageInfo(activity, view, url);
            }
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.injectJavascript(view);
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                MyWebViewActivity.updatePageInfo(activity, view, url);
                activity.injectJavascript(view);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.showInterstitial(activity);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                try {
                    String errorJs = BasePlayerActivity.joinJsonItems(RemoteConfigClient.getInstance().getString("webview_error_javascript_json"));
                    if (!TextUtils.isEmpty(errorJs)) {
                        view.evaluateJavascript(errorJs, null);
                    }
                } catch (Exception e) {
                }
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return MyWebViewActivity.interceptRequest(activity, request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return MyWebViewActivity.handleUrlOverride(activity, request.getUrl().toString());
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    // Fallback client with the same behaviour as ModernWebViewClient. It overrides the older
    // String-based shouldOverrideUrlLoading and calls super.onPageFinished after its own work
    // rather than before.
    public static final class LegacyWebViewClient extends WebViewClient {
        public final WeakReference<MyWebViewActivity> activityRef;

        public LegacyWebViewClient(MyWebViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                MyWebViewActivity.updatePageInfo(activity, view, url);
            }
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.injectJavascript(view);
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                MyWebViewActivity.updatePageInfo(activity, view, url);
                activity.injectJavascript(view);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.showInterstitial(activity);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                try {
                    String errorJs = BasePlayerActivity.joinJsonItems(RemoteConfigClient.getInstance().getString("webview_error_javascript_json"));
                    if (!TextUtils.isEmpty(errorJs)) {
                        view.evaluateJavascript(errorJs, null);
                    }
                } catch (Exception e) {
                }
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return MyWebViewActivity.interceptRequest(activity, request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return MyWebViewActivity.handleUrlOverride(activity, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
