/*
 * View model for the search screen that holds the paged search results and schedules background
 * searches run by MubPostSearchWorker. The constructor takes the data provider from MyApplication
 * and the work scheduler from the application context. initialize runs a RepositoryTask on the
 * background executor, and enqueueLoadMore queues one search request for whatever query it is
 * given, which LoadMoreCallback supplies from the stored query field.
 */
package app.mub.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.r_2;

import com.valtatec.app.MyApplication;
import com.valtatec.app.service.modules.mub.MubPostSearchWorker;

import java.util.HashMap;

import helpers.ViewInflater;

import model.ModuleEntry;

import ads.AppExecutors;
import ads.AppPreferences;

import tasks.RepositoryTask;

import paging.PagedCollection;

import app.data.DataProvider;
import work.DuplicatePolicy;
import work.SingleRunRequest;

import scheduler.WorkScheduler;

public class SearchViewModel extends AndroidViewModel {
    public final AppExecutors executors;
    public final WorkScheduler workManager;
    public final DataProvider repository;

    public final r_2<PagedCollection<ModuleEntry>> searchResults;

    // Query of the current search, reused when loading more results.
    public String query;

    public SearchViewModel(Application application) {
        super(application);

        this.executors = new AppExecutors();
        this.workManager = WorkScheduler.getInstance(application.getApplicationContext());
        // The cast requires the Application to be a MyApplication; any other subclass fails here
        // with a ClassCastException.
        this.repository = ((MyApplication) application).getDataProvider();

        this.searchResults = new r_2<PagedCollection<ModuleEntry>>();
        this.searchResults.j(null);
    }

    public final void initialize() {
        // The preference mark is written on the caller's thread before the repository task is
        // posted to the background executor.
        AppPreferences.markCancelWorkerTrigger(getApplication().getApplicationContext());
        executors.backgroundExecutor.execute(new RepositoryTask(repository, 1));
    }

    public final void enqueueLoadMore(String q) {
        final Context context = getApplication().getApplicationContext();

        // The worker input holds the query under search_query, and h_2.a also receives the
        // is_load_more key with Boolean.TRUE.
        final HashMap map = ViewInflater.mapOf("search_query", q);
        androidx.work.b_2 inputData = androidx.activity.h_2.a(map, "is_load_more", Boolean.TRUE, map);

        SingleRunRequest.Builder builder = new SingleRunRequest.Builder(MubPostSearchWorker.class);
        builder.spec.input = inputData;
        SingleRunRequest request = builder.addTag("mub_post_search_load_more_work").build();

        // All load-more requests share one unique work name, and DuplicatePolicy.KEEP is the
        // policy applied when work with that name already exists.
        WorkScheduler.getInstance(context).beginUniqueWork("name_mub_post_search_load_more_work", DuplicatePolicy.KEEP, request).enqueue();
    }
}
