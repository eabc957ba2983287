/*
 * Refreshes every stored SavedPost row with fresh data from its remote source. doWork joins the
 * saved ids into one comma-separated string. It then asks Blogger for each id separately when the
 * module has both a URL and a blog id; otherwise it asks WordPress for the ids in chunks of
 * postPerPage. Each reply becomes a bundle through StreamHelper, and the matching row is found
 * with DataProvider.findByTitle using the post id. That row's fields are overwritten and written
 * back with savedPostDao().update, so rows are only updated, never inserted.
 */
package com.valtatec.app.service.modules.muv;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.api.wordpress.muv.WPMuvRestClient;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.muv.ModuleMuv;

import entity.SavedPost;

import app.data.DataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.RemoteConfig;
import ads.StreamHelper;

import lh.a0_2;
import lh.b_2;
import lh.d_2;

public class MuvPostSavedWorker extends Worker {

    public MuvPostSavedWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final ListenableWorker.Result doWork() {
        try {
            Context context = getApplicationContext();
            DataProvider mDataProvider = ((MyApplication) context).getDataProvider();

            ModuleMuv moduleMuv = StreamHelper.getModuleMuv(context);
            String blogUrl = "";
            String googleBlogId = "";
            String bloggerApiKey = "";
            // 15 is the default and the minimum page size: a module value of 8 becomes 15, while
            // 20 is kept.
            int postPerPage = 15;
            if (moduleMuv != null) {
                blogUrl = moduleMuv.url;
                googleBlogId = moduleMuv.googleBlogId;
                bloggerApiKey = RemoteConfig.bloggerMuvApiKey();
                postPerPage = moduleMuv.postPerPage;
                if (postPerPage < 15) postPerPage = 15;
            }

            // All saved rows are read. Their order decides which id is fetched synchronously on
            // the Blogger path.
            List<SavedPost> savedPosts = ((AppDatabase) mDataProvider.database).savedPostDao().getAll();
            String ids = "";
            if (savedPosts != null && !savedPosts.isEmpty()) {
                List<String> idsList = new ArrayList<>();
                for (SavedPost savedPost : savedPosts) idsList.add(savedPost.postId);
                if (!idsList.isEmpty()) ids = TextUtils.join(",", idsList);
            }
            // With no saved posts, the worker fails without making any request.
            if (TextUtils.isEmpty(ids)) return ListenableWorker.Result.failure();

            boolean triggerOneByOne = false;
            // Blogger is used only when both the URL and the blog id are non-blank after trimming.
            // A null value counts as blank too.
            if (blogUrl != null && !TextUtils.isEmpty(blogUrl.trim())) {
                if (googleBlogId != null && !TextUtils.isEmpty(googleBlogId.trim())) triggerOneByOne = true;
            }

            if (triggerOneByOne) {
                // Only the first post is fetched synchronously, the others are enqueued.
                boolean requested = true;
                for (String postId : TextUtils.split(ids, ",")) {
                    if (requested) {
                        // This request blocks until the reply arrives. Only this first reply can
                        // set the saved-refreshed flag; the replies for the other ids never do.
                        a0_2<Item> response = new a0_2<>(BloggerRestClient.getBloggerInterface().getPostById(googleBlogId,
                                postId, bloggerApiKey).execute());
                        if (response.a()) {
                            AppPreferences.setSavedMuvRefreshed(context, true);
                            updateBloggerSavedPost(mDataProvider, response);
                        }
                        // Reset after the first id even when its request failed, so every later id
                        // goes through the callback path.
                        requested = false;
                    } else {
                        // The reply for each later id reaches the d_2's b method, and its
                        // Throwable reaches the a method, which does nothing. Errors here never
                        // turn the worker's result into failure.
                        new b_2<>(BloggerRestClient.getBloggerInterface().getPostById(googleBlogId, postId,
                                bloggerApiKey)).b(new d_2<Item>() {
                            @Override
                            public final void b(b_2<Item> call, a0_2<Item> response) {
                                // A fresh single-thread executor runs each database update.
                                // shutdown() is called right after, and the task already queued
                                // still runs.
                                ExecutorService executor = Executors.newSingleThreadExecutor();
                                Executors.newFixedThreadPool(3);
                                new Handler(Looper.getMainLooper());
                                executor.execute(() -> updateBloggerSavedPost(mDataProvider, response));
                                executor.shutdown();
                            }

                            @Override
                            public final void a(b_2<Item> call, Throwable t) {
                            }
                        });
                    }
                }
            } else {
                // Example: 16 saved ids with postPerPage 15 make two requests, one for indices
                // 0-14 and one for index 15 alone, since Math.min caps the subList end at 16.
                List<String> allIds = Arrays.asList(TextUtils.split(ids, ","));
                for (int start = 0; start < allIds.size(); start += postPerPage) {
                    String chunkIds = TextUtils.join(",",
                            allIds.subList(start, Math.min(start + postPerPage, allIds.size())));
                    a0_2<List<Post>> response = new a0_2<>(WPMuvRestClient.getWpMuvInterface(context)
                            .getPostsByIds(chunkIds, postPerPage)
                            .execute());
                    // A failing chunk ends the worker with failure; chunks already processed keep
                    // their updates.
                    if (!response.a()) return ListenableWorker.Result.failure();

                    List<Post> posts = response.b;
                    if (posts != null && !posts.isEmpty()) {
                        AppPreferences.setSavedMuvRefreshed(context, true);
                        updateWpSavedPosts(mDataProvider, posts);
                    }
                }
            }
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            return ListenableWorker.Result.failure();
        }
    }

    /**
     * Updates one saved row from a Blogger reply. It stops without writing if a() is false, the
     * body is null, the bundle is empty, or no row is found, and any exception is swallowed.
     */
    public final void updateBloggerSavedPost(DataProvider mDataProvider, a0_2<Item> response) {
        try {
            if (!response.a()) return;

            Item post = response.b;
            if (post == null) return;

            BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), post, false);
            if (bundle.isEmpty()) return;

            // findByTitle receives the post id, and its result is cast to SavedPost. A result of
            // another type throws here, and the catch then drops this update.
            SavedPost savedPost = (SavedPost) mDataProvider.findByTitle(post.id);
            if (savedPost == null) return;

            // module and player fall back to an empty string. Other absent keys store null, and a
            // missing date_millis stores 0.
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
            ((AppDatabase) mDataProvider.database).savedPostDao().update(savedPost);
        } catch (Exception e) {
        }
    }

    /**
     * Each post is wrapped in its own try, so one failing post is skipped and the rest of the
     * chunk is still updated.
     */
    public final void updateWpSavedPosts(DataProvider mDataProvider, List<Post> posts) {
        for (Post post : posts) {
            try {
                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), post, false);
                if (bundle.isEmpty()) continue;

                // The WordPress id is turned into a string before it is passed to findByTitle.
                SavedPost savedPost = (SavedPost) mDataProvider.findByTitle(String.valueOf(post.id));
                if (savedPost == null) continue;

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
                ((AppDatabase) mDataProvider.database).savedPostDao().update(savedPost);
            } catch (Exception e) {
            }
        }
    }
}
