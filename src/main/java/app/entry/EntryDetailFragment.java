/*
 * Shows one stored entry in a WebView, styled with CSS built from theme colors, along with a
 * related-entries list, a rectangle banner and native ads. onCreateView sets up the web view and
 * its clients. Z then resolves the colors and starts EntryLoader on appExecutors, so onCreateView
 * must run first. Every request goes through interceptRequest, which blocks urls using lists in
 * streamDataJson and app settings. Every tap goes through handleUrlOverride, which chooses a deep
 * link, the video player, an external app, a database lookup or openUrl. openUrl waits for the
 * host activity's interstitial when one is ready and keeps the url in pendingUrl.
 */
package app.entry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.x1_2;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.c1_2;
import androidx.fragment.app.z0_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.measurement.q5_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.MyItems;
import com.valtatec.app.model.streaming.StreamData;
import com.valtatec.app.ui.activities.DeepLinkActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;
import com.valtatec.app.ui.view.RecyclerEmptyErrorView;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.RelatedEntriesAdapter;
import ads.AppExecutors;
import ads.AppPreferences;
import ads.AppSettings;
import ads.AppUtils;
import ads.BannerAds;
import app.ads.MainPrefListener;
import app.ads.MenuActionListener;
import app.ads.MenuSendListener;
import app.data.DataProvider;
import app.data.entries.ExtendedRecord;
import app.dispatch.TaskRunner;
import app.ui.share.ShareBottomSheet;
import app.webplayer.BasePlayerActivity;
import app.webplayer.DownloadDispatcher;
import config.RemoteConfig;

/**
 * The fragment passes itself to RelatedEntriesAdapter as the click listener in onCreateView, so
 * related-entry taps are delivered to this class.
 */
public class EntryDetailFragment extends Fragment implements RelatedEntriesAdapter.RelatedEntryClickListener {

    public static final Rect tempRect = new Rect();

    public String entryTitle = null;
    /**
     * entryLink is the key RelatedEntriesLoader queries by, and the target of the share and
     * open-in-browser menu actions. A link starting with internalUrlPrefix gets no image context
     * menu.
     */
    public String entrySource, entryLink, internalUrlPrefix = "";
    public String entryImage;

    // Color strings hex
    public String bgHexColor = "", textHexColor = "", headerHexColor = "", subHeaderHexColor = "";
    /**
     * Each color is a #RRGGBB string. Z fills them from theme attributes, W saves them,
     * onCreateView restores them, and buildCustomCss splices them into customCss.
     */
    public String feedTitleHexColor = "", linkHexColor = "", buttonHexColor = "";
    public String buttonBorderHexColor = "", mediaBgHexColor = "";

    /**
     * Q sets this to null after destroying the view, and V, Y and the context menu check for null
     * before using it.
     */
    public WebView webView;
    public boolean isGoHome;
    public FullscreenChromeClient chromeClient;
    public LinearLayout footerLayout,socialButtonsContainer;
    public TextView recommendedTitle;
    public RecyclerEmptyErrorView relatedList;
    public RelatedEntriesAdapter relatedAdapter;
    /**
     * A bookmarkState of 1 shows the filled bookmark icon in U, and any other value shows the
     * outline. entryId comes from saved state or arguments and is passed to EntryLoader and to the
     * in-app web view.
     */
    public int bookmarkState, entryId;
    /**
     * Read only from the host intent extra; when true, Z queues a SingleLayoutTask before loading
     * the entry.
     */
    public boolean isSingleLayout;
    /**
     * parseStreamData parses this afresh on every call. Its lists drive request blocking and tap
     * routing, and openUrl forwards the raw string to the in-app web view under stream_data.
     */
    public String streamDataJson;
    /**
     * buildCustomCss fills this and appendCustomCss extends it. It starts null, so buildCustomCss
     * must run before appendCustomCss, or Java string concatenation gives the text a leading
     * "null".
     */
    public String customCss;
    /**
     * EntryLoader, LinkOpener and the single-layout task all post to this object's
     * backgroundExecutor, so they depend on onCreateView having created it.
     */
    public AppExecutors appExecutors;

    public int scrollPosition;
    public int previousScrollPosition;
    public int scrollOffset;
    public String lastUrl;

    /**
     * openUrl consumes this flag: it is combined with AppSettings.checkInterstitialJustShown() to
     * set is_interstitial_loaded, then reset to false on every in-app open.
     */
    public boolean interstitialShownOnLoad;

    // URL kept while the host activity shows an interstitial
    public String pendingUrl;

    // External URL to open once the interstitial closes
    public String pendingExternalUrl;

    public boolean bannerShowing;

    /* Google AdMob */
    public NativeAd gmsNativeAd;

    /* Facebook */
    public com.facebook.ads.NativeAd facebookNativeAd;

    /* StartIO */
    public StartAppNativeAd startAppNativeAd;

    /* AdMob */
    public AdView admobBannerView;

    /* StartIO */
    public Mrec startIoMrec;

    /* Facebook */
    public com.facebook.ads.AdView facebookBannerView;

    /* IronSource */
    public IronSourceBannerLayout ironSourceBanner;

    /**
     * Registered with AppPreferences in V and unregistered in P, so it only receives preference
     * changes between those two callbacks.
     */
    public final MainPrefListener connectivityListener = new MainPrefListener(this,2);
    /**
     * Set as the web view's download listener in V and removed again in Y.
     */
    public final DownloadDispatcher downloadListener = new DownloadDispatcher(this,1);

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // Enable the options menu
        if (!D) {
            D = true;
            if (G() && !H()) {
                t.H();
            }
        }
    }

    /**
     * Restores the entry id, the go-home flag and the nine color strings from saved state when
     * there is any; otherwise it reads entry_id from the arguments. The intent extras are applied
     * afterwards, then the web view, its clients, the scroll listener and the related list are
     * wired up before the root view is returned.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate( R.layout.fragment_entry_detail, container, false);

        // Free Executor
        appExecutors = new AppExecutors();

        // Restored state takes priority over the arguments for entryId, and a missing key makes
        // getInt return 0. The colors restored here are overwritten again once Z resolves the
        // theme.
        if (savedInstanceState != null) {
            entryId = savedInstanceState.getInt("entry_id");
            isGoHome = savedInstanceState.getBoolean("is_go_home");

            bgHexColor = savedInstanceState.getString("mBgHexColor", "");
            textHexColor = savedInstanceState.getString("mTextHexColor", "");
            headerHexColor = savedInstanceState.getString("mHeaderHexColor", "");
            subHeaderHexColor = savedInstanceState.getString("mSubHeaderHexColor", "");
            feedTitleHexColor = savedInstanceState.getString("mFeedTitleHexColor", "");
            linkHexColor = savedInstanceState.getString("mLinkHexColor", "");
            buttonHexColor = savedInstanceState.getString("mButtonHexColor", "");
            buttonBorderHexColor = savedInstanceState.getString("mBtnBorderHexColor", "");
            mediaBgHexColor = savedInstanceState.getString("mMediaBgHexColor", "");
        } else {
            Bundle arguments = d0();
            entryId = arguments.getInt("entry_id");
        }

        // The extras override isSingleLayout and isGoHome only when the intent has extras.
        // Otherwise isSingleLayout stays false and isGoHome keeps its restored value.
        Intent intent =  c0().getIntent();
        if (null != intent && intent.getExtras() != null) {
            isSingleLayout = intent.getBooleanExtra("is_single_layout", false);
            isGoHome = intent.getBooleanExtra("is_go_home", false);
        }

        // Both fullscreen video containers are looked up on the host activity, not on rootView, so
        // that activity's layout must contain both ids.
        View nonFullscreenLayout = c0().findViewById(R.id.nonVideoFullscreenLayout);
        ViewGroup fullscreenVideo = c0().findViewById(R.id.videoFullscreenLayout);

        NestedScrollView entryDetailScrollView = rootView.findViewById(R.id.nested_scroll_view);
        webView = rootView.findViewById(R.id.detailWebView);
        footerLayout = rootView.findViewById(R.id.footerLayout);
        recommendedTitle = rootView.findViewById(R.id.recommended);
        socialButtonsContainer = rootView.findViewById(R.id.socialButtonsContainer);
        relatedList = rootView.findViewById(R.id.related_list);

        // CookieManager is process-wide, so accepting cookies here affects every web view in the
        // app. Third-party cookies are allowed for this web view only.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setSaveFormData(false);
        // Whether media needs a user gesture before it plays comes from the
        // is_media_require_user_gesture remote flag.
        settings.setMediaPlaybackRequiresUserGesture(RemoteConfig.getInstance().getBoolean("is_media_require_user_gesture"));

        webView.setHapticFeedbackEnabled(false);
        // This call is static and applies to every web view in the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);

        // Listen to scroll changes of the detail view while it is attached to a window
        final AdScrollListener scrollListener = new AdScrollListener(this);
        // The listener is registered now if the view is already attached, and again on every
        // attach, so it always sits on the current window's ViewTreeObserver. The detach callback
        // removes it so an outdated observer does not keep holding it.
        if (entryDetailScrollView.isAttachedToWindow()) entryDetailScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        entryDetailScrollView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            }
        });

        // The chrome client gets the regular and the fullscreen video layouts. Its listener is
        // assigned before setWebChromeClient, so it is in place before the first callback.
        chromeClient = new FullscreenChromeClient(nonFullscreenLayout, fullscreenVideo);

        chromeClient.listener =
                new c1_2(this,13);
        webView.setWebChromeClient(chromeClient);

        // Detect page load events
        webView.setWebViewClient(AppUtils.supportsWebResourceRequest() ? new ModernWebViewClient(this) : new LegacyWebViewClient(this));

        // related entries
        final Context context = e0();

        // The adapter gets this fragment as its click listener; the list uses a vertical linear
        // layout with default item animations.
        relatedAdapter = new RelatedEntriesAdapter(context, this);
        relatedList.setLayoutManager(new LinearLayoutManager(e0()));
        relatedList.setItemAnimator(new DefaultItemAnimator());
        relatedList.setAdapter(relatedAdapter);
        relatedList.setRecommendedTitleView(recommendedTitle);

        return rootView;
    }

    // Static nested class holding only a weak reference to the fragment.
    public static final class ModernWebViewClient extends WebViewClient {

        /**
         * The reference is weak, so the web view's client does not keep a destroyed fragment
         * reachable; each callback reads it first.
         */
        public final java.lang.ref.WeakReference<EntryDetailFragment> viewRef;

        public ModernWebViewClient(EntryDetailFragment view) {
            this.viewRef = new java.lang.ref.WeakReference<>(view);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            EntryDetailFragment fragment = viewRef.get();
            // When the fragment is gone or fails the G() and m checks, the default WebViewClient
            // behaviour applies and no url filtering happens.
            if (fragment == null || !fragment.G() || fragment.m) return super.shouldInterceptRequest(view, request);
            return interceptRequest(fragment, request);
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
            EntryDetailFragment fragment = viewRef.get();
            if (fragment != null && fragment.G() && !fragment.m) {
                // Every loaded resource url is checked for a YouTube video-info request before
                // normal handling continues.
                handleYoutubeResource(fragment, url);
            }
            super.onLoadResource(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest originalRequest) {
            EntryDetailFragment fragment = viewRef.get();
            if (fragment == null || !fragment.G() || fragment.m)
                return super.shouldOverrideUrlLoading(view, originalRequest);

            final String url = originalRequest.getUrl().toString();
            handleUrlOverride(fragment, url);
            // Returning true stops the web view from navigating by itself. handleUrlOverride alone
            // decides where the tap goes, and for some urls it does nothing.
            return true;
        }

    }

    /**
     * Same routing as ModernWebViewClient, except that it implements the String overload of
     * shouldOverrideUrlLoading.
     */
    public static final class LegacyWebViewClient extends WebViewClient {

        public final java.lang.ref.WeakReference<EntryDetailFragment> viewRef;

        public LegacyWebViewClient(EntryDetailFragment view) {
            this.viewRef = new java.lang.ref.WeakReference<>(view);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            EntryDetailFragment fragment = viewRef.get();
            if (fragment == null || !fragment.G() || fragment.m) return super.shouldInterceptRequest(view, request);
            return interceptRequest(fragment, request);
        }
        @Override
        public final void onLoadResource(WebView view, String url) {
            EntryDetailFragment fragment = viewRef.get();
            if (fragment != null && fragment.G() && !fragment.m) {
                handleYoutubeResource(fragment, url);
            }
            super.onLoadResource(view, url);
        }
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            EntryDetailFragment fragment = viewRef.get();
            if (fragment == null || !fragment.G() || fragment.m) return super.shouldOverrideUrlLoading(view, url);
            handleUrlOverride(fragment, url);
            return true;
        }
    }

    /**
     * Decides each request in turn. A url matching disallowImgUrls gets a placeholder PNG. A url
     * matching disallowUrls or the AppSettings list gets an empty text body. So does a url that
     * fails to match a non-empty acceptUrls list. Every other url, and any exception, returns null
     * so the resource loads normally.
     */
    public static WebResourceResponse interceptRequest(EntryDetailFragment fragment,
                                                        WebResourceRequest request) {
        try {
            // Empty body for blocked requests
            final InputStream emptyStream = new ByteArrayInputStream("".getBytes());

            // url to check
            final String url = request.getUrl().toString();

            final int position = BasePlayerActivity.currentServerIndex;

            // Images replaced by an empty image
            final StreamData jsonObject = fragment.parseStreamData();

            List<String> disallowImgUrls = null;
            if (jsonObject != null && jsonObject.disallowImgUrls != null && !jsonObject.disallowImgUrls.isEmpty()) {
                disallowImgUrls = jsonObject.disallowImgUrls;
            }
            final String disallowUrlsImg = BasePlayerActivity.toJsonItems(disallowImgUrls);
            // The image list is checked first, so a url on both the image list and the
            // blocked-domain list gets the placeholder image, not an empty body.
            if (!TextUtils.isEmpty(disallowUrlsImg) && AppUtils.matchesAny(url,disallowUrlsImg)) {

                // Create a default response
                try {
                    // Reads the bundled empty.png asset into a byte array. If the asset can't be
                    // opened or read, the catch falls back to the empty text body.
                    InputStream is = fragment.e0().getAssets().open("empty.png");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    return new WebResourceResponse("image/png", "UTF-8",  new ByteArrayInputStream(buffer));
                } catch (Exception e) {
                    return new WebResourceResponse("text/plain", "UTF-8", emptyStream);
                }

            } else {

                // Disallow Domains
                final StreamData jsonObject2 = fragment.parseStreamData();

                List<String> disallowUrls = null;
                if (jsonObject2 != null && jsonObject2.disallowUrls != null && !jsonObject2.disallowUrls.isEmpty()) {
                    disallowUrls = jsonObject2.disallowUrls;
                }
                final String disallowUrlsJson = BasePlayerActivity.toJsonItems(disallowUrls);

                // Blocking order is per-stream disallowUrls, then the app-wide AppSettings list,
                // then the accept list; the first match ends the check.
                if (!TextUtils.isEmpty(disallowUrlsJson) && AppUtils.matchesAny(url, disallowUrlsJson)) {
                    // Block this url
                    return new WebResourceResponse("text/plain", "UTF-8", emptyStream);
                }

                // Configured urls to disallow
                final String disallowUrlsJson2 = AppSettings.webviewDisallowUrlsJson();
                if (!TextUtils.isEmpty(disallowUrlsJson2) && AppUtils.matchesAny(url, disallowUrlsJson2)) {
                    // Block this url
                    return new WebResourceResponse("text/plain", "UTF-8", emptyStream);
                }

                // Accept urls domain
                final StreamData jsonObject4 = fragment.parseStreamData();

                List<String> acceptUrls = null;
                if (jsonObject4 != null && jsonObject4.acceptUrls != null && !jsonObject4.acceptUrls.isEmpty()) {
                    acceptUrls = jsonObject4.acceptUrls;
                }
                final String acceptUrlsJson = BasePlayerActivity.toJsonItems(acceptUrls);

                // The accept list works in reverse: when it is non-empty, every request matching
                // none of its entries gets the empty body.
                if (!TextUtils.isEmpty(acceptUrlsJson) && !AppUtils.matchesAny(url, acceptUrlsJson)) {
                    // Block this url
                    return new WebResourceResponse("text/plain", "UTF-8", emptyStream);
                }

            }

        } catch (Exception ignore) { }

        // null lets the WebView fetch the resource itself. Any exception above also ends here, so
        // a failure never blocks a request.
        return null;
    }

    /**
     * Routes a tapped url. Intent-scheme and dynamic-link urls are launched as intents, and the
     * app's own scheme goes to this app. YouTube goes to the video player. Instagram, Twitter,
     * WhatsApp and mailto links go to their apps or openUrl. Everything else follows the
     * per-stream lists: unOverrideUrls goes to LinkOpener, externalBrowserUrls goes to openUrl,
     * overrideUrls gets no action, and the remaining urls go to LinkOpener.
     */
    public static void handleUrlOverride(EntryDetailFragment fragment, String url) {
        String host;
        try {
            // If java.net.URL can't parse the url, host is empty, so only the prefix checks below
            // can route it.
            final java.net.URL urlObject = new java.net.URL(url);
            host = urlObject.getHost();
        } catch (Exception ignore) {
            host = "";
        }

        // Open known deep links and other links thru the browser
        try {
            // Dynamic link domains
            final String dynamicUrlsJson = AppSettings.appDynamicLinksDomainJson();

            // Adding BROWSABLE and clearing the component and selector means the launched intent
            // resolves only by its action, data and categories, never by an explicit target taken
            // from the url.
            if (url.startsWith("intent:") || AppUtils.matchesAny(host, dynamicUrlsJson)) {

                DeepLinkActivity.sHandled = true;

                // Open intent
                final Intent intent;
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // If parseUri or startActivity throws, the catch below swallows it and routing
                // carries on with the YouTube and social checks.
                fragment.startActivity(intent);
                return;

            } else if (url.startsWith(fragment.getString(R.string.scheme_my_app))) {

                // Setting the package limits the view intent to this app.
                // DeepLinkActivity.sHandled is set before launching, as in the branch above.
                DeepLinkActivity.sHandled = true;

                // Create a specific Intent for the URL
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                intent.setPackage("com.valtatec.app"); // Force open my app
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                fragment.startActivity(intent);
                return;
            }

        } catch (Exception ignore) { }

        // YouTube hosts and vnd.youtube: urls open the video player when an 11-character id is
        // found. Anything else on those hosts goes to openUrl.
        if (host.contains("youtube.com") || host.contains("youtu.be") || host.contains("youtube-nocookie.com")
            || url.startsWith("vnd.youtube:")) {

            // Get video id first
            String vId = q5_2.u(url);

            // If the media URL is from YouTube
            if (url.startsWith("vnd.youtube:")) {
                // For vnd.youtube: urls the id is everything after the prefix, replacing the
                // q5_2.u result, and url is rebuilt in the short-link form with that id as its
                // path.
                vId = url.replace("vnd.youtube:", "");
                url = String.format("https://youtu.be/%s", vId);
            }

            // Only an id of exactly 11 characters after trimming counts; a 10-character id, for
            // example, falls through to openUrl.
            if (!TextUtils.isEmpty(vId) && vId.trim().length() == 11) {

                // Interstitial readiness is passed to the player in is_interstitial_loaded instead
                // of showing the ad here.
                final boolean isInterstitialLoaded = fragment.isInterstitialReady(fragment.c0());

                // Open video intent
                Bundle arguments = new Bundle();
                arguments.putString("b_url", url);
                arguments.putBoolean("is_interstitial_loaded", isInterstitialLoaded);
                AppUtils.openVideo(fragment.c0(), arguments);
            } else {
                fragment.openUrl(url);
            }

        }  else if (host.contains("instagram.com") || host.contains("twitter.com")
               || url.startsWith("whatsapp://") || url.startsWith("mailto:")) {

            // With is_open_in_external_app on, the link is pinned to the matching app package;
            // mailto links instead become an ACTION_SENDTO intent with no package. With the flag
            // off, or when launching throws, the url goes through openUrl.
            try {
                // Open these links in their apps when enabled
                if (RemoteConfig.getInstance().getBoolean("is_open_in_external_app")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (host.contains("instagram.com")) {
                        intent.setPackage("com.instagram.android");
                        // When no activity handles the main package, the alternate package is set
                        // without a second check. If that one is missing too, startActivity throws
                        // and the catch hands the url to openUrl.
                        if (!AppUtils.isIntentAvailable(fragment.c0(), intent)) {
                            intent.setPackage("com.instagram.lite");
                        }
                    } else if (host.contains("twitter.com")) {
                        intent.setPackage("com.twitter.android");
                        if (!AppUtils.isIntentAvailable(fragment.c0(), intent)) {
                            intent.setPackage("com.twitter.android.lite");
                        }
                    } else if (url.startsWith("whatsapp://")) {
                        intent.setPackage("com.whatsapp");
                        if (!AppUtils.isIntentAvailable(fragment.c0(), intent)) {
                            intent.setPackage("com.whatsapp.w4b");
                        }
                    } else if (url.startsWith("mailto:")) {
                        // Uses ACTION_SENDTO with the tapped mailto: url, so only email apps are
                        // offered.
                        intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    fragment.startActivity(intent);
                } else {
                    fragment.openUrl(url);
                }

            } catch (Exception e) {

                // Open URL
                fragment.openUrl(url);
            }
        } else {

            // Urls that are not overridden, from the stream data
            String unoverrideUrlJson = "";
            // Builds a MyItems from the non-empty unOverrideUrls entries and serializes it with
            // Gson, nulls included. The JSON is produced only when at least one entry is left.
            final StreamData jsonObject = fragment.parseStreamData();

            List<String> unOverrideUrls = null;
            if (jsonObject != null && jsonObject.unOverrideUrls != null && !jsonObject.unOverrideUrls.isEmpty()) {
                unOverrideUrls = jsonObject.unOverrideUrls;
            }
            if (unOverrideUrls != null && !unOverrideUrls.isEmpty()) {

                final GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                final Gson mGson = builder.create();

                // Create model and get json format
                final MyItems items = new MyItems();
                items.items = new ArrayList<>();
                for (String val : unOverrideUrls) {
                    if (!TextUtils.isEmpty(val)) {
                        items.items.add(val);
                    }
                }

                // Json format
                if (!items.items.isEmpty()) {
                    unoverrideUrlJson = mGson.toJson(items);
                }
            }
            // A match sends the link to LinkOpener, which posts a TaskRunner to the background
            // executor. Its findCachedEntry looks the link up in the entry table.
            if (AppUtils.matchesAny(url, unoverrideUrlJson)) {

                // Look the link up in the local database
                new LinkOpener(fragment, url).openLink();
            } else {

                // Force open in external browser
                final StreamData jsonObject2 = fragment.parseStreamData();
                List<String> externalBrowserUrls = null;
                if (jsonObject2 != null && jsonObject2.externalBrowserUrls != null && !jsonObject2.externalBrowserUrls.isEmpty()) {
                    externalBrowserUrls = jsonObject2.externalBrowserUrls;
                }

                final String jsonUrls2 = BasePlayerActivity.toJsonItems(externalBrowserUrls);

                // Links in externalBrowserUrls still go through openUrl, which can pick the
                // interstitial or the in-app web view before the browser.
                if (AppUtils.matchesAny(url, jsonUrls2)) {
                    // Open URL
                    fragment.openUrl(url);
                } else {

                    // Get urls override
                    String overrideUrlJson = "";
                    // overrideUrls is turned into JSON the same way as unOverrideUrls above,
                    // skipping empty entries.
                    final StreamData jsonObject3 = fragment.parseStreamData();

                    List<String> overrideUrls = null;
                    if (jsonObject3 != null && jsonObject3.overrideUrls != null && !jsonObject3.overrideUrls.isEmpty()) {
                        overrideUrls = jsonObject3.overrideUrls;
                    }
                    if (overrideUrls != null && !overrideUrls.isEmpty()) {

                        final GsonBuilder builder = new GsonBuilder();
                        builder.serializeNulls();
                        final Gson gson = builder.create();

                        // Create model and get json format
                        final MyItems items2 = new MyItems();
                        items2.items = new ArrayList<>();
                        for (String val : overrideUrls) {
                            if (!TextUtils.isEmpty(val)) {
                                items2.items.add(val);
                            }
                        }

                        // Json format
                        if (!items2.items.isEmpty()) {
                            overrideUrlJson = gson.toJson(items2);
                        }
                    }

                    // Urls matching overrideUrls get no action. Because the client returned true,
                    // the web view does not load them either. All other urls go to LinkOpener.
                    if (!AppUtils.matchesAny(url, overrideUrlJson)) {

                        // Look the link up in the local database
                        new LinkOpener(fragment, url).openLink();
                    }

                }
            }
        }
    }

    /**
     * Watches loaded resources for YouTube video-info requests. When one appears, it pulls out the
     * video_id value, reloads the entry and opens the video player with the short link.
     */
    public static void handleYoutubeResource(EntryDetailFragment fragment,
                                              String url) {
       try {
           if (url.contains("youtube.com")) {
               // Readiness is read for every youtube.com resource, before it is known whether this
               // is a video-info request.
               boolean isInterstitialLoaded = fragment.isInterstitialReady(fragment.c0());
               String decodedUrl = URLDecoder.decode(url, "UTF-8");
               if (decodedUrl.contains("youtube.com/get_video_info")) {
                   // 9 is the length of "video_id=", so i1 points at the first id character. For
                   // example, decoded text ending in video_id=abc&x=1 gives the id abc, cut at the
                   // next &.
                   final int i1 = decodedUrl.indexOf("video_id=") + 9;
                   final int i2 = decodedUrl.indexOf("&", i1);
                   final String vidId = decodedUrl.substring(i1, i2);
                   url = String.format("https://youtu.be/%s", vidId);
                   fragment.reloadEntry();
                   // Open video intent
                   Bundle arguments2 = new Bundle();
                   arguments2.putString("b_url", url);
                   arguments2.putBoolean("is_interstitial_loaded", isInterstitialLoaded);
                   AppUtils.openVideo(fragment.c0(), arguments2);
               }
           }
       } catch (Exception e) {
           // Any exception, such as substring throwing when no & follows the id, reloads the entry
           // and passes url on to openUrl.
           fragment.reloadEntry();
           fragment.openUrl(url);
       }
    }

    // Lets the host activity show its loaded interstitial
    public final void notifyHostActivity(android.app.Activity activity) {
        // isInterstitialReady returns true only for these same two activity types, so openUrl
        // reaches this method only with one of them as host.
        if (activity instanceof EntryDetailActivity) {
            ((EntryDetailActivity) activity).showInterstitial();
        } else if (activity instanceof EntryDetailsActivity) {
            ((EntryDetailsActivity) activity).showInterstitial();
        }
    }

    /**
     * Releases the native ads, then the banner ads, then unregisters the preference listener that
     * V added.
     */
    @Override
    public final void P() {
        // Destroy ads
        clearNativeAds();

        // Destroy Banner Ad
        destroyBannerAds();

        // un Preference
        AppPreferences.unregisterPreferenceListener(e0(), connectivityListener);

        F = true;
    }
    /**
     * Loads about:blank and detaches the chrome client and child views before destroy. It then
     * sets webView to null so V, Y and the context menu skip it; any exception is ignored.
     */
    @Override
    public final void Q() {

        try {
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.setWebChromeClient(null);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception ignore) { }

        F = true;
    }

    /**
     * Picks the title and icon from bookmarkState. Tinting runs after setIcon so it applies to the
     * icon that was just set.
     */
    @Override
    public final void U(Menu menu) {
        final MenuItem mMenuToggleBookmark = menu.findItem(R.id.menu_toggle_bookmark);
        if (mMenuToggleBookmark != null) {
            if (bookmarkState == 1) {

                // Bookmarked
                mMenuToggleBookmark.setTitle(R.string.context_toggle_un_bookmark)
                .setIcon(R.drawable.ic_bookmark_24dp);
            } else {
                // Not Bookmarked
                mMenuToggleBookmark.setTitle(R.string.context_toggle_bookmark)
                        .setIcon(R.drawable.ic_bookmark_outline_24dp);
            }

            // toolbar icon tint color
            AppUtils.tintMenuItem(e0(), mMenuToggleBookmark);
        }
    }

    /**
     * Handles refresh, bookmark toggle, share and open-in-browser. Unknown ids return false so
     * other handlers can still take them.
     */
    @Override
    public final boolean S(MenuItem item) {
        final int i = item.getItemId();
        if (i == R.id.menu_refresh) {
            reloadEntry();
            return true;
        } else  if (i == R.id.menu_toggle_bookmark) {
            // Free Executors
            ExecutorService executors = Executors.newSingleThreadExecutor();
            Executors.newFixedThreadPool(3);
            Handler mainThread = new Handler(Looper.getMainLooper());

            // The bookmark toggle runs as x1_2 on a single-thread executor. Calling shutdown after
            // execute lets the queued task finish and then frees the thread.
            executors.execute(new x1_2(this, 11));
            executors.shutdown();
            return true;

        } else  if (i == R.id.menu_share) {

            String time = entryTitle;
            // The share bundle puts entryLink in two places, together with the title, image and
            // the app scheme string, and ShareBottomSheet is built from it.
            final Bundle mShareIntent = AppUtils.buildShareBundle(null, time,
                    entryLink, entryImage, entryLink,getString(R.string.scheme_my_app));

            // Show bottom sheet
            final ShareBottomSheet mShareBottomSheet = ShareBottomSheet.newInstance(mShareIntent);
            mShareBottomSheet.t0(u(), mShareBottomSheet.y);
            return true;

        } else  if (i == R.id.menu_open_in_browser) {
            // This goes through openUrl, so an interstitial or the in-app web view may appear
            // instead of the browser.
            openUrl(entryLink);
            return true;
        }

        return false;
    }
    /**
     * Pauses the banner ads; V undoes this for AdMob and StartIO.
     */
    @Override
    public final void T() {
        pauseAds();
        F = true;
    }
    /**
     * Registers the preference listener, resumes the AdMob banner and shows the StartIO banner
     * again. It also attaches the context menu and download listeners that Y removes.
     */
    @Override
    public final void V() {
        F = true;
        AppPreferences.registerPreferenceListener(e0(), connectivityListener);

        // Resume AdMob banner ad
        if (admobBannerView != null) {
            admobBannerView.resume();
        }

        // Resume StartIO banner ad
        if (startIoMrec != null) {
            startIoMrec.showBanner();
        }

        // Attach context menu and download listeners
        if (webView != null) {
            webView.setOnCreateContextMenuListener(this);
            webView.setDownloadListener(downloadListener);
        }

    }
    /**
     * These keys must match the ones read in onCreateView. isSingleLayout is not saved, because
     * onCreateView reads it from the intent every time.
     */
    @Override
    public final void W(Bundle outState) {
        outState.putInt("entry_id", entryId);
        outState.putBoolean("is_go_home", isGoHome);

        outState.putString("mBgHexColor", bgHexColor);
        outState.putString("mTextHexColor", textHexColor);
        outState.putString("mHeaderHexColor", headerHexColor);
        outState.putString("mSubHeaderHexColor", subHeaderHexColor);
        outState.putString("mFeedTitleHexColor", feedTitleHexColor);
        outState.putString("mLinkHexColor", linkHexColor);
        outState.putString("mButtonHexColor", buttonHexColor);
        outState.putString("mBtnBorderHexColor", buttonBorderHexColor);
        outState.putString("mMediaBgHexColor", mediaBgHexColor);
    }

    /**
     * Detaches the listeners that V attached, as long as the web view still exists.
     */
    @Override
    public final void Y() {

        F = true;
        if (webView != null) {
            webView.setOnCreateContextMenuListener(null);
            webView.setDownloadListener(null);
        }
    }

    /**
     * Resolves nine theme attributes into color strings through one shared TypedValue. It then
     * queues the single-layout task if needed and starts loading the entry, which buildCustomCss
     * relies on for the colors.
     */
    @Override
    public final void Z(Bundle savedInstanceState, View view) {

        // Get android attr color
        TypedValue value = new TypedValue();
        Resources.Theme theme = c0().getTheme();
        theme.resolveAttribute(R.attr.entryDetailBackground, value,true);
        // Masking with 0xFFFFFF drops the alpha, and %06X pads to six hex digits; for example,
        // data 0xFF0A0B0C gives #0A0B0C.
        bgHexColor = String.format("#%06X", (0xFFFFFF & value.data));

        // Set background color
        webView.setBackgroundColor(value.data);

        // Set text color
        theme.resolveAttribute(R.attr.entryDetailColor, value,true);
        textHexColor = String.format("#%06X", (0xFFFFFF & value.data));

        // Set header text color
        theme.resolveAttribute(R.attr.entryDetailHeaderColor, value,true);
        headerHexColor = String.format("#%06X", (0xFFFFFF & value.data));

        // Set subHeader text color
        theme.resolveAttribute(R.attr.entryDetailSubHeaderColor, value,true);
        subHeaderHexColor = String.format("#%06X", (0xFFFFFF & value.data));

        // Set feed title text color
        theme.resolveAttribute(R.attr.entryDetailFeedTitleColor, value,true);
        feedTitleHexColor = String.format("#%06X", (0xFFFFFF & value.data));

        // Set link text color
        theme.resolveAttribute(R.attr.entryDetailLinkColor, value,true);
        linkHexColor = String.format("#%06X", (0xFFFFFF & value.data));

        // Set button color
        theme.resolveAttribute(R.attr.entryDetailButtonColor, value,true);
        buttonHexColor = String.format("#%06X", (0xFFFFFF & value.data));

        // Set button border color
        theme.resolveAttribute(R.attr.entryDetailButtonBorderColor, value,true);
        buttonBorderHexColor = String.format("#%06X", (0xFFFFFF & value.data));

        // Set media background color
        theme.resolveAttribute(R.attr.appAdBackground, value,true);
        mediaBgHexColor = String.format("#%06X", (0xFFFFFF & value.data));

        // The single-layout task is queued on backgroundExecutor before EntryLoader queues its own
        // task on the same executor.
        if (isSingleLayout) {
            appExecutors.backgroundExecutor.execute(new SingleLayoutTask(this, 0));
        }

        // Load Article
        new EntryLoader(this, entryId).load();
    }

    /**
     * Builds a menu only for long presses on detailWebView that hit an image. It offers open in
     * browser, save and share for the trimmed hit url, and any exception is swallowed so the press
     * never fails.
     */
    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        try {
            switch (v.getId()) {
                case R.id.detailWebView: {

                    if (webView == null) return;

                    final WebView.HitTestResult result = webView.getHitTestResult();

                    final String extra = result.getExtra();
                    if (extra == null) return;

                    final String url = extra.trim();
                    if (TextUtils.isEmpty(url) || url.startsWith("file:///")
                            || url.startsWith("comments://") || url.startsWith(internalUrlPrefix)) {
                        break;
                    }

                    final int resultType = result.getType();
                    // Only image hits, whether plain or inside a link, get the three actions, with
                    // item ids 1 to 3.
                    if (resultType == WebView.HitTestResult.IMAGE_TYPE
                        || resultType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                        // open in browser
                        final MenuItem openInBrowser = menu.add(Menu.NONE, 1, Menu.NONE,
                                getString(R.string.browse_open_in_browser));
                        openInBrowser.setOnMenuItemClickListener(
                                new MenuItemClickListener(0, this,url));
                        // save
                        final MenuItem shareUrl = menu.add(Menu.NONE, 2, Menu.NONE,
                                getString(R.string.save));
                        shareUrl.setOnMenuItemClickListener(
                                new MenuActionListener(1, this, url));
                        // share
                        final MenuItem copyLink = menu.add(Menu.NONE, 3, Menu.NONE,
                                getString(R.string.share));
                        copyLink.setOnMenuItemClickListener(
                                new MenuSendListener(1, this,url));
                    }
                    break;
                }
            }
        } catch (Exception ignore) { }


    }

    /**
     * Holds the fragment weakly, together with the id to load. load posts a z0_2 task to the
     * fragment's background executor only while the fragment is still referenced and G() is true;
     * any exception is ignored.
     */
    public static final class EntryLoader {

        public final java.lang.ref.WeakReference<EntryDetailFragment> fragmentRef;
        public final int entryId;

        public EntryLoader(EntryDetailFragment fragment, int entryId) {
            this.fragmentRef = new java.lang.ref.WeakReference<>(fragment);
            this.entryId = entryId;
        }

        public final void load() {
            try {
                final EntryDetailFragment fragment = fragmentRef.get();
                if (fragment == null || !fragment.G()) return;
                fragment.appExecutors.backgroundExecutor.execute(new z0_2(this, 15, fragment));
            } catch (Exception ignore) { }
        }
    }

    public static final class RelatedEntriesLoader {

        public final java.lang.ref.WeakReference<EntryDetailFragment> fragmentRef;

        public RelatedEntriesLoader(EntryDetailFragment fragment) {
            this.fragmentRef = new java.lang.ref.WeakReference<>(fragment);
        }

        /**
         * Queries by entryLink. When findRelated returns fewer than two records, the fallback
         * query's list replaces it, so one match gives the fallback list and not a merge. A null
         * result skips the fallback. A missing fragment, a failed check or any exception returns
         * null.
         */
        public final List<ExtendedRecord> loadRelated() {
            try {
                final EntryDetailFragment fragment = fragmentRef.get();
                if (fragment == null || !fragment.G() || fragment.m) return null;

                // The data provider comes from the application object, which must be a
                // MyApplication for the cast to work.
                final DataProvider provider = ((MyApplication) fragment.c0().getApplicationContext()).getDataProvider();
                List<ExtendedRecord> entryList;
                entryList = ((AppDatabase) provider.database).entryDao().findRelated(fragment.entryLink);
                if (entryList != null && entryList.size() < 2) {
                    // Get related entries
                    entryList = ((AppDatabase) provider.database).entryDao().findRelatedFallback(fragment.entryLink);
                }
                return entryList;
            } catch (Exception ignore) { }
            return null;
        }
    }

    public static final class LinkOpener {

        public final java.lang.ref.WeakReference<EntryDetailFragment> fragmentRef;
        public final String url;

        public LinkOpener(EntryDetailFragment fragment, String url) {
            this.fragmentRef = new java.lang.ref.WeakReference<>(fragment);
            this.url = url;
        }

        /**
         * Posts a TaskRunner with this opener to the fragment's background executor, but only
         * while the fragment is still referenced and G() is true.
         */
        public final void openLink() {
            try {
                final EntryDetailFragment fragment = fragmentRef.get();
                if (fragment == null || !fragment.G()) return;
                fragment.appExecutors.backgroundExecutor.execute(new TaskRunner(this, 16, fragment));
            } catch (Exception ignore) { }
        }

        /** Looks up this link in the local database. */
        public final ExtendedRecord findCachedEntry() {
            try {
                final EntryDetailFragment fragment = fragmentRef.get();
                if (fragment == null || !fragment.G()) return null;

                final DataProvider provider = ((MyApplication) fragment.c0()
                        .getApplicationContext()).getDataProvider();

                // The lookup uses the http form of the link
                String f = url;
                if (!TextUtils.isEmpty(f) && f.startsWith("https://")) {
                    final int i = f.indexOf("://");
                    f = "http://" + f.substring(i + 3);
                }

                return ((AppDatabase) provider.database).entryDao().findByLink(f);

            } catch (Exception ignore) { }
            return null;
        }
    }

    /**
     * Used by the refresh menu item and by the YouTube resource handling. It builds a fresh
     * EntryLoader with the current entryId each time.
     */
    public final void reloadEntry() {
        // Load Article
        new EntryLoader(this, entryId).load();
    }

    /**
     * Rebuilds customCss from scratch using the color fields, so it must run after Z has resolved
     * them. The !important flags let these rules take priority over the page's own styles.
     */
    public static void buildCustomCss(EntryDetailFragment fragment) {

        fragment.customCss = "body {background:" + fragment.bgHexColor + "!important;color:" + fragment.textHexColor + "!important;}";

        // Override headings h1 - h6
        fragment.customCss += ".header_x a,h1,h2,h3,h4,h5,h6{color:" + fragment.headerHexColor + "!important;}";

        // Override by
        fragment.customCss += ".subheader_x{color:" + fragment.subHeaderHexColor + "!important;}";

        // Override feed title
        fragment.customCss += ".subheader_x #feedTitle{color:" + fragment.feedTitleHexColor + "!important;}";

        // Override links
        fragment.customCss += ".content_x a{color:" + fragment.textHexColor + ";text-decoration: underline;text-decoration-color:" + fragment.linkHexColor + ";}";

        // Override figure color
        fragment.customCss += ".content_x figure{color:" + fragment.feedTitleHexColor + "!important;}";

        // Button stroke color
        fragment.customCss += ".buttonVisitWeb{border-color:" + fragment.buttonBorderHexColor + ";color:" + fragment.buttonHexColor + "!important;}";

        // Font size in pixels
        final int fontSize = Integer.parseInt(AppPreferences.getEntryDetailFontSize(fragment.e0()));
        // Phone/tablet sizes in px: 0 gives 14/22, 1 gives 16/24, 3 gives 20/28 and 4 gives 24/30.
        // The value 2, or any other value, takes the default of 18/26.
        switch (fontSize) {
            case 0: // Small
                // Small font
                if (AppUtils.isTablet(fragment.e0())) {
                    fragment.customCss +=
                            "body{font-size:22px;}";
                } else {
                    fragment.customCss +=
                            "body{font-size:14px;}";
                }
                break;
            case 1: // Normal
                // Normal font
                if (AppUtils.isTablet(fragment.e0())) {
                    fragment.customCss +=
                            "body{font-size:24px;}";
                } else {
                    fragment.customCss +=
                            "body{font-size:16px;}";
                }
                break;
            case 3: // Big
                // Big font
                if (AppUtils.isTablet(fragment.e0())) {
                    fragment.customCss +=
                            "body{font-size:28px;}";
                } else {
                    fragment.customCss +=
                            "body{font-size:20px;}";
                }
                break;
            case 4: // Huge
                // Huge font
                if (AppUtils.isTablet(fragment.e0())) {
                    fragment.customCss +=
                            "body{font-size:30px;}";
                } else {
                    fragment.customCss +=
                            "body{font-size:24px;}";
                }
                break;
            default:
                // Default font
                if (AppUtils.isTablet(fragment.e0())) {
                    fragment.customCss +=
                            "body{font-size:26px;}";
                } else {
                    fragment.customCss +=
                            "body{font-size:18px;}";
                }
                break;
        }
        if (TextUtils.isEmpty(fragment.customCss.trim())) {
            fragment.customCss = "";
        }
    }

    /**
     * Appends raw text with no separator, so css must be complete rules, and buildCustomCss must
     * have run first.
     */
    public static void appendCustomCss(EntryDetailFragment fragment, String css) {
        fragment.customCss = fragment.customCss + css;
    }

    /**
     * Releases the native ads of each network, then empties and hides the native placeholder.
     */
    public final void clearNativeAds() {

        // Google AdMob
        if (gmsNativeAd != null) {
            gmsNativeAd.destroy();
        }

        // Facebook
        if (facebookNativeAd != null) {
            // The Facebook native ad unregisters its view before it is destroyed; the StartIO ad
            // only has its reference dropped.
            facebookNativeAd.unregisterView();
            facebookNativeAd.destroy();
        }

        // StartIO
        if (startAppNativeAd != null) {
            startAppNativeAd = null;
        }

        // The placeholder is emptied and hidden only when H is non-null.
        final View view = H;
        if (view != null) {

            // Native container
            RelativeLayout nativePlaceholder = view.findViewById(R.id.nativeAdPlaceholder);
            if (nativePlaceholder != null) {
                nativePlaceholder.removeAllViews();
                nativePlaceholder.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Destroy banner ad depending on the its current type
     */
    public final void destroyBannerAds() {

        // Called from P, from pauseAds in the IronSource case, and from loadBannerAd when ads must
        // not show or the network name is unknown.
        try {
            // AdMob
            if (admobBannerView != null) {
                admobBannerView.destroy();
            }

            // Facebook
            if (facebookBannerView != null) {
                facebookBannerView.destroy();
                facebookBannerView = null;
            }

            // StartIO
            if (startIoMrec != null) {
                startIoMrec = null;
            }

            // IronSource
            if (ironSourceBanner != null) {
                IronSource.destroyBanner(ironSourceBanner);
            }

            final View view = H;
            if (view != null) {
                // Admob, Facebook, IronSource, StartIo
                RelativeLayout bannerLayoutRect = view.findViewById(R.id.bannerLayoutRectangle);
                // Empties the rectangle container and hides its placeholder, so no blank ad slot
                // stays visible.
                if (bannerLayoutRect != null) {
                    bannerLayoutRect.removeAllViews();
                }
                RelativeLayout bannerLayoutRectPlaceholder = H.findViewById(R.id.bannerRectPlaceholder);
                if (bannerLayoutRectPlaceholder != null) {
                    bannerLayoutRectPlaceholder.setVisibility(View.GONE);
                }
            }


        } catch (Exception ignored) {
        }
    }

    /**
     * Parses streamDataJson anew on each call. Empty or malformed JSON returns null, which callers
     * treat as having no url lists.
     */
    public final StreamData parseStreamData() {
        try {
            if (!TextUtils.isEmpty(streamDataJson)) {
                final Gson mGson = new Gson();
                return mGson.fromJson(streamDataJson, StreamData.class);
            }
        } catch (Exception ignore) { }
        return null;
    }

    /**
     * Creates and loads one rectangle banner for the network named by
     * default_banner_ads_rectangle_entry_detail. When the first check fails or the name is
     * unknown, any existing banner is released instead.
     */
    public final void loadBannerAd() {

        // No ads when the fragment is not added, is removing or the user is subscribed
        if (!G() || m
                || AppPreferences.hasSubscription(e0())) {

            destroyBannerAds();
            return;
        }

        final FragmentActivity activity = c0();
        final Context context = e0();
        final View view = f0();

        // Get default banner network from config
        String defaultBannerAdsType = RemoteConfig.getInstance().getString("default_banner_ads_rectangle_entry_detail");

        /* Load RECTANGLE Banner Ad */
        String bannerIdC;

        switch (defaultBannerAdsType) {
            case "admob":
                // Load AdMob Ad
                admobBannerView = new AdView(context);
                // The AdMob id comes from the entry-detail remote key, falling back to
                // AppSettings.admobBannerRectangleId().
                String adUnitId = RemoteConfig.getInstance().getString("admob_banner_id_rectangle_entry_detail");
                if (TextUtils.isEmpty(adUnitId)) {
                    adUnitId = AppSettings.admobBannerRectangleId();
                }

                // Load AdMob large ad
                BannerAds.loadAdmobRectangleBanner(context, view, admobBannerView, adUnitId);
                break;
            case "facebook":
                // Load Facebook Ad
                String adIdFb = RemoteConfig.getInstance().getString("facebook_banner_id_rectangle_entry_detail");
                if (TextUtils.isEmpty(adIdFb)) {
                    adIdFb = RemoteConfig.getInstance().getString("facebook_banner_rectangle_id");
                    if (TextUtils.isEmpty(adIdFb)) {
                        adIdFb = "YOUR_FACEBOOK_RECTANGLE_PLACEMENT_ID";
                    }
                }
                facebookBannerView = new com.facebook.ads.AdView(context, adIdFb, AdSize.RECTANGLE_HEIGHT_250);

                // Load Facebook large ad
                BannerAds.loadFacebookRectangleBanner(context, view, facebookBannerView);
                break;
            case "ironSource":
                /* Load Iron Source ad */
                bannerIdC = RemoteConfig.getInstance().getString("ironSource_banner_id_rectangle_entry_detail");
                if (TextUtils.isEmpty(bannerIdC)) {
                    bannerIdC = RemoteConfig.getInstance().getString("ironSource_banner_rectangle_id");
                    if (TextUtils.isEmpty(bannerIdC)) {
                        bannerIdC = "";
                    }
                }
                ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.RECTANGLE);

                // Load IronSource Ad
                BannerAds.loadIronSourceRectangleBanner(activity, view, ironSourceBanner, bannerIdC);
                break;
            case "startIO":
                // Load StartAppAd Ad
                startIoMrec = new Mrec(activity);

                // Load StartAppAd large ad
                BannerAds.loadStartAppRectangleBanner(activity, view, startIoMrec);
                break;
            default:
                // invalid network
                destroyBannerAds();
                break;
        }
    }

    /**
     * Returns true only when the host is one of the two entry detail activities and the configured
     * network's interstitial is ready. The type check uses the argument, but the fields are read
     * from c0(), so callers must pass c0(), as every caller here does.
     */
    public final boolean isInterstitialReady(Activity activity) {
        boolean isReady = false;

        if (activity instanceof EntryDetailActivity) {

            // Entry detail activity
            final EntryDetailActivity entryDetailActivity = (EntryDetailActivity) c0();
            final String interstitialNetwork = AppSettings.defaultInterstitialAdsEntryDetail();
            // AdMob counts as ready as soon as its interstitial object exists. Facebook and
            // StartIO also need their loaded check, and IronSource uses its global readiness.
            switch (interstitialNetwork) {
                case "admob":
                    if (entryDetailActivity.admobInterstitial != null) {
                        isReady = true;
                    }
                    break;
                case "facebook":
                    if (entryDetailActivity.facebookInterstitial != null
                            && entryDetailActivity.facebookInterstitial.isAdLoaded()) {
                        // check if ad is loaded
                        isReady = true;
                    }
                    break;
                case "ironSource":
                    // check if ironSource interstitial is loaded
                    isReady = IronSource.isInterstitialReady();
                    break;
                case "startIO":
                    if (entryDetailActivity.startAppAd != null
                            && entryDetailActivity.startAppAd.isReady()) { // check if ad is loaded
                        isReady = true;
                    }
                    break;
            }

        } else if (activity instanceof EntryDetailsActivity) {

            // Entry detail activity 2
            final EntryDetailsActivity entryDetailsActivity = (EntryDetailsActivity) c0();
            final String interstitialNetwork = AppSettings.defaultInterstitialAdsEntryDetail();
            switch (interstitialNetwork) {
                case "admob":
                    if (entryDetailsActivity.admobInterstitial != null) {
                        isReady = true;
                    }
                    break;
                case "facebook":
                    if (entryDetailsActivity.facebookInterstitial != null
                            && entryDetailsActivity.facebookInterstitial.isAdLoaded()) {
                        // check if ad is loaded
                        isReady = true;
                    }
                    break;
                case "ironSource":
                    // check if ironSource interstitial is loaded
                    isReady = IronSource.isInterstitialReady();
                    break;
                case "startIO":
                    if (entryDetailsActivity.startAppAd != null
                            && entryDetailsActivity.startAppAd.isReady()) { // check if ad is loaded
                        isReady = true;
                    }
                    break;
            }

        }
        return isReady;
    }

    /**
     * If an interstitial is ready, it only stores the url in pendingUrl and asks the host to show
     * the ad. Otherwise the url opens in the in-app web view or the external browser, and
     * pendingUrl is cleared.
     */
    public final void openUrl(String url) {

        if (isInterstitialReady(c0())) {

            // Interstitial is loaded, keep the url
            pendingUrl = url;

            // Notify host activity to show interstitial for this event
            notifyHostActivity(c0());

        } else {

            String customUrlsJson = RemoteConfig.getInstance()
                    .getString("webview_downloadable_urls_json");

            if (TextUtils.isEmpty(customUrlsJson)) {
                // These default patterns apply when remote config gives none: the word download
                // plus common media, image and pdf extensions. For example, a url ending in .pdf
                // matches and opens in the browser.
                String sampleJson = "{\"items\":[\"download\",\".mp3\",\".mp4\",\".mkv\",\".jpg\",\".jpeg\",\".png\",\".gif\",\".webp\",\".pdf\"]}";
                // use the sampleJson
                customUrlsJson = sampleJson;
            }

            // The url opens in the app only when the custom web view setting is on and no
            // downloadable pattern matches; everything else goes to the external browser.
            if (AppSettings.isUseCustomWebview() && !AppUtils.matchesAny(url, customUrlsJson)) {
                // Open entry detail
                final boolean nowShown = AppSettings.checkInterstitialJustShown();
                final boolean isInterstitialLoaded =
                        (nowShown && interstitialShownOnLoad) || isInterstitialReady(c0());
                interstitialShownOnLoad = false;

                Bundle arguments = new Bundle();
                arguments.putInt("entry_id", entryId);
                arguments.putString("b_url", url);
                arguments.putString("stream_data", streamDataJson);
                arguments.putBoolean("is_interstitial_loaded", isInterstitialLoaded);
                AppUtils.openInWebView(c0(), arguments);

            } else {

                // Open in external browser
                AppUtils.openInBrowser(c0(), url);
            }

            // Cleared after any direct open, so pendingUrl is set only while an interstitial is
            // pending.
            pendingUrl = null;
        }
    }

    /**
     * Pauses AdMob and hides StartIO, which V undoes. The IronSource rectangle is destroyed
     * instead when the ad type is rectangle, the layout is small and ironSource is the rectangle
     * network, and nothing in V brings it back.
     */
    public final void pauseAds() {

        // AdMob pause
        if (admobBannerView != null) {
            admobBannerView.pause();
        }

        // StartIO Banner
        if (startIoMrec != null) {
            startIoMrec.hideBanner();
        }

        // Destroy IronSource rectangle banner
        if ("rectangle".equals(RemoteConfig.getInstance().getString("default_ad_type_entry_detail"))) {
            if (AppUtils.isSmallLayout(e0())
                    && "ironSource".equals(RemoteConfig.getInstance().getString("default_banner_ads_rectangle_entry_detail"))) {
                destroyBannerAds();
            }
        }
    }

}
