/*
 * Exposes a database-backed paged list of posts related to one post, and schedules
 * PostRelatedWorker runs that refresh those posts or load more of them. The args bundle must be
 * assigned before loadRelatedPosts, loadMoreRelatedPosts or refreshRelatedPosts is called: it is
 * lateinit, each of them reads "post_id" from it, and reading it while unset throws.
 * loadRelatedPosts attaches each list it builds to pagedList, which is the LiveData callers
 * observe. clearCache resets the related paging state kept in preferences and clears cached data
 * on the background executor.
 */
package app.post.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.work.Data
import ads.AppExecutors
import ads.AppPreferences
import ads.StreamHelper
import app.cache.dao.PostRelatedDataSourceFactory
import app.data.DataProvider
import app.feeds.LiveDataObserver
import app.model2.PostRelated
import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.model.modules.mav.SubModuleMav
import com.valtatec.app.service.modules.PostRelatedWorker
import com.onesignal.d3_2
import java.util.concurrent.Executor
import lg.r0_2
import s3.f0_2
import s3.g
import s3.t0_2
import s3.v_2
import app.work.i_2
import u4.a0_2

class RelatedPostViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * post related work manager
     * **/
    @JvmField
    val workManager = a0_2.h(application.applicationContext)

    /**
     * Application thread executor
     * **/
    private val executors: AppExecutors = AppExecutors()

    // holds the instance of container
    @JvmField
    val container: DataProvider = (application as MyApplication).getDataProvider()

    /**
     * pagedList holder for search result/state
     * **/
    @JvmField
    val pagedList = MediatorLiveData<f0_2<PostRelated>>()

    /**
     * Holds the reference for argument bundle
     * **/
    lateinit var args: Bundle

    init {
        pagedList.j(null)
    }

    /**
     * Clears the module data cache
     * **/
    @Synchronized
    fun clearCache() {
        // The @Synchronized lock covers only the two preference writes and the hand-off below.
        // ClearCacheRunnable runs later on the background executor, after this method has returned
        // and released the lock.
        val applicationContext = this.getApplication<Application>().applicationContext
        AppPreferences.saveBloggerRelatedPageToken(applicationContext, "")
        AppPreferences.setWordpressPageNumberRelated(applicationContext, 1)

        executors.backgroundExecutor.execute(
            ClearCacheRunnable(
                container,
                0
            )
        )
    }

    /**
     * Work Manger for loading more related posts
     * **/
    fun loadMoreRelatedPosts() {
        val applicationContext = this.getApplication<Application>().applicationContext

        // This uses the same keys as refreshRelatedPosts. Only "is_load_more" differs: it is true
        // here and false there.
        val data = Data(
            mutableMapOf<String, Any?>(
                "post_id" to args.getString("post_id"),
                "is_post_categories" to args.getString("b_categories", ""),
                "is_post_tags" to args.getString("b_tags", ""),
                "is_load_more" to true
            )
        )
        // fails if the data is too large for the work manager
        Data.toByteArrayInternal(data)

        val requestBuilder = i_2.a_2(PostRelatedWorker::class.java)
        requestBuilder.b.e = data
        val request = requestBuilder.a("related_post_load_more_work").b()

        // The unique work name is fixed rather than built from the post id, so a load-more request
        // for any post is enqueued under the same name as every earlier one, with the REPLACE
        // policy.
        a0_2.h(applicationContext).a(
            "name_related_post_load_more_work",
            t4.c_2.REPLACE, request
        ).p()
    }

    /**
     * Function for loading related posts from database
     * **/
    fun loadRelatedPosts() {
        val mav: SubModuleMav?
        val applicationContext: Context = this.getApplication<Application>().applicationContext
        // mav can be null, and the safe call below then yields a null relatedPerPage.
        mav = StreamHelper.getSubModuleMav(applicationContext)
        val relatedPerPage: Int? = mav?.relatedPerPage
        // The page size never goes below 10. A missing config gives 10, a relatedPerPage of 5 also
        // gives 10, and a value of 25 stays 25.
        val perPage = if (relatedPerPage != null && relatedPerPage >= 10)
            relatedPerPage
        else
            10

        val configBuilder = f0_2.c_2.a_2()
        configBuilder.d = true
        // perPage is stored in field b and also passed to b(perPage). The config is only built
        // from the builder further down, at the a() call.
        configBuilder.b = perPage
        configBuilder.b(perPage)

        // db for related posts fetch from relatedPostsDao
        val relatedPostsDao: PostRelatedDataSourceFactory =
            (container.delegate as AppDatabase).postRelatedDao().createFactory(args.getString("post_id"))

        val config = configBuilder.a()

        // [Start setup the paged list ui and result/state]
        val scope = r0_2.a
        d3_2.n(o.c_2.e)
        val fetchExecutor: Executor = executors.backgroundExecutor
        // One dispatcher over the background executor is passed both inside the data-source
        // wrapper and as the last argument, so both parts use the same executor.
        val fetchDispatcher = d3_2.n(fetchExecutor)
        val listPagedList = v_2(
            scope,
            config,
            PostRelatedBoundary(),
            t0_2(
                fetchDispatcher,
                g(fetchDispatcher, relatedPostsDao)
            ),
            d3_2.n(o.c_2.d),
            fetchDispatcher
        )

        // pagedList is the only list callers see; the list built above is reached only through
        // this source.
        pagedList.addSource(listPagedList, LiveDataObserver(pagedList, 0))
        // [End setup the paged list ui and result/state]
    }

    /**
     * Work Manger for refreshing related posts
     * **/
    fun refreshRelatedPosts() {
        val applicationContext = this.getApplication<Application>().applicationContext

        val data = Data(
            mutableMapOf<String, Any?>(
                "post_id" to args.getString("post_id"),
                "is_post_categories" to args.getString("b_categories", ""),
                "is_post_tags" to args.getString("b_tags", ""),
                "is_load_more" to false
            )
        )
        // fails if the data is too large for the work manager
        Data.toByteArrayInternal(data)

        val requestBuilder = i_2.a_2(PostRelatedWorker::class.java)
        requestBuilder.b.e = data
        val request = requestBuilder.a("related_post_refresh_work").b()

        // Refresh work likewise shares a single fixed name across all posts, so a refresh for one
        // post is enqueued under the same name as a refresh for any other.
        a0_2.h(applicationContext).a(
            "name_related_post_refresh_work",
            t4.c_2.REPLACE, request
        ).p()
    }

}
