/*
 * Fills the genreDao table with posts related to one post, taken from Blogger by category or from
 * WordPress by tags and categories. The input data gives the post id, its categories and tags, and
 * whether this is a load-more. The module configuration supplies the order, the page size and the
 * include and exclude categories. A fresh load clears the table before fetching, while load more
 * reads a stored Blogger page token or WordPress page number from default SharedPreferences and
 * appends the next page. saveRelatedItems and saveRelatedPosts turn the fetched posts into
 * GenreRecords and insert them as one batch. Every failure returns the is_has_failed flag.
 */
package com.valtatec.app.service.modules.mic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

import app.data.DataProvider;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.mic.WPMicRestClient;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mic.ModuleMic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

import model.GenreRecord;

public class TelraLixRelatedWorker extends Worker {

    public TelraLixRelatedWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Context appContext = getApplicationContext();

        // Every failure path returns this data, so an observer can tell a failed fetch
        // (is_has_failed true) from a success, which carries no output data.
        Data failureData = new Data.Builder()
                .putBoolean("is_has_failed", true)
                .build();

        try {
            MyApplication app = (MyApplication) appContext;
            DataProvider provider = app.getDataProvider();

            // The three string inputs are null when the caller did not supply them, and
            // is_load_more defaults to false.
            String postId = getInputData().getString("post_id");
            String isPostCategories = getInputData().getString("is_post_categories");
            String isPostTags = getInputData().getString("is_post_tags");
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            ModuleMic moduleMic = StreamHelper.getModuleMic(appContext);
            String modulePostApiUrl = "";
            String bloggerBlogId = "";
            String bloggerMicApiKey = "";
            // Without a module, Blogger is never chosen, and WordPress requests are ordered by
            // "date", which is set in the else branch below.
            boolean isUseBloggerApi = false;
            // relatedPerPage replaces 10 only when it is 10 or more, so 6 keeps 10 and 24 uses 24.
            int relatedPostCount = 10; // at least 10
            String relatedOrderBy;

            String exclude = "";

            if (moduleMic != null) {
                modulePostApiUrl = moduleMic.url;
                bloggerBlogId = moduleMic.googleBlogId;
                bloggerMicApiKey = RemoteConfig.bloggerMicApiKey();
                // Blogger is chosen only when both the module url and the blog id are non-empty.
                isUseBloggerApi = !TextUtils.isEmpty(modulePostApiUrl)
                        && !TextUtils.isEmpty(bloggerBlogId);
                relatedOrderBy = moduleMic.relatedOrderBy;
                if (moduleMic.relatedPerPage >= 10) {
                    relatedPostCount = moduleMic.relatedPerPage;
                }

                // exclusion is only used when the post has no tags
                exclude = moduleMic.exclude;
                // A missing module exclude is normalised to "", so the WordPress calls without
                // exclude are chosen. With exclude "5,7" and null tags, "5,7" is kept.
                if (TextUtils.isEmpty(exclude) || !TextUtils.isEmpty(isPostTags)) {
                    exclude = "";
                }

                // Categories are narrowed only on the Blogger path and only when the post lists
                // more than one. A single category is sent unchanged, and WordPress always
                // receives the original string.
                if (isUseBloggerApi && isPostCategories != null && isPostCategories.contains(",")) {
                    String[] cats = isPostCategories.split(",");
                    List<String> catList = new ArrayList<>(Arrays.asList(cats));
                    // finalCatList starts as the same list object as catList, so the removals
                    // below show through it. It is replaced by a sublist view only when more than
                    // two categories remain.
                    List<String> finalCatList = catList;

                    // drop the module's own category
                    if (!TextUtils.isEmpty(moduleMic.include) && !moduleMic.include.contains(",")
                            && !catList.isEmpty()) {
                        // include is removed only when it names a single category.
                        // List.remove(Object) drops only the first equal entry.
                        catList.remove(moduleMic.include);
                    }

                    // drop the excluded categories
                    if (!TextUtils.isEmpty(moduleMic.exclude)) {
                        String excludes = moduleMic.exclude;
                        String[] excludeArr = excludes.split(",");
                        // Example: categories "3,5,8,9" with include "3" and exclude "8" leave [5,
                        // 9], sent as "5,9". Categories "5,8,9,11" with nothing removed are cut to
                        // "5,8".
                        for (String item : excludeArr) {
                            if (!catList.isEmpty()) {
                                catList.remove(item);
                            }
                        }
                    }

                    // use at most 2 categories
                    String useIds;
                    if (catList.size() > 2) {
                        finalCatList = catList.subList(0, 2);
                    }
                    useIds = TextUtils.join(",", finalCatList); // 1,2
                    // If every category was removed, the joined string is "" and is sent as the
                    // category filter.
                    isPostCategories = useIds;
                }
            } else {
                relatedOrderBy = "date";
            }

            if (isUseBloggerApi) {
                Response<BloggerPost> response = null;
                // Load more with no stored token leaves response null. That is reported as
                // failure, so reaching the end of the Blogger list looks like a failed fetch.
                if (isLoadMore) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                    String lastPageToken = preferences.getString("blogger_mic_next_page_token_related", "");
                    if (!TextUtils.isEmpty(lastPageToken)) {
                        response = BloggerRestClient.getBloggerInterface()
                                .getPostsByCategories(
                                        bloggerBlogId,
                                        isPostCategories,
                                        relatedOrderBy,
                                        lastPageToken,
                                        relatedPostCount,
                                        bloggerMicApiKey
                                )
                                .execute(); // execute call directly
                    }
                } else {
                    // delete data if not load more
                    ((AppDatabase) provider.delegate).genreDao().deleteAll();

                    // The table has already been cleared at this point, so a failed first-page
                    // request leaves the related list empty rather than showing old rows.
                    response = BloggerRestClient.getBloggerInterface()
                            .getPostsByCategories(
                                    bloggerBlogId,
                                    isPostCategories,
                                    relatedOrderBy,
                                    relatedPostCount,
                                    bloggerMicApiKey
                            )
                            .execute(); // execute call directly
                }

                if (response == null || !response.isSuccessful()) return Result.failure(failureData);

                BloggerPost bloggerPost = response.body();
                if (bloggerPost == null || bloggerPost.items == null || bloggerPost.items.isEmpty()) {
                    return Result.failure(failureData);
                }

                // The token is saved after a successful, non-empty page but before the items are
                // inserted. A missing next token stores "", so the next load more fails without
                // making a request.
                String newPageToken = bloggerPost.nextPageToken;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                String lastPageToken = preferences.getString("blogger_mic_next_page_token_related", "");
                if (!TextUtils.isEmpty(newPageToken)) {
                    if (!lastPageToken.equalsIgnoreCase(newPageToken)) {
                        AppPreferences.saveBloggerMicRelatedPageToken(getApplicationContext(), newPageToken);
                    }
                } else {
                    AppPreferences.saveBloggerMicRelatedPageToken(getApplicationContext(), "");
                }

                // insert new posts
                saveRelatedItems(provider, bloggerPost.items);
            } else {
                // WordPress pages start at 1. Load more adds one to the stored number (default 1),
                // so a stored 3 requests page 4. A fresh load clears the table and requests page
                // 1.
                int nextPageNumber = 1;
                if (isLoadMore) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                    nextPageNumber = preferences.getInt("wp_mic_page_number_related", 1) + 1;
                } else {
                    // delete data if not load more
                    ((AppDatabase) provider.delegate).genreDao().deleteAll();
                }

                // One of four calls is chosen by whether the post has tags and whether an exclude
                // list is left. All of them pass postId, the unchanged category string, the order,
                // the page number and the page size.
                Response<List<Post>> response;
                if (!TextUtils.isEmpty(isPostTags)) {
                    if (!TextUtils.isEmpty(exclude)) {
                        response = WPMicRestClient.getWpMicInterface(appContext)
                                .getRelatedWpPostsByTagsAndCategoryExclude(
                                        isPostTags,
                                        postId,
                                        isPostCategories, // comma separated 1,2,3
                                        exclude, // comma separated 1,2,3
                                        relatedOrderBy,
                                        nextPageNumber,
                                        relatedPostCount
                                )
                                .execute(); // execute call directly
                    } else {
                        response = WPMicRestClient.getWpMicInterface(appContext)
                                .getRelatedWpPostsByTags(
                                        isPostTags,
                                        postId,
                                        isPostCategories, // comma separated 1,2,3
                                        relatedOrderBy,
                                        nextPageNumber,
                                        relatedPostCount
                                )
                                .execute(); // execute call directly
                    }
                } else {
                    if (!TextUtils.isEmpty(exclude)) {
                        response = WPMicRestClient.getWpMicInterface(appContext)
                                .getRelatedWpPostsCategoryExclude(
                                        postId,
                                        isPostCategories, // comma separated 1,2,3
                                        exclude, // comma separated 1,2,3
                                        relatedOrderBy,
                                        nextPageNumber,
                                        relatedPostCount
                                )
                                .execute(); // execute call directly
                    } else {
                        response = WPMicRestClient.getWpMicInterface(appContext)
                                .getRelatedWpPosts(
                                        postId,
                                        isPostCategories, // comma separated 1,2,3
                                        relatedOrderBy,
                                        nextPageNumber,
                                        relatedPostCount
                                )
                                .execute(); // execute call directly
                    }
                }

                // Every branch above assigns response, so it is non-null here. An unsuccessful
                // page or an empty page returns the failure flag.
                if (!response.isSuccessful()) return Result.failure(failureData);

                List<Post> posts = response.body();
                if (posts == null || posts.isEmpty()) return Result.failure(failureData);

                // The page number is stored only after a non-empty page arrives. A failed or empty
                // load more therefore retries the same page next time, and a fresh load stores 1.
                AppPreferences.setWpMicPageNumberRelated(
                        getApplicationContext(), nextPageNumber
                );

                // Insertion happens after the page number is saved. If the insert throws, doWork
                // still returns failure, but the new page number stays stored.
                saveRelatedPosts(provider, posts);
            }

            return Result.success();
        } catch (Exception e) {
            return Result.failure(failureData);
        }
    }


    /**
     * Builds one GenreRecord per Blogger item, labelled with the item id. Items with an empty
     * bundle, items flagged is_country_blocked and items whose conversion throws are skipped. All
     * remaining records are inserted together.
     */
    public final void saveRelatedItems(DataProvider db, List<Item> posts) {
        Context context = getApplicationContext();
        List<GenreRecord> records = new ArrayList<>();
        for (Item item : posts) {
            try {
                BaseBundle bundle = StreamHelper.buildBloggerBundle(context, item, true);
                if (bundle.isEmpty()) continue;

                boolean isCountryBlocked = bundle.getBoolean("is_country_blocked", false);
                if (isCountryBlocked) continue;

                GenreRecord record = new GenreRecord();
                record.label = item.id;
                record.module = bundle.getString("m_module", "");
                record.player = bundle.getString("m_module_player", "");
                record.title = bundle.getString("title");
                record.date = bundle.getString("date");
                record.dateMillis = bundle.getLong("date_millis");
                record.content = bundle.getString("content");
                record.format = bundle.getString("format");
                record.duration = bundle.getString("duration");
                record.poster = bundle.getString("poster");
                record.thumb = bundle.getString("thumb");
                record.thumbFull = bundle.getString("thumbFull");
                record.streamData = bundle.getString("stream_data");
                record.url = bundle.getString("b_url");
                record.categories = bundle.getString("b_categories");
                record.tags = bundle.getString("b_tags");
                record.badge1 = bundle.getString("badge1");
                record.badge2 = bundle.getString("badge2");
                record.badge3 = bundle.getString("badge3");
                // Each record is stamped with the time it is built, so records in one batch carry
                // close but separate timestamps.
                record.timestamp = System.currentTimeMillis();

                records.add(record);
            } catch (Exception ignored) {
                // ignored
            }
        }

        // Nothing is inserted when every item was skipped. An exception from insertAll is not
        // caught here and reaches doWork, which reports failure.
        if (!records.isEmpty()) {
            ((AppDatabase) db.delegate).genreDao().insertAll(records);
        }
    }

    /**
     * Does the same for WordPress posts, labelling each record with the numeric post id as a
     * string. The same skip rules and the same single batch insert apply.
     */
    public final void saveRelatedPosts(DataProvider db, List<Post> posts) {
        Context context = getApplicationContext();
        List<GenreRecord> records = new ArrayList<>();
        for (Post item : posts) {
            try {
                BaseBundle bundle = StreamHelper.buildWordpressBundle(context, item, true);
                if (bundle.isEmpty()) continue;

                boolean isCountryBlocked = bundle.getBoolean("is_country_blocked", false);
                if (isCountryBlocked) continue;

                GenreRecord record = new GenreRecord();
                record.label = String.valueOf(item.id);
                record.module = bundle.getString("m_module", "");
                record.player = bundle.getString("m_module_player", "");
                record.title = bundle.getString("title");
                record.date = bundle.getString("date");
                record.dateMillis = bundle.getLong("date_millis");
                record.content = bundle.getString("content");
                record.format = bundle.getString("format");
                record.duration = bundle.getString("duration");
                record.poster = bundle.getString("poster");
                record.thumb = bundle.getString("thumb");
                record.thumbFull = bundle.getString("thumbFull");
                record.streamData = bundle.getString("stream_data");
                record.url = bundle.getString("b_url");
                record.categories = bundle.getString("b_categories");
                record.tags = bundle.getString("b_tags");
                record.badge1 = bundle.getString("badge1");
                record.badge2 = bundle.getString("badge2");
                record.badge3 = bundle.getString("badge3");
                record.timestamp = System.currentTimeMillis();

                records.add(record);
            } catch (Exception ignored) {
                // ignored
            }
        }

        if (!records.isEmpty()) {
            ((AppDatabase) db.delegate).genreDao().insertAll(records);
        }
    }
}
