/*
 * Shows posts related to one post, taking the post id and its category and tag strings from
 * arguments. arguments must be assigned before loadRelatedPosts, enqueueLoadMore or enqueueRefresh
 * is called. loadRelatedPosts pages the related-posts DAO by post_id into pagedList, with a
 * ScriptUtils instance where the module view model passes its boundary callback. Each enqueue
 * method queues a MavPostRelatedWorker request under one fixed name with the REPLACE policy.
 * syncRepository resets the stored related-post token and page number before running a
 * DataLoadTask on the background executor.
 */
package app.feed2

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import app.common.DataLoadTask
import app.common.FeedLiveDataObserver
import app.model.PostRecordC
import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.service.modules.mav.MavPostRelatedWorker
import com.onesignal.d3_2
import ads.AppExecutors
import ads.AppPreferences
import ads.StreamHelper
import lg.r0_2
import s3.f0_2
import s3.t0_2
import s3.v_2
import u4.a0_2

class RelatedPostViewModel(application: Application) :
    AndroidViewModel(application) {
    @JvmField val pagedList: MediatorLiveData<f0_2<PostRecordC>> =
        MediatorLiveData()

    /**
     * Read with !!, so each of the three methods that use it throws NullPointerException while it
     * is still null.
     */
    @JvmField var arguments: Bundle? = null

    @JvmField val workManager = a0_2.h(application.applicationContext)

    val executors = AppExecutors()

    private val appContainer = (application as MyApplication).appContainer()

    init {
        pagedList.j(null)
    }

    /**
     * Synchronized on this instance, so concurrent calls reset the preferences and submit their
     * task one at a time. The task itself still runs later on the background executor.
     */
    @Synchronized
    fun syncRepository() {
        val context = getApplication<Application>().applicationContext
        AppPreferences.saveBloggerMavRelatedPageToken(context, "")
        AppPreferences.setWpMavPageNumberRelated(context, 1)
        executors.backgroundExecutor.execute(DataLoadTask(
            appContainer, 1
        ))
    }

    fun loadRelatedPosts() {
        val module =
            StreamHelper.getSubModuleMav(getApplication<Application>().applicationContext)
        // Defaults to 10 and takes the module's relatedPerPage only when it is at least 10. A
        // value of 4 stays 10, and 20 becomes 20.
        var relatedPerPage: Int = 10

        if (module != null && module.relatedPerPage >= 10) {
            relatedPerPage = module.relatedPerPage
        }

        val configBuilder = f0_2.c_2.a_2()
        configBuilder.d = true
        // The same count goes to both builder settings, where the other view models pass 10 and
        // the page size.
        configBuilder.b = relatedPerPage
        configBuilder.b(relatedPerPage)
        val config: f0_2.c_2 = configBuilder.a()
        // Bundle.getString returns null when post_id is absent, and that null is handed to the DAO
        // factory.
        val factory =
            (appContainer.database as AppDatabase).relatedPostsDao().relatedPostsFactory(
                arguments!!.getString("post_id")
            )
        // Paged list over the DAO's data source, fetched on the background executor
        d3_2.n(o.c_2.e)
        val fetchDispatcher = d3_2.n(executors.backgroundExecutor)
        val utils = ScriptUtils()
        val pagingSourceFactory =
            t0_2(fetchDispatcher, s3.g(fetchDispatcher, factory))
        val pagedListLiveData =
            v_2(r0_2.a, config, utils, pagingSourceFactory, d3_2.n(o.c_2.d), fetchDispatcher)
        pagedList.addSource(
            pagedListLiveData,
            FeedLiveDataObserver(pagedList, 1)
        )
    }

    fun enqueueLoadMore() {
        val context = getApplication<Application>().applicationContext
        val args = arguments!!
        val map = HashMap<String, Any?>()
        map["post_id"] = args.getString("post_id")
        // When b_categories or b_tags is absent or mapped to null, the supplied default is used
        // instead of null.
        map["is_post_categories"] = args.getString("b_categories", "")
        map["is_post_tags"] = args.getString("b_tags", "")
        val inputData = androidx.activity.h_2.a(map, "is_load_more", true, map)
        val requestBuilder = t4.i_2.a_2(
            MavPostRelatedWorker::class.java
        )
        requestBuilder.b.e = inputData
        val request =
            (requestBuilder.a("related_mav_post_load_more_work") as t4.i_2.a_2).b() as t4.i_2
        // The unique name has no post-specific part, so requests for different posts share it. No
        // loading flag is checked here, unlike in ModulePostViewModel.
        a0_2.h(context)
            .a(
                "name_related_mav_post_load_more_work",
                t4.c_2.REPLACE, request
            )
            .p()
    }

    fun enqueueRefresh() {
        val context = getApplication<Application>().applicationContext
        val args = arguments!!
        val map = HashMap<String, Any?>()
        map["post_id"] = args.getString("post_id")
        map["is_post_categories"] = args.getString("b_categories", "")
        map["is_post_tags"] = args.getString("b_tags", "")
        // The input matches enqueueLoadMore's except that is_load_more is false.
        val inputData = androidx.activity.h_2.a(map, "is_load_more", false, map)
        val requestBuilder = t4.i_2.a_2(
            MavPostRelatedWorker::class.java
        )
        requestBuilder.b.e = inputData
        val request =
            (requestBuilder.a("related_post_mav_refresh_work") as t4.i_2.a_2).b() as t4.i_2
        a0_2.h(context)
            .a(
                "name_related_post_mav_refresh_work",
                t4.c_2.REPLACE, request
            )
            .p()
    }
}
