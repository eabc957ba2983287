/*
 * Fills the related-posts table with posts related to one post, using post_id, is_post_categories,
 * is_post_tags and is_load_more from the work input. With a Blogger config it queries by up to two
 * categories and pages with a next-page token kept in default shared preferences. Otherwise it
 * queries WordPress by page number, choosing among four endpoints depending on whether tags and an
 * exclude list are present. A fresh load clears the table first, while load-more continues from
 * the stored token or page number and appends. Every failure path returns Result.failure carrying
 * is_has_failed true, and an empty page counts as a failure.
 */
package com.valtatec.app.service.modules.mub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import entities.RelatedPost;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mub.ModuleMub;

import app.data.DataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

import lh.a0_2;

public class MubPostRelatedWorker extends Worker {

    public MubPostRelatedWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Context context = getApplicationContext();

        // Attached to every failure result, including the catch-all, so the caller can read
        // is_has_failed. Success returns no output data.
        Data errData = new Data.Builder()
                .putBoolean("is_has_failed", true)
                .build();

        try {
            DataProvider appDataProvider = ((MyApplication) context).getDataProvider();

            String postId = getInputData().getString("post_id");
            String postCategories = getInputData().getString("is_post_categories");
            String postTags = getInputData().getString("is_post_tags");

            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            // Blogger
            String bloggerUrl = "";
            String bloggerGoogleBlogId = "";
            String bloggerMubApiKey = "";
            // These defaults hold only when no module config is found. In that case isBloggerCall
            // stays false, exclude stays empty, and the WordPress path runs.
            String relatedOrderBy = "date";
            int relatedPerPage = 10;
            boolean isBloggerCall = false;
            String exclude = "";


            ModuleMub moduleMub = StreamHelper.getModuleMub(context);
            if (moduleMub != null) {
                bloggerUrl = moduleMub.url;
                bloggerGoogleBlogId = moduleMub.googleBlogId;
                bloggerMubApiKey = RemoteConfig.bloggerMubApiKey();
                // Unlike the recent and saved workers, there is no trim here, so a value of spaces
                // counts as set.
                if (!TextUtils.isEmpty(bloggerUrl) && !TextUtils.isEmpty(bloggerGoogleBlogId)) {
                    isBloggerCall = true;
                }
                relatedOrderBy = moduleMub.relatedOrderBy;
                // use at least 10 related posts per page, otherwise use their config
                int rpp = moduleMub.relatedPerPage;
                // Example: a configured relatedPerPage of 5 keeps 10, while 25 is used as is.
                relatedPerPage = rpp < 10 ? relatedPerPage : rpp;

                // exclude; only use this when loading related by categories
                exclude = moduleMub.exclude;
                // exclude survives only when the config has one and the post has no tags. With
                // tags the query runs by tags without exclude.
                if (TextUtils.isEmpty(exclude) || !TextUtils.isEmpty(postTags)) {
                    // if this post has tags then related are loaded by tags without exclude
                    exclude = "";
                }

                // limit related to max 2 categories for Blogger
                if (isBloggerCall) {
                    // A null category string or a single category with no comma is passed to
                    // Blogger unchanged.
                    if (postCategories != null) {
                        if (postCategories.contains(",")) {
                            String[] phrases = postCategories.split(",");
                            List<String> res = new ArrayList<>(Arrays.asList(phrases));
                            // if we have a single category we load by, then remove it from the list
                            if (!TextUtils.isEmpty(moduleMub.include) && !moduleMub.include.contains(",") && !res.isEmpty()) {
                                // List.remove(Object) drops only the first entry equal to include.
                                res.remove(moduleMub.include);
                            }
                            // lets remove all excluded ids
                            if (!TextUtils.isEmpty(moduleMub.exclude)) {
                                // Each excluded id removes at most one matching entry, the first
                                // one.
                                String[] incl = moduleMub.exclude.split(",");
                                for (String g : incl) {
                                    if (!res.isEmpty()) {
                                        res.remove(g);
                                    }
                                }
                            }
                            // Example: categories "a,b,c,d" with include "a" and exclude "c"
                            // reduce to [b, d], giving "b,d". With neither set, the result is
                            // "a,b". subList is a view, but it is joined right away.
                            List<String> people = res.size() > 2 ? res.subList(0, 2) : res;
                            postCategories = TextUtils.join(",", people);
                        }
                    }
                }
            }

            if (isBloggerCall) {
                a0_2<BloggerPost> response = null;
                // A load-more with no saved token sends no request and leaves response null, which
                // returns failure.
                if (isLoadMore) {
                    SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    String nextPageToken = appPreferences.getString("blogger_mub_next_page_token_related", "");
                    if (!TextUtils.isEmpty(nextPageToken)) {
                        response = new a0_2<>(BloggerRestClient.getBloggerInterface().getPostsByCategories(bloggerGoogleBlogId, postCategories, relatedOrderBy, nextPageToken, relatedPerPage, bloggerMubApiKey).execute());
                    }
                } else {
                    // delete all on reload
                    ((AppDatabase) appDataProvider.database).relatedMubPostDao().deleteAll();
                    // The table is cleared before this request, so a failed fresh load leaves the
                    // related table empty.
                    response = new a0_2<>(BloggerRestClient.getBloggerInterface().getPostsByCategories(bloggerGoogleBlogId, postCategories, relatedOrderBy, relatedPerPage, bloggerMubApiKey).execute());
                }

                if (response == null || !response.a()) {
                    return Result.failure(errData);
                }

                BloggerPost loadedPost = response.b;

                if (loadedPost == null) {
                    return Result.failure(errData);
                }

                // A page with no items is treated as a failure, so the caller sees is_has_failed
                // when nothing more is loaded.
                if (loadedPost.items == null || loadedPost.items.isEmpty()) {
                    return Result.failure(errData);
                }

                // Let's store the nextPageToken for this query

                // save the next page token if any
                String token = loadedPost.nextPageToken;

                SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                String savedPageToken = appPreferences.getString("blogger_mub_next_page_token_related", "");

                // A new token is saved only when it differs from the stored one, ignoring case. A
                // missing token stores "", so the next load-more sends no request and fails, which
                // ends paging.
                if (!TextUtils.isEmpty(token)) {
                    // if they are not equal
                    if (!savedPageToken.equalsIgnoreCase(token)) {
                        AppPreferences.saveBloggerMubRelatedPageToken(context, token);
                    }
                } else {
                    AppPreferences.saveBloggerMubRelatedPageToken(context, "");
                }

                insertRelatedBloggerPosts(appDataProvider, loadedPost.items);
            } else {
                // if not blogger then wordpress

                a0_2<List<Post>> wpResponse;
                // Fresh loads request page 1, and load-more requests the stored page plus one.
                int pageNumber = 1;

                // Like the Blogger path, a fresh load clears the related table first.
                if (isLoadMore) {
                    SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // The default of 1 means a load-more with no prior load requests page 2.
                    int lastPgNumber = appPreferences.getInt("wp_mub_page_number_related", 1);
                    pageNumber = lastPgNumber + 1;
                } else {
                    ((AppDatabase) appDataProvider.database).relatedMubPostDao().deleteAll();
                    // Stored before the request, so a fresh load resets paging even if the fetch
                    // then fails.
                    AppPreferences.setWpMubPageNumberRelated(context, pageNumber);
                }

                // if we have tags to load by, we prefer them over the categories
                if (!TextUtils.isEmpty(postTags)) {
                    // if we have categories to exclude
                    if (!TextUtils.isEmpty(exclude)) {
                        // tags and categories and exclude
                        wpResponse = new a0_2<>(WPMubRestClient.getWpMubInterface(context).getRelatedWpPostsByTagsAndCategoryExclude(postTags, postId, postCategories, exclude, relatedOrderBy, pageNumber, relatedPerPage).execute());
                    } else {
                        // tags and categories
                        wpResponse = new a0_2<>(WPMubRestClient.getWpMubInterface(context).getRelatedWpPostsByTags(postTags, postId, postCategories, relatedOrderBy, pageNumber, relatedPerPage).execute());
                    }
                } else {
                    // if we have categories to exclude
                    if (!TextUtils.isEmpty(exclude)) {
                        // categories and exclude
                        wpResponse = new a0_2<>(WPMubRestClient.getWpMubInterface(context).getRelatedWpPostsCategoryExclude(postId, postCategories, exclude, relatedOrderBy, pageNumber, relatedPerPage).execute());
                    } else {
                        // just categories
                        wpResponse = new a0_2<>(WPMubRestClient.getWpMubInterface(context).getRelatedWpPosts(postId, postCategories, relatedOrderBy, pageNumber, relatedPerPage).execute());
                    }
                }

                // Each of the four branches above assigns wpResponse, so it is set here. A false
                // a() returns failure without storing a page number.
                if (!wpResponse.a()) {
                    return Result.failure(errData);
                }

                List<Post> wpMubPosts = wpResponse.b;

                if (wpMubPosts == null) {
                    return Result.failure(errData);
                }

                if (wpMubPosts.isEmpty()) {
                    return Result.failure(errData);
                }

                // The page number advances only after a non-empty page, so a failed or empty
                // load-more keeps the old number and a retry asks for the same page again.
                if (isLoadMore) {
                    // update the page number
                    AppPreferences.setWpMubPageNumberRelated(context, pageNumber);
                }

                insertRelatedWpPosts(appDataProvider, wpMubPosts);
            }

            return Result.success();
        } catch (Exception exception) {
            return Result.failure(errData);
        }
    }

    /**
     * Builds new related rows from Blogger items and inserts them in one batch. Items with an
     * empty bundle or with is_country_blocked set are skipped, and an exception skips only that
     * item. timestamp is taken per item as it is built.
     */
    public final void insertRelatedBloggerPosts(DataProvider appDataProvider, List<com.valtatec.app.api.blogger.model.Item> items) {
        List<RelatedPost> relatedPostList = new ArrayList<>();

        for (com.valtatec.app.api.blogger.model.Item item : items) {
            try {
                // Passes true to the bundle builder, where the recent and saved workers pass
                // false.
                BaseBundle bdl = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);

                if (bdl.isEmpty()) {
                    continue;
                }

                if (bdl.getBoolean("is_country_blocked", false)) {
                    continue;
                }

                RelatedPost rp = new RelatedPost();
                rp.postId = item.id;
                rp.module = bdl.getString("m_module", "");
                rp.player = bdl.getString("m_module_player", "");
                rp.title = bdl.getString("title");
                rp.date = bdl.getString("date");
                rp.dateMillis = bdl.getLong("date_millis");
                rp.content = bdl.getString("content");
                rp.format = bdl.getString("format");
                rp.duration = bdl.getString("duration");
                rp.poster = bdl.getString("poster");
                rp.thumb = bdl.getString("thumb");
                rp.thumbFull = bdl.getString("thumbFull");
                rp.streamData = bdl.getString("stream_data");
                rp.url = bdl.getString("b_url");
                rp.categories = bdl.getString("b_categories");
                rp.tags = bdl.getString("b_tags");
                rp.badge1 = bdl.getString("badge1");
                rp.badge2 = bdl.getString("badge2");
                rp.badge3 = bdl.getString("badge3");
                rp.timestamp = System.currentTimeMillis();

                relatedPostList.add(rp);
            } catch (Exception exception) {
                // continue
            }
        }

        // insertAll is skipped when every item was filtered out or threw. On load-more these rows
        // are added to the ones already stored.
        if (!relatedPostList.isEmpty()) {
            ((AppDatabase) appDataProvider.database).relatedMubPostDao().insertAll(relatedPostList);
        }
    }

    /**
     * Works the same way as insertRelatedBloggerPosts for WordPress posts: each post is built with
     * the flag set to true, empty or is_country_blocked bundles are skipped, an exception skips
     * only that post, and the surviving rows go in one insertAll.
     */
    public final void insertRelatedWpPosts(DataProvider appDataProvider, List<Post> wpMubPosts) {
        List<RelatedPost> relatedPostList = new ArrayList<>();

        for (Post post : wpMubPosts) {
            try {
                BaseBundle bdl = StreamHelper.buildWordpressBundle(getApplicationContext(), post, true);

                if (bdl.isEmpty()) {
                    continue;
                }

                if (bdl.getBoolean("is_country_blocked", false)) {
                    continue;
                }

                RelatedPost rp = new RelatedPost();
                // The WordPress id is numeric in the model, so it is stored as its string form to
                // match the Blogger rows.
                rp.postId = String.valueOf(post.id);
                rp.module = bdl.getString("m_module", "");
                rp.player = bdl.getString("m_module_player", "");
                rp.title = bdl.getString("title");
                rp.date = bdl.getString("date");
                rp.dateMillis = bdl.getLong("date_millis");
                rp.content = bdl.getString("content");
                rp.format = bdl.getString("format");
                rp.duration = bdl.getString("duration");
                rp.poster = bdl.getString("poster");
                rp.thumb = bdl.getString("thumb");
                rp.thumbFull = bdl.getString("thumbFull");
                rp.streamData = bdl.getString("stream_data");
                rp.url = bdl.getString("b_url");
                rp.categories = bdl.getString("b_categories");
                rp.tags = bdl.getString("b_tags");
                rp.badge1 = bdl.getString("badge1");
                rp.badge2 = bdl.getString("badge2");
                rp.badge3 = bdl.getString("badge3");
                // Read per post as it is built, so rows in one batch may carry slightly different
                // timestamps.
                rp.timestamp = System.currentTimeMillis();

                relatedPostList.add(rp);
            } catch (Exception exception) {
                // continue
            }
        }

        if (!relatedPostList.isEmpty()) {
            ((AppDatabase) appDataProvider.database).relatedMubPostDao().insertAll(relatedPostList);
        }
    }
}
