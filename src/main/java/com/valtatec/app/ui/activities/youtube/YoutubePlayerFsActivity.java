/*
 * Plays a YouTube link in a full-screen WebView: onCreate parses the HTML that q5_2.f returns for
 * the b_url in the intent's i_bundle, re-serialises it and loads it against a YouTube base URL.
 * Two WebViewClient variants, chosen by API support, share the static helpers blockMatchingRequest
 * and handleWebError, and both hide progressContainer when the page finishes or a video stream
 * resource loads. Each client callback and the script bridge reach the activity only through a
 * WeakReference and stop early once it is gone, destroyed or finishing. A back press may show an
 * interstitial from one of four networks chosen by config, and onDestroy tears the WebView down.
 */
package com.valtatec.app.ui.activities.youtube;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.measurement.q5_2;
import com.ironsource.mediationsdk.IronSource;
import com.valtatec.app.R;
import com.startapp.sdk.adsbase.StartAppAd;

import app.ads.BaseActivity;
import config.ConfigStore;
import app.dispatch2.CallbackAdapter;
import html.HtmlDocument;
import html.HtmlElement;
import html.HtmlElement2;
import app.listeners2.ConsumingLongClickListener;
import listeners.NotifyUiRunnable;
import app.listeners2.SwitchLongClickListener;
import logging.Logger;
import notifications.NotificationManagerHolder;
import parser.HtmlParser;
import app.listeners.FeedPrefListener;
import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import ads.HttpClientHelper;
import ads.NotificationHelper;
import utils.PostNotificationHelper;
import utils.RemoteConfig;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;

public class YoutubePlayerFsActivity extends BaseActivity {
    /**
     * Set from the intent in onCreate and read there for the interstitial flag and the video URL.
     */
    public Bundle args;

    public FrameLayout progressContainer;
    public FrameLayout webViewContainer;
    public WebView webView;

    public int savedOrientation;
    public int savedUiVisibility;
    public int savedScreenFlags;
    public boolean backOnRestart;
    /**
     * Starts true and is cleared after the first offline toast, so handleWebError warns at most
     * once per activity instance.
     */
    public boolean networkWarningPending = true;

    /**
     * Used when AppUtils.supportsModernWebClient() is false; it overrides the string-URL form of
     * shouldOverrideUrlLoading.
     */
    public static final class LegacyWebClient extends WebViewClient {
        /**
         * Held weakly so a WebView that outlives the activity does not keep it in memory.
         */
        public final WeakReference<YoutubePlayerFsActivity> activityRef;

        public LegacyWebClient(YoutubePlayerFsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Returning true stops the WebView from navigating, so while the activity is alive
            // every navigation it asks about is cancelled and the loaded page stays.
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return super.shouldInterceptRequest(view, request);
            }
            // A non-null response replaces the network fetch; null lets the WebView load the
            // resource itself.
            return blockMatchingRequest(activity, request);
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                super.onReceivedError(view, request, error);
                return;
            }
            // Every reported error, including errors on subresources, paints the view black and
            // may show the one-time offline toast before super runs.
            handleWebError(activity, view);
            super.onReceivedError(view, request, error);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                // progressContainer is null-checked because the layout lookup may not find it.
                if (activity.progressContainer != null) {
                    activity.progressContainer.setVisibility(View.GONE);
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                // Hide loading once the video stream starts
                if (url.contains("googlevideo") || url.contains("videoplayback")) {
                    if (activity.progressContainer != null) {
                        activity.progressContainer.setVisibility(View.GONE);
                    }
                }
            }

            super.onLoadResource(view, url);
        }
    }

    /**
     * Used when AppUtils.supportsModernWebClient() is true; it behaves like LegacyWebClient but
     * overrides the request-based form of shouldOverrideUrlLoading.
     */
    public static final class ModernWebClient extends WebViewClient {
        public final WeakReference<YoutubePlayerFsActivity> activityRef;

        public ModernWebClient(YoutubePlayerFsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            request.getUrl().toString();

            // As in the legacy client, every navigation is cancelled while the activity is alive.
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return super.shouldInterceptRequest(view, request);
            }
            return blockMatchingRequest(activity, request);
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                super.onReceivedError(view, request, error);
                return;
            }
            handleWebError(activity, view);
            super.onReceivedError(view, request, error);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (activity.progressContainer != null) {
                    activity.progressContainer.setVisibility(View.GONE);
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                // Hide loading once the video stream starts
                if (url.contains("googlevideo") || url.contains("videoplayback")) {
                    if (activity.progressContainer != null) {
                        activity.progressContainer.setVisibility(View.GONE);
                    }
                }
            }

            super.onLoadResource(view, url);
        }
    }

    /**
     * Exposed to page script as MyJsInterface, and like the clients it holds the activity only
     * weakly.
     */
    public static final class JsBridge {
        public final WeakReference<YoutubePlayerFsActivity> activityRef;

        public JsBridge(YoutubePlayerFsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Allow calls from javascript on this methods
         */
        @JavascriptInterface
        public void notifyUI(int action, String message, String data) {
            final YoutubePlayerFsActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;

            // JavaScript interface calls arrive on a WebView background thread, so the work is
            // posted to the UI thread; the message argument is not passed on.
            activity.runOnUiThread(new NotifyUiRunnable(this, action, data, activity, 0));
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_youtube_web_fs);

        // Init data
        args = getIntent().getBundleExtra("i_bundle");

        // Defaults to false when the bundle lacks the key.
        interstitialLoaded = args.getBoolean("is_interstitial_loaded", false);

        // Init views
        final View nonVideoLayout = findViewById(R.id.nonVideoFullscreenLayout);
        final ViewGroup videoLayout = findViewById(R.id.videoFullscreenLayout);
        progressContainer = findViewById(R.id.progressContainer);
        webViewContainer = findViewById(R.id.webViewContainer);
        // Built from the application context, then added to webViewContainer after that container
        // is cleared, so the container holds only this WebView.
        webView = new WebView(getApplicationContext());
        webViewContainer.removeAllViews();
        webViewContainer.addView(webView);

        // Init webView
        CookieManager.getInstance().setAcceptCookie(true);
        // Cookies are accepted globally, and third-party cookies are also enabled for this
        // WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        WebSettings settingsWebView = webView.getSettings();
        settingsWebView.setJavaScriptEnabled(true);
        settingsWebView.setDomStorageEnabled(true);
        settingsWebView.setBuiltInZoomControls(false);
        settingsWebView.setDisplayZoomControls(false);
        settingsWebView.setLoadsImagesAutomatically(true);
        // Lets media start without a user tap.
        settingsWebView.setMediaPlaybackRequiresUserGesture(false);
        webView.setBackgroundColor(Color.BLACK);
        webView.setHapticFeedbackEnabled(false);
        // handleWebError replaces this long-click listener after an error.
        webView.setOnLongClickListener(new ConsumingLongClickListener());

        // This is a static, process-wide switch, so it turns off remote debugging for every
        // WebView in the app.
        WebView.setWebContentsDebuggingEnabled(false);

        chromeClient = new FullscreenChromeClient(nonVideoLayout, videoLayout);
        // The callback is attached before the chrome client is installed on the WebView.
        chromeClient.callback = new CallbackAdapter(this, 6);
        webView.setWebChromeClient(chromeClient);
        // Script in the loaded page can call notifyUI through this name.
        webView.addJavascriptInterface(new JsBridge(this), "MyJsInterface");

        // Webview client for modern api
        if (AppUtils.supportsModernWebClient()) {
            webView.setWebViewClient(new ModernWebClient(this));
        } else {
            webView.setWebViewClient(new LegacyWebClient(this));
        }

        // Show loading
        if (progressContainer != null) {
            // The spinner stays visible until onPageFinished or a video stream resource hides it.
            progressContainer.setVisibility(View.VISIBLE);
        }

        // Load video url
        final String url = AppUtils.normalizeUrl(args.getString("b_url"));
        // The string q5_2.f returns for this URL is parsed as HTML with an empty base URI.
        Logger.forTag("YoutubePlayerFsActivity").debug("loadIFrameData() url = %s", url);
        String html = q5_2.f(url);
        final HtmlDocument document = HtmlParser.getInstance().parse(html, "");

        // Search IFrame embed
        final HtmlElement2 iframe = document.getRootElement().selectFirst("iframe");
        if (iframe != null && iframe.isElement() && ((HtmlElement) iframe.node).tag.name.equals("div")) {
            ((HtmlElement) iframe.node).setAttribute("style", "background-color: #000;");
        }

        // The document is serialised back to HTML, and that string is what the WebView receives.
        html = document.toHtml();
        if (webView != null) {
            final String mimeType = "text/html";
            final String encoding = "UTF-8";
            final String referer = "https://www.youtube.com/";
            webView.loadDataWithBaseURL(referer, html, mimeType, encoding, null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // register preference change event
        AppPreferences.registerPreferenceListener(this, connectivityCallback);

        // Clear shown notifications
        try {
            // Both notification managers are cleared on every resume, and any failure is ignored
            // so that resume carries on.
            new NotificationHelper(this).getCompatManager().notificationManager.cancelAll();
            PostNotificationHelper postNotificationHelper = new PostNotificationHelper(this);
            // The holder is created on demand when PostNotificationHelper has none.
            if (postNotificationHelper.manager == null) {
                postNotificationHelper.manager = new NotificationManagerHolder(postNotificationHelper);
            }
            postNotificationHelper.manager.notificationManager.cancelAll();
        } catch (Exception ignored) {
        }

        if (webView != null) {
            // Resumes the WebView together with the activity, matched by the pause in onPause.
            webView.onResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (webView != null) {
            // Pauses the WebView together with the activity.
            webView.onPause();
        }
    }

    public static final int DEFAULT_FLAG = 0;
    public boolean adShowing = false;

    /**
     * Shows the interstitial of the network named by the default_interstitial_ads_youtube_player
     * config value and returns true once an ad is shown or requested. An unknown name, or an ad
     * that is not loaded or ready, returns false so the caller goes on with normal back handling.
     */
    public final boolean showInterstitialAd(final Activity activity) {
        switch (ConfigStore.getInstance().getString("default_interstitial_ads_youtube_player")) {
            case "startIO": {
                if (startAppAd != null && startAppAd.isReady()) {
                    // Showing StartApp interstitial ads
                    return BannerAds.showStartAppInterstitial(this, startAppAd);
                }
                break;
            }
            case "facebook": {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    // Returns whatever the Facebook ad's show call reports.
                    return facebookInterstitial.show();
                }
                break;
            }
            case "admob": {
                // Show ad from admob sdk
                if (admobInterstitial != null) {
                    // prepare listener for track status
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public final void onAdDismissedFullScreenContent() {
                            AppPreferences.markInterstitialAdClosed(activity);
                        }

                        @Override
                        public final void onAdFailedToShowFullScreenContent(AdError adError) {
                            AppPreferences.markInterstitialAdClosed(activity);
                        }

                        @Override
                        public final void onAdShowedFullScreenContent() {
                            admobInterstitial = null;

                            AppPreferences.markInterstitialAdOpened(activity);
                        }
                    });

                    admobInterstitial.show(activity);
                    // Returns true as soon as show is requested, before the callback reports
                    // success or failure.
                    return true;
                }
                break;
            }
            case "ironSource": {
                if (IronSource.isInterstitialReady()) {
                    // The placement id comes from ConfigStore, then from RemoteConfig. For
                    // example, an empty config value and a remote id X show placement X; when both
                    // are empty, the no-argument call is used.
                    String s = ConfigStore.getInstance().getString("ironSource_interstitial_id_youtube");
                    if (TextUtils.isEmpty(s)) {
                        s = RemoteConfig.ironSourceInterstitialId();
                    }

                    if (!TextUtils.isEmpty(s)) {
                        IronSource.showInterstitial(s);
                    } else {
                        IronSource.showInterstitial();
                    }
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // When backOnRestart is set, coming back to this activity runs the full back path, which
        // may show an interstitial.
        if (backOnRestart) {
            onBackPressed();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // StartApp state is stored in the activity's saved state, and onRestoreInstanceState
        // restores it before calling super.
        if (startAppAd != null) {
            startAppAd.onSaveInstanceState(outState);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (startAppAd != null) {
            startAppAd.onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    public boolean backPressed = false;

    @Override
    public final void onBackPressed() {
        // While chromeClient.isShowing() returns true, the press is ignored entirely.
        if (chromeClient == null || !chromeClient.isShowing()) {
            backPressed = true;
            // When the config allows it and an interstitial is shown, super is skipped and the
            // activity stays open; backPressed is set in both cases.
            if (RemoteConfig.showInterstitialOnBackPressed() && showInterstitialAd(this)) {
                return;
            }
            super.onBackPressed();
            AppUtils.notifyBackPressed(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the listener that onResume registered.
        AppPreferences.unregisterPreferenceListener(this, connectivityCallback);

        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }

        // super runs before the WebView teardown, and the teardown is skipped when no container
        // was found.
        super.onDestroy();

        if (webViewContainer == null) return;
        try {
            // The WebView is detached from its container, cleared, blanked, paused and destroyed
            // in that order. The field is then set to null, and any exception along the way is
            // ignored.
            if (webView != null) {
                // Destroy webView
                webViewContainer.removeAllViews();
                webView.clearHistory();
                webView.clearCache(true);
                webView.setWebChromeClient(null);
                webView.loadUrl("about:blank");
                webView.onPause();
                webView.removeAllViews();
                webView.destroyDrawingCache();
                webView.destroy();

                webView = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Constructed with the activity when the field is initialised, which is before onCreate runs.
     */
    public final StartAppAd startAppAd = new StartAppAd(this);

    public FullscreenChromeClient chromeClient;

    public com.facebook.ads.InterstitialAd facebookInterstitial;

    public boolean interstitialEnabled = true;
    public boolean interstitialLoaded;
    public InterstitialAd admobInterstitial;

    /**
     * Registered in onResume and unregistered in onDestroy.
     */
    public final FeedPrefListener connectivityCallback = new FeedPrefListener(this, 2);

    @Override
    public final Class<?> getCurrentActivityClass() {
        return YoutubePlayerFsActivity.class;
    }

    /**
     * Returns an empty text/plain body for any URL matched by the remote disallow rules, so that
     * request gets zero bytes instead of its content; otherwise it returns null and the WebView
     * loads normally. An empty rule string, or any exception, also gives null.
     */
    public static WebResourceResponse blockMatchingRequest(final YoutubePlayerFsActivity activity, final WebResourceRequest request) {
        try {
            // A fresh empty stream is made on each call, since each response reads its own stream.
            final ByteArrayInputStream emptyStream = new ByteArrayInputStream("".getBytes());
            final String url = request.getUrl().toString();

            // Check ignore urls
            final String disallowUrls = RemoteConfig.webviewDisallowUrlsJson();
            if (!TextUtils.isEmpty(disallowUrls)) {
                if (AppUtils.matchesUrlRule(url, disallowUrls)) {
                    return new WebResourceResponse("text/plain", "UTF-8", emptyStream);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static void handleWebError(final YoutubePlayerFsActivity activity, final WebView webView) {
        // On every error the view is painted black and its long-click listener is swapped.
        webView.setBackgroundColor(Color.BLACK);

        webView.setOnLongClickListener(new SwitchLongClickListener(0));

        // Show network connection state
        if (activity.networkWarningPending && !HttpClientHelper.isNetworkAvailable(activity)) {
            activity.networkWarningPending = false;
            Toast.makeText(activity, activity.getString(R.string.error_msg_not_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

}
