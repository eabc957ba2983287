/*
 * Runs a two-WebView video screen. The primary WebView opens the server's page, hidden behind the
 * second WebView whenever player url patterns are configured. The first loaded resource that
 * matches a pattern becomes currentUrl and is loaded into the second WebView. After finished
 * pages, the primary page's HTML comes back through the MyJsInterface bridge on the UI thread.
 * onHtmlProcessed applies the server's CSS selectors to it, producing metadata, seasons, episodes
 * and servers that build up in the activity's lists across parses. currentUrl is the shared
 * switch: while it is empty, loads go to the primary WebView and selectServer may still load a
 * server once; once it is set, loads go to the second WebView.
 */
package app.webplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.valtatec.app.R;
import com.valtatec.app.model.streaming.Episode;
import com.valtatec.app.model.streaming.Season;
import com.valtatec.app.model.streaming.Server;
import com.valtatec.app.model.streaming.StreamData;
import com.valtatec.app.model.streaming.replace.ServerName;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ads.AppPreferences;
import ads.AppUtils;
import ads.NetworkUtils;
import ads.RemoteConfig;
import analytics.AnalyticsHelper;
import app.listeners.FeedPrefListener;
import chrome.AdDisplayState;
import fetch.FeedRequestFactory;
import html.HtmlDocument;
import html.HtmlElement;
import html.HtmlElement2;
import logging.Logger;
import parser.HtmlParser;
import request.FeedRequestBuilder;
import select.ElementList;

/**
 * Abstract base Activity for WebView-based video player screens.
 *
 * <p>Loads the page of the current server in a WebView, injects the configured JavaScript,
 * reads metadata, seasons, episodes and servers from the page HTML and lets the user
 * switch between them. A second WebView loads the player page once it was found.</p>
 */
public abstract class WebPlayerActivity extends BasePlayerActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_FLAG = 0;

    // ---- Views ----
    public VideoChromeClient fullscreenClient;

    public SwipeRefreshLayout mSwipeRefreshLayout;
    public FrameLayout progressView;
    public ImageView thumbView;
    public FrameLayout webContainer;
    public WebView webView;           // visible WebView
    public WebView hiddenWebView;     // WebView for the second page

    // ---- State: lifecycle ----
    public Handler handler;
    /**
     * Only the first load error checks the network connection and shows a toast.
     */
    public boolean checkNetworkOnError = true;

    // ---- State: parsed module data ----
    public Dialog dialog;
    /**
     * Raw list of Server entries gathered from parsed pages. Entries are only appended, and a url
     * already present is not added again, so an index found by url stays valid for later lookups.
     */
    public ArrayList servers = new ArrayList<>();

    public int errorCount;
    public int loadCount;
    public boolean showNetworkError;
    public int retryCount;

    // ---- State: server selection ----
    public boolean pendingLoad;
    public boolean serverSelected;   // guards the "select + load" sequence (set exactly once)

    // ---- State: seasons / episodes ----
    public final ArrayList<Season> seasons = new ArrayList<>();
    /**
     * Player page url taken from onResourceLoaded. While it is empty, loadVideoUrl and loadIFrame
     * target the primary WebView and selectServer may still run; once it is set, both target the
     * second WebView and selectServer does nothing.
     */
    public String currentUrl = "";
    /**
     * Url of the season the page marks active, or season_default when a season was synthesized.
     * loadServers matches it against seasons by url to find the episode list for the title update.
     */
    public String currentSeasonUrl = "";
    public String currentEpisodeUrl = "";
    /**
     * Url of the server the page marks active or the one chosen by selectServer. The dynamic
     * server dialog checks the row with this url.
     */
    public String currentServerUrl = "";
    /**
     * Both flags are cleared once the second WebView finished a page.
     * <ul>
     *   <li>{@code hideProgressOnLoad}: while set, parsed episodes hide the progress view</li>
     *   <li>{@code hideProgressOnPage}: while set, a finished page hides the progress view only when no player url patterns are configured</li>
     * </ul>
     */
    public boolean hideProgressOnLoad = true;
    public boolean hideProgressOnPage = true;

    /**
     * Set once a page had episodes but no seasons and a season_default entry was synthesized.
     * loadServers passes no season number to the title while it is set.
     */
    public boolean usingDefaultSeason;

    /**
     * Registered in onResume and unregistered in onDestroy.
     */
    public final FeedPrefListener resumeCallback = new FeedPrefListener(this, 1);


    /**
     * Extract html source from the raw html in order to load again
     *
     * @param activity the player screen
     * @param html     html source
     */
    public static void onHtmlProcessed(WebPlayerActivity activity, String html) {
        // Each metadata block below runs only when its selector is non-empty and the first match
        // has the needed attribute or text. A server with no metadata selectors therefore sends an
        // empty bundle to updateStreamData.
        HtmlDocument document = HtmlParser.getInstance().parse(html, activity.getBaseUrl());
        Server server = activity.getCurrentServer();
        String episodesCss = server.episodesCss;
        String serversCss = server.serversCss;

        Bundle bundle2 = new Bundle();

        String string = "";

        String durationCss = server.durationCss;
        String genreCss = server.genreCss;
        String releasedCss = server.releasedCss;

        String elementCss = server.descriptionCss;
        String elementCss2 = server.directorCss;
        String elementCss3 = server.castCss;
        String elementCss4 = server.pageUrlCss;
        String elementAttr4 = server.pageUrlAttr;
        String elementCss5 = server.thumbUrlCss;
        String elementAttr5 = server.thumbUrlAttr;

        if (!TextUtils.isEmpty(elementCss4)) {
            HtmlElement2 element4 = document.selectFirst(elementCss4);
            if (element4 != null && !TextUtils.isEmpty(elementAttr4)) {
                String attrValue = element4.attr(elementAttr4).trim();
                if (!TextUtils.isEmpty(attrValue)) {
                    bundle2.putString("b_url", attrValue);
                }
            }
        }


        if (!TextUtils.isEmpty(elementCss5)) {
            HtmlElement2 element5 = document.selectFirst(elementCss5);
            if (element5 != null && !TextUtils.isEmpty(elementAttr5)) {
                String attrValue = element5.attr(elementAttr5).trim();
                // When the thumb attribute is style, the url is read from the first single-quoted
                // part. For background: url('P'), splitting on quotes gives background: url(, P
                // and ), so index 1 is P.
                if (elementAttr5.equals("style")) {
                    // The thumb url is quoted inside the style value
                    String[] styleParts = element5.attr("style").split("'");
                    if (styleParts.length > 1) {
                        attrValue = styleParts[1];
                    }
                }
                // Only a value URLUtil accepts as a url is stored as thumb. A style value without
                // quotes keeps the whole trimmed style text, which must pass the same check.
                if (!TextUtils.isEmpty(attrValue) && URLUtil.isValidUrl(attrValue)) {
                    bundle2.putString("thumb", attrValue);
                }
            }
        }


        // Label prefixes are stripped by regex, not trimmed. Duration: 90 min becomes " 90 min",
        // because the pattern matches only the label and colon and leaves the following space.
        if (!TextUtils.isEmpty(durationCss)) {
            HtmlElement element = document.selector().selectFirst(durationCss);
            if (element != null && !TextUtils.isEmpty(element.text())) {
                string += element.text().replaceAll("Duration\\s*:", "");
            }
        }
        if (!TextUtils.isEmpty(genreCss)) {
            HtmlElement element = document.selector().selectFirst(genreCss);
            if (element != null && !TextUtils.isEmpty(element.text())) {
                // The ? makes the last letter optional, so both Genre: and Genres: are stripped.
                // Released?, Directors? and Casts? below work the same way, so Released? matches
                // Release: and Released:.
                String genre = element.text().replaceAll("Genres?\\s*:", "");
                if (!TextUtils.isEmpty(string)) {
                    string = new StringBuilder(string).append(String.format("", genre)).toString();
                } else {
                    string = string + genre;
                }

            }
        }
        if (!TextUtils.isEmpty(releasedCss)) {
            HtmlElement element = document.selector().selectFirst(releasedCss);
            if (element != null && !TextUtils.isEmpty(element.text())) {
                String released = element.text().replaceAll("Released?\\s*:", "");
                if (!TextUtils.isEmpty(string)) {
                    string = new StringBuilder(string).append(String.format("", released)).toString();
                } else {
                    string = string + released;
                }
            }
        }

        String description = "";
        if (!TextUtils.isEmpty(string)) {
            description = String.format("", string);
        }


        // Every match of the description selector counts, not only the first; their combined text
        // is used.
        if (!TextUtils.isEmpty(elementCss)) {
            ElementList elements = document.selector().select(elementCss);
            if (!elements.isEmpty() && !TextUtils.isEmpty(elements.text())) {
                if (!elements.select("").isEmpty()) {
                    elements.select("").remove();
                }
                description = new StringBuilder(description).append(String.format("", elements.text())).toString();
            }
        }

        if (!TextUtils.isEmpty(elementCss2)) {
            HtmlElement element = document.selector().selectFirst(elementCss2);
            if (element != null && !TextUtils.isEmpty(element.text())) {
                String directorName = element.text().replaceAll("Directors?\\s*:", "");
                // A comma in the director text picks the plural label. Directors: X, Y is stripped
                // to " X, Y", so the paragraph is labelled Directors.
                if (directorName.contains(",")) {
                    description = new StringBuilder(description).append(String.format("<p>Directors: %s</p>", directorName)).toString();
                } else {
                    description = new StringBuilder(description).append(String.format("<p>Director: %s</p>", directorName)).toString();
                }
            }
        }
        if (!TextUtils.isEmpty(elementCss3)) {
            HtmlElement element = document.selector().selectFirst(elementCss3);
            if (element != null && !TextUtils.isEmpty(element.text())) {
                String castName = element.text().replaceAll("Casts?\\s*:", "");
                description = new StringBuilder(description).append(String.format("<p>Cast: %s</p>", castName)).toString();
            }
        }

        // Only a non-empty description is stored. updateStreamData gets whichever of b_url, thumb
        // and bundle_description were found, possibly none of them.
        if (!TextUtils.isEmpty(description)) {
            bundle2.putString("bundle_description", description);
        }
        activity.updateStreamData(bundle2);

        // In the usual case, seasons are parsed before servers, so loadServers can already resolve
        // currentSeasonUrl and currentEpisodeUrl when it updates the title.
        if (!TextUtils.isEmpty(episodesCss) && !TextUtils.isEmpty(serversCss) && Objects.equals(episodesCss, serversCss)) {
            // The episodes and servers share one selector, so only one of them is parsed
            StreamData streamData = activity.streamData;
            // A null streamData takes the servers branch.
            if (streamData != null && "".equalsIgnoreCase(streamData.module)) {
                activity.loadSeasons(server, document);
            } else {
                activity.loadServers(server, document);
            }

        } else {

            // load episodes
            activity.loadSeasons(server, document);
            // Load servers
            activity.loadServers(server, document);

        }

    }

    /**
     * Decides whether a url loaded by the primary WebView is taken over by the app.
     */
    public static boolean shouldOverrideUrl(WebPlayerActivity activity, String url) {
        // Starts as true, so the WebView does not navigate to any url that matches neither list.
        // Only an un-override url on a server without isJsoupOverride returns false and loads
        // normally.
        boolean override = true;
        // External-browser urls are checked first, so a url that is in both lists goes to
        // AppUtils.handleOverrideUrl.
        if (AppUtils.matchesUrl(url, activity.getExternalBrowserUrls())) {
            AppUtils.handleOverrideUrl(activity, url);
        } else if (AppUtils.matchesUrl(url, activity.getUnOverrideUrls())) {
            Server server = activity.getCurrentServer();
            // With isJsoupOverride, the url is fetched and parsed in the background while the
            // WebView stays on its current page.
            if (server != null && server.isJsoupOverride) {
                activity.loadDataWithJsoup(url);
            } else {
                override = false;
            }
        }
        return override;
    }

    /**
     * Injects the JavaScript and loads the second page once a resource matches the player url patterns.
     */
    public static void onResourceLoaded(WebPlayerActivity activity, WebView view, String url) {
        // Runs for every resource the primary WebView loads, so the injected script can run many
        // times per page.
        activity.injectPrimaryJs(view);
        try {
            // With no player url patterns configured, every loaded resource hides the progress
            // view.
            if (activity.getUrlContains().isEmpty() && url.contains("")) {
                activity.hideProgress();
            }
            List<String> patterns = activity.getUrlContains();
            boolean matched = false;
            if (patterns != null && !patterns.isEmpty()) {
                for (String pattern : patterns) {
                    if (!TextUtils.isEmpty(pattern) && url.contains(pattern)) {
                        matched = true;
                    }
                }
            }
            // The first match wins. With patterns [embed], the first resource url containing embed
            // is stored in currentUrl and loadVideoUrl sends it to the second WebView. Later
            // matches find currentUrl already set and are ignored.
            if (matched && TextUtils.isEmpty(activity.currentUrl)) {
                activity.currentUrl = url;
                activity.loadVideoUrl();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Injects the JavaScript and reads the html of the finished page through the JS interface.
     */
    public static void onPageLoaded(WebPlayerActivity activity, WebView view) {
        // Progress is hidden at once when no player url patterns exist. Once the second WebView's
        // finished page has cleared hideProgressOnPage, every finished primary page hides it too.
        if (activity.getUrlContains().isEmpty() || !activity.hideProgressOnPage) {
            activity.hideProgress();
        }
        activity.injectPrimaryJs(view);
        activity.injectSecondaryJs(view);
        // With checkElementsCss set, the HTML goes to checkElementsHTML, which parses it only if
        // those elements exist; otherwise processHTML parses it directly. The markup is the html
        // element's innerHTML wrapped again in html tags.
        if (!TextUtils.isEmpty(activity.getCurrentServer().checkElementsCss)) {
            if (view != null) {
                view.loadUrl("javascript:window.MyJsInterface.checkElementsHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }
        } else if (view != null) {
            view.loadUrl("javascript:window.MyJsInterface.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        }
        // The secondary script runs a second time after the server's autoPlayDelayMs, or 1000 ms
        // without a server, so it also acts on what the page has built by then. The Handler binds
        // to the looper of the calling thread, the UI thread that delivers this WebView callback.
        Handler delayHandler = new Handler();
        Runnable autoPlayTask = () -> activity.injectSecondaryJs(view);
        Server server = activity.getCurrentServer();
        delayHandler.postDelayed(autoPlayTask, server != null ? server.autoPlayDelayMs : 1000L);
    }

    public static void onLoadError(WebPlayerActivity activity, WebView view) {
        // onReceivedError also reports failed subresources, so this can run while the main page
        // loads. The background and long-click consumer are applied on each call, but the toast
        // shows at most once, because the flag is cleared only when the toast is shown.
        view.setBackgroundColor(activity.getErrorBackgroundColor());
        view.setOnLongClickListener(v -> true);
        if (activity.checkNetworkOnError && !NetworkUtils.isConnected(activity)) {
            activity.checkNetworkOnError = false;
            Toast.makeText(activity, activity.getString(R.string.error_msg_not_network_connection), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Returns length random lowercase ASCII letters; 4 gives something like qhzm. Zero gives an
     * empty string, and a negative length fails in the StringBuilder constructor.
     */
    public static String randomLetters(int length) {
        StringBuilder builder = new StringBuilder(length);
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            builder.append("abcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(26)));
        }
        return builder.toString();
    }

    /**
     * Title of an element: text of the css match, own text, title attribute or parent text.
     */
    public static String extractTitle(String css, HtmlElement element) {
        // Fallback order: the text of the css matches inside the element, then the element's own
        // text, then its title attribute, then the text of element.element. Each value is trimmed,
        // so whitespace-only text falls through. The result can still be empty, and callers then
        // use a numbered default title.
        ElementList elements;
        String title;
        if (!TextUtils.isEmpty(css) && !(elements = element.select(css)).isEmpty()) {
            title = elements.text().trim();
        } else {
            title = "";
        }
        if (TextUtils.isEmpty(title)) {
            title = element.text().trim();
        }
        if (TextUtils.isEmpty(title)) {
            title = element.attr("title").trim();
        }
        if (TextUtils.isEmpty(title)) {
            HtmlElement parent = (HtmlElement) element.element;
            if (parent != null) {
                title = parent.text().trim();
            }
        }
        return title;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(AppUtils.getSwipeColors(WebPlayerActivity.this, true));
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(AppUtils.getSwipeColors(WebPlayerActivity.this, false));
        mSwipeRefreshLayout.setOnRefreshListener(this);


        ViewGroup videoLayout = findViewById(R.id.videoFullscreenLayout);
        View nonVideoLayout = findViewById(R.id.nonVideoFullscreenLayout);

        thumbView = findViewById(R.id.thumbImg);
        progressView = findViewById(R.id.progressContainer);
        webContainer = findViewById(R.id.webViewContainer);


        // Both WebViews are built with the application context and replace whatever the container
        // held. The second one stays GONE until loadVideoUrl shows it.
        webView = new WebView(getApplicationContext());
        hiddenWebView = new WebView(getApplicationContext());
        hiddenWebView.setVisibility(View.GONE);

        webContainer.removeAllViews();
        webContainer.addView(webView);
        webContainer.addView(hiddenWebView);

        // Third-party cookie acceptance is set per WebView instance, so each of the two WebViews
        // needs its own call.
        CookieManager.getInstance().setAcceptCookie(true);
        // Also use setAcceptThirdPartyCookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(hiddenWebView, true);


        // The user agent comes from the subclass value, then RemoteConfig, then a fixed desktop
        // Chrome string, so it is not empty after this block.
        String userAgent = getUserAgent();
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = RemoteConfig.getUserAgent(WebPlayerActivity.this);
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.0.0 Safari/537.36";
            }
        }


        if (!TextUtils.isEmpty(userAgent)) {
            // A configured prefix is added only when the agent does not already start with it, so
            // it is never doubled.
            String uaPrefix = getUaPrefix();
            if (!TextUtils.isEmpty(uaPrefix)) {
                if (!userAgent.startsWith(uaPrefix)) {
                    userAgent = uaPrefix + userAgent;
                }
            }

            String uaSuffix = getUaSuffix();
            if (!TextUtils.isEmpty(uaSuffix)) {
                if (!userAgent.startsWith(uaSuffix)) {
                    userAgent = userAgent + uaSuffix;
                }
            }
        }

        // Both WebViews get identical settings: JavaScript and DOM storage on, zoom controls off,
        // media allowed without a user gesture, and no windows opened by script. loadVideoUrl
        // later turns the gesture requirement on for the primary WebView when it preloads.
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString(userAgent);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        final WebSettings webSettings2 = hiddenWebView.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setDomStorageEnabled(true);
        webSettings2.setUserAgentString(userAgent);
        webSettings2.setBuiltInZoomControls(false);
        webSettings2.setDisplayZoomControls(false);
        webSettings2.setLoadsImagesAutomatically(true);
        webSettings2.setMediaPlaybackRequiresUserGesture(false);
        webSettings2.setJavaScriptCanOpenWindowsAutomatically(false);

        webView.setBackgroundColor(Color.BLACK);
        hiddenWebView.setBackgroundColor(Color.BLACK);

        webView.setHapticFeedbackEnabled(false);
        hiddenWebView.setHapticFeedbackEnabled(false);
        // Returning true consumes every long press, so a long press does nothing in either
        // WebView.
        webView.setOnLongClickListener(v -> true);
        hiddenWebView.setOnLongClickListener(v -> true);


        // This setting is static, so it turns off remote debugging for all WebViews in the
        // process, not just these two.
        WebView.setWebContentsDebuggingEnabled(false);

        fullscreenClient = new VideoChromeClient(nonVideoLayout, videoLayout);

        // A fullscreen change from the chrome client switches the activity's fullscreen and
        // immersive modes together.
        fullscreenClient.onToggledFullscreen = fullscreen -> {
            AppUtils.toggleFullscreen(WebPlayerActivity.this, fullscreen);
            AppUtils.setImmersiveMode(WebPlayerActivity.this, fullscreen);
        };
        // Without the fullscreen button, neither WebView gets VideoChromeClient, so its fullscreen
        // callback and alert handling are not attached at all.
        if (isFullscreenButtonVisible()) {
            webView.setWebChromeClient(fullscreenClient);
            hiddenWebView.setWebChromeClient(fullscreenClient);
        }

        // Only the primary WebView exposes MyJsInterface. This is why the second WebView's clients
        // run the processHTML call on activity.webView rather than on their own view.
        webView.addJavascriptInterface(new JsInterface(this), "MyJsInterface");

        // One switch picks a matching pair of clients. The primary clients parse pages and detect
        // player urls; the second WebView's clients inject scripts, drive the progress view and
        // trigger a reparse.
        if (AppUtils.useModernWebViewClient()) {
            webView.setWebViewClient(new PrimaryWebViewClient(this));
        } else {
            webView.setWebViewClient(new LegacyWebViewClient(this));
        }
        if (AppUtils.useModernWebViewClient()) {
            hiddenWebView.setWebViewClient(new ModernWebViewClient(this));
        } else {
            hiddenWebView.setWebViewClient(new CompatWebViewClient(this));
        }


        // currentUrl is still empty here, so the first load goes through the primary WebView path.
        loadVideoUrl();


        final boolean isIronSource = isIronSource(RemoteConfig.defaultBannerAdsModule());
        loadBannerDelayed(RemoteConfig.defaultBannerAdsModule(), isIronSource);

    }


    /**
     * JS callback class for getting source code inside of page.
     */
    public static final class JsInterface {
        /**
         * A weak reference, so the bridge object held by the WebView does not keep a destroyed
         * activity alive.
         */
        public final WeakReference<WebPlayerActivity> activityRef;

        public JsInterface(WebPlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * JavaScript bridge methods run on a WebView background thread, so the work is posted to
         * the UI thread. Empty HTML, and a collected, destroyed or finishing activity, are
         * ignored.
         */
        @JavascriptInterface
        public void checkElementsHTML(final String html) {
            final Activity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && !TextUtils.isEmpty(html)) {
                activity.runOnUiThread(() -> ((WebPlayerActivity) activity).onHtmlChecked(html));
            }
        }

        /**
         * Same guards as checkElementsHTML, but the HTML goes straight to onHtmlProcessed without
         * the element check.
         */
        @JavascriptInterface
        public void processHTML(final String html) {
            final Activity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing() && !TextUtils.isEmpty(html)) {
                activity.runOnUiThread(() -> onHtmlProcessed((WebPlayerActivity) activity, html));
            }
        }
    }


    /**
     * Processes the html source once it has the elements expected by the server.
     *
     * @param html html source
     */
    private void onHtmlChecked(String html) {
        // HTML with no match for checkElementsCss is dropped here, with no retry. A page that has
        // the elements is parsed again inside onHtmlProcessed from the same string.
        HtmlDocument document = HtmlParser.getInstance().parse(html, getBaseUrl());
        Server server = getCurrentServer();
        ElementList elements = document.selector().select(server.checkElementsCss);
        if (!elements.isEmpty()) {
            onHtmlProcessed(this, html);
        }
    }


    /**
     * Inject js to webview
     *
     * @param wv web view
     */
    public final void injectPrimaryJs(WebView wv) {
        // The configured list is converted and joined into one script. An empty result injects
        // nothing, and any exception is dropped so the WebView callback that called this carries
        // on.
        try {
            String js = joinJsonItems(toJsonItems(getWvJs()));
            if (!TextUtils.isEmpty(js)) {
                wv.evaluateJavascript(js, null);
            }
        } catch (Exception exception) {
        }
    }


    /**
     * Inject js to webview
     *
     * @param wv web view
     */
    public final void injectSecondaryJs(WebView wv) {
        try {
            String js = joinJsonItems(toJsonItems(getWvJsOnPf()));
            if (!TextUtils.isEmpty(js)) {
                // A script written as a javascript: url is loaded as a url; any other script is
                // evaluated directly.
                if (js.startsWith("javascript:")) {
                    wv.loadUrl(js);
                } else {
                    wv.evaluateJavascript(js, null);
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Select and load servers data
     *
     * @param server   movie server
     * @param document html source
     */
    public final void loadServers(Server server, HtmlDocument document) {

        String serversCss = server.serversCss;
        String serversActiveCss = server.serversActiveCss;
        String serverAttr = server.serverAttr;
        String serverAttrAlt = server.serverAttrAlt;
        String serverTitleCss = server.serverTitleCss;
        ElementList elements = new ElementList();
        if (!TextUtils.isEmpty(serversCss)) {
            elements = document.selector().select(serversCss);
        }

        if (elements.isEmpty()) {
            return;
        }

        // Snapshot of the server urls known before this parse. It is not updated in the loop, and
        // its positions match servers because servers only grows by appending.
        ArrayList list = new ArrayList<>();
        if (!servers.isEmpty()) {
            for (int i = 0; i < servers.size(); i++) {
                list.add(((Server) servers.get(i)).url);
            }
        }

        // The active link uses serverAttr and falls back to serverAttrAlt when that is empty, the
        // same way as each listed element below, so the two strings are compared like for like.
        String activeServerLink = "";
        if (!TextUtils.isEmpty(serversActiveCss)) {
            HtmlElement2 activeElement = document.selector().selectFirst(serversActiveCss);
            if (activeElement != null) {
                if (!TextUtils.isEmpty(serverAttr)) {
                    activeServerLink = activeElement.attr(serverAttr).trim();
                }
                if (TextUtils.isEmpty(activeServerLink) && !TextUtils.isEmpty(serverAttrAlt)) {
                    activeServerLink = activeElement.attr(serverAttrAlt).trim();
                }
            }
        }

        int selectedServerIndex = 0;

        for (int i = 0; i < elements.size(); i++) {

            HtmlElement element = elements.get(i);

            if (element != null) {
                String serverTitle = extractTitle(serverTitleCss, element);
                String serverLink = "";

                if (!TextUtils.isEmpty(serverAttr)) {
                    serverLink = element.attr(serverAttr).trim();
                }
                if (TextUtils.isEmpty(serverLink) && !TextUtils.isEmpty(serverAttrAlt)) {
                    serverLink = element.attr(serverAttrAlt).trim();
                }
                if (TextUtils.isEmpty(serverTitle)) {
                    serverTitle = String.format("", getString(R.string.dialog_server_title), i + 1);
                }

                // Elements without a link are skipped entirely, even when they have a title.
                if (!TextUtils.isEmpty(serverLink)) {
                    if (serverLink.equals(activeServerLink)) {
                        currentServerUrl = serverLink;
                        // An active link that is already known reuses its old index. A new one
                        // gets servers.size(), the slot it takes when appended below; with two
                        // stored servers and a new active link, the index is 2. With no active
                        // match, the index stays 0.
                        selectedServerIndex = list.contains(serverLink) ? list.indexOf(serverLink) : servers.size();
                    }
                    Server server2 = new Server();
                    server2.title = serverTitle.replaceAll("[\n\r]", " ");
                    server2.url = serverLink;

                    if (!list.contains(serverLink)) {
                        servers.add(server2);
                    }
                }

            }

        }

        // selectServer is called on every parse but loads only once, because of the serverSelected
        // flag and the currentUrl check inside it.
        if (servers != null && !servers.isEmpty()) {
            AppPreferences.setDynamicServerCount(WebPlayerActivity.this, servers.size());
            // Select server
            selectServer(selectedServerIndex);

            // The title update needs both current season and episode urls. The season is found by
            // url in seasons and the episode by url in that season's list, and a miss at either
            // step skips the update.
            if (seasons != null && !seasons.isEmpty() && !TextUtils.isEmpty(currentSeasonUrl) && !TextUtils.isEmpty(currentEpisodeUrl)) {

                ArrayList list2 = new ArrayList<>();

                for (int i = 0; i < seasons.size(); i++) {
                    list2.add(seasons.get(i).url);
                }


                int index = -1;
                if (list2.contains(currentSeasonUrl)) {
                    index = list2.indexOf(currentSeasonUrl);
                }

                if (index != -1) {
                    List<Episode> episodes = seasons.get(index).episodes;
                    if (episodes != null && !episodes.isEmpty()) {
                        ArrayList list3 = new ArrayList<>();

                        for (int i = 0; i < episodes.size(); i++) {
                            list3.add(episodes.get(i).url);
                        }
                        int index2 = -1;
                        if (list3.contains(currentEpisodeUrl)) {
                            index2 = list3.indexOf(currentEpisodeUrl);
                        }

                        if (index2 != -1) {

                            Episode episode = episodes.get(index2);

                            // The season number is 1-based, so index 0 gives 1.
                            String season = String.valueOf(index + 1);

                            String episodeTitle = bundle.getString("title", "");
                            if (!TextUtils.isEmpty(episodeTitle)) {
                                // In the default-season branch only the episode title is passed;
                                // the other branch also passes the 1-based season number.
                                if (usingDefaultSeason) {
                                    episodeTitle = new StringBuilder(episodeTitle).append(String.format("", episode.title)).toString();
                                } else {
                                    episodeTitle = new StringBuilder(episodeTitle).append(String.format("", season, episode.title)).toString();
                                }

                                Bundle bundle9 = new Bundle();
                                bundle9.putString("title", episodeTitle);
                                updateStreamData(bundle9);
                            } else {

                                if (usingDefaultSeason) {
                                    episodeTitle = String.format("", episode.title);
                                } else {
                                    episodeTitle = String.format("", season, episode.title);
                                }

                                Bundle bundle9 = new Bundle();
                                bundle9.putString("title", episodeTitle);
                                updateStreamData(bundle9);
                            }
                        }
                    }
                }
            }
            AppPreferences.markModuleDetailContentRefresh(this);
        } else {
            // With no servers, a count of 0 is stored. Module details are marked for refresh in
            // both branches.
            AppPreferences.setDynamicServerCount(WebPlayerActivity.this, 0);
            AppPreferences.markModuleDetailContentRefresh(this);
        }

    }


    /**
     * Downloads and parses the page at the given url, following redirects.
     */
    public final HtmlDocument fetchDocument(String url, HashMap headers) throws IOException {

        // headers must not be null. An empty map sends no headers; either way, redirects are
        // followed and the timeout is 120 s, converted to 120000 ms.
        if (!headers.isEmpty()) {

            FeedRequestBuilder request1 = FeedRequestFactory.create(url);
            request1.headers(headers);
            request1.request.followRedirects = true;
            request1.timeout((int) TimeUnit.SECONDS.toMillis(120L));
            // Runs on the calling thread and can block until the timeout; loadDataWithJsoup calls
            // it from a pool thread.
            return request1.execute();

        } else {

            FeedRequestBuilder request1 = FeedRequestFactory.create(url);
            request1.request.followRedirects = true;
            request1.timeout((int) TimeUnit.SECONDS.toMillis(120L));
            return request1.execute();
        }
    }

    /**
     * Select and load seasons and episodes data
     *
     * @param server   movie server
     * @param document html source
     */
    public final void loadSeasons(Server server, HtmlDocument document) {
        String seasonsCss = server.seasonsCss;
        String seasonActiveCss = server.seasonActiveCss;
        String seasonAttr = server.seasonAttr;
        String seasonIdAttr = server.seasonIdAttr;
        String seasonTitleCss = server.seasonTitleCss;

        String episodesCss = server.episodesCss;
        String episodeActiveCss = server.episodeActiveCss;
        String episodeAttr = server.episodeAttr;
        String episodeTitleCss = server.episodeTitleCss;

        // Season urls known before this parse. As with servers, a new active season gets
        // seasons.size(), the slot it takes when appended, and a known one keeps its old position.
        ArrayList seasonUrls = new ArrayList<>();
        if (!seasons.isEmpty()) {
            for (int i = 0; i < seasons.size(); i++) {
                seasonUrls.add(seasons.get(i).url);
            }
        }

        ElementList seasonElements = new ElementList();
        if (!TextUtils.isEmpty(seasonsCss)) {
            seasonElements = document.selector().select(seasonsCss);
        }

        int selectedSeasonIndex;
        // With no season elements, the index stays 0, so a repeat parse stores its episodes on the
        // first stored season, for example season_default from an earlier parse.
        if (seasonElements.isEmpty()) {
            selectedSeasonIndex = 0;
        } else {

            String activeSeasonUrl = "";
            if (!TextUtils.isEmpty(seasonActiveCss)) {
                HtmlElement2 activeElement = document.selector().selectFirst(seasonActiveCss);
                if (activeElement != null) {
                    if (!TextUtils.isEmpty(seasonAttr)) {
                        activeSeasonUrl = activeElement.attr(seasonAttr).trim();
                    }
                }
            }

            selectedSeasonIndex = 0;
            for (int i = 0; i < seasonElements.size(); i++) {

                HtmlElement element = seasonElements.get(i);

                if (element != null) {
                    String seasonName = "";
                    // sid is read from seasonIdAttr without trimming and may be empty.
                    if (!TextUtils.isEmpty(seasonIdAttr)) {
                        seasonName = element.attr(seasonIdAttr);
                    }
                    String seasonUrl = "";
                    if (!TextUtils.isEmpty(seasonAttr)) {
                        seasonUrl = element.attr(seasonAttr).trim();
                    }

                    String seasonTitle = extractTitle(seasonTitleCss, element);
                    // Default titles are numbered from 1, so the third element passes 3 to
                    // title_tam_season_num.
                    if (TextUtils.isEmpty(seasonTitle)) {
                        seasonTitle = getString(R.string.title_tam_season_num, String.valueOf(i + 1));
                    }

                    // A season without a url is dropped, and so is one whose url is already known.
                    if (!TextUtils.isEmpty(seasonUrl)) {
                        Season season = new Season();
                        season.sid = seasonName;
                        season.title = seasonTitle.replaceAll("[\n\r]", " ");
                        season.url = seasonUrl;
                        if (!TextUtils.isEmpty(activeSeasonUrl) && (seasonUrl.equals(activeSeasonUrl))) {
                            currentSeasonUrl = seasonUrl;
                            selectedSeasonIndex = seasonUrls.contains(seasonUrl) ? seasonUrls.indexOf(seasonUrl) : seasons.size();
                        }

                        if (!seasonUrls.contains(seasonUrl)) {
                            seasons.add(season);
                        }
                    }
                }
            }
        }


        if (!seasons.isEmpty()) {
            Season season = seasons.get(selectedSeasonIndex);
            if (episodesCss.contains("") && !TextUtils.isEmpty(season.sid)) {
                episodesCss = episodesCss.replace("", season.sid);
            }
        }

        ArrayList<Episode> episodes2 = new ArrayList<>();
        ElementList episodeElements = new ElementList();
        if (!TextUtils.isEmpty(episodesCss)) {
            episodeElements = document.selector().select(episodesCss);
        }

        // Episodes are collected fresh for this parse and replace the selected season's list
        // below.
        if (!episodeElements.isEmpty()) {

            String activeEpisodeUrl = "";
            if (!TextUtils.isEmpty(episodeActiveCss)) {
                HtmlElement2 activeElement = document.selector().selectFirst(episodeActiveCss);
                if (activeElement != null) {
                    if (!TextUtils.isEmpty(episodeAttr)) {
                        activeEpisodeUrl = activeElement.attr(episodeAttr).trim();
                    }
                }
            }

            for (int i = 0; i < episodeElements.size(); i++) {

                HtmlElement element = episodeElements.get(i);

                if (element != null) {
                    String episodeUrl = "";

                    if (!TextUtils.isEmpty(episodeAttr)) {
                        episodeUrl = element.attr(episodeAttr).trim();
                    }

                    String episodeTitle = extractTitle(episodeTitleCss, element);
                    if (TextUtils.isEmpty(episodeTitle)) {
                        episodeTitle = getString(R.string.title_tam_episode_num, String.valueOf(i + 1));
                    }

                    if (!TextUtils.isEmpty(episodeUrl)) {

                        // currentEpisodeUrl changes only when the page marks an active episode
                        // that also has a url.
                        if (!TextUtils.isEmpty(activeEpisodeUrl) && (episodeUrl.equals(activeEpisodeUrl))) {
                            currentEpisodeUrl = episodeUrl;
                        }

                        Episode episode = new Episode();
                        episode.title = episodeTitle.replaceAll("[\n\r]", " ");
                        episode.url = episodeUrl;
                        episodes2.add(episode);
                    }
                }
            }
        }

        // With seasons present, the episodes go to the selected season and replace any list it
        // had. A parse that finds seasons but no episodes leaves every season's episodes
        // unchanged.
        if (!seasons.isEmpty() && !episodes2.isEmpty()) {
            // Has seasons and episodes
            AppPreferences.setSeasonEpisodeCount(WebPlayerActivity.this, seasons.size());
            seasons.get(selectedSeasonIndex).episodes = new ArrayList<>();
            seasons.get(selectedSeasonIndex).episodes = episodes2;
            AppPreferences.markModuleDetailContentRefresh(this);

            // Episodes hide the progress view only until the second WebView finishes a page, which
            // clears hideProgressOnLoad.
            if (hideProgressOnLoad) {
                hideProgress();
            }
        } else if (seasons.isEmpty() && !episodes2.isEmpty()) {
            // No seasons. has episodes
            usingDefaultSeason = true;
            // A page with episodes but no seasons gets one synthetic season titled from the stream
            // title, with url season_default. That url also becomes currentSeasonUrl, so the title
            // update in loadServers can find this season.
            String title = bundle.getString("title", "");

            // Create the new default season data
            Season season = new Season();
            season.title = title.replaceAll("[\n\r]", " ");
            season.url = "season_default";
            currentSeasonUrl = "season_default";

            // reload seasons data with inserted default season
            seasons.add(season);
            AppPreferences.setSeasonEpisodeCount(WebPlayerActivity.this, seasons.size());
            seasons.get(0).episodes = new ArrayList<>();
            seasons.get(0).episodes = episodes2;
            AppPreferences.markModuleDetailContentRefresh(this);

            if (hideProgressOnLoad) {
                hideProgress();
            }

        }
    }

    /**
     * With currentUrl set, the second WebView gets it, either inside the iframe wrapper or by a
     * direct load. Otherwise the page from getUrl goes through jsoup, the iframe wrapper or a
     * direct load in the primary WebView. Headers are sent only when the map is non-empty.
     */
    public final void loadVideoUrl() {

        try {
            String thumbStr = bundle.getString("thumb", "");
            // A failing thumbnail request is ignored; night_100 is shown while loading and on
            // error.
            Glide.with(this).load(thumbStr).placeholder(R.color.night_100).error(R.color.night_100).into(thumbView);
        } catch (Exception e) {
        }


        if (progressView != null) {
            // show progressbar
            progressView.setVisibility(View.VISIBLE);
        }
        if (thumbView != null) {
            // hide thumb
            thumbView.setVisibility(View.GONE);
        }

        // When preloading behind the second WebView, the primary WebView is made INVISIBLE and
        // requires a user gesture for media, so its video cannot autoplay while out of sight.
        if (!getUrlContains().isEmpty() || !TextUtils.isEmpty(currentUrl)) {
            hiddenWebView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE); // Use for preload page
            webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        }


        if (!TextUtils.isEmpty(currentUrl)) {

            // AppUtils.prepareUrl rewrites the stored url for the current server, and the
            // rewritten value replaces currentUrl.
            currentUrl = AppUtils.prepareUrl(getCurrentServer(), currentUrl);

            Server server = getCurrentServer();
            if (server != null && server.isLoadWithIFrameServer) {
                loadIFrame(currentUrl);
            } else {

                HashMap headers = getHeaders();
                if (!headers.isEmpty()) {
                    hiddenWebView.loadUrl(currentUrl, headers);
                } else {
                    hiddenWebView.loadUrl(currentUrl);
                }
            }


        } else {

            String url = getUrl();

            Server server = getCurrentServer();
            // isJsoup takes precedence over isLoadWithIFrame when both are set.
            if (server != null && server.isJsoup) {

                loadDataWithJsoup(url);

            } else {

                Server server1 = getCurrentServer();
                if (server1 != null && server1.isLoadWithIFrame) {

                    loadIFrame(url);

                } else {

                    HashMap headers = getHeaders();
                    if (!headers.isEmpty()) {
                        webView.loadUrl(url, headers);
                    } else {
                        webView.loadUrl(url);
                    }

                }

            }


        }
    }

    public final void loadDataWithJsoup(String url) {
        Logger.tag("").debug("loadDataWithJSoup() url = %s", url);

        Executors.newSingleThreadExecutor();
        // The page is fetched on a pool thread. Calling shutdown right after submitting lets that
        // one task finish and then ends the pool's threads.
        ExecutorService executor = Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                HashMap headers = getHeaders();
                final HtmlDocument document = fetchDocument(url, headers);
                String html = document.html();
                // Parsing and view updates run on the UI thread. Empty HTML and any fetch
                // exception end without effect.
                runOnUiThread(() -> {
                    // Update UI elements and views on the main UI thread.
                    if (!TextUtils.isEmpty(html)) {
                        onHtmlProcessed(this, html);
                    }
                });
            } catch (Exception e) {
            }
        });
        executor.shutdown();
    }

    /**
     * Loads the server at the given index once, either by its url or through the server's JavaScript.
     *
     * @param id server index
     */
    public final void selectServer(int id) {

        // Loads only when servers exist, nothing was selected before and no player url is set. id
        // must be a valid index into servers.
        if (servers != null && !servers.isEmpty() && !serverSelected && TextUtils.isEmpty(currentUrl)) {

            serverSelected = true;

            currentServerUrl = ((Server) servers.get(id)).url;
            // The chosen url is published as b_url through updateStreamData before any load
            // starts.
            Bundle bundle2 = new Bundle();
            bundle2.putString("b_url", currentServerUrl);
            updateStreamData(bundle2);

            // A url beginning with http is loaded as a page. Anything else goes through the
            // server's wvJsServer script, which is passed to loadUrl on the primary WebView.
            if (currentServerUrl.startsWith("http")) {
                loadVideoUrl();
            } else {
                List<String> jsList;
                final Server server = getCurrentServer();
                if (server != null && server.wvJsServer != null && !server.wvJsServer.isEmpty()) {
                    jsList = server.wvJsServer;
                } else {
                    jsList = new ArrayList<>();
                }

                String js = joinJsonItems(toJsonItems(jsList));

                if (!TextUtils.isEmpty(js)) {
                    if (js.contains("")) {
                        js = js.replace("", escapeJsString(currentServerUrl));
                    }
                    // %RAND% is replaced by four random lowercase letters from randomLetters.
                    if (js.contains("%RAND%")) {
                        js = js.replace("%RAND%", randomLetters(4));
                    }
                    webView.loadUrl(js);
                }
            }
        }

    }


    /**
     * Escapes a value for use inside a JavaScript string literal of a javascript: url.
     */
    private static String escapeJsString(String value) {
        // Keeps ASCII letters, ASCII digits and the listed punctuation. Every other char is
        // written as a backslash, u and four lowercase hex digits: a single quote, code 0x27,
        // becomes backslash u0027, and a space becomes backslash u0020. Quotes and backslashes
        // never pass through unchanged, so the value cannot close the surrounding string literal.
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // The c < 128 test keeps non-ASCII letters such as é out of the kept set, which
            // Character.isLetterOrDigit alone would accept; é is escaped as backslash u00e9.
            if ((c < 128 && Character.isLetterOrDigit(c)) || "/:.?=&-_~,;+@!*()[]".indexOf(c) >= 0) {
                builder.append(c);
            } else {
                builder.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }


    public final void loadIFrame(final String url) {
        Logger.tag("").debug("loadIFrameData() url = %s", url);

        // The url is HTML-encoded before going into the src attribute, so quotes or ampersands in
        // it stay inside the attribute value.
        final String html = "<!doctype html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style_video.css\"></head><body><div class=\"bodywrap_x\"><div class=\"content_x\">"
                + "<div class=\"videoBox widescreen vimeo\"><iframe id=\"player\" width=\"100%\" height=\"100%\" src=\""
                + TextUtils.htmlEncode(url) + "\" scrolling=\"no\" frameborder=\"0\" allowfullscreen allowtransparency></iframe></div>"
                + "</div></div></body></html>";

        // The wrapper is parsed only so that a div held in the iframe's element field can get a
        // black background, and is then serialized again.
        final HtmlDocument document = HtmlParser.getInstance().parse(html, "");
        HtmlElement2 iframe = document.selector().selectFirst("iframe");
        if (iframe != null && iframe.hasElement() && ((HtmlElement) iframe.element).tag.name.equals("div")) {
            ((HtmlElement) iframe.element).setAttr("style", "background-color: #000;");
        }
        final String newHtml = document.html();

        // The base url keeps only protocol and host, so port and path are dropped. It comes from
        // getBaseUrl when that is an http or https url, otherwise from url. If url itself does not
        // parse, the exception skips the site check as well and the fixed default base stays.
        String baseUrl = "https://example.com";
        try {
            URL newUrl = new URL(url);
            final String site = getBaseUrl();
            if (!TextUtils.isEmpty(site) && (URLUtil.isHttpsUrl(site) || URLUtil.isHttpUrl(site))) {
                newUrl = new URL(site);
            }
            baseUrl = newUrl.getProtocol() + "://" + newUrl.getHost();

        } catch (Exception e) {

        }

        // The target WebView follows the same currentUrl rule as loadVideoUrl.
        if (!TextUtils.isEmpty(currentUrl)) {
            hiddenWebView.loadDataWithBaseURL(baseUrl, newHtml, "text/html", "UTF-8", null);
        } else {
            webView.loadDataWithBaseURL(baseUrl, newHtml, "text/html", "UTF-8", null);
        }


    }


    /**
     * Hide the video Player page loading progress bar
     */
    public final void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (thumbView != null) {
            thumbView.setVisibility(View.GONE);
        }
    }

    public final void scheduleRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.postOnAnimationDelayed(() -> {
            }, 150L);
        }
    }

    /**
     * Shares the current title and page url
     */
    public final void shareVideo(String mpu) {
        // Nothing is shared without a bundle. Title and b_url are read from it, and a missing key
        // passes null.
        if (bundle != null) {
            AnalyticsHelper.share(WebPlayerActivity.this, bundle.getString("title"), bundle.getString("b_url"), mpu);
        }
    }

    /**
     * Leaves fullscreen video first, then goes back or opens the start screen
     */
    @Override
    public final void onBackPressed() {
        // The fullscreen client gets the back press first. Only when it does not handle it does
        // isGoHome choose between normal back and opening the start screen.
        AdDisplayState fullscreen = fullscreenClient;
        if (fullscreen == null || !fullscreen.handleBackPress()) {
            if (!isGoHome) {
                super.onBackPressed();
            } else {
                openStartActivity(WebPlayerActivity.this);
            }
        }
    }

    /**
     * Handle click event of the server, season and dynamic server buttons.
     *
     * @param v the view
     */
    @Override
    public void onClickModuleButton(View v) {
        // The base class handles the click first, for every button.
        super.onClickModuleButton(v);

        // This dialog lists getServers() rather than the parsed servers field, and checks the row
        // at BasePlayerActivity.currentServerIndex.
        if (v.getId() == R.id.server_btn) {

            List<Server> servers = getServers();
            if (servers != null && !servers.isEmpty()) {
                String[] array = new String[servers.size()];

                for (int i = 0; i < servers.size(); i++) {
                    array[i] = servers.get(i).title;
                }

                int id = BasePlayerActivity.currentServerIndex;

                AlertDialog.Builder builder = new AlertDialog.Builder(WebPlayerActivity.this);
                String title = getString(R.string.dialog_server_title);
                SpannableStringBuilder spannableStringBuilder = AppUtils.buildTitle(WebPlayerActivity.this, title,
                        getString(R.string.dialog_server_message));
                // A styled custom title is used when AppUtils.buildTitle returns one: 22 dp
                // padding on left, top and right, none at the bottom, coloured from
                // appTextColorPrimary. Otherwise a plain title is set.
                if (spannableStringBuilder != null) {
                    TextView titleTextView = new TextView(WebPlayerActivity.this);
                    int padding = AppUtils.dpToPx(WebPlayerActivity.this, 22.0F); // Paddings in dp
                    titleTextView.setPadding(padding, padding, padding, 0); // Left, top, right, bottom
                    titleTextView.setText(spannableStringBuilder);
                    builder.setCustomTitle(titleTextView);
                    TypedValue typedValue = new TypedValue();
                    getTheme().resolveAttribute(R.attr.appTextColorPrimary, typedValue, true);
                    titleTextView.setTextColor(typedValue.data);
                } else {
                    builder.setTitle(title);
                }

                builder.setSingleChoiceItems(array, id, //
                        new ServerChoiceListener(WebPlayerActivity.this, id));
                AlertDialog dialog = builder.create();
                dialog.show();
            }


        }

        // The season and dynamic-server buttons are checked independently of the server button
        // above.
        if (v.getId() == R.id.season_episode_btn) {

            if (seasons != null && !seasons.isEmpty()) {

                ArrayList<String> urls = new ArrayList<>();
                String[] array = new String[seasons.size()];

                for (int i = 0; i < seasons.size(); i++) {
                    urls.add(seasons.get(i).url);
                    array[i] = seasons.get(i).title;
                }

                // A checked index of -1 selects no row when currentSeasonUrl is empty or not in
                // the list.
                int id = -1;
                if (!TextUtils.isEmpty(currentSeasonUrl)) {
                    if (urls.contains(currentSeasonUrl)) {
                        id = urls.indexOf(currentSeasonUrl);
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(WebPlayerActivity.this);
                builder.setTitle(R.string.title_tam_season_selection);

                builder.setSingleChoiceItems(array, id, //
                        new SeasonClickListener(WebPlayerActivity.this));
                builder.setNegativeButton(R.string.cancel, null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }


        } else if (v.getId() == R.id.dynamic_server_btn) {

            if (servers != null && !servers.isEmpty()) {

                ArrayList<String> urls = new ArrayList<>();
                CharSequence[] array = new CharSequence[servers.size()];

                for (int i = 0; i < servers.size(); i++) {
                    String title = ((Server) servers.get(i)).title;
                    urls.add(((Server) servers.get(i)).url);
                    try {
                        // Display names are mapped through serverNames by case-insensitive match
                        // on _native. Each match replaces the title, and later entries compare
                        // against the replaced title. Any exception, such as a missing current
                        // server, keeps the parsed title.
                        List<ServerName> serverNames = getCurrentServer().serverNames;
                        if (serverNames != null && !serverNames.isEmpty()) {
                            for (ServerName serverName : serverNames) {
                                if (!TextUtils.isEmpty(serverName._native)
                                        && !TextUtils.isEmpty(serverName.name)
                                        && !TextUtils.isEmpty(title)
                                        && title.equalsIgnoreCase(serverName._native)) {
                                    title = serverName.name;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Nothing
                    }

                    array[i] = title;
                }


                int id = -1;
                if (!TextUtils.isEmpty(currentServerUrl)) {
                    if (urls.contains(currentServerUrl)) {
                        id = urls.indexOf(currentServerUrl);
                    }
                }
                // Unlike the season dialog, an unknown current server checks the first row.
                if (id == -1) {
                    id = 0;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(WebPlayerActivity.this);
                String title = getString(R.string.dialog_server_title);
                SpannableStringBuilder spannableStringBuilder = AppUtils.buildTitle(WebPlayerActivity.this, title,
                        getString(R.string.dialog_server_message));
                if (spannableStringBuilder != null) {
                    TextView titleTextView = new TextView(WebPlayerActivity.this);
                    int padding = AppUtils.dpToPx(WebPlayerActivity.this, 22.0F); // Paddings in dp
                    titleTextView.setPadding(padding, padding, padding, 0); // Left, top, right, bottom
                    titleTextView.setText(spannableStringBuilder);
                    builder.setCustomTitle(titleTextView);
                    TypedValue typedValue = new TypedValue();
                    getTheme().resolveAttribute(R.attr.appTextColorPrimary, typedValue, true);
                    titleTextView.setTextColor(typedValue.data);
                } else {
                    builder.setTitle(title);
                }
                builder.setSingleChoiceItems(array, id, //
                        new ServerItemListener(WebPlayerActivity.this, 0));
                AlertDialog dialog = builder.create();
                dialog.show();
            }

        }

    }

    @Override
    public final void onDestroy() {
        // The preference listener is removed before super.onDestroy runs.
        AppPreferences.unregisterPreferenceListener(WebPlayerActivity.this, resumeCallback);

        super.onDestroy();
        try {
            // WebViews are detached from the container before being blanked, cleared and
            // destroyed. An exception stops the remaining teardown steps in this block but not the
            // handler cleanup below.
            webContainer.removeAllViews();
            webView.loadUrl("about:blank");
            webView.clearHistory();
            // true also deletes the WebView's disk cache files, not only the in-memory cache.
            webView.clearCache(true);
            webView.setWebChromeClient(null);
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
            hiddenWebView.destroy();
            hiddenWebView = null;
        } catch (Exception e) {
        }
        try {
            if (handler != null) {
                // Pending callbacks on the shared handler are dropped so none run after
                // destruction.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
        }

    }


    @Override
    public final void onPause() {
        super.onPause();

        // Both WebViews pause with the activity; the null checks cover views that onDestroy has
        // cleared.
        if (webView != null) {
            webView.onPause();
        }
        if (hiddenWebView != null) {
            hiddenWebView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // resumeCallback is registered on every resume.
        AppPreferences.registerPreferenceListener(WebPlayerActivity.this, resumeCallback);

        if (webView != null) {
            webView.onResume();
        }
        if (hiddenWebView != null) {
            hiddenWebView.onResume();
        }
    }


    /**
     * Layout of the web player screen
     *
     * @return layout id
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_web;
    }

    /**
     * Client of the primary WebView. Each callback forwards to the static helpers only while the
     * activity exists and is neither destroyed nor finishing; otherwise the default WebViewClient
     * behaviour applies.
     */
    public static final class PrimaryWebViewClient extends WebViewClient {
        public final WeakReference<WebPlayerActivity> activityRef;

        public PrimaryWebViewClient(WebPlayerActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onLoadResource(WebView wv, String url) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                onResourceLoaded(activity, wv, url);
            }
            super.onLoadResource(wv, url);
        }

        @Override
        public final void onPageFinished(WebView wv, String url) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                onPageLoaded(activity, wv);
            }
            super.onPageFinished(wv, url);


        }

        @Override
        public final void onReceivedError(
                WebView wv,
                WebResourceRequest request,
                WebResourceError error) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                onLoadError(activity, wv);
            }
            super.onReceivedError(wv, request, error);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(
                WebView view, WebResourceRequest request) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {

                // shouldInterceptRequest runs on a WebView background thread, not the UI thread,
                // so shouldInterceptRequest2 is reached from that thread.
                return activity.shouldInterceptRequest2(request);
            }
            return super.shouldInterceptRequest(view, request);
        }


        @Override
        public final boolean shouldOverrideUrlLoading(WebView wv, WebResourceRequest request) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return shouldOverrideUrl(activity, request.getUrl().toString());
            }
            return super.shouldOverrideUrlLoading(wv, request);
        }

        @Override
        public final void onPageStarted(WebView wv, String url, Bitmap favicon) {
            super.onPageStarted(wv, url, favicon);
        }

    }

    /**
     * Same routing as PrimaryWebViewClient for the primary WebView, but it overrides the
     * url-string form of shouldOverrideUrlLoading and does not override onPageStarted.
     */
    public static final class LegacyWebViewClient extends WebViewClient {
        public final WeakReference<WebPlayerActivity> activityRef;

        public LegacyWebViewClient(WebPlayerActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onLoadResource(WebView wv, String url) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                onResourceLoaded(activity, wv, url);
            }
            super.onLoadResource(wv, url);
        }

        @Override
        public final void onPageFinished(WebView wv, String url) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                onPageLoaded(activity, wv);
            }
            super.onPageFinished(wv, url);
        }

        @Override
        public final void onReceivedError(
                WebView wv,
                WebResourceRequest request,
                WebResourceError error) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                onLoadError(activity, wv);
            }
            super.onReceivedError(wv, request, error);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(
                WebView view, WebResourceRequest request) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return activity.shouldInterceptRequest2(request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * The request-based shouldOverrideUrlLoading forwards to this overload by default, so this
         * one is still reached.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView wv, String url) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return shouldOverrideUrl(activity, url);
            }
            return super.shouldOverrideUrlLoading(wv, url);
        }
    }

    /**
     * Client of the second WebView. It does not parse that view's pages itself: it injects
     * scripts, drives the progress view and, on each finished page, makes the primary WebView
     * report its HTML again.
     */
    public static final class ModernWebViewClient extends WebViewClient {
        public final WeakReference<WebPlayerActivity> activityRef;

        public ModernWebViewClient(WebPlayerActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onLoadResource(WebView wv, String url) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.injectPrimaryJs(wv);
            }
            super.onLoadResource(wv, url);
        }

        @Override
        public final void onPageFinished(WebView wv, String url) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.hideProgress();
                activity.injectPrimaryJs(wv);
                activity.injectSecondaryJs(wv);

                // After both flags are cleared, parsed episodes no longer hide the progress view,
                // while every finished primary page hides it regardless of the player patterns.
                activity.hideProgressOnLoad = false;
                activity.hideProgressOnPage = false;

                if (activity.webView != null) {
                    // load js interface to get source of html page
                    String code = "javascript:window.MyJsInterface.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');";
                    // The call runs on activity.webView, the view that has MyJsInterface, so the
                    // HTML that is reparsed belongs to the primary page, not to this view.
                    activity.webView.loadUrl(code);
                }


            }
            super.onPageFinished(wv, url);


        }

        @Override
        public final void onPageStarted(WebView wv, String url, Bitmap favicon) {
            // Each new page in the second WebView shows the progress view again and keeps the
            // thumbnail hidden.
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (activity.progressView != null) {
                    activity.progressView.setVisibility(View.VISIBLE);
                }
                if (activity.thumbView != null) {
                    activity.thumbView.setVisibility(View.GONE);
                }
            }
            super.onPageStarted(wv, url, favicon);
        }

        @Override
        public final void onReceivedError(
                WebView wv,
                WebResourceRequest request,
                WebResourceError error) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                onLoadError(activity, wv);
            }
            super.onReceivedError(wv, request, error);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(
                WebView view, WebResourceRequest request) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {

                return activity.shouldInterceptRequest2(request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView wv, WebResourceRequest request) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return shouldOverrideUrl(activity, request.getUrl().toString());
            }
            return super.shouldOverrideUrlLoading(wv, request);
        }

    }


    /**
     * Same behaviour as ModernWebViewClient for the second WebView, but it overrides the
     * url-string form of shouldOverrideUrlLoading.
     */
    public static final class CompatWebViewClient extends WebViewClient {
        public final WeakReference<WebPlayerActivity> activityRef;

        public CompatWebViewClient(WebPlayerActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onLoadResource(WebView wv, String url) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.injectPrimaryJs(wv);
            }
            super.onLoadResource(wv, url);
        }

        @Override
        public final void onPageFinished(WebView wv, String url) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.hideProgress();
                activity.injectPrimaryJs(wv);
                activity.injectSecondaryJs(wv);

                activity.hideProgressOnLoad = false;
                activity.hideProgressOnPage = false;

                if (activity.webView != null) {
                    // load js interface to get source of html page
                    String code = "javascript:window.MyJsInterface.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');";
                    activity.webView.loadUrl(code);
                }

            }
            super.onPageFinished(wv, url);
        }

        @Override
        public final void onPageStarted(WebView wv, String url, Bitmap favicon) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                if (activity.progressView != null) {
                    activity.progressView.setVisibility(View.VISIBLE);
                }
                if (activity.thumbView != null) {
                    activity.thumbView.setVisibility(View.GONE);
                }

            }
            super.onPageStarted(wv, url, favicon);
        }

        @Override
        public final void onReceivedError(
                WebView wv,
                WebResourceRequest request,
                WebResourceError error) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                onLoadError(activity, wv);
            }
            super.onReceivedError(wv, request, error);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(
                WebView view, WebResourceRequest request) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return activity.shouldInterceptRequest2(request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView wv, String url) {
            final WebPlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return shouldOverrideUrl(activity, url);
            }
            return super.shouldOverrideUrlLoading(wv, url);
        }
    }


}
