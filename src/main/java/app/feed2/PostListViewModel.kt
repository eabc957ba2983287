/*
 * Exposes a paged list of recent posts read from the database, using a fixed page setting of 30
 * and no boundary callback, and this class queues no worker requests.
 */
package app.feed2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import app.model.PostRecordB
import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.onesignal.d3_2
import ads.AppExecutors
import lg.r0_2
import s3.f0_2
import s3.t0_2
import s3.v_2
import u4.a0_2

class PostListViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val pagedList: MediatorLiveData<f0_2<PostRecordB>> = MediatorLiveData()
    @JvmField val workManager = a0_2.h(application.applicationContext)
    private val appContainer = (application as MyApplication).appContainer()
    private val executors = AppExecutors()

    init {
        pagedList.j(null)
    }

    fun loadPosts() {
        val configBuilder = f0_2.c_2.a_2()
        configBuilder.d = true
        configBuilder.b = 10
        // This is fixed at 30 here, while the module and related view models derive the value from
        // module settings.
        configBuilder.b(30)
        val config: f0_2.c_2 = configBuilder.a()
        val factory =
            (appContainer.database as AppDatabase).recentPostsDao().recentPostsFactory()
        // Paged list over the DAO's data source, fetched on the background executor
        d3_2.n(o.c_2.e)
        val fetchDispatcher = d3_2.n(executors.backgroundExecutor)
        val pagingSourceFactory =
            t0_2(fetchDispatcher, s3.g(fetchDispatcher, factory))
        val pagedListLiveData =
            v_2(r0_2.a, config, null, pagingSourceFactory, d3_2.n(o.c_2.d), fetchDispatcher)
        // Callers observe pagedList, and this inner LiveData is attached to it only as a source.
        pagedList.addSource(pagedListLiveData, PagedListObserver(pagedList, 0))
    }
}
