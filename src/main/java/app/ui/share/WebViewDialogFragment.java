/*
 * Shows a web page in a bottom-sheet WebView, with the requests it makes filtered by lists from a
 * StreamData parsed out of the "stream_data" argument. M parses that argument and sets url from
 * the trimmed epgUrl. onCreateView then sets up cookies, the user agent (from parseHeaders or
 * fallbacks) and the WebView settings, installs one of two WebViewClient variants plus
 * ProgressChromeClient, and loads url. Both clients pass each callback to the helpers only while
 * the fragment is still reachable, G() is true and m is false. blockImageRequest answers blocked
 * requests, shouldOverrideUrl decides navigation, injectDialogScripts runs the configured
 * JavaScript and showLoadError reacts to failures.
 */
package app.ui.share;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valtatec.app.R;
import com.valtatec.app.model.MyItems;
import com.valtatec.app.model.streaming.StreamData;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.webplayer.BasePlayerActivity;

import app.webplayer.LongClickDispatcher;

import config.RemoteConfig;

import ads.AppUtils;
import ads.HttpClientHelper;
import ads.WebViewHelper;

/**
 * State lives in public fields that the static helpers and nested clients read through an owner
 * reference, so streamData and url must be set before onCreateView runs, and url must be non-null
 * by then.
 */
public class WebViewDialogFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts null; M sets it to the trimmed epgUrl, or "" once arguments exist, and onCreateView
     * substitutes any "$date" before loading it.
     */
    public String url;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Null when there were no arguments or the JSON failed to parse; every reader checks for null
     * and then treats all its lists as absent.
     */
    public StreamData streamData;
    public WebViewDialogFragment() {
    }
    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // The dark or light bottom-sheet theme resource is chosen from AppUtils.isDarkMode and
        // handed to r0.
        int theme = AppUtils.isDarkMode(e0()) ?
                R.style.BottomSheetDialogTheme_Dark :
                R.style.BottomSheetDialogTheme_Light;
        r0(theme);
        Bundle arguments = this.g_2;
        if (arguments != null) {
            // Reset before parsing so a failed parse leaves null rather than an earlier value.
            streamData = null;
            // Any parse exception is swallowed; the dialog then has no stream data and url ends up
            // as the empty string.
            try {
                streamData = new Gson().fromJson(arguments.getString("stream_data"), StreamData.class);
            } catch (Exception e) {
            }
            String epgUrl = "";
            // A missing or empty epgUrl keeps url as "", so with arguments present url is never
            // null here.
            if (streamData != null && !TextUtils.isEmpty(streamData.epgUrl)) {
                epgUrl = streamData.epgUrl.trim();
            }
            url = epgUrl;
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_webview, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        webView = view.findViewById(com.smaato.sdk.iahb.R.id.webView);
        // Cookie acceptance is a CookieManager setting for the whole app, while third-party
        // acceptance applies to this WebView only.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        String userAgent = "";
        try {
            // User agent precedence is a "User-Agent" line in wvDialogHeaders, then
            // WebViewHelper.getUserAgent, then the fixed desktop string below; the map lookup is
            // case-sensitive, so a line written as "user-agent: X" is not used.
            HashMap<String, String> hashMap = parseHeaders();
            if (hashMap != null && !hashMap.isEmpty()) {
                String ua = hashMap.get("User-Agent");
                if (ua != null && !TextUtils.isEmpty(ua)) {
                    userAgent = ua.trim();
                }
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = WebViewHelper.getUserAgent(e0());
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.0.0 Safari/537.36";
            }
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString(userAgent);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSaveFormData(false);
        // Pages cannot start audio or video on their own; playback waits for a user gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        WebView.setWebContentsDebuggingEnabled(false);
        // The two client classes differ only in which shouldOverrideUrlLoading overload they
        // implement; AppUtils.isModernWebViewSupported selects the request-based one.
        webView.setWebViewClient(AppUtils.isModernWebViewSupported()
                ? new ModernWebViewClient(this)
                : new LegacyWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient());
        // String.replace swaps every "$date" for today's date as yyyy-MM-dd in the US locale, so a
        // URL like .../guide?day=$date asks for the current day.
        if (url.contains("$date")) {
            String format_date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            url = url.replace("$date", format_date);
        }
        webView.loadUrl(url);
        return view;
    }
    @Override
    public void X() {
        super.X();
    }
    /**
     * Teardown order matters: history and cache are cleared, the chrome client is detached so no
     * more progress callbacks arrive, about:blank replaces the page before onPause and destroy,
     * and the field is nulled last so T, V and later calls skip the dead view. Exceptions during
     * teardown are ignored.
     */
    @Override
    public void O() {
        super.O();
        try {
            WebView webView = this.webView;
            if (webView != null) {
                webView.clearHistory();
                webView.clearCache(true);
                webView.setWebChromeClient(null);
                webView.loadUrl("about:blank");
                webView.onPause();
                webView.removeAllViews();
                webView.destroyDrawingCache();
                webView.destroy();
                this.webView = null;
            }
        } catch (Exception e) {
        }
    }
    /**
     * Forwards to WebView.onPause only while a view exists; after O has nulled the field this does
     * nothing.
     */
    @Override
    public void T() {
        super.T();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
    }
    /**
     * Forwards to WebView.onResume only while a view exists; after O has nulled the field this
     * does nothing.
     */
    @Override
    public void V() {
        super.V();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
    }
    /**
     * Holds the fragment through a WeakReference so the WebView's client does not keep it
     * reachable; when the reference is cleared, G() is false or m is true, each callback falls
     * back to the WebViewClient default.
     */
    public static final class ModernWebViewClient extends WebViewClient {
        public final WeakReference<WebViewDialogFragment> ownerRef;
        public ModernWebViewClient(WebViewDialogFragment owner) {
            this.ownerRef = new WeakReference<>(owner);
        }
        @Override
        public void onLoadResource(WebView view, String url) {
            WebViewDialogFragment owner = ownerRef.get();
            // This runs for every resource load, not just page completion, so the configured
            // scripts may execute many times on one page and must tolerate repeats.
            if (owner != null && owner.G() && !owner.m) {
                owner.injectDialogScripts(view);
            }
            super.onLoadResource(view, url);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            WebViewDialogFragment owner = ownerRef.get();
            if (owner != null && owner.G() && !owner.m) {
                owner.injectDialogScripts(view);
            }
            super.onPageFinished(view, url);
        }
        /**
         * shouldInterceptRequest runs off the UI thread; a null from blockImageRequest lets the
         * WebView fetch the resource normally.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebViewDialogFragment owner = ownerRef.get();
            if (owner != null && owner.G() && !owner.m) {
                return blockImageRequest(owner, request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * The request-based onReceivedError also reports failed subresources, so one broken image
         * can trigger showLoadError on a page that otherwise loaded.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            WebViewDialogFragment owner = ownerRef.get();
            if (owner != null && owner.G() && !owner.m) {
                showLoadError(owner, view);
            }
            super.onReceivedError(view, request, error);
        }

        /**
         * Returning true cancels the navigation in this WebView; false lets it load here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            WebViewDialogFragment owner = ownerRef.get();
            if (owner != null && owner.G() && !owner.m) {
                return shouldOverrideUrl(owner, request.getUrl().toString());
            }
            return super.shouldOverrideUrlLoading(view, request);

        }

    }

    /**
     * Same behaviour as ModernWebViewClient, except that navigation is checked through the
     * String-URL overload of shouldOverrideUrlLoading.
     */
    public static final class LegacyWebViewClient extends WebViewClient {
        public final WeakReference<WebViewDialogFragment> ownerRef;
        public LegacyWebViewClient(WebViewDialogFragment owner) {
            this.ownerRef = new WeakReference<>(owner);
        }
        @Override
        public void onLoadResource(WebView view, String url) {
            WebViewDialogFragment owner = ownerRef.get();
            if (owner != null && owner.G() && !owner.m) {
                owner.injectDialogScripts(view);
            }
            super.onLoadResource(view, url);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            WebViewDialogFragment owner = ownerRef.get();
            if (owner != null && owner.G() && !owner.m) {
                owner.injectDialogScripts(view);
            }
            super.onPageFinished(view, url);
        }
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebViewDialogFragment owner = ownerRef.get();
            if (owner != null && owner.G() && !owner.m) {
                return blockImageRequest(owner, request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            WebViewDialogFragment owner = ownerRef.get();
            if (owner != null && owner.G() && !owner.m) {
                showLoadError(owner, view);
            }
            super.onReceivedError(view, request, error);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebViewDialogFragment owner = ownerRef.get();
            if (owner != null && owner.G() && !owner.m) {
                return shouldOverrideUrl(owner, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    // Serves an empty image for blocked image URLs and an empty body for other blocked URLs.
    public static WebResourceResponse blockImageRequest(WebViewDialogFragment owner, WebResourceRequest request) {
        // Null is the default result and means the request is not intercepted; it is also what
        // comes back if anything throws.
        WebResourceResponse emptyResponse = null;
        try {
            // The starting stream is empty, so every non-image block serves a zero-byte text/plain
            // body.
            String content = "";
            InputStream inputStream = new ByteArrayInputStream(content.getBytes());
            String url = request.getUrl().toString();
            int currentIndex = BasePlayerActivity.currentServerIndex;
            List<String> urls = null;
            StreamData data = owner.streamData;
            if (data != null && data.disallowImgUrls != null && !data.disallowImgUrls.isEmpty()) {
                urls = data.disallowImgUrls;
            }
            // The per-stream disallowImgUrls list is serialized for AppUtils.urlMatches; when that
            // list is empty or absent, null is passed to toJsonItems.
            String disallowImageUrlJson = BasePlayerActivity.toJsonItems(urls);
            if (!TextUtils.isEmpty(disallowImageUrlJson) && AppUtils.urlMatches(url, disallowImageUrlJson)) {
                try {
                    // A match is answered with the bundled empty.png asset typed image/png; if
                    // reading the asset fails, the request still gets the empty text/plain body,
                    // so it stays blocked either way.
                    InputStream assetInputStream = owner.e0().getAssets().open("empty.png");
                    int size = assetInputStream.available();
                    byte[] buffer = new byte[size];
                    assetInputStream.read(buffer);
                    assetInputStream.close();
                    inputStream = new ByteArrayInputStream(buffer);
                    emptyResponse = new WebResourceResponse("image/png", "UTF-8", inputStream);
                } catch (Exception e) {
                    emptyResponse = new WebResourceResponse("text/plain", "UTF-8", inputStream);
                }
            } else {
                // Only URLs that miss the image list are checked against the global filter from
                // WebViewHelper.webviewDisallowUrlsJson; a miss there too leaves emptyResponse
                // null.
                String filterUrls = WebViewHelper.webviewDisallowUrlsJson();
                if (!TextUtils.isEmpty(filterUrls) && AppUtils.urlMatches(url, filterUrls)) {
                    emptyResponse = new WebResourceResponse("text/plain", "UTF-8", inputStream);
                }
            }
        } catch (Exception e) {
        }
        return emptyResponse;
    }
    // URLs on the "un-override" list are never overridden; otherwise the "override" list decides.
    public static boolean shouldOverrideUrl(WebViewDialogFragment owner, String url) {
        // filterUrls stays "" when unOverrideUrls is absent or holds only blank entries, and that
        // empty string is what urlMatches then receives.
        String filterUrls = "";
        StreamData data = owner.streamData;
        java.util.List<String> overrideUrls = null;
        if (data != null && data.unOverrideUrls != null && !data.unOverrideUrls.isEmpty()) {
            overrideUrls = data.unOverrideUrls;
        }
        if (overrideUrls != null && !overrideUrls.isEmpty()) {
            // Blank entries are dropped and the rest are wrapped in a MyItems object and
            // serialized with Gson, the same JSON shape built for the override list below.
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            Gson gson = builder.create();
            MyItems items = new MyItems();
            items.items = new ArrayList<>();
            for (String url_override : overrideUrls) {
                if (!TextUtils.isEmpty(url_override)) {
                    items.items.add(url_override);
                }
            }
            if (!items.items.isEmpty()) {
                filterUrls = gson.toJson(items);
            }
        }
        // Example: with unOverrideUrls [a] and overrideUrls [b], a URL matching a returns false
        // and loads here; a URL matching only b returns true and its navigation is cancelled; a
        // URL matching neither returns false.
        if (!AppUtils.urlMatches(url, filterUrls)) {
            filterUrls = "";
            overrideUrls = null;
            // The override list is read without the emptiness check used above; an empty or absent
            // list still leaves filterUrls as "".
            StreamData data_ = owner.streamData;
            if (data_ != null) {
                overrideUrls = data_.overrideUrls;
            }
            if (overrideUrls != null && !overrideUrls.isEmpty()) {
                GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                Gson gson = builder.create();
                MyItems items = new MyItems();
                items.items = new ArrayList<>();
                for (String url_override : overrideUrls) {
                    if (!TextUtils.isEmpty(url_override)) {
                        items.items.add(url_override);
                    }
                }
                if (!items.items.isEmpty()) {
                    filterUrls = gson.toJson(items);
                }
            }
            return AppUtils.urlMatches(url, filterUrls);
        }
        return false;
    }
    /**
     * Blackens the view and sets LongClickDispatcher(2) as its long-press handler. It then runs
     * any script built from the remote config key webview_error_javascript_json, ignoring script
     * failures so the network check still runs. A short toast appears only when HttpClientHelper
     * reports no network.
     */
    public static void showLoadError(WebViewDialogFragment owner, WebView view) {
        view.setBackgroundColor(Color.BLACK);
        view.setOnLongClickListener(new LongClickDispatcher(2));
        try {
            String json = RemoteConfig.getInstance().getString("webview_error_javascript_json");
            String script = BasePlayerActivity.joinJsonItems(json);
            if (!TextUtils.isEmpty(script)) {
                view.evaluateJavascript(script, null);
            }
        } catch (Exception e) {
        }
        if (!HttpClientHelper.isNetworkAvailable(owner.e0())) {
            String message = owner.B(R.string.error_msg_not_network_connection);
            Toast.makeText(owner.e0(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one script from the stream's wvDialogJs entries via toJsonItems and joinJsonItems and
     * evaluates it without waiting for a result. Nothing runs when the list is absent or the
     * joined script is empty, and exceptions are swallowed so a bad entry cannot break the calling
     * client callback.
     */
    public void injectDialogScripts(WebView view) {
        try {
            List<String> urls = null;
            StreamData data = streamData;
            if (data != null && data.wvDialogJs != null && !data.wvDialogJs.isEmpty()) {
                urls = data.wvDialogJs;
            }
            String json = BasePlayerActivity.toJsonItems(urls);
            String script = BasePlayerActivity.joinJsonItems(json);
            if (!TextUtils.isEmpty(script)) {
                view.evaluateJavascript(script, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Non-static so it can reach the fragment's progressBar. The bar stays visible below 100 and
     * is hidden at exactly 100, then shows again if a later load reports lower progress.
     */
    public final class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            try {
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    // Parses "Name: value" header lines from the stream data; null when there are none.
    public HashMap<String, String> parseHeaders() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            StreamData data = streamData;
            ArrayList<String> list = null;
            if (data != null && data.wvDialogHeaders != null && !data.wvDialogHeaders.isEmpty()) {
                list = data.wvDialogHeaders;
            }
            if (list != null && !list.isEmpty()) {
                for (String header : list) {
                    if (!TextUtils.isEmpty(header) && header.contains(":")) {
                        // The split limit of 2 keeps colons in the value: "User-Agent: Foo/1.0
                        // (a:b)" gives key "User-Agent" and value "Foo/1.0 (a:b)", while ": x"
                        // yields an empty key.
                        String[] split = header.split(":", 2);
                        String key = split[0].trim();
                        String value = split[1].trim();
                        // For duplicate header names the last line wins, because put overwrites
                        // the earlier value.
                        hashMap.put(key, value);
                    }
                }
                if (!hashMap.isEmpty()) {
                    return hashMap;
                }
            }
        } catch (Exception e) {
        }
        // Null rather than an empty map comes back when no line contains a colon or an exception
        // occurs, so callers check for both null and empty.
        return null;
    }
}
