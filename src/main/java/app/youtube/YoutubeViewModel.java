/*
 * Holds YouTube list state and turns boundary events from the load callbacks into
 * OneTimeWorkRequests for the kind-video and search workers. For one id, loadMoreKind runs only
 * while a next-page token is stored and refreshKind only while none is. Given the same token
 * state, at most one of the two proceeds. Search uses loadMoreSearch. Each method first reads a
 * busy flag from SharedPreferences and skips if it is set. Otherwise it sets the flag through
 * AppPreferences, packs its arguments into worker input Data, and passes the request to
 * WorkManagerImpl under a fixed unique name and policy.
 */
package app.youtube;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.activity.h_2;
import androidx.activity.l_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.valtatec.app.MyApplication;
import com.valtatec.app.service.modules.youtube.YoutubeKindVideoWorker;
import com.valtatec.app.service.modules.youtube.YoutubeSearchWorker;

import ads.AppExecutors;
import ads.AppPreferences;

import app.data.DataProvider;

import naming.WorkNameBuilder;

import entity.VideoEntity;
import entity.VideoEntry;

import java.util.HashMap;
import java.util.UUID;

public final class YoutubeViewModel extends AndroidViewModel {
    public final WorkManagerImpl workManager;
    public final DataProvider repository;

    public final MediatorLiveData<PagedList<app.video.VideoEntry>> searchState;

    public final MutableLiveData<PagedList<VideoEntity>> kindState;

    /**
     * Supplies backgroundExecutor, on which clearCache queues its task.
     */
    public final AppExecutors executor = new AppExecutors();
    /** The paged videos of the kind list that observes this model. */
    public final MediatorLiveData<PagedList<VideoEntity>> pagedList = new MediatorLiveData<>();
    /**
     * Read by SearchLoadCallback at each call and passed to loadMoreSearch, which puts it into the
     * worker input as search_query; it stays null until assigned.
     */
    public String lastQuery;

    public YoutubeViewModel(Application application) {
        super(application);
        this.workManager = WorkManagerImpl.getInstance(application.getApplicationContext());
        // The cast requires the Application to be MyApplication, else the constructor throws
        // ClassCastException.
        MyApplication app = (MyApplication) application;
        this.repository = app.getDataProvider();

        this.searchState = new MediatorLiveData<>();
        this.kindState = new MutableLiveData();

        this.searchState.j(null);
        this.kindState.j(null);
    }

    public final void clearCache() {
        Application app = this.getApplication();
        // The trigger is marked on the calling thread before l_2 with code 27 is queued on
        // backgroundExecutor.
        AppPreferences.markCancelWorkerTrigger(app.getApplicationContext());

        AppExecutors exe = executor;
        exe.backgroundExecutor.execute(new l_2(this, 27));
    }

    public final void loadMoreKind(int id, String uniqueId, boolean is_channel) {
        Application app = this.getApplication();
        Context context = app.getApplicationContext();

        // A token stored per id. A null or empty token makes this method return without doing
        // anything, because TextUtils.isEmpty treats null as empty.
        String nextPageToken = AppPreferences.getIndexedYoutubeNextPageToken(context, id);
        SharedPreferences prefs = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        // The busy flag is per id: for id 7 the key is is_youtube_searching7. Kinds therefore load
        // independently of each other and of search, which uses the unsuffixed key.
        boolean isLoading = prefs.getBoolean("is_youtube_searching" + id, false);

        if (!isLoading && !TextUtils.isEmpty(nextPageToken)) {
            AppPreferences.setIndexedYoutubeSearching(context, id, true);
            try {
                // Worker input holds id, unique_id and is_channel, plus is_load_more set to true
                // here and false in refreshKind.
                HashMap map = new HashMap();
                map.put("id", id);
                map.put("unique_id", uniqueId);
                map.put("is_channel", is_channel);
                map.put("is_load_more", Boolean.TRUE);

                Data input = new Data(map);
                Data.e(input);

                WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(YoutubeKindVideoWorker.class);
                // worker input data
                builder.b.e = input;
                // For id 7 the tag is tag_kind_load_more_work7 and the unique name is
                // kind_load_more_work7. With ExistingWorkPolicy.KEEP, a new request is dropped
                // while pending work under that name exists.
                OneTimeWorkRequest req = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) builder.addTag("tag_kind_load_more_work" + id))
                        .build();

                WorkManagerImpl manager = WorkManagerImpl.getInstance(context);
                String tag = "kind_load_more_work" + id;
                ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;

                manager.a(tag, policy, req).p();
            } catch (Exception ignore) {
            }
        }
    }

    public final void loadMoreSearch(String query) {
        Application app = this.getApplication();
        Context context = app.getApplicationContext();

        String nextPageToken = AppPreferences.getYoutubeNextPageToken(context);
        // A fresh random UUID is stored under web_view_page_down on every call, before the busy
        // check, so it changes even when no load starts.
        String randomUUID = UUID.randomUUID().toString();

        SharedPreferences.Editor editor = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE).edit();
        editor.putString("web_view_page_down", randomUUID).apply();

        SharedPreferences prefs = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        // One shared busy flag and one token serve all searches, unlike the per-id keys of the
        // kind methods.
        boolean isLoading = prefs.getBoolean("is_youtube_searching", false);

        if (!isLoading && !TextUtils.isEmpty(nextPageToken)) {
            AppPreferences.setYoutubeSearching(context, true);

            HashMap map = new HashMap();
            // The query goes in as given, null included, alongside is_load_more true.
            map.put("search_query", query);
            Boolean isLoadMore = Boolean.TRUE;

            Data input = h_2.a(map, "is_load_more", isLoadMore, map);

            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(YoutubeSearchWorker.class);
            // worker input data
            builder.b.e = input;
            OneTimeWorkRequest req = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) builder.addTag("tag_search_load_more_work"))
                    .build();

            WorkManagerImpl manager = WorkManagerImpl.getInstance(context);
            String tag = "search_load_more_work";
            // ExistingWorkPolicy.REPLACE cancels pending work under the same unique name, so the
            // latest query's request is the one that stays.
            ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;

            manager.a(tag, existingWorkPolicy, req).p();
        }
    }

    public final void refreshKind(int id, String uniqueId, boolean is_channel) {
        Application app = this.getApplication();
        Context context = app.getApplicationContext();

        String nextPageToken = AppPreferences.getIndexedYoutubeNextPageToken(context, id);
        SharedPreferences prefs = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
        boolean isLoading = prefs.getBoolean("is_youtube_searching" + id, false);

        // The reverse of loadMoreKind's check: this proceeds only when no token is stored for the
        // id. Once a token exists, further boundary events go through loadMoreKind instead.
        if (!isLoading && TextUtils.isEmpty(nextPageToken)) {
            AppPreferences.setIndexedYoutubeSearching(context, id, true);

            HashMap map = new HashMap();
            map.put("id", id);
            map.put("unique_id", uniqueId);
            map.put("is_channel", is_channel);

            // is_load_more is false; the other keys match loadMoreKind's input.
            Data input = h_2.a(map, "is_load_more", Boolean.FALSE, map);

            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(YoutubeKindVideoWorker.class);
            // worker input data
            builder.b.e = input;
            // The tag is tag_kind_video_refresh_work plus the id. The unique name comes from
            // WorkNameBuilder with kind_video_refresh_work and the id. KEEP drops a new request
            // while one under that name is pending.
            OneTimeWorkRequest req = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) builder.addTag("tag_kind_video_refresh_work" + id))
                    .build();

            WorkManagerImpl manager = WorkManagerImpl.getInstance(context);
            String tag = WorkNameBuilder.build("kind_video_refresh_work", id);
            ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.KEEP;

            manager.a(tag, existingWorkPolicy, req).p();
        }
    }

    /** loadMoreKind under the name the YouTube list's scroll listener calls. */
    public final void loadNextPage(int id, String uniqueId, boolean isChannel) {
        loadMoreKind(id, uniqueId, isChannel);
    }

    /** refreshKind under the name the YouTube list calls. */
    public final void loadVideos(int id, String uniqueId, boolean isChannel) {
        refreshKind(id, uniqueId, isChannel);
    }
}
