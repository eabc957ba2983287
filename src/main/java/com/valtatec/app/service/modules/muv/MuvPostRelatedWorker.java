/*
 * Loads the posts related to one post into the MuvRelatedPost table, either as a fresh list or as
 * the next page. Input data supplies post_id, is_post_categories, is_post_tags and is_load_more.
 * The module settings choose Blogger (URL and blog id set) or WordPress, and give the order, page
 * size and exclude list. A fresh load deletes every related row before fetching. A load-more
 * instead uses paging state kept in shared preferences: a Blogger page token or a WordPress page
 * number. Fetched posts become bundles through StreamHelper and are inserted in one batch, and
 * every failure path returns Result.failure with is_has_failed set to true.
 */
package com.valtatec.app.service.modules.muv;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.api.wordpress.muv.WPMuvRestClient;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.muv.ModuleMuv;

import entity.MuvRelatedPost;

import app.data.DataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

import lh.a0_2;

public class MuvPostRelatedWorker extends Worker {

    public MuvPostRelatedWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        // Built before the try so the catch can return the same output. Success returns no data,
        // so is_has_failed appears only on failure.
        Data dataFailed = new Data.Builder().putBoolean("is_has_failed", true).build();
        try {
            DataProvider mDataProvider = ((MyApplication) context).getDataProvider();

            String postId = getInputData().getString("post_id");
            String postCategories = getInputData().getString("is_post_categories");
            String postTags = getInputData().getString("is_post_tags");
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            ModuleMuv moduleMuv = StreamHelper.getModuleMuv(context);
            String bloggerApiKey = "";
            String googleBlogId = "";
            boolean triggerBlogger = false;
            // 10 is the default and the floor for the related page size: a module value of 4
            // becomes 10.
            int postPerPage = 10;
            String relatedOrderBy = "date";
            String relatedExclude = "";
            if (moduleMuv != null) {
                String blogUrl = moduleMuv.url;
                googleBlogId = moduleMuv.googleBlogId;
                bloggerApiKey = RemoteConfig.bloggerMuvApiKey();
                // Unlike the recent and saved workers, this check does not trim, so a URL made
                // only of spaces still selects Blogger.
                if (!TextUtils.isEmpty(blogUrl) && !TextUtils.isEmpty(googleBlogId)) triggerBlogger = true;
                relatedOrderBy = moduleMuv.relatedOrderBy;
                postPerPage = moduleMuv.relatedPerPage;
                if (postPerPage < 10) postPerPage = 10;
                relatedExclude = moduleMuv.exclude;
                // The exclude list is kept only when it is set and the post has no tags. Tag-based
                // requests therefore always go out without an exclude.
                if (TextUtils.isEmpty(relatedExclude) || !TextUtils.isEmpty(postTags)) relatedExclude = "";

                // Keep at most two categories, without the included and excluded ones.
                if (triggerBlogger && postCategories != null && postCategories.contains(",")) {
                    // Example: "A,B,C,D" with include "B" and exclude "D" leaves [A, C], which is
                    // sent as "A,C". If nothing is removed, only "A,B" is kept. Names are split
                    // without trimming, so " B" does not match "B".
                    String[] categories = postCategories.split(",");
                    List<String> split = new ArrayList<>(Arrays.asList(categories));
                    // dup refers to the same list as split, so the removals below also show up in
                    // it.
                    List<String> dup = split;
                    // The include value is removed only when it is a single name; an include list
                    // containing a comma is left alone.
                    if (!TextUtils.isEmpty(moduleMuv.include) && !moduleMuv.include.contains(",")) {
                        if (!split.isEmpty()) split.remove(moduleMuv.include);
                    }
                    if (!TextUtils.isEmpty(moduleMuv.exclude)) {
                        for (String ex : moduleMuv.exclude.split(",")) {
                            if (!split.isEmpty()) split.remove(ex);
                        }
                    }
                    postCategories = TextUtils.join(",", split.size() > 2 ? split.subList(0, 2) : dup);
                }
            }

            if (triggerBlogger) {
                a0_2<BloggerPost> response = null;
                if (isLoadMore) {
                    // A load-more needs a saved token. With none, response stays null and the
                    // worker fails below instead of fetching the first page again.
                    String pageToken = PreferenceManager.getDefaultSharedPreferences(context)
                            .getString("blogger_muv_next_page_token_related", "");
                    if (!TextUtils.isEmpty(pageToken)) {
                        response = new a0_2<>(BloggerRestClient.getBloggerInterface().getPostsByCategories(googleBlogId,
                                postCategories, relatedOrderBy, pageToken, postPerPage, bloggerApiKey).execute());
                    }
                } else {
                    ((AppDatabase) mDataProvider.database).muvRelatedPostDao().deleteAll();
                    // A fresh Blogger load calls the overload that has no page token. The table is
                    // cleared before this request, so a failed request leaves the table empty.
                    response = new a0_2<>(BloggerRestClient.getBloggerInterface().getPostsByCategories(googleBlogId,
                            postCategories, relatedOrderBy, postPerPage, bloggerApiKey).execute());
                }
                if (response == null || !response.a()) return ListenableWorker.Result.failure(dataFailed);
                BloggerPost post = response.b;
                // A reply with no items fails the same way as an error reply, with is_has_failed
                // set.
                if (post == null || post.items == null || post.items.isEmpty()) {
                    return ListenableWorker.Result.failure(dataFailed);
                }
                String nextPageToken = post.nextPageToken;
                String lastTokenSavedInDb = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("blogger_muv_next_page_token_related", "");
                // The token is written only when it changed. A missing next token clears the
                // stored one, so the next load-more finds none and fails at the null check above.
                if (!TextUtils.isEmpty(nextPageToken)) {
                    if (!lastTokenSavedInDb.equalsIgnoreCase(nextPageToken)) {
                        AppPreferences.saveBloggerMuvRelatedPageToken(context, nextPageToken);
                    }
                } else {
                    AppPreferences.saveBloggerMuvRelatedPageToken(context, "");
                }
                saveBloggerRelatedPosts(mDataProvider, post.items);
            } else {
                // A fresh WordPress load clears the table first. Rows are added with
                // insertAll.
                a0_2<List<Post>> response;
                // Example: a stored page of 3 makes load-more request page 4, and 4 is saved only
                // after it returns posts. A fresh load requests page 1 and saves 1, which resets
                // the count. getInt defaults to 1, so a load-more with nothing saved asks for page
                // 2.
                int page = 1;
                if (isLoadMore) {
                    page = PreferenceManager.getDefaultSharedPreferences(context)
                            .getInt("wp_muv_page_number_related", 1);
                    page++;
                } else {
                    ((AppDatabase) mDataProvider.database).muvRelatedPostDao().deleteAll();
                }

                // Four WordPress endpoints cover tags present or absent, crossed with an exclude
                // list present or absent. Every call passes postId, categories, order, page and
                // page size.
                if (!TextUtils.isEmpty(postTags)) {
                    // Because tags clear relatedExclude above, this branch is only reached with an
                    // empty exclude, and the call below handles every tagged request.
                    if (!TextUtils.isEmpty(relatedExclude)) {
                        response = new a0_2<>(WPMuvRestClient.getWpMuvInterface(context)
                                .getRelatedWpPostsByTagsAndCategoryExclude(postTags, postId, postCategories,
                                        relatedExclude, relatedOrderBy, page, postPerPage).execute());
                    } else {
                        response = new a0_2<>(WPMuvRestClient.getWpMuvInterface(context)
                                .getRelatedWpPostsByTags(postTags, postId, postCategories, relatedOrderBy,
                                        page, postPerPage).execute());
                    }
                } else {
                    if (!TextUtils.isEmpty(relatedExclude)) {
                        response = new a0_2<>(WPMuvRestClient.getWpMuvInterface(context)
                                .getRelatedWpPostsCategoryExclude(postId, postCategories, relatedExclude,
                                        relatedOrderBy, page, postPerPage).execute());
                    } else {
                        response = new a0_2<>(WPMuvRestClient.getWpMuvInterface(context)
                                .getRelatedWpPosts(postId, postCategories, relatedOrderBy, page, postPerPage)
                                .execute());
                    }
                }
                if (!response.a()) return ListenableWorker.Result.failure(dataFailed);

                List<Post> posts = response.b;
                // An empty page fails before the page number is saved, so a repeated load-more
                // keeps asking for the same next page.
                if (posts == null || posts.isEmpty()) return ListenableWorker.Result.failure(dataFailed);

                AppPreferences.setWpMuvPageNumberRelated(context, page);

                saveWpRelatedPosts(mDataProvider, posts);
            }
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            return ListenableWorker.Result.failure(dataFailed);
        }
    }

    /**
     * Posts with an empty bundle or "is_country_blocked" are skipped, each inside its own try.
     * timestamp is stamped per row as it is built, and nothing is inserted when no row was built.
     */
    public final void saveBloggerRelatedPosts(DataProvider mDataProvider, List<Item> posts) {
        List<MuvRelatedPost> newData = new ArrayList<>();
        for (Item post : posts) {
            try {
                BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), post, true);
                // true is passed as the last argument, whereas the recent and saved workers pass
                // false.
                if (bundle.isEmpty() || bundle.getBoolean("is_country_blocked", false)) continue;

                MuvRelatedPost muvRelPost = new MuvRelatedPost();
                // The Blogger item id is stored as it arrives, with no conversion.
                muvRelPost.postId = post.id;
                muvRelPost.module = bundle.getString("m_module", "");
                muvRelPost.player = bundle.getString("m_module_player", "");
                muvRelPost.title = bundle.getString("title");
                muvRelPost.date = bundle.getString("date");
                muvRelPost.dateMillis = bundle.getLong("date_millis");
                muvRelPost.content = bundle.getString("content");
                muvRelPost.format = bundle.getString("format");
                muvRelPost.duration = bundle.getString("duration");
                muvRelPost.poster = bundle.getString("poster");
                muvRelPost.thumb = bundle.getString("thumb");
                muvRelPost.thumbFull = bundle.getString("thumbFull");
                muvRelPost.streamData = bundle.getString("stream_data");
                muvRelPost.url = bundle.getString("b_url");
                muvRelPost.categories = bundle.getString("b_categories");
                muvRelPost.tags = bundle.getString("b_tags");
                muvRelPost.badge1 = bundle.getString("badge1");
                muvRelPost.badge2 = bundle.getString("badge2");
                muvRelPost.badge3 = bundle.getString("badge3");
                muvRelPost.timestamp = System.currentTimeMillis();
                newData.add(muvRelPost);
            } catch (Exception e) {
            }
        }
        // The whole batch goes through one insertAll call. On a load-more, the new rows are added
        // next to the rows already in the table.
        if (!newData.isEmpty()) ((AppDatabase) mDataProvider.database).muvRelatedPostDao().insertAll(newData);
    }

    /**
     * Mirrors saveBloggerRelatedPosts for WordPress posts. The id is converted with
     * String.valueOf, posts with an empty bundle or is_country_blocked set are skipped, and an
     * exception drops only that post.
     */
    public final void saveWpRelatedPosts(DataProvider mDataProvider, List<Post> posts) {
        List<MuvRelatedPost> newData = new ArrayList<>();
        for (Post post : posts) {
            try {
                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), post, true);
                if (bundle.isEmpty() || bundle.getBoolean("is_country_blocked", false)) continue;

                MuvRelatedPost muvRelPost = new MuvRelatedPost();
                muvRelPost.postId = String.valueOf(post.id);
                muvRelPost.module = bundle.getString("m_module", "");
                muvRelPost.player = bundle.getString("m_module_player", "");
                muvRelPost.title = bundle.getString("title");
                muvRelPost.date = bundle.getString("date");
                muvRelPost.dateMillis = bundle.getLong("date_millis");
                muvRelPost.content = bundle.getString("content");
                muvRelPost.format = bundle.getString("format");
                muvRelPost.duration = bundle.getString("duration");
                muvRelPost.poster = bundle.getString("poster");
                muvRelPost.thumb = bundle.getString("thumb");
                muvRelPost.thumbFull = bundle.getString("thumbFull");
                muvRelPost.streamData = bundle.getString("stream_data");
                muvRelPost.url = bundle.getString("b_url");
                muvRelPost.categories = bundle.getString("b_categories");
                muvRelPost.tags = bundle.getString("b_tags");
                muvRelPost.badge1 = bundle.getString("badge1");
                muvRelPost.badge2 = bundle.getString("badge2");
                muvRelPost.badge3 = bundle.getString("badge3");
                muvRelPost.timestamp = System.currentTimeMillis();
                newData.add(muvRelPost);
            } catch (Exception e) {
            }
        }
        // If every post was skipped, no insert happens, but doWork has already recorded the page
        // number as loaded.
        if (!newData.isEmpty()) ((AppDatabase) mDataProvider.database).muvRelatedPostDao().insertAll(newData);
    }
}
