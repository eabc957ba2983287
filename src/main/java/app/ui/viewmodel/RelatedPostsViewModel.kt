/*
 * Backs the related-posts screen. loadRelatedPosts pages the related posts of one post out of the
 * app database into pagedPosts, with RelatedPostBoundary attached. enqueueRefresh and
 * enqueueLoadMore pass that post's id, categories and tags to MuvPostRelatedWorker as uniquely
 * named work. clearCache resets the stored Blogger and WordPress paging state and deletes the
 * related rows. The three methods that read arguments need it assigned first.
 */
package app.ui.viewmodel

import ads.AppExecutors
import ads.AppPreferences
import ads.StreamHelper
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.service.modules.muv.MuvPostRelatedWorker
import com.onesignal.d3_2
import lg.r0_2
import posts.MuvRelatedPost
import s3.f0_2
import s3.t0_2
import s3.v_2
import app.work.i_2
import u4.a0_2

class RelatedPostsViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField val workManager = a0_2.h(application.applicationContext)

    @JvmField val executors = AppExecutors()

    @JvmField val container = (application as MyApplication).dataProvider

    @JvmField val pagedPosts = MediatorLiveData<f0_2<MuvRelatedPost>>()

    // The name RelatedMuvFragment uses.
    @JvmField val relatedPosts = pagedPosts
    /**
     * Must be set before enqueueRefresh, enqueueLoadMore or loadRelatedPosts runs, because reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var arguments: Bundle

    /**
     * The two preference writes run on the calling thread. The database delete is queued on the
     * background executor, outside this method's lock, so it may still be pending when this
     * returns.
     */
    @Synchronized
    fun clearCache() {

        val context = c<Application>().applicationContext

        AppPreferences.saveBloggerRelatedPageToken(context, "")

        AppPreferences.setWordpressPageNumberRelated(context, 1)

        //execute on bg
        executors.backgroundExecutor.execute {

            //delete in db
            container.clearRelatedPostsInDb()

        }
    }

    fun enqueueRefresh() {

        val context = c<Application>().applicationContext

        //pass post id, categories and tags
        val map = HashMap<String, Any?>()
        // post_id is null when the key is absent, while categories and tags fall back to an empty
        // string.
        map.put("post_id", arguments.getString("post_id")) //post id
        map.put("is_post_categories", arguments.getString("b_categories", "")) //categories
        map.put("is_post_tags", arguments.getString("b_tags", "")) //tags
        val inputData = androidx.activity.h_2.a(map, "is_load_more", false, map)

        // The tag and unique name differ from those in enqueueLoadMore, so a refresh and a
        // load-more are tracked apart, and REPLACE only targets an earlier request under the same
        // name.
        val refreshRequest = i_2.a_2(MuvPostRelatedWorker::class.java)
                .apply { b.e = inputData }
                .a("related_muv_post_refresh_work")
                .b()

        //enqueue a unique worker, replacing any previous one
        a0_2.h(context)
                .a("name_related_muv_post_refresh_work", t4.c_2.REPLACE, refreshRequest)
                .p()
    }

    fun enqueueLoadMore() {

        val context = c<Application>().applicationContext

        //pass post id, categories and tags
        val map = HashMap<String, Any?>()
        map.put("post_id", arguments.getString("post_id")) //post id
        map.put("is_post_categories", arguments.getString("b_categories", "")) //categories
        map.put("is_post_tags", arguments.getString("b_tags", "")) //tags
        // The input is the same as in enqueueRefresh, except that is_load_more is true.
        val inputData = androidx.activity.h_2.a(map, "is_load_more", true, map)

        val loadMoreRequest = i_2.a_2(MuvPostRelatedWorker::class.java)
                .apply { b.e = inputData }
                .a("related_muv_post_load_more_work")
                .b()

        //enqueue a unique worker, replacing any previous one
        a0_2.h(context)
                .a("name_related_muv_post_load_more_work", t4.c_2.REPLACE, loadMoreRequest)
                .p()
    }

    fun loadRelatedPosts() {
        val context = c<Application>().applicationContext

        //get module
        var perPage = 10

        val muvModule = StreamHelper.getModuleMuv(context)

        // For example, a relatedPerPage of 5 becomes 10 and 25 stays 25, while a null module
        // leaves the default of 10.
        if (muvModule != null) {
            perPage = muvModule.relatedPerPage
            //set min to 10 if less than 10
            if (perPage < 10) {
                perPage = 10
            }
        }

        val pagedListConfigBuilder = f0_2.c_2.a_2()
        pagedListConfigBuilder.d = true
        pagedListConfigBuilder.b = perPage
        // The clamped perPage goes into both page settings, where the other view models use 10 and
        // 30.
        pagedListConfigBuilder.b(perPage)

        // A null post_id is passed unchanged to pagedRelatedPostsFor.
        val postId = arguments.getString("post_id")

        //source
        val sourceDbDataSourceFactory = (container.delegate as AppDatabase).muvRelatedPostDao().pagedRelatedPostsFor(postId)

        d3_2.n(o.c_2.e)
        val fetchDispatcher = d3_2.n(executors.backgroundExecutor)

        //boundary callback
        val boundaryCallback = RelatedPostBoundary()

        val listBuilder = t0_2(
                fetchDispatcher,
                s3.g(fetchDispatcher, sourceDbDataSourceFactory)
        )

        pagedPosts.addSource(
                v_2(
                        r0_2.a,
                        pagedListConfigBuilder.a(),
                        boundaryCallback,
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
