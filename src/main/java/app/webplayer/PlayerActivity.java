/*
 * Plays a stream for the chosen server in a Media3 ExoPlayer, finding the playable URL in one of
 * two ways: UrlResolver works on a background thread, or a hidden WebView loads the server's page
 * and catches matching resource URLs. UrlResolver is started from onCreate through startUrlFetch.
 * It clears the activity's headers and item lists, then fills headers and subtitles and returns
 * media items chosen by the server's sid. The WebView path ends in loadMediaUrl, which rebuilds
 * the player around one item. The nested helpers share mutable state with the activity: headers
 * feed the HTTP data source, and startItemIndex/startPosition are used by savePlaybackState,
 * restoreResumePosition and initPlayer to resume. PlayerListener drives the buffering, poster,
 * share and keep-screen-on UI from the playback state, while lifecycle callbacks build the player
 * in onStart or onResume and release it in onStop or onPause, depending on the API level.
 */
package app.webplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioTrack;
import android.media.MediaDrm;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.c1_2;
import androidx.fragment.app.z0_2;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.AudioFocusManager;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.PlaybackInfo;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.TrackSelectionView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.ads.ot;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.gson.Gson;
import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.MyItems;
import com.valtatec.app.model.onedrive.OFile;
import com.valtatec.app.model.onedrive.OneDrive;
import com.valtatec.app.model.streaming.Server;
import com.valtatec.app.model.streaming.StreamData;
import com.valtatec.app.model.streaming.subtitles.Subtitle;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import ads.AdRegistry;
import ads.AppExecutors;
import ads.AppPreferences;
import ads.AppSettings;
import ads.AppUtils;
import ads.HttpClientHelper;
import ads.TokenHelper;

import analytics.AnalyticsHelper;

import app.ads.MainPrefListener;
import app.ads.OptionDialogClickListener;
import app.data.DataProvider;
import app.model2.Session;
import app.model2.Settings2;

import config.RemoteConfig;

import app.bridge.i0_2;
import app.bridge.u0_2;

import okhttp3.Call;
import app.net.http.Headers;
import app.net.http.HttpClient;
import app.net.http.HttpUrl;
import okhttp3.OkHttpClient;
import app.net.http.HttpRequest;
import app.net.http.HttpResponse;
import app.net.http.ResponseBody;
import app.net.http.RealCall;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import share.ShareApp;

import timber.log.Timber;

/**
 * Abstract base for the player screen. It owns the ExoPlayer, the hidden resolver WebView and the
 * overlay views, and implements the swipe-refresh, controller-visibility and fullscreen-button
 * callbacks that it registers on its own views in onCreate and updateControlsVisibility.
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class PlayerActivity extends BasePlayerActivity
        implements SwipeRefreshLayout.OnRefreshListener, PlayerView.ControllerVisibilityListener,
        PlayerView.FullscreenButtonClickListener {

    public static final int DEFAULT_INDEX;

    /**
     * Set to true when the track selection dialog is opened in onClickModuleButton; while it is
     * true, further taps on the tracks button are ignored.
     */
    public boolean trackSelectionOpen;

    /**
     * Window state captured by setFullscreenMode(true) so that setFullscreenMode(false) can put it
     * back; all three fields hold 0 until fullscreen is first entered.
     */
    public int savedUiVisibility;
    public int savedNavigationBarColor;
    public int savedOrientation;

    /**
     * Playlist handed to the player by initPlayer; it is replaced by the result of
     * validateMediaItems and by the single-item list built in loadMediaUrl.
     */
    public List<MediaItem> mediaItems;
    /**
     * Full list of resolved items that getCurrentMediaItem and the quality menu search by mediaId;
     * the UrlResolver constructor resets it to an empty list.
     */
    public List<MediaItem> allMediaItems;
    /**
     * Subtitle tracks attached, when non-empty, to items built by loadMediaUrl and by most
     * UrlResolver builders; loadSubtitles fills it during loadMedia.
     */
    public List<MediaItem.SubtitleConfiguration> subtitleItems;
    /**
     * Last playback error code: 0 after a UrlResolver is constructed, the ExoPlaybackException
     * code from PlayerListener.h0, and a fixed negative marker once playback starts.
     */
    public int errorCode;

    public AppExecutors executor;
    /**
     * Source factory for the next player build. initPlayer reads it only when it constructs
     * DefaultMediaSourceFactory, so it must be replaced before a new player is created, as
     * loadMediaUrl does.
     */
    public DataSource.Factory dataSourceFactory;
    public PlayerView playerView;
    public ExoPlayerImpl player;
    /**
     * Track choices carried across player instances: saved from the player in releasePlayer and
     * onSaveInstanceState, restored in onCreate, and applied to each new player in initPlayer.
     */
    public TrackSelectionParameters trackSelectorParameters;
    public FrameLayout webViewContainer;
    public WebView webView;
    /**
     * Main-thread handler for the delayed autoplay task. scheduleAutoPlay replaces it, and
     * releaseWebView and stopLoadingRequests cancel its messages and null it.
     */
    public Handler delayHandler;
    /**
     * Main-thread handler for the delayed refresh posted by scheduleRefresh; it is cancelled and
     * nulled the same way as delayHandler.
     */
    public Handler refreshHandler;
    public FrameLayout favoriteButton;
    public ImageView favoriteIcon;
    public ViewGroup shareLayout;
    public ImageButton fullscreenButton;
    public ViewGroup bufferView;
    public ImageView posterView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Resume point. An index of -1 together with the unset sentinel position means no resume, and
     * initPlayer then lets setMediaItems reset the position. It is filled by savePlaybackState,
     * the saved instance state or restoreResumePosition.
     */
    public int startItemIndex;
    public long startPosition;
    /**
     * True while the player is in state 4; releasePlayer shows the poster again only when this is
     * set.
     */
    public boolean ended = false;
    /**
     * Play-when-ready value for the next player; savePlaybackState captures it from the player, so
     * a rebuilt player keeps its paused or playing state.
     */
    public boolean autoPlay = true;
    /**
     * Most recent resolver; startUrlFetch replaces it, and constructing one clears the activity's
     * lists and releases the player.
     */
    public UrlResolver urlFetchTask = null;
    /**
     * Request headers as "Name: value" lines. addHeader merges new lines into it, and parseHeaders
     * turns it into the map used by the HTTP data source.
     */
    public ArrayList<String> headers = new ArrayList<>();
    /**
     * Preference listener registered in onResume and unregistered in onDestroy.
     */
    public final MainPrefListener networkCallback = new MainPrefListener(this, 1);
    /**
     * Download listener attached to the WebView in onResume and removed in onStop.
     */
    public final DownloadDispatcher downloadListener = new DownloadDispatcher(this, 0);

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Pulls a direct media link out of page HTML and starts playback with it. The document is
     * parsed against getBaseUrl so that absUrl can resolve relative links: an href of /v.mp4
     * becomes an absolute URL on the base URL's host. The CSS selector and the attribute name both
     * come from remote config, with built-in fallbacks when blank. Nothing happens when no element
     * matches or the resolved URL is blank.
     */
    public static void parsePageHtml(PlayerActivity activity, String html) {
        String baseUrl = activity.getBaseUrl();
        Document document = Parser.htmlParser().parseInput(html, baseUrl);
        // Scraping applies only to the server whose sid equals this literal, compared ignoring
        // case; for other servers the HTML is not used.
        if ("".equalsIgnoreCase(activity.getCurrentServer().sid)) {
            String mediaFireSelector = RemoteConfig.getInstance().getString("mediafire_file_element_css_query");
            if (TextUtils.isEmpty(mediaFireSelector)) {
                mediaFireSelector = "a[id=downloadButton]";
            }
            String linkAttrKey = RemoteConfig.getInstance().getString("mediafire_direct_link_attribute_key");
            if (TextUtils.isEmpty(linkAttrKey)) {
                linkAttrKey = "href";
            }
            Element linkElement = document.body().selectFirst(mediaFireSelector);
            String attributeValue;
            String directLink;
            // The attribute must exist, must be non-empty as written, and must resolve to a
            // non-blank absolute URL after trimming; otherwise directLink stays blank and nothing
            // plays.
            if (linkElement != null && linkElement.hasAttr(linkAttrKey)
                    && !TextUtils.isEmpty(linkElement.attr(linkAttrKey))
                    && !TextUtils.isEmpty((attributeValue = linkElement.absUrl(linkAttrKey)).trim())) {
                directLink = attributeValue.trim();
            } else {
                directLink = "";
            }
            if (!TextUtils.isEmpty(directLink)) {
                activity.loadMediaUrl(directLink);
            }
        }
    }

    /**
     * Called for each WebView request by both web clients. When the URL matches the server's URL
     * patterns, the request headers named in server.headerKeys are copied into activity.headers,
     * so the player later sends the same values. The request itself is not blocked or changed
     * here: the result always comes from shouldInterceptRequest2, even when header capture throws.
     */
    public static WebResourceResponse interceptRequest(PlayerActivity activity, WebResourceRequest request) {
        try {
            String requestUrl = request.getUrl().toString();
            List<String> mediaUrlPatterns = activity.getUrlContains();
            boolean patternMatched = false;
            if (mediaUrlPatterns != null && !mediaUrlPatterns.isEmpty()) {
                Iterator<String> iter = mediaUrlPatterns.iterator();
                // A URL matches only if it contains every non-blank pattern: blank patterns are
                // skipped, and a miss clears the flag and stops the loop. With patterns [a, b], a
                // URL holding both matches and one holding only a does not; a list of blank
                // patterns only never matches.
                while (true) {
                    if (iter.hasNext()) {
                        String token = iter.next();
                        if (!TextUtils.isEmpty(token)) {
                            if (requestUrl.contains(token)) {
                                patternMatched = true;
                            } else {
                                patternMatched = false;
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
            if (patternMatched) {
                Map<String, String> reqHeaders = request.getRequestHeaders();
                if (reqHeaders != null && !reqHeaders.isEmpty()) {
                    Server server = activity.getCurrentServer();
                    ArrayList<String> headerKeys = null;
                    // Only header names listed on the server are copied; with none listed, the
                    // empty list makes the copy loop do nothing.
                    if (server != null && server.headerKeys != null &&
                            !server.headerKeys.isEmpty()) {
                        headerKeys = server.headerKeys;
                    }
                    if (headerKeys == null) {
                        headerKeys = new ArrayList<>();
                    }
                    if (headerKeys != null && !headerKeys.isEmpty()) {
                        // Each captured pair goes through addHeader, which first drops an existing
                        // line for the same name, so a value from a later request replaces an
                        // earlier one.
                        for (String headerKey : headerKeys) {
                            if (!TextUtils.isEmpty(headerKey)) {
                                String headerVal = reqHeaders.get(headerKey);
                                if (headerVal != null) {
                                    String headerLine =
                                            String.format(Locale.US, "", headerKey, headerVal);
                                    activity.headers =
                                            activity.addHeader(headerLine);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return activity.shouldInterceptRequest2(request);
    }

    /**
     * Runs for every resource the WebView loads. It re-injects the server's page script each time,
     * then passes the resource URL to loadMediaUrl when the URL meets the same all-patterns rule
     * as interceptRequest. The two steps have separate catches, so a script failure does not stop
     * detection.
     */
    public static void handleResource(PlayerActivity activity, WebView webView, String url) {
        try {
            // The getWvJs items are converted and joined into one script; a blank result skips
            // evaluation.
            String loadScript = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(activity.getWvJs()));
            if (!TextUtils.isEmpty(loadScript)) {
                webView.evaluateJavascript(loadScript, null);
            }
        } catch (Exception ignored) {
        }
        try {
            List<String> mediaUrlPatterns = activity.getUrlContains();
            boolean matched = false;
            if (mediaUrlPatterns != null && !mediaUrlPatterns.isEmpty()) {
                Iterator<String> it = mediaUrlPatterns.iterator();
                boolean anyMatched = false;
                // matched becomes true only when the iterator runs out after at least one
                // non-blank pattern was found in the URL; any non-blank pattern missing from the
                // URL leaves it false.
                while (true) {
                    if (!it.hasNext()) {
                        matched = anyMatched;
                        break;
                    }
                    String pattern = it.next();
                    if (!TextUtils.isEmpty(pattern)) {
                        if (url.contains(pattern)) {
                            anyMatched = true;
                            continue;
                        }
                        break;
                    }
                }
            }
            // A matching resource restarts the player through loadMediaUrl, which also points the
            // WebView at about:blank through stopLoadingRequests.
            if (matched) {
                activity.loadMediaUrl(url);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Runs after a page finishes loading. It evaluates the general page script and then the
     * page-finished script, asks the page to send its full HTML to the HtmlViewer bridge
     * registered in setupWebView, and schedules the autoplay task when the server's isAutoPlay
     * flag is set.
     */
    public static void onPageLoaded(PlayerActivity activity, WebView webView) {
        try {
            String loadScript = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(activity.getWvJs()));
            if (!TextUtils.isEmpty(loadScript)) {
                webView.evaluateJavascript(loadScript, null);
            }
        } catch (Exception ignored) {
        }
        try {
            String finishScript = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(activity.getWvJsOnPf()));
            if (!TextUtils.isEmpty(finishScript)) {
                webView.evaluateJavascript(finishScript, null);
            }
        } catch (Exception ignored) {
        }
        if (webView != null) {
            // The javascript: URL wraps the html element's innerHTML in html tags and calls
            // processHTML with it; HtmlBridge then moves the string to the UI thread.
            String bridge =
                    "javascript:window.HtmlViewer.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');";
            webView.loadUrl(bridge);
        }
        Server server = activity.getCurrentServer();
        // scheduleAutoPlay cancels any pending autoplay task first, so repeated page loads leave
        // only the newest one queued.
        if (server != null && server.isAutoPlay) {
            activity.scheduleAutoPlay(webView);
        }
    }

    /**
     * Turns "Name: value" lines into a map, splitting at the first colon and trimming both halves,
     * so "X-Key: a:b" maps X-Key to "a:b". Lines that are blank or have no colon are skipped, and
     * a repeated name keeps its last value. It returns null instead of an empty map when nothing
     * is parsed or the list is null or empty, and buildDataSourceFactory treats null as no extra
     * headers.
     */
    public static HashMap parseHeaders(ArrayList list) {
        try {
            HashMap map = new HashMap<>();
            if (list != null && !list.isEmpty()) {
                for (String header : (ArrayList<String>) list) {
                    if (!TextUtils.isEmpty(header) && header.contains(":")) {
                        String[] split = header.split(":", 2);
                        map.put(split[0].trim(), split[1].trim());
                    }
                }
                if (!map.isEmpty()) {
                    return map;
                }
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /** Replaces any header with the same name and appends the given "Name: value" line. */
    public final ArrayList<String> addHeader(String str) {
        // Input without a colon is ignored and the list comes back unchanged. Names are compared
        // case-insensitively against the start of each existing line, and an identical line is
        // never added twice.
        if (!TextUtils.isEmpty(str) && str.contains(":")) {
            String[] split = str.split(":", 2);
            if (split.length >= 2) {
                String name = split[0].trim();
                if (!this.headers.isEmpty()) {
                    for (int i = 0; i < this.headers.size(); i++) {
                        String existing = this.headers.get(i);
                        Locale locale = Locale.US;
                        if (existing.toLowerCase(locale).startsWith(name.toLowerCase(locale))) {
                            this.headers.remove(existing);
                        }
                    }
                }
            }
            if (!this.headers.contains(str)) {
                this.headers.add(str);
            }
        }
        return this.headers;
    }

    /**
     * Clears the resume point and picks the start-playing flag for a fresh item. autoPlay defaults
     * to true; only when isMub() holds and the stream format is audio, in any case, does the
     * remote config flag is_start_auto_play_audio decide. For example, format AUDIO with that flag
     * false leaves the next player paused, because initPlayer passes autoPlay to setPlayWhenReady.
     */
    public final void resetPlaybackState() {
        boolean shouldAutoPlay = true;
        this.autoPlay = true;
        StreamData streamData = this.streamData;
        if (streamData != null) {
            String contentFormat;
            if (streamData != null && !TextUtils.isEmpty(streamData.format)) {
                contentFormat = streamData.format;
            } else {
                contentFormat = "";
            }
            boolean isAudio = !TextUtils.isEmpty(contentFormat) && contentFormat.equalsIgnoreCase("audio");
            if (this.isMub() && isAudio) {
                shouldAutoPlay = RemoteConfig.getInstance().getBoolean("is_start_auto_play_audio");
            }
        }
        this.autoPlay = shouldAutoPlay;
        // An index of -1 together with the unset sentinel position is the no-resume pair that
        // initPlayer and restoreResumePosition test for.
        this.startItemIndex = -1;
        this.startPosition = -9223372036854775807L;
    }

    /**
     * Screens the playlist before a player is built. It returns an empty list when there are no
     * items. Otherwise it checks the items in order; on the first one that cannot play, it shows a
     * toast, finishes the activity and returns an empty list so that initPlayer stops. On success
     * it returns the same list object.
     */
    public final List<MediaItem> validateMediaItems() {
        List<MediaItem> items = this.mediaItems;
        if (items == null || items.isEmpty()) {
            return Collections.emptyList();
        }
        for (int index = 0; index < this.mediaItems.size(); ++index) {
            MediaItem item = this.mediaItems.get(index);
            boolean permitted = true;
            // From API 24 the platform can forbid cleartext traffic; Util.isTrafficRestricted
            // reports this per URI, and both the media URI and each subtitle URI are checked.
            if (Util.SDK_INT >= 24) {
                MediaItem.LocalConfiguration configuration = item.localConfiguration;
                if (configuration != null) {
                    if (Util.isTrafficRestricted(configuration.uri)) {
                        permitted = false;
                    } else {
                        for (int i = 0; i < item.localConfiguration.subtitleConfigurations.size(); i++) {
                            if (Util.isTrafficRestricted(item.localConfiguration.subtitleConfigurations.get(i).uri)) {
                                permitted = false;
                                break;
                            }
                        }
                    }
                }
            }
            if (!permitted) {
                Toast.makeText(this, this.getString(R.string.error_cleartext_not_permitted), Toast.LENGTH_LONG).show();
                this.finish();
                return Collections.emptyList();
            }
            MediaItem.LocalConfiguration localConfiguration =
                    item.localConfiguration;
            // Throws NullPointerException for an item without a local configuration, before the
            // DRM field is read from it.
            localConfiguration.getClass();
            MediaItem.DrmConfiguration drmConfiguration =
                    localConfiguration.drmConfiguration;
            // An item with DRM is kept only when the device's MediaDrm supports its scheme UUID,
            // after FrameworkMediaDrm.adjustUuid has adjusted it for the platform.
            if (drmConfiguration != null &&
                    !MediaDrm.isCryptoSchemeSupported(FrameworkMediaDrm.adjustUuid(drmConfiguration.scheme))) {
                Toast.makeText(this, this.getString(R.string.error_drm_unsupported_scheme), Toast.LENGTH_LONG).show();
                this.finish();
                return Collections.emptyList();
            }
        }
        return this.mediaItems;
    }

    /**
     * Tears down the WebView and cancels both handlers. Each part has its own catch, so a failure
     * in one still lets the others run; onDestroy calls it.
     */
    public final void releaseWebView() {
        try {
            if (this.webViewContainer != null && this.webView != null) {
                // The view is detached from its container first. Its history and cache are then
                // cleared and about:blank is loaded before it is paused and destroyed. The field
                // is nulled so that later null checks, such as in onResume and
                // stopLoadingRequests, skip it.
                this.webViewContainer.removeAllViews();
                this.webView.clearHistory();
                this.webView.clearCache(true);
                this.webView.loadUrl("about:blank");
                this.webView.onPause();
                this.webView.removeAllViews();
                this.webView.destroyDrawingCache();
                this.webView.destroy();
                this.webView = null;
            }
        } catch (Exception ignored) {
        }
        try {
            if (this.delayHandler != null) {
                this.delayHandler.removeCallbacksAndMessages(null);
                this.delayHandler = null;
            }
        } catch (Exception ignored) {
        }
        try {
            if (this.refreshHandler != null) {
                this.refreshHandler.removeCallbacksAndMessages(null);
                this.refreshHandler = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the entry of allMediaItems whose mediaId equals that of the item now in the player,
     * or null when there is no player, no items or no match. It returns the stored entry, so its
     * localConfiguration tag, the quality label set in parseMediaUrl, is available to the quality
     * UI.
     */
    public final MediaItem getCurrentMediaItem() {
        boolean z = true;
        if (this.player == null ||
                this.allMediaItems == null || this.allMediaItems.isEmpty()) {
            z = false;
        }
        if (z) {
            for (MediaItem item :
                    this.allMediaItems) {
                if (this.player.getCurrentMediaItem() != null &&
                        item.mediaId.equals(this.player.getCurrentMediaItem().mediaId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Creates the factory the next player uses to load media. HTTP gets a 10 s connect timeout and
     * a 16 s read timeout (10000 and 16000 ms after the int cast) and may follow redirects between
     * http and https. DefaultDataSource.Factory wraps it so that non-HTTP URIs can still be read.
     */
    public final DefaultDataSource.Factory buildDataSourceFactory(HashMap headers) {
        DefaultHttpDataSource.Factory httpFactory =
                new DefaultHttpDataSource.Factory();
        TimeUnit unit = TimeUnit.SECONDS;
        httpFactory.connectTimeoutMs = (int) unit.toMillis(10L);
        httpFactory.readTimeoutMs = (int) unit.toMillis(16L);
        httpFactory.allowCrossProtocolRedirects = true;
        if (headers != null && !headers.isEmpty()) {
            HttpDataSource.RequestProperties requestProperties =
                    httpFactory.defaultRequestProperties;
            // The default request properties are replaced as a whole under their own lock, and
            // nulling the snapshot makes the next read rebuild it from the new map. A null or
            // empty map leaves no extra headers.
            synchronized (requestProperties) {
                requestProperties.requestPropertiesSnapshot = null;
                ((Map) requestProperties.requestProperties).clear();
                ((Map) requestProperties.requestProperties).putAll(headers);
            }
        }
        return new DefaultDataSource.Factory(this, httpFactory);
    }

    /**
     * Builds and runs a request for realUrl through the eh/fh request builder. It passes
     * headersMap only when the map is non-empty, and hands 120 seconds in milliseconds (120000) to
     * the builder's c call; the two branches differ only in the header call. headersMap must not
     * be null, because isEmpty is called on it first.
     */
    public final hh.f_2 fetchPage(String realUrl, HashMap headersMap) throws IOException {
        if (!headersMap.isEmpty()) {
            fh.d_2 requestBuilder = eh.d_2.b(realUrl);
            requestBuilder.b(headersMap);
            requestBuilder.a.h = true;
            requestBuilder.c((int) TimeUnit.SECONDS.toMillis(120L));
            return requestBuilder.a();
        }
        fh.d_2 requestBuilder = eh.d_2.b(realUrl);
        requestBuilder.a.h = true;
        requestBuilder.c((int) TimeUnit.SECONDS.toMillis(120L));
        return requestBuilder.a();
    }

    /**
     * Sets the same system UI flags that setFullscreenMode uses, but only while fullscreen is on;
     * called after configuration changes and when the window regains focus.
     */
    public final void applyFullscreenFlags() {
        if (this.isFullscreen) {
            this.getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Builds a player when none exists, then loads and prepares the playlist. Building is skipped
     * entirely when validateMediaItems returns nothing, which also leaves the player null. Every
     * call that gets past that check sets the items again and prepares, so calling it on an
     * existing player replaces its playlist rather than adding to it.
     */
    public final void initPlayer() {
        if (this.player == null) {
            if ((this.mediaItems = this.validateMediaItems()).isEmpty()) {
                return;
            }
            // The builder is configured field by field, with a build-once check before each step;
            // a check fails if the builder has already produced a player.
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            Preconditions.checkState(!playerBuilder.buildCalled);
            playerBuilder.renderersFactorySupplier = new t1.o_2(renderersFactory, 0);
            DefaultMediaSourceFactory mediaSourceFactory =
                    new DefaultMediaSourceFactory(this.dataSourceFactory, new DefaultExtractorsFactory());
            Preconditions.checkState(!playerBuilder.buildCalled);
            playerBuilder.mediaSourceFactorySupplier = new t1.p_2(mediaSourceFactory);
            Preconditions.checkState(!playerBuilder.buildCalled);
            // The seek-back and seek-forward buttons move by 15 s (15000 ms).
            playerBuilder.seekBackIncrementMs = 15000L;
            Preconditions.checkState(!playerBuilder.buildCalled);
            playerBuilder.seekForwardIncrementMs = 15000L;
            Preconditions.checkState(!playerBuilder.buildCalled);
            playerBuilder.k = true;
            Preconditions.checkState(!playerBuilder.buildCalled);
            playerBuilder.buildCalled = true;
            (this.player = new ExoPlayerImpl(playerBuilder)).setTrackSelectionParameters(this.trackSelectorParameters);
            ExoPlayerImpl videoPlayer = this.player;
            // PlayerListener holds the activity weakly and drives the UI from player events;
            // EventLogger only logs analytics events.
            PlayerListener playerListener = new PlayerListener(this);
            videoPlayer.listeners.add(playerListener);
            ExoPlayerImpl videoPlayer2 = this.player;
            EventLogger eventLogger = new EventLogger();
            videoPlayer2.analyticsCollector.addListener(eventLogger);
            ExoPlayerImpl videoPlayer3 = this.player;
            // Applies AudioAttributes.DEFAULT to the new player. When these differ from the
            // current attributes, the renderers receive them and event 20 is queued. The audio
            // focus manager and the track selector get them in either case, play-when-ready is
            // recomputed from the focus result, and the queued events are flushed. Nothing happens
            // on a released player.
            AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
            videoPlayer3.verifyApplicationThread();
            if (!videoPlayer3.playerReleased) {
                boolean unchanged = Util.areEqual(videoPlayer3.audioAttributes, audioAttributes);
                ListenerSet listenerSet = videoPlayer3.listeners;
                if (!unchanged) {
                    videoPlayer3.audioAttributes = audioAttributes;
                    videoPlayer3.sendRendererMessage(1, 3, audioAttributes);
                    listenerSet.queueEvent(20, new u0.d_2(audioAttributes, 1));
                }
                AudioFocusManager audioFocusManager = videoPlayer3.audioFocusManager;
                audioFocusManager.setAudioAttributes(audioAttributes);
                videoPlayer3.trackSelector.setAudioAttributes(audioAttributes);
                boolean playWhenReady =
                        videoPlayer3.getPlayWhenReady();
                int playerCommand =
                        audioFocusManager.updateAudioFocus(videoPlayer3.getPlaybackState(), playWhenReady);
                // The second argument is 2 only when the player wants to play and the focus
                // command is not 1; otherwise it is 1.
                videoPlayer3.updatePlayWhenReady(playerCommand, playWhenReady && playerCommand != 1 ? 2 : 1, playWhenReady);
                listenerSet.flushEvents();
            }
            // autoPlay comes from resetPlaybackState or savePlaybackState, so a rebuilt player
            // resumes in its previous playing or paused state.
            this.player.setPlayWhenReady(this.autoPlay);
            this.playerView.setPlayer(this.player);
        }
        // With a saved index, b0 receives the index and position first, and setMediaItems is then
        // told to keep the position. With -1, setMediaItems resets it. For example, startItemIndex
        // 2 with startPosition 90000 takes the first branch, while -1 takes the second.
        int index =
                this.startItemIndex;
        boolean useResume =
                index != -1;
        if (useResume) {
            this.player.b0(index, this.startPosition, false);
        }
        this.player.setMediaItems(this.mediaItems, !useResume);
        this.player.prepare();
    }

    /**
     * Loads the launch bundle's thumb URL into the poster view through Glide, passing the
     * night_100 color to both j and f. Any failure leaves the black drawable that onCreate set.
     */
    public final void loadThumbnail() {
        try {
            String thumbUrl =
                    bundle.getString("thumb", "");
            ((RequestBuilder) ((RequestBuilder) Glide.getRetriever(this).get(this).load(thumbUrl)
                    .j(R.color.night_100)).f(R.color.night_100))
                    .into(this.posterView);
        } catch (Exception ignored) {

        }
    }

    /**
     * Creates the hidden WebView used to find media on a web page and wires it to this activity.
     * The container is the fullscreen one when the server sets useFsWvContainer, and the normal
     * one otherwise. Any exception ends the setup silently.
     */
    public final void setupWebView() {
        try {
            Server server =
                    getCurrentServer();
            if (server != null && server.useFsWvContainer) {
                this.webViewContainer = (FrameLayout) findViewById(R.id.webViewContainerFullscreen);
            } else {
                this.webViewContainer = (FrameLayout) findViewById(R.id.webViewContainer);
            }
            // The WebView is built with the application context and added as INVISIBLE: it loads
            // pages and runs scripts without being shown.
            this.webView = new WebView(this.getApplicationContext());
            this.webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            this.webViewContainer.removeAllViews();
            this.webViewContainer.addView(this.webView);
            this.webViewContainer.setVisibility(View.INVISIBLE);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
            // User agent fallback chain: getUserAgent, then AppSettings' default, then a fixed
            // desktop browser string. The prefix is prepended only when the agent does not already
            // start with it, and the suffix is appended under its own startsWith check.
            String userAgent = getUserAgent();
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = AppSettings.getDefaultUserAgent(this);
                if (TextUtils.isEmpty(userAgent)) {
                    userAgent =
                            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/107.0.0.0 Safari/537.36";
                }
            }
            if (!TextUtils.isEmpty(userAgent)) {
                String userAgentPrefix = getUaPrefix();
                if (!TextUtils.isEmpty(userAgentPrefix)) {
                    if (!userAgent.startsWith(userAgentPrefix)) {
                        userAgent = (userAgentPrefix + userAgent);
                    }
                }
                String userAgentEnd =
                        getUaSuffix();
                if (!TextUtils.isEmpty(userAgentEnd)) {
                    if (!userAgent.startsWith(userAgentEnd)) {
                        userAgent = (userAgent + userAgentEnd);
                    }
                }
            }
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUserAgentString(userAgent);
            // Images load only when the server enables isWvAutoLoadImages; with no server they
            // stay off.
            boolean loadImages =
                    true;
            Server server2 =
                    getCurrentServer();
            if (server2 == null || !server2.isWvAutoLoadImages) {
                loadImages = false;
            }
            settings.setLoadsImagesAutomatically(loadImages);
            // Lets page media start without a user gesture, since nobody can tap the invisible
            // WebView.
            settings.setMediaPlaybackRequiresUserGesture(false);
            this.webView.setHapticFeedbackEnabled(false);
            this.webView.setOnLongClickListener(new NoOpLongClickListener());
            WebView.setWebContentsDebuggingEnabled(false);
            // The bridge name HtmlViewer must match the window.HtmlViewer call that onPageLoaded
            // injects; renaming one without the other stops HTML delivery.
            this.webView.addJavascriptInterface(new HtmlBridge(this), "HtmlViewer");
            // Both clients forward to the same static handlers and differ only in which
            // shouldOverrideUrlLoading overload they implement; AppUtils.isModernWebView chooses
            // between them.
            this.webView.setWebViewClient(AppUtils.isModernWebView() ? new PrimaryWebClient(this) : new LegacyWebClient(this));
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a fresh resolution. The UrlResolver constructor clears the headers, errorCode and all
     * item lists and releases the player, and start() then moves the work to the background
     * executor.
     */
    public final void startUrlFetch() {
        if (this.urlFetchTask != null) {
            this.urlFetchTask = null;
        }
        (this.urlFetchTask = new UrlResolver(this)).start();
    }

    /**
     * Loads into the WebView a minimal page that holds only a full-viewport iframe of iframeUrl.
     * The URL is HTML-encoded before it goes into the src attribute, so quotes or ampersands in it
     * cannot break out of the attribute.
     */
    public final void loadIframeData(String iframeUrl) {
        Timber.tag("").a("loadIFrameData() url = %s", iframeUrl);
        String html = androidx.activity.m_2.b(
                "<!doctype html><html style=\"height:100%;\"><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"></head><body style=\"height:100%;margin:0;\">",
                "<iframe id=\"x-iframe\" style=\"display:block;border:none;height:100vh;width:100vw;\" src=\"" + TextUtils.htmlEncode(iframeUrl)
                        + "\" frameborder=\"0\" allowfullscreen allowtransparency></iframe>",
                "</body></html>");
        // The page is passed through jsoup and serialized again, which normalizes the markup
        // before it is loaded.
        String modHtml = Parser.htmlParser().parseInput(html, "").outerHtml();
        // Fallback base URL, kept when neither URL can be parsed.
        String baseUrl =
                "https://example.com";
        try {
            URL finalUrl = new URL(iframeUrl);
            // getBaseUrl is used when it is http or https; otherwise the origin of the iframe URL
            // itself is used.
            String pageUrl = getBaseUrl();
            if (!TextUtils.isEmpty(pageUrl) &&
                    (URLUtil.isHttpsUrl(pageUrl) || URLUtil.isHttpUrl(pageUrl))) {
                finalUrl = new URL(pageUrl);
            }
            // Only the scheme and host are kept. Port, path and query are dropped, so a page
            // served on port 8080 gets a base URL without the port.
            baseUrl = finalUrl.getProtocol() +
                    "://" + finalUrl.getHost();
        } catch (Exception ignored) {

        }
        // Nothing is loaded when setupWebView never created the WebView or releaseWebView has
        // destroyed it.
        if (this.webView != null) {
            this.webView.loadDataWithBaseURL(baseUrl, modHtml, "text/html", "UTF-8", null);
        }
    }

    /**
     * Posts a runnable on the swipe refresh view's animation timing, 150 ms later; nothing is
     * posted before the view is bound.
     */
    public final void scheduleFrameRefresh() {
        View view =
                this.swipeRefresh;
        if (view != null) {
            view.postOnAnimationDelayed(new androidx.fragment.app.g(this, 13), 150L);
        }
    }

    /**
     * Recomputes which controller buttons are visible for the current server and item;
     * onVisibilityChanged calls it when the controller appears. Each block looks its view up by id
     * and skips it when it is missing, and any exception ends the whole update through the outer
     * catch.
     */
    public final void updateControlsVisibility() {
        try {
            // For isMub or isMic content, both seek buttons are hidden and the live badge is shown
            // in place of the duration; the duration holder is updated only when the badge exists.
            Button rewButton = (Button) findViewById(R.id.exo_rew_with_amount);
            if (rewButton != null) {
                rewButton.setVisibility((this.isMub() || this.isMic()) ?
                        View.GONE :
                        View.VISIBLE);
            }
            Button ffwdButton = (Button) findViewById(R.id.exo_ffwd_with_amount);
            if (ffwdButton != null) {
                ffwdButton.setVisibility((this.isMub() || this.isMic()) ?
                        View.GONE :
                        View.VISIBLE);
            }
            FrameLayout liveBadge = (FrameLayout) findViewById(R.id.liveBadge);
            if (liveBadge != null) {
                liveBadge.setVisibility((this.isMub() || this.isMic()) ?
                        View.VISIBLE :
                        View.GONE);
                FrameLayout durationHolder = (FrameLayout) findViewById(R.id.durationHolder);
                if (durationHolder != null) {
                    durationHolder.setVisibility((this.isMub() || this.isMic()) ?
                            View.GONE :
                            View.VISIBLE);
                }
            }
            // The subtitle button shows when the server declares subtitles, the stream data lists
            // some, or loadSubtitles produced configurations. When stream data or server is
            // missing, only the last of these tests counts.
            FrameLayout subtitleBtnHolder = (FrameLayout) findViewById(R.id.subtitleBtnHolder);
            if (subtitleBtnHolder != null) {
                StreamData streamDataV = this.streamData;
                Server serverV = getCurrentServer();
                boolean resolved = false;
                if (streamDataV != null && serverV != null) {
                    if (serverV.hasSubtitles) {
                        resolved = true;
                    } else {
                        List<Subtitle> localSubtitles = streamDataV.subtitles;
                        resolved = !(localSubtitles == null || localSubtitles.isEmpty());
                    }
                }
                if (!resolved) {
                    List<MediaItem.SubtitleConfiguration> configuredSubtitles = this.subtitleItems;
                    resolved = !(configuredSubtitles == null || configuredSubtitles.isEmpty());
                }
                subtitleBtnHolder.setVisibility(resolved ?
                        View.VISIBLE :
                        View.GONE);
            }
            try {
                MediaItem currentMediaItem = getCurrentMediaItem();
                MediaItem.LocalConfiguration configuration;
                Object tag;
                String subTag;
                boolean hasQuality;
                if (currentMediaItem != null && (configuration = currentMediaItem.localConfiguration) != null
                        && (tag = configuration.tag) instanceof String
                        && !TextUtils.isEmpty(subTag = (String) tag)) {
                    // A label made only of digits is kept as it is, and anything else is
                    // upper-cased with Locale.US, so 720 shows as 720 and hd as HD. An item
                    // without a string tag hides the quality button.
                    String qualityText = TextUtils.isDigitsOnly(subTag) ? subTag + "" : subTag.toUpperCase(Locale.US);
                    ((TextView) findViewById(R.id.qualityTV)).setText(qualityText);
                    hasQuality = true;
                } else {
                    hasQuality = false;
                }
                findViewById(R.id.qualityBtnHolder).setVisibility(hasQuality ? View.VISIBLE : View.GONE);
            } catch (Exception ignored) {

            }
            // This runs after the quality block because it reads that holder's visibility. The
            // tracks button appears only when the player has a supported track and the quality
            // button is hidden, so the two are not shown at once.
            FrameLayout tracksBtnHolder = (FrameLayout) findViewById(R.id.selectTracksBtnHolder);
            if (tracksBtnHolder != null && this.player != null) {
                FrameLayout qualityBtnHolder = (FrameLayout) findViewById(R.id.qualityBtnHolder);
                boolean hasSupportedTrack = TrackSelectionDialog.hasSupportedTrack(this.player);
                boolean qualityHolderHidden = qualityBtnHolder.getVisibility() == View.GONE;
                tracksBtnHolder.setVisibility((hasSupportedTrack && qualityHolderHidden) ?
                        View.VISIBLE :
                        View.GONE);
            }
            // The fullscreen listener is attached only while its button is shown, so a hidden
            // button cannot toggle fullscreen.
            FrameLayout fullscreenBtnHolder = (FrameLayout) findViewById(R.id.fullscreenBtnHolder);
            if (fullscreenBtnHolder != null && this.playerView != null) {
                if (this.isFullscreenButtonVisible()) {
                    this.playerView.setFullscreenButtonClickListener(this);
                    fullscreenBtnHolder.setVisibility(View.VISIBLE);
                } else {
                    this.playerView.setFullscreenButtonClickListener(null);
                    fullscreenBtnHolder.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Saves the resume state and track parameters, shuts the player down and detaches it from the
     * view. The saves must come first, because the player field is nulled at the end. The poster
     * is shown again only when playback had ended and the screen is not in fullscreen.
     */
    public final void releasePlayer() {
        ExoPlayerImpl videoPlayer =
                this.player;
        if (videoPlayer != null) {
            if (videoPlayer != null) {
                this.trackSelectorParameters = videoPlayer.getTrackSelectionParameters();
            }
            // savePlaybackState copies play-when-ready, the item index and the position so that
            // the next initPlayer can restore them.
            this.savePlaybackState();
            ExoPlayerImpl releasing = this.player;
            // Logs the instance's identity hash, device info and registered library modules under
            // the ExoPlayerImpl tag before shutdown.
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(releasing))).append(" [AndroidXMedia3/1.1.0] [")
                    .append(Util.DEVICE_DEBUG_INFO).append("] [");
            String registeredModules;
            synchronized (MediaLibraryInfo.class) {
                registeredModules = MediaLibraryInfo.registeredModulesString;
            }
            Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
            releasing.verifyApplicationThread();
            // Below API 21, the AudioTrack held in keepSessionIdAudioTrack is released and the
            // field cleared.
            if (Util.SDK_INT < 21) {
                AudioTrack track = releasing.keepSessionIdAudioTrack;
                if (track != null) {
                    track.release();
                    releasing.keepSessionIdAudioTrack = null;
                }
            }
            // Audio handling is shut down first: noisy-audio handling is disabled, and audio focus
            // is released after its playerControl link is cleared.
            releasing.audioBecomingNoisyManager.setEnabled(false);
            AudioFocusManager audioFocusManager = releasing.audioFocusManager;
            audioFocusManager.playerControl = null;
            audioFocusManager.release();
            // When the internal player does not confirm the release, event 10 is sent to the
            // listeners before the listener set itself is released.
            if (!releasing.internalPlayer.release()) {
                releasing.listeners.sendEvent(10, new m1.n_2(4));
            }
            releasing.listeners.release();
            releasing.playbackInfoUpdateHandler.e();
            releasing.bandwidthMeter.removeEventListener(releasing.analyticsCollector);
            // The final playback info is set to state 1 and its loading period to the playing
            // period; the buffered position is set to the current position and the total buffered
            // duration to 0.
            PlaybackInfo playbackInfo = releasing.playbackInfo;
            if (playbackInfo.sleepingForOffload) {
                releasing.playbackInfo = playbackInfo.copyWithEstimatedPosition();
            }
            PlaybackInfo idleInfo = releasing.playbackInfo.copyWithPlaybackState(1);
            releasing.playbackInfo = idleInfo;
            PlaybackInfo loadingInfo = idleInfo.copyWithLoadingMediaPeriodId(idleInfo.periodId);
            releasing.playbackInfo = loadingInfo;
            loadingInfo.bufferedPositionUs = loadingInfo.positionUs;
            releasing.playbackInfo.totalBufferedDurationUs = 0L;
            releasing.analyticsCollector.release();
            releasing.trackSelector.release();
            releasing.removeSurfaceCallbacks();
            // Only a surface that the player itself created is released here.
            Surface surface = releasing.ownedSurface;
            if (surface != null) {
                surface.release();
                releasing.ownedSurface = null;
            }
            releasing.currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
            releasing.playerReleased = true;
            // Nulling the field lets the next initPlayer call build a new player.
            this.player = null;
            this.playerView.setPlayer(null);
            if (this.posterView != null && this.ended && !this.isFullscreen) {
                this.posterView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces any pending refresh with a new task on the main looper. The task runs at once or
     * after the server's refreshDelayMs, and carries the server's sid as it was when scheduled.
     * PlayerListener calls this with false in states 1 and 2, so each return to those states
     * restarts the delay.
     */
    public final void scheduleRefresh(boolean immediate) {
        try {
            if (this.refreshHandler != null) {
                this.refreshHandler.removeCallbacksAndMessages(null);
                this.refreshHandler = null;
            }
        } catch (Exception ignored) {
        }
        Server server = getCurrentServer();
        String sid = server.sid;
        long delay = immediate ? 0L : server.refreshDelayMs;
        (this.refreshHandler = new Handler(Looper.getMainLooper()))
                .postDelayed(new androidx.fragment.app.h_2(this, 9, sid), delay);
    }

    /**
     * Queues a history write of the current position for the bundle's post_id. It is skipped when
     * there is no player, for isMub or isMic content, without an executor, or when post_id is
     * missing. The write runs on the background executor.
     */
    public final void reportPlaybackProgress() {
        if (this.player != null && !isMub() && !isMic()) {
            boolean ready =
                    Objects.equals(Integer.valueOf(this.player.getPlaybackState()), Integer.valueOf(3));
            boolean buffering =
                    Objects.equals(Integer.valueOf(this.player.getPlaybackState()), Integer.valueOf(2));
            boolean finished =
                    Objects.equals(Integer.valueOf(this.player.getPlaybackState()), Integer.valueOf(4));
            // isPlaying here means ready, buffering or ended, not that playback is actually
            // running.
            boolean isPlaying = ready || buffering || finished;
            // When playback has ended, the pair -1 and the unset sentinel is stored, so
            // restoreResumePosition ignores the record and the content starts over next time.
            // Otherwise the position is clamped at 0.
            int itemIndex = finished ? -1 : this.player.getCurrentMediaItemIndex();
            long position = finished ? -9223372036854775807L : Math.max(0L,
                    this.player.getCurrentPosition());
            BaseBundle bundle = this.bundle;
            String post = bundle != null ? bundle.getString("post_id") : null;
            if (this.executor != null && !TextUtils.isEmpty(post)) {
                this.executor.backgroundExecutor.execute(new HistoryWriteTask(this, post, itemIndex, position, isPlaying));
            }
        }
    }

    /**
     * Enables the fullscreen button and tints it white, or disables it and tints it with white_30.
     * onCreate disables it, and PlayerListener enables it on state 3, when playback starts, or in
     * b0.
     */
    public final void setFullscreenEnabled(boolean enabled) {
        View button = this.fullscreenButton;
        if (button != null) {
            button.setEnabled(enabled);
            // Both colors are resolved to ARGB values and applied as a single-color tint list, so
            // the button looks the same in every view state.
            int colorResId = enabled ?
                    android.R.color.white :
                    R.color.white_30;
            int colorVal = ContextCompat.Api23Impl.getColor(this, colorResId);
            ImageViewCompat.setImageTintList(this.fullscreenButton, ColorStateList.valueOf(colorVal));
        }
    }

    /**
     * Replaces the current playback with a single item for mediaUrl; handleResource and
     * parsePageHtml call it with URLs they find. The order matters: the data source factory is
     * rebuilt from the current headers first, then the old player is released, because initPlayer
     * builds a player, and reads dataSourceFactory, only when the player field is null. Finally,
     * stopLoadingRequests halts the WebView and any pending refresh work.
     */
    public final void loadMediaUrl(String mediaUrl) {
        this.dataSourceFactory = this.buildDataSourceFactory(parseHeaders(this.headers));
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.uri = Uri.parse(mediaUrl);
        Server server = getCurrentServer();
        String mimeType;
        // Mime type priority: the server's wvMimeType first, then the HLS type when the URL passes
        // the contains check, otherwise none, which leaves the player to infer the type from the
        // URI.
        if (server != null && !TextUtils.isEmpty(server.wvMimeType)) {
            mimeType = server.wvMimeType;
        } else {
            mimeType = "";
        }
        if (TextUtils.isEmpty(mimeType) && mediaUrl.contains("")) {
            mimeType = "application/x-mpegURL";
        }
        if (!TextUtils.isEmpty(mimeType)) {
            builder.mimeType = mimeType;
        }
        if (this.subtitleItems != null && !this.subtitleItems.isEmpty()) {
            builder.setSubtitleConfigurations(this.subtitleItems);
        }
        MediaItem item = builder.build();
        this.releasePlayer();
        // For isMub or isMic content, the resume point saved by releasePlayer is discarded, so the
        // new URL starts from its default position; other content resumes where the old player
        // stopped.
        if (isMub() || isMic()) {
            this.resetPlaybackState();
        }
        ArrayList<MediaItem> itemList = new ArrayList<>();
        this.mediaItems = itemList;
        itemList.add(item);
        this.initPlayer();
        this.stopLoadingRequests();
    }

    /**
     * Stops all work that could still produce or refresh a source. The WebView is pointed at
     * about:blank, both handlers are cancelled and nulled, and queued or running calls tagged
     * REFRESH_MEDIA_SOURCE on the shared client are cancelled. loadMediaUrl calls it after
     * loading, and PlayerListener calls it whenever playback starts.
     */
    public final void stopLoadingRequests() {
        try {
            if (this.webView != null) {
                this.webView.loadUrl("about:blank");
            }
        } catch (Exception ignored) {

        }
        try {
            if (this.delayHandler != null) {
                this.delayHandler.removeCallbacksAndMessages(null);
                this.delayHandler = null;
            }
        } catch (Exception ignored) {

        }
        try {
            if (this.refreshHandler != null) {
                this.refreshHandler.removeCallbacksAndMessages(null);
                this.refreshHandler = null;
            }
        } catch (Exception ignored) {

        }
        // The client is the one kept in AdRegistry; only calls whose request tag equals the marker
        // string are cancelled, and other traffic on it is left alone.
        OkHttpClient okHttpClient = AdRegistry.getInstance().store;
        try {
            Iterator<Call> it = okHttpClient.dispatcher().queuedCalls().iterator();
            while (it.hasNext()) {
                Call next = it.next();
                if (Object.class.cast(next.request().tag()).equals("REFRESH_MEDIA_SOURCE")) {
                    next.cancel();
                }
            }
        } catch (Exception ignored) {

        }
        try {
            Iterator<Call> it2 = okHttpClient.dispatcher().runningCalls().iterator();
            while (it2.hasNext()) {
                Call next2 = it2.next();
                if (Object.class.cast(next2.request().tag()).equals("REFRESH_MEDIA_SOURCE")) {
                    next2.cancel();
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Back first leaves fullscreen by clicking the fullscreen button. Otherwise it closes
     * normally, or opens the start activity instead when isGoHome is set.
     */
    @Override
    public final void onBackPressed() {
        if (this.isFullscreen) {
            View button =
                    this.fullscreenButton;
            if (button != null) {
                button.performClick();
            }
        } else if (!this.isGoHome) {
            super.onBackPressed();
        } else {
            openStartActivity(this);
        }
    }

    /**
     * Handles the controller's extra buttons after the base class has seen the click: the quality
     * popup, the track selection dialog, replay and the server picker.
     */
    @Override
    public void onClickModuleButton(View view) {
        super.onClickModuleButton(view);
        int viewId = view.getId();
        boolean shown = false;
        // Quality popup: one checkable entry for each item of allMediaItems whose tag is a string,
        // with the playing item checked and a disabled heading at the top.
        if (viewId == R.id.qualityBtnHolder) {
            try {
                boolean hasItems = this.player != null && this.allMediaItems != null && !this.allMediaItems.isEmpty();
                if (hasItems) {
                    ContextThemeWrapper themedContext = new ContextThemeWrapper(this, R.style.CustomPopupThemeDark);
                    PopupMenu popupMenu = new PopupMenu(themedContext, view);
                    MenuBuilder menu = popupMenu.mMenu;
                    menu.setGroupCheckable(0, true, true);
                    int size = this.allMediaItems.size();
                    // Finds the index of the playing item by mediaId; when none matches, index 0
                    // is marked instead.
                    int currentIndex = 0;
                    while (true) {
                        if (currentIndex >= size) {
                            currentIndex = 0;
                            break;
                        }
                        MediaItem mediaItem = this.allMediaItems.get(currentIndex);
                        if (!TextUtils.isEmpty(mediaItem.mediaId) && this.player.getCurrentMediaItem() != null
                                && !TextUtils.isEmpty(this.player.getCurrentMediaItem().mediaId)) {
                            String currentId = this.player.getCurrentMediaItem().mediaId;
                            if (mediaItem.mediaId.equals(currentId)) {
                                break;
                            }
                        }
                        currentIndex++;
                    }
                    for (int i = 0; i < size; i++) {
                        MediaItem.LocalConfiguration configuration = this.allMediaItems.get(i).localConfiguration;
                        if (configuration != null) {
                            Object tag = configuration.tag;
                            if (tag instanceof String) {
                                String label = (String) tag;
                                String title;
                                if (TextUtils.isDigitsOnly(label)) {
                                    title = label + "";
                                } else {
                                    title = label.toUpperCase(Locale.US);
                                }
                                // Menu ids are list indexes, so MenuClickListener can map a choice
                                // back to allMediaItems, and order i + 1 keeps the entries after
                                // the heading at order 0. Items without a string tag are skipped
                                // and leave their index unused.
                                int order = i + 1;
                                if (currentIndex == i) {
                                    MenuItemImpl menuItem = menu.a(0, i, order, title);
                                    menuItem.setCheckable(true);
                                    menuItem.setChecked(true);
                                } else {
                                    menu.a(0, i, order, title);
                                }
                            }
                        }
                    }
                    if (menu.hasVisibleItems()) {
                        // The heading uses id 1000 and is added only when at least one quality
                        // entry exists.
                        menu.a(0, 1000, 0, getString(R.string.menu_popup_quality))
                                .setEnabled(false);
                        popupMenu.mMenuItemClickListener = new MenuClickListener(this, currentIndex, this);
                        MenuPopupHelper helper = popupMenu.mPopup;
                        // The popup is shown when it has an anchor view, and counts as shown when
                        // it is already open. Otherwise an IllegalStateException is thrown, which
                        // the surrounding catch absorbs.
                        if (!helper.isShowing()) {
                            if (helper.mAnchorView != null) {
                                helper.showPopup(0, 0, false, false);
                                shown = true;
                            }
                        } else {
                            shown = true;
                        }
                        if (!shown) {
                            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                        }
                        return;
                    }
                    return;
                }
            } catch (Exception ignored) {
            }
        } else if (view.getId() == R.id.selectTracksBtnHolder) {
            // Track selection builds one dialog page for each supported track type that has
            // groups, seeded with the current overrides and disabled types. trackSelectionOpen
            // blocks reopening until it is cleared.
            if (!this.trackSelectionOpen && TrackSelectionDialog.hasSupportedTrack(this.player)) {
                this.trackSelectionOpen = true;
                ExoPlayerImpl videoPlayer = this.player;
                DismissResetListener dismissListener = new DismissResetListener(this);
                Tracks currentTracks = videoPlayer.getCurrentTracks();
                TrackSelectionParameters params = videoPlayer.getTrackSelectionParameters();
                c1_2 applyCallback = new c1_2(videoPlayer, 12);
                TrackSelectionDialog dialog = new TrackSelectionDialog();
                DispatchClickListener clickListener =
                        new DispatchClickListener(params, dialog, applyCallback, 1);
                dialog.titleRes = R.string.track_selection_title;
                dialog.clickListener = clickListener;
                dialog.dismissListener = dismissListener;
                int i = 0;
                while (true) {
                    com.google.common.collect.h0_2 trackTypes = TrackSelectionDialog.supportedTrackTypes;
                    if (i >= trackTypes.d) {
                        break;
                    }
                    int trackType = (Integer) trackTypes.get(i);
                    ArrayList groups = new ArrayList<>();
                    UnmodifiableListIterator iterator = currentTracks.groups.listIterator(0);
                    while (iterator.hasNext()) {
                        Tracks.Group group = (Tracks.Group) iterator.next();
                        // Groups are matched on the type of their media track group, so a page
                        // holds groups of one track type only.
                        if (group.mediaTrackGroup.type == trackType) {
                            groups.add(group);
                        }
                    }
                    if (!groups.isEmpty()) {
                        TrackSelectionDialog.TrackSelectionPage tabFragment = new TrackSelectionDialog.TrackSelectionPage();
                        // Each page shows a disable option when its type is currently disabled,
                        // allows adaptive selection but only one override, and starts from the
                        // overrides filtered down to its own groups.
                        boolean isDisabled = params.disabledTrackTypes.contains(trackType);
                        tabFragment.trackGroups = groups;
                        tabFragment.showDisabledOption = isDisabled;
                        tabFragment.allowAdaptiveSelection = true;
                        tabFragment.allowMultipleOverrides = false;
                        tabFragment.overrides = new HashMap<>(TrackSelectionView.filterOverrides(groups, params.overrides, false));
                        dialog.tabPages.put(trackType, tabFragment);
                        dialog.trackTypeIndices.add(Integer.valueOf(trackType));
                    }
                    i++;
                }
                dialog.show(getSupportFragmentManager(), null);
                return;
            }
        } else if (view.getId() == R.id.replay_btn) {
            BasePlayer basePlayer = this.player;
            if (basePlayer != null) {
                basePlayer.c0(5, 0L);
                this.player.setPlayWhenReady(true);
            }
        } else if (view.getId() == R.id.server_btn) {
            // Server picker: a single-choice list of server titles with currentServerIndex
            // preselected; the choice goes to OptionDialogClickListener together with that
            // starting index.
            List<Server> servers = this.getServers();
            if (servers != null && !servers.isEmpty()) {
                String[] strings = new String[servers.size()];
                for (int i = 0; i < servers.size(); i++) {
                    strings[i] = servers.get(i).title;
                }
                int selectedIndex = BasePlayerActivity.currentServerIndex;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                String dialogTitle = this.getString(R.string.dialog_server_title);
                SpannableStringBuilder builder =
                        AppUtils.buildDialogMessage(this, dialogTitle,
                                this.getString(R.string.dialog_server_message));
                // A styled title from buildDialogMessage replaces the plain title. It is padded 22
                // dp at the top and sides, with none at the bottom, and colored from the theme's
                // appTextColorPrimary.
                if (builder != null) {
                    TextView messageView = new TextView(this);
                    int padding = AppUtils.dpToPx(this, 22.0f);
                    messageView.setPadding(padding, padding, padding, 0);
                    messageView.setText(builder);
                    dialogBuilder.P.mCustomTitleView = messageView;
                    TypedValue typedValue = new TypedValue();
                    this.getTheme().resolveAttribute(R.attr.appTextColorPrimary,
                            typedValue, true);
                    messageView.setTextColor(typedValue.data);
                } else {
                    dialogBuilder.setTitle(dialogTitle);
                }
                dialogBuilder.setSingleChoiceItems(strings, selectedIndex,
                        new OptionDialogClickListener(this, selectedIndex, 1));
                dialogBuilder.create().show();
            }
        }
    }

    /**
     * The fullscreen flags are set again after each configuration change.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.applyFullscreenFlags();
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the saved index, position and track parameters are reused; getInt
        // returns 0 when its key is missing. A fresh start builds default parameters and clears
        // the resume point instead.
        if (savedInstanceState != null) {
            this.startItemIndex = savedInstanceState.getInt("start_item_index");
            this.startPosition = savedInstanceState.getLong("start_position");
            Bundle params =
                    savedInstanceState.getBundle("track_selector_parameters");
            TrackSelectionParameters defaultParams = TrackSelectionParameters.DEFAULT;
            TrackSelectionParameters.Builder paramsBuilder = new TrackSelectionParameters.Builder(params);
            this.trackSelectorParameters = new TrackSelectionParameters(paramsBuilder);
        } else {
            TrackSelectionParameters.Builder paramsBuilder = new TrackSelectionParameters.Builder(this);
            paramsBuilder.i();
            paramsBuilder.j();
            paramsBuilder.h(this);
            this.trackSelectorParameters = paramsBuilder.build();
            this.resetPlaybackState();
        }
        this.executor = new AppExecutors();
        (this.playerView = (PlayerView) findViewById(R.id.playerView))
                .setControllerVisibilityListener(this);
        this.playerView.setErrorMessageProvider(new ErrorMessageProvider(this));
        this.playerView.requestFocus();
        ViewGroup overlayFrame = this.playerView.getOverlayFrameLayout();
        LayoutInflater inflater = this.getLayoutInflater();
        // The buffering spinner and the share panel are inflated without a parent and added to the
        // player's overlay frame further down.
        this.bufferView = (ViewGroup) inflater.inflate(R.layout.progress_bar_round_buffer, null);
        this.shareLayout = (ViewGroup) inflater.inflate(R.layout.layout_share_exo_player,
                null);
        View telegramBtn =
                (FrameLayout) this.shareLayout.findViewById(R.id.share_telegram);
        View twitterBtn =
                (FrameLayout) this.shareLayout.findViewById(R.id.share_twitter);
        (this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout))
                .setColorSchemeResources(AppUtils.getColorsFromRes(this, true));
        this.swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.getColorsFromRes(this, false));
        this.swipeRefresh.setOnRefreshListener(this);
        this.favoriteButton =
                (FrameLayout) findViewById(R.id.btn_favorite);
        this.favoriteIcon =
                (ImageView) findViewById(R.id.iconFavorite);
        this.fullscreenButton =
                (ImageButton) findViewById(R.id.exo_fullscreen);
        // Fullscreen stays disabled until the player is ready or playing, when PlayerListener
        // enables it.
        this.setFullscreenEnabled(false);
        BaseBundle bundle = this.bundle;
        if (bundle != null) {
            String title =
                    bundle.getString("title", "");
            TextView titleText = (TextView) findViewById(R.id.playerVideoTitle);
            if (titleText != null) {
                // The title may contain HTML; parsing it and taking text() shows it as plain text,
                // so entities such as &amp; display as &.
                titleText.setText(Parser.htmlParser().parseInput(title, "").text());
            }
        }
        (this.posterView = new ImageView(this)).setScaleType(ImageView.ScaleType.CENTER_CROP);
        int black = ContextCompat.Api23Impl.getColor(this, android.R.color.black);
        ColorDrawable backgroundDrawable = new ColorDrawable(black);
        this.posterView.setImageDrawable(backgroundDrawable);
        // The views are added in the order poster, spinner, share panel, so later views draw above
        // earlier ones. When the first share button is visible, its app is not installed and the
        // second share app is, the two buttons swap visibility.
        if (overlayFrame != null) {
            overlayFrame.addView(this.posterView);
            overlayFrame.addView(this.bufferView);
            overlayFrame.addView(this.shareLayout);
            if (twitterBtn.getVisibility() == View.VISIBLE && !AppUtils.isAppInstalled(this, ShareApp.TWITTER.packageName)
                    && AppUtils.isAppInstalled(this, ShareApp.TELEGRAM.packageName)) {
                twitterBtn.setVisibility(View.GONE);
                telegramBtn.setVisibility(View.VISIBLE);
            }
        }
        // Thumbnail loading and URL resolution start only after all views exist, since both write
        // to them.
        this.loadThumbnail();
        this.startUrlFetch();
        boolean isIronSource = BasePlayerActivity.isIronSource(AppSettings.getAdModule());
        this.loadBannerDelayed(AppSettings.getAdModule(), isIronSource);
    }

    /**
     * Destroys the WebView and its handlers, then unregisters the preference listener added in
     * onResume.
     */
    @Override
    public final void onDestroy() {
        this.releaseWebView();
        AppPreferences.unregisterPreferenceListener(this, this.networkCallback);
        super.onDestroy();
    }

    /**
     * A new intent releases the current player and clears the resume point. The intent only
     * replaces getIntent; no new resolution is started here.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.releasePlayer();
        this.resetPlaybackState();
        this.setIntent(intent);
    }

    /**
     * Up to API 23 the player lives from onResume to onPause, so progress is reported and the
     * player released here; later versions keep it until onStop. The WebView is paused on every
     * version.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT <= 23) {
            if (this.playerView != null &&
                    this.playerView.getVideoSurfaceView() instanceof GLSurfaceView) {
                ((GLSurfaceView) this.playerView.getVideoSurfaceView()).onPause();
            }
            // Progress is reported before the release, because releasePlayer nulls the player
            // field.
            this.reportPlaybackProgress();
            this.releasePlayer();
        }
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppPreferences.registerPreferenceListener(this, this.networkCallback);
        // On newer versions this also covers a player that onStart did not build, for example
        // because the item list was still empty then.
        if (Build.VERSION.SDK_INT <= 23 || this.player == null) {
            this.initPlayer();
            if (this.playerView != null &&
                    this.playerView.getVideoSurfaceView() instanceof GLSurfaceView) {
                ((GLSurfaceView) this.playerView.getVideoSurfaceView()).onResume();
            }
        }
        if (this.webView != null) {
            this.webView.onResume();
            // The download listener is attached here and removed in onStop.
            this.webView.setDownloadListener(this.downloadListener);
        }
    }

    /**
     * Takes the live player's parameters and position before writing them, so the bundle matches
     * what onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ExoPlayerImpl videoPlayer =
                this.player;
        if (videoPlayer != null) {
            this.trackSelectorParameters = videoPlayer.getTrackSelectionParameters();
        }
        this.savePlaybackState();
        outState.putInt("start_item_index", this.startItemIndex);
        outState.putLong("start_position", this.startPosition);
        outState.putBundle("track_selector_parameters", this.trackSelectorParameters.toBundle());
    }

    /**
     * From API 24 the player is built on start and released on stop, the counterpart of the
     * onResume/onPause pair used on older versions.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT > 23) {
            this.initPlayer();
            if (this.playerView != null &&
                    this.playerView.getVideoSurfaceView() instanceof GLSurfaceView) {
                ((GLSurfaceView) this.playerView.getVideoSurfaceView()).onResume();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > 23) {
            if (this.playerView != null &&
                    this.playerView.getVideoSurfaceView() instanceof GLSurfaceView) {
                ((GLSurfaceView) this.playerView.getVideoSurfaceView()).onPause();
            }
            this.reportPlaybackProgress();
            this.releasePlayer();
        }
        if (this.webView != null) {
            this.webView.setDownloadListener(null);
        }
    }

    /**
     * The fullscreen flags are set again when the window regains focus while in fullscreen.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && this.isFullscreen) {
            this.applyFullscreenFlags();
        }
    }

    /**
     * Controller visibility callback: showing the controller refreshes its buttons, and hiding it
     * posts a runnable on the main looper 3 s (3000 ms) later.
     */
    @Override
    public final void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            this.updateControlsVisibility();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.l_2(this, 12),
                    TimeUnit.SECONDS.toMillis(3L));
        }
    }

    /**
     * Enters or leaves fullscreen on the window. Entering saves the current system UI flags,
     * navigation bar color and requested orientation before changing them. Leaving clears the same
     * window flag bit and restores the saved values, so leaving without having entered first
     * restores zeros.
     */
    public final void setFullscreenMode(boolean enable) {
        if (enable) {
            this.savedUiVisibility = this.getWindow().getDecorView().getSystemUiVisibility();
            this.savedNavigationBarColor = this.getWindow().getNavigationBarColor();
            this.savedOrientation = this.getRequestedOrientation();
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            layoutParams.flags |= 0x400;
            this.getWindow().setAttributes(layoutParams);
            this.getWindow().getDecorView().setSystemUiVisibility(3846);
            Window window = this.getWindow();
            window.setNavigationBarColor(ContextCompat.Api23Impl.getColor(this, R.color.dark_50));
            this.setRequestedOrientation(10);
        } else {
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            layoutParams.flags &= ~0x400;
            this.getWindow().setAttributes(layoutParams);
            this.getWindow().getDecorView().setSystemUiVisibility(this.savedUiVisibility);
            this.getWindow().setNavigationBarColor(this.savedNavigationBarColor);
            this.setRequestedOrientation(this.savedOrientation);
        }
    }

    /**
     * Shares url with the bundle's title and b_url through AnalyticsHelper; it does nothing
     * without a bundle.
     */
    public final void shareVideo(String url) {
        BaseBundle bundle = this.bundle;
        if (bundle != null) {
            AnalyticsHelper.shareLink(this, bundle.getString("title"), this.bundle.getString("b_url"), url);
        }
    }

    /**
     * Copies play-when-ready, the item index and the position (clamped at 0) from a live player
     * into the fields that initPlayer restores from; it does nothing without a player.
     */
    public final void savePlaybackState() {
        ExoPlayerImpl videoPlayer =
                this.player;
        if (videoPlayer != null) {
            this.autoPlay = videoPlayer.getPlayWhenReady();
            this.startItemIndex = this.player.getCurrentMediaItemIndex();
            this.startPosition = Math.max(0L, this.player.getCurrentPosition());
        }
    }

    /**
     * Cancels any pending autoplay and posts a new task for webView on the main looper, after the
     * server's autoPlayDelayMs, or 1000 ms when there is no server.
     */
    public final void scheduleAutoPlay(WebView webView) {
        try {
            if (this.delayHandler != null) {
                this.delayHandler.removeCallbacksAndMessages(null);
                this.delayHandler = null;
            }
        } catch (Exception ignored) {

        }
        Handler handler = this.delayHandler = new Handler(Looper.getMainLooper());
        z0_2 autoPlayTask =
                new z0_2(this, 10, webView);
        Server server = getCurrentServer();
        handler.postDelayed(autoPlayTask, server != null ? server.autoPlayDelayMs : 1000L);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_player_exo;
    }

    /**
     * Key events go to the player view first, so its controls can handle media keys; the activity
     * only handles keys the view does not consume.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return this.playerView.dispatchKeyEvent(event) ||
                super.dispatchKeyEvent(event);
    }

    /**
     * Resolves the current server into MediaItems off the main thread. It holds the activity
     * weakly so that a closed activity can be collected, checks that the activity is alive before
     * use, and writes headers, subtitles and resume state straight into the activity's fields.
     * loadMedia picks the loader for each source type from the server's sid.
     */
    public static final class UrlResolver {

        /**
         * Cookie header built from Set-Cookie lines by loadDriveStream; loadDriveStreamList resets
         * it before each URL.
         */
        public String cookies = "";
        public final WeakReference<PlayerActivity> activityRef;

        /**
         * Construction resets the activity for a new run: errorCode 0, a new empty header list,
         * empty item lists and a released player. It runs on the calling thread, which is the main
         * thread when called from startUrlFetch.
         */
        public UrlResolver(PlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            activity.errorCode = 0;
            activity.headers = new ArrayList<>();
            activity.mediaItems = Collections.emptyList();
            activity.allMediaItems = Collections.emptyList();
            activity.subtitleItems = Collections.emptyList();
            activity.releasePlayer();
        }

        /**
         * Fetches a hosting page and returns a one-item list with its direct media link, or null
         * when the request fails or no link is found. HTML responses are scraped with the same
         * remote-configured selector and attribute as parsePageHtml, while a video content type
         * means the URL itself is the media. When no link results, a task carrying the URL is
         * posted to the UI thread.
         */
        public static ArrayList loadFromUrl(PlayerActivity activity, String url) throws Exception {
            String mediaFireFileUrl = AppUtils.resolveUrl(activity.getCurrentServer(), url);
            String userAgent = AppSettings.getDefaultUserAgent(activity);
            activity.headers =
                    activity.addHeader(String.format(Locale.US, "",
                            "User-Agent", userAgent));
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("headers", activity.headers);
            HttpClient okHttpClient = HttpClientHelper.withHeaders(bundle);
            okHttpClient.dispatcher.k(1);
            HttpResponse response = fetchResponse(okHttpClient, mediaFireFileUrl);
            Headers responseHeaders = response.headers;
            // Headers are stored as alternating names and values, so the pair count is half the
            // array length. The first content-type header wins, and its value is lower-cased
            // before the contains checks.
            int headerCount = responseHeaders.namesAndValues.length / 2;
            String directLink = "";
            String contentType = "";
            if (headerCount > 0) {
                for (int i = 0; i < responseHeaders.namesAndValues.length / 2; i++) {
                    String name = responseHeaders.name(i);
                    String value = responseHeaders.value(i).toLowerCase(Locale.US);
                    if (name.equalsIgnoreCase("content-type")) {
                        contentType = value;
                        break;
                    }
                }
            }
            ArrayList list = null;
            // An unsuccessful response returns null before the body is read.
            if (!response.isSuccessful()) {
                return null;
            }
            if (!TextUtils.isEmpty(contentType)) {
                if (contentType.contains("text/html")) {
                    ResponseBody body = response.body;
                    Objects.requireNonNull(body);
                    String html = body.string();
                    String baseUrl = activity.getBaseUrl();
                    Document doc = Parser.htmlParser().parseInput(html, baseUrl);
                    String mediaFireSelector =
                            RemoteConfig.getInstance().getString("mediafire_file_element_css_query");
                    if (TextUtils.isEmpty(mediaFireSelector)) {
                        mediaFireSelector = "a[id=downloadButton]";
                    }
                    String linkAttrKey =
                            RemoteConfig.getInstance().getString("mediafire_direct_link_attribute_key");
                    if (TextUtils.isEmpty(linkAttrKey)) {
                        linkAttrKey = "href";
                    }
                    Element linkElement = doc.body().selectFirst(mediaFireSelector);
                    if (linkElement != null && linkElement.hasAttr(linkAttrKey) && !TextUtils.isEmpty(linkElement.attr(linkAttrKey))) {
                        String attributeValue = linkElement.absUrl(linkAttrKey);
                        if (!TextUtils.isEmpty(attributeValue.trim())) {
                            directLink = attributeValue.trim();
                        }
                    }
                } else if (contentType.contains("video/")) {
                    directLink = mediaFireFileUrl;
                }
            }
            // The link's string form also becomes the mediaId, the key that getCurrentMediaItem
            // and the quality menu match on.
            if (!TextUtils.isEmpty(directLink)) {
                list = new ArrayList<>();
                Uri uri = Uri.parse(directLink);
                MediaItem.Builder builder = new MediaItem.Builder();
                builder.uri = uri;
                String mediaId = uri.toString();
                mediaId.getClass();
                builder.mediaId = mediaId;
                if (activity.subtitleItems != null && !activity.subtitleItems.isEmpty()) {
                    builder.setSubtitleConfigurations(activity.subtitleItems);
                }
                list.add(builder.build());
            } else {
                activity.runOnUiThread(new g1.b_2(activity, 9, mediaFireFileUrl));
            }
            return list;
        }

        /**
         * Turns one stream map entry into a MediaItem, or returns null for a blank entry. In an
         * entry of the form label|url, the text before the first bar becomes the quality label and
         * the text after it, up to any second bar, becomes the URL. The label is stored as the
         * item's tag for the quality UI, and the server's wvMimeType is applied when it is set.
         */
        public static MediaItem parseMediaUrl(PlayerActivity activity, String url) {
            MediaItem mediaItem;
            if (!TextUtils.isEmpty(url)) {
                String mimeType = "";
                String qualityLabel;
                if (url.contains("|")) {
                    String[] urlParts = url.split(Pattern.quote("|"));
                    // The replacements run one after another on the whole label, so any occurrence
                    // of those digit pairs is rewritten, not only an exact match: label 22 becomes
                    // 720 and label 18 becomes 360.
                    qualityLabel = !TextUtils.isEmpty(urlParts[0])
                            ? urlParts[0].replace("18", "360").replace("59", "480").replace("22", "720").replace("37", "1080")
                            : "";
                    url = urlParts[1];
                } else {
                    qualityLabel = "";
                }
                Uri uri = Uri.parse(url.replace("", "=").replace("", "&").replace("", ","));
                MediaItem.Builder builder = new MediaItem.Builder();
                builder.uri = uri;
                String uriStr = uri.toString();
                uriStr.getClass();
                builder.mediaId = uriStr;
                builder.tag = qualityLabel;
                Server server = activity.getCurrentServer();
                if (server != null && !TextUtils.isEmpty(server.wvMimeType)) {
                    mimeType = server.wvMimeType;
                }
                if (!TextUtils.isEmpty(mimeType)) {
                    builder.mimeType = mimeType;
                }
                if (activity.subtitleItems != null && !activity.subtitleItems.isEmpty()) {
                    builder.setSubtitleConfigurations(activity.subtitleItems);
                }
                mediaItem = builder.build();
            } else {
                mediaItem = null;
            }
            return mediaItem;
        }

        /**
         * Builds at most one item from server.url, with the server's mime type and optional DRM
         * settings. A failure while reading the server or building the item yields an empty list
         * instead of an exception.
         */
        public static ArrayList buildDrmSources(PlayerActivity activity) {
            ArrayList sourceList = new ArrayList<>();
            Server server;
            String mediaUrl;
            Uri licenseFallbackUri;
            String mimeType;
            String drmLicenseUrl;
            UUID drmUuid;
            try {
                server = activity.getCurrentServer();
                String url = server.url;
                if (TextUtils.isEmpty(url)) {
                    return sourceList;
                }
                mediaUrl = AppUtils.resolveUrl(server, url);
                licenseFallbackUri = null;
                mimeType = !TextUtils.isEmpty(server.mimeType) ? server.mimeType : null;
                if (!TextUtils.isEmpty(server.drmLicenseUrl)) {
                    drmLicenseUrl = server.drmLicenseUrl;
                } else {
                    drmLicenseUrl = null;
                }
                if (TextUtils.isEmpty(server.drmScheme)) {
                    drmUuid = null;
                } else {
                    String drmScheme = server.drmScheme;
                    String normalizedScheme = ot.B(drmScheme);
                    normalizedScheme.getClass();
                    // Known scheme names map to the library's UUID constants. Any other value must
                    // parse as a UUID string; a value that does not parse drops DRM from the item
                    // instead of failing.
                    switch (normalizedScheme) {
                        case "playready":
                            drmUuid = C.PLAYREADY_UUID;
                            break;
                        case "widevine":
                            drmUuid = C.WIDEVINE_UUID;
                            break;
                        case "clearkey":
                            drmUuid = C.CLEARKEY_UUID;
                            break;
                        default:
                            try {
                                drmUuid = UUID.fromString(drmScheme);
                            } catch (RuntimeException ignored) {
                                drmUuid = null;
                            }
                            break;
                    }
                }
            } catch (Exception ignored) {
                return sourceList;
            }
            try {
                Uri mediaUri = Uri.parse(mediaUrl);
                MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
                mediaItemBuilder.uri = mediaUri;
                String mediaId = mediaUri.toString();
                mediaId.getClass();
                mediaItemBuilder.mediaId = mediaId;
                mediaItemBuilder.mimeType = mimeType;
                if (activity.subtitleItems != null && !activity.subtitleItems.isEmpty()) {
                    mediaItemBuilder.setSubtitleConfigurations(activity.subtitleItems);
                }
                if (drmUuid != null) {
                    MediaItem.DrmConfiguration.Builder drmConfigBuilder = new MediaItem.DrmConfiguration.Builder(drmUuid);
                    // License request headers use the same "Name: value" form as parseHeaders and
                    // are split at the first colon; the license URI is set only when the server
                    // provides one.
                    List<String> drmLicenseHeaderList = server.drmLicenseRequestHeaders;
                    if (drmLicenseHeaderList != null && !drmLicenseHeaderList.isEmpty()) {
                        HashMap licenseHeadersMap = new HashMap<>();
                        for (String header : drmLicenseHeaderList) {
                            if (!TextUtils.isEmpty(header) && header.contains(":")) {
                                String[] headerParts = header.split(":", 2);
                                licenseHeadersMap.put(headerParts[0].trim(), headerParts[1].trim());
                            }
                        }
                        drmConfigBuilder.licenseRequestHeaders = ImmutableMap.copyOf(licenseHeadersMap);
                    }
                    if (!TextUtils.isEmpty(drmLicenseUrl)) {
                        drmConfigBuilder.licenseUri = drmLicenseUrl != null ? Uri.parse(drmLicenseUrl) : licenseFallbackUri;
                    }
                    MediaItem.DrmConfiguration drmConfiguration = new MediaItem.DrmConfiguration(drmConfigBuilder);
                    // The finished DrmConfiguration is turned back into a builder, because the
                    // item builder holds a DRM configuration builder.
                    mediaItemBuilder.drmConfiguration = new MediaItem.DrmConfiguration.Builder(drmConfiguration);
                }
                sourceList.add(mediaItemBuilder.build());
            } catch (Exception ignored) {
            }
            return sourceList;
        }

        /**
         * Requests the item's metadata with the token as the Authorization header and returns a
         * one-item list for its downloadUrl, using the file's mime type when present. It returns
         * null for an unsuccessful response, unparsable JSON or a missing downloadUrl.
         */
        public static ArrayList loadOneDrive(PlayerActivity activity, String url, String token) throws IOException {
            activity.headers =
                    activity.addHeader(String.format(Locale.US, "",
                            "Authorization", token));
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("headers", activity.headers);
            HttpClient okHttpClient = HttpClientHelper.withHeaders(bundle);
            okHttpClient.dispatcher.k(1);
            HttpResponse response = fetchResponse(okHttpClient, AppUtils.resolveUrl(activity.getCurrentServer(), url));
            ResponseBody responseBody = response.body;
            Objects.requireNonNull(responseBody);
            // The body is read before the status check, so error responses are consumed as well.
            String json = responseBody.string();
            ArrayList list = null;
            if (!response.isSuccessful()) {
                return null;
            }
            OneDrive oneDrive = new Gson().fromJson(json, OneDrive.class);
            if (oneDrive == null) {
                return null;
            }
            if (!TextUtils.isEmpty(oneDrive.downloadUrl)) {
                list = new ArrayList<>();
                Uri uri = Uri.parse(oneDrive.downloadUrl);
                MediaItem.Builder builder = new MediaItem.Builder();
                builder.uri = uri;
                String mediaId = uri.toString();
                mediaId.getClass();
                builder.mediaId = mediaId;
                OFile oFile = oneDrive.file;
                if (oFile != null && !TextUtils.isEmpty(oFile.mimeType)) {
                    builder.mimeType = oneDrive.file.mimeType;
                }
                if (activity.subtitleItems != null && !activity.subtitleItems.isEmpty()) {
                    builder.setSubtitleConfigurations(activity.subtitleItems);
                }
                list.add(builder.build());
            }
            return list;
        }

        /**
         * Runs a synchronous GET on the calling thread and returns the response. It throws
         * NullPointerException when url does not parse as an HTTP URL, and IOException on network
         * failure.
         */
        public static HttpResponse fetchResponse(HttpClient client, String url) throws IOException {
            HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
            HttpUrl httpUrl = HttpUrl.parse(url);
            Objects.requireNonNull(httpUrl);
            requestBuilder.url = httpUrl;
            HttpRequest request = requestBuilder.build();
            return new RealCall(client, request, false).execute();
        }

        /**
         * Builds subtitle configurations for the stream. Inline subtitles in the stream data take
         * precedence. Otherwise each subtitle list URL is tried in turn, first from the subtitle
         * cache and then over the network, and the first non-empty list wins. Entries are then
         * normalized, sorted and converted; the result is never null and is empty on any failure.
         */
        public static ArrayList loadSubtitles(PlayerActivity activity) {
            ArrayList list = new ArrayList<>();
            StreamData streamData = activity.streamData;
            List subtitles;
            if (streamData != null && streamData.subtitles != null && !streamData.subtitles.isEmpty()) {
                subtitles = streamData.subtitles;
            } else {
                subtitles = new ArrayList<>();
            }
            if (subtitles == null || subtitles.isEmpty()) {
                boolean found = false;
                try {
                    StreamData streamData2 = activity.streamData;
                    List<String> subtitlesUrls;
                    if (streamData2 != null && streamData2.subtitlesUrls != null
                            && !streamData2.subtitlesUrls.isEmpty()) {
                        subtitlesUrls = streamData2.subtitlesUrls;
                    } else {
                        subtitlesUrls = new ArrayList<>();
                    }
                    if (subtitlesUrls != null && !subtitlesUrls.isEmpty()) {
                        DataProvider dataProvider =
                                ((MyApplication) activity.getApplicationContext()).getDataProvider();
                        for (String subtitleUrl : subtitlesUrls) {
                            if (TextUtils.isEmpty(subtitleUrl)) {
                                continue;
                            }
                            String resolvedUrl = AppUtils.resolveUrl(null, subtitleUrl);
                            // The cache is keyed by the resolved URL: Session.token holds the URL
                            // and userId holds the raw JSON.
                            Session cached = ((AppDatabase) dataProvider.delegate).subtitleCacheDao().getByUrl(resolvedUrl);
                            if (cached != null && !TextUtils.isEmpty(cached.userId)) {
                                Type listType = new SubtitleListToken().type;
                                subtitles = (List) new Gson().fromJson(cached.userId, listType);
                                if (subtitles != null && !subtitles.isEmpty()) {
                                    found = true;
                                    break;
                                }
                            }
                            // Network fetches use 10 s timeouts, and a fetched list is written to
                            // the cache with the current time before it is used.
                            HttpClient okHttpClient = HttpClientHelper.withTimeouts(10L, 10L, true);
                            okHttpClient.dispatcher.k(1);
                            HttpResponse response = fetchResponse(okHttpClient, resolvedUrl);
                            ResponseBody responseBody = response.body;
                            Objects.requireNonNull(responseBody);
                            String json = responseBody.string();
                            if (!response.isSuccessful() || TextUtils.isEmpty(json)) {
                                continue;
                            }
                            Type listType = new SubtitleTrackListToken().type;
                            subtitles = (List) new Gson().fromJson(json, listType);
                            if (subtitles == null || subtitles.isEmpty()) {
                                continue;
                            }
                            Session session = new Session();
                            session.token = resolvedUrl;
                            session.userId = json;
                            session.lastUsed = System.currentTimeMillis();
                            ((AppDatabase) dataProvider.delegate).subtitleCacheDao().insert(session);
                            found = true;
                            break;
                        }
                    }
                } catch (Exception ignored) {
                }
                // A list is kept only when some URL produced a non-empty one; otherwise an empty
                // result is returned.
                if (!found) {
                    subtitles = null;
                }
                if (subtitles == null || subtitles.isEmpty()) {
                    return list;
                }
            }
            ArrayList resolvedSubtitles;
            Iterator iterator;
            try {
                resolvedSubtitles = new ArrayList<>();
                iterator = subtitles.iterator();
            } catch (Exception ignored) {
                return list;
            }
            try {
                while (iterator.hasNext()) {
                    Subtitle item = (Subtitle) iterator.next();
                    String code = item.code;
                    String title;
                    if (!TextUtils.isEmpty(item.title)) {
                        title = item.title;
                    } else {
                        title = item.label;
                    }
                    // The title falls back to label, and the URL to file, when the preferred field
                    // is empty.
                    String url = !TextUtils.isEmpty(item.url) ? item.url : item.file;
                    String displayLanguage = null;
                    // Without a code, the first two-letter ISO code whose English language name
                    // appears in the title is used. For example, a title containing Spanish gives
                    // es, unless the name of an earlier code also appears in it.
                    if (TextUtils.isEmpty(code)) {
                        // Guess the language code from the subtitle title.
                        String matchedCode = null;
                        try {
                            String[] isoLanguages = Locale.getISOLanguages();
                            if (isoLanguages.length != 0 && !TextUtils.isEmpty(title)) {
                                for (String language : isoLanguages) {
                                    try {
                                        if (title.contains(new Locale(language).getDisplayLanguage(Locale.US).trim())
                                                && language.length() == 2) {
                                            matchedCode = language;
                                            break;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        code = matchedCode;
                    }
                    // When the device locale names the language differently from the code, that
                    // name becomes the title, so code fr on an English device shows French. A null
                    // code throws here and leaves the title unchanged.
                    try {
                        Locale subtitleLocale = new Locale(code);
                        Locale deviceLocale = ConfigurationCompat.getLocales(
                                activity.getResources().getConfiguration()).get(0);
                        if (deviceLocale != null) {
                            String languageName = subtitleLocale.getDisplayLanguage(deviceLocale);
                            if (!languageName.equalsIgnoreCase(code)) {
                                displayLanguage = languageName;
                            } else if (code.equalsIgnoreCase("")) {
                                code = "";
                                languageName = new Locale("").getDisplayLanguage(deviceLocale);
                                if (!languageName.equalsIgnoreCase("")) {
                                    displayLanguage = languageName;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    Subtitle track = new Subtitle();
                    track.code = code;
                    if (!TextUtils.isEmpty(displayLanguage)) {
                        title = displayLanguage;
                    }
                    track.title = title;
                    track.url = AppUtils.resolveUrl(null, url);
                    track.mimeType = item.mimeType;
                    resolvedSubtitles.add(track);
                }
                // The entries are sorted with the supplied comparator before conversion, so the
                // output follows that order rather than the source order.
                Collections.sort(resolvedSubtitles, new i2.g(2));
                Iterator sortedIterator = resolvedSubtitles.iterator();
                while (sortedIterator.hasNext()) {
                    Subtitle subtitle = (Subtitle) sortedIterator.next();
                    String subtitleUrl = subtitle.url;
                    if (!TextUtils.isEmpty(subtitleUrl)) {
                        String language = !TextUtils.isEmpty(subtitle.code) ? subtitle.code : null;
                        String mimeType = subtitle.mimeType;
                        // Without a declared mime type, one is inferred from the lower-cased URL.
                        // The checks are separate ifs, so a later match overrides an earlier one.
                        // Entries without a URL are dropped.
                        if (TextUtils.isEmpty(mimeType)) {
                            String lowerUrl = subtitleUrl.toLowerCase(Locale.US);
                            if (lowerUrl.contains("")) {
                                mimeType = "";
                            }
                            if (lowerUrl.contains(".xml")) {
                                mimeType = "application/ttml+xml";
                            }
                            if (lowerUrl.contains("")) {
                                mimeType = "";
                            }
                            if (lowerUrl.contains("")) {
                                mimeType = "application/x-subrip";
                            }
                        }
                        MediaItem.SubtitleConfiguration.Builder subtitleBuilder =
                                new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUrl));
                        subtitleBuilder.mimeType = mimeType;
                        subtitleBuilder.language = language;
                        list.add(new MediaItem.SubtitleConfiguration(subtitleBuilder));
                    }
                }
                return list;
            } catch (Exception ignored) {
            }
            return list;
        }

        /**
         * Loads the saved resume point from the playback history, but only when nothing is set in
         * memory yet and the content is neither isMub nor isMic. The stored pair is applied only
         * when both values are set, so a record written at the end of playback, with index -1, is
         * ignored. Errors, including a missing bundle, are swallowed.
         */
        public static void restoreResumePosition(PlayerActivity activity) {
            try {
                if (Objects.equals(Integer.valueOf(activity.startItemIndex), Integer.valueOf(-1))
                        && Objects.equals(Long.valueOf(activity.startPosition), Long.valueOf(-9223372036854775807L))
                        && !activity.isMub() && !activity.isMic()) {
                    DataProvider dataProvider =
                            ((MyApplication) activity.getApplicationContext()).getDataProvider();
                    String postId = activity.bundle.getString("post_id");
                    if (!TextUtils.isEmpty(postId)) {
                        Settings2 settings = ((AppDatabase) dataProvider.delegate).playbackHistoryDao().findByPostId(postId);
                        if (settings != null) {
                            int positionItemIndex = settings.level;
                            long positionMs = settings.startTime;
                            if (!Objects.equals(Integer.valueOf(positionItemIndex), Integer.valueOf(-1))
                                    && !Objects.equals(Long.valueOf(positionMs), Long.valueOf(-9223372036854775807L))) {
                                activity.startItemIndex = positionItemIndex;
                                activity.startPosition = positionMs;
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Shows the buffering spinner and hands this resolver and the activity to a task on the
         * background executor; it does nothing when the activity is gone or closing.
         */
        public final void start() {
            try {
                PlayerActivity activity = activityRef.get();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    View buffer = activity.bufferView;
                    if (buffer != null) {
                        buffer.setVisibility(View.VISIBLE);
                    }
                    activity.executor.backgroundExecutor.execute(new p1.p_2(this, 6, activity));
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Fetches a file page with the token and extracts its stream map into MediaItems,
         * collecting cookies into this.cookies along the way. It returns null for an unsuccessful
         * response or when no map is found, and otherwise a list sorted by the supplied
         * comparator.
         */
        public final ArrayList loadDriveStream(PlayerActivity activity, String url, String token) throws IOException {
            String defaultMapEnd = "&";
            activity.headers =
                    activity.addHeader(String.format(Locale.US, "",
                            "Authorization", token));
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("headers", activity.headers);
            HttpClient okHttpClient = HttpClientHelper.withHeaders(bundle);
            okHttpClient.dispatcher.k(1);
            String streamFilePath =
                    AppUtils.resolveUrl(activity.getCurrentServer(), url);
            // Extra URL parameters come from remote config as JSON with an items array, with a
            // built-in default when the value is blank.
            String driveUrlParameters = RemoteConfig.getInstance().getString("drive_file_url_parameters_json");
            if (TextUtils.isEmpty(driveUrlParameters)) {
                driveUrlParameters =
                        "{\"items\":[\"&amp;drive_originator_app=303\"]}";
            }
            try {
                if (!TextUtils.isEmpty(streamFilePath) &&
                        !TextUtils.isEmpty(driveUrlParameters)) {
                    MyItems myItems = new Gson().fromJson(driveUrlParameters, MyItems.class);
                    if (myItems != null) {
                        List<String> items = myItems.items;
                        if (items != null && !items.isEmpty()) {
                            // A trailing slash is removed, and each name=value parameter is
                            // appended unless its name already appears in the URL. The name is the
                            // text before the first =, without & or ?, so &a=1 is skipped when a
                            // already appears anywhere in the URL.
                            StringBuilder sb = new StringBuilder(streamFilePath.replaceAll("/$", ""));
                            for (String parameter : myItems.items) {
                                try {
                                    if (!TextUtils.isEmpty(parameter) && parameter.contains("=")) {
                                        String parameterName =
                                                parameter.split("=")[0].replace("&", "").replace("?", "");
                                        if (!sb.toString().contains(parameterName)) {
                                            sb.append(parameter);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            streamFilePath = sb.toString();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            HttpResponse response = fetchResponse(okHttpClient, streamFilePath);
            ResponseBody responseBody = response.body;
            Objects.requireNonNull(responseBody);
            String page = responseBody.string();
            ArrayList list = null;
            if (!response.isSuccessful()) {
                return null;
            }
            StringBuilder sb2 = new StringBuilder();
            try {
                // The map starts right after mapKey and ends at the configured end marker or at &.
                // If that search fails, it runs to the end of the page. The slice is URL-decoded,
                // and its comma-separated entries are joined again with a comma after each.
                String mapKey =
                        RemoteConfig.getInstance().getString("drive_stream_map_key");
                if (TextUtils.isEmpty(mapKey)) {
                    mapKey = "fmt_stream_map=";
                }
                try {
                    if (page.contains(mapKey)) {
                        int start = page.indexOf(mapKey) + mapKey.length();
                        try {
                            String mapEnd = RemoteConfig.getInstance().getString("drive_stream_map_key_ends");
                            page = page.substring(start, page.indexOf(!TextUtils.isEmpty(mapEnd) ? mapEnd : defaultMapEnd, start));
                        } catch (Exception ignored) {
                            page = page.substring(start);
                        }
                        page = URLDecoder.decode(page, "UTF-8");
                        if (page.contains(",")) {
                            String[] split = page.split(",");
                            if (!Arrays.toString(split).isEmpty()) {
                                for (String entry : split) {
                                    sb2.append(entry);
                                    sb2.append(",");
                                }
                            }
                        } else {
                            sb2.append(page);
                        }
                    }
                } catch (Exception ignored) {
                }
                // Fallback when the first pass found nothing: the page is split on mapKey followed
                // by a quote and comma, and the first quoted value after that point is split on
                // commas.
                if (TextUtils.isEmpty(sb2.toString()) && page.contains(mapKey)) {
                    String[] split2 = page.split(mapKey + "\",");
                    if (!Arrays.toString(split2).isEmpty()) {
                        String[] split3 = split2[1].split("\"")[1].split(",");
                        for (String entry : split3) {
                            sb2.append(entry);
                            sb2.append(",");
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // The trailing comma is trimmed and each entry is parsed by parseMediaUrl; blank
            // entries give null and are skipped.
            String streamMap = sb2.toString();
            if (!TextUtils.isEmpty(streamMap)) {
                if (streamMap.endsWith(",")) {
                    streamMap = streamMap.substring(0, streamMap.lastIndexOf(","));
                }
                list = new ArrayList<>();
                if (streamMap.contains(",")) {
                    String[] split4 = streamMap.split(",");
                    for (String entry : split4) {
                        MediaItem mediaItem = parseMediaUrl(activity, entry);
                        if (mediaItem != null) {
                            list.add(mediaItem);
                        }
                    }
                } else {
                    MediaItem mediaItem2 = parseMediaUrl(activity, streamMap);
                    if (mediaItem2 != null) {
                        list.add(mediaItem2);
                    }
                }
                if (!list.isEmpty()) {
                    Collections.sort(list, new i2.b_2(5));
                }
                // Cookie collection. With drive_is_get_specific_cookie off, only the name=value
                // part of each Set-Cookie line is kept. With it on, the parts matching the
                // configured filter are kept, or the whole line when no filter is set. The pieces
                // are joined with semicolons, so "a=1; Path=/" and "b=2; HttpOnly" give a=1;b=2.
                StringBuilder sb4 = new StringBuilder();
                for (String cookie : (List<String>) response.raw.headers("Set-Cookie")) {
                    if (cookie.contains(";")) {
                        String[] split5 = cookie.split(";");
                        if (RemoteConfig.getInstance().getBoolean("drive_is_get_specific_cookie")) {
                            String cookieFilter = RemoteConfig.getInstance().getString("drive_cookie_contains_json");
                            if (!TextUtils.isEmpty(cookieFilter)) {
                                for (String part : split5) {
                                    if (AppUtils.matchesAny(part, cookieFilter)) {
                                        sb4.append(part);
                                    }
                                }
                            } else {
                                sb4.append(cookie);
                            }
                        } else {
                            sb4.append(split5[0]);
                        }
                    } else {
                        sb4.append(cookie);
                    }
                    sb4.append("#");
                }
                // The cookie header is stored only when items were found and the joined text is
                // longer than one character.
                if (!list.isEmpty() && sb4.length() > 0) {
                    String joined = sb4.toString();
                    String cookieHeader =
                            joined.substring(0, joined.lastIndexOf("#")).replace("#", ";");
                    if (!TextUtils.isEmpty(cookieHeader) && cookieHeader.length() > 1) {
                        this.cookies = cookieHeader;
                    }
                }
            }
            return list;
        }

        /**
         * Main resolution routine, run in the background. It sets the activity's headers from the
         * server, adding a default User-Agent when none is listed, and loads subtitles first so
         * the item builders can attach them. It then picks a loader from the server's sid and
         * finally restores the resume point. It returns null when the activity is gone, and an
         * empty list when setup fails or the sid is empty.
         */
        public final ArrayList loadMedia() {
            ArrayList list = new ArrayList<>();
            PlayerActivity activity;
            String sid;
            try {
                activity = activityRef.get();
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    return null;
                }
                Server server = activity.getCurrentServer();
                activity.headers = (server != null && server.headers != null &&
                        !server.headers.isEmpty()) ?
                        server.headers :
                        new ArrayList<>();
                activity.subtitleItems = loadSubtitles(activity);
                boolean userAgentFound = false;
                if (!activity.headers.isEmpty()) {
                    for (String header : activity.headers) {
                        if (!TextUtils.isEmpty(header)
                                && header.toLowerCase(Locale.US).startsWith("user-agent")) {
                            userAgentFound = true;
                            break;
                        }
                    }
                }
                if (!userAgentFound) {
                    String userAgent = AppSettings.getDefaultUserAgent(activity);
                    activity.headers =
                            activity.addHeader(
                                    String.format(Locale.US, "", "User-Agent",
                                            userAgent));
                }
                sid = activity.getCurrentServer().sid;
            } catch (Exception ignored) {
                return list;
            }
            // The sid is mapped to a source type through its hash code plus an equals check; a sid
            // that matches none of the four goes to loadDriveStreamList.
            if (!TextUtils.isEmpty(sid)) {
                int hashCode = sid.hashCode();
                int sourceType;
                if (hashCode != 1587) {
                    if (hashCode != 2191) {
                        if (hashCode != 2457) {
                            if (hashCode == 2780 && sid.equals("")) {
                                sourceType = 3;
                            } else {
                                sourceType = -1;
                            }
                        } else if (sid.equals("")) {
                            sourceType = 1;
                        } else {
                            sourceType = -1;
                        }
                    } else if (sid.equals("")) {
                        sourceType = 2;
                    } else {
                        sourceType = -1;
                    }
                } else if (sid.equals("")) {
                    sourceType = 0;
                } else {
                    sourceType = -1;
                }
                // Type 0 needs an access token for the stream's module: without one the result is
                // null; otherwise the first URL that yields items is used.
                if (sourceType == 0) {
                    ArrayList oneDriveItems = new ArrayList<>();
                    boolean hasToken = true;
                    try {
                        List<String> urls = activity.getCurrentServer().urls;
                        if (urls != null && !urls.isEmpty()) {
                            StreamData streamData = activity.streamData;
                            String token = TokenHelper.getOneDriveAccessToken(activity,
                                    streamData != null && !TextUtils.isEmpty(streamData.module) ? streamData.module
                                            : null);
                            if (TextUtils.isEmpty(token)) {
                                hasToken = false;
                            } else {
                                Iterator iterator = urls.iterator();
                                while (iterator.hasNext()) {
                                    String oneDriveUrl = (String) iterator.next();
                                    try {
                                        oneDriveItems = loadOneDrive(activity, oneDriveUrl, token);
                                        if (oneDriveItems != null && !oneDriveItems.isEmpty()) {
                                            break;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    list = hasToken ? oneDriveItems : null;
                } else if (sourceType == 1) {
                    ArrayList mediaFireItems = new ArrayList<>();
                    try {
                        List<String> urls = activity.getCurrentServer().urls;
                        if (urls != null && !urls.isEmpty()) {
                            Iterator iterator = urls.iterator();
                            while (iterator.hasNext()) {
                                String mediaFireUrl = (String) iterator.next();
                                try {
                                    mediaFireItems = loadFromUrl(activity, mediaFireUrl);
                                    if (mediaFireItems != null && !mediaFireItems.isEmpty()) {
                                        break;
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    list = mediaFireItems;
                } else if (sourceType == 2) {
                    list = buildDrmSources(activity);
                } else if (sourceType == 3) {
                    ArrayList iframeItems = null;
                    try {
                        MediaItem.Builder builder = new MediaItem.Builder();
                        builder.uri = Uri.parse("");
                        MediaItem item = builder.build();
                        iframeItems = new ArrayList<>();
                        iframeItems.add(item);
                        String iframeUrl = activity.getUrl();
                        if (!TextUtils.isEmpty(iframeUrl)) {
                            activity.runOnUiThread(new t1.w_2(activity, 8, iframeUrl));
                        }
                    } catch (Exception ignored) {
                    }
                    list = iframeItems;
                } else {
                    list = loadDriveStreamList(activity);
                }
            }
            // This runs on every path, so a stored history position can be applied to whatever was
            // loaded.
            try {
                restoreResumePosition(activity);
            } catch (Exception ignored) {
            }
            return list;
        }

        /**
         * Requires an access token for the stream's module and returns null without one. Each URL
         * is tried with the cookies reset, and the first non-empty list is returned; if all fail,
         * the last result, possibly null, comes back.
         */
        public final ArrayList loadDriveStreamList(PlayerActivity activity) {
            ArrayList list = new ArrayList<>();
            try {
                List<String> urls = activity.getCurrentServer().urls;
                if (urls != null && !urls.isEmpty()) {
                    StreamData streamData = activity.streamData;
                    String token = TokenHelper.getDriveAccessToken(activity, (streamData != null &&
                            !TextUtils.isEmpty(streamData.module)) ?
                            streamData.module :
                            null);
                    if (TextUtils.isEmpty(token)) {
                        return null;
                    }
                    for (String driveUrl : urls) {
                        try {
                            this.cookies = "";
                            list = loadDriveStream(activity, driveUrl, token);
                            if (list != null && !list.isEmpty()) {
                                return list;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    return list;
                }
            } catch (Exception ignored) {
            }
            return list;
        }
    }

    /**
     * Registered on the PlayerView in onCreate; it keeps only a weak reference to the activity.
     */
    public static final class ErrorMessageProvider
            implements androidx.media3.common.ErrorMessageProvider<PlaybackException> {

        public final WeakReference<PlayerActivity> activityRef;

        public ErrorMessageProvider(PlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Player callbacks that update the activity. Each handler checks that the activity still
     * exists and is not finishing, because the player can report events after the screen has gone.
     */
    public static final class PlayerListener implements Player.Listener {

        public final WeakReference<PlayerActivity> activityRef;

        public PlayerListener(PlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Writes playback progress to the history on this callback.
         */
        @Override
        public final void I(boolean loading) {
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.reportPlaybackProgress();
            }
        }

        /**
         * Maps player states to the UI. The spinner shows in states 1 and 2, state 4 shows the
         * share panel and hides the controller, and the keep-screen-on flag is set in state 2 and
         * cleared in states 1 and 4.
         */
        @Override
        public final void onPlaybackStateChanged(int state) {
            PlayerActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (state != 1 && state != 2) {
                View buffer = activity.bufferView;
                if (buffer != null) {
                    buffer.setVisibility(View.GONE);
                }
            } else {
                View buffer = activity.bufferView;
                if (buffer != null) {
                    buffer.setVisibility(View.VISIBLE);
                }
            }
            activity.ended = (state == 4);
            if (state == 4) {
                activity.shareLayout.setVisibility(View.VISIBLE);
                activity.playerView.setUseController(false);
            } else {
                activity.shareLayout.setVisibility(View.GONE);
                // In states 1 and 2 the controller is hidden only when autoPlay is on and the
                // state is 1; in state 3 it is enabled.
                if (state != 1 && state != 2) {
                    activity.playerView.setUseController(true);
                } else {
                    activity.playerView.setUseController(!activity.autoPlay || state != 1);
                }
            }
            // States 1 and 2 restart the refresh timer, state 3 enables fullscreen, and state 4
            // leaves fullscreen by clicking its button and shows the poster.
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state == 4) {
                            if (activity.isFullscreen) {
                                View button = activity.fullscreenButton;
                                if (button != null) {
                                    button.performClick();
                                }
                            }
                            activity.posterView.setVisibility(View.VISIBLE);
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    } else {
                        activity.setFullscreenEnabled(true);
                    }
                } else {
                    activity.scheduleRefresh(false);
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } else {
                activity.scheduleRefresh(false);
                if (!activity.isFullscreen) {
                    activity.posterView.setVisibility(View.VISIBLE);
                }
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        /**
         * Enables the fullscreen button on this callback.
         */
        @Override
        public final void b0() {
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.setFullscreenEnabled(true);
            }
        }

        /**
         * Stores the error code; for code 1002 only, it also moves to the default position and
         * prepares again, while other errors are only recorded.
         */
        @Override
        public final void h0(ExoPlaybackException error) {
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()
                    && (activity.errorCode = error.errorCode) == 1002) {
                BasePlayer basePlayer = activity.player;
                if (basePlayer != null) {
                    basePlayer.seekToDefaultPosition();
                    activity.player.prepare();
                }
            }
        }

        /**
         * Reports progress on every change. When playback starts, it hides the poster, enables
         * fullscreen, sets errorCode to a fixed marker and keeps the screen on;
         * stopLoadingRequests then stops the WebView and refresh work. Keep-screen-on is not
         * cleared when playback stops; that happens in states 1 and 4.
         */
        @Override
        public final void onIsPlayingChanged(boolean isPlaying) {
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.reportPlaybackProgress();
                if (isPlaying) {
                    activity.setFullscreenEnabled(true);
                    ImageView poster = activity.posterView;
                    if (poster != null) {
                        poster.setVisibility(View.GONE);
                    }
                    activity.errorCode = -100001;
                    activity.stopLoadingRequests();
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }

        /**
         * The remaining callbacks are required by the interface and do nothing.
         */
        @Override
        public final void C(i0_2 parameters) {
        }

        @Override
        public final void G(int reason, Player.d_2 oldPosition, Player.d_2 newPosition) {
        }

        @Override
        public final void H(m1.p_2 deviceInfo) {
        }

        @Override
        public final void J(TrackSelectionParameters parameters) {
        }

        @Override
        public final void K(int volume, boolean muted) {
        }

        @Override
        public final void M(ExoPlaybackException error) {
        }

        @Override
        public final void O(AudioAttributes audioAttributes) {
        }

        @Override
        public final void P(Tracks tracks) {
        }

        @Override
        public final void S(boolean enabled) {
        }

        @Override
        public final void U(Player.b_2 commands) {
        }

        @Override
        public final void W(m1.b0_2 metadata) {
        }

        @Override
        public final void X(int value) {
        }

        @Override
        public final void Z(int value) {
        }

        @Override
        public final void d(CueGroup cueGroup) {
        }

        @Override
        public final void d0(List cues) {
        }

        @Override
        public final void e0(int reason, boolean playWhenReady) {
        }

        @Override
        public final void f(u0_2 videoSize) {
        }

        @Override
        public final void g0(MediaItem mediaItem, int reason) {
        }

        @Override
        public final void i() {
        }

        @Override
        public final void l(boolean enabled) {
        }

        @Override
        public final void m0(int width, int height) {
        }

        @Override
        public final void n0(Player.a_2 events) {
        }

        @Override
        public final void p() {
        }

        @Override
        public final void t(m1.d0_2 metadata) {
        }

        @Override
        public final void v(int value) {
        }
    }

    /**
     * JavaScript interface exposed as HtmlViewer; it receives the page HTML sent by the call that
     * onPageLoaded injects.
     */
    public static final class HtmlBridge {

        public final WeakReference<PlayerActivity> activityRef;

        public HtmlBridge(PlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * JavaScript interface methods run on a WebView thread, so the HTML is handed to a task on
         * the UI thread; empty input, or an activity that is gone or closing, is ignored.
         */
        @JavascriptInterface
        public void processHTML(String html) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() &&
                    !activity.isFinishing() && !TextUtils.isEmpty(html)) {
                activity.runOnUiThread(new z0_2(activity, 11, html));
            }
        }
    }

    /**
     * Forwards WebView events to the activity's static handlers while the activity is alive, and
     * falls back to the default WebViewClient behavior otherwise.
     */
    public static final class PrimaryWebClient extends WebViewClient {

        public final WeakReference<PlayerActivity> activityRef;

        public PrimaryWebClient(PlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                handleResource(activity, webView, url);
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                onPageLoaded(activity, view);
            }
        }

        /**
         * Errors are passed on to the default handler and not recorded.
         */
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                activity.isFinishing();
            }
            super.onReceivedError(view, request, error);
        }

        /**
         * Called off the main thread for each request; the response comes from interceptRequest.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return interceptRequest(activity, request);
            }
            return super.shouldInterceptRequest(webView, request);
        }

        /**
         * Returning true keeps the WebView from loading the URL. URLs matching getUnOverrideUrls
         * always load; others are blocked when they match the server's overrideUrls.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                String requestUrl = request.getUrl().toString();
                boolean override;
                if (AppUtils.matchesAny(requestUrl, activity.getUnOverrideUrls())) {
                    override = false;
                } else {
                    Server server = activity.getCurrentServer();
                    List<String> serverOverride;
                    if (server != null && server.overrideUrls != null &&
                            !server.overrideUrls.isEmpty()) {
                        serverOverride = server.overrideUrls;
                    } else {
                        serverOverride = null;
                    }
                    override = AppUtils.matchesAny(requestUrl, BasePlayerActivity.toJsonItems(serverOverride));
                }
                return override;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Same forwarding as PrimaryWebClient, but with the String overload of
     * shouldOverrideUrlLoading; setupWebView uses this client when AppUtils.isModernWebView is
     * false.
     */
    public static final class LegacyWebClient extends WebViewClient {

        public final WeakReference<PlayerActivity> activityRef;

        public LegacyWebClient(PlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            PlayerActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                handleResource(activity, view, url);
            }
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            PlayerActivity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                onPageLoaded(activity, view);
            }
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request,
                                          WebResourceError error) {
            Activity activity = this.activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                activity.isFinishing();
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                return interceptRequest(activity, request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Same rule as the request-based overload: URLs matching getUnOverrideUrls load, and URLs
         * matching the server's overrideUrls are blocked.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                boolean override;
                if (AppUtils.matchesAny(url, activity.getUnOverrideUrls())) {
                    override = false;
                } else {
                    Server server = activity.getCurrentServer();
                    List<String> serverOverride;
                    if (server != null && server.overrideUrls != null &&
                            !server.overrideUrls.isEmpty()) {
                        serverOverride = server.overrideUrls;
                    } else {
                        serverOverride = null;
                    }
                    override = AppUtils.matchesAny(url, BasePlayerActivity.toJsonItems(serverOverride));
                }
                return override;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
