/*
 * Uses the same paging setup as the post list, but over saved posts. loadPagedList turns the
 * saved-post DAO source into a LiveData read on the background executor and adds it to pagedPosts,
 * which has no source until that call.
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
import posts.SavedPost
import s3.f0_2
import s3.t0_2
import s3.v_2
import u4.a0_2

class PostSearchViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField val executors = AppExecutors()
    @JvmField val workManager = a0_2.h(application.applicationContext)
    /**
     * The cast throws ClassCastException when the application is not a MyApplication.
     */
    @JvmField val container = (application as MyApplication).dataProvider
    @JvmField val pagedPosts = MediatorLiveData<f0_2<SavedPost>>()

    // The names the fragments use.
    @JvmField val postLive = pagedPosts

    /**
     * Calling this again adds another source to pagedPosts rather than replacing the first one.
     * The delegate cast throws ClassCastException unless the data provider wraps an AppDatabase.
     */
    fun loadPagedList() {
        //trying to load all posts in db
        val pagedListConfigBuilder = f0_2.c_2.a_2()
        pagedListConfigBuilder.d = true
        pagedListConfigBuilder.b = 10
        pagedListConfigBuilder.b(30)
        //source
        val sourceDbDataSourceFactory = (container.delegate as AppDatabase).savedPostDao().savedPostsFactory()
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
