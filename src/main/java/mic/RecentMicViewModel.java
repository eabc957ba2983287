/*
 * Builds paged lists of recent rows from the track DAO and forwards each one into a single
 * MediatorLiveData that the fragment observes.
 */
package mic;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.valtatec.app.MyApplication;

import ads.AppExecutors;
import model.AlbumRecord;
import u4.a0_2;

/**
 * Pages the MIC recently watched posts (table mic_post_recent) for RecentMicFragment.
 */
public class RecentMicViewModel extends AndroidViewModel {

    public final MediatorLiveData<PagedList<AlbumRecord>> posts = new MediatorLiveData<>();

    public final a0_2 workManager;

    public final AppExecutors executors = new AppExecutors();

    public RecentMicViewModel(@NonNull Application application) {
        super(application);
        workManager = a0_2.h(application.getApplicationContext());
        // Observers first get null until the first paged list is built; setValue must run on the
        // main thread.
        posts.setValue(null);
    }

    /** Adds a paged source over the recent table; each call adds another one. */
    public void loadPosts() {
        // Pages of 30 rows, with the next page fetched once the visible position comes within 10
        // rows of the loaded edge; placeholders keep the list at the full row count.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPrefetchDistance(10)
                .setPageSize(30)
                .setEnablePlaceholders(true)
                .build();
        MyApplication app = getApplication();
        posts.addSource(new LivePagedListBuilder<>(app.getDataProvider().database.trackDao().getPagedPosts(), config)
                .setFetchExecutor(executors.backgroundExecutor)
                .build(), posts::setValue);
    }
}
