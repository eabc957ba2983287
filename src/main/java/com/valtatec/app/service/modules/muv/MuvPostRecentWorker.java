/*
 * Refreshes every stored MuvPost2 row with fresh data from the remote source. doWork reads the
 * module settings and joins the stored post ids into one comma-separated string. It then takes one
 * of two paths. With a Blogger URL and blog id, it requests each id on its own through the Blogger
 * client. Otherwise, it requests the ids from the WordPress client in chunks of postPerPage. Each
 * fetched post becomes a bundle through StreamHelper, and its fields are copied onto the existing
 * row, which is then updated; posts with no matching row are skipped, so this worker only updates
 * and never inserts.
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

import app.data.DataProvider;
import entity.MuvPost2;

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

public class MuvPostRecentWorker extends Worker {

    public MuvPostRecentWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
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
            // 15 is both the default and the floor: a module value of 5 is raised to 15, while 30
            // stays 30. Without a module, blogUrl and googleBlogId stay empty, which sends the
            // worker down the WordPress path.
            int postPerPage = 15;
            if (moduleMuv != null) {
                blogUrl = moduleMuv.url;
                googleBlogId = moduleMuv.googleBlogId;
                bloggerApiKey = RemoteConfig.bloggerMuvApiKey();
                postPerPage = moduleMuv.postPerPage;
                if (postPerPage < 15) {
                    postPerPage = 15;
                }
            }

            // The ids come from the database, not from input data, so the worker needs no input.
            // The row order from getAll sets the request order, and on the Blogger path the first
            // id is the one fetched synchronously.
            List<MuvPost2> muvPosts = ((AppDatabase) mDataProvider.database).muvPost2Dao().getAll();
            String ids = "";
            if (muvPosts != null && !muvPosts.isEmpty()) {
                List<String> idsList = new ArrayList<>();
                for (MuvPost2 muvPost : muvPosts) idsList.add(muvPost.postId);
                if (!idsList.isEmpty()) ids = TextUtils.join(",", idsList);
            }
            // An empty table ends as failure rather than success, and nothing is requested.
            if (TextUtils.isEmpty(ids)) return ListenableWorker.Result.failure();

            boolean triggerOneByOne = false;
            // Blogger is used only when both the URL and the blog id are non-blank after trimming.
            // Otherwise WordPress requests carry the ids one page at a time. A null url or blog id
            // counts as blank too.
            if (blogUrl != null && !TextUtils.isEmpty(blogUrl.trim())) {
                if (googleBlogId != null && !TextUtils.isEmpty(googleBlogId.trim())) triggerOneByOne = true;
            }

            if (triggerOneByOne) {
                // Only the first post is fetched synchronously, the others are enqueued.
                boolean requested = true;
                for (String postId : TextUtils.split(ids, ",")) {
                    if (requested) {
                        // execute() blocks the worker thread until the reply arrives. The result
                        // is handed on only when response.a() is true; updatePostFromBlogger
                        // checks a() again, so the callback path below can pass its response
                        // unchecked.
                        a0_2<Item> response = new a0_2<>(BloggerRestClient.getBloggerInterface().getPostById(googleBlogId,
                                postId, bloggerApiKey).execute());
                        if (response.a()) {
                            // The refreshed flag is set here only for the first id; replies
                            // handled by the callback do not set it.
                            AppPreferences.setRecentMuvRefreshed(context, true);
                            updatePostFromBlogger(mDataProvider, response);
                        }
                        // Cleared after the first id whether or not that request succeeded, so a
                        // failed first request is not retried with the next id.
                        requested = false;
                    } else {
                        // Each remaining id gets its own call object, passed to b together with a
                        // d_2. The d_2's b method receives the reply, and its a method receives
                        // the Throwable, which is ignored, so these calls never change what doWork
                        // returns.
                        new b_2<>(BloggerRestClient.getBloggerInterface().getPostById(googleBlogId, postId,
                                bloggerApiKey)).b(new d_2<Item>() {
                            @Override
                            public final void b(b_2<Item> call, a0_2<Item> response) {
                                // Each reply gets a new single-thread executor that runs the
                                // database update. shutdown() still lets that queued task finish
                                // before the executor stops.
                                ExecutorService executor = Executors.newSingleThreadExecutor();
                                Executors.newFixedThreadPool(3);
                                new Handler(Looper.getMainLooper());
                                executor.execute(() -> updatePostFromBlogger(mDataProvider, response));
                                executor.shutdown();
                            }

                            @Override
                            public final void a(b_2<Item> call, Throwable t) {
                            }
                        });
                    }
                }
            } else {
                // Example: 40 stored ids with postPerPage 15 give three requests, covering indices
                // 0-14, 15-29 and 30-39. Math.min keeps the last subList end at the list size. The
                // per-page argument equals the chunk size, so one reply page can hold a whole
                // chunk.
                List<String> allIds = Arrays.asList(TextUtils.split(ids, ","));
                for (int start = 0; start < allIds.size(); start += postPerPage) {
                    String chunkIds = TextUtils.join(",",
                            allIds.subList(start, Math.min(start + postPerPage, allIds.size())));
                    a0_2<List<Post>> response = new a0_2<>(WPMuvRestClient.getWpMuvInterface(context)
                            .getPostsByIds(chunkIds, postPerPage)
                            .execute());
                    // A failed chunk stops the remaining chunks and fails the worker, but rows
                    // updated by earlier chunks keep their changes.
                    if (!response.a()) return ListenableWorker.Result.failure();

                    List<Post> posts = response.b;
                    // An empty or null page is skipped without failing, and the flag is not set
                    // for it.
                    if (posts != null && !posts.isEmpty()) {
                        AppPreferences.setRecentMuvRefreshed(context, true);
                        updatePostsFromWp(mDataProvider, posts);
                    }
                }
            }
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            return ListenableWorker.Result.failure();
        }
    }

    /**
     * Copies one Blogger post onto its stored row. It returns quietly when a() is false, the body
     * is null, the bundle is empty, or no row matches. Any exception is swallowed, so one bad post
     * cannot fail the caller.
     */
    public final void updatePostFromBlogger(DataProvider mDataProvider, a0_2<Item> response) {
        try {
            if (!response.a()) return;

            Item post = response.b;
            if (post == null) return;

            BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), post, false);
            if (bundle.isEmpty()) return;

            // The row is looked up by the id in the reply, not by the id that was requested.
            MuvPost2 muvPost = ((AppDatabase) mDataProvider.database).muvPost2Dao().getById(post.id);
            if (muvPost == null) return;

            // Only module and player get an empty-string default. Every other missing string key
            // writes null over the stored value, and a missing date_millis writes 0.
            muvPost.module = bundle.getString("m_module", "");
            muvPost.player = bundle.getString("m_module_player", "");
            muvPost.title = bundle.getString("title");
            muvPost.date = bundle.getString("date");
            muvPost.dateMillis = bundle.getLong("date_millis");
            muvPost.content = bundle.getString("content");
            muvPost.format = bundle.getString("format");
            muvPost.duration = bundle.getString("duration");
            muvPost.poster = bundle.getString("poster");
            muvPost.thumb = bundle.getString("thumb");
            muvPost.thumbFull = bundle.getString("thumbFull");
            muvPost.streamData = bundle.getString("stream_data");
            muvPost.url = bundle.getString("b_url");
            muvPost.categories = bundle.getString("b_categories");
            muvPost.tags = bundle.getString("b_tags");
            muvPost.badge1 = bundle.getString("badge1");
            muvPost.badge2 = bundle.getString("badge2");
            muvPost.badge3 = bundle.getString("badge3");
            ((AppDatabase) mDataProvider.database).muvPost2Dao().update(muvPost);
        } catch (Exception e) {
        }
    }

    /**
     * Each post has its own try, so a post that throws is skipped while the rest of the page is
     * still updated.
     */
    public final void updatePostsFromWp(DataProvider mDataProvider, List<Post> posts) {
        for (Post post : posts) {
            try {
                BaseBundle bundle = StreamHelper.buildWordpressBundle(getApplicationContext(), post, false);
                if (bundle.isEmpty()) continue;

                MuvPost2 muvPost = ((AppDatabase) mDataProvider.database).muvPost2Dao()
                        .getById(String.valueOf(post.id));
                if (muvPost == null) continue;

                muvPost.module = bundle.getString("m_module", "");
                muvPost.player = bundle.getString("m_module_player", "");
                muvPost.title = bundle.getString("title");
                muvPost.date = bundle.getString("date");
                muvPost.dateMillis = bundle.getLong("date_millis");
                muvPost.content = bundle.getString("content");
                muvPost.format = bundle.getString("format");
                muvPost.duration = bundle.getString("duration");
                muvPost.poster = bundle.getString("poster");
                muvPost.thumb = bundle.getString("thumb");
                muvPost.thumbFull = bundle.getString("thumbFull");
                muvPost.streamData = bundle.getString("stream_data");
                muvPost.url = bundle.getString("b_url");
                muvPost.categories = bundle.getString("b_categories");
                muvPost.tags = bundle.getString("b_tags");
                muvPost.badge1 = bundle.getString("badge1");
                muvPost.badge2 = bundle.getString("badge2");
                muvPost.badge3 = bundle.getString("badge3");
                ((AppDatabase) mDataProvider.database).muvPost2Dao().update(muvPost);
            } catch (Exception e) {
            }
        }
    }
}
