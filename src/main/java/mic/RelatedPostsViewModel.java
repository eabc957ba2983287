/*
 * Pages one post's related rows from the genre DAO into a MediatorLiveData and queues
 * TelraLixRelatedWorker requests that fill them. refresh and loadMore share one enqueue helper and
 * differ only in work name, load-more flag and existing-work policy, while reset clears the paging
 * prefs and the cached rows. arguments must be set before load, refresh or loadMore, because each
 * reads post_id from it directly.
 */
package mic;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.valtatec.app.MyApplication;
import com.valtatec.app.model.modules.mic.ModuleMic;
import com.valtatec.app.service.modules.mic.TelraLixRelatedWorker;

import ads.AppExecutors;
import ads.AppPreferences;
import ads.StreamHelper;
import app.data.DataProvider;
import model.GenreRecord;
import u4.a0_2;

/**
 * The MIC related posts (table mic_post_related) of one post, for RelatedMicFragment and
 * app.mic.RelatedPostsFragment. TelraLixRelatedWorker fetches them under the unique work name
 * "related_mic_post_refresh_work", which is also its tag.
 */
public class RelatedPostsViewModel extends AndroidViewModel {

    public static final String REFRESH_WORK = "related_mic_post_refresh_work";
    /**
     * The load-more work has its own unique name and tag, so it never replaces a refresh and is
     * never replaced by one.
     */
    public static final String LOAD_MORE_WORK = "related_mic_post_load_more_work";

    public final MediatorLiveData<PagedList<GenreRecord>> pagingData = new MediatorLiveData<>();

    /** The name app.mic.RelatedPostsFragment uses. */
    public final MediatorLiveData<PagedList<GenreRecord>> results = pagingData;

    public final a0_2 workManager;

    public final AppExecutors executors = new AppExecutors();

    public final DataProvider repository;

    /** The post's bundle; "post_id", "b_categories" and "b_tags" are read. Set before load. */
    public Bundle arguments;

    public RelatedPostsViewModel(@NonNull Application application) {
        super(application);
        workManager = a0_2.h(application.getApplicationContext());
        repository = ((MyApplication) application).getDataProvider();
        // Observers see null until load adds the first paged source.
        pagingData.setValue(null);
    }

    public void initialize() {
        load();
    }

    /** Adds a paged source over the post's related rows; each call adds another one. */
    public void load() {
        // Page size is the larger of 10 and the module's relatedPerPage: 25 gives 25, while 5, 0
        // or a null module give 10.
        int perPage = 10;
        ModuleMic module = StreamHelper.getModuleMic(getApplication().getApplicationContext());
        if (module != null && module.relatedPerPage > perPage) {
            perPage = module.relatedPerPage;
        }
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(perPage)
                .setEnablePlaceholders(true)
                .build();
        // Pages only the rows of the bundle's post_id, read on the background executor.
        pagingData.addSource(new LivePagedListBuilder<>(repository.database.genreDao().pagedPosts(arguments.getString("post_id")), config)
                .setFetchExecutor(executors.backgroundExecutor)
                .build(), pagingData::setValue);
    }

    /** Fetches the first page again; the worker replaces the cached rows. */
    public void refresh() {
        enqueue(REFRESH_WORK, false, ExistingWorkPolicy.REPLACE);
    }

    /** Fetches the next page (the load-more button); a pending one is kept. */
    public void loadMore() {
        enqueue(LOAD_MORE_WORK, true, ExistingWorkPolicy.KEEP);
    }

    private void enqueue(String name, boolean isLoadMore, ExistingWorkPolicy policy) {
        // Absent category or tag strings are sent as empty strings, while post_id is passed
        // exactly as the bundle holds it, null included.
        Data data = new Data.Builder()
                .putString("post_id", arguments.getString("post_id"))
                .putString("is_post_categories", arguments.getString("b_categories", ""))
                .putString("is_post_tags", arguments.getString("b_tags", ""))
                .putBoolean("is_load_more", isLoadMore)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TelraLixRelatedWorker.class)
                .setInputData(data).addTag(name)
                .build();
        // With REPLACE a running refresh is cancelled and started anew; with KEEP a new load-more
        // is dropped while an earlier one is still pending or running.
        workManager.beginUniqueWork(name, policy, request).enqueue();
    }

    /** Paging restarts from the first page, and the cached related rows go on the background executor. */
    public synchronized void reset() {
        Context context = getApplication().getApplicationContext();
        // Both page markers are reset before the rows are deleted, and the deletion runs off the
        // calling thread; a failed delete is ignored and leaves the rows in place.
        AppPreferences.saveBloggerMicRelatedPageToken(context, "");
        AppPreferences.setWpMicPageNumberRelated(context, 1);
        executors.backgroundExecutor.execute(() -> {
            try {
                repository.database.genreDao().deleteAll();
            } catch (Exception ignored) {
            }
        });
    }
}
