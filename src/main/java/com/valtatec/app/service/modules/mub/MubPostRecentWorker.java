/*
 * Refreshes the locally cached recent posts in the background by fetching fresh copies of every
 * stored post and writing them back over the existing rows. doWork reads all post ids from the
 * recent-post table and checks the module config. It sends the ids to Blogger when the config has
 * a non-blank url and googleBlogId, and to WordPress otherwise. Each fetched post is turned into a
 * bundle by StreamHelper, and updateCachedWpPosts or updateCachedBloggerPost copies the bundle
 * fields onto the matching row. Rows are only updated, never inserted. The recent-refreshed
 * preference is set once any fetch brings back data.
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

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.blogger.BloggerRestClient;
import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mub.ModuleMub;

import app.data.DataProvider;

import entity.RecentPostEntity;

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

public class MubPostRecentWorker extends Worker {

    public MubPostRecentWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Returns failure when the table holds no ids, when any WordPress chunk comes back with a()
     * false, or on any exception. On the Blogger path only the first request is waited for, so
     * success is returned while later requests may still be running and updating rows.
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
                // Example: a configured postPerPage of 10 keeps the default 15, while 20 is used
                // as is.
                postPerPage = pp < 15 ? postPerPage : pp;
                // The null checks must come before trim() to avoid a NullPointerException. A url
                // or blog id made only of spaces counts as empty and leaves the WordPress path
                // selected.
                if (bloggerUrl != null && bloggerGoogleBlogId != null
                        && !TextUtils.isEmpty(bloggerUrl.trim()) && !TextUtils.isEmpty(bloggerGoogleBlogId.trim())) {
                    isBloggerCall = true;
                }
            }


            // Now get the data from the db
            List<RecentPostEntity> all = ((AppDatabase) appDataProvider.database).recentPostDao().getAll();
            // Stays empty when the table is empty or null, which leads to the early failure below
            // without any network call.
            String item_ids = "";

            if (all != null && !all.isEmpty()) {

                // Get all ids
                List<String> idsList = new ArrayList<>();

                for (RecentPostEntity mrp : all) {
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

            // WordPress gets the ids in batches of postPerPage, with postPerPage as the page size.
            if (!isBloggerCall) {
                // wordpress API
                List<String> allIds = Arrays.asList(TextUtils.split(item_ids, ","));
                // Example: 32 ids with postPerPage 15 give the slices [0,15), [15,30) and [30,32),
                // so three requests, the last with 2 ids. Math.min keeps the subList end inside
                // the list.
                for (int start = 0; start < allIds.size(); start += postPerPage) {
                    String chunkIds = TextUtils.join(",",
                            allIds.subList(start, Math.min(start + postPerPage, allIds.size())));
                    // postPerPage is also sent as the page size, so one response can hold the
                    // whole chunk.
                    a0_2<List<Post>> w_res = new a0_2<>(WPMubRestClient.getWpMubInterface(context).getPostsByIds(chunkIds, postPerPage).execute());
                    // A false a() stops the remaining chunks with failure. Chunks handled before
                    // it keep their updates.
                    if (w_res.a()) {
                        List<Post> wpMubPosts = w_res.b;
                        // A successful but empty list neither sets the refreshed flag nor touches
                        // the database.
                        if (wpMubPosts != null && !wpMubPosts.isEmpty()) {
                            AppPreferences.setRecentMubRefreshed(context, true);
                            updateCachedWpPosts(appDataProvider, wpMubPosts);
                        }
                    } else {
                        return Result.failure();
                    }
                }
            } else {
                String[] postIds = TextUtils.split(item_ids, ",");
                boolean isFirstRequest = true;

                // The first id is fetched synchronously on the worker thread. Every later id is
                // enqueued through b_2 with a d_2 callback, and its outcome does not affect the
                // returned Result.
                for (String postId : postIds) {
                    // only execute (synchronously the first request)
                    if (isFirstRequest) {
                        a0_2<Item> res = new a0_2<>(BloggerRestClient.getBloggerInterface().getPostById(bloggerGoogleBlogId, postId, bloggerMubApiKey).execute());
                        if (res.a()) {
                            AppPreferences.setRecentMubRefreshed(context, true);
                            updateCachedBloggerPost(appDataProvider, res);
                        }
                        isFirstRequest = false;
                    } else {
                        // Then make other requests asynchronously
                        new b_2<>(BloggerRestClient.getBloggerInterface().getPostById(bloggerGoogleBlogId, postId, bloggerMubApiKey)).b(new d_2<Item>() {
                            @Override
                            public void b(b_2<Item> call, a0_2<Item> res) {
                                // Each successful callback gets its own single-thread executor, so
                                // the database update runs off the callback thread. shutdown()
                                // after execute still lets the queued update finish and then ends
                                // the thread.
                                ExecutorService executor = Executors.newSingleThreadExecutor();
                                Executors.newFixedThreadPool(3);
                                Handler handler = new Handler(Looper.getMainLooper());

                                executor.execute(() -> updateCachedBloggerPost(appDataProvider, res));
                                executor.shutdown();
                            }

                            // A failed asynchronous request is ignored, and that row keeps its
                            // previous cached data.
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
     * Called both inline from doWork and from executor threads. It returns without change when
     * res.a() is false, res.b is null, the built bundle is empty, or no row has item.id. Any
     * exception is swallowed, so one bad post cannot fail the work.
     */
    public final void updateCachedBloggerPost(DataProvider appDataProvider, a0_2<Item> res) {
        try {
            if (!res.a()) {
                return;
            }

            Item item = res.b;
            if (item == null) {
                return;
            }

            // Passes false to the bundle builder, whereas the related worker passes true for the
            // same kind of item.
            BaseBundle bdl = StreamHelper.buildBloggerBundle(getApplicationContext(), item, false);

            if (bdl.isEmpty()) {
                return;
            }

            // Only rows already in the table are refreshed. An id deleted since doWork read the
            // list is skipped.
            RecentPostEntity rp = ((AppDatabase) appDataProvider.database).recentPostDao().getById(item.id);
            if (rp == null) {
                return;
            }

            // module and player fall back to "" when the key is missing. The other string fields
            // become null, and dateMillis becomes 0, because BaseBundle returns those defaults for
            // absent keys.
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

            ((AppDatabase) appDataProvider.database).recentPostDao().update(rp);
        } catch (Exception e) {
            // continue
        }
    }

    /**
     * Each post has its own try block, so an exception skips only that post. Rows are looked up by
     * String.valueOf(post.id) because the table keys posts by string id.
     */
    public final void updateCachedWpPosts(DataProvider appDataProvider, List<Post> posts) {
        for (Post post : posts) {
            try {
                BaseBundle bdl = StreamHelper.buildWordpressBundle(getApplicationContext(), post, false);

                if (bdl.isEmpty()) {
                    continue;
                }

                RecentPostEntity rp = ((AppDatabase) appDataProvider.database).recentPostDao().getById(String.valueOf(post.id));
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

                ((AppDatabase) appDataProvider.database).recentPostDao().update(rp);
            } catch (Exception e) {
                // continue
            }
        }
    }
}
