/*
 * Exposes one module's posts as a paged result and keeps that data filled by enqueueing
 * MubPostWorker jobs. Pages call init, which builds the paged query once per view model and then
 * asks for a refresh, and loadMore, which asks for the next page. Both enqueue paths check a
 * per-module "current_mub_page_loading" flag in the default shared preferences. They do nothing
 * while it is true and set it through Prefs before enqueueing.
 */
package app.mub.viewmodel

import android.app.Application
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.preference.PreferenceManager

import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.service.modules.mub.MubPostWorker
import com.onesignal.d3_2

import java.util.HashMap

import ads.AppExecutors
import app.common.ModuleSettings
import app.common.Prefs
import app.feeds.LiveDataObserver
import app.mub.entity.MubPost
import app.work.WorkNameBuilder

import lg.r0_2

import s3.f0_2
import s3.t0_2
import s3.v_2

import app.work.c_2
import app.work.i_2

import u4.a0_2

class MubPostsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val pagedResult: MediatorLiveData<f0_2<MubPost>>
    @JvmField val fetchHelper: AppExecutors = AppExecutors()
    @JvmField val workManager: a0_2 = a0_2.h(application.applicationContext)
    @JvmField val repository = (application as MyApplication).getRepository()

    init {
        this.pagedResult = MediatorLiveData<f0_2<MubPost>>().also { it.j(null) }
    }

    /**
     * Guards loadMubPosts so repeated init calls do not add another source to pagedResult.
     */
    private var initialized = false

    // The pages call these two names.
    fun init(arguments: Bundle) {
        if (!initialized) { initialized = true; loadMubPosts(arguments) }
        // Runs on every init call, and refreshMubPosts decides from stored paging state whether a
        // job is needed.
        refreshMubPosts(arguments)
    }
    fun loadMore(arguments: Bundle) = enqueueMubLoadMore(arguments)

    fun enqueueMubLoadMore(arguments: Bundle) {
        val applicationContext = getApplication<Application>().applicationContext
        val moduleId = arguments.getInt("module_id")
        // The key is "current_mub_page_loading" followed by the module id, so module 4 reads
        // "current_mub_page_loading4". refreshMubPosts checks the same key.
        if (!PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("current_mub_page_loading$moduleId", false)) {
            Prefs.setMubPageLoading(applicationContext, moduleId, true)
            val workModuleId = arguments.getInt("module_id")
            val map = HashMap<String, Any?>()
            map["module_id"] = workModuleId
            map["cat_id"] = arguments.getString("cat_id")
            // The input map holds module_id and cat_id, which is null when the arguments lack it.
            // The is_load_more value true is passed along with the map to build the request input.
            val build = androidx.activity.h_2.a(map, "is_load_more", true, map)
            val request = i_2.a_2(MubPostWorker::class.java).also { it.b.e = build }.a("mub_load_more_work$workModuleId").b()
            // The unique name is built from "name_mub_load_more_work" and the module id and
            // enqueued with KEEP, so each module gets its own name and tag.
            a0_2.h(applicationContext).a(WorkNameBuilder.build("name_mub_load_more_work", workModuleId), c_2.KEEP, request).p()
        }
    }

    fun loadMubPosts(arguments: Bundle) {
        val mubModule = ModuleSettings.getMubModule(this.getApplication<Application>().applicationContext)
        // The module's postPerPage is used only when it is at least 15. A value of 20 gives 20,
        // while 12 or a missing module gives 15.
        var perPage = 15
        if (mubModule != null) {
            val postPerPage = mubModule.postPerPage
            if (postPerPage >= 15) perPage = postPerPage
        }
        val config = f0_2.c_2.a_2().also { it.d = true; it.b = 10; it.b(perPage) }.a()
        val source = (this.repository.database as AppDatabase).mubPostDao().getPagedByModuleId(arguments.getInt("module_id"))
        // Result unused; the fetch dispatcher below is used instead
        d3_2.n(o.c_2.e)
        val fetchDispatcher = d3_2.n(this.fetchHelper.backgroundExecutor)
        // The boundary callback gets this view model and the same arguments that select the
        // module.
        val boundaryCallback = SearchFlowCallback(this, arguments)
        val result = v_2(r0_2.a, config, boundaryCallback, t0_2(fetchDispatcher, s3.g(fetchDispatcher, source)), d3_2.n(o.c_2.d), fetchDispatcher)
        pagedResult.addSource(result, LiveDataObserver(pagedResult, 3))
    }

    fun refreshMubPosts(arguments: Bundle) {
        val context = getApplication<Application>().applicationContext
        val moduleId = arguments.getInt("module_id")
        var hasSettings = false
        val mubModule = ModuleSettings.getMubModule(context)
        if (mubModule != null) {
            val url = mubModule.url
            val googleBlogId = mubModule.googleBlogId
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(googleBlogId)) {
                hasSettings = true
            }
        }
        val google = Prefs.getMubNextPageToken(context, moduleId)
        val state = Prefs.getMubCurrentPage(context, moduleId)
        // With both url and googleBlogId set, a refresh is wanted only when no next-page token is
        // stored. Otherwise it is wanted only when the stored current page is 1. For example, a
        // stored token with settings present, or page 2 without settings, skips the refresh.
        val shouldRefresh = if (hasSettings) TextUtils.isEmpty(google) else state == 1
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("current_mub_page_loading$moduleId", false) && shouldRefresh) {
            Prefs.setMubPageLoading(context, moduleId, true)
            val workModuleId = arguments.getInt("module_id")
            val map = HashMap<String, Any?>()
            map["module_id"] = workModuleId
            map["cat_id"] = arguments.getString("cat_id")
            // The input is the same as for load more but with is_load_more false. The tag and
            // unique name use the refresh strings, so they stay apart from the load-more ones.
            val build = androidx.activity.h_2.a(map, "is_load_more", false, map)
            val request = i_2.a_2(MubPostWorker::class.java).also { it.b.e = build }.a("mub_post_refresh_work$workModuleId").b()
            a0_2.h(context).a(WorkNameBuilder.build("name_mub_refresh_work", workModuleId), c_2.KEEP, request).p()
        }
    }
}
