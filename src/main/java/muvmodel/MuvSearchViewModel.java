/*
 * Keeps the MUV query and page counter, cancels and clears searches, and queues
 * MuvPostSearchWorker next-page requests under one unique name with KEEP. cancelSearch resets the
 * counter and clears the results table on the background executor; loadNextPage advances the
 * counter and queues work only for queries of two or more characters.
 */
package muvmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.valtatec.app.MyApplication;
import com.valtatec.app.service.modules.muv.MuvPostSearchWorker;

import ads.AppExecutors;
import ads.AppPreferences;
import app.data.DataProvider;
import s3.f0_2;
import u4.a0_2;

/**
 * The MUV search state of MuvSearchFragment: the query, the paged results (table
 * muv_post_search) and the next-page requests to MuvPostSearchWorker.
 */
public class MuvSearchViewModel extends AndroidViewModel {

    /**
     * The type is used raw, which raises the rawtypes warning this annotation silences.
     */
    @SuppressWarnings("rawtypes")
    public final MediatorLiveData<f0_2> posts = new MediatorLiveData<>();

    public final AppExecutors executors = new AppExecutors();

    public final DataProvider repository;

    public final a0_2 workManager;

    /**
     * Starts null, so loadNextPage returns early until a query is assigned.
     */
    public String query;

    /** Pages asked for since the last search; the worker keeps the real page state in prefs. */
    public int currentPage = 1;

    public MuvSearchViewModel(@NonNull Application application) {
        super(application);
        repository = ((MyApplication) application).getDataProvider();
        workManager = a0_2.h(application.getApplicationContext());
        posts.setValue(null);
    }

    /** getApplication() under the name the fragment calls. */
    public Application c() {
        return getApplication();
    }

    /** Tells running search workers to stop and clears the stored results. */
    public void cancelSearch() {
        // The counter resets and the cancel mark is written on the calling thread; the table clear
        // runs later, so rows may still be present just after the call.
        currentPage = 1;
        AppPreferences.markCancelWorkerTrigger(getApplication().getApplicationContext());
        executors.backgroundExecutor.execute(() -> repository.database.muvPostSearchDao().clearSearch());
    }

    /** Queues the next results page for the current query; a pending one is kept. */
    public void loadNextPage(int page) {
        if (query == null || query.length() <= 1) return;
        // loadNextPage(1) sets currentPage to 2 before queuing, even if KEEP then drops the
        // request.
        currentPage = page + 1;
        Context context = getApplication().getApplicationContext();
        Data data = new Data.Builder()
                .putString("search_query", query)
                .putBoolean("is_load_more", true)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MuvPostSearchWorker.class)
                .setInputData(data).addTag("muv_post_search_load_more_work")
                .build();
        // KEEP leaves an earlier pending or running load-more in place and drops this one.
        WorkManager.getInstance(context)
                .beginUniqueWork("name_muv_post_search_load_more_work", ExistingWorkPolicy.KEEP, request)
                .enqueue();
    }
}
