/*
 * Exposes a paged list of module posts read from the database for one module id, and schedules
 * background worker requests that refresh or extend that module's posts. loadPosts combines a
 * page-size config, a DAO data source and a boundary callback built from this view model and the
 * caller's arguments into a LiveData that pagedList mirrors. enqueueRefresh and enqueueLoadMore
 * both read a per-module loading flag from shared preferences, set it, and enqueue a MavPostWorker
 * request whose input carries module_id, cat_id and is_load_more. Refresh also requires the
 * module's paging state to still be at its first page.
 */
package app.feed2

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import app.model.PostRecordA
import app.posts.ModulePostsFactory
import app.util.WorkNameBuilder
import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.service.modules.mav.MavPostWorker
import com.onesignal.d3_2
import ads.AppExecutors
import ads.AppPreferences
import ads.StreamHelper
import lg.r0_2
import s3.f0_2
import s3.t0_2
import s3.v_2
import u4.a0_2

class ModulePostViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * Callers observe this mediator, and the LiveData that loadPosts builds is attached to it only
     * as a source.
     */
    @JvmField val pagedList: MediatorLiveData<f0_2<PostRecordA>> = MediatorLiveData()
    @JvmField val workManager = a0_2.h(application.applicationContext)
    @JvmField val executors = AppExecutors()
    @JvmField val appContainer = (application as MyApplication).appContainer()

    init {
        pagedList.j(null)
    }

    fun loadPosts(args: Bundle) {
        val mav = StreamHelper.getSubModuleMav(
            getApplication<Application>().applicationContext
        )

        // Page size defaults to 15 and takes the module's own value only when that value is at
        // least 15. A postPerPage of 10 stays 15, 25 becomes 25, and a null module keeps 15.
        var postPerPage: Int = 15
        if (mav != null && mav.postPerPage >= 15) {
            postPerPage = mav.postPerPage
        }
        val configBuilder = f0_2.c_2.a_2()
        configBuilder.d = true
        configBuilder.b = 10
        configBuilder.b(postPerPage)
        val config: f0_2.c_2 = configBuilder.a()
        // Bundle.getInt yields 0 when module_id is absent, so a missing argument pages the posts
        // stored under module 0.
        val moduleId = args.getInt("module_id")
        val factory: ModulePostsFactory =
            (appContainer.database as AppDatabase).modulePostsDao().modulePostsFactory(moduleId)
        // Paged list over the DAO's data source, fetched on the background executor
        d3_2.n(o.c_2.e)
        val fetchDispatcher =
            d3_2.n(executors.backgroundExecutor)
        val boundaryCallback =
            ModuleBoundaryCallback(this@ModulePostViewModel, args)
        val pagingSourceFactory =
            t0_2(fetchDispatcher, s3.g(fetchDispatcher, factory))
        // Built from the config, the boundary callback, the DAO-backed source factory and the
        // background fetch dispatcher.
        val pagedListLiveData = v_2(
            r0_2.a,
            config,
            boundaryCallback,
            pagingSourceFactory,
            d3_2.n(o.c_2.d),
            fetchDispatcher
        )
        // Each call attaches a newly built LiveData as another source, and no earlier source is
        // removed here.
        pagedList.addSource(pagedListLiveData, PagedListObserver(pagedList, 0))
    }

    fun enqueueRefresh(args: Bundle) {
        val context = getApplication<Application>().applicationContext
        val moduleId = args.getInt("module_id")
        val module = StreamHelper.getSubModuleMav(
            context
        )
        var isBloggerConfigured: Boolean
        // True only when a module exists and both its url and googleBlogId are non-null and
        // non-empty. This decides which stored paging value is checked next.
        isBloggerConfigured =
            if (module != null) !TextUtils.isEmpty(module.url) && !TextUtils.isEmpty(module.googleBlogId) else false
        val pageToken =
            AppPreferences.getBloggerMavNextPageToken(context, moduleId)
        val pageNumber = AppPreferences.getWpMavPageNumber(context, moduleId)
        // Blogger-configured modules count as at the start when no next-page token is stored, and
        // other modules when the stored page number is 1. For example, a non-Blogger module at
        // page 3 gives false, so nothing is queued.
        val isEmpty = if (isBloggerConfigured) TextUtils.isEmpty(pageToken) else pageNumber == 1
        // The key is the prefix followed by the module id, so module 7 reads
        // current_mav_page_loading7. It defaults to false when it has never been written.
        val isLoading: Boolean =
            context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE)
                .getBoolean("current_mav_page_loading" + moduleId, false)
        if (!isLoading && isEmpty) {
            AppPreferences.setCurrentMavPageLoading(context, moduleId, true)
            val map = HashMap<String, Any?>()
            map["module_id"] = args.getInt("module_id")
            map["cat_id"] = args.getString("cat_id")
            // The input holds module_id, cat_id (null when absent from the bundle) and
            // is_load_more false. is_load_more is the only field that differs from
            // enqueueLoadMore's input.
            val inputData = androidx.activity.h_2.a(map, "is_load_more", false, map)
            val requestBuilder = t4.i_2.a_2(
                MavPostWorker::class.java
            )
            requestBuilder.b.e = inputData
            val request =
                (requestBuilder.a("mav_post_refresh_work$moduleId") as t4.i_2.a_2).b() as t4.i_2
            // The unique name comes from WorkNameBuilder with a refresh-specific prefix and the
            // module id, distinct from the load-more prefix. The KEEP policy is used here, where
            // the related view model uses REPLACE.
            a0_2.h(context)
                .a(
                    WorkNameBuilder.buildName("name_mav_refresh_work", moduleId),
                    t4.c_2.KEEP, request
                )
                .p()
        }
    }

    fun enqueueLoadMore(args: Bundle) {
        val context = getApplication<Application>().applicationContext
        val moduleId = args.getInt("module_id")
        val isLoading: Boolean =
            context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE)
                .getBoolean("current_mav_page_loading" + moduleId, false)
        // Unlike enqueueRefresh, only the loading flag gates this request, and the page token or
        // page number is not checked.
        if (!isLoading) {
            AppPreferences.setCurrentMavPageLoading(context, moduleId, true)
            val moduleId1 = args.getInt("module_id")
            val map = HashMap<String, Any?>()
            map["module_id"] = moduleId1
            map["cat_id"] = args.getString("cat_id")
            // The input has the same fields as the refresh request, except that is_load_more is
            // true.
            val inputData = androidx.activity.h_2.a(map, "is_load_more", true, map)
            val requestBuilder = t4.i_2.a_2(
                MavPostWorker::class.java
            )
            requestBuilder.b.e = inputData
            val request =
                (requestBuilder.a("mav_load_more_work$moduleId1") as t4.i_2.a_2).b() as t4.i_2
            a0_2.h(context)
                .a(
                    WorkNameBuilder.buildName("name_mav_load_more_work", moduleId1),
                    t4.c_2.KEEP, request
                )
                .p()
        }
    }
}
