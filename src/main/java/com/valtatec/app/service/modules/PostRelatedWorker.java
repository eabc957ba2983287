/*
 * Fetches posts related to the current post from a Blogger or WordPress backend and stores them in
 * the related-posts table of the app database. doWork compares the stored module_api_base_url with
 * each module's Blogger and WordPress base URLs to choose the endpoint, blog id, API key and page
 * size. It takes the Blogger path when a base URL and blog id were found, and the WordPress path
 * otherwise. A first load clears the table and restarts paging, while a load-more continues from
 * paging state kept in shared preferences: a Blogger page token or a WordPress page number. Both
 * paths pass the response to a cache method that filters and converts posts before a single DAO
 * call.
 */
package com.valtatec.app.service.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.activity.h_2;
import androidx.annotation.NonNull;
import androidx.preference.e_2;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.WPRestClient;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mav.SubModuleMav;
import com.valtatec.app.model.modules.mic.ModuleMic;
import com.valtatec.app.model.modules.mub.ModuleMub;
import com.valtatec.app.model.modules.muv.ModuleMuv;

import app.data.DataProvider;
import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;
import http.ApiCall;
import http.ApiResponse;
import app.model2.PostRelated;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads post_id, is_post_categories, is_post_tags and is_load_more from its input data.
 */
public class PostRelatedWorker extends Worker {
    public PostRelatedWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Returns Success only when a request succeeds and yields a non-empty list. Every other
     * outcome, including an exception thrown anywhere in the try block, returns Failure carrying
     * output.
     */
    @NonNull
    @Override
    public final Result doWork() {
        Context context = getApplicationContext();
        HashMap<String, Object> map = new HashMap<>();
        // Built before the try block so that the explicit failures and the catch-all failure at
        // the end all carry the same Data.
        Data output = h_2.a(map, "is_has_failed", Boolean.TRUE, map);

        try {
            DataProvider dataProvider = ((MyApplication) context).getDataProvider();
            String postId = getInputData().getString("post_id");
            String categoryId = getInputData().getString("is_post_categories");
            String tagName = getInputData().getString("is_post_tags");
            // Defaults to false, so a request without the flag is handled as a first load that
            // clears the cached related posts.
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
            com.valtatec.app.model.modules.mav.SubModuleMav subModuleMav = null;

            // Stays 1 on a first load; only the WordPress load-more branch changes it.
            int pageNumber = 1;
            // If no module block below matches, apiBaseUrl stays empty and the WordPress path is
            // taken.
            String blogId = "", apiKey = "", apiBaseUrl = "";
            int postPerPage = 10;

            SharedPreferences sharedPref = context.getSharedPreferences(e_2.a(context), Context.MODE_PRIVATE);
            String serverApiBaseUrl = sharedPref.getString("module_api_base_url", "");
            // The four module blocks run in order (mav, mic, mub, muv) and do not exclude each
            // other, so a later matching block overwrites values set by an earlier one. Each block
            // applies only when its module object is non-null.
            if (serverApiBaseUrl.equals(AppPreferences.getBloggerMavApiBaseUrl(context)) || serverApiBaseUrl.equals(AppPreferences.getWpMavApiBaseUrl(context))) {
                subModuleMav = StreamHelper.getSubModuleMav(context);
                if (subModuleMav != null) {
                    apiBaseUrl = subModuleMav.url;
                    blogId = subModuleMav.googleBlogId;
                    apiKey = RemoteConfig.bloggerMavApiKey();

                    // A relatedPerPage below 10 keeps the default: 6 gives 10, and 20 gives 20.
                    postPerPage = subModuleMav.relatedPerPage >= 10 ? subModuleMav.relatedPerPage : postPerPage;
                }
            }
            if (serverApiBaseUrl.equals(AppPreferences.getBloggerMicApiBaseUrl(context)) || serverApiBaseUrl.equals(AppPreferences.getWpMicApiBaseUrl(context))) {
                ModuleMic mic = StreamHelper.getModuleMic(context);
                if (mic != null) {
                    apiBaseUrl = mic.url;
                    blogId = mic.googleBlogId;
                    apiKey = RemoteConfig.bloggerMicApiKey();

                    // Compared against the current postPerPage, which is 10 unless an earlier
                    // block raised it. For example, 8 keeps 10, and 25 gives 25.
                    postPerPage = mic.relatedPerPage >= postPerPage ? mic.relatedPerPage : postPerPage;
                }
            }

            if (serverApiBaseUrl.equals(AppPreferences.getBloggerMubApiBaseUrl(context)) || serverApiBaseUrl.equals(AppPreferences.getWpMubApiBaseUrl(context))) {
                ModuleMub mub = StreamHelper.getModuleMub(context);
                if (mub != null) {
                    apiBaseUrl = mub.url;
                    blogId = mub.googleBlogId;
                    apiKey = RemoteConfig.bloggerMubApiKey();

                    postPerPage = mub.relatedPerPage >= postPerPage ? mub.relatedPerPage : postPerPage;
                }
            }

            if (serverApiBaseUrl.equals(AppPreferences.getBloggerMuvApiBaseUrl(context)) || serverApiBaseUrl.equals(AppPreferences.getWpMuvApiBaseUrl(context))) {
                ModuleMuv muv = StreamHelper.getModuleMuv(context);
                if (muv != null) {
                    apiBaseUrl = muv.url;
                    blogId = muv.googleBlogId;
                    apiKey = RemoteConfig.bloggerMuvApiKey();

                    postPerPage = muv.relatedPerPage >= postPerPage ? muv.relatedPerPage : postPerPage;
                }
            }

            // Both values must be non-null and non-blank for the Blogger path. The WordPress path
            // uses neither value.
            if (apiBaseUrl != null && blogId != null
                    && !TextUtils.isEmpty(apiBaseUrl.trim()) && !TextUtils.isEmpty(blogId.trim())) {
                if (isLoadMore) {
                    SharedPreferences sharedPref_ = context.getSharedPreferences(e_2.a(context), Context.MODE_PRIVATE);
                    // The token was saved by the previous page fetch. An empty token means there
                    // is no further page, so the worker fails without making a request.
                    String nextPageToken = sharedPref_.getString("blogger_next_page_token_related", "");
                    if (!TextUtils.isEmpty(nextPageToken)) {
                        // Requests published posts in categoryId, starting at the saved token,
                        // with postPerPage items.
                        ApiCall<BloggerPost> bloggerPost = new ApiCall<>(BloggerRestClient.getBloggerInterface().getPostsByCategories(blogId, categoryId, "published", nextPageToken, postPerPage, apiKey));
                        final ApiResponse<BloggerPost> response = bloggerPost.execute();
                        // An empty or missing item list counts as failure, and the saved token is
                        // left unchanged.
                        if (response != null && response.isSuccessful() && response.body != null && response.body.items != null && !response.body.items.isEmpty()) {
                            nextPageToken = response.body.nextPageToken;
                            final String nextPageToken_ = nextPageToken;
                            SharedPreferences sharedPref__ = context.getSharedPreferences(e_2.a(context), Context.MODE_PRIVATE);
                            // Re-reads the stored token, which is the one just used, so the
                            // preference is rewritten only when the server returned a different
                            // token (compared ignoring case).
                            final String nextPageToken__ = sharedPref__.getString("blogger_next_page_token_related", "");
                            if (!TextUtils.isEmpty(nextPageToken)) {
                                if (!nextPageToken__.equalsIgnoreCase(nextPageToken_)) {
                                    AppPreferences.saveBloggerRelatedPageToken(context, nextPageToken_);
                                }
                            } else {
                                // When the server returns no next token, the stored token is
                                // cleared, so the next load-more fails at the empty-token check
                                // without a network call.
                                AppPreferences.saveBloggerRelatedPageToken(context, "");
                            }
                            // On load-more nothing was deleted, so these rows are added to those
                            // from earlier pages.
                            cacheBloggerItems(dataProvider, response.body.items);
                            return new Result.Success();
                        } else return new Result.Failure(output);
                    } else return new Result.Failure(output);
                } else {
                    //Clear old db records first
                    ((AppDatabase) dataProvider.delegate).postRelatedDao().deleteAll();

                    // The first page is requested without a token. The table has already been
                    // cleared, so a failed request leaves it empty.
                    ApiCall<BloggerPost> bloggerPost = new ApiCall<>(BloggerRestClient.getBloggerInterface().getPostsByCategories(blogId, categoryId, "published", postPerPage, apiKey));
                    final ApiResponse<BloggerPost> response = bloggerPost.execute();
                    if (response != null && response.isSuccessful() && response.body != null && response.body.items != null && !response.body.items.isEmpty()) {
                        String nextPageToken = response.body.nextPageToken;
                        SharedPreferences sharedPref_ = context.getSharedPreferences(e_2.a(context), Context.MODE_PRIVATE);
                        final String nextPageToken_ = sharedPref_.getString("blogger_next_page_token_related", "");
                        // A non-empty token is saved only if it differs from the stored one. An
                        // empty token clears the stored value.
                        if (!TextUtils.isEmpty(nextPageToken)) {
                            if (!nextPageToken_.equalsIgnoreCase(nextPageToken)) {
                                AppPreferences.saveBloggerRelatedPageToken(context, nextPageToken);
                            }
                        } else {
                            AppPreferences.saveBloggerRelatedPageToken(context, "");
                        }
                        cacheBloggerItems(dataProvider, response.body.items);
                        return new Result.Success();
                    } else return new Result.Failure(output);
                }
            } else {
                if (isLoadMore) {
                    SharedPreferences sharedPref_ = context.getSharedPreferences(e_2.a(context), Context.MODE_PRIVATE);
                    // The next page is the stored page plus one. The default of 1 means a missing
                    // value requests page 2.
                    pageNumber = sharedPref_.getInt("wordpress_page_number_related", 1) + 1;
                } else {
                    //Clear old db records first
                    ((AppDatabase) dataProvider.delegate).postRelatedDao().deleteAll();
                    // Resets the stored page to 1, so the next load-more requests page 2.
                    AppPreferences.setWordpressPageNumberRelated(context, pageNumber);
                }

                final int pageNumber_ = pageNumber;
                WPRestClient.reset();
                ApiResponse<List<Post>> response = null;
                // With a non-empty tag, the tag query also receives postId and categoryId;
                // otherwise only postId and categoryId are sent. Both queries order by "date".
                if (!TextUtils.isEmpty(tagName)) {
                    ApiCall<List<Post>> posts = new ApiCall<>(WPRestClient.getWpInterface(context).getRelatedWpPostsByTags(tagName, postId, categoryId, "date", pageNumber_, postPerPage));
                    response = posts.execute();
                } else {
                    ApiCall<List<Post>> posts = new ApiCall<>(WPRestClient.getWpInterface(context).getRelatedWpPosts(postId, categoryId, "date", pageNumber_, postPerPage));
                    response = posts.execute();
                }
                if (response.isSuccessful()) {
                    List<Post> postList = response.body;
                    if (postList != null && !postList.isEmpty()) {
                        // The page number is stored only after a non-empty page, so a failed page
                        // is requested again under the same number. For example, stored 3 requests
                        // 4: success stores 4, and failure leaves 3.
                        if (isLoadMore) AppPreferences.setWordpressPageNumberRelated(context, pageNumber_);
                        cacheWordpressPosts(dataProvider, postList);

                        return new Result.Success();
                    } else return new Result.Failure(output);
                } else return new Result.Failure(output);
            }
        } catch (Exception e) {}

        // Reached only after an exception, because every branch inside the try block returns.
        return new Result.Failure(output);
    }

    /**
     * Converts each item into a bundle through StreamHelper and skips empty bundles and those
     * flagged is_country_blocked or is_excluded. An exception for one item skips only that item.
     * Rows reach the DAO only if at least one item passed.
     */
    public final void cacheBloggerItems(DataProvider dataProvider, List<Item> items) {
        List<PostRelated> pl = new ArrayList<>();
        for (Item item : items) {
            try {
                BaseBundle b = StreamHelper.buildBloggerBundle(getApplicationContext(), item, true);
                if (!b.isEmpty() && !b.getBoolean("is_country_blocked", false) && !b.getBoolean("is_excluded", false)) {
                    PostRelated p = new PostRelated();
                    // The Blogger item id is stored in the text field.
                    p.text = item.id;
                    p.module = b.getString("m_module", "");
                    p.player = b.getString("m_module_player", "");
                    p.title = b.getString("title");
                    p.date = b.getString("date");
                    p.dateMillis = b.getLong("date_millis");
                    p.content = b.getString("content");
                    p.format = b.getString("format");
                    p.duration = b.getString("duration");
                    p.poster = b.getString("poster");
                    p.thumb = b.getString("thumb");
                    p.thumbFull = b.getString("thumbFull");
                    p.streamData = b.getString("stream_data");
                    p.url = b.getString("b_url");
                    p.categories = b.getString("b_categories");
                    p.tags = b.getString("b_tags");
                    p.badge1 = b.getString("badge1");
                    p.badge2 = b.getString("badge2");
                    p.badge3 = b.getString("badge3");
                    // Each row records the time it was built, separate from the post date in
                    // dateMillis.
                    p.timestamp = System.currentTimeMillis();

                    pl.add(p);
                }
            } catch (Exception e) {}
        }
        if (!pl.isEmpty()) ((AppDatabase) dataProvider.delegate).postRelatedDao().observeByIds(new ArrayList<>(pl));
    }

    /**
     * Follows the same filtering and field mapping as cacheBloggerItems, but takes WordPress
     * posts.
     */
    public final void cacheWordpressPosts(DataProvider dataProvider, List<Post> postList) {
        List<PostRelated> pl = new ArrayList<>();
        for (Post post : postList) {
            try {
                BaseBundle b = StreamHelper.buildWordpressBundle(getApplicationContext(), post, true);
                if (!b.isEmpty() && !b.getBoolean("is_country_blocked", false) && !b.getBoolean("is_excluded", false)) {
                    PostRelated p = new PostRelated();
                    // The numeric WordPress id is stored as a string in the same text field used
                    // for Blogger ids.
                    p.text = String.valueOf(post.id);
                    p.module = b.getString("m_module", "");
                    p.player = b.getString("m_module_player", "");
                    p.title = b.getString("title");
                    p.date = b.getString("date");
                    p.dateMillis = b.getLong("date_millis");
                    p.content = b.getString("content");
                    p.format = b.getString("format");
                    p.duration = b.getString("duration");
                    p.poster = b.getString("poster");
                    p.thumb = b.getString("thumb");
                    p.thumbFull = b.getString("thumbFull");
                    p.streamData = b.getString("stream_data");
                    p.url = b.getString("b_url");
                    p.categories = b.getString("b_categories");
                    p.tags = b.getString("b_tags");
                    p.badge1 = b.getString("badge1");
                    p.badge2 = b.getString("badge2");
                    p.badge3 = b.getString("badge3");
                    p.timestamp = System.currentTimeMillis();

                    pl.add(p);
                }
            } catch (Exception e) {}
        }

        if (!pl.isEmpty()) ((AppDatabase) dataProvider.delegate).postRelatedDao().observeByIds(new ArrayList<>(pl));
    }
}
