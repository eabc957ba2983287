/*
 * Exposes posts related to one post as a paged result and enqueues MubPostRelatedWorker jobs to
 * load more or refresh them. The caller must set arguments, holding post_id and optionally
 * b_categories and b_tags, before calling loadRelatedPosts or either enqueue method. Each of these
 * reads it with !! and throws NullPointerException when it is null. invalidateCache resets the
 * stored related token and page to 1, then hands a repository task to the background executor.
 */
package app.mub.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.service.modules.mub.MubPostRelatedWorker
import com.onesignal.d3_2

import java.util.HashMap

import ads.AppExecutors
import app.common.ModuleSettings
import app.common.Prefs
import app.feeds.MediatorObserver
import app.mub.entity.RelatedMubPost

import lg.r0_2

import s3.f0_2
import s3.t0_2
import s3.v_2

import app.work.c_2
import app.work.i_2

import u4.a0_2

open class RelatedPostsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val pagedResult: MediatorLiveData<f0_2<RelatedMubPost>>
    @JvmField var arguments: Bundle? = null
    @JvmField val fetchHelper: AppExecutors = AppExecutors()
    @JvmField val workManager: a0_2 = a0_2.h(application.applicationContext)
    @JvmField val repository = (application as MyApplication).getRepository()

    init {
        this.pagedResult = MediatorLiveData<f0_2<RelatedMubPost>>().also { it.j(null) }
    }

    /**
     * Two concurrent invalidateCache calls on the same view model cannot interleave their
     * preference writes and task submissions.
     */
    @Synchronized
    fun invalidateCache() {
        val context = getApplication<Application>().applicationContext
        Prefs.setRelatedNextPageToken(context, "")
        Prefs.setRelatedCurrentPage(context, 1)
        this.fetchHelper.backgroundExecutor.execute(androidx.fragment.app.g(this.repository, 26))
    }

    fun loadRelatedPosts() {
        val mubModule = ModuleSettings.getMubModule(getApplication<Application>().applicationContext)
        // relatedPerPage is used only when it is at least 10, so 25 gives 25, and 6 or a missing
        // module gives 10. Unlike the other view models here, both config values take perPage.
        var perPage = 10
        if (mubModule != null) {
            val relatedPerPage = mubModule.relatedPerPage
            if (relatedPerPage >= 10) perPage = relatedPerPage
        }
        val config = f0_2.c_2.a_2().also { it.d = true; it.b = perPage; it.b(perPage) }.a()
        val source = (this.repository.database as AppDatabase).relatedMubPostDao().getPagedByPostId(this.arguments!!.getString("post_id"))
        // Result unused; the fetch dispatcher below is used instead
        d3_2.n(o.c_2.e)
        val fetchDispatcher = d3_2.n(this.fetchHelper.backgroundExecutor)
        val boundaryCallback = RelatedPostsBoundaryCallback()
        // As with the other paged view models, each call adds a new source to pagedResult.
        val result = v_2(r0_2.a, config, boundaryCallback, t0_2(fetchDispatcher, s3.g(fetchDispatcher, source)), d3_2.n(o.c_2.d), fetchDispatcher)
        pagedResult.addSource(result, MediatorObserver(pagedResult, 2))
    }

    fun enqueueLoadMoreWork() {
        val context = getApplication<Application>().applicationContext
        val arguments = this.arguments!!

        val map = HashMap<String, Any?>()
        map["post_id"] = arguments.getString("post_id")
        // A missing b_categories or b_tags becomes an empty string in the input map, not null.
        map["is_post_categories"] = arguments.getString("b_categories", "")
        map["is_post_tags"] = arguments.getString("b_tags", "")
        val build = androidx.activity.h_2.a(map, "is_load_more", true, map)
        val request = i_2.a_2(MubPostRelatedWorker::class.java).also { it.b.e = build }.a("related_mub_post_load_more_work").b()
        // The unique name is fixed rather than per post and is enqueued with REPLACE, so a request
        // for any post uses the same name. No loading flag is checked here, unlike
        // MubPostsViewModel.
        a0_2.h(context).a("name_related_mub_post_load_more_work", c_2.REPLACE, request).p()
    }

    fun enqueueRefreshWork() {
        val context = getApplication<Application>().applicationContext
        val arguments = this.arguments!!
        val map = HashMap<String, Any?>()
        map["post_id"] = arguments.getString("post_id")
        map["is_post_categories"] = arguments.getString("b_categories", "")
        map["is_post_tags"] = arguments.getString("b_tags", "")
        // Differs from enqueueLoadMoreWork only in is_load_more being false and in the refresh tag
        // and unique name.
        val build = androidx.activity.h_2.a(map, "is_load_more", false, map)
        val request = i_2.a_2(MubPostRelatedWorker::class.java).also { it.b.e = build }.a("related_mub_post_refresh_work").b()
        a0_2.h(context).a("name_related_mub_post_refresh_work", c_2.REPLACE, request).p()
    }

}
