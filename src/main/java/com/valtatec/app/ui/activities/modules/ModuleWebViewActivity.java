/*
 * Hosts one WebView in a player-style activity and loads a configured page in one of three ways:
 * directly, through a background task, or wrapped in a generated iframe document. onCreate builds
 * and configures the WebView, picks one of two WebViewClient subclasses by platform level, and
 * then calls reloadPage to start the first load. Both client classes hold the activity weakly and
 * pass each overridden callback to the same static helpers, but only while the activity is neither
 * finishing nor destroyed. The static currentUrl is shared by all instances; it is the Home target
 * and decides when history is cleared. The lifecycle methods pause, resume and tear down the
 * WebView and its listeners in step with the activity.
 */
package com.valtatec.app.ui.activities.modules;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.c1_2;
import androidx.fragment.app.z0_2;

import com.valtatec.app.R;
import com.valtatec.app.model.streaming.Server;
import com.valtatec.app.ui.activities.DeepLinkActivity;

import app.player.listeners.MultiActionClickListener;

import app.webplayer.BasePlayerActivity;
import app.webplayer.ConsumeLongClickListener2;
import app.webplayer.PrefChangeListener2;
import app.webplayer.WebDownloadListener;

import ads.AppPreferences;
import ads.AppSettings;
import ads.AppUtils;
import ads.HttpClientHelper;

import webchrome.AdDisplayState;

import util.ViewInflater;

import feed.FeedRequestFactory;
import feedrequest.FeedRequestBuilder;

import html.HtmlDocument;
import html.HtmlElement;

import htmlparser.HtmlParser;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ModuleWebViewActivity extends BasePlayerActivity {
    public FrameLayout webViewContainer;
    public ProgressBar progressBar;
    public WebView webView;
    public AdDisplayState customChromeClient;
    /**
     * Set by shouldOverrideUrl when an external-browser URL is held back because an interstitial
     * was shown instead, and set to null once such a URL is opened directly.
     */
    public String pendingUrl;
    /**
     * Static, so every instance of this activity shares it. onCreate sets it from getUrl(), the
     * Home button reads it, and saveHistoryUrl compares loaded URLs against it.
     */
    public static String currentUrl = "";
    /**
     * Set by the Home button. saveHistoryUrl clears the WebView history and resets this flag once
     * the page equal to currentUrl is recorded, so that page becomes the bottom of the back stack.
     */
    public boolean clearHistoryPending;
    /**
     * Starts true and is set to false after the first offline toast in handleReceivedError, so
     * that toast appears at most once per activity instance.
     */
    public boolean networkErrorShown = true;
    public int errorCount, loadCount, retryCount;
    /**
     * Set to true on both exit paths (Back button and back press at the root page) before an
     * interstitial may be shown.
     */
    public boolean backNavigationRequested = false;
    /**
     * Registered in onResume and unregistered in onDestroy. onResume may run many times, so
     * registration happens on each resume.
     */
    public final PrefChangeListener2 connectivityListener = new PrefChangeListener2(this, 0);
    /**
     * Attached to the WebView in onResume and detached in onStop, so downloads are only handled
     * while the activity is visible.
     */
    public final WebDownloadListener downloadListener = new WebDownloadListener(this);
    public String overrideUrl;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_module_webview;
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        return ModuleWebViewActivity.class;
    }

    /**
     * Read from remote config on each call. The same key is used to schedule, load and show the
     * interstitial at back navigation, on page start and for external links.
     */
    public final String getInterstitialAdKey() {
        return config.RemoteConfig.getInstance().getString("default_interstitial_ads_module_webview");
    }

    @Override
    public void onClickModuleButton(View v) {
        // Back: finishes unless an interstitial is shown. Home: reloads the start URL and clears
        // history. Refresh: reloads the page now shown.
        super.onClickModuleButton(v);
        if (v.getId() == R.id.btnBack) {
            backNavigationRequested = true;
            // A true result means an ad is being shown, so the activity stays open instead of
            // finishing.
            if (showInterstitial(this, getInterstitialAdKey())) {
                return;
            }
            finish();
            return;
        }
        if (v.getId() == R.id.btnHome) {
            // With no WebView history to go back to, the page is already the start page, so Home
            // does nothing.
            if (webView != null && webView.canGoBack()) {
                clearHistoryPending = true;
                final String loadUrl = currentUrl;
                // Only non-blank URLs starting with "http" are recorded as stream data. The reload
                // below happens either way.
                if (!TextUtils.isEmpty(loadUrl.trim()) && loadUrl.startsWith("http")) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("b_url", loadUrl);
                    updateStreamData(bundle);
                }
                // false means the start URL is loaded again through the configured path, not via
                // WebView.reload(). The page it loads matches currentUrl, which triggers the
                // pending history clear.
                reloadPage(false);
                return;
            }
            return;
        }
        if (v.getId() == R.id.btnRefresh) {
            // true reloads whatever page the WebView currently shows, including pages reached by
            // navigation.
            reloadPage(true);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // At most one background task runs, from the first of the four checks that matches.
        if (isMav()) refreshStreamInBackground();
        else if (isMic()) loadCoverInBackground();
        else if (isMub()) saveHistoryInBackground();
        else if (isMuv()) cacheServersInBackground();
        final View nonVideoLayout = findViewById(R.id.nonVideoFullscreenLayout);
        final ViewGroup videoLayout = findViewById(R.id.videoFullscreenLayout);
        webViewContainer = findViewById(R.id.webViewContainer);
        // The WebView is built in code with the application context. The container is emptied
        // first so this WebView is its only child.
        webView = new WebView(getApplicationContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webViewContainer.removeAllViews();
        webViewContainer.addView(webView);
        progressBar = findViewById(R.id.progress_bar);
        Button btnRetry = findViewById(R.id.retry_btn);
        btnRetry.setOnClickListener(new MultiActionClickListener(this, 2));
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // The default is white. A server color that Color.parseColor rejects throws, and the catch
        // keeps white: for example "#1A1A1A" is applied but "dark" falls back.
        int bgColor = Color.WHITE;
        try {
            final Server server = getCurrentServer();
            if (server != null && !TextUtils.isEmpty(server.wvBgColor)) {
                bgColor = Color.parseColor(server.wvBgColor);
            }
        } catch (Exception ignored) {
        }
        webView.setBackgroundColor(bgColor);
        webView.setHapticFeedbackEnabled(false);
        String userAgent = getUserAgent();
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = AppSettings.getUserAgent(this);
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.0.0 Safari/537.36";
            }
        }
        if (!TextUtils.isEmpty(userAgent)) {
            final String uaPrefix = getUaPrefix();
            // The prefix is added only when the agent does not already start with it, so a stored
            // agent that already carries the prefix does not gain a second copy.
            if (!TextUtils.isEmpty(uaPrefix) && !userAgent.startsWith(uaPrefix)) {
                userAgent = ViewInflater.concat(uaPrefix, userAgent);
            }
            final String uaSuffix = getUaSuffix();
            // The suffix is appended unless the agent already begins with the suffix text.
            if (!TextUtils.isEmpty(uaSuffix) && !userAgent.startsWith(uaSuffix)) {
                userAgent = ViewInflater.concat(userAgent, uaSuffix);
            }
        }
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled. Scripts cannot open windows on their own, only
        // one window is supported, and media may play without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(userAgent);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        WebView.setWebContentsDebuggingEnabled(false);
        // The chrome client shows the progress bar while progress is below 100 and hides it at
        // 100. Any exception from the bar, such as a missing view, is swallowed.
        customChromeClient = new AdDisplayState(nonVideoLayout, videoLayout) {
            @Override
            public final void onProgressChanged(WebView view, int progress) {
                try {
                    progressBar.setProgress(progress);
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public final boolean onJsAlert(WebView webView, String url, String msg, JsResult result) {
                // Returning false lets the WebView use its default alert handling.
                return false;
            }
        };
        customChromeClient.fullscreenCallback = new c1_2(this, 11);
        webView.setWebChromeClient(customChromeClient);
        WebViewClient webViewClient;
        // Both clients behave the same. ModuleWebViewClient overrides the request-based
        // shouldOverrideUrlLoading; FallbackWebViewClient overrides the string-URL form.
        if (AppUtils.isAtLeastNougat()) {
            webViewClient = new ModuleWebViewClient(this);
        } else {
            webViewClient = new FallbackWebViewClient(this);
        }
        webView.setWebViewClient(webViewClient);
        // currentUrl is captured before the first load, so saveHistoryUrl can match the start page
        // when it finishes.
        currentUrl = getUrl();
        reloadPage(false);
        // The interstitial is scheduled and loaded with the same key that showInterstitial later
        // uses.
        scheduleAutoLoad(getInterstitialAdKey());
        loadInterstitial(this, getInterstitialAdKey());
        final String pubTop = config.RemoteConfig.getInstance().getString("default_banner_ads_module_webview_top");
        // Each ad key is checked with isIronSource, and the flag is passed to its loader: the top
        // key goes to loadInterstitialDelayed and the bottom key goes to loadBannerDelayed.
        boolean isIronSourceTop = isIronSource(pubTop);
        loadInterstitialDelayed(pubTop, isIronSourceTop);
        final String pubBottom = config.RemoteConfig.getInstance().getString("default_banner_ads_module_webview");
        boolean isIronSourceBottom = isIronSource(pubBottom);
        loadBannerDelayed(pubBottom, isIronSourceBottom);
    }

    // Wraps the URL in a full-screen iframe page, applies the configured head/body edits and loads the result.
    public final void loadIframeContent(String url) {
        try {
            // Each configured value goes through toJsonItems and then joinJsonItems to become one
            // string. These are: HTML to append to the head, a CSS query for the one element to
            // keep, and two CSS queries for elements to remove from head and body.
            final String header = joinJsonItems(toJsonItems(getHeaderHtml()));
            final String mainQuery = joinJsonItems(toJsonItems(getCssQuery()));
            final String removeQuery1 = joinJsonItems(toJsonItems(getHeaderCssRemove()));
            final String removeQuery2 = joinJsonItems(toJsonItems(getCssRemove()));
            // The URL is HTML-encoded so that quotes or ampersands cannot break the src attribute.
            // For example, a&b becomes a&amp;b.
            final String body = "<iframe id=\"x-iframe\" style=\"display:block;border:none;height:100vh;width:100vw;\" src=\"" + TextUtils.htmlEncode(url) + "\" frameborder=\"0\" allowfullscreen allowtransparency>" + "</iframe>";
            final String html = "<!doctype html><html style=\"height:100%;\"><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"></head><body style=\"height:100%;margin:0;\">" + body + "</body></html>";
            HtmlDocument document = HtmlParser.htmlParser().parseInput(html, "");
            // Each edit has its own try block, so a bad or empty selector skips only that step and
            // the rest still apply.
            try {
                document.head().select(removeQuery1).remove();
            } catch (Exception ignored) {
            }
            try {
                document.head().append(header);
            } catch (Exception ignored) {
            }
            try {
                document.body().select(removeQuery2).remove();
            } catch (Exception ignored) {
            }
            try {
                // If mainQuery matches nothing, the body is left as built, with only the iframe.
                HtmlElement body3 = document.body().selectFirst(mainQuery);
                if (body3 != null) {
                    // Keep only the main element: move it into a wrapper, drop the wrapper's siblings, then unwrap.
                    document.body().append("<div class='bodywrap_x'></div>");
                    body3.appendTo(document.body().selectFirst("div[class=bodywrap_x]"));
                    try {
                        // After the main element moves into the wrapper, the wrapper's siblings
                        // are all the other body elements. Removing them leaves only the kept
                        // element.
                        document.body().selectFirst("div[class=bodywrap_x]").siblingElements().remove();
                    } catch (Exception ignored) {
                    }
                    document.body().selectFirst("div[class=bodywrap_x]").unwrap();
                }
            } catch (Exception ignored) {
            }
            final String output = document.outerHtml();
            // This default is kept if the URL cannot be parsed. The base URL is parsed only after
            // the target URL, so an unparseable target keeps the default even when getBaseUrl is
            // valid.
            String baseUrl = "https://example.com";
            try {
                final URL tempUrl = new URL(url);
                final String base = getBaseUrl();
                if (!TextUtils.isEmpty(base) && (URLUtil.isHttpsUrl(base) || URLUtil.isHttpUrl(base))) {
                    final URL canonicalUrl = new URL(base);
                    baseUrl = canonicalUrl.getProtocol() + "://" + canonicalUrl.getHost();
                } else {
                    baseUrl = tempUrl.getProtocol() + "://" + tempUrl.getHost();
                }
            } catch (Exception ignored) {
            }
            if (webView != null) {
                // The generated page is loaded with that origin as its base, so relative links and
                // same-origin rules resolve against it rather than against a data URL.
                webView.loadDataWithBaseURL(baseUrl, output, "text/html", "UTF-8", null);
            }
        } catch (Exception ignored) {
        }
    }

    public static void injectPageScript(ModuleWebViewActivity activity, WebView view) {
        // Runs after each page finishes. The head script runs first, then the page-finish script.
        activity.injectHeadScript(view);
        try {
            final String injection = joinJsonItems(toJsonItems(activity.getWvJsOnPf()));
            if (!TextUtils.isEmpty(injection)) {
                // A script starting with "javascript:" goes through loadUrl. Any other script goes
                // through evaluateJavascript with no result callback.
                if (injection.startsWith("javascript:")) {
                    view.loadUrl(injection);
                } else {
                    view.evaluateJavascript(injection, null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void handleReceivedError(ModuleWebViewActivity activity, WebView view) {
        // On each reported load error, the page background switches to the error color, long
        // presses are consumed, and the remote error script runs.
        view.setBackgroundColor(activity.getErrorBackgroundColor());
        view.setOnLongClickListener(new ConsumeLongClickListener2(2));
        try {
            // This remote string goes straight to joinJsonItems, without the toJsonItems step the
            // other scripts use.
            final String injection = joinJsonItems(config.RemoteConfig.getInstance().getString("webview_error_javascript_json"));
            if (!TextUtils.isEmpty(injection)) {
                view.evaluateJavascript(injection, null);
            }
        } catch (Exception ignored) {
        }
        // The toast needs both a true flag and no network. The flag is cleared here and not reset,
        // so later errors show no toast.
        if (activity.networkErrorShown && !HttpClientHelper.isNetworkAvailable(activity)) {
            activity.networkErrorShown = false;
            Toast.makeText(activity, activity.getString(R.string.error_msg_not_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

    public static void saveHistoryUrl(ModuleWebViewActivity activity, WebView view, String url) {
        // Called from both doUpdateVisitedHistory and onPageFinished, so the same page can be
        // reported twice. Blank and non-http URLs are ignored.
        if (!TextUtils.isEmpty(url.trim()) && url.startsWith("http")) {
            final String title = view.getTitle();
            final Bundle bundle01 = new Bundle();
            bundle01.putString("title", title);
            bundle01.putString("b_url", url);
            activity.updateStreamData(bundle01);
            // Clearing history when the start page is recorded makes it the root, so a later back
            // press at that page exits instead of returning to earlier pages.
            if (url.equals(currentUrl)) {
                if (activity.clearHistoryPending) {
                    activity.clearHistoryPending = false;
                    view.clearHistory();
                }
            }
        }
    }

    // Returns true when the URL was handled here and the WebView must not load it itself.
    public static boolean shouldOverrideUrl(ModuleWebViewActivity activity, String url) {
        // Every branch that handles the URL returns this true value. Only unhandled URLs, or
        // launches that throw, reach the final false.
        boolean overrideUrl = true;
        String host = url;
        try {
            final URL tempUrl = new URL(url);
            host = tempUrl.getHost();
        } catch (Exception ignored) {
        }
        try {
            String isAppDynamicLinks = AppSettings.appDynamicLinksDomain();
            // The intent URI is parsed with URI_INTENT_SCHEME. The component and selector are
            // cleared and BROWSABLE is added, so only activities that accept browsable links can
            // receive it. If startActivity throws, the catch swallows it and the later checks
            // still run.
            if (url.startsWith("intent:") || AppUtils.matchesUrl(host, isAppDynamicLinks)) {
                DeepLinkActivity.sHandled = true;
                final Intent intent02 = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent02.addCategory(Intent.CATEGORY_BROWSABLE);
                intent02.setComponent(null);
                intent02.setSelector(null);
                final int intentFlag = Intent.FLAG_ACTIVITY_NO_ANIMATION;
                intent02.setFlags(intentFlag);
                activity.startActivity(intent02);
                return overrideUrl;
            }
            // Links in the app's own scheme are sent as ACTION_VIEW, limited to this app's
            // package.
            if (url.startsWith(activity.getString(R.string.scheme_my_app))) {
                DeepLinkActivity.sHandled = true;
                final Intent intent01 = new Intent(Intent.ACTION_VIEW);
                intent01.addCategory(Intent.CATEGORY_BROWSABLE);
                intent01.setData(Uri.parse(url));
                intent01.setPackage("com.valtatec.app");
                final int intentFlag = Intent.FLAG_ACTIVITY_NO_ANIMATION;
                intent01.setFlags(intentFlag);
                activity.startActivity(intent01);
                return overrideUrl;
            }
        } catch (Exception ignored) {
        }
        // For URLs that go to an external browser: if an interstitial is shown, the URL waits in
        // pendingUrl and is not opened now; otherwise it is opened at once.
        if (AppUtils.matchesUrl(url, activity.getExternalBrowserUrls())) {
            if (activity.showInterstitial(activity, activity.getInterstitialAdKey())) {
                activity.pendingUrl = url;
                return overrideUrl;
            }
            AppUtils.openInBrowser(activity, url);
            activity.pendingUrl = null;
            return overrideUrl;
        }
        // For URLs on the un-override list, the first server flag that is set decides: background
        // fetch, then iframe wrapping. With neither flag set, control falls to false and the
        // WebView loads the URL itself.
        if (AppUtils.matchesUrl(url, activity.getUnOverrideUrls())) {
            boolean isJsoupOverride;
            final Server server = activity.getCurrentServer();
            isJsoupOverride = server != null && server.isJsoupOverride;
            if (isJsoupOverride) {
                Executors.newSingleThreadExecutor();
                // The task runs on a pool thread. shutdown() right after execute() lets that one
                // task finish and then ends the pool.
                final ExecutorService executor = Executors.newFixedThreadPool(3);
                new Handler(Looper.getMainLooper());
                executor.execute(new z0_2(activity, 12, url));
                executor.shutdown();
                return overrideUrl;
            }
            final Server iframeServer = activity.getCurrentServer();
            boolean isIframeOverride = iframeServer != null && iframeServer.isIFrameOverride;
            if (isIframeOverride) {
                activity.loadIframeContent(url);
                return overrideUrl;
            }
        } else {
            // A null or empty server list passes null to toJsonItems. A matching URL returns true
            // with nothing launched, so the navigation is dropped.
            final Server server = activity.getCurrentServer();
            List<String> overrideUrls = null;
            if (server != null && server.overrideUrls != null && !server.overrideUrls.isEmpty()) {
                overrideUrls = server.overrideUrls;
            }
            if (AppUtils.matchesUrl(url, toJsonItems(overrideUrls))) {
                return overrideUrl;
            }
            try {
                // For Instagram, Twitter and WhatsApp, the main app package is tried first and
                // then the lite or business package. The second package is not checked, so if
                // neither is installed startActivity throws, the catch swallows it, and the method
                // returns false so the WebView loads the URL.
                if (host.contains("instagram.com") || host.contains("twitter.com") || url.startsWith("whatsapp://") || url.startsWith("mailto:")) {
                    Intent intent01 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (host.contains("instagram.com")) {
                        intent01.setPackage("com.instagram.android");
                        if (!AppUtils.isIntentResolvable(activity, intent01)) {
                            intent01.setPackage("com.instagram.lite");
                        }
                    } else if (host.contains("twitter.com")) {
                        intent01.setPackage("com.twitter.android");
                        if (!AppUtils.isIntentResolvable(activity, intent01)) {
                            intent01.setPackage("com.twitter.android.lite");
                        }
                    } else if (url.startsWith("whatsapp://")) {
                        intent01.setPackage("com.whatsapp");
                        if (!AppUtils.isIntentResolvable(activity, intent01)) {
                            intent01.setPackage("com.whatsapp.w4b");
                        }
                    } else if (url.startsWith("mailto:")) {
                        // The whole mailto URL is passed, so its address and fields are carried
                        // over.
                        intent01 = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    }
                    int intentFlag = Intent.FLAG_ACTIVITY_NO_ANIMATION;
                    intent01.setFlags(intentFlag);
                    activity.startActivity(intent01);
                    return overrideUrl;
                }
            } catch (Exception ignored) {
            }
        }
        // Reached for URLs no branch handled, or when a launch above failed. The WebView then
        // loads the URL normally.
        overrideUrl = false;
        return overrideUrl;
    }

    public final void injectHeadScript(WebView view) {
        try {
            // Called for every resource the page loads, so this script can run many times per page
            // and must tolerate repeated runs.
            final String injection = joinJsonItems(toJsonItems(getWvJs()));
            if (!TextUtils.isEmpty(injection)) {
                view.evaluateJavascript(injection, null);
            }
        } catch (Exception ignored) {
        }
    }

    public final HtmlDocument fetchDocument(String url, HashMap headers) throws IOException {
        // Both branches build the same request, except that headers are set only when the map is
        // non-empty. The timeout is 120 seconds, or 120000 ms.
        if (!headers.isEmpty()) {
            final FeedRequestBuilder builder = FeedRequestFactory.connect(url);
            builder.headers(headers);
            builder.request.ignoreContentType = true;
            builder.timeout((int) TimeUnit.SECONDS.toMillis(120));
            return builder.get();
        } else {
            final FeedRequestBuilder builder = FeedRequestFactory.connect(url);
            builder.request.ignoreContentType = true;
            builder.timeout((int) TimeUnit.SECONDS.toMillis(120));
            return builder.get();
        }
    }

    /**
     * true reloads the page now shown. false loads getUrl() again, with the path chosen in
     * priority order: isJsoup background task, then isLoadWithIFrame wrapping, then a direct load.
     * These are different server flags from the isJsoupOverride and isIFrameOverride flags used in
     * shouldOverrideUrl.
     */
    public final void reloadPage(boolean isReload) {
        if (webView != null) {
            if (isReload) {
                webView.reload();
            } else {
                final String url = getUrl();
                final Server currentServer = getCurrentServer();
                boolean isJsoup = currentServer != null && currentServer.isJsoup;
                if (isJsoup) {
                    Executors.newSingleThreadExecutor();
                    final ExecutorService executor = Executors.newFixedThreadPool(3);
                    new Handler(Looper.getMainLooper());
                    executor.execute(new z0_2(ModuleWebViewActivity.this, 12, url));
                    executor.shutdown();
                } else {
                    final Server iframeServer = getCurrentServer();
                    boolean isIframeOverride = iframeServer != null && iframeServer.isLoadWithIFrame;
                    if (isIframeOverride) loadIframeContent(url);
                    else {
                        final HashMap headers = getHeaders();
                        // Headers are passed only when the map is non-empty; otherwise the plain
                        // loadUrl form is used.
                        if (!headers.isEmpty()) webView.loadUrl(url, headers);
                        else webView.loadUrl(url);
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pausing the WebView here and resuming it in onResume keeps its timers and media in
            // step with the activity.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppPreferences.registerPreferenceListener(this, connectivityListener);
        if (webView != null) {
            webView.onResume();
            webView.setDownloadListener(downloadListener);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (webView != null) {
            webView.setDownloadListener(null);
        }
    }

    @Override
    public final void onDestroy() {
        // The listener is unregistered before the super call, matching the registration made in
        // onResume.
        AppPreferences.unregisterPreferenceListener(this, connectivityListener);
        super.onDestroy();
        try {
            // The WebView is detached from the container first and its clients are cleared, so no
            // callbacks reach the finishing activity. It is then blanked and destroyed. Setting it
            // to null makes the later null checks in reloadPage, onPause and the button handlers
            // skip it.
            if (webViewContainer != null && webView != null) {
                webViewContainer.removeAllViews();
                webView.clearHistory();
                webView.clearCache(true);
                webView.setWebViewClient(null);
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

    @Override
    public final void onBackPressed() {
        // If the chrome client reports that it handled back, nothing else happens. Otherwise
        // isGoHome opens the start activity, WebView history is walked back, and only at the root
        // does the activity exit.
        if ((customChromeClient == null || !customChromeClient.handleBackPressed())) {
            if (isGoHome) {
                openStartActivity(this);
            } else {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    backNavigationRequested = true;
                    // An interstitial is tried only when the setting allows it. If one is shown,
                    // the activity stays open and the exit transition is skipped.
                    if (AppSettings.showInterstitialOnBackPressed() && showInterstitial(this, getInterstitialAdKey())) {
                        return;
                    }
                    super.onBackPressed();
                    AppUtils.applyExitTransition(this);
                }
            }
        }
    }

    /**
     * Holds the activity only weakly, so the WebView's client does not keep it alive. Each
     * callback forwards to the activity only while it exists and is not finishing or destroyed;
     * otherwise the default WebViewClient behavior applies.
     */
    public static final class ModuleWebViewClient extends WebViewClient {
        public final WeakReference<ModuleWebViewActivity> activityRef;

        public ModuleWebViewClient(ModuleWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.injectHeadScript(view);
            }
            super.onLoadResource(view, url);
        }

        @Override
        public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                saveHistoryUrl(activity, view, url);
            }
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.showInterstitial(activity, activity.getInterstitialAdKey());
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                saveHistoryUrl(activity, view, url);
                injectPageScript(activity, view);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                handleReceivedError(activity, view);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return shouldOverrideUrl(activity, request.getUrl().toString());
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return activity.shouldInterceptRequest2(request);
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Same forwarding as ModuleWebViewClient, but it overrides the string-URL
     * shouldOverrideUrlLoading used before Nougat.
     */
    public static final class FallbackWebViewClient extends WebViewClient {
        public final WeakReference<ModuleWebViewActivity> activityRef;

        public FallbackWebViewClient(ModuleWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.injectHeadScript(view);
            }
            super.onLoadResource(view, url);
        }

        @Override
        public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                saveHistoryUrl(activity, view, url);
            }
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.showInterstitial(activity, activity.getInterstitialAdKey());
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                saveHistoryUrl(activity, view, url);
                injectPageScript(activity, view);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                handleReceivedError(activity, view);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return shouldOverrideUrl(activity, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            final ModuleWebViewActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return activity.shouldInterceptRequest2(request);
            }
            return super.shouldInterceptRequest(view, request);
        }
    }
}
