/*
 * On creation, sets up the search screen's state: the app's DataProvider, a Graph wrapping its
 * database, two executors, the WorkManager instance, and an empty MediatorLiveData that sources
 * added later feed results into. cancelSearch signals a running worker only through a shared
 * preference, and onCleared shuts both executors down when the view model is discarded.
 */
package app.feeds

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.paging.PagedList
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.data.DataProvider
import com.valtatec.app.MyApplication
import entity.EntrySearch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holds the feed search screen's results (paged from entry_search, which FeedSearchWorker fills)
 * and the work manager the search runs on.
 */
class FeedSearchViewModel(application: Application) : AndroidViewModel(application) {

    /** The database the search results are read from. */
    class Graph(@JvmField val db: Any?)

    /** fetchExecutor pages the results; io runs the lookups the screen asks for. */
    class SearchExecutors {
        @JvmField
        val fetchExecutor: Executor = Executors.newSingleThreadExecutor()

        @JvmField
        val io: Executor = Executors.newFixedThreadPool(3)
    }

    @JvmField
    val dataProvider: DataProvider = (application as MyApplication).getDataProvider()

    /**
     * graph reads dataProvider during initialisation, so this property must stay declared after
     * it.
     */
    @JvmField
    val graph = Graph(dataProvider.database)

    @JvmField
    val executors = SearchExecutors()

    @JvmField
    val workManager: WorkManager = WorkManager.getInstance(application.applicationContext)

    @JvmField
    val searchResults = MediatorLiveData<PagedList<EntrySearch>>()

    /**
     * Stops a running search: FeedSearchWorker compares cancel_worker_trigger before each feed and
     * stops once it has changed.
     */
    fun cancelSearch() {
        PreferenceManager.getDefaultSharedPreferences(getApplication<Application>().applicationContext).edit()
            .putString("cancel_worker_trigger", System.nanoTime().toString()).apply()
    }

    override fun onCleared() {
        super.onCleared()
        (executors.fetchExecutor as ExecutorService).shutdown()
        (executors.io as ExecutorService).shutdown()
    }
}
