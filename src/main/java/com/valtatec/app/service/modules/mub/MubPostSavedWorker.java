/*
 * Refreshes the saved posts kept in the saved table by fetching fresh copies from Blogger or
 * WordPress and overwriting the stored rows. doWork reads every saved post id and picks Blogger
 * when the module config has a non-blank url and googleBlogId, and WordPress otherwise. WordPress
 * ids are sent in chunks of postPerPage. On the Blogger path only the first id is fetched
 * synchronously, and the rest update rows from callbacks. Unlike the recent worker, rows to update
 * are looked up through appDataProvider.findByCode and cast to PostDao, then written back through
 * savedMubDao().update. The saved-refreshed preference is set once a fetch returns data.
 */
package com.valtatec.app.service.modules.mub;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import entities.PostDao;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mub.ModuleMub;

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

public class MubPostSavedWorker extends Worker {

    public MubPostSavedWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Returns failure when there are no saved ids, when any WordPress chunk has a() false, or on
     * any exception. On the Blogger path, success does not wait for the asynchronous requests.
     */
    @NonNull
    @Override
    public final Result doWork() {
        try {
            Context context = getApplicationContext();

            DataProvider appDataProvider = ((MyApplication) context).getDataProvider();

            // Blogger
            String bloggerUrl = "";
            String bloggerGoogleBlogId = "";
            String bloggerMubApiKey = "";

            // Wordpress
            int postPerPage = 15;

            boolean isBloggerCall = false;
            ModuleMub moduleMub = StreamHelper.getModuleMub(context);
            if (moduleMub != null) {
                bloggerUrl = moduleMub.url;
                bloggerGoogleBlogId = moduleMub.googleBlogId;
                bloggerMubApiKey = RemoteConfig.bloggerMubApiKey();
                // use at least 15 posts per page, otherwise use their config
                int pp = moduleMub.postPerPage;
                // Example: a configured postPerPage of 12 keeps 15, while 30 is used as is.
                postPerPage = pp < 15 ? postPerPage : pp;
                // The null checks must come before trim(). A value made only of spaces counts as
                // empty and keeps the WordPress path.
                if (bloggerUrl != null && bloggerGoogleBlogId != null
                        && !TextUtils.isEmpty(bloggerUrl.trim()) && !TextUtils.isEmpty(bloggerGoogleBlogId.trim())) {
                    isBloggerCall = true;
                }
            }


            // Now get the data from the db
            List<PostDao> all = ((AppDatabase) appDataProvider.database).savedMubDao().getAll();
            // Stays empty when no saved rows exist, which returns failure before any request.
            String item_ids = "";

            if (all != null && !all.isEmpty()) {

                // Get all ids
                List<String> idsList = new ArrayList<>();

                for (PostDao mrp : all) {
                    String postId = mrp.postId;
                    idsList.add(postId);
                }

                if (!idsList.isEmpty()) {
                    item_ids = TextUtils.join(",", idsList);
                }
            }

            if (TextUtils.isEmpty(item_ids)) {
                return Result.failure();
            }

            if (TextUtils.isEmpty(item_ids)) {
                return Result.failure();
            }

            // WordPress gets the ids in batches of postPerPage, with postPerPage as the page size.
            if (!isBloggerCall) {
                // wordpress API;
                List<String> allIds = Arrays.asList(TextUtils.split(item_ids, ","));
                // Example: 16 ids with postPerPage 15 give two requests, the first with 15 ids and
                // the second with 1.
                for (int start = 0; start < allIds.size(); start += postPerPage) {
                    String chunkIds = TextUtils.join(",",
                            allIds.subList(start, Math.min(start + postPerPage, allIds.size())));
                    // postPerPage is also the page size, so a full chunk can fit in one response.
                    a0_2<List<Post>> w_res = new a0_2<>(WPMubRestClient.getWpMubInterface(context).getPostsByIds(chunkIds, postPerPage).execute());
                    // A false a() stops the remaining chunks with failure. Earlier chunks keep
                    // their updates.
                    if (w_res.a()) {
                        List<Post> wpMubPosts = w_res.b;
                        if (wpMubPosts != null && !wpMubPosts.isEmpty()) {
                            AppPreferences.setSavedMubRefreshed(context, true);
                            updateSavedWpPosts(appDataProvider, wpMubPosts);
                        }
                    } else {
                        return Result.failure();
                    }
                }
            } else {
                String[] postIds = TextUtils.split(item_ids, ",");
                boolean isFirstRequest = true;

                // The first id runs inline, and every later id is enqueued with a callback whose
                // result does not change the returned Result.
                for (String postId : postIds) {
                    // only execute (synchronously the first request)
                    if (isFirstRequest) {
                        a0_2<Item> res = new a0_2<>(BloggerRestClient.getBloggerInterface().getPostById(bloggerGoogleBlogId, postId, bloggerMubApiKey).execute());
                        if (res.a()) {
                            AppPreferences.setSavedMubRefreshed(context, true);
                            updateSavedBloggerPost(appDataProvider, res);
                        }
                        isFirstRequest = false;
                    } else {
                        // Then make other requests asynchronously
                        new b_2<>(BloggerRestClient.getBloggerInterface().getPostById(bloggerGoogleBlogId, postId, bloggerMubApiKey)).b(new d_2<Item>() {
                            @Override
                            public void b(b_2<Item> call, a0_2<Item> res) {
                                // Each callback gets its own single-thread executor so the update
                                // runs off the callback thread. shutdown() lets the queued update
                                // finish.
                                ExecutorService executor = Executors.newSingleThreadExecutor();
                                Executors.newFixedThreadPool(3);
                                Handler handler = new Handler(Looper.getMainLooper());

                                executor.execute(() -> updateSavedBloggerPost(appDataProvider, res));
                                executor.shutdown();
                            }

                            // A failed request is ignored, and the saved row keeps its old data.
                            @Override
                            public void a(b_2<Item> call, Throwable t) {
                                // continue
                            }
                        });
                    }
                }
            }

            return Result.success();
        } catch (Exception exception) {
            return Result.failure();
        }
    }

    /**
     * Returns without change when res.a() is false, res.b is null, the bundle is empty, or
     * findByCode finds nothing for item.id. Any exception is swallowed.
     */
    public final void updateSavedBloggerPost(DataProvider appDataProvider, a0_2<Item> res) {
        try {
            if (!res.a()) {
                return;
            }

            Item item = res.b;
            if (item == null) {
                return;
            }

            BaseBundle bdl = StreamHelper.buildBloggerBundle(getApplicationContext(), item, false);

            if (bdl.isEmpty()) {
                return;
            }

            // The cast assumes findByCode returns a PostDao for this id. A ClassCastException
            // would be caught below and skip the update.
            PostDao rp = (PostDao) appDataProvider.findByCode(item.id);
            if (rp == null) {
                return;
            }

            // Missing module and player keys become "". The other missing strings become null, and
            // a missing date_millis becomes 0.
            rp.module = bdl.getString("m_module", "");
            rp.player = bdl.getString("m_module_player", "");
            rp.title = bdl.getString("title");
            rp.date = bdl.getString("date");
            rp.dateMillis = bdl.getLong("date_millis");
            rp.content = bdl.getString("content");
            rp.format = bdl.getString("format");
            rp.duration = bdl.getString("duration");
            rp.poster = bdl.getString("poster");
            rp.thumb = bdl.getString("thumb");
            rp.thumbFull = bdl.getString("thumbFull");
            rp.streamData = bdl.getString("stream_data");
            rp.url = bdl.getString("b_url");
            rp.categories = bdl.getString("b_categories");
            rp.tags = bdl.getString("b_tags");
            rp.badge1 = bdl.getString("badge1");
            rp.badge2 = bdl.getString("badge2");
            rp.badge3 = bdl.getString("badge3");

            ((AppDatabase) appDataProvider.database).savedMubDao().update(rp);
        } catch (Exception e) {
            // continue
        }
    }

    /**
     * Each post has its own try block, so one failure skips only that post. The lookup key is
     * String.valueOf(post.id), matching the string ids the saved rows hold.
     */
    public final void updateSavedWpPosts(DataProvider appDataProvider, List<Post> posts) {
        for (Post post : posts) {
            try {
                BaseBundle bdl = StreamHelper.buildWordpressBundle(getApplicationContext(), post, false);

                if (bdl.isEmpty()) {
                    continue;
                }

                PostDao rp = (PostDao) appDataProvider.findByCode(String.valueOf(post.id));
                if (rp == null) {
                    continue;
                }

                rp.module = bdl.getString("m_module", "");
                rp.player = bdl.getString("m_module_player", "");
                rp.title = bdl.getString("title");
                rp.date = bdl.getString("date");
                rp.dateMillis = bdl.getLong("date_millis");
                rp.content = bdl.getString("content");
                rp.format = bdl.getString("format");
                rp.duration = bdl.getString("duration");
                rp.poster = bdl.getString("poster");
                rp.thumb = bdl.getString("thumb");
                rp.thumbFull = bdl.getString("thumbFull");
                rp.streamData = bdl.getString("stream_data");
                rp.url = bdl.getString("b_url");
                rp.categories = bdl.getString("b_categories");
                rp.tags = bdl.getString("b_tags");
                rp.badge1 = bdl.getString("badge1");
                rp.badge2 = bdl.getString("badge2");
                rp.badge3 = bdl.getString("badge3");

                ((AppDatabase) appDataProvider.database).savedMubDao().update(rp);
            } catch (Exception e) {
                // continue
            }
        }
    }
}
