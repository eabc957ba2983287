/*
 * Runs a search query against the configured MIC post source in the background and stores the
 * matching posts as search records in the local database. doWork reads the query and a load-more
 * flag, picks Blogger when both a blog URL and a blog id are set and WordPress otherwise, and
 * fetches one page. Paging state is kept in default shared preferences between runs: a page token
 * for Blogger and a page number for WordPress. Each result is turned into a bundle by
 * StreamHelper, filtered, mapped to a TagRecord and inserted in one batch. The output Data tells
 * the caller whether the work failed or found nothing.
 */
package com.valtatec.app.service.modules.mic;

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

import model.TagRecord;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.mic.WPMicRestClient;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mic.ModuleMic;

import app.data.DataProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Background search worker for MIC posts.
 *
 * Pipeline:
 *  1. Read "search_query" from input Data
 *  2. Fetch results from Blogger or WordPress
 *  3. Persist the bundle fields of each result to the database
 *  4. Return Data{ "is_has_failed" } or Data{ "no_results_found" }
 */
public class TelraLixSearchWorker extends Worker {

    public TelraLixSearchWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Wraps the failure flag in a single-key Data under "is_has_failed". doWork uses it for
     * request errors, thrown exceptions and success (with false).
     */
    public final Data createResult(boolean isHasFailed) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_has_failed", isHasFailed);
        Data outputData = new Data(map);
        Data.toByteArrayInternal(outputData);
        return outputData;
    }

    /**
     * Every exit returns a Result carrying output Data, so callers can always read one of the two
     * keys: "is_has_failed" or "no_results_found".
     */
    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {

        Context applicationContext = getApplicationContext();

        try {

            DataProvider dataProvider = ((MyApplication) applicationContext).getDataProvider();

            // getString gives null when the caller did not set "search_query". The null is passed
            // on to the API call unchanged.
            String searchValue   = getInputData().getString("search_query");
            boolean isLoadMore   = getInputData().getBoolean("is_load_more", false);

            ModuleMic moduleMic = StreamHelper.getModuleMic(applicationContext);

            // The module's page size is used only when it is at least 15. A module value of 10
            // keeps 15, while 25 replaces it with 25.
            int     postPerPage = 15;
            String  apiUrl      = "";
            String  blogId      = "";

            String  apiKey      = "";
            String  include     = "";
            String  orderBy     = "relevance";

            // With no module, apiUrl stays empty, so isValidBlogger is false and the WordPress
            // branch runs with the defaults.
            if (moduleMic != null) {
                apiUrl      = moduleMic.url;
                blogId      = moduleMic.googleBlogId;
                apiKey      = RemoteConfig.bloggerMicApiKey();
                include     = moduleMic.include;
                // TextUtils.isEmpty is true for null, so this turns a null include into an empty
                // string before it reaches either API.
                if (TextUtils.isEmpty(include)) include = "";
                // The "relevance" default applies only when there is no module. A module replaces
                // it even when its searchOrderBy is null.
                orderBy = moduleMic.searchOrderBy;
                if (moduleMic.postPerPage >= postPerPage) postPerPage = moduleMic.postPerPage;
            }

            // Blogger is chosen only when apiUrl and blogId are both non-null and non-blank after
            // trimming. A blank or whitespace-only value selects WordPress.
            boolean isValidBlogger = apiUrl != null && blogId != null
                    && !TextUtils.isEmpty(apiUrl.trim()) && !TextUtils.isEmpty(blogId.trim());

            // Track whether we got any results
            boolean    hasResults  = false;

            // ------------------------------------------------------------------
            // FETCH DATA FROM SOURCE
            // ------------------------------------------------------------------

            if (isValidBlogger) {

                // ── Blogger search ──────────────────────────────────────────
                // Page token stored by the previous search
                String nextPageToken = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                        .getString("blogger_mic_next_page_token_search", "");

                Call<BloggerPost> call;
                Response<BloggerPost> response = null;

                // A load-more request needs a stored token, and a fresh search needs the stored
                // token to be empty. In the other two combinations no request is made, response
                // stays null, and the work fails. A fresh search therefore needs the token cleared
                // beforehand.
                if (isLoadMore) {
                    if (!TextUtils.isEmpty(nextPageToken)) {
                        call     = BloggerRestClient.getBloggerInterface().searchPost(blogId, searchValue, include, orderBy, nextPageToken, postPerPage, apiKey);
                        response = call.execute();
                    }
                } else {
                    if (TextUtils.isEmpty(nextPageToken)) {
                        call     = BloggerRestClient.getBloggerInterface().searchPost(blogId, searchValue, include, orderBy, postPerPage, apiKey);
                        response = call.execute();
                    }
                }

                // A null response here means the token precondition above was not met. Both that
                // case and an HTTP error produce "is_has_failed" = true.
                if (response == null || !response.isSuccessful()) {
                    return new ListenableWorker.Result.Failure(createResult(true));
                }

                BloggerPost bloggerPost = response.body();
                // The token is updated only when the page has items. An empty page leaves the
                // stored token untouched, and the work ends with "no_results_found".
                if (bloggerPost != null && bloggerPost.items != null && !bloggerPost.items.isEmpty()) {
                    String newPageToken = bloggerPost.nextPageToken;
                    String oldPageToken = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .getString("blogger_mic_next_page_token_search", "");
                    if (!TextUtils.isEmpty(newPageToken)) {
                        // The token is written only when it differs from the stored one, ignoring
                        // case, which avoids a needless preference write.
                        if (!oldPageToken.equalsIgnoreCase(newPageToken)) {
                            AppPreferences.saveBloggerMicSearchPageToken(applicationContext, newPageToken);
                        }
                    } else {
                        // An absent next token is stored as empty. The next load-more run then
                        // makes no request and fails, which marks the last page.
                        AppPreferences.saveBloggerMicSearchPageToken(applicationContext, "");
                    }
                    // Even with a non-empty page, this can be false when every item is filtered
                    // out or fails to convert.
                    hasResults = saveSearchBloggerItems(dataProvider, bloggerPost.items);
                }

            } else {

                // ── WordPress search ────────────────────────────────────────
                int pageNumber = 1;
                // Load-more requests the stored page plus one: a stored 3 asks for page 4. A fresh
                // search asks for page 1 and does not write the stored page number.
                if (isLoadMore) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                    int currentPage = prefs.getInt("wp_mic_page_number_search", 1);
                    pageNumber = currentPage + 1;
                }

                Response<List<Post>> response = WPMicRestClient
                        .getWpMicInterface(applicationContext)
                        .searchPost(searchValue, orderBy, include, pageNumber, postPerPage)
                        .execute();

                // execute() throws on network errors, which the outer catch handles. This check
                // covers HTTP error codes.
                if (!response.isSuccessful()) {
                    return new ListenableWorker.Result.Failure(createResult(true));
                }

                List<Post> items = response.body();
                // A null body is treated the same as an empty list: nothing is saved and
                // hasResults stays false.
                if (items != null && !items.isEmpty()) {
                    // The new page number is saved only after a non-empty load-more page. A failed
                    // or empty page therefore leaves the next attempt requesting the same page.
                    if (isLoadMore) AppPreferences.setWpMicPageNumberSearch(applicationContext, pageNumber);
                    hasResults = saveSearchWpPosts(dataProvider, items);
                }
            }

            // Check if we have results
            if (!hasResults) {
                // No valid results found
                Map<String, Object> resultMap = new HashMap<>();
                // This Failure carries only "no_results_found", not "is_has_failed", so callers
                // can tell an empty result from an error.
                resultMap.put("no_results_found", true);
                Data outputData = new Data(resultMap);
                Data.toByteArrayInternal(outputData);
                return new ListenableWorker.Result.Failure(outputData);
            }

        } catch (Exception e) {
            // Any exception ends the run as a failure with "is_has_failed" = true. This includes
            // the cast to MyApplication, a network error from execute(), or an exception from the
            // database insert.
            return new ListenableWorker.Result.Failure(createResult(true));
        }

        // This point is reached only when at least one record was inserted.
        return new ListenableWorker.Result.Success(createResult(false));
    }

    // -------------------------------------------------------------------------
    // HELPER: Persist Blogger results using existing StreamHelper conversions
    // -------------------------------------------------------------------------

    public final boolean saveSearchBloggerItems(DataProvider dataProvider, List<Item> items) {
        // Converts each Blogger item to a TagRecord and inserts all of them in one insertAll call.
        // It returns true only if at least one record was built: of 15 items with 3 blocked, 12
        // are inserted and the result is true.
        List<TagRecord> dbSearchRecords = new ArrayList<>();
        for (Item item : items) {
            try {
                // An empty bundle means StreamHelper could not produce fields for the item, so the
                // item is skipped rather than stored blank.
                BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);
                if (bundle.isEmpty()) continue;

                boolean isCountryNotAllowed = bundle.getBoolean("is_country_blocked", false);
                // Blocked items are dropped only while the remote-config search restriction is on.
                // With the flag off, they are stored like any other item.
                if (RemoteConfig.isCheckCountryRestrictionSearch() && isCountryNotAllowed) continue;

                TagRecord record    = new TagRecord();
                // The record keeps the Blogger item id as its label. All other fields are copied
                // from the bundle keys.
                record.label          = item.id;
                record.module       = bundle.getString("m_module", "");
                record.player = bundle.getString("m_module_player", "");
                record.title        = bundle.getString("title");
                record.date         = bundle.getString("date");
                record.dateMillis   = bundle.getLong("date_millis");
                record.content      = bundle.getString("content");
                record.format       = bundle.getString("format");
                record.duration     = bundle.getString("duration");
                record.poster       = bundle.getString("poster");
                record.thumb        = bundle.getString("thumb");
                record.thumbFull    = bundle.getString("thumbFull");
                record.streamData   = bundle.getString("stream_data");
                record.url          = bundle.getString("b_url");
                record.categories   = bundle.getString("b_categories");
                record.tags         = bundle.getString("b_tags");
                record.badge1       = bundle.getString("badge1");
                record.badge2       = bundle.getString("badge2");
                record.badge3       = bundle.getString("badge3");
                record.timestamp    = System.currentTimeMillis();
                dbSearchRecords.add(record);
            } catch (Exception ignored) {}
        }
        // The insert runs outside the per-item try. If it throws, the exception reaches doWork's
        // catch and the run is reported as failed.
        if (!dbSearchRecords.isEmpty()) {
            ((AppDatabase) dataProvider.database).micSearchDao().insertAll(dbSearchRecords);
            return true;
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // HELPER: Persist WordPress results using existing StreamHelper conversions
    // -------------------------------------------------------------------------

    public final boolean saveSearchWpPosts(DataProvider dataProvider, List<Post> items) {
        // Does the same as saveSearchBloggerItems but for WordPress posts, with the same
        // empty-bundle and country filters and the same return rule.
        List<TagRecord> dbSearchRecords = new ArrayList<>();
        for (Post item : items) {
            try {
                // Each post gets its own try, so one post that fails to convert is skipped without
                // stopping the rest.
                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), item, true);
                if (bundle.isEmpty()) continue;

                boolean isCountryNotAllowed = bundle.getBoolean("is_country_blocked", false);
                if (RemoteConfig.isCheckCountryRestrictionSearch() && isCountryNotAllowed) continue;

                TagRecord record    = new TagRecord();
                // The WordPress post id is not a String, so it is converted with String.valueOf
                // before it becomes the record's label.
                record.label          = String.valueOf(item.id);
                record.module       = bundle.getString("m_module", "");
                record.player = bundle.getString("m_module_player", "");
                record.title        = bundle.getString("title");
                record.date         = bundle.getString("date");
                record.dateMillis   = bundle.getLong("date_millis");
                record.content      = bundle.getString("content");
                record.format       = bundle.getString("format");
                record.duration     = bundle.getString("duration");
                record.poster       = bundle.getString("poster");
                record.thumb        = bundle.getString("thumb");
                record.thumbFull    = bundle.getString("thumbFull");
                record.streamData   = bundle.getString("stream_data");
                record.url          = bundle.getString("b_url");
                record.categories   = bundle.getString("b_categories");
                record.tags         = bundle.getString("b_tags");
                record.badge1       = bundle.getString("badge1");
                record.badge2       = bundle.getString("badge2");
                record.badge3       = bundle.getString("badge3");
                record.timestamp    = System.currentTimeMillis();
                dbSearchRecords.add(record);
            } catch (Exception ignored) {}
        }
        // There is one batch insert per page. It returns false when every post was filtered out,
        // and doWork turns that into "no_results_found".
        if (!dbSearchRecords.isEmpty()) {
            ((AppDatabase) dataProvider.database).micSearchDao().insertAll(dbSearchRecords);
            return true;
        }
        return false;
    }

}
