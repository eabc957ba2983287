/*
 * Extends the MUB search view model with a call that records a new query and queues a first-page
 * MubPostSearchWorker request.
 */
package mubmodel;

import android.app.Application;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.valtatec.app.service.modules.mub.MubPostSearchWorker;

import app.mub.viewmodel.SearchViewModel;

/**
 * The view model of MubPostSearchFragment (app.mub.viewmodel.SearchViewModel under the name the
 * fragment and its dispatchers use), which also starts a new search.
 */
public class MubSearchViewModel extends SearchViewModel {

    public MubSearchViewModel(Application application) {
        super(application);
    }

    /**
     * Starts MubPostSearchWorker for a new query under a unique name with REPLACE, so only the
     * latest query runs. The tag is the one the fragment observes.
     */
    public void startSearch(String q) {
        // query is stored before the work is queued, so the view model holds the query that the
        // worker was started with.
        query = q;
        // is_load_more false marks this request as a new search rather than a next page.
        Data data = new Data.Builder()
                .putString("search_query", q)
                .putBoolean("is_load_more", false)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MubPostSearchWorker.class)
                .setInputData(data).addTag("mub_post_search_refresh_work")
                .build();
        // REPLACE cancels an earlier search still pending or running under this unique name, so
        // only the latest query runs.
        WorkManager.getInstance(getApplication().getApplicationContext())
                .beginUniqueWork("name_mub_post_search_refresh_work", ExistingWorkPolicy.REPLACE, request)
                .enqueue();
    }
}
