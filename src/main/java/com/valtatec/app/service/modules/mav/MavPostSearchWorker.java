package com.valtatec.app.service.modules.mav;

import app.model.PostRecordE;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.data.DataProvider;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.mav.WPMavRestClient;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mav.SubModuleMav;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

import retrofit2.Response;

import androidx.preference.PreferenceManager;

/**
 * A {@link Worker} subclass that fetches MAV posts for the search results page and saves them into
 * the database. Supports both **Blogger** and **WordPress** data sources.
 *
 * <p>
 * Each successful post is transformed into a {@link PostRecordE} object and persisted in the app's
 * database for later retrieval and display.
 * </p>
 *
 * <p>
 * The result data returned from this worker contains one of the following keys:
 * </p>
 *
 * <ul>
 * <li>{@code is_has_failed} — Indicates whether the work failed or succeeded.</li>
 * <li>{@code no_results_found} — Set when no post could be saved.</li>
 * </ul>
 *
 * <p><b>Execution logic:</b></p>
 *
 * <ul>
 * <li>If a Blogger URL and blog ID exist → fetch posts from Blogger API.</li>
 * <li>Else → fallback to WordPress API (with search query).</li>
 * <li>On empty result → marks `no_results_found` in result data.</li>
 * <li>On error → fails with `is_has_failed` set.</li>
 * </ul>
 */
public class MavPostSearchWorker extends Worker {

    /**
     * Constructs the worker with application context and parameters.
     *
     * @param context      The application context.
     * @param workerParams Parameters including input data and constraints.
     */
    public MavPostSearchWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Executes the background task to fetch MAV search results and save them into the local database.
     *
     * <p>The result data structure returned:</p>
     * <pre>
     * {
     *   "is_has_failed": true | false
     * }
     * </pre>
     * <p>or, when nothing was saved:</p>
     * <pre>
     * {
     *   "no_results_found": true
     * }
     * </pre>
     *
     * @return {@link Result#success(Data)} if posts were fetched and saved successfully.
     * {@link Result#failure(Data)} if any error occurs during fetch or parsing.
     */
    @NonNull
    @Override
    public final Result doWork() {
        try {
            Context ctx = getApplicationContext();
            // The cast requires the application object to be MyApplication; any exception in this
            // block, including a failed cast, ends in the catch below and reports is_has_failed =
            // true.
            DataProvider dataProvider = ((MyApplication) ctx).getDataProvider();

            String searchQuery = getInputData().getString("search_query");
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            SubModuleMav subModuleMav = StreamHelper.getSubModuleMav(ctx);

            String blogId = "";
            String blogURL = "";
            String bApiKey = "";
            int postPerPage = 15;
            String order_by = "relevance";
            String include = "";

            if (subModuleMav != null) {
                blogURL = subModuleMav.url;
                blogId = subModuleMav.googleBlogId;
                bApiKey = RemoteConfig.bloggerMavApiKey();
                // Page size never drops below 15. For example, a configured 10 becomes 15, while
                // 20 stays 20.
                postPerPage = subModuleMav.postPerPage >= 15 ? subModuleMav.postPerPage : 15;

                if (!TextUtils.isEmpty(subModuleMav.include)) {
                    include = subModuleMav.include;
                }
                order_by = subModuleMav.searchOrderBy;
            }

            // Blogger mode needs both a non-blank URL and a non-blank blog id. A whitespace-only
            // value counts as blank and selects WordPress instead.
            boolean isBlogger = blogURL != null && blogId != null
                    && !(TextUtils.isEmpty(blogURL.trim()) || TextUtils.isEmpty(blogId.trim()));

            if (isBlogger) {
                // ---------------- BLOGGER MODE ----------------
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                // The search token sits under one shared preference key, not per query. The value
                // left by the previous search is what decides the call below.
                String pageToken = prefs.getString("blogger_mav_next_page_token_search", "");

                Response<BloggerPost> response = null;
                // Load-more runs only with a stored token. An initial load runs only when no token
                // is stored. In any other case the response stays null and the work fails with
                // is_has_failed = true.
                if (isLoadMore) {
                    if (!TextUtils.isEmpty(pageToken)) {
                        response = BloggerRestClient.getBloggerInterface()
                                .searchPost(blogId, searchQuery, include, order_by, pageToken, postPerPage, bApiKey)
                                .execute();
                    }
                } else {
                    if (TextUtils.isEmpty(pageToken)) {
                        response = BloggerRestClient.getBloggerInterface()
                                .searchPost(blogId, searchQuery, include, order_by, postPerPage, bApiKey)
                                .execute();
                    }
                }

                if (response == null || !response.isSuccessful()) {
                    return Result.failure(buildResultData(true));
                }

                BloggerPost post = response.body();
                boolean isSaved = false;

                if (post != null && post.items != null && !post.items.isEmpty()) {
                    String nextPageToken = post.nextPageToken;
                    SharedPreferences prefsCurrent = PreferenceManager.getDefaultSharedPreferences(ctx);
                    // The key is read again before writing so that an unchanged token is not saved
                    // a second time.
                    String currentPageToken = prefsCurrent.getString("blogger_mav_next_page_token_search", "");

                    // A missing next token clears the stored one. The next load-more then sends no
                    // request and fails.
                    if (!TextUtils.isEmpty(nextPageToken)) {
                        if (!currentPageToken.equalsIgnoreCase(nextPageToken)) {
                            AppPreferences.saveBloggerMavSearchPageToken(ctx, nextPageToken);
                        }
                    } else {
                        AppPreferences.saveBloggerMavSearchPageToken(ctx, "");
                    }

                    // The token is updated before the save. It has already moved on even if every
                    // item is filtered out and nothing is saved.
                    isSaved = saveBloggerItems(dataProvider, post.items);
                }

                // An empty or fully filtered page is reported as a failure carrying only
                // no_results_found, with no is_has_failed key.
                if (!isSaved) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("no_results_found", true);
                    Data data = new Data(map);
                    // Fails early if the data is too large to be serialized
                    Data.toByteArrayInternal(data);
                    return Result.failure(data);
                }

            } else {
                // ---------------- WORDPRESS MODE ----------------
                int pageToFetch = 1;
                // Load-more asks for the page after the stored one. For example, a stored 3
                // fetches page 4, and with nothing stored it fetches page 2. An initial load
                // always asks for page 1.
                if (isLoadMore) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                    int mCurrentPage = prefs.getInt("wp_mav_page_number_search", 1);
                    pageToFetch = mCurrentPage + 1;
                }

                Response<List<Post>> response = WPMavRestClient.getWpInterface(ctx)
                        .searchPost(searchQuery, order_by, include, pageToFetch, postPerPage)
                        .execute();

                if (!response.isSuccessful()) {
                    return Result.failure(buildResultData(true));
                }

                List<Post> posts = response.body();
                boolean isSaved = false;

                if (posts != null && !posts.isEmpty()) {
                    if (isLoadMore) {
                        // The page number only advances after a non-empty load-more page, so an
                        // empty page can be asked for again.
                        AppPreferences.setWpMavPageNumberSearch(ctx, pageToFetch);
                    }
                    isSaved = saveWordpressPosts(dataProvider, posts);
                }

                if (!isSaved) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("no_results_found", true);
                    Data data = new Data(map);
                    // Fails early if the data is too large to be serialized
                    Data.toByteArrayInternal(data);
                    return Result.failure(data);
                }
            }

        } catch (Exception e) {
            // Network errors thrown by execute() and database errors from the save methods all end
            // here as is_has_failed = true.
            return Result.failure(buildResultData(true));
        }

        // This point is reached only after at least one post was saved.
        return Result.success(buildResultData(false));
    }

    /**
     * Builds a {@link Data} object containing the failure state flag.
     *
     * @param isHasFailed Whether the work failed.
     * @return a Data object with key {@code is_has_failed}.
     */
    public final Data buildResultData(boolean isHasFailed) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_has_failed", isHasFailed);
        Data data = new Data(map);
        // Fails early if the data is too large to be serialized
        Data.toByteArrayInternal(data);
        return data;
    }

    // ---------------- BLOGGER HANDLER ----------------

    /**
     * Parses and saves Blogger search result posts into the local database.
     *
     * <p>
     * Filters out country-blocked posts based on RemoteConfig settings.
     * </p>
     *
     * @param dataProvider the {@link DataProvider} used to access the Room database.
     * @param items        a list of {@link Item} objects returned from the Blogger API.
     * @return {@code true} if at least one valid record was inserted, otherwise {@code false}.
     */
    public final boolean saveBloggerItems(@NonNull DataProvider dataProvider, @NonNull List<Item> items) {
        // Builds records for a single batch insert. An exception on one item skips only that item.
        List<PostRecordE> record = new ArrayList<>();
        for (Item item : items) {
            try {
                BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);
                if (bundle.isEmpty()) continue;

                boolean isCountryBlocked = bundle.getBoolean("is_country_blocked", false);
                // Country-blocked posts are dropped only while the remote search restriction flag
                // is on. Otherwise they are kept.
                if (RemoteConfig.isCheckCountryRestrictionSearch()) {
                    if (isCountryBlocked) continue;
                }

                PostRecordE p = new PostRecordE();
                // Blogger ids are stored as given. The WordPress path converts its numeric id to a
                // string, so both sources share one column type.
                p.postId = item.id;
                p.module = bundle.getString("m_module", "");
                p.player = bundle.getString("m_module_player", "");
                p.title = bundle.getString("title");
                p.date = bundle.getString("date");
                p.dateMillis = bundle.getLong("date_millis");
                p.content = bundle.getString("content");
                p.format = bundle.getString("format");
                p.duration = bundle.getString("duration");
                p.poster = bundle.getString("poster");
                p.thumb = bundle.getString("thumb");
                p.thumbFull = bundle.getString("thumbFull");
                p.streamData = bundle.getString("stream_data");
                p.url = bundle.getString("b_url");
                p.categories = bundle.getString("b_categories");
                p.tags = bundle.getString("b_tags");
                p.badge1 = bundle.getString("badge1");
                p.badge2 = bundle.getString("badge2");
                p.badge3 = bundle.getString("badge3");
                p.timestamp = System.currentTimeMillis();
                record.add(p);
            } catch (Exception ignore) {
            }
        }

        // Returns false without touching the database when no item survived. An insert failure
        // propagates to the caller.
        if (!record.isEmpty()) {
            ((AppDatabase) dataProvider.database).postRecordEDao().insertAll(record);
            return true;
        }
        return false;
    }

    // ---------------- WORDPRESS HANDLER ----------------

    /**
     * Parses and saves WordPress REST API posts into the local database.
     *
     * <p>
     * Filters out country-blocked posts based on RemoteConfig settings.
     * </p>
     *
     * @param dataProvider the {@link DataProvider} used to access the Room database.
     * @param posts        a list of {@link Post} objects returned from the WordPress API.
     * @return {@code true} if at least one valid record was inserted, otherwise {@code false}.
     */
    public final boolean saveWordpressPosts(@NonNull DataProvider dataProvider, @NonNull List<Post> posts) {
        // Same flow as the Blogger handler. A failing post is skipped and the rest are still
        // inserted.
        List<PostRecordE> record = new ArrayList<>();
        for (Post post : posts) {
            try {
                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), post, true);
                if (bundle.isEmpty()) continue;

                boolean isCountryBlocked = bundle.getBoolean("is_country_blocked", false);
                // Blocked posts are filtered only when the remote search restriction flag is on.
                if (RemoteConfig.isCheckCountryRestrictionSearch()) {
                    if (isCountryBlocked) continue;
                }

                PostRecordE p = new PostRecordE();
                p.postId = String.valueOf(post.id);
                p.module = bundle.getString("m_module", "");
                p.player = bundle.getString("m_module_player", "");
                p.title = bundle.getString("title");
                p.date = bundle.getString("date");
                p.dateMillis = bundle.getLong("date_millis");
                p.content = bundle.getString("content");
                p.format = bundle.getString("format");
                p.duration = bundle.getString("duration");
                p.poster = bundle.getString("poster");
                p.thumb = bundle.getString("thumb");
                p.thumbFull = bundle.getString("thumbFull");
                p.streamData = bundle.getString("stream_data");
                p.url = bundle.getString("b_url");
                p.categories = bundle.getString("b_categories");
                p.tags = bundle.getString("b_tags");
                p.badge1 = bundle.getString("badge1");
                p.badge2 = bundle.getString("badge2");
                p.badge3 = bundle.getString("badge3");
                p.timestamp = System.currentTimeMillis();
                record.add(p);
            } catch (Exception ignore) {
            }
        }

        // Returns true only when at least one record was built and inserted.
        if (!record.isEmpty()) {
            ((AppDatabase) dataProvider.database).postRecordEDao().insertAll(record);
            return true;
        }
        return false;
    }

}
