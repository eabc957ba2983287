/*
 * Refreshes the stored recent posts by fetching each one again from the mav sub-module's backend
 * and copying the new fields onto its existing database row. doWork collects every recent post id
 * and sends them either to Blogger or to WordPress. On Blogger, the first id is fetched
 * synchronously and the others are enqueued, with each callback handing its response to a
 * PostUpdateTask. On WordPress, the ids are fetched in batches. Rows are only updated, never
 * inserted. The recent-mav-refreshed preference is set whenever a fetch in doWork returns a usable
 * response.
 */
package com.valtatec.app.service.modules.mav;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.mav.WPMavRestClient;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mav.SubModuleMav;

import app.data.DataProvider;
import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;
import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;
import app.model.PostRecordB;
import app.dispatch2.PostUpdateTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MavPostRecentWorker extends Worker {
    public MavPostRecentWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Returns Failure when there are no recent ids, when an exception is thrown, or when a
     * WordPress batch fails; otherwise it returns Success. Success does not wait for the enqueued
     * Blogger calls.
     */
    @NonNull
    @Override
    public final Result doWork() {
        try {
            Context context = getApplicationContext();
            DataProvider dataProvider = ((MyApplication) context).getDataProvider();
            SubModuleMav subModuleMav = StreamHelper.getSubModuleMav(context);
            String blogId = "", apiKey = "", apiBaseUrl = "";
            // The sub-module's postPerPage can only raise the default: 10 keeps 15, and 30 gives
            // 30.
            int postPerPage = 15;
            if (subModuleMav != null) {
                apiBaseUrl = subModuleMav.url;
                blogId = subModuleMav.googleBlogId;
                apiKey = RemoteConfig.bloggerMavApiKey();
                postPerPage = subModuleMav.postPerPage >= postPerPage ? subModuleMav.postPerPage : postPerPage;
            }

            // Ids are joined with commas here and split again below. An empty id list therefore
            // ends the work before any network use.
            List<PostRecordB> recentPosts = ((AppDatabase) dataProvider.delegate).recentPostsDao().getAllRecentPosts();
            String postIds = "";
            if (recentPosts != null && !recentPosts.isEmpty()) {
                List<String> uPostIds = new ArrayList<>();
                for (PostRecordB recentPost : recentPosts) uPostIds.add(recentPost.postId);
                if (!uPostIds.isEmpty()) postIds = TextUtils.join(",", uPostIds);
            }

            // With no recent rows, the worker fails without contacting any backend.
            if (TextUtils.isEmpty(postIds)) return new Result.Failure();

            // A null or blank url or blog id sends the ids to the WordPress branch.
            if (apiBaseUrl != null && blogId != null
                    && !TextUtils.isEmpty(apiBaseUrl.trim()) && !TextUtils.isEmpty(blogId.trim())) {
                // The first post is fetched synchronously, the rest asynchronously
                boolean firstRun = true;
                String[] pIds = TextUtils.split(postIds, ",");
                for (final String postId : pIds) {
                    if (firstRun) {
                        // Runs on the worker thread. An unsuccessful response skips the update but
                        // does not fail the work.
                        final ApiCall<Item> bloggerPost = new ApiCall<>(BloggerRestClient.getBloggerInterface().getPostById(blogId, postId, apiKey));
                        final ApiResponse<Item> response = bloggerPost.execute();
                        if (response.isSuccessful()) {
                            // The flag is set before the row is updated.
                            AppPreferences.setRecentMavRefreshed(context, true);
                            updateBloggerPost(dataProvider, response);
                        }
                        firstRun = false;
                    } else {
                        final ApiCall<Item> bloggerPost = new ApiCall<>(BloggerRestClient.getBloggerInterface().getPostById(blogId, postId, apiKey));
                        // The remaining ids are enqueued, so their responses can arrive after
                        // doWork has already returned. Failures are ignored in onFailure.
                        bloggerPost.enqueue(new ApiCallback<Item>() {
                            @Override
                            public void onResponse(ApiCall<Item> call, ApiResponse<Item> response) {
                                // Each response gets its own single-thread executor. shutdown lets
                                // the already submitted PostUpdateTask finish, while the executor
                                // accepts no further tasks.
                                ExecutorService executor = Executors.newSingleThreadExecutor();
                                Executors.newFixedThreadPool(3);
                                new Handler(Looper.getMainLooper());
                                // The task receives this worker, the data provider, the response
                                // and the number 2.
                                executor.execute(new PostUpdateTask(MavPostRecentWorker.this, dataProvider, response, 2));
                                executor.shutdown();
                            }

                            @Override
                            public void onFailure(ApiCall<Item> call, Throwable error) {}
                        });
                    }
                }
            } else {
                // The recent ids are sent in batches of postPerPage, with postPerPage passed as
                // the page size.
                String[] wpPostIds = TextUtils.split(postIds, ",");
                // Ids are split into slices of postPerPage. With 35 ids and postPerPage 15, the
                // slices are 0–14, 15–29 and 30–34, and Math.min stops the last slice at the
                // array's end.
                for (int i = 0; i < wpPostIds.length; i += postPerPage) {
                    String batchIds = TextUtils.join(",", Arrays.copyOfRange(wpPostIds, i, Math.min(i + postPerPage, wpPostIds.length)));
                    // postPerPage is also passed as the page size, so a full batch fits in one
                    // response page.
                    ApiCall<List<Post>> posts = new ApiCall<>(WPMavRestClient.getWpInterface(context).getPostsByIds(batchIds, postPerPage));
                    ApiResponse<List<Post>> response = posts.execute();
                    // A failed batch returns Failure at once, and rows updated by earlier batches
                    // stay updated. A successful but empty batch is skipped, and the loop
                    // continues.
                    if (response.isSuccessful()) {
                        List<Post> postList = response.body;
                        if (postList != null && !postList.isEmpty()) {
                            AppPreferences.setRecentMavRefreshed(context, true);
                            updateWordpressPosts(dataProvider, postList);
                        }
                    } else {
                        return new Result.Failure();
                    }
                }
            }
        } catch (Exception e) {
            return new Result.Failure();
        }

        return new Result.Success();
    }

    /**
     * Copies the bundle fields onto the recent row with the matching item id and saves it. An
     * empty bundle, a null body or a missing row leaves the database untouched, and exceptions are
     * swallowed.
     */
    public final void updateBloggerPost(DataProvider dataProvider, ApiResponse<Item> res) {
        try {
            if (res.isSuccessful()) {
                Item item = res.body;
                if (item != null) {
                    BaseBundle b = StreamHelper.buildBloggerBundle(getApplicationContext(), item, false);
                    if (!b.isEmpty()) {
                        String postId = item.id;
                        // Only an existing row is updated. A post with no row is not inserted.
                        PostRecordB recentPost = ((AppDatabase) dataProvider.delegate).recentPostsDao().getRecentPostById(postId);
                        if (recentPost != null) {
                            recentPost.title = b.getString("title");
                            recentPost.module = b.getString("m_module", "");
                            recentPost.player = b.getString("m_module_player", "");
                            recentPost.date = b.getString("date");
                            recentPost.dateMillis = b.getLong("date_millis");
                            recentPost.content = b.getString("content");
                            recentPost.format = b.getString("format");
                            recentPost.duration = b.getString("duration");
                            recentPost.poster = b.getString("poster");
                            recentPost.thumb = b.getString("thumb");
                            recentPost.thumbFull = b.getString("thumbFull");
                            recentPost.streamData = b.getString("stream_data");
                            recentPost.url = b.getString("b_url");
                            recentPost.categories = b.getString("b_categories");
                            recentPost.tags = b.getString("b_tags");
                            recentPost.badge1 = b.getString("badge1");
                            recentPost.badge2 = b.getString("badge2");
                            recentPost.badge3 = b.getString("badge3");
                            ((AppDatabase) dataProvider.delegate).recentPostsDao().updateRecentPost(recentPost);
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Each post is handled in its own try block, so an error on one post does not stop the others.
     */
    public final void updateWordpressPosts(DataProvider dataProvider, List<Post> postList) {
        for (Post post : postList) {
            try {
                BaseBundle b = StreamHelper.buildWordpressBundle(getApplicationContext(), post, false);
                if (!b.isEmpty()) {
                    // The numeric id is converted to a string for the lookup against the stored
                    // postId.
                    String postId = String.valueOf(post.id);
                    PostRecordB recentPost = ((AppDatabase) dataProvider.delegate).recentPostsDao().getRecentPostById(postId);
                    if (recentPost != null) {
                        recentPost.module = b.getString("m_module", "");
                        recentPost.player = b.getString("m_module_player", "");
                        recentPost.title = b.getString("title");
                        recentPost.date = b.getString("date");
                        recentPost.dateMillis = b.getLong("date_millis");
                        recentPost.content = b.getString("content");
                        recentPost.format = b.getString("format");
                        recentPost.duration = b.getString("duration");
                        recentPost.poster = b.getString("poster");
                        recentPost.thumb = b.getString("thumb");
                        recentPost.thumbFull = b.getString("thumbFull");
                        recentPost.streamData = b.getString("stream_data");
                        recentPost.url = b.getString("b_url");
                        recentPost.categories = b.getString("b_categories");
                        recentPost.tags = b.getString("b_tags");
                        recentPost.badge1 = b.getString("badge1");
                        recentPost.badge2 = b.getString("badge2");
                        recentPost.badge3 = b.getString("badge3");
                        ((AppDatabase) dataProvider.delegate).recentPostsDao().updateRecentPost(recentPost);
                    }
                }
            } catch (Exception e) {}
        }
    }
}
