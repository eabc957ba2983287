/*
 * Supplies a module's MediaRecord list as a paged LiveData backed by a database query, and
 * schedules TelraLixWorker jobs to refresh the first page or load more. init builds the paged list
 * once per ViewModel and then attempts a refresh on every call; loadMore only enqueues. Both
 * enqueue paths are gated by a per-module loading flag in default shared preferences, which they
 * set to true before enqueuing. Unique work names per module with KEEP add a second guard against
 * duplicate jobs.
 */
package mic

import ads.AppExecutors
import ads.AppPreferences
import ads.StreamHelper
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.preference.PreferenceManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.service.modules.mic.TelraLixWorker
import app.data.DataProvider
import model.MediaRecord

class MicPageViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts as null and, after loadPagedList, mirrors each PagedList the database emits.
     */
    @JvmField val pagedListLiveData = MediatorLiveData<PagedList<MediaRecord>?>()
    @JvmField val loader = AppExecutors()
    @JvmField val workManager: work.WorkTracker = work.WorkTracker.getInstance(application.applicationContext)

    /**
     * Requires the application to be MyApplication, otherwise the cast throws.
     */
    @JvmField val appComponent: DataProvider =
        (application as MyApplication).getDataProvider()

    init {
        pagedListLiveData.value = null
    }

    /**
     * Prevents repeated init calls from adding a second paged-list source to the mediator.
     */
    private var initialized = false

    // The pages call these two names.
    fun init(bundle: Bundle) {
        if (!initialized) { initialized = true; loadPagedList(bundle) }
        enqueueRefresh(bundle)
    }
    fun loadMore(bundle: Bundle) = enqueueLoadMore(bundle)

    fun enqueueRefresh(bundle: Bundle) {

        val context = getApplication<Application>().applicationContext

        val moduleId = bundle.getInt("module_id")

        // Check for google blogger
        val moduleMic = StreamHelper.getModuleMic(context)

        var isMicGoogleBlogger = false

        if (moduleMic != null) {

            // Counts as Blogger-backed only when both fields are non-empty; a null module leaves
            // it false.
            isMicGoogleBlogger = !TextUtils.isEmpty(moduleMic.url) && !TextUtils.isEmpty(moduleMic.googleBlogId)
        }

        val micNextPageToken = AppPreferences.getBloggerMicNextPageToken(context, moduleId)
        val pageNumber = AppPreferences.getWpMicPageNumber(context, moduleId)

        // The flag defaults to false when it has never been written for this module.
        val isCurrentPageLoading = context.getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(context),
            Context.MODE_PRIVATE
        ).getBoolean("current_mic_page_loading$moduleId", false)

        // A refresh is only started while paging is still at its first page
        val isOnFirstPage =
            if (isMicGoogleBlogger) TextUtils.isEmpty(micNextPageToken) else pageNumber == 1

        if (!isCurrentPageLoading && isOnFirstPage) {
            // Set before enqueuing, so a repeat call while the flag stays true enqueues nothing.
            AppPreferences.setCurrentMicPageLoading(context, moduleId, true)
            val uniqueWorkName = "name_mic_refresh_work$moduleId"
            val inputData =
                workDataOf("module_id" to bundle.getInt("module_id"), "cat_id" to bundle.getString("cat_id"), "is_load_more" to false)
            val refreshWork: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<TelraLixWorker>().addTag("mic_post_refresh_work$moduleId")
                    .setInputData(inputData).build()
            // KEEP drops this request if work with the same module-specific name is still pending
            // or running.
            WorkManager.getInstance(context).beginUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.KEEP,
                refreshWork
            ).enqueue()
        }

    }


    /**
     * Skips the first-page check and shares the refresh's loading flag, but uses its own work name
     * and tag.
     */
    fun enqueueLoadMore(bundle: Bundle) {
        val context: Context = getApplication<Application>().applicationContext
        val moduleId = bundle.getInt("module_id")

        val isCurrentPageLoading = context.getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(context),
            Context.MODE_PRIVATE
        ).getBoolean("current_mic_page_loading$moduleId", false)

        if (!isCurrentPageLoading) {
            AppPreferences.setCurrentMicPageLoading(context, moduleId, true)
            val uniqueWorkName = "name_mic_load_more_work$moduleId"
            val inputData = workDataOf(
                "module_id" to bundle.getInt("module_id"),
                "cat_id" to bundle.getString("cat_id"),
                "is_load_more" to true
            )
            val loadMoreWork: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<TelraLixWorker>().addTag("mic_load_more_work$moduleId")
                    .setInputData(inputData).build()
            WorkManager.getInstance(context).beginUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.KEEP,
                loadMoreWork
            ).enqueue()
        }
    }

    fun loadPagedList(bundle: Bundle) {
        val context = getApplication<Application>().applicationContext

        // Page size is at least 15; a module postPerPage of 10 gives 15, and 25 gives 25.
        var postPerPageInCache = 15

        val moduleMic = StreamHelper.getModuleMic(context)

        if (moduleMic != null) {
            if (moduleMic.postPerPage >= postPerPageInCache)
                postPerPageInCache = moduleMic.postPerPage

        }

        val pagedListConfig = PagedList.Config.Builder()
            .setPrefetchDistance(10)
            .setPageSize(postPerPageInCache)
            .setEnablePlaceholders(true)
            .build()

        val moduleId = bundle.getInt("module_id")
        // Requires the database to be an AppDatabase; the DAO's source is filtered by moduleId.
        val dataSourceFactory = (appComponent.database as AppDatabase).telraLixDao().getPostsForModule(moduleId)
        // Pages are fetched on the background executor, and the boundary callback receives this
        // ViewModel and the bundle.
        val livePagedList = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .setFetchExecutor(loader.backgroundExecutor)
            .setBoundaryCallback(TelraLixBoundaryCallback(this, bundle))
            .build()

        // Each call adds a new source, which the initialized guard limits to one.
        this.pagedListLiveData.addSource(livePagedList) { this.pagedListLiveData.value = it }
    }

}
