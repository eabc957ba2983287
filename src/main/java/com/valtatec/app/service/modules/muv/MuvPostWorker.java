/*
 * Fetches one page of posts for a category of a module from either Blogger or WordPress and
 * inserts them as MuvPost rows through the Room DAO. doWork reads module_id, cat_id and a
 * load-more flag, and picks the backend from the module settings. It keeps per-module paging state
 * through AppPreferences, as a page token or a page number, and passes non-empty results to
 * saveBloggerCategoryPosts or saveWordpressCategoryPosts. Those helpers build a bundle per item
 * with StreamHelper, drop country-blocked and excluded items, tag each row with the module id and
 * insert the rest in one insertAll. Every exit from doWork clears the module's page-loading flag
 * through setCurrentMuvPageLoading.
 */
package com.valtatec.app.service.modules.muv;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.activity.h_2;
import androidx.annotation.NonNull;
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

import app.data.DataProvider;
import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

import entity.MuvPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.ApiResponse;

public class MuvPostWorker extends Worker {

    public MuvPostWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Returns nothing. If no item survives, the insert is skipped, and doWork still reports
     * success.
     */
    public final void saveBloggerCategoryPosts(int moduleId, @NonNull DataProvider dataProvider, List<Item> items) {

        List<MuvPost> listModel = new ArrayList<>();

        for (Item model : items) {
            try {

                BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), model, true);
                if (bundle.isEmpty()) continue;

                boolean isCountryBlocked = bundle.getBoolean("is_country_blocked", false);
                // Unlike the search worker, country-blocked items are dropped here whatever the
                // remote config says.
                if (isCountryBlocked) continue;

                boolean isExcluded = bundle.getBoolean("is_excluded", false);
                // Items flagged as excluded in their bundle are dropped as well; the search worker
                // has no such check.
                if (isExcluded) continue;

                MuvPost post = new MuvPost();
                post.postId = model.id;
                // Tagging each row with the module id ties it to the module whose page was loaded.
                post.muvModuleId = moduleId;
                post.module = bundle.getString("m_module", "");
                post.player = bundle.getString("m_module_player", "");
                post.title = bundle.getString("title");
                post.date = bundle.getString("date");
                post.dateMillis = bundle.getLong("date_millis");
                post.content = bundle.getString("content");
                post.format = bundle.getString("format");
                post.duration = bundle.getString("duration");
                post.poster = bundle.getString("poster");
                post.thumb = bundle.getString("thumb");
                post.thumbFull = bundle.getString("thumbFull");
                post.streamData = bundle.getString("stream_data");
                post.url = bundle.getString("b_url");
                post.categories = bundle.getString("b_categories");
                post.tags = bundle.getString("b_tags");
                post.badge1 = bundle.getString("badge1");
                post.badge2 = bundle.getString("badge2");
                post.badge3 = bundle.getString("badge3");
                post.timestamp = System.currentTimeMillis();

                listModel.add(post);

            } catch (Exception ignored) {

            }
        }

        // The insert goes straight to the muvPostDao of dataProvider.database cast to AppDatabase,
        // not through saveAll.
        if (!listModel.isEmpty()) {
            ((AppDatabase) dataProvider.database).muvPostDao().insertAll(listModel);
        }
    }

    /**
     * Same filtering and mapping as saveBloggerCategoryPosts, for WordPress posts; the numeric id
     * is stored through String.valueOf.
     */
    public final void saveWordpressCategoryPosts(int moduleId, @NonNull DataProvider dataProvider, List<Post> items) {

        List<MuvPost> listModel = new ArrayList<>();

        for (Post model : items) {
            try {

                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), model, true);
                if (bundle.isEmpty()) continue;

                boolean isCountryBlocked = bundle.getBoolean("is_country_blocked", false);
                if (isCountryBlocked) continue;

                boolean isExcluded = bundle.getBoolean("is_excluded", false);
                if (isExcluded) continue;

                MuvPost post = new MuvPost();
                post.postId = String.valueOf(model.id);
                post.muvModuleId = moduleId;
                post.module = bundle.getString("m_module", "");
                post.player = bundle.getString("m_module_player", "");
                post.title = bundle.getString("title");
                post.date = bundle.getString("date");
                post.dateMillis = bundle.getLong("date_millis");
                post.content = bundle.getString("content");
                post.format = bundle.getString("format");
                post.duration = bundle.getString("duration");
                post.poster = bundle.getString("poster");
                post.thumb = bundle.getString("thumb");
                post.thumbFull = bundle.getString("thumbFull");
                post.streamData = bundle.getString("stream_data");
                post.url = bundle.getString("b_url");
                post.categories = bundle.getString("b_categories");
                post.tags = bundle.getString("b_tags");
                post.badge1 = bundle.getString("badge1");
                post.badge2 = bundle.getString("badge2");
                post.badge3 = bundle.getString("badge3");
                post.timestamp = System.currentTimeMillis();

                listModel.add(post);

            } catch (Exception ignored) {

            }
        }

        if (!listModel.isEmpty()) {
            ((AppDatabase) dataProvider.database).muvPostDao().insertAll(listModel);
        }
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {

        Context context = getApplicationContext();

        // A missing module_id yields -1, which is still used as the key for paging state, the row
        // lookup and the loading flag.
        int moduleId = getInputData().getInt("module_id", -1);

        HashMap<String, Object> map = new HashMap<>();
        // The result data is built once before the try and is reused by every failure return. The
        // success result carries no output data.
        Data resultData = h_2.a(map, "is_has_failed", true, map);

        try {

            DataProvider dataProvider = ((MyApplication) context).getDataProvider();

            // idCategory and the author field of the posts row found by moduleId are both
            // forwarded to getPostsByCategories on whichever backend is chosen below.
            String idCategory = getInputData().getString("cat_id");
            // The category row is looked up by the module id. If no row comes back, dereferencing
            // its orderBy throws and the catch returns failure.
            String labelCatBlogger = ((AppDatabase) dataProvider.database).postsDao().getById(moduleId).author; // orderBy column: the order the request asks for

            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            ModuleMuv moduleMuv = StreamHelper.getModuleMuv(context);

            String mUrl = "", mGoogleBlogId = "", mApiKey = "", mExclude = "";
            int mPostPerPage = 15;

            if (moduleMuv != null) {
                mUrl = moduleMuv.url;
                mGoogleBlogId = moduleMuv.googleBlogId;
                mApiKey = RemoteConfig.bloggerMuvApiKey();
                // Unlike include in the search worker, exclude is passed on as stored, without
                // turning null into "".
                mExclude = moduleMuv.exclude;
                // The per-page value has a floor of 15, so postPerPage 8 becomes 15, while 30
                // stays 30.
                mPostPerPage = moduleMuv.postPerPage < mPostPerPage ? mPostPerPage : moduleMuv.postPerPage;
            }

            boolean isUseBlogger = mUrl != null && mGoogleBlogId != null
                    && !TextUtils.isEmpty(mUrl.trim()) && !TextUtils.isEmpty(mGoogleBlogId.trim());

            if (isUseBlogger) {

                // The token is stored per module, so paging in one module does not affect another.
                String nextPageToken = AppPreferences.getBloggerMuvNextPageToken(context, moduleId);
                ApiResponse bloggerResponse = null;

                // Same request rules as search: load-more needs a saved token and a fresh load
                // needs none. Otherwise no call is made and the else branch returns failure.
                if (isLoadMore) {
                    if (!TextUtils.isEmpty(nextPageToken)) {
                        bloggerResponse = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                                .getPostsByCategories(mGoogleBlogId, idCategory, labelCatBlogger, nextPageToken, mPostPerPage, mApiKey).execute());
                    }
                } else {
                    if (TextUtils.isEmpty(nextPageToken)) {
                        bloggerResponse = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                                .getPostsByCategories(mGoogleBlogId, idCategory, labelCatBlogger, mPostPerPage, mApiKey).execute());
                    }
                }

                if (bloggerResponse != null && bloggerResponse.isSuccessful()) {

                    BloggerPost bloggerPost = (BloggerPost) bloggerResponse.body;
                    // An empty Blogger page leaves the saved token untouched and falls through to
                    // success.
                    if (bloggerPost != null && bloggerPost.items != null && !bloggerPost.items.isEmpty()) {

                        String nextPageTokenNew = bloggerPost.nextPageToken;
                        String nextPageTokenSaved = AppPreferences.getBloggerMuvNextPageToken(context, moduleId);

                        if (!TextUtils.isEmpty(nextPageTokenNew)) {
                            if (!nextPageTokenSaved.equalsIgnoreCase(nextPageTokenNew)) {
                                AppPreferences.saveBloggerMuvNextPageToken(context, nextPageTokenNew, moduleId);
                            }
                        } else {
                            // Clearing the token stops further load-more requests for this module
                            // until a fresh load stores a new one.
                            AppPreferences.saveBloggerMuvNextPageToken(context, "", moduleId);
                        }

                        saveBloggerCategoryPosts(moduleId, dataProvider, bloggerPost.items);
                    }

                } else {
                    //no request made or request failed
                    AppPreferences.setCurrentMuvPageLoading(context, moduleId, false);
                    return new ListenableWorker.Result.Failure(resultData);
                }

            } else {

                int pageNumber = 1;

                if (isLoadMore) {
                    int lastPageNumber = AppPreferences.getWpMuvPageNumber(context, moduleId);
                    // The next page is the stored page plus one; with 2 stored, the request is for
                    // page 3. A fresh load always asks for page 1.
                    pageNumber = lastPageNumber + pageNumber;
                }

                ApiResponse wpResponse = new ApiResponse<>(WPMuvRestClient.getWpMuvInterface(context)
                        .getPostsByCategories(idCategory, mExclude, labelCatBlogger, pageNumber, mPostPerPage).execute());

                if (wpResponse.isSuccessful()) {

                    List<Post> listPost = (List<Post>) wpResponse.body;
                    // An empty page still ends in success, and it leaves the stored page number
                    // unchanged.
                    if (listPost != null && !listPost.isEmpty()) {

                        if (isLoadMore) {
                            AppPreferences.setWpMuvPageNumber(context, moduleId, pageNumber);
                        }

                        saveWordpressCategoryPosts(moduleId, dataProvider, listPost);
                    }

                } else {
                    //request failed
                    AppPreferences.setCurrentMuvPageLoading(context, moduleId, false);
                    return new ListenableWorker.Result.Failure(resultData);
                }

            }

        } catch (Exception e) {
            //exception fetching data
            AppPreferences.setCurrentMuvPageLoading(context, moduleId, false);
            return new ListenableWorker.Result.Failure(resultData);
        }

        // The loading flag is cleared here and in each failure path, so it is reset on every exit
        // from the try.
        AppPreferences.setCurrentMuvPageLoading(context, moduleId, false);
        return new ListenableWorker.Result.Success();
    }
}
