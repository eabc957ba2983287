/*
 * Turns an incoming link into an open post. onCreate asks Firebase Dynamic Links to resolve the
 * launch intent, and the success or failure callback either sends the resolved link out again or
 * passes the intent's own link through handleIntent to a DeepLinkLoader. The loader checks the
 * link host against the Blogger and WordPress base URLs stored in AppPreferences. It then fetches
 * the post on a worker thread, through the Retrofit clients or through a scraped page plus an
 * OkHttp feed request whose first entry is stored in the record database. The result comes back on
 * the main thread, where a non-empty Bundle opens PlayerActivity and anything else falls back to
 * openStartActivity; the static sHandled flag records that a dynamic-link callback has already
 * acted.
 */
package com.valtatec.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.WPRestClient;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mav.SubModuleMav;
import com.valtatec.app.model.modules.mic.ModuleMic;
import com.valtatec.app.model.modules.mub.ModuleMub;
import com.valtatec.app.model.modules.muv.ModuleMuv;

import ads.AppPreferences;
import ads.AppUtils;
import ads.HttpClientHelper;
import ads.RemoteConfig;
import ads.StreamHelper;

import app.data.DataProvider;
import app.data.entries.ExtendedRecord;
import app.data.entries.PlayerSettings;
import app.feed.FeedParser;

import app.ads.BaseActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class DeepLinkActivity extends BaseActivity {
    /**
     * Shared by every instance and read or written only inside synchronized
     * (DeepLinkActivity.class) blocks in this class. Each dynamic-link callback with a result sets
     * it to true once it has run, and nothing here sets it back to false, so later launches in the
     * same process skip the steps guarded by it.
     */
    public static boolean sHandled = false;
    // Whether the app was already open when the link came in; read once by DispatchTask
    public static boolean isAppOpen;
    /**
     * Assigned in onCreate from the loading layout and made visible by DeepLinkLoader.start, which
     * null-checks it first.
     */
    public ProgressBar progressBar;

    /**
     * Resolves a deep link URL into the extras needed to open the matching post.
     */
    public static final class DeepLinkLoader {
        /**
         * Held weakly so the field itself does not keep the activity reachable; start and
         * fetchBundle each reread it and stop when it is cleared, destroyed or finishing.
         */
        public final WeakReference<DeepLinkActivity> activityRef;
        /**
         * Set in start when the link host appears in any of the four stored Blogger or WordPress
         * base URLs. fetchBundle tests isBlogger first, so a host found in both lists takes the
         * Blogger path. fetchBundle may also set either flag to true when a scraped page turns out
         * to be a module post.
         */
        public boolean isBlogger;
        public boolean isWordpress;
        /**
         * The link as handed in, with any app scheme prefix already removed by handleIntent; the
         * host check and the page scrape both use it unchanged.
         */
        public final String url;

        public DeepLinkLoader(DeepLinkActivity activity, String url) {
            this.activityRef = new WeakReference<>(activity);
            this.url = url;
        }

        /**
         * Runs on the caller's thread, which is the main thread in this class. After checking that
         * the activity is still alive, it shows the progress bar, classifies the host and hands
         * fetchBundle to a worker thread. Any exception here, such as a malformed URL thrown by
         * new URL, sends the user to openStartActivity instead.
         */
        public final void start() {
            try {
                DeepLinkActivity activity = this.activityRef.get();
                if (activity == null) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.progressBar != null) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                String host = new URL(this.url).getHost();
                // A plain contains test: the host only has to appear somewhere inside a stored
                // base URL, and an empty stored value never matches a non-empty host.
                this.isBlogger = AppPreferences.getBloggerMavApiBaseUrl(activity).contains(host) || AppPreferences.getBloggerMicApiBaseUrl(activity).contains(host) || AppPreferences.getBloggerMubApiBaseUrl(activity).contains(host) || AppPreferences.getBloggerMuvApiBaseUrl(activity).contains(host);
                this.isWordpress = AppPreferences.getWpMavApiBaseUrl(activity).contains(host) || AppPreferences.getWpMicApiBaseUrl(activity).contains(host) || AppPreferences.getWpMubApiBaseUrl(activity).contains(host) || AppPreferences.getWpMuvApiBaseUrl(activity).contains(host);
                Executors.newSingleThreadExecutor();
                // One task is submitted. shutdown right after it only blocks new submissions, so
                // the queued task still runs to completion, and the pool threads end afterwards.
                ExecutorService executor = Executors.newFixedThreadPool(3);
                new Handler(Looper.getMainLooper());
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        loadInBackground(activity);
                    }
                });
                executor.shutdown();
            } catch (Exception unused) {
                DeepLinkActivity activity = this.activityRef.get();
                if (activity != null) {
                    activity.openStartActivity(activity);
                }
            }
        }

        /**
         * Worker-thread body. Any exception from fetchBundle becomes a null result, and the
         * outcome is posted back with runOnUiThread, so deliverResult starts activities and
         * finishes on the main thread.
         */
        private void loadInBackground(final DeepLinkActivity activity) {
            Bundle bundle = null;
            try {
                bundle = fetchBundle();
            } catch (Exception unused) {
            }
            final Bundle finalBundle = bundle;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    deliverResult(finalBundle, activity);
                }
            });
        }

        /**
         * A null or empty bundle means the link did not resolve, so the user goes to
         * openStartActivity. Otherwise the extras open PlayerActivity and this activity finishes,
         * so Back does not return to the loading screen.
         */
        private static void deliverResult(Bundle finalBundle, DeepLinkActivity activity) {
            if (finalBundle != null && !finalBundle.isEmpty()) {
                Intent intent = new Intent(activity, PlayerActivity.class);
                intent.putExtras(finalBundle);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            activity.openStartActivity(activity);
        }

        /**
         * Blocking: it runs on the worker thread and makes synchronous network calls. It returns
         * null when the activity is gone, the URL is empty, a request fails or the resulting
         * bundle is empty, and it turns every exception into null too, so callers only need a null
         * check. There are three routes: known Blogger hosts, known WordPress hosts, and unknown
         * hosts resolved by scraping the page.
         */
        public final Bundle fetchBundle() {
            try {
                DeepLinkActivity activity = this.activityRef.get();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    Context context = activity.getApplicationContext();
                    String urlString = this.url;
                    if (AppUtils.isNullOrEmpty(urlString)) {
                        return null;
                    }
                    URL url = new URL(urlString);
                    // protocol is only ever "https" or "http"; any other scheme becomes "http"
                    // when a base URL is built from the host.
                    String protocol = url.toString().startsWith("https://") ? "https" : "http";
                    String host = url.getHost();
                    if (this.isBlogger) {
                        String path = url.getPath();
                        String apiKey = "";
                        String baseUrl = "";
                        String blogId = "";
                        // These are the same four checks, in the same order, that set isBlogger in
                        // start. The first matching module supplies the base URL, its API key and
                        // its blog id, and blogId stays empty when that module object is null.
                        if (AppPreferences.getBloggerMavApiBaseUrl(context).contains(host)) {
                            baseUrl = AppPreferences.getBloggerMavApiBaseUrl(context);
                            apiKey = RemoteConfig.bloggerMavApiKey();
                            SubModuleMav mav = StreamHelper.getSubModuleMav(context);
                            if (mav != null) {
                                blogId = mav.googleBlogId;
                            }
                        } else if (AppPreferences.getBloggerMicApiBaseUrl(context).contains(host)) {
                            baseUrl = AppPreferences.getBloggerMicApiBaseUrl(context);
                            apiKey = RemoteConfig.bloggerMicApiKey();
                            ModuleMic mic = StreamHelper.getModuleMic(context);
                            if (mic != null) {
                                blogId = mic.googleBlogId;
                            }
                        } else if (AppPreferences.getBloggerMubApiBaseUrl(context).contains(host)) {
                            baseUrl = AppPreferences.getBloggerMubApiBaseUrl(context);
                            apiKey = RemoteConfig.bloggerMubApiKey();
                            ModuleMub mub = StreamHelper.getModuleMub(context);
                            if (mub != null) {
                                blogId = mub.googleBlogId;
                            }
                        } else if (AppPreferences.getBloggerMuvApiBaseUrl(context).contains(host)) {
                            baseUrl = AppPreferences.getBloggerMuvApiBaseUrl(context);
                            apiKey = RemoteConfig.bloggerMuvApiKey();
                            ModuleMuv muv = StreamHelper.getModuleMuv(context);
                            if (muv != null) {
                                blogId = muv.googleBlogId;
                            }
                        }
                        // The chosen base URL is stored before the request. The post is then
                        // looked up by the link's path, for example /posts/item.html, under that
                        // blog id.
                        AppPreferences.setModuleApiBaseUrl(context, baseUrl);
                        retrofit2.Response<Item> response = BloggerRestClient.getBloggerInterface().getPostByPath(blogId, path, apiKey).execute();
                        if (response.isSuccessful() && response.body() != null) {
                            Bundle bundle = StreamHelper.buildBloggerBundle(activity, response.body(), false);
                            if (bundle.isEmpty()) {
                                return null;
                            }
                            return bundle;
                        }
                        return null;
                    } else if (this.isWordpress) {
                        // WordPress hosts still need the page scraped, because the post id comes
                        // from the page markup rather than from the URL; without one the link
                        // cannot be resolved.
                        Bundle parsed = parseBundleFromPage();
                        String postId = parsed.isEmpty() ? null : parsed.getString("post_id");
                        if (TextUtils.isEmpty(postId)) {
                            return null;
                        }
                        // Keeps this order: store the base URL, reset the REST client, then build
                        // the interface from the context.
                        AppPreferences.setModuleApiBaseUrl(context, buildWordpressBaseUrl(context, protocol, host));
                        WPRestClient.reset();
                        retrofit2.Response<Post> response = WPRestClient.getWpInterface(context).getPostById(postId).execute();
                        if (!response.isSuccessful() || response.body() == null) {
                            return null;
                        }
                        Bundle bundle = StreamHelper.buildWordpressBundle(activity, response.body(), false);
                        if (bundle.isEmpty()) {
                            return null;
                        }
                        return bundle;
                    } else {
                        // Unknown host: the scraped page decides the route. parseBundleFromPage
                        // records a Blogger blog id only when it found no WordPress post id, so at
                        // most one of bloggerBlogId and postId is set here.
                        DataProvider dataProvider = ((MyApplication) context).getDataProvider();
                        OkHttpClient client = HttpClientHelper.createClient(10L, 10L, true);
                        Bundle parsed = parseBundleFromPage();
                        String bloggerBlogId = "";
                        String postId;
                        boolean fromModule;
                        if (!parsed.isEmpty()) {
                            bloggerBlogId = parsed.getString("google_blog_id");
                            postId = parsed.getString("post_id");
                            fromModule = parsed.getBoolean("is_module");
                        } else {
                            postId = null;
                            fromModule = false;
                        }
                        if (!TextUtils.isEmpty(bloggerBlogId)) {
                            String path = url.getPath();
                            String apiKey = RemoteConfig.bloggerApiKey();
                            // A page with the module marker is treated as a Blogger module post.
                            // The flag is set, and a base URL is stored: a known one, or scheme
                            // plus host. The post is then fetched through the Retrofit Blogger
                            // client with the general Blogger key.
                            if (fromModule) {
                                this.isBlogger = true;
                                AppPreferences.setModuleApiBaseUrl(context, buildBloggerBaseUrl(context, protocol, host));
                                retrofit2.Response<Item> response = BloggerRestClient.getBloggerInterface().getPostByPath(bloggerBlogId, path, apiKey).execute();
                                if (response.isSuccessful() && response.body() != null) {
                                    Bundle bundle = StreamHelper.buildBloggerBundle(activity, response.body(), false);
                                    if (bundle.isEmpty()) {
                                        return null;
                                    }
                                    return bundle;
                                }
                                return null;
                            }
                            // Otherwise the Blogger JSON API URL is built by hand. The API version
                            // comes from blogger_json_api_version in remote config, or v3 when
                            // that is empty, followed by blogs, the blog id, posts and bypath. The
                            // page path, fetchBodies and the key are added as query parameters,
                            // and loadBundle parses the reply as a Blogger feed.
                            Uri.Builder builder = new Uri.Builder();
                            Uri.Builder bloggerBuilder = builder.scheme("https").authority("www.googleapis.com").appendPath("blogger");
                            String apiVersion = FirebaseRemoteConfig.getInstance().getString("blogger_json_api_version");
                            bloggerBuilder.appendPath(TextUtils.isEmpty(apiVersion) ? "v3" : apiVersion).appendPath("blogs").appendPath(bloggerBlogId).appendPath("posts").appendPath("bypath").appendQueryParameter("path", path).appendQueryParameter("fetchBodies", "true").appendQueryParameter("key", apiKey);
                            return loadBundle(context, executeCall(client, builder.build().toString()), dataProvider, true);
                        }
                        // With neither a blog id nor a post id, nothing on the page identifies a
                        // post.
                        if (TextUtils.isEmpty(postId)) {
                            return null;
                        }
                        if (!fromModule) {
                            return loadBundle(context, executeCall(client, String.format("%s://%s/wp-json/wp/v2/posts?_embed&include=%s", url.getProtocol(), host, postId)), dataProvider, false);
                        }
                        // A module page with a post id follows the same store, reset and fetch
                        // steps as the known-WordPress-host branch.
                        this.isWordpress = true;
                        AppPreferences.setModuleApiBaseUrl(context, buildWordpressBaseUrl(context, protocol, host));
                        WPRestClient.reset();
                        retrofit2.Response<Post> response = WPRestClient.getWpInterface(context).getPostById(postId).execute();
                        if (!response.isSuccessful() || response.body() == null) {
                            return null;
                        }
                        Bundle bundle = StreamHelper.buildWordpressBundle(activity, response.body(), false);
                        if (bundle.isEmpty()) {
                            return null;
                        }
                        return bundle;
                    }
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        public static String buildBloggerBaseUrl(Context context, String protocol, String host) {
            if (AppPreferences.getBloggerMavApiBaseUrl(context).contains(host)) {
                return AppPreferences.getBloggerMavApiBaseUrl(context);
            }
            if (AppPreferences.getBloggerMicApiBaseUrl(context).contains(host)) {
                return AppPreferences.getBloggerMicApiBaseUrl(context);
            }
            if (AppPreferences.getBloggerMubApiBaseUrl(context).contains(host)) {
                return AppPreferences.getBloggerMubApiBaseUrl(context);
            }
            if (AppPreferences.getBloggerMuvApiBaseUrl(context).contains(host)) {
                return AppPreferences.getBloggerMuvApiBaseUrl(context);
            }
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(protocol).authority(host);
            String result = builder.build().toString();
            return result.endsWith("/") ? result : result + "/";
        }

        /**
         * WordPress counterpart of buildBloggerBaseUrl, with the same order and fallback; the
         * slash is added only when it is missing.
         */
        public static String buildWordpressBaseUrl(Context context, String protocol, String host) {
            if (AppPreferences.getWpMavApiBaseUrl(context).contains(host)) {
                return AppPreferences.getWpMavApiBaseUrl(context);
            }
            if (AppPreferences.getWpMicApiBaseUrl(context).contains(host)) {
                return AppPreferences.getWpMicApiBaseUrl(context);
            }
            if (AppPreferences.getWpMubApiBaseUrl(context).contains(host)) {
                return AppPreferences.getWpMubApiBaseUrl(context);
            }
            if (AppPreferences.getWpMuvApiBaseUrl(context).contains(host)) {
                return AppPreferences.getWpMuvApiBaseUrl(context);
            }
            Uri.Builder builder = new Uri.Builder();
            builder.scheme(protocol).authority(host);
            String result = builder.build().toString();
            return result.endsWith("/") ? result : result + "/";
        }

        /**
         * A synchronous call made on the worker thread. The caller owns the returned Response and
         * must close it, which loadBundle does in its finally block.
         */
        public static Response executeCall(OkHttpClient client, String url) throws IOException {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(HttpUrl.parse(url));
            return client.newCall(requestBuilder.build()).execute();
        }

        /**
         * Parses the feed in the response, stores its first entry if it is not yet known
         * and returns the extras for that entry. The response body is always closed.
         */
        public static Bundle loadBundle(Context context, Response response, DataProvider dataProvider, boolean isBlogger) {
            // Stays null for an unsuccessful response, an empty feed, a failed lookup after insert
            // or any exception, since every exception is swallowed.
            Bundle bundle = null;
            try {
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    try {
                        PlayerSettings playerSettings = ((AppDatabase) dataProvider.database).playerSettingsDao().getSettings();
                        AppDatabase database = (AppDatabase) dataProvider.database;
                        List<ExtendedRecord> list;
                        if (isBlogger) {
                            list = FeedParser.parseBloggerStream(context, playerSettings, responseBody.byteStream());
                        } else {
                            list = FeedParser.parseWordpressStream(context, playerSettings, responseBody.byteStream());
                        }
                        // Only the first parsed entry is used, keyed by its URL. An entry already
                        // stored is reused; otherwise it is inserted and read back by the row id
                        // that insert returns, cast to int, so the extras carry the stored id.
                        if (!list.isEmpty()) {
                            String entryUrl = list.get(0).url;
                            ExtendedRecord dbEntry = database.recordDao().findByUrl(entryUrl);
                            if (dbEntry == null) {
                                ExtendedRecord temp = list.get(0);
                                int id = (int) database.recordDao().insert(temp);
                                dbEntry = database.recordDao().findById(id);
                            }
                            if (dbEntry != null) {
                                bundle = new Bundle();
                                // These keys are handed to PlayerActivity by deliverResult; cat_id
                                // is filled from the player settings' repeatMode field.
                                bundle.putInt("cat_id", playerSettings.repeatMode);
                                bundle.putInt("entry_id", dbEntry.id);
                                bundle.putString("post_id", dbEntry.postId);
                                bundle.putString("title", dbEntry.title);
                                bundle.putString("thumb_url", dbEntry.thumbUrl);
                                bundle.putString("b_url", dbEntry.url);
                            }
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // The byte stream is closed here and the whole body again in the outer
                        // finally. Each close is wrapped on its own, so a failure while closing
                        // does not replace the returned bundle.
                        try {
                            responseBody.byteStream().close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (Exception ignored) {
            } finally {
                try {
                    response.body().close();
                } catch (Exception ignored) {
                }
            }
            return bundle;
        }

        /**
         * Scrapes the linked page for a module marker, a WordPress post id or a Blogger blog id.
         */
        public final Bundle parseBundleFromPage() {
            // Fetches the page with Jsoup on the calling worker thread. On any error it returns
            // whatever was gathered so far, possibly an empty bundle, which callers treat as no
            // match. is_module is true when at least one element matches the remote-config
            // selector stream_data_css_query, or the built-in default selector when that value is
            // empty.
            Bundle bundle = new Bundle();
            try {
                Document document = Jsoup.connect(this.url).get();
                String selector = FirebaseRemoteConfig.getInstance().getString("stream_data_css_query");
                bundle.putBoolean("is_module", !document.select(TextUtils.isEmpty(selector) ? "script[id=__STR34M_X_D4T4__],script[src*=x_stream_data]" : selector).isEmpty());
                // First source of the post id is a shortlink whose href contains /?p=. Splitting
                // on = gives the id as the second part, so an href ending in /?p=123 yields "123".
                Element shortLinkElement = document.selectFirst("link[rel=shortlink]");
                String postId = null;
                if (shortLinkElement != null && shortLinkElement.hasAttr("href")) {
                    String url = shortLinkElement.attr("href");
                    if (!TextUtils.isEmpty(url) && url.contains("/?p=")) {
                        String[] parts = TextUtils.split(url, "=");
                        if (!TextUtils.isEmpty(parts[1])) {
                            postId = parts[1];
                            bundle.putString("post_id", postId);
                        }
                    }
                }
                // Second source is a body class such as postid-42, which yields "42"; the first
                // non-empty match wins.
                if (TextUtils.isEmpty(postId)) {
                    Set<String> classNames = document.body().classNames();
                    if (!classNames.isEmpty()) {
                        Iterator<String> it = classNames.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            String elementClass = it.next();
                            if (elementClass.startsWith("postid-")) {
                                String id = elementClass.replace("postid-", "");
                                if (!TextUtils.isEmpty(id)) {
                                    bundle.putString("post_id", id);
                                    postId = id;
                                    break;
                                }
                            }
                        }
                    }
                }
                // A Blogger blog id is looked for only when no post id was found. It is the text
                // between feeds/ and the next /posts in the service.post link, so an href ending
                // in feeds/1234/posts/default yields "1234".
                if (TextUtils.isEmpty(postId)) {
                    Element serviceElement = document.selectFirst("link[rel=service.post]");
                    if (serviceElement != null && serviceElement.hasAttr("href")) {
                        String href = serviceElement.attr("href");
                        if (!TextUtils.isEmpty(href) && href.contains("feeds/") && href.contains("/posts")) {
                            int indexOfBlogId = href.indexOf("feeds/") + 6;
                            String blogId = href.substring(indexOfBlogId, href.indexOf("/posts", indexOfBlogId));
                            if (!TextUtils.isEmpty(blogId)) {
                                bundle.putString("google_blog_id", blogId);
                            }
                        }
                    }
                }
                return bundle;
            } catch (Exception unused) {
                return bundle;
            }
        }
    }

    /**
     * Only a VIEW intent with a non-empty data URI is loaded; anything else, or any exception,
     * goes to openStartActivity. Before loading, the scheme_youtube prefix and then the
     * scheme_my_app prefix are each removed if present, both with their "://" separator, and the
     * loader gets the rest of the link.
     */
    public final void handleIntent() {
        String uriString = "";
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("android.intent.action.VIEW")) {
                Uri uri = intent.getData();
                if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                    uriString = uri.toString();
                }
            }
            if (TextUtils.isEmpty(uriString)) {
                openStartActivity(this);
                return;
            }
            String youtubePrefix = getString(R.string.scheme_youtube) + "://";
            if (uriString.startsWith(youtubePrefix)) {
                uriString = uriString.substring(youtubePrefix.length());
            }
            String myAppPrefix = getString(R.string.scheme_my_app) + "://";
            if (uriString.startsWith(myAppPrefix)) {
                uriString = uriString.substring(myAppPrefix.length());
            }
            new DeepLinkLoader(this, uriString).start();
        } catch (Exception e) {
            openStartActivity(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_loading_center);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        // Asks Firebase Dynamic Links whether the launch intent carries a dynamic link. Both
        // listeners are registered with this activity, so the Tasks API drops them when it stops.
        // The loading layout stays on screen until a listener dispatches.
        FirebaseDynamicLinks.getInstance(FirebaseApp.getInstance()).getDynamicLink(getIntent()).addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                onDynamicLinkSuccess(pendingDynamicLinkData);
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                onDynamicLinkFailure(exc);
            }
        });
    }

    /**
     * A null result means the intent has no dynamic link, so its own data is handled directly.
     * With a result, the flag is read once into handled, and the later steps act on that copy.
     */
    private void onDynamicLinkSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        boolean handled;
        if (pendingDynamicLinkData != null) {
            synchronized (DeepLinkActivity.class) {
                handled = sHandled;
            }
            // When the resolved link equals the intent's data and the flag was clear, the intent
            // is loaded here and the flag is set.
            if (pendingDynamicLinkData.getLink().equals(getIntent().getData()) && !handled) {
                handleIntent();
                synchronized (DeepLinkActivity.class) {
                    sHandled = true;
                }
            }
            // When the flag was clear, the resolved link is also sent out as a VIEW intent that
            // brings an existing activity for it to the front, and this activity finishes. If
            // startActivity throws an exception whose message is exactly "Unknown URL" and the
            // link is non-empty, a DeepLinkLoader loads the link here instead; any other exception
            // is ignored.
            if (!handled) {
                synchronized (DeepLinkActivity.class) {
                    sHandled = true;
                }
                Uri deepLink = pendingDynamicLinkData.getLink();
                try {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(deepLink);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    if (e.getMessage() != null && e.getMessage().equals("Unknown URL") && deepLink != null && !TextUtils.isEmpty(deepLink.toString())) {
                        new DeepLinkLoader(this, deepLink.toString()).start();
                    }
                }
            }
        } else {
            // No dynamic link: the intent's own link (or none) is handled, as in CallbackAdapter.
            handleIntent();
        }
    }

    /**
     * On failure, the intent's own data is handled unless the flag is already set, and the flag is
     * set either way.
     */
    private void onDynamicLinkFailure(Exception e) {
        boolean handled;
        synchronized (DeepLinkActivity.class) {
            handled = sHandled;
        }
        if (!handled) {
            handleIntent();
        }
        synchronized (DeepLinkActivity.class) {
            sHandled = true;
        }
    }

    /**
     * Coming back to this activity after it stopped does not resume a load; control passes to
     * openStartActivity.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        openStartActivity(this);
    }

    /**
     * Override that reports this activity's own class.
     */
    @Override
    public final Class<?> getCurrentActivityClass() {
        return DeepLinkActivity.class;
    }
}
