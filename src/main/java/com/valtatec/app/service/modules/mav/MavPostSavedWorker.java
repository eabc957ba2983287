/*
 * Refreshes the display data of every locally saved post from its source, either a Blogger blog or
 * a WordPress site. doWork collects the ids of all saved rows. In blog mode it fetches each post
 * by id: the first one synchronously and the rest through asynchronous callbacks. For WordPress it
 * requests the ids in batches. Each fetched post is turned into a bundle by StreamHelper and
 * written over the matching saved row. A shared preference flag marks that a refresh took place.
 */
package com.valtatec.app.service.modules.mav;

import model.SavedPost;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

import app.data.DataProvider;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;

public class MavPostSavedWorker extends Worker {
    public MavPostSavedWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            Context context = getApplicationContext();
            DataProvider dataProvider = ((MyApplication) context).getDataProvider();
            String blogUrl = "";
            String blogId = "";
            String blogApiKey = "";
            int postPerPage = 15;
            SubModuleMav subModule = StreamHelper.getSubModuleMav(context);

            if (subModule != null) {
                blogUrl = subModule.url;
                blogId = subModule.googleBlogId;
                blogApiKey = RemoteConfig.bloggerMavApiKey();
                // The batch size is raised to at least 15: a setting of 10 gives 15, and 25 stays
                // 25.
                postPerPage = Math.max(subModule.postPerPage, 15);
            }

            String postIds = "";
            // Every saved row contributes its id; no saved rows means there is nothing to refresh,
            // and the job reports failure.
            List<SavedPost> list = ((AppDatabase) dataProvider.database).savedMavDao().getAll();
            if (list != null && !list.isEmpty()) {
                List<String> idList = new ArrayList<>();
                for (SavedPost savedPost : list) {
                    idList.add(savedPost.postId);
                }
                if (!idList.isEmpty()) {
                    postIds = TextUtils.join(",", idList);
                }
            }
            if (TextUtils.isEmpty(postIds)) {
                return Result.failure();
            }

            // Unlike the related worker, blog mode here also rejects a URL or blog id that is only
            // whitespace.
            boolean isBlogMode = blogUrl != null && blogId != null
                    && !TextUtils.isEmpty(blogUrl.trim()) && !TextUtils.isEmpty(blogId.trim());
            if (isBlogMode) {
                // The first post is fetched synchronously, the others are enqueued
                boolean isFirst = true;
                // Only the first id's request runs on the worker thread; the refreshed flag
                // depends solely on that request succeeding.
                String[] blogPostIds = TextUtils.split(postIds, ",");
                for (String blogPostId : blogPostIds) {
                    if (isFirst) {
                        isFirst = false;
                        ApiResponse<Item> response = new ApiResponse<>(BloggerRestClient.getBloggerInterface()
                                .getPostById(blogId, blogPostId, blogApiKey)
                                .execute());
                        if (response.isSuccessful()) {
                            AppPreferences.setSavedMavRefreshed(context, true);
                            updateBloggerPost(dataProvider, response);
                        }
                    } else {
                        // Enqueued requests finish after doWork may already have returned success,
                        // so their results are neither awaited nor reflected in the job's result.
                        new ApiCall<>(BloggerRestClient.getBloggerInterface()
                                .getPostById(blogId, blogPostId, blogApiKey))
                                .enqueue(new ApiCallback<Item>() {
                                    @Override
                                    public void onResponse(@NonNull ApiCall<Item> call, @NonNull ApiResponse<Item> response) {
                                        ExecutorService executorService = Executors.newSingleThreadExecutor();
                                        ExecutorService executor = Executors.newFixedThreadPool(3);
                                        Handler mainThread = new Handler(Looper.getMainLooper());
                                        // The row update runs off the callback thread on a
                                        // single-thread executor, which is shut down after its one
                                        // task.
                                        executorService.execute(() -> updateBloggerPost(dataProvider, response));
                                        executorService.shutdown();
                                    }

                                    // A failed asynchronous fetch is silently dropped, and that
                                    // saved post keeps its old data.
                                    @Override
                                    public void onFailure(@NonNull ApiCall<Item> call, @NonNull Throwable t) {
                                    }
                                });
                    }
                }
            } else {
                // The saved ids are sent in batches of postPerPage, joined with commas, and each
                // request uses postPerPage as the page size.
                String[] wpPostIds = TextUtils.split(postIds, ",");
                final List<Post> postList = new ArrayList<>();
                // The ids are split into consecutive chunks of postPerPage. For example, 40 ids
                // with a size of 15 make requests for ids 0-14, 15-29 and 30-39.
                for (int i = 0; i < wpPostIds.length; i += postPerPage) {
                    String batchIds = TextUtils.join(",", Arrays.copyOfRange(wpPostIds, i, Math.min(i + postPerPage, wpPostIds.length)));
                    ApiResponse<List<Post>> response = new ApiResponse<>(WPMavRestClient.getWpInterface(context).getPostsByIds(batchIds, postPerPage).execute());
                    // One failed batch fails the whole job, and posts gathered from earlier
                    // batches are not written.
                    if (!response.isSuccessful()) {
                        return Result.failure();
                    }
                    if (response.body != null) {
                        postList.addAll(response.body);
                    }
                }
                // If no posts came back, the job still succeeds, but the refreshed flag is not set
                // and no rows change.
                if (postList.isEmpty()) {
                    return Result.success();
                }
                AppPreferences.setSavedMavRefreshed(context, true);
                updateWordpressPosts(dataProvider, postList);
            }

        } catch (Exception ignored) {
            // Any exception, such as a failing synchronous call or cast, ends the job as a failure
            // with no output data.
            return Result.failure();
        }

        return Result.success();
    }

    /**
     * Rewrites the display fields of saved posts that still exist locally. Posts deleted in the
     * meantime are skipped. The country-blocked flag is not checked, and timestamp is left
     * unchanged, so the original save time is kept.
     */
    public final void updateWordpressPosts(@NonNull DataProvider dataProvider, List<Post> list) {
        for (Post post : list) {
            try {
                // Uses false for the bundle flag, where the related worker uses true.
                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), post, false);
                if (bundle.isEmpty()) {
                    continue;
                }

                // The saved row is looked up by the post id as a string, the same form the ids
                // were collected in.
                SavedPost savedPost = dataProvider.findFirst(String.valueOf(post.id));
                if (savedPost == null) {
                    continue;
                }

                savedPost.module = bundle.getString("m_module", "");
                savedPost.player = bundle.getString("m_module_player", "");
                savedPost.title = bundle.getString("title");
                savedPost.date = bundle.getString("date");
                savedPost.dateMillis = bundle.getLong("date_millis");
                savedPost.content = bundle.getString("content");
                savedPost.format = bundle.getString("format");
                savedPost.duration = bundle.getString("duration");
                savedPost.poster = bundle.getString("poster");
                savedPost.thumb = bundle.getString("thumb");
                savedPost.thumbFull = bundle.getString("thumbFull");
                savedPost.streamData = bundle.getString("stream_data");

                savedPost.url = bundle.getString("b_url");
                savedPost.categories = bundle.getString("b_categories");
                savedPost.tags = bundle.getString("b_tags");

                savedPost.badge1 = bundle.getString("badge1");
                savedPost.badge2 = bundle.getString("badge2");
                savedPost.badge3 = bundle.getString("badge3");

                ((AppDatabase) dataProvider.database).savedMavDao().updateSavedPost(savedPost);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Applies one Blogger response to its saved row. It returns quietly on an unsuccessful
     * response, an empty body, an empty bundle or a missing row. It is called both from doWork and
     * from executor threads.
     */
    public final void updateBloggerPost(@NonNull DataProvider dataProvider, @NonNull ApiResponse<Item> response) {
        try {
            if (!response.isSuccessful()) {
                return;
            }
            final Item item = response.body;
            if (item == null) {
                return;
            }

            BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), item, false);
            if (bundle.isEmpty()) {
                return;
            }

            // The row is matched by the Blogger item id; the timestamp is not touched, so the save
            // time is kept.
            SavedPost savedPost = dataProvider.findFirst(item.id);
            if (savedPost == null) {
                return;
            }

            savedPost.module = bundle.getString("m_module", "");
            savedPost.player = bundle.getString("m_module_player", "");
            savedPost.title = bundle.getString("title");
            savedPost.date = bundle.getString("date");
            savedPost.dateMillis = bundle.getLong("date_millis");
            savedPost.content = bundle.getString("content");
            savedPost.format = bundle.getString("format");
            savedPost.duration = bundle.getString("duration");
            savedPost.poster = bundle.getString("poster");
            savedPost.thumb = bundle.getString("thumb");
            savedPost.thumbFull = bundle.getString("thumbFull");
            savedPost.streamData = bundle.getString("stream_data");

            savedPost.url = bundle.getString("b_url");
            savedPost.categories = bundle.getString("b_categories");
            savedPost.tags = bundle.getString("b_tags");

            savedPost.badge1 = bundle.getString("badge1");
            savedPost.badge2 = bundle.getString("badge2");
            savedPost.badge3 = bundle.getString("badge3");

            ((AppDatabase) dataProvider.database).savedMavDao().updateSavedPost(savedPost);
        } catch (Exception ignored) {
        }
    }
}
