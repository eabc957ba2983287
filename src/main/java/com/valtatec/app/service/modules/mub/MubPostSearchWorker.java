/*
 * Runs a background post search against either a Blogger blog or a WordPress site, picked from the
 * stored module settings, and saves the matches through the app's DataProvider. doWork reads
 * "search_query" and "is_load_more" from the input data and pages differently per source: Blogger
 * uses a next-page token and WordPress uses a page number, both kept in preferences between runs.
 * Each fetched post becomes a bundle via StreamHelper, may be dropped by the country check, is
 * mapped to a ModuleEntry, and all survivors are inserted in one batch. The result is Failure with
 * "no_results_found" when nothing was stored, Failure with "is_has_failed" true on request errors
 * or exceptions, and Success with "is_has_failed" false otherwise.
 */
package com.valtatec.app.service.modules.mub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.data.DataProvider;

import entity.ModuleEntry;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.model.modules.mub.ModuleMub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ApiResponse;

import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

public class MubPostSearchWorker extends Worker {

    public MubPostSearchWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        Context context = getApplicationContext();
        try {
            // The cast requires the application object to be MyApplication; a ClassCastException
            // here is caught below and becomes a Failure with "is_has_failed" true.
            MyApplication app = (MyApplication) context;
            DataProvider dataProvider = app.getDataProvider();

            String searchQuery = getInputData().getString("search_query");
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            ModuleMub moduleMub = StreamHelper.getModuleMub(context);

            // These defaults hold when no module is configured; with url left as "", control goes
            // to the WordPress branch.
            String url = "", blogId = "", apiKey = "", include = "", orderBy = "relevance";
            int postPerPage = 15;

            if (moduleMub != null) {
                url = moduleMub.url;
                blogId = moduleMub.googleBlogId;
                apiKey = RemoteConfig.bloggerMubApiKey();
                // A null or empty include becomes "", so the Blogger call never receives null for
                // it.
                include = TextUtils.isEmpty(moduleMub.include) ? "" : moduleMub.include;
                // The module's value replaces the "relevance" default even when it is null.
                orderBy = moduleMub.searchOrderBy;
                // Page size has a floor of 15: a configured 10 becomes 15, while 20 stays 20.
                postPerPage = moduleMub.postPerPage >= 15 ? moduleMub.postPerPage : 15;
            }

            // Blogger
            if (url != null && blogId != null &&
                    !TextUtils.isEmpty(url.trim()) &&
                    !TextUtils.isEmpty(blogId.trim())) {

                SharedPreferences sharedSearch = context.getSharedPreferences(
                        PreferenceManager.getDefaultSharedPreferencesName(context),
                        Context.MODE_PRIVATE
                );

                // An empty string means no further page is known.
                String savedToken = sharedSearch.getString(
                        "blogger_mub_next_page_token_search",
                        ""
                );

                ApiResponse<BloggerPost> bloggerPostResponse = null;

                // Load-more needs a stored token; without one no request is sent, the response
                // stays null, and the else branch below reports failure.
                if (isLoadMore) {
                    if (!TextUtils.isEmpty(savedToken))
                        bloggerPostResponse = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                                .searchPost(blogId, searchQuery, include, orderBy, savedToken, postPerPage, apiKey)
                                .execute());
                } else {
                    // A fresh search is sent only when no token is stored; if a token from an
                    // earlier search remains, the response stays null and the worker reports
                    // failure.
                    if (TextUtils.isEmpty(savedToken))
                        bloggerPostResponse = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                                .searchPost(blogId, searchQuery, include, orderBy, postPerPage, apiKey)
                                .execute());
                }

                if (bloggerPostResponse != null &&
                        bloggerPostResponse.isSuccessful()) {

                    BloggerPost bloggerPost = bloggerPostResponse.result;

                    boolean isDatasetUpdated = false;

                    if (bloggerPost != null &&
                            bloggerPost.items != null &&
                            !bloggerPost.items.isEmpty()) {

                        String nextPageToken = bloggerPost.nextPageToken;

                        SharedPreferences sharedChange = context.getSharedPreferences(
                                PreferenceManager.getDefaultSharedPreferencesName(context),
                                Context.MODE_PRIVATE
                        );

                        // Read again so the saved token is only rewritten when the new one
                        // actually differs.
                        String oldToken = sharedChange.getString(
                                "blogger_mub_next_page_token_search",
                                ""
                        );

                        // A non-empty token is saved only if it differs ignoring case; an empty or
                        // null token clears the stored one, so a later load-more sends no request.
                        if (!TextUtils.isEmpty(nextPageToken)) {
                            if (!oldToken.equalsIgnoreCase(nextPageToken))
                                AppPreferences.saveBloggerMubSearchPageToken(
                                        context,
                                        nextPageToken
                                );
                        } else {
                            AppPreferences.saveBloggerMubSearchPageToken(
                                    context,
                                    ""
                            );
                        }

                        // True only if at least one item survived conversion and filtering.
                        isDatasetUpdated = saveBloggerItems(dataProvider, bloggerPost.items);
                    }

                    // Covers both an empty item list and a list where every item was skipped.
                    if (!isDatasetUpdated) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("no_results_found", true);
                        Data dataOutput = new Data(data);
                        Data.toByteArrayInternal(dataOutput);
                        return new ListenableWorker.Result.Failure(dataOutput);
                    }
                } else {
                    // Reached for a null response (no request sent) as well as an unsuccessful
                    // one.
                    Data dataOutput = buildResult(true);
                    return new ListenableWorker.Result.Failure(dataOutput);
                }
            }

            // WP Site
            else {
                // On load-more the page is the stored number plus one: stored 2 asks for page 3,
                // and a missing value reads as 1 and asks for page 2.
                int wpPageNumber = 1; // Start with first page

                if (isLoadMore) {
                    SharedPreferences wpRecentSearchPageNumberShared = context.getSharedPreferences(
                            PreferenceManager.getDefaultSharedPreferencesName(context),
                            Context.MODE_PRIVATE
                    );
                    int pageNumber = wpRecentSearchPageNumberShared.getInt(
                            "wp_mub_page_number_search",
                            1
                    );
                    wpPageNumber = pageNumber + 1;
                }

                ApiResponse<List<Post>> wpPostResponse = new ApiResponse<>(WPMubRestClient.getWpMubInterface(context)
                        .searchPost(searchQuery, orderBy, include, wpPageNumber, postPerPage)
                        .execute());

                if (wpPostResponse.isSuccessful()) {

                    List<Post> posts = wpPostResponse.result;

                    boolean isDatasetUpdated = false;

                    if (posts != null && !posts.isEmpty()) {

                        // The page number is saved only after a load-more that returned posts; a
                        // first search does not write page 1 here.
                        if (isLoadMore)
                            AppPreferences.setWpMubPageNumberSearch(
                                    context,
                                    wpPageNumber
                            );

                        isDatasetUpdated = saveWordpressPosts(dataProvider, posts);
                    }

                    // Same outcome as the Blogger branch: no stored entries means a Failure
                    // carrying "no_results_found".
                    if (!isDatasetUpdated) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("no_results_found", true);
                        Data dataOutput = new Data(data);
                        Data.toByteArrayInternal(dataOutput);
                        return new ListenableWorker.Result.Failure(dataOutput);
                    }
                } else {
                    Data dataOutput = buildResult(true);
                    return new ListenableWorker.Result.Failure(dataOutput);
                }
            }
        } catch (Exception e) {
            Data dataOutput = buildResult(true);
            return new ListenableWorker.Result.Failure(dataOutput);
        }

        // Reached only after one branch stored at least one entry.
        Data dataOutput = buildResult(false);
        return new ListenableWorker.Result.Success(dataOutput);
    }

    /**
     * Wraps a single "is_has_failed" flag as worker output data for both Success and Failure
     * results.
     */
    public final Data buildResult(boolean isHasFailed) {
        Map<String, Object> data = new HashMap<>();
        data.put("is_has_failed", isHasFailed);
        Data dataOutput = new Data(data);
        Data.toByteArrayInternal(dataOutput);
        return dataOutput;
    }

    /**
     * Converts each WordPress post into a ModuleEntry via its StreamHelper bundle. A post is
     * skipped when the bundle is empty, when the country flag is set and remote config enables the
     * search country check, or when any step throws. Survivors are inserted in one insertAll call,
     * and the method returns true exactly when that list was non-empty.
     */
    public final boolean saveWordpressPosts(
            @NonNull DataProvider dataProvider,
            @NonNull List<Post> posts
    ) {
        ArrayList<ModuleEntry> moduleEntries = new ArrayList<>();

        for (Post post : posts) {
            try {
                BaseBundle data = StreamHelper.buildWordpressBundle(getApplicationContext(), post, true);
                // An empty bundle means the post could not be turned into playable data and is
                // skipped.
                if (data.isEmpty()) continue;
                boolean isCountryBlocked = data.getBoolean(
                        "is_country_blocked",
                        false
                );
                // The country flag only counts when remote config turns on the check for search;
                // otherwise blocked posts are kept.
                if (RemoteConfig.isCheckCountryRestrictionSearch() && isCountryBlocked)
                    continue;

                ModuleEntry moduleEntry = new ModuleEntry();
                // WordPress ids are numeric, so they are stored as their decimal string to match
                // the string ids used for Blogger items.
                moduleEntry.postId = String.valueOf(post.id);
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
                // Each entry gets the time of its own conversion, so entries from one run can
                // differ by a few milliseconds.
                moduleEntry.timestamp = System.currentTimeMillis();

                moduleEntries.add(moduleEntry);
            } catch (Exception e) {
            }
        }

        boolean isDatasetUpdated = false;

        if (!moduleEntries.isEmpty()) {
            dataProvider.insertAll(moduleEntries);
            isDatasetUpdated = true;
        }

        return isDatasetUpdated;
    }

    /**
     * Same conversion, filtering and batch insert as saveWordpressPosts, applied to Blogger items;
     * the only difference is that the Blogger item id is used as the post id unchanged.
     */
    public final boolean saveBloggerItems(
            @NonNull DataProvider dataProvider,
            @NonNull List<Item> items
    ) {
        ArrayList<ModuleEntry> moduleEntries = new ArrayList<>();

        for (Item item : items) {
            try {
                BaseBundle data = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);
                if (data.isEmpty()) continue;
                boolean isCountryBlocked = data.getBoolean(
                        "is_country_blocked",
                        false
                );
                if (RemoteConfig.isCheckCountryRestrictionSearch() && isCountryBlocked)
                    continue;

                ModuleEntry moduleEntry = new ModuleEntry();
                moduleEntry.postId = item.id;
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

                moduleEntries.add(moduleEntry);
            } catch (Exception e) {
            }
        }

        boolean isDatasetUpdated = false;

        if (!moduleEntries.isEmpty()) {
            dataProvider.insertAll(moduleEntries);
            isDatasetUpdated = true;
        }

        return isDatasetUpdated;
    }
}
