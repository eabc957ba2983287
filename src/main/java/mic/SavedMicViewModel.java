/*
 * Pages saved posts for a screen: loadPosts wraps the playlist DAO's paging factory in a
 * LivePagedListBuilder that fetches on a background executor. Each list it emits becomes the value
 * of the posts MediatorLiveData, which starts at null.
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
import model.PlaylistRecord;
import u4.a0_2;

/**
 * Pages the MIC saved posts (table mic_post_saved) for SavedMicFragment.
 */
public class SavedMicViewModel extends AndroidViewModel {

    public final MediatorLiveData<PagedList<PlaylistRecord>> posts = new MediatorLiveData<>();

    public final a0_2 workManager;

    public final AppExecutors executors = new AppExecutors();

    public SavedMicViewModel(@NonNull Application application) {
        super(application);
        workManager = a0_2.h(application.getApplicationContext());
        // Observers get null until loadPosts adds a source and that source emits its first list.
        posts.setValue(null);
    }

    /** Adds a paged source over the saved table; each call adds another one. */
    public void loadPosts() {
        // Pages hold 30 rows, and the next page loads once the user is within 10 rows of the
        // loaded end. With placeholders on, the list's size counts unloaded rows as null items, so
        // binders must accept null.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPrefetchDistance(10)
                .setPageSize(30)
                .setEnablePlaceholders(true)
                .build();
        MyApplication app = getApplication();
        posts.addSource(new LivePagedListBuilder<>(app.getDataProvider().database.playlistDao().getAllPostsFactory(), config)
                .setFetchExecutor(executors.backgroundExecutor)
                .build(), posts::setValue);
    }
}
