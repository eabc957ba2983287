/*
 * Loads one page of posts for a single module, identified by the "module_id" input, from either a
 * Blogger blog or a WordPress site, and stores them as PostEntity rows tagged with that module id.
 * The request filter combines the "cat_id" input with the author field of the module's database
 * row. Paging state is kept per module in AppPreferences: a next-page token for Blogger and a page
 * number for WordPress. Every exit clears the module's loading flag through
 * setCurrentMubPageLoading(false). Failure carries "is_has_failed" true, while Success carries no
 * data and is returned even when nothing was stored.
 */
package com.valtatec.app.service.modules.mub;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.data.DataProvider;

import cd.PostEntity;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mub.ModuleMub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ApiResponse;

import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

public class MubPostWorker extends Worker {

    public MubPostWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        // A missing id reads as -1, and that value is passed unchanged to the database lookup and
        // to every per-module preference call.
        int moduleId = getInputData().getInt(
                "module_id",
                -1);
        // The failure output is built before the try block, so all three failure exits return the
        // same "is_has_failed" true data.
        Map<String, Object> data = new HashMap<>();
        data.put("is_has_failed",
                true);
        Data dataOutput = new Data(data);
        Data.toByteArrayInternal(dataOutput);
        try {
            MyApplication app = (MyApplication) context;
            DataProvider dataProvider = app.getDataProvider();

            String type = getInputData().getString("cat_id");
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            // The module's author value is passed as a request filter to both sources; if getById
            // returns null, the dereference throws and the catch below returns Failure.
            String typeBlogger = ((AppDatabase) dataProvider.delegate).mediaDao().getById(moduleId).author;

            ModuleMub moduleMub = StreamHelper.getModuleMub(context);

            // Unlike include in the search worker, exclude is passed exactly as stored, which can
            // be null.
            String url = "", blogId = "", apiKey = "", exclude = "";
            int postPerPage = 15;

            if (moduleMub != null) {
                url = moduleMub.url;
                blogId = moduleMub.googleBlogId;
                apiKey = RemoteConfig.bloggerMubApiKey();
                exclude = moduleMub.exclude;
                // Page size has a floor of 15: a configured 5 becomes 15, and 30 stays 30.
                postPerPage = moduleMub.postPerPage >= 15 ? moduleMub.postPerPage : 15;
            }

            // Blogger
            if (url != null && blogId != null
                    && !TextUtils.isEmpty(url.trim()) && !TextUtils.isEmpty(blogId.trim())) {

                // The token is scoped to this module id, so paging in one module does not affect
                // another.
                String savedToken = AppPreferences.getBloggerMubNextPageToken(context, moduleId);

                ApiResponse<BloggerPost> bloggerPostResponse = null;

                // Load-more sends a request only with a stored token, and a first load only
                // without one; otherwise the response stays null and the failure branch runs.
                if (isLoadMore) {
                    if (!TextUtils.isEmpty(savedToken))
                        bloggerPostResponse = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                                .getPostsByCategories(blogId, type, typeBlogger, savedToken, postPerPage, apiKey)
                                .execute());
                } else {
                    if (TextUtils.isEmpty(savedToken))
                        bloggerPostResponse = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                                .getPostsByCategories(blogId, type, typeBlogger, postPerPage, apiKey)
                                .execute());
                }

                if (bloggerPostResponse != null && bloggerPostResponse.isSuccessful()) {
                    BloggerPost bloggerPost = bloggerPostResponse.result;
                    // A successful response with no items leaves the token unchanged, stores
                    // nothing, and still ends in Success.
                    if (bloggerPost != null && bloggerPost.items != null && !bloggerPost.items.isEmpty()) {

                        String nextPageToken = bloggerPost.nextPageToken;

                        String oldToken = AppPreferences.getBloggerMubNextPageToken(context, moduleId);

                        // A new non-empty token is saved only if it differs ignoring case; an
                        // empty or null token clears it, so further load-more requests are not
                        // sent.
                        if (!TextUtils.isEmpty(nextPageToken)) {
                            if (!oldToken.equalsIgnoreCase(nextPageToken))
                                AppPreferences.saveBloggerMubNextPageToken(context, nextPageToken, moduleId);
                        } else {
                            AppPreferences.saveBloggerMubNextPageToken(context, "", moduleId);
                        }

                        saveBloggerItems(moduleId, dataProvider, bloggerPost.items);
                    }
                } else {
                    // Covers both an unsuccessful response and a null one, where no request was
                    // sent.
                    AppPreferences.setCurrentMubPageLoading(context, moduleId, false);
                    return new ListenableWorker.Result.Failure(dataOutput);
                }
            }

            // WP Site
            else {
                // On load-more the page is this module's stored number plus one, for example
                // stored 4 requests page 5.
                int wpPageNumber = 1; // Start with first page

                if (isLoadMore) {
                    int pageNumber = AppPreferences.getWpMubPageNumber(context, moduleId);
                    wpPageNumber = pageNumber + 1;
                }

                ApiResponse<List<Post>> wpPostResponse = new ApiResponse<>(WPMubRestClient.getWpMubInterface(context)
                        .getPostsByCategories(type, exclude, typeBlogger, wpPageNumber, postPerPage)
                        .execute());

                if (wpPostResponse.isSuccessful()) {

                    List<Post> posts = wpPostResponse.result;
                    if (posts != null && !posts.isEmpty()) {
                        // The page number advances only after a load-more returned posts; an empty
                        // page leaves it unchanged.
                        if (isLoadMore)
                            AppPreferences.setWpMubPageNumber(context,
                                    moduleId,
                                    wpPageNumber);
                        saveWordpressPosts(moduleId,
                                dataProvider,
                                posts);
                    }
                } else {
                    AppPreferences.setCurrentMubPageLoading(context,
                            moduleId,
                            false);
                    return new ListenableWorker.Result.Failure(dataOutput);
                }
            }
        } catch (Exception e) {
            // Any exception, including the cast, the database lookup or network I/O, clears the
            // loading flag and returns Failure.
            AppPreferences.setCurrentMubPageLoading(context, moduleId, false);
            return new ListenableWorker.Result.Failure(dataOutput);
        }

        // The success path clears the loading flag as well, so the flag is reset on every return.
        AppPreferences.setCurrentMubPageLoading(context,
                moduleId,
                false);
        return new ListenableWorker.Result.Success();
    }

    /**
     * Converts each WordPress post into a PostEntity bound to moduleId. Unlike the search worker,
     * country-blocked posts are always dropped and posts flagged "is_excluded" are dropped too. A
     * post whose bundle is empty or whose conversion throws is skipped silently. Survivors are
     * written in one call straight to the post DAO, and nothing is written when none remain.
     */
    public final void saveWordpressPosts(
            int moduleId,
            @NonNull DataProvider dataProvider,
            @NonNull List<Post> posts) {
        ArrayList<PostEntity> postEntities = new ArrayList<>();

        for (Post post : posts) {
            try {
                BaseBundle data = StreamHelper.buildWordpressBundle(getApplicationContext(), post, true);
                if (data.isEmpty()) continue;
                boolean isCountryBlocked = data.getBoolean(
                        "is_country_blocked",
                        false
                );
                if (isCountryBlocked) continue;
                boolean isExcluded = data.getBoolean(
                        "is_excluded",
                        false
                );
                if (isExcluded) continue;

                PostEntity moduleEntry = new PostEntity();
                moduleEntry.postId = String.valueOf(post.id);
                // This module id tags each row so it can be told apart from posts stored for other
                // modules.
                moduleEntry.mubModuleId = moduleId;
                moduleEntry.module = data.getString("m_module",
                        "");
                moduleEntry.player = data.getString("m_module_player",
                        "");
                moduleEntry.title = data.getString("title");
                moduleEntry.date = data.getString("date");
                moduleEntry.dateMillis = data.getLong("date_millis");
                moduleEntry.content = data.getString("content");
                moduleEntry.format = data.getString("format");
                moduleEntry.duration = data.getString("duration");
                moduleEntry.poster = data.getString("poster");
                moduleEntry.thumb = data.getString("thumb");
                moduleEntry.thumbFull = data.getString("thumbFull");
                moduleEntry.streamData = data.getString("stream_data");
                moduleEntry.url = data.getString("b_url");
                moduleEntry.categories = data.getString("b_categories");
                moduleEntry.tags = data.getString("b_tags");
                moduleEntry.badge1 = data.getString("badge1");
                moduleEntry.badge2 = data.getString("badge2");
                moduleEntry.badge3 = data.getString("badge3");
                // The time is taken per entry at conversion, not once per batch.
                moduleEntry.timestamp = System.currentTimeMillis();

                postEntities.add(moduleEntry);
            } catch (Exception e) {
            }
        }

        // The cast requires the DataProvider delegate to be an AppDatabase; a failure here
        // propagates to doWork's catch.
        if (!postEntities.isEmpty()) {
            ((AppDatabase) dataProvider.delegate).postDao().insertAll(postEntities);
        }
    }

    /**
     * Same filtering, mapping and single batch insert as saveWordpressPosts, but for Blogger
     * items, whose string id is stored as the post id unchanged.
     */
    public final void saveBloggerItems(
            int moduleId,
            @NonNull DataProvider dataProvider,
            @NonNull List<Item> items) {
        ArrayList<PostEntity> postEntities = new ArrayList<>();

        for (Item item : items) {
            try {
                BaseBundle data = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);
                if (data.isEmpty()) continue;
                boolean isCountryBlocked = data.getBoolean(
                        "is_country_blocked",
                        false
                );
                if (isCountryBlocked) continue;
                boolean isExcluded = data.getBoolean(
                        "is_excluded",
                        false
                );
                if (isExcluded) continue;

                PostEntity moduleEntry = new PostEntity();
                moduleEntry.postId = item.id;
                moduleEntry.mubModuleId = moduleId;
                moduleEntry.module = data.getString("m_module",
                        "");
                moduleEntry.player = data.getString("m_module_player",
                        "");
                moduleEntry.title = data.getString("title");
                moduleEntry.date = data.getString("date");
                moduleEntry.dateMillis = data.getLong("date_millis");
                moduleEntry.content = data.getString("content");
                moduleEntry.format = data.getString("format");
                moduleEntry.duration = data.getString("duration");
                moduleEntry.poster = data.getString("poster");
                moduleEntry.thumb = data.getString("thumb");
                moduleEntry.thumbFull = data.getString("thumbFull");
                moduleEntry.streamData = data.getString("stream_data");
                moduleEntry.url = data.getString("b_url");
                moduleEntry.categories = data.getString("b_categories");
                moduleEntry.tags = data.getString("b_tags");
                moduleEntry.badge1 = data.getString("badge1");
                moduleEntry.badge2 = data.getString("badge2");
                moduleEntry.badge3 = data.getString("badge3");
                moduleEntry.timestamp = System.currentTimeMillis();

                postEntities.add(moduleEntry);
            } catch (Exception e) {
            }
        }

        // Skipping the DAO call for an empty list means a page whose items were all filtered out
        // writes nothing.
        if (!postEntities.isEmpty()) {
            ((AppDatabase) dataProvider.delegate).postDao().insertAll(postEntities);
        }
    }
}
