/*
 * Refreshes the local table of posts related to one post, using either a Blogger blog or a
 * WordPress site as the source, depending on the module configuration. doWork reads the post's id,
 * categories, tags and a load-more flag from the input data and builds the query. A fresh load
 * clears the table and requests the first page. A load-more request continues from the paging
 * state kept in default shared preferences: a page token for Blogger and a page number for
 * WordPress. Fetched posts are turned into bundles by StreamHelper and inserted as RelatedPost
 * rows, and every failure ends in a failure result flagged with "is_has_failed".
 */
package com.valtatec.app.service.modules.mav;

import model.RelatedPost;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.mav.WPMavRestClient;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mav.SubModuleMav;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

import app.data.DataProvider;

import network.ApiResponse;

/**
 * Runs as a WorkManager job; on success it returns no output data, and on every failure path it
 * returns the same flagged Data.
 */
public class MavPostRelatedWorker extends Worker {
    public MavPostRelatedWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Built before the try block so the catch at the end can return the same failure payload.
        Context context = getApplicationContext();
        Map<String, Object> data = new HashMap<>();
        data.put("is_has_failed", true);
        Data dataOutputFailed = new Data(data);
        try {
            DataProvider dataProvider = ((MyApplication) context).getDataProvider();
            // Input keys read here: post_id, is_post_categories, is_post_tags and is_load_more,
            // which defaults to false.
            String postId = getInputData().getString("post_id");
            String categories = getInputData().getString("is_post_categories");
            String tags = getInputData().getString("is_post_tags");
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            // These defaults apply only when no module configuration exists; in that case blog
            // mode stays off and the WordPress path is taken.
            String orderBy = "date";
            int postPerPage = 10;
            SubModuleMav subModule = StreamHelper.getSubModuleMav(context);
            boolean isBlogMode = false;
            String blogUrl = "";
            String blogId = "";
            String blogApiKey = "";
            String excludeCats = "";

            if (subModule != null) {
                blogUrl = subModule.url;
                blogId = subModule.googleBlogId;
                blogApiKey = RemoteConfig.bloggerMavApiKey();
                orderBy = subModule.relatedOrderBy;
                // The configured page size is raised to at least 10: a setting of 6 gives 10, and
                // 20 stays 20.
                postPerPage = Math.max(subModule.relatedPerPage, 10);
                excludeCats = subModule.exclude;

                // Excluded categories are dropped whenever tags are given, so a tag query never
                // carries a category exclusion.
                if (TextUtils.isEmpty(excludeCats) || !TextUtils.isEmpty(tags)) {
                    excludeCats = "";
                }

                // Blog mode needs both a blog URL and a Blogger blog id; if either is empty, the
                // WordPress API is used.
                isBlogMode = !TextUtils.isEmpty(blogUrl) && !TextUtils.isEmpty(blogId);

                // Only a comma-separated category list is trimmed. For example, with "a,b,c,d",
                // include "a" and exclude "c", the list becomes [b, d] and is sent as "b,d". A
                // single category passes through unchanged.
                if (isBlogMode && categories != null && categories.contains(",")) {
                    List<String> categoryList = new ArrayList<>(Arrays.asList(categories.split(",")));
                    // The include value is removed only when it is a single name; a
                    // comma-separated include list is left in the query.
                    if (!TextUtils.isEmpty(subModule.include) && !subModule.include.contains(",")
                            && !categoryList.isEmpty()) {
                        categoryList.remove(subModule.include);
                    }
                    if (!TextUtils.isEmpty(subModule.exclude)) {
                        for (String excludedCategory : subModule.exclude.split(",")) {
                            if (!categoryList.isEmpty()) {
                                categoryList.remove(excludedCategory);
                            }
                        }
                    }
                    // Related Blogger posts are looked up by at most two labels
                    categories = TextUtils.join(",",
                            categoryList.size() > 2 ? categoryList.subList(0, 2) : categoryList);
                }
            }

            if (isBlogMode) {
                ApiResponse<BloggerPost> response = null;
                // A fresh load first deletes all related rows and then requests page one. A
                // load-more request reuses the stored Blogger token and sends no request if the
                // token is empty.
                if (isLoadMore) {
                    String nextMavRelatedPageToken = PreferenceManager.getDefaultSharedPreferences(context)
                            .getString("blogger_mav_next_page_token_related", "");
                    if (!TextUtils.isEmpty(nextMavRelatedPageToken)) {
                        response = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                                .getPostsByCategories(blogId, categories, orderBy, nextMavRelatedPageToken, postPerPage, blogApiKey)
                                .execute());
                    }
                } else {
                    ((AppDatabase) dataProvider.database).relatedPostDao().deleteAll();
                    response = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                            .getPostsByCategories(blogId, categories, orderBy, postPerPage, blogApiKey)
                            .execute());
                }
                // A null response here means a load-more request had no stored token.
                if (response == null || !response.isSuccessful()) {
                    return Result.failure(dataOutputFailed);
                }

                BloggerPost bloggerPost = response.body;
                // An empty item list counts as failure, so the UI can treat it as the end of
                // results.
                if (bloggerPost == null || bloggerPost.items == null || bloggerPost.items.isEmpty()) {
                    return Result.failure(dataOutputFailed);
                }

                // A new token is stored only when it differs, ignoring case, from the saved one. A
                // missing token clears the saved value, so the next load-more request fails before
                // any network call.
                String apiNextPageToken = bloggerPost.nextPageToken;
                String nextMavRelatedPageToken = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("blogger_mav_next_page_token_related", "");
                if (!TextUtils.isEmpty(apiNextPageToken)) {
                    if (!nextMavRelatedPageToken.equalsIgnoreCase(apiNextPageToken)) {
                        AppPreferences.saveBloggerMavRelatedPageToken(context, apiNextPageToken);
                    }
                } else {
                    AppPreferences.saveBloggerMavRelatedPageToken(context, "");
                }
                // Rows are inserted only after the token has been updated; an exception inside
                // saving is caught per item and does not fail the job.
                saveBloggerItems(dataProvider, bloggerPost.items);
            } else {
                // For load more, the requested page is the stored page plus one: a stored 3
                // requests page 4. A fresh load clears the table and resets the stored page to 1.
                int page = 1;
                if (isLoadMore) {
                    page = PreferenceManager.getDefaultSharedPreferences(context)
                            .getInt("wp_mav_page_number_related", 1) + 1;
                } else {
                    ((AppDatabase) dataProvider.database).relatedPostDao().deleteAll();
                    AppPreferences.setWpMavPageNumberRelated(context, page);
                }
                ApiResponse<List<Post>> response;
                // The endpoint is chosen by two checks: whether tags are present and whether
                // excluded categories remain. All four variants take the current post id,
                // categories, order, page and page size.
                if (!TextUtils.isEmpty(tags)) {
                    if (!TextUtils.isEmpty(excludeCats)) {
                        response = new ApiResponse<>(WPMavRestClient.getWpInterface(context)
                                .getRelatedWpPostsByTagsAndCategoryExclude(tags, postId, categories, excludeCats, orderBy, page, postPerPage)
                                .execute());
                    } else {
                        response = new ApiResponse<>(WPMavRestClient.getWpInterface(context)
                                .getRelatedWpPostsByTags(tags, postId, categories, orderBy, page, postPerPage)
                                .execute());
                    }
                } else {
                    if (!TextUtils.isEmpty(excludeCats)) {
                        response = new ApiResponse<>(WPMavRestClient.getWpInterface(context)
                                .getRelatedWpPostsCategoryExclude(postId, categories, excludeCats, orderBy, page, postPerPage)
                                .execute());
                    } else {
                        response = new ApiResponse<>(WPMavRestClient.getWpInterface(context)
                                .getRelatedWpPosts(postId, categories, orderBy, page, postPerPage)
                                .execute());
                    }
                }

                // Every WordPress endpoint ends here; a non-successful HTTP response fails the job
                // without touching stored paging.
                if (response.isSuccessful()) {

                    List<Post> postList = response.body;
                    if (postList == null || postList.isEmpty()) {
                        return Result.failure(dataOutputFailed);
                    }
                    // The page number is advanced only after a non-empty successful load more, so
                    // a failed or empty page 4 leaves 3 stored, and the next attempt requests page
                    // 4 again.
                    if (isLoadMore) {
                        AppPreferences.setWpMavPageNumberRelated(context, page);
                    }
                    saveWordpressPosts(dataProvider, postList);
                } else {
                    return Result.failure(dataOutputFailed);
                }
            }

        } catch (Exception ignored) {
            // Any exception, including the casts of the application context or the database, ends
            // as the flagged failure.
            return Result.failure(dataOutputFailed);
        }

        return Result.success();
    }

    /**
     * Converts WordPress posts into RelatedPost rows and inserts them in one batch; posts that
     * fail to convert are skipped one by one.
     */
    public final void saveWordpressPosts(@NonNull DataProvider dataProvider, final List<Post> postList) {
        List<RelatedPost> list = new ArrayList<>();
        for (Post post : postList) {
            try {
                // The true flag is passed through to the bundle builder; the related-post bundle
                // is then checked for emptiness and for the country-block flag.
                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), post, true);
                // An empty bundle or a country-blocked post is left out of the related list
                // entirely.
                if (bundle.isEmpty() || bundle.getBoolean("is_country_blocked", false)) {
                    continue;
                }

                RelatedPost relatedPost = new RelatedPost();
                // WordPress ids are numeric, so they are stored as their string form to match the
                // Blogger rows' id column.
                relatedPost.postId = String.valueOf(post.id);
                relatedPost.module = bundle.getString("m_module", "");
                relatedPost.player = bundle.getString("m_module_player", "");
                relatedPost.title = bundle.getString("title");
                relatedPost.date = bundle.getString("date");
                relatedPost.dateMillis = bundle.getLong("date_millis");
                relatedPost.content = bundle.getString("content");
                relatedPost.format = bundle.getString("format");
                relatedPost.duration = bundle.getString("duration");
                relatedPost.poster = bundle.getString("poster");
                relatedPost.thumb = bundle.getString("thumb");
                relatedPost.thumbFull = bundle.getString("thumbFull");
                relatedPost.streamData = bundle.getString("stream_data");

                relatedPost.url = bundle.getString("b_url");
                relatedPost.categories = bundle.getString("b_categories");
                relatedPost.tags = bundle.getString("b_tags");

                relatedPost.badge1 = bundle.getString("badge1");
                relatedPost.badge2 = bundle.getString("badge2");
                relatedPost.badge3 = bundle.getString("badge3");

                // Each row is stamped with the time it was stored, not with the post's own date,
                // which goes in dateMillis.
                relatedPost.timestamp = System.currentTimeMillis();

                list.add(relatedPost);
            } catch (Exception ignored) {
            }
        }
        // Skipping an empty batch avoids a database call when every post was filtered out or
        // failed.
        if (!list.isEmpty()) {
            ((AppDatabase) dataProvider.database).relatedPostDao().insertAll(list);
        }
    }

    /**
     * Same conversion as saveWordpressPosts, but for Blogger items, whose ids are already strings.
     */
    public final void saveBloggerItems(@NonNull DataProvider dataProvider, final List<Item> postList) {
        List<RelatedPost> list = new ArrayList<>();
        for (Item item : postList) {
            try {
                BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);
                if (bundle.isEmpty() || bundle.getBoolean("is_country_blocked", false)) {
                    continue;
                }

                RelatedPost relatedPost = new RelatedPost();
                relatedPost.postId = item.id;
                relatedPost.module = bundle.getString("m_module", "");
                relatedPost.player = bundle.getString("m_module_player", "");
                relatedPost.title = bundle.getString("title");
                relatedPost.date = bundle.getString("date");
                relatedPost.dateMillis = bundle.getLong("date_millis");
                relatedPost.content = bundle.getString("content");
                relatedPost.format = bundle.getString("format");
                relatedPost.duration = bundle.getString("duration");
                relatedPost.poster = bundle.getString("poster");
                relatedPost.thumb = bundle.getString("thumb");
                relatedPost.thumbFull = bundle.getString("thumbFull");
                relatedPost.streamData = bundle.getString("stream_data");

                relatedPost.url = bundle.getString("b_url");
                relatedPost.categories = bundle.getString("b_categories");
                relatedPost.tags = bundle.getString("b_tags");

                relatedPost.badge1 = bundle.getString("badge1");
                relatedPost.badge2 = bundle.getString("badge2");
                relatedPost.badge3 = bundle.getString("badge3");

                relatedPost.timestamp = System.currentTimeMillis();

                list.add(relatedPost);
            } catch (Exception ignored) {
            }
        }
        if (!list.isEmpty()) {
            ((AppDatabase) dataProvider.database).relatedPostDao().insertAll(list);
        }
    }
}
