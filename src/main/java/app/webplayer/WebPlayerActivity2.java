/*
 * Base activity that plays content in a WebView it builds itself. onCreate configures the WebView
 * and attaches FullscreenChromeClient, the JsBridge under the name "MyJsInterface" and one of two
 * WebViewClients. It then calls loadContent, which either loads the URL directly or loads
 * rewritten iframe HTML. Both clients reach the activity only through a weak reference and send
 * page-finished and error events to the static onPageLoaded and onLoadFailed. Page script reports
 * back through JsBridge.notifyUI, whose ChannelRedirectTask may set redirected so that onRestart
 * backs out. The URL, headers, servers, scripts and URL patterns come from inherited getters.
 */
package app.webplayer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.q5_2;
import com.valtatec.app.R;
import com.valtatec.app.model.streaming.Server;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import ads.AppPreferences;
import ads.AppUtils;
import ads.HttpClientHelper;
import analytics.AnalyticsHelper;
import app.ads.BannerPrefListener;
import app.tasks2.DispatchRunnable;
import app.ixvenix.Dispatcher;
import config.RemoteConfig;
import html.HtmlDocument;
import html.HtmlElement;
import html.HtmlElement2;
import logging.Logger;
import parser.HtmlParser;

public abstract class WebPlayerActivity2 extends BasePlayerActivity implements SwipeRefreshLayout.OnRefreshListener {

	public static final int DEFAULT_FLAG;
	public FrameLayout progressView;
	public SwipeRefreshLayout swipeRefresh;
	public FrameLayout webContainer;
	public WebView webView;
	public FullscreenChromeClient chromeClient;
	public int fullscreenFlags = 0;
	public int sessionFlags = 0;
	public int mediaFlags = 0;
	/**
	 * Stays true until the first no-network toast in onLoadFailed, so later load failures in the
	 * same activity show no further toast.
	 */
	public boolean networkErrorPendingDefault = true;
	/**
	 * Set by ChannelRedirectTask when it hands a URL to AppUtils.openUrl. onRestart reads it and
	 * calls onBackPressed, so returning to this activity leaves the player.
	 */
	public boolean redirected;
	/**
	 * Registered in every onResume and unregistered only in onDestroy, not in onPause.
	 */
	public final BannerPrefListener networkReceiver = new BannerPrefListener(this, 1);

	static {
		DEFAULT_FLAG = 0;
	}
	
	/**
	 * Runs for every finished page. It hides the progress view and injects the getWvJs script,
	 * then the getWvJsOnPf script, each in its own try so a failure in the first still lets the
	 * second run. Last it posts a DispatchRunnable with id 10, delayed by the current server's
	 * autoPlayDelayMs (e.g. 2500 ms) or by 1000 ms when no server is selected.
	 */
	public static void onPageLoaded(WebPlayerActivity2 webPlayerActivity2, WebView webView) {
		if (webPlayerActivity2.progressView != null) {
			webPlayerActivity2.progressView.setVisibility(View.GONE);
		}
		try {
			String joined = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(webPlayerActivity2.getWvJs()));
			// An empty joined script is skipped, so pages with no configured scripts make no
			// evaluateJavascript call.
			if (!TextUtils.isEmpty(joined)) {
				webView.evaluateJavascript(joined, null);
			}
		} catch (Exception ignore) {
		}
		try {
			String joined = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(webPlayerActivity2.getWvJsOnPf()));
			if (!TextUtils.isEmpty(joined)) {
				webView.evaluateJavascript(joined, null);
			}
		} catch (Exception ignore) {
		}

		// new Handler() binds to the calling thread's looper, which is the UI thread for
		// onPageFinished.
		Handler handler = new Handler();
		DispatchRunnable autoPlayTask = new DispatchRunnable(webPlayerActivity2, 10, webView);
		Server server = webPlayerActivity2.getCurrentServer();
		handler.postDelayed(autoPlayTask, (server != null) ? server.autoPlayDelayMs : 1000L);
	}

	/**
	 * Runs for every resource error the client reports, not only the main page's, so the error
	 * background and long-click listener may be set several times in one load.
	 */
	public static void onLoadFailed(WebPlayerActivity2 webPlayerActivity2, WebView webView) {
		webView.setBackgroundColor(webPlayerActivity2.getErrorBackgroundColor());
		webView.setOnLongClickListener(new LongClickBlocker(1));
		if (webPlayerActivity2.networkErrorPendingDefault && !HttpClientHelper.isNetworkAvailable(webPlayerActivity2)) {
			webPlayerActivity2.networkErrorPendingDefault = false;
			Toast.makeText(webPlayerActivity2, webPlayerActivity2.getString(R.string.error_msg_not_network_connection), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * The progress view shown here stays until onPageLoaded or a matching video resource hides it.
	 * With isLoadWithIFrameYT, the embed page is parsed, its iframe's parent div gets a black
	 * background, and the rewritten HTML is loaded with a base URL. Otherwise the URL is loaded
	 * directly, with headers when there are any.
	 */
	public final void loadContent() {
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
		}
		String url = getUrl();
	
		Server server = getCurrentServer();
		boolean isIFrame = server != null && server.isLoadWithIFrameYT;
		if (isIFrame) {
			String embedUrl = AppUtils.buildIFrameUrl(url);
			Logger.tag("").log("loadIFrameData() url = %s", embedUrl);

			HtmlDocument document = HtmlParser.getInstance().parse(q5_2.f(embedUrl), "");
			HtmlElement2 selectIFrame = document.body().selectFirst("iframe");
			if (selectIFrame != null && selectIFrame.hasParent() && ((HtmlElement) selectIFrame.parent).tag.name.equals("div")) {
				((HtmlElement) selectIFrame.parent).setAttribute("style", "background-color: #000;");
			}
			String str = document.toHtml();

			String baseUrl = "https://www.youtube.com/";
			try {
				URL defaultURL = new URL("https://www.youtube.com/");
				String baseUrlCustom = getBaseUrl();
				if (!TextUtils.isEmpty(baseUrlCustom)) {
					if (URLUtil.isHttpsUrl(baseUrlCustom) || URLUtil.isHttpUrl(baseUrlCustom)) {
						defaultURL = new URL(baseUrlCustom);
					}
				}
				// Only scheme and host are kept, so an https base URL with a path and query
				// becomes just https plus its host. An empty or non-HTTP getBaseUrl leaves the
				// default in place. Any exception keeps the literal default string, which, unlike
				// the computed form, ends with a slash.
				baseUrl = defaultURL.getProtocol() + "://" + defaultURL.getHost();
			} catch (Exception ignore) {
			}
			if (webView != null) {
				webView.loadDataWithBaseURL(baseUrl, str, "text/html", "UTF-8", null);
			}
		} else {
			HashMap<String, String> headers = getHeaders();
			// A non-empty map uses the header overload; otherwise the one-argument loadUrl is
			// used.
			if (!headers.isEmpty()) {
				webView.loadUrl(url, headers);
			} else {
				webView.loadUrl(url);
			}
		}
	}
	/**
	 * Does nothing while swipeRefresh is null. Otherwise the g task runs about 150 ms later on the
	 * animation timeline.
	 */
	public final void refreshAfterDelay() {
		if (swipeRefresh != null) {
			swipeRefresh.postOnAnimationDelayed(new androidx.fragment.app.g(this, 14), 150);
		}
	}
	/**
	 * Shares the bundle's title and "b_url" together with the given text. Without a bundle nothing
	 * happens.
	 */
	public final void shareVideo(String str) {
		if (bundle != null) {
			AnalyticsHelper.share(this, bundle.getString("title"), bundle.getString("b_url"), str);
		}
	}

	@Override
	public final void onBackPressed() {
		// The chrome client gets the first chance at back. Only if it is absent, or
		// handleBackPressed returns false, does isGoHome choose between normal back and
		// openStartActivity.
		FullscreenChromeClient fullscreenChromeClient = chromeClient;
		if (fullscreenChromeClient == null || !fullscreenChromeClient.handleBackPressed()) {
			if (!isGoHome) {
				super.onBackPressed();
			} else {
				openStartActivity(this);
			}
		}
	}

	@Override
	public void onClickModuleButton(View view) {
		super.onClickModuleButton(view);
		if (view.getId() == R.id.server_btn) {
			// A null or empty server list shows no dialog. Otherwise each server's title becomes
			// one choice, and currentServerIndex marks the checked one.
			List<Server> tempServerList = getServers();
			if (tempServerList != null && !tempServerList.isEmpty()) {
				String[] servers = new String[tempServerList.size()];
				for (int i = 0; i < tempServerList.size(); i++) {
					servers[i] = tempServerList.get(i).title;
				}
				int selectedServer = BasePlayerActivity.currentServerIndex;
				androidx.appcompat.app.f_2.a_2 builder = new androidx.appcompat.app.f_2.a_2(this);
				String title = getString(R.string.dialog_server_title);
				SpannableStringBuilder htmlSpanned = AppUtils.buildDialogTitle(this, title, getString(R.string.dialog_server_message));
				// When buildDialogTitle returns styled text, it goes into a TextView padded by
				// dpToPx(22) on every side but the bottom and tinted with appTextColorPrimary.
				// Otherwise the plain title string is used.
				if (htmlSpanned != null) {
					TextView tv = new TextView(this);
					int dp24 = AppUtils.dpToPx(this, 22.0F);
					tv.setPadding(dp24, dp24, dp24, 0);
					tv.setText(htmlSpanned);
					builder.a.e = tv;
					TypedValue typedValue = new TypedValue();
					getTheme().resolveAttribute(R.attr.appTextColorPrimary, typedValue, true);
					tv.setTextColor(typedValue.data);
				} else {
					builder.setTitle(title);
				}
				builder.a(servers, selectedServer, new ServerClickListener(this, selectedServer));
				builder.create().show();
			}
		}
	}

	@Override
	@SuppressLint({"SetJavaScriptEnabled"})
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		swipeRefresh = findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setColorSchemeResources(AppUtils.getThemeColorRes(this, true));
		swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.getThemeColorRes(this, false));
		swipeRefresh.setOnRefreshListener(this);

		View nonVideoLayout = findViewById(R.id.nonVideoFullscreenLayout);
		ViewGroup videoLayout = findViewById(R.id.videoFullscreenLayout);

		progressView = findViewById(R.id.progressContainer);
		webContainer = findViewById(R.id.webViewContainer);
		// The WebView uses the application context and is added in code. The container is emptied
		// first so it holds only this WebView.
		webView = new WebView(getApplicationContext());
		webContainer.removeAllViews();
		webContainer.addView(webView);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setLoadsImagesAutomatically(true);
		settings.setMediaPlaybackRequiresUserGesture(false);
		webView.setBackgroundColor(Color.BLACK);
		webView.setHapticFeedbackEnabled(false);
		webView.setOnLongClickListener(new ClickBlocker(1));
		WebView.setWebContentsDebuggingEnabled(false);
		// The chrome client is always created, so onBackPressed can consult it. It is attached to
		// the WebView only when the fullscreen button is visible.
		chromeClient = new FullscreenChromeClient(nonVideoLayout, videoLayout);
		chromeClient.fullscreenCallback = new Dispatcher(this, 8);
		if (isFullscreenButtonVisible()) {
			webView.setWebChromeClient(chromeClient);
		}
		JsBridge jsInterface = new JsBridge(this);
		// Page scripts must use the name "MyJsInterface"; only the bridge's @JavascriptInterface
		// method notifyUI is reachable from them.
		webView.addJavascriptInterface(jsInterface, "MyJsInterface");
		// AppUtils.useModernWebClient picks between the request-based client and the String-URL
		// shouldOverrideUrlLoading client.
		webView.setWebViewClient((AppUtils.useModernWebClient()) ? new ModernWebClient(this) : new LegacyWebClient(this));

		// Loading starts only after both clients are attached, so the first page's callbacks reach
		// them.
		loadContent();

		// The same remote-config key feeds both the ad-network check and the banner load.
		boolean isIronSrc = isIronSource(RemoteConfig.getInstance().getString("default_banner_ads_module_yt"));
		loadBannerDelayed(RemoteConfig.getInstance().getString("default_banner_ads_module_yt"), isIronSrc);
	}

	@Override
	public final void onDestroy() {
		// The listener is unregistered before super.onDestroy. The WebView teardown after it runs
		// inside a try, so failures there are ignored.
		AppPreferences.unregisterPreferenceListener(this, networkReceiver);

		super.onDestroy();

		try {
			if (webContainer != null && webView != null) {
				// The WebView is detached, cleared and pointed at a blank page before destroy,
				// then nulled so onPause and onResume skip it.
				webContainer.removeAllViews();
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
		} catch (Exception ignore) {
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	public final void onRestart() {
		super.onRestart();
		if (redirected) {
			onBackPressed();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		AppPreferences.registerPreferenceListener(this, networkReceiver);
		if (webView != null) {
			webView.onResume();
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_player_youtube_web;
	}

	public static final class ModernWebClient extends WebViewClient {
		
		/**
		 * The weak reference keeps the WebView from holding the activity alive. Each callback
		 * below proceeds only while the activity exists and is neither destroyed nor finishing.
		 */
		public final WeakReference<WebPlayerActivity2> activityRef;

		public ModernWebClient(WebPlayerActivity2 activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public final void onLoadResource(WebView webView, String str) {
			WebPlayerActivity2 webPlayerActivity2 = activityRef.get();

			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				// The progress view is hidden as soon as any resource URL contains "googlevideo"
				// or "videoplayback", which can happen before onPageFinished. getWvJs is then
				// evaluated again on every resource load, not just once.
				if (str.contains("googlevideo") || str.contains("videoplayback")) {
					if (webPlayerActivity2.progressView != null) {
						webPlayerActivity2.progressView.setVisibility(View.GONE);
					}
				}

				try {
					String joined = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(webPlayerActivity2.getWvJs()));
					if (!TextUtils.isEmpty(joined)) {
						webView.evaluateJavascript(joined, null);
					}
				} catch (Exception ignore) {
				}  
			}
			super.onLoadResource(webView, str);
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			WebPlayerActivity2 webPlayerActivity2 = activityRef.get();

			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				onPageLoaded(webPlayerActivity2, view);
			}

			super.onPageFinished(view, url);
		}

		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) { 
			WebPlayerActivity2 webPlayerActivity2 = activityRef.get(); 
		
			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				onLoadFailed(webPlayerActivity2, view);
			}
		
			super.onReceivedError(view, request, error);
		}
		
		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			WebPlayerActivity2 webPlayerActivity2 = activityRef.get();

			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				int defaultFlag = DEFAULT_FLAG;
				// Runs on a WebView background thread, and the activity's shouldInterceptRequest2
				// decides the response. A null result lets WebView load the request normally.
				return webPlayerActivity2.shouldInterceptRequest2(request);
			}
			return super.shouldInterceptRequest(view, request);
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			WebPlayerActivity2 webPlayerActivity2 = activityRef.get();

			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				String url = request.getUrl().toString();
				// URLs matching getExternalBrowserUrls open outside and return true. Any other URL
				// also returns true, which blocks navigation in the WebView, unless it matches
				// getUnOverrideUrls; then false lets the WebView load it. A URL in neither list
				// leaves the current page in place.
				if (AppUtils.matchesAny(url, webPlayerActivity2.getExternalBrowserUrls())) {
					AppUtils.openUrl(webPlayerActivity2, url);
					return true;
				} else {
					return !AppUtils.matchesAny(url, webPlayerActivity2.getUnOverrideUrls());
				}
			}
			return super.shouldOverrideUrlLoading(view, request);
		}
	}

	/**
	 * Same behavior as ModernWebClient, but it overrides the String-URL form of
	 * shouldOverrideUrlLoading.
	 */
	public static final class LegacyWebClient extends WebViewClient {
		
		public final WeakReference<WebPlayerActivity2> activityRef;

		public LegacyWebClient(WebPlayerActivity2 activity) {
			this.activityRef = new WeakReference<>(activity);
		}
		
		@Override
		public final void onLoadResource(WebView webView, String str) {
			WebPlayerActivity2 webPlayerActivity2 = activityRef.get();

			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				if (str.contains("googlevideo") || str.contains("videoplayback")) {
					if (webPlayerActivity2.progressView != null) {
						webPlayerActivity2.progressView.setVisibility(View.GONE);
					}
				}

				try {
					String joined = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(webPlayerActivity2.getWvJs()));
					if (!TextUtils.isEmpty(joined)) {
						webView.evaluateJavascript(joined, null);
					}
				} catch (Exception ignore) {}  
			}
			super.onLoadResource(webView, str);
		}
		
		@Override
		public final void onPageFinished(WebView view, String url) {
			WebPlayerActivity2 webPlayerActivity2 = activityRef.get();

			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				onPageLoaded(webPlayerActivity2, view);
			}

			super.onPageFinished(view, url);
		}
		
	
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) { 
			WebPlayerActivity2 webPlayerActivity2 = activityRef.get(); 
		
			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				onLoadFailed(webPlayerActivity2, view);
			}
		
			super.onReceivedError(view, request, error);
		}
		
		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			WebPlayerActivity2 webPlayerActivity2 = activityRef.get();

			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				int defaultFlag = DEFAULT_FLAG;
				return webPlayerActivity2.shouldInterceptRequest2(request);
			}
			return super.shouldInterceptRequest(view, request);
		}
		
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			WebPlayerActivity2 webPlayerActivity2 = activityRef.get();

			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				if (AppUtils.matchesAny(url, webPlayerActivity2.getExternalBrowserUrls())) {
					AppUtils.openUrl(webPlayerActivity2, url);
					return true;
				} else {
					return !AppUtils.matchesAny(url, webPlayerActivity2.getUnOverrideUrls());
				}
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
	/**
	 * Object exposed to page script. notifyUI runs on a WebView background thread, so it hands the
	 * result to the UI thread as a ChannelRedirectTask. It drops the result when the activity is
	 * gone, destroyed or finishing.
	 */
	public static final class JsBridge {

		public final WeakReference<WebPlayerActivity2> activityRef;

		public JsBridge(WebPlayerActivity2 activity) {
			this.activityRef = new WeakReference<WebPlayerActivity2>(activity);
		}

		@JavascriptInterface
		public void notifyUI(int resultCode, String jsonString) {
			final WebPlayerActivity2 webPlayerActivity2 = activityRef.get();
			if (webPlayerActivity2 != null && !webPlayerActivity2.isDestroyed() && !webPlayerActivity2.isFinishing()) {
				webPlayerActivity2.runOnUiThread(new ChannelRedirectTask(this, resultCode, jsonString, webPlayerActivity2));
			}
		}
	}
}
