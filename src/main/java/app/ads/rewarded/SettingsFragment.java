/*
 * Renders one post held in a Bundle. M takes the bundle from saved state or g_2 and reads title,
 * link and image from it. onCreateView sets up the web view, its clients and the full-screen
 * state, and then Z calls refreshPreferences, which renders HTML with the CSS from buildCustomCss.
 * V registers the preference listener and attaches the context menu and download listener. Y
 * detaches the menu and download listener, P unregisters the preference listener, and Q destroys
 * the web view. W saves the bundle under key_bundle for M to read back.
 */
package app.ads.rewarded;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.valtatec.app.R;

import java.lang.ref.WeakReference;

import ads.AppPreferences;
import ads.AppUtils;
import app.ads.MainPrefListener;
import app.ads.MenuActionListener;
import app.callbacks.CallbackAdapter;
import app.entry.MenuItemClickListener;
import app.webplayer.DownloadDispatcher;
import config.RemoteConfig;
import state.AdDisplayState;

/**
 * The post detail of PostDetailActivity (tag frag_post_detail): the post's title, date and HTML
 * content in a web view styled from the theme and the font-size preference, with the share
 * buttons below. A page video can go full screen; back leaves it first.
 */
public class SettingsFragment extends Fragment {
    /**
     * Passed as the case code of the CallbackAdapter made in onCreateView.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Source of every post field: title, b_url, thumbFull or thumb, date and content.
     */
    public Bundle postBundle;
    public String itemTitle;
    public String itemLink;
    public String itemImage;

    public WebView webView;
    public View contentLayout;
    public View shareLayout;
    public AdDisplayState adDisplayState;
    /**
     * Empty until buildCustomCss replaces it on each render.
     */
    public String customCss = "";

    // Window state saved on entering full screen and restored on leaving (CallbackAdapter).
    public int savedSystemUiVisibility;
    public int savedNavigationBarColor;
    public int savedOrientation;

    /**
     * Kept in fields so that V and P register and unregister the same instance.
     */
    public final MainPrefListener prefListener = new MainPrefListener(this, 5);
    public final DownloadDispatcher downloadListener = new DownloadDispatcher(this, 2);

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // A bundle saved under key_bundle wins over g_2, and an empty Bundle is used when neither
        // exists, so later getString calls always have a bundle.
        postBundle = savedInstanceState != null ? savedInstanceState.getBundle("key_bundle") : g_2;
        if (postBundle == null) postBundle = new Bundle();
        itemTitle = postBundle.getString("title", "");
        itemLink = postBundle.getString("b_url", "");
        // thumbFull is preferred, then thumb, then the empty string.
        itemImage = postBundle.getString("thumbFull", postBundle.getString("thumb", ""));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_entry_detail, container, false);
        webView = rootView.findViewById(R.id.detailWebView);
        contentLayout = rootView.findViewById(R.id.nested_scroll_view);
        shareLayout = rootView.findViewById(R.id.socialButtonsContainer);
        // A post has no related entries here.
        View related = rootView.findViewById(R.id.related_list);
        if (related != null) related.setVisibility(View.GONE);
        View recommended = rootView.findViewById(R.id.recommended);
        if (recommended != null) recommended.setVisibility(View.GONE);
        if (shareLayout != null) shareLayout.setVisibility(View.GONE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSaveFormData(false);
        // Remote config decides whether page media may start without a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(RemoteConfig.getInstance().getBoolean("is_media_require_user_gesture"));
        webView.setHapticFeedbackEnabled(false);

        // The host's layouts swap when a page video goes full screen.
        adDisplayState = new AdDisplayState(c0().findViewById(R.id.nonVideoFullscreenLayout),
                (ViewGroup) c0().findViewById(R.id.videoFullscreenLayout));
        final CallbackAdapter fullscreenHandler = new CallbackAdapter(this, DEFAULT_VALUE);
        // The AdDisplayState serves as the chrome client and also reports full-screen changes,
        // which it forwards to setFullscreen.
        adDisplayState.listener = fullscreenHandler::setFullscreen;
        webView.setWebChromeClient(adDisplayState);
        webView.setWebViewClient(new PostWebViewClient(this));
        return rootView;
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);
        // Safe to render here because onCreateView has already set webView.
        refreshPreferences();
    }

    /** Rebuilds the page with the current theme colours and font size. */
    public final void refreshPreferences() {
        // Nothing is rendered once Q has nulled webView or when c0() is null.
        if (webView == null || c0() == null) return;
        buildCustomCss();
        String title = itemTitle;
        String date = postBundle.getString("date", "");
        String content = postBundle.getString("content", "");
        // Title and date are escaped and show as text, while content goes in as raw HTML; an empty
        // date drops the whole subheader div.
        String html = "<!doctype html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>" + customCss + "</style></head><body><div class=\"bodywrap_x\">"
                + "<div class=\"header_x\"><h2>" + Html.escapeHtml(title) + "</h2></div>"
                + (TextUtils.isEmpty(date) ? "" : "<div class=\"subheader_x\">" + Html.escapeHtml(date) + "</div>")
                + "<div class=\"content_x\">" + content + "</div></div></body></html>";
        // An empty link gives a null base URL, so relative URLs in the content have no page to
        // resolve against.
        webView.loadDataWithBaseURL(TextUtils.isEmpty(itemLink) ? null : itemLink, html, "text/html", "UTF-8", null);
    }

    private int themeColor(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed and data holds the final value, which is
        // used here as a color.
        theme.resolveAttribute(attr, value, true);
        return value.data;
    }

    private static String hex(int color) {
        // The mask drops alpha, so only RGB is printed: 0xFF1A2B3C gives #1A2B3C.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /** The entry reader's stylesheet: theme colours and the entry_detail_font_size preference. */
    public final void buildCustomCss() {
        Resources.Theme theme = c0().getTheme();
        int background = themeColor(theme, R.attr.entryDetailBackground);
        // The web view's own background gets the same color as the CSS body.
        webView.setBackgroundColor(background);
        String text = hex(themeColor(theme, R.attr.entryDetailColor));
        String link = hex(themeColor(theme, R.attr.entryDetailLinkColor));
        customCss = "body{background:" + hex(background) + "!important;color:" + text + "!important;margin:0;padding:8px;}"
                + ".header_x a,h1,h2,h3,h4,h5,h6{color:" + hex(themeColor(theme, R.attr.entryDetailHeaderColor)) + "!important;}"
                + ".subheader_x{color:" + hex(themeColor(theme, R.attr.entryDetailSubHeaderColor)) + "!important;}"
                + ".content_x a{color:" + text + ";text-decoration:underline;text-decoration-color:" + link + ";}"
                + ".content_x img,.content_x iframe,.content_x video{max-width:100%;height:auto;}";
        int fontSize;
        try {
            // A null or non-numeric preference throws NumberFormatException and becomes index 2.
            fontSize = Integer.parseInt(AppPreferences.getEntryDetailFontSize(e0()));
        } catch (NumberFormatException e) {
            fontSize = 2;
        }
        // Small, normal, default, big, huge: px on phones, then on tablets.
        int[] phone = {14, 16, 18, 20, 24};
        int[] tablet = {22, 24, 26, 28, 30};
        // Out-of-range values also fall back to 2: "7" gives 18px on a phone, "0" gives 14px, and
        // 3 on a tablet gives 28px.
        int index = fontSize >= 0 && fontSize < phone.length ? fontSize : 2;
        customCss += "body{font-size:" + (AppUtils.isTablet(e0()) ? tablet[index] : phone[index]) + "px;}";
    }

    @Override
    public void V() {
        F = true;
        AppPreferences.registerPreferenceListener(e0(), prefListener);
        if (webView != null) {
            // Long presses on the web view now reach onCreateContextMenu below.
            registerForContextMenu(webView);
            webView.setDownloadListener(downloadListener);
        }
    }

    @Override
    public void Y() {
        F = true;
        if (webView != null) {
            // Clearing this listener undoes registerForContextMenu from V.
            webView.setOnCreateContextMenuListener(null);
            webView.setDownloadListener(null);
        }
    }

    @Override
    public void P() {
        AppPreferences.unregisterPreferenceListener(e0(), prefListener);
        F = true;
    }

    @Override
    public void Q() {
        if (webView != null) {
            // about:blank replaces the post before the view is destroyed; webView is nulled
            // afterward so refreshPreferences and the other null checks skip it.
            webView.loadUrl("about:blank");
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        F = true;
    }

    @Override
    public void W(Bundle outState) {
        outState.putBundle("key_bundle", postBundle);
    }

    /** Links get share items; images get a share item. */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Menus for any other view get only the superclass items.
        if (webView == null || v != webView) return;
        WebView.HitTestResult result = webView.getHitTestResult();
        String extra = result.getExtra();
        if (extra == null || TextUtils.isEmpty(extra.trim()) || extra.startsWith("file:///")) return;
        String url = extra.trim();
        int type = result.getType();
        if (type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.share))
                    .setOnMenuItemClickListener(new MenuActionListener(2, this, url));
            menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.browse_open_in_browser))
                    .setOnMenuItemClickListener(new MenuItemClickListener(1, this, url));
        } else if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            MenuItem share = menu.add(Menu.NONE, 3, Menu.NONE, getString(R.string.share));
            share.setOnMenuItemClickListener(new ShareMenuItemListener(this, url));
        }
    }

    /** Opens the page's links outside the post; once the page is drawn, the content shows. */
    public static final class PostWebViewClient extends WebViewClient {
        /**
         * The weak reference lets the fragment be collected while the WebView still holds this
         * client.
         */
        public final WeakReference<SettingsFragment> fragmentRef;

        public PostWebViewClient(SettingsFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            SettingsFragment fragment = fragmentRef.get();
            // Every branch returns true, so the web view never navigates itself; when the fragment
            // is gone or G() is false, the link is dropped.
            if (fragment == null || !fragment.G()) return true;
            AppUtils.openLink(fragment.c0(), request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            SettingsFragment fragment = fragmentRef.get();
            // view.post defers b_2 code 19 to a later turn of the UI queue, and only when the
            // fragment passes the G() and m checks.
            if (fragment != null && fragment.G() && !fragment.m) {
                view.post(new androidx.activity.b_2(fragment, 19));
            }
        }
    }
}
