package com.valtatec.app.service.modules.mav;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.data.DataProvider;
import app.model.PostRecordA;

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

/**
 * A {@link Worker} subclass responsible for fetching MAV posts for a specific category module
 * (by {@code module_id}) and saving them to the local database. Supports both **Blogger** and **WordPress** sources.
 *
 * <p>
 * Each post is transformed into a {@link PostRecordA} object and stored in the database
 * together with the given module id.
 * </p>
 *
 * <p>
 * This worker supports two modes:
 * </p>
 *
 * <ul>
 * <li><b>Initial load:</b> fetches the first page of posts</li>
 * <li><b>Load more:</b> fetches subsequent pages using the stored page token or page number</li>
 * </ul>
 *
 * <p><b>Output:</b></p>
 * <p>
 * On failure, the returned {@link Data} object contains a flag indicating the failure:
 * </p>
 *
 * <pre>
 * {
 *   "is_has_failed": true
 * }
 * </pre>
 */
public class MavPostWorker extends Worker {

    /**
     * Constructs the worker with the provided context and work parameters.
     *
     * @param context     the application context.
     * @param workerParam containing input data such as {@code module_id}, {@code cat_id} and {@code is_load_more}.
     */
    public MavPostWorker(@NonNull Context context, @NonNull WorkerParameters workerParam) {
        super(context, workerParam);
    }

    /**
     * Executes the background task to fetch and persist MAV posts for the given category module.
     *
     * <p>
     * Workflow:
     * </p>
     * <ol>
     * <li>Reads input data: <code>module_id</code>, <code>cat_id</code> and <code>is_load_more</code>.</li>
     * <li>Loads <b>SubModuleMav</b> configuration.</li>
     * <li>Determines source type (Blogger or WordPress).</li>
     * <li>Fetches posts via corresponding API (with pagination).</li>
     * <li>Saves results into <b>PostRecordA</b> table together with the module id.</li>
     * <li>Updates pagination token or page number in SharedPreferences.</li>
     * </ol>
     *
     * @return {@link Result#success()} if posts were fetched and stored successfully;
     * {@link Result#failure(Data)} on any exception or API error.
     */
    @NonNull
    @Override
    public final Result doWork() {
        Context ctx = getApplicationContext();
        // Read outside the try so every exit path, including the catch, can clear the loading flag
        // for this module. Missing input gives -1.
        int moduleId = getInputData().getInt("module_id", -1);

        // Built once up front and reused by every failure return. Creating it inside the try would
        // leave the catch without it.
        Map<String, Object> map = new HashMap<>();
        map.put("is_has_failed", true);
        Data failureData = new Data(map);
        // Fails early if the data is too large to be serialized
        Data.toByteArrayInternal(failureData);

        try {
            DataProvider dataProvider = ((MyApplication) ctx).getDataProvider();
            String catId = getInputData().getString("cat_id");
            // The category's order (its orderBy column) is passed to both the Blogger and the WordPress request.
            // An exception from this lookup is reported as a failure.
            String label = ((AppDatabase) dataProvider.database).getModuleDao().getById(moduleId).author; // orderBy column: the order the request asks for
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            SubModuleMav subModuleMav = StreamHelper.getSubModuleMav(ctx);

            String blogId, blogURL, apiKey, exclude;
            int postPerPage;

            if (subModuleMav != null) {
                blogURL = subModuleMav.url;
                blogId = subModuleMav.googleBlogId;
                apiKey = RemoteConfig.bloggerMavApiKey();
                exclude = subModuleMav.exclude;
                postPerPage = subModuleMav.postPerPage;
                // Page size has a floor of 15. For example, 8 becomes 15 and 25 stays 25.
                if (postPerPage < 15) postPerPage = 15;
            } else {
                blogURL = "";
                blogId = "";
                apiKey = "";
                exclude = "";
                postPerPage = 15;
            }

            // A blank URL or blank blog id, after trimming, selects WordPress mode.
            boolean isBlogger = blogURL != null && blogId != null
                    && !(TextUtils.isEmpty(blogURL.trim()) || TextUtils.isEmpty(blogId.trim()));

            if (isBlogger) {
                // ---------------- BLOGGER MODE ----------------
                String pageToken = AppPreferences.getBloggerMavNextPageToken(ctx, moduleId);

                Response<BloggerPost> response = null;
                // Load-more needs a stored token, and an initial load needs none. Any other
                // combination leaves the response null and fails.
                if (isLoadMore) {
                    if (!TextUtils.isEmpty(pageToken)) {
                        response = BloggerRestClient.getBloggerInterface()
                                .getPostsByCategories(blogId, catId, label, pageToken, postPerPage, apiKey)
                                .execute();
                    }
                } else {
                    if (TextUtils.isEmpty(pageToken)) {
                        response = BloggerRestClient.getBloggerInterface()
                                .getPostsByCategories(blogId, catId, label, postPerPage, apiKey)
                                .execute();
                    }
                }

                if (response == null || !response.isSuccessful()) {
                    // Every return path clears this module's loading flag. A new exit path must do
                    // the same or the module stays marked as loading.
                    AppPreferences.setCurrentMavPageLoading(ctx, moduleId, false);
                    return Result.failure(failureData);
                }

                BloggerPost post = response.body();
                if (post != null && post.items != null && !post.items.isEmpty()) {
                    String nextPageToken = post.nextPageToken;
                    String currentPageToken = AppPreferences.getBloggerMavNextPageToken(ctx, moduleId);

                    // An empty next token clears the stored one, so a later load-more sends no
                    // request and fails.
                    if (!TextUtils.isEmpty(nextPageToken)) {
                        if (!currentPageToken.equalsIgnoreCase(nextPageToken)) {
                            AppPreferences.saveBloggerMavNextPageToken(ctx, nextPageToken, moduleId);
                        }
                    } else {
                        AppPreferences.saveBloggerMavNextPageToken(ctx, "", moduleId);
                    }

                    // The result of the save is ignored. The work succeeds even when every post is
                    // filtered out.
                    saveBloggerPosts(moduleId, dataProvider, post.items);
                }

            } else {
                // ---------------- WORDPRESS MODE ----------------
                int pageToFetch = 1;
                if (isLoadMore) {
                    int currentPage = AppPreferences.getWpMavPageNumber(ctx, moduleId);
                    pageToFetch = currentPage + 1;
                }

                Response<List<com.valtatec.app.api.wordpress.model.Post>> response =
                        WPMavRestClient.getWpInterface(ctx)
                                .getPostsByCategories(catId, exclude, label, pageToFetch, postPerPage)
                                .execute();

                if (!response.isSuccessful()) {
                    AppPreferences.setCurrentMavPageLoading(ctx, moduleId, false);
                    return Result.failure(failureData);
                }

                List<Post> posts = response.body();
                // An empty page counts as success and leaves the stored page number unchanged.
                if (posts == null || posts.isEmpty()) {
                    AppPreferences.setCurrentMavPageLoading(ctx, moduleId, false);
                    return Result.success();
                }

                // The page number is stored only for load-more. For example, a stored 2 followed
                // by a fetched page 3 stores 3.
                if (isLoadMore) {
                    AppPreferences.setWpMavPageNumber(ctx, moduleId, pageToFetch);
                }

                saveWordpressPosts(moduleId, dataProvider, posts);
            }

        } catch (Exception e) {
            AppPreferences.setCurrentMavPageLoading(ctx, moduleId, false);
            return Result.failure(failureData);
        }

        // When the task execution is successful, return the result as success
        AppPreferences.setCurrentMavPageLoading(ctx, moduleId, false);
        return Result.success();
    }

    // ---------------- BLOGGER HANDLER ----------------

    /**
     * Parses and saves Blogger posts into the local database.
     * <p>
     * Skips posts whose bundle marks them as country-blocked or excluded.
     * </p>
     *
     * @param moduleId     the module ID stored with each record.
     * @param dataProvider the {@link DataProvider} used for Room DB access.
     * @param items        list of {@link Item} objects retrieved from Blogger API.
     */
    public final void saveBloggerPosts(int moduleId, @NonNull DataProvider dataProvider, @NonNull List<Item> items) {
        // Each item is converted on its own. A failing item is skipped, and the rest go in one
        // insert.
        List<PostRecordA> record = new ArrayList<>();
        for (Item item : items) {
            try {
                BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);
                if (bundle.isEmpty()) continue;

                boolean isCountryBlocked = bundle.getBoolean("is_country_blocked", false);
                boolean isExcluded = bundle.getBoolean("is_excluded", false);
                // Unlike the search worker, blocked or excluded posts are always skipped here,
                // whatever the remote flag says.
                if (isCountryBlocked || isExcluded) continue;

                PostRecordA p = new PostRecordA();
                // The post id goes into postId and the module id into mavModuleId.
                p.postId = item.id;
                p.mavModuleId = moduleId;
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

        if (!record.isEmpty()) {
            ((AppDatabase) dataProvider.database).postRecordADao().insertAll(record);
        }
    }

    // ---------------- WORDPRESS HANDLER ----------------

    /**
     * Parses and saves WordPress posts (via REST API) into the local database.
     *
     * <p>
     * Filters out restricted or blocked posts based on metadata extracted by {@link StreamHelper#buildWordpressBundle}.
     * Each valid post is stored in <b>PostRecordA</b> together with the module id.
     * </p>
     *
     * @param moduleId     the module ID stored with each record.
     * @param dataProvider the {@link DataProvider} instance for database access.
     * @param posts        the list of {@link Post} objects fetched from the WordPress API.
     */
    public final void saveWordpressPosts(int moduleId, @NonNull DataProvider dataProvider, @NonNull List<Post> posts) {
        // Mirrors the Blogger handler. Failing posts are skipped, and the survivors are inserted
        // in a single batch.
        List<PostRecordA> record = new ArrayList<>();
        for (Post post : posts) {
            try {
                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), post, true);
                if (bundle.isEmpty()) continue;

                boolean isCountryBlocked = bundle.getBoolean("is_country_blocked", false);
                boolean isExcluded = bundle.getBoolean("is_excluded", false);
                if (isCountryBlocked || isExcluded) continue;

                PostRecordA p = new PostRecordA();
                // The numeric WordPress id is stored as a string in postId.
                p.postId = String.valueOf(post.id);
                p.mavModuleId = moduleId;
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

        if (!record.isEmpty()) {
            ((AppDatabase) dataProvider.database).postRecordADao().insertAll(record);
        }
    }

}
