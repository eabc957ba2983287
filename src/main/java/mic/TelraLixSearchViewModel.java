/*
 * Holds the search query and a page counter, clears stored results on reset, and queues
 * TelraLixSearchWorker load-more requests under one unique name. The boundary callback calls
 * loadMore with the current page, so each end-of-list hit raises page by one; resetSearch empties
 * the query, which makes later loadMore calls return at once.
 */
package mic;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.PagedList;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.valtatec.app.MyApplication;
import com.valtatec.app.service.modules.mic.TelraLixSearchWorker;

import ads.AppExecutors;
import app.data.DataProvider;
import app.telralix.TelraLixSearchDaoImpl;
import model.TagRecord;

/**
 * The MIC search state of TelraLixSearchFragment: the query, the paged results (table
 * mic_post_search) and the load-more requests to TelraLixSearchWorker.
 */
public class TelraLixSearchViewModel extends AndroidViewModel {

    public final MediatorLiveData<PagedList<TagRecord>> pagedList = new MediatorLiveData<>();

    public final AppExecutors appExecutors = new AppExecutors();

    public final DataProvider repository;

    public final WorkManager workManager;

    /**
     * Starts empty; loadMore ignores any query shorter than two characters.
     */
    public String query = "";

    /** Pages asked for since the last reset; the worker keeps the real page state in prefs. */
    public int page = 1;

    public TelraLixSearchViewModel(@NonNull Application application) {
        super(application);
        repository = ((MyApplication) application).getDataProvider();
        workManager = WorkManager.getInstance(application.getApplicationContext());
        pagedList.setValue(null);
    }

    /** Forgets the query and clears the stored results. */
    public void resetSearch() {
        // The fields change at once on the calling thread, while the table clear runs later on the
        // background executor.
        query = "";
        page = 1;
        appExecutors.backgroundExecutor.execute(() -> new TelraLixSearchDaoImpl(repository.database).clearAll());
    }

    /** Queues the next results page for the current query; a pending one is kept. */
    public void loadMore(int page) {
        // Null, empty and one-character queries queue nothing and leave page unchanged.
        if (query == null || query.length() <= 1) return;
        // page advances before queuing, whether or not KEEP later drops the request: loadMore(3)
        // sets page to 4.
        this.page = page + 1;
        Context context = getApplication().getApplicationContext();
        Data data = new Data.Builder()
                .putString("search_query", query)
                .putBoolean("is_load_more", true)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TelraLixSearchWorker.class)
                .setInputData(data).addTag("mic_post_search_load_more_work")
                .build();
        // KEEP drops this request while an earlier load-more under the same unique name is pending
        // or running.
        WorkManager.getInstance(context)
                .beginUniqueWork("name_mic_post_search_load_more_work", ExistingWorkPolicy.KEEP, request)
                .enqueue();
    }
}
