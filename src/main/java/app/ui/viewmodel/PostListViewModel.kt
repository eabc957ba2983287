/*
 * Exposes the posts stored in the app database as a paged list through the MediatorLiveData
 * pagedPosts. Nothing feeds pagedPosts until loadPagedList runs; that call reads the DAO source on
 * the background executor and registers the result as a source of pagedPosts.
 */
package app.ui.viewmodel

import ads.AppExecutors
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.onesignal.d3_2
import lg.r0_2
import posts.MuvPost2 as MuvPost
import s3.f0_2
import s3.t0_2
import s3.v_2
import u4.a0_2

class PostListViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField val executors = AppExecutors()

    @JvmField val workManager = a0_2.h(application.applicationContext)

    /**
     * Throws ClassCastException if the application object is not a MyApplication.
     */
    @JvmField val container = (application as MyApplication).dataProvider

    @JvmField val pagedPosts = MediatorLiveData<f0_2<MuvPost>>()

    // The names the fragments use.
    @JvmField val postLive = pagedPosts

    /**
     * Each call builds a new source and adds it to pagedPosts next to any source added earlier,
     * rather than replacing it. The delegate cast throws ClassCastException unless the data
     * provider wraps an AppDatabase.
     */
    fun loadPagedList() {
        //trying to load all posts in db
        val pagedListConfigBuilder = f0_2.c_2.a_2()
        pagedListConfigBuilder.d = true
        pagedListConfigBuilder.b = 10
        pagedListConfigBuilder.b(30)
        //source
        val sourceDbDataSourceFactory = (container.delegate as AppDatabase).muvPost2Dao().getPagedModules()
        d3_2.n(o.c_2.e)
        val fetchDispatcher = d3_2.n(executors.backgroundExecutor)
        val listBuilder = t0_2(
                fetchDispatcher,
                s3.g(fetchDispatcher, sourceDbDataSourceFactory)
        )
        pagedPosts.addSource(
                v_2(
                        r0_2.a,
                        pagedListConfigBuilder.a(),
                        null,
                        listBuilder,
                        d3_2.n(o.c_2.d),
                        fetchDispatcher
                ), app.feeds.MediatorObserver(pagedPosts, 0)
        )
    }

    init {
        //set list
        pagedPosts.j(null)
    }
}
