/*
 * Exposes a paged list built from the saved-posts DAO's data source, with a fixed page setting of
 * 30 and no boundary callback. It takes no arguments and queues no worker requests, so loadPosts
 * is its only entry point.
 */
package app.feed2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import app.feeds.LiveDataObserver
import app.model.PostRecordD
import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.onesignal.d3_2
import ads.AppExecutors
import lg.r0_2
import s3.f0_2
import s3.t0_2
import s3.v_2
import u4.a0_2

class TagPostViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val pagedList: MediatorLiveData<f0_2<PostRecordD>> = MediatorLiveData()

    @JvmField val workManager = a0_2.h(application.applicationContext)

    private val executors = AppExecutors()

    private val appContainer = (application as MyApplication).appContainer()

    init {
        pagedList.j(null)
    }

    fun loadPosts() {
        val configBuilder = f0_2.c_2.a_2()
        configBuilder.d = true
        configBuilder.b = 10
        // These are the same fixed values as in PostListViewModel: 10 for the builder field and 30
        // for the call.
        configBuilder.b(30)
        val config: f0_2.c_2 = configBuilder.a()
        val factory =
            (appContainer.database as AppDatabase).savedPostsDao().savedPostsFactory()
        // Paged list over the DAO's data source, fetched on the background executor
        d3_2.n(o.c_2.e)
        val fetchDispatcher = d3_2.n(executors.backgroundExecutor)
        val pagingSourceFactory =
            t0_2(fetchDispatcher, s3.g(fetchDispatcher, factory))
        val pagedListLiveData =
            v_2(r0_2.a, config, null, pagingSourceFactory, d3_2.n(o.c_2.d), fetchDispatcher)
        // Observed through LiveDataObserver with 1, where PostListViewModel uses PagedListObserver
        // with 0. pagedList only mirrors this source.
        pagedList.addSource(pagedListLiveData, LiveDataObserver(pagedList, 1))
    }
}
