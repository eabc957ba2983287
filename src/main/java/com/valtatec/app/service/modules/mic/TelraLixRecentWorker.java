/*
 * Refreshes the album rows already stored in the local database with current post data from the
 * mic module's backend. doWork joins every stored row's label into a comma-separated id list and
 * picks Blogger or WordPress from the module settings. It then fetches those posts and passes each
 * response to updatePostFromItem or updatePostsFromWp. Both methods turn a post into a bundle
 * through StreamHelper, map it onto the matching existing row and write that row back. Rows are
 * only updated, never inserted. The recent-refreshed preference is set when a synchronous fetch
 * succeeds.
 */
package com.valtatec.app.service.modules.mic;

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
import com.valtatec.app.api.wordpress.mic.WPMicRestClient;
import com.valtatec.app.api.wordpress.model.Post;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mic.ModuleMic;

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

import model.AlbumRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * WorkManager runs a Worker's doWork on a background thread, so the blocking execute() calls and
 * database reads below do not touch the main thread.
 */
public class TelraLixRecentWorker extends Worker {
    public TelraLixRecentWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Any exception from the cast, the database or a network call ends in Result.failure(),
        // but rows already updated before the exception keep their new values.
        try {
            Context appContext = getApplicationContext();
            // The cast assumes the process's Application class is MyApplication; if it is not, the
            // ClassCastException is caught below and reported as failure.
            MyApplication myApplication = (MyApplication) appContext;
            DataProvider provider = myApplication.getDataProvider();

            ModuleMic moduleMic = StreamHelper.getModuleMic(appContext);
            String modulePostApiUrl = "";
            String bloggerBlogId = "";
            String bloggerMicApiKey = "";
            // The module value replaces 15 only when it is 15 or more, so postPerPage 10 keeps 15
            // and 20 uses 20. The value is both the WordPress chunk size and the per-page limit
            // sent with each request.
            int postsPerPage = 15; // at least 15
            if (moduleMic != null) {
                modulePostApiUrl = moduleMic.url;
                bloggerBlogId = moduleMic.googleBlogId;
                bloggerMicApiKey = RemoteConfig.bloggerMicApiKey();
                if (moduleMic.postPerPage >= postsPerPage) {
                    postsPerPage = moduleMic.postPerPage;
                }
            }

            String postIds = "";
            // Each album's label is used as a post id, so rows labelled 4, 9 and 12 give postIds
            // "4,9,12".
            List<AlbumRecord> albums = ((AppDatabase) provider.delegate).trackDao().getAll();
            if (albums != null && !albums.isEmpty()) {
                List<String> listIds = new ArrayList<>();
                for (AlbumRecord album : albums) {
                    listIds.add(album.label);
                }
                if (!listIds.isEmpty()) {
                    postIds = TextUtils.join(",", listIds); // 1,2,3,4,...
                }
            }
            // When no albums are stored there is nothing to refresh, and the work reports failure
            // instead of success.
            if (TextUtils.isEmpty(postIds)) return Result.failure();

            // Blogger is used only when both the module url and the blog id are non-blank after
            // trimming. Otherwise WordPress requests fetch the ids one page at a time.
            boolean isUseBloggerApi = modulePostApiUrl != null && bloggerBlogId != null
                    && !TextUtils.isEmpty(modulePostApiUrl.trim())
                    && !TextUtils.isEmpty(bloggerBlogId.trim());

            if (isUseBloggerApi) {
                // Splitting "4,9,12" gives three ids, and each id is fetched with its own
                // getPostById request.
                String[] ids = TextUtils.split(postIds, ",");
                boolean firstLoop = true;
                for (String id : ids) {
                    // Only the first id is fetched with a blocking execute(), and only its success
                    // sets the recent-refreshed flag before the row is updated.
                    if (firstLoop) {
                        Call<Item> call = BloggerRestClient.getBloggerInterface()
                                .getPostById(bloggerBlogId, id, bloggerMicApiKey);
                        Response<Item> response = call.execute();
                        if (response.isSuccessful()) {
                            AppPreferences.setRecentMicRefreshed(getApplicationContext(), true);
                            updatePostFromItem(provider, response);
                        }
                        firstLoop = false;
                    } else {
                        Call<Item> call = BloggerRestClient.getBloggerInterface()
                                .getPostById(bloggerBlogId, id, bloggerMicApiKey);
                        // The remaining ids are enqueued, so doWork can return success before
                        // their responses arrive. An empty onFailure leaves that row unchanged,
                        // and these responses never set the refreshed flag.
                        call.enqueue(new Callback<Item>() {

                            @Override
                            public void onResponse(Call<Item> call, Response<Item> response) {
                                // On Android, Retrofit delivers enqueue callbacks on the main
                                // thread, so the database update is handed to a new single-thread
                                // executor. shutdown() still lets the task that was already
                                // submitted run to the end.
                                ExecutorService executor = Executors.newSingleThreadExecutor();
                                // only the single-thread executor is used
                                Executors.newFixedThreadPool(3);
                                new Handler(Looper.getMainLooper());
                                executor.execute(() -> updatePostFromItem(provider, response));
                                executor.shutdown();
                            }

                            @Override
                            public void onFailure(Call<Item> call, Throwable e) {
                            }
                        });
                    }
                }
            } else {
                String[] wpIds = TextUtils.split(postIds, ",");
                // Ids are sent in chunks of postsPerPage. With 40 ids and 15 per page, start takes
                // 0, 15 and 30, and the chunks hold 15, 15 and 10 ids, so each chunk fits in one
                // response page.
                for (int start = 0; start < wpIds.length; start += postsPerPage) {
                    int end = Math.min(start + postsPerPage, wpIds.length);
                    String pageIds = TextUtils.join(",", Arrays.asList(wpIds).subList(start, end));
                    Call<List<Post>> call = WPMicRestClient
                            .getWpMicInterface(appContext)
                            .getPostsByIds(pageIds, postsPerPage);
                    Response<List<Post>> response = call.execute();
                    // A failed page stops the loop and reports failure, while the rows from
                    // earlier pages stay updated.
                    if (!response.isSuccessful()) return Result.failure();

                    List<Post> posts = response.body();
                    // A null or empty body skips this chunk without failing the work or setting
                    // the flag.
                    if (posts != null && !posts.isEmpty()) {
                        AppPreferences.setRecentMicRefreshed(getApplicationContext(), true);
                        updatePostsFromWp(provider, posts);
                    }
                }
            }

            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }

    /**
     * Matches each WordPress post to a stored album by its numeric id turned into a string. Posts
     * with an empty bundle or no stored row are skipped, and an exception on one post skips only
     * that post.
     */
    public final void updatePostsFromWp(@NonNull DataProvider db, List<Post> posts) {
        Context context = getApplicationContext();
        AppDatabase appDb = (AppDatabase) db.delegate;
        for (Post item : posts) {
            try {
                BaseBundle bundle = StreamHelper.buildWordpressBundle(context, item, false);
                if (bundle.isEmpty()) continue;

                AlbumRecord record = appDb.trackDao().findById(String.valueOf(item.id));
                if (record == null) continue;

                // Only module and player fall back to "" when their key is missing. The other
                // getString calls return null for a missing key, which overwrites the stored value
                // with null.
                record.module = bundle.getString("m_module", "");
                record.player = bundle.getString("m_module_player", "");
                record.title = bundle.getString("title");
                record.date = bundle.getString("date");
                // getLong returns 0 when date_millis is absent, so the stored date millis becomes
                // 0.
                record.dateMillis = bundle.getLong("date_millis");
                record.content = bundle.getString("content");
                record.format = bundle.getString("format");
                record.duration = bundle.getString("duration");
                record.poster = bundle.getString("poster");
                record.thumb = bundle.getString("thumb");
                record.thumbFull = bundle.getString("thumbFull");
                record.streamData = bundle.getString("stream_data");
                record.url = bundle.getString("b_url");
                record.categories = bundle.getString("b_categories");
                record.tags = bundle.getString("b_tags");
                record.badge1 = bundle.getString("badge1");
                record.badge2 = bundle.getString("badge2");
                record.badge3 = bundle.getString("badge3");

                // update writes the whole record back, so every field mapped above replaces the
                // stored value.
                appDb.trackDao().update(record);
            } catch (Exception e) {
                // Skip to other item when has trouble with current item
            }
        }
    }

    /**
     * Applies one Blogger response to the album whose label equals the item id. It is called both
     * synchronously and from the callback executor. Every failure, including an unsuccessful
     * response, a null body or an exception, returns quietly, so this method never changes the
     * worker's result.
     */
    public final void updatePostFromItem(@NonNull DataProvider db, Response<Item> response) {
        try {
            if (!response.isSuccessful()) return;

            Item item = response.body();
            if (item == null) return;

            BaseBundle bundle = StreamHelper.buildBloggerBundle(getApplicationContext(), item, false);
            if (bundle.isEmpty()) return;

            String id = item.id;
            AppDatabase appDb = (AppDatabase) db.delegate;
            AlbumRecord record = appDb.trackDao().findById(id);
            if (record == null) return;

            record.module = bundle.getString("m_module", "");
            record.player = bundle.getString("m_module_player", "");
            record.title = bundle.getString("title");
            record.date = bundle.getString("date");
            record.dateMillis = bundle.getLong("date_millis");
            record.content = bundle.getString("content");
            record.format = bundle.getString("format");
            record.duration = bundle.getString("duration");
            record.poster = bundle.getString("poster");
            record.thumb = bundle.getString("thumb");
            record.thumbFull = bundle.getString("thumbFull");
            record.streamData = bundle.getString("stream_data");
            record.url = bundle.getString("b_url");
            record.categories = bundle.getString("b_categories");
            record.tags = bundle.getString("b_tags");
            record.badge1 = bundle.getString("badge1");
            record.badge2 = bundle.getString("badge2");
            record.badge3 = bundle.getString("badge3");

            appDb.trackDao().update(record);
        } catch (Exception e) {
            // ignored
        }
    }
}
