/*
 * Runs a keyword search against either a Blogger blog or a WordPress site, chosen from the module
 * settings, and stores the matching posts as MuvPostSearch rows through the DataProvider. doWork
 * reads the query and a load-more flag from the input data and sends the request. It then hands
 * the returned items to saveBloggerSearchResults or saveWordpressSearchResults. Each of those
 * turns every item into a bundle via StreamHelper and copies the bundle's fields into an entity.
 * Paging state is read from the default shared preferences, and it is updated through
 * AppPreferences only after a non-empty page. The outcome goes back to the caller as a Result
 * carrying either is_has_failed or no_results_found.
 */
package com.valtatec.app.service.modules.muv;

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

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.api.wordpress.muv.WPMuvRestClient;
import com.valtatec.app.model.modules.muv.ModuleMuv;

import app.data.DataProvider;
import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

import entity.MuvPostSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ApiResponse;

public class MuvPostSearchWorker extends Worker {

    public MuvPostSearchWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Wraps the flag in WorkManager Data under is_has_failed. doWork passes true for a failed
     * request or an exception, and false only for the final success result.
     */
    public final Data buildResultData(boolean isHasFailed) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_has_failed", isHasFailed);
        Data data = new Data(map);
        Data.toByteArrayInternal(data);
        return data;
    }

    /**
     * Returns true only if at least one row was built and saved in a single saveAll call. Several
     * cases give false, which doWork reports as no_results_found: an empty list, items whose
     * bundle is empty, items dropped by the country check, and items whose conversion throws.
     */
    public final boolean saveBloggerSearchResults(@NonNull DataProvider dataProvider, List<Item> items) {
        List<MuvPostSearch> listModel = new ArrayList<>();

        for (Item model : items) {
            // The per-item try means a malformed item is skipped without aborting the rest of the
            // batch.
            try {

                BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), model, true);
                if (bundle.isEmpty()) continue;

                /* search results are only excluded by country */
                boolean isCountryBlocked = bundle.getBoolean("is_country_blocked", false);
                // The country check applies only while the remote config switch is on; with it
                // off, blocked items are still saved.
                if (RemoteConfig.isCheckCountryRestrictionSearch() && isCountryBlocked) continue;

                MuvPostSearch muvPostSearch = new MuvPostSearch();
                muvPostSearch.postId = model.id;
                muvPostSearch.module = bundle.getString("m_module", "");
                muvPostSearch.player = bundle.getString("m_module_player", "");
                muvPostSearch.title = bundle.getString("title");
                muvPostSearch.date = bundle.getString("date");
                muvPostSearch.dateMillis = bundle.getLong("date_millis");
                muvPostSearch.content = bundle.getString("content");
                muvPostSearch.format = bundle.getString("format");
                muvPostSearch.duration = bundle.getString("duration");
                muvPostSearch.poster = bundle.getString("poster");
                muvPostSearch.thumb = bundle.getString("thumb");
                muvPostSearch.thumbFull = bundle.getString("thumbFull");
                muvPostSearch.streamData = bundle.getString("stream_data");
                muvPostSearch.url = bundle.getString("b_url");
                muvPostSearch.categories = bundle.getString("b_categories");
                muvPostSearch.tags = bundle.getString("b_tags");
                muvPostSearch.badge1 = bundle.getString("badge1");
                muvPostSearch.badge2 = bundle.getString("badge2");
                muvPostSearch.badge3 = bundle.getString("badge3");
                // This records when the row was written; the post's own time is in dateMillis.
                muvPostSearch.timestamp = System.currentTimeMillis();

                listModel.add(muvPostSearch);

            } catch (Exception ignored) {

            }
        }

        if (!listModel.isEmpty()) {
            dataProvider.saveAll(listModel);
            return true;
        }

        return false;
    }

    /**
     * Same rules as saveBloggerSearchResults, applied to WordPress posts built with
     * buildWordpressBundle.
     */
    public final boolean saveWordpressSearchResults(@NonNull DataProvider dataProvider, List<Post> items) {
        List<MuvPostSearch> listModel = new ArrayList<>();

        for (Post model : items) {
            try {

                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), model, true);
                if (bundle.isEmpty()) continue;

                /* search results are only excluded by country */
                boolean isCountryBlocked = bundle.getBoolean("is_country_blocked", false);
                if (RemoteConfig.isCheckCountryRestrictionSearch() && isCountryBlocked) continue;

                MuvPostSearch muvPostSearch = new MuvPostSearch();
                // The numeric WordPress id is converted with String.valueOf before storing, while
                // Blogger ids are assigned directly.
                muvPostSearch.postId = String.valueOf(model.id);
                muvPostSearch.module = bundle.getString("m_module", "");
                muvPostSearch.player = bundle.getString("m_module_player", "");
                muvPostSearch.title = bundle.getString("title");
                muvPostSearch.date = bundle.getString("date");
                muvPostSearch.dateMillis = bundle.getLong("date_millis");
                muvPostSearch.content = bundle.getString("content");
                muvPostSearch.format = bundle.getString("format");
                muvPostSearch.duration = bundle.getString("duration");
                muvPostSearch.poster = bundle.getString("poster");
                muvPostSearch.thumb = bundle.getString("thumb");
                muvPostSearch.thumbFull = bundle.getString("thumbFull");
                muvPostSearch.streamData = bundle.getString("stream_data");
                muvPostSearch.url = bundle.getString("b_url");
                muvPostSearch.categories = bundle.getString("b_categories");
                muvPostSearch.tags = bundle.getString("b_tags");
                muvPostSearch.badge1 = bundle.getString("badge1");
                muvPostSearch.badge2 = bundle.getString("badge2");
                muvPostSearch.badge3 = bundle.getString("badge3");
                muvPostSearch.timestamp = System.currentTimeMillis();

                listModel.add(muvPostSearch);

            } catch (Exception ignored) {

            }
        }

        if (!listModel.isEmpty()) {
            dataProvider.saveAll(listModel);
            return true;
        }

        return false;
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {

        Context context = getApplicationContext();

        try {

            // The application context must be MyApplication; any other type throws
            // ClassCastException, which the outer catch turns into a failure.
            DataProvider dataProvider = ((MyApplication) context).getDataProvider();

            // If search_query is absent this is null, and it is forwarded to the request
            // unchanged.
            String keyWord = getInputData().getString("search_query");
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            ModuleMuv moduleMuv = StreamHelper.getModuleMuv(context);

            // These defaults leave mUrl and mGoogleBlogId empty when no module is configured, so
            // the WordPress branch runs with relevance ordering and 15 posts per page.
            String mUrl = "", mGoogleBlogId = "", mApiKey = "", mInclude = "";
            String mSearchOrderBy = "relevance";
            int mPostPerPage = 15;

            if (moduleMuv != null) {
                mUrl = moduleMuv.url;
                mGoogleBlogId = moduleMuv.googleBlogId;
                mApiKey = RemoteConfig.bloggerMuvApiKey();
                // A null or empty include becomes "" so the request never receives null for it.
                mInclude = TextUtils.isEmpty(moduleMuv.include) ? "" : moduleMuv.include;
                mSearchOrderBy = moduleMuv.searchOrderBy;
                // This enforces a floor of 15 per page: postPerPage 10 gives 15, and postPerPage
                // 20 gives 20.
                mPostPerPage = moduleMuv.postPerPage < mPostPerPage ? mPostPerPage : moduleMuv.postPerPage;
            }

            // Blogger is used only when both the URL and the blog id are non-null and non-blank
            // after trimming; otherwise the search goes to WordPress.
            boolean isUseBlogger = mUrl != null && mGoogleBlogId != null
                    && !TextUtils.isEmpty(mUrl.trim()) && !TextUtils.isEmpty(mGoogleBlogId.trim());

            if (isUseBlogger) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                String keySearchPageToken = "blogger_muv_next_page_token_search";
                String nextPageToken = prefs.getString(keySearchPageToken, "");

                ApiResponse bloggerResponse = null;

                // A load-more request is sent only when a token is stored, and a fresh search is
                // sent only when none is stored. In the other two cases bloggerResponse stays null
                // and the else branch below returns failure with is_has_failed true.
                if (isLoadMore) {
                    if (!TextUtils.isEmpty(nextPageToken)) {
                        bloggerResponse = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                                .searchPost(mGoogleBlogId, keyWord, mInclude, mSearchOrderBy, nextPageToken, mPostPerPage, mApiKey).execute());
                    }
                } else {
                    if (TextUtils.isEmpty(nextPageToken)) {
                        bloggerResponse = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                                .searchPost(mGoogleBlogId, keyWord, mInclude, mSearchOrderBy, mPostPerPage, mApiKey).execute());
                    }
                }

                if (bloggerResponse != null && bloggerResponse.isSuccessful()) {

                    boolean isSuccess = false;

                    BloggerPost bloggerPost = (BloggerPost) bloggerResponse.body;
                    if (bloggerPost != null && bloggerPost.items != null && !bloggerPost.items.isEmpty()) {

                        // The token is re-read from preferences so it is only rewritten when it
                        // differs, compared case-insensitively.
                        String nextPageTokenNew = bloggerPost.nextPageToken;
                        String nextPageTokenSaved = prefs.getString(keySearchPageToken, "");

                        if (!TextUtils.isEmpty(nextPageTokenNew)) {
                            if (!nextPageTokenSaved.equalsIgnoreCase(nextPageTokenNew)) {
                                AppPreferences.saveBloggerMuvSearchPageToken(context, nextPageTokenNew);
                            }
                        } else {
                            // A missing token is stored as "". That stops further load-more
                            // requests and lets the next fresh search go through.
                            AppPreferences.saveBloggerMuvSearchPageToken(context, "");
                        }

                        isSuccess = saveBloggerSearchResults(dataProvider, bloggerPost.items);
                    }

                    // This covers both an empty page and a page where every item was filtered out
                    // or failed conversion.
                    if (!isSuccess) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("no_results_found", Boolean.TRUE);
                        Data data = new Data(map);
                        Data.toByteArrayInternal(data);
                        return new ListenableWorker.Result.Failure(data);
                    }

                } else {
                    //no request made or request failed
                    return new ListenableWorker.Result.Failure(buildResultData(true));
                }

            } else {

                int pageNumber = 1;

                // The stored page defaults to 1, so the first load-more asks for page 2; if page 3
                // is stored, the request is for page 4. A fresh search always asks for page 1.
                if (isLoadMore) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                    int lastPageNumber = prefs.getInt("wp_muv_page_number_search", pageNumber);
                    pageNumber = lastPageNumber + pageNumber;
                }

                ApiResponse wpResponse = new ApiResponse<>(WPMuvRestClient.getWpMuvInterface(context).searchPost(keyWord, mSearchOrderBy, mInclude, pageNumber, mPostPerPage).execute());

                if (wpResponse.isSuccessful()) {

                    boolean isSuccess = false;

                    List<Post> listPost = (List<Post>) wpResponse.body;
                    if (listPost != null && !listPost.isEmpty()) {

                        // The page number is stored only when load-more returned posts, so an
                        // empty page does not move the counter.
                        if (isLoadMore) {
                            AppPreferences.setWpMuvPageNumberSearch(context, pageNumber);
                        }

                        isSuccess = saveWordpressSearchResults(dataProvider, listPost);
                    }

                    if (!isSuccess) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("no_results_found", Boolean.TRUE);
                        Data data = new Data(map);
                        Data.toByteArrayInternal(data);
                        return new ListenableWorker.Result.Failure(data);
                    }

                } else {
                    //request failed
                    return new ListenableWorker.Result.Failure(buildResultData(true));
                }

            }

        } catch (Exception e) {
            // Any exception, including network errors from execute or a failed cast, ends as a
            // failure with is_has_failed true.
            return new ListenableWorker.Result.Failure(buildResultData(true));
        }

        // This is reached only when one of the save helpers returned true.
        return new ListenableWorker.Result.Success(buildResultData(false));
    }
}
