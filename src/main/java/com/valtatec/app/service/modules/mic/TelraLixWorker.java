/*
 * Loads one page of MIC posts for a module and category in the background and stores them as
 * MediaRecords tagged with the module id. doWork reads the module id, category and load-more flag,
 * and looks up the module row for the requested order. It then pages Blogger when both a blog URL
 * and a blog id are set, and WordPress otherwise. Paging state is kept per module id: a Blogger
 * page token or a WordPress page number. Every return path clears the module's page-loading flag.
 * Failures carry "is_has_failed" = true, while successes carry no output data.
 */
package com.valtatec.app.service.modules.mic;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import model.MediaRecord;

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

public class TelraLixWorker extends Worker {

    public TelraLixWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * The result is Success both when posts were saved and when the page came back empty. It is
     * Failure only for request errors and exceptions.
     */
    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {

        Context applicationContext = getApplicationContext();

        // A missing "module_id" gives -1. That value is still used as the key for preferences and
        // for the module lookup.
        int moduleId = getInputData().getInt("module_id", -1);
        Map<String, Object> output = new HashMap<>();
        // The failure Data is built once, before the try, so the catch and every error return can
        // share it.
        output.put("is_has_failed", true);
        Data failureOutputData = new Data(output);
        Data.toByteArrayInternal(failureOutputData);

        try {

            DataProvider dataProvider = ((MyApplication) applicationContext).getDataProvider();

            // A missing "cat_id" gives null, which is passed to the API unchanged.
            String categoryId    = getInputData().getString("cat_id");
            boolean isLoadMore   = getInputData().getBoolean("is_load_more", false);
            // The module's orderBy (read into author) is the order both APIs are asked for. If the
            // lookup throws, the catch ends the work as a failure.
            String listName = ((AppDatabase) dataProvider.database).moduleDao().getById(moduleId).author;

            ModuleMic moduleMic = StreamHelper.getModuleMic(applicationContext);

            // The same page-size rule as the search worker applies: a module value below 15 keeps
            // 15.
            int     postPerPage = 15;
            String  apiUrl      = "";
            String  blogId      = "";
            String  apiKey      = "";
            String  include         = "";

            if (moduleMic != null) {
                apiUrl      = moduleMic.url;
                blogId      = moduleMic.googleBlogId;
                apiKey      = RemoteConfig.bloggerMicApiKey();
                // include takes the module's exclude value and is passed only to the WordPress
                // call. The Blogger call does not take it.
                include = moduleMic.exclude;
                if (moduleMic.postPerPage >= 15) postPerPage = moduleMic.postPerPage;
            }

            // If moduleMic is null, apiUrl stays empty, which selects WordPress.
            boolean isValidPostsApi = apiUrl != null && blogId != null
                    && !TextUtils.isEmpty(apiUrl.trim()) && !TextUtils.isEmpty(blogId.trim());

            if (isValidPostsApi) {

                // ── Blogger ──────────────────────────────────────────────────
                String nextPageToken = AppPreferences.getBloggerMicNextPageToken(applicationContext, moduleId);

                Call<BloggerPost> call;
                Response<BloggerPost> response = null;

                // As with search, load-more needs a stored token for this module and a first load
                // needs none. Otherwise no call is made and the null response leads to Failure.
                if (isLoadMore) {
                    if (!TextUtils.isEmpty(nextPageToken)) {
                        call     = BloggerRestClient.getBloggerInterface().getPostsByCategories(blogId, categoryId, listName, nextPageToken, postPerPage, apiKey);
                        response = call.execute();
                    }
                } else {
                    if (TextUtils.isEmpty(nextPageToken)) {
                        call     = BloggerRestClient.getBloggerInterface().getPostsByCategories(blogId, categoryId, listName, postPerPage, apiKey);
                        response = call.execute();
                    }
                }

                // The loading flag is cleared before returning so that it does not stay set after
                // an error.
                if (response == null || !response.isSuccessful()) {

                    AppPreferences.setCurrentMicPageLoading(applicationContext, moduleId, false);
                    return new ListenableWorker.Result.Failure(failureOutputData);
                }

                BloggerPost bloggerPost = response.body();
                // An empty or null page is not an error. The work reports Success and leaves the
                // stored token as it was.
                if (bloggerPost == null || bloggerPost.items == null || bloggerPost.items.isEmpty()) {
                    AppPreferences.setCurrentMicPageLoading(applicationContext, moduleId, false);
                    return new ListenableWorker.Result.Success();
                }

                // The stored token is replaced only when it changed, ignoring case. An absent
                // token is stored as empty, so the next load-more for this module makes no
                // request.
                nextPageToken = bloggerPost.nextPageToken;
                String oldPageToken = AppPreferences.getBloggerMicNextPageToken(applicationContext, moduleId);
                if (!TextUtils.isEmpty(nextPageToken)) {
                    if (!oldPageToken.equalsIgnoreCase(nextPageToken)) {
                        AppPreferences.saveBloggerMicNextPageToken(applicationContext, nextPageToken, moduleId);
                    }
                } else {
                    AppPreferences.saveBloggerMicNextPageToken(applicationContext, "", moduleId);
                }
                // The items are saved after the token is stored. If saving throws, the catch
                // reports Failure, but the token has already moved on.
                saveBloggerItems(moduleId, dataProvider, bloggerPost.items);

            } else {

                // ── WordPress ────────────────────────────────────────────────

                int pageNumber = 1;
                // Load-more requests the module's stored page plus one: a stored 2 requests page
                // 3. A first load requests page 1.
                if (isLoadMore) {
                    int currentPage = AppPreferences.getWpMicPageNumber(applicationContext, moduleId);
                    pageNumber = currentPage + 1;
                }

                Response<List<Post>> response = WPMicRestClient
                        .getWpMicInterface(applicationContext)
                        .getPostsByCategories(categoryId, include, listName, pageNumber, postPerPage)
                        .execute();

                if (!response.isSuccessful()) {
                    AppPreferences.setCurrentMicPageLoading(applicationContext, moduleId, false);
                    return new ListenableWorker.Result.Failure(failureOutputData);
                }

                List<Post> items = response.body();
                // As on the Blogger side, a null or empty body ends in Success with the loading
                // flag cleared.
                if (items == null || items.isEmpty()) {

                    AppPreferences.setCurrentMicPageLoading(applicationContext, moduleId, false);
                    return new ListenableWorker.Result.Success();
                }

                // The page number is saved only for a non-empty load-more page, so a failed
                // load-more retries the same page next time.
                if (isLoadMore) AppPreferences.setWpMicPageNumber(applicationContext, moduleId, pageNumber);
                saveWpPosts(moduleId, dataProvider, items);
            }

        } catch (Exception e) {
            // Any exception, including a missing module row in the lookup or a network error,
            // clears the flag and reports Failure.
            AppPreferences.setCurrentMicPageLoading(applicationContext, moduleId, false);
            return new ListenableWorker.Result.Failure(failureOutputData);
        }
        // This is reached after a page was saved, even if every item in it was filtered out.
        AppPreferences.setCurrentMicPageLoading(applicationContext, moduleId, false);
        return new ListenableWorker.Result.Success();
    }

    // -------------------------------------------------------------------------
    // HELPER: Persist Blogger results
    // -------------------------------------------------------------------------

    public final void saveBloggerItems(int moduleId, DataProvider dataProvider, List<Item> items) {
        // Converts each Blogger item to a MediaRecord and inserts the whole page in one call.
        // Per-item exceptions skip only that item.
        List<MediaRecord> dbMedias = new ArrayList<>();
        for (Item item : items) {
            try {
                BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);
                if (bundle.isEmpty()) continue;
                // Unlike the search worker, blocked items are always dropped here, whatever the
                // remote-config setting. Items with "is_excluded" are dropped too.
                if (bundle.getBoolean("is_country_blocked", false)) continue;
                if (bundle.getBoolean("is_excluded", false)) continue;
                MediaRecord telraLix     = new MediaRecord();
                // postId holds the Blogger item id, title the display title.
                telraLix.postId          = item.id;
                // sortOrder holds the module id, which ties every stored row to the module that
                // loaded it.
                telraLix.sortOrder = moduleId;
                telraLix.module          = bundle.getString("m_module",        "");
                telraLix.player    = bundle.getString("m_module_player", "");
                telraLix.title           = bundle.getString("title");
                telraLix.date            = bundle.getString("date");
                telraLix.dateMillis      = bundle.getLong("date_millis");
                telraLix.content         = bundle.getString("content");
                telraLix.format          = bundle.getString("format");
                telraLix.duration        = bundle.getString("duration");
                telraLix.poster          = bundle.getString("poster");
                telraLix.thumb           = bundle.getString("thumb");
                telraLix.thumbFull       = bundle.getString("thumbFull");
                telraLix.streamData      = bundle.getString("stream_data");
                telraLix.url             = bundle.getString("b_url");
                telraLix.categories      = bundle.getString("b_categories");
                telraLix.tags            = bundle.getString("b_tags");
                telraLix.badge1          = bundle.getString("badge1");
                telraLix.badge2          = bundle.getString("badge2");
                telraLix.badge3          = bundle.getString("badge3");
                telraLix.timestamp       = System.currentTimeMillis();

                dbMedias.add(telraLix);
            } catch (Exception ignored) {}
        }
        // A new list copy of the records is handed to insert. Nothing is inserted when every item
        // was filtered out.
        if (!dbMedias.isEmpty())
            ((AppDatabase) dataProvider.database).telraLixDao().insert(new ArrayList<>(dbMedias));
    }

    // -------------------------------------------------------------------------
    // HELPER: Persist WordPress results
    // -------------------------------------------------------------------------

    public final void saveWpPosts(int moduleId, DataProvider dataProvider, List<Post> items) {
        // Does the same as saveBloggerItems for WordPress posts, with the same empty, blocked and
        // excluded filters.
        List<MediaRecord> dbMedias = new ArrayList<>();
        for (Post item : items) {
            try {
                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), item, true);
                if (bundle.isEmpty()) continue;
                if (bundle.getBoolean("is_country_blocked", false)) continue;
                if (bundle.getBoolean("is_excluded", false)) continue;   // skip posts marked as excluded
                MediaRecord telraLix     = new MediaRecord();
                // The WordPress id is converted to a String so that postId has the same type as
                // the Blogger side.
                telraLix.postId          = String.valueOf(item.id);
                telraLix.sortOrder = moduleId;
                telraLix.module          = bundle.getString("m_module",        "");
                telraLix.player    = bundle.getString("m_module_player", "");

                telraLix.title           = bundle.getString("title");
                telraLix.date            = bundle.getString("date");
                telraLix.dateMillis      = bundle.getLong("date_millis");
                telraLix.content         = bundle.getString("content");
                telraLix.format          = bundle.getString("format");
                telraLix.duration        = bundle.getString("duration");
                telraLix.poster          = bundle.getString("poster");
                telraLix.thumb           = bundle.getString("thumb");
                telraLix.thumbFull       = bundle.getString("thumbFull");
                telraLix.streamData      = bundle.getString("stream_data");
                telraLix.url             = bundle.getString("b_url");
                telraLix.categories      = bundle.getString("b_categories");
                telraLix.tags            = bundle.getString("b_tags");
                telraLix.badge1          = bundle.getString("badge1");
                telraLix.badge2          = bundle.getString("badge2");
                telraLix.badge3          = bundle.getString("badge3");
                telraLix.timestamp       = System.currentTimeMillis();
                dbMedias.add(telraLix);
            } catch (Exception ignored) {}
        }
        // An exception from the insert propagates to doWork's catch, which reports Failure.
        if (!dbMedias.isEmpty())
            ((AppDatabase) dataProvider.database).telraLixDao().insert(new ArrayList<>(dbMedias));
    }
}
