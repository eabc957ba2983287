package app.feeds

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.work.Data
import ads.AppExecutors
import app.data.DataProvider
import app.data.entries.ExtendedRecord
import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.valtatec.app.service.feed.FeedSyncWorker
import com.onesignal.d3_2
import java.util.concurrent.Executor
import lg.r0_2
import s3.f0_2
import s3.f_2
import s3.g
import s3.t0_2
import s3.v_2
import app.work.i_2
import app.work.m_2
import u4.a0_2

/**
 * ViewModel needed for loading feed
 * @param Application context
 * **/
class FeedListViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val executors: AppExecutors = AppExecutors()

    //Work manager instance
    private val workManager = a0_2.h(application.applicationContext)

    // holds the instance of container
    private val container: DataProvider = (application as MyApplication).getDataProvider()

    // holds the reference for pagedList
    @JvmField val pagedList = MediatorLiveData<f0_2<ExtendedRecord>>()

    init {
        pagedList.j(null)
    }

    /**
     * Loads the paged feed list from the database for the given arguments
     * @param Bundle details
     * **/
    fun setArguments(bundle: Bundle) = loadFeed(bundle)

    fun loadFeed(bundle: Bundle) {
        val pos: Int = bundle.getInt("position")
        // The default of -1 makes a missing feed_id fall through to all feeds. Any id of 0 or less
        // does the same.
        val fid: Int = bundle.getInt("feed_id", -1)
        val isCat: Boolean = bundle.getBoolean("is_category")
        val source: f_2.b_2<Int, ExtendedRecord>
        // Branch order decides the source. Position 2 wins over the category flag, a category wins
        // over a feed id, and only when none apply are all feeds listed.
        if(pos == 2){
            source = (container.delegate as AppDatabase).entryDao().getSecondTabFeeds()
        } else if(isCat){
            // A missing cat_id is read as 0.
            val catId: Int = bundle.getInt("cat_id")
            source = (container.delegate as AppDatabase).entryDao().getCategoryFeeds(catId)
        } else if (fid > 0) {
            source = (container.delegate as AppDatabase).entryDao().getFeedItems(fid)
        } else {
            source = (container.delegate as AppDatabase).entryDao().getAllFeeds()
        }

        val configBuilder = f0_2.c_2.a_2()
        configBuilder.b(20)
        val config = configBuilder.a()

        // [Start setup the paged list ui and result/state]
        val scope = r0_2.a
        d3_2.n(o.c_2.e)
        val fetchExecutor: Executor = executors.backgroundExecutor
        val fetchDispatcher = d3_2.n(fetchExecutor)
        val listPagedList = v_2(
            scope,
            config,
            null,
            t0_2(fetchDispatcher, g(fetchDispatcher, source)),
            d3_2.n(o.c_2.d),
            fetchDispatcher
        )

        pagedList.addSource(listPagedList, LiveDataObserver(pagedList, 0))
        // [End setup the paged list ui and result/state]
    }

    /**
     * Works manager work request for refreshing category feeds
     * @param catId category id
     * @param isRefresh value passed to the worker as "is_category"
     * **/
    fun refreshCategoryFeeds(catId: Int, isRefresh: Boolean) {
        val contextApp: Context = getApplication<Application>().applicationContext
        // isRefresh is sent under the "is_category" key, not the category state of the feed.
        val data = Data(
            mutableMapOf<String, Any?>(
                "cat_id" to catId,
                "is_category" to isRefresh
            )
        )
        // fails if the data is too large for the work manager
        Data.toByteArrayInternal(data)

        val requestBuilder = i_2.a_2(FeedSyncWorker::class.java)
        requestBuilder.b.e = data
        // Tag and unique name both carry catId, so refreshes of different categories never replace
        // each other. With REPLACE, a second request for the same category takes the place of one
        // still pending.
        val request = requestBuilder.a("tag_cat_feeds_refresh_work$catId").b()

        a0_2.h(contextApp).a(
            "cat_feeds_refresh_work_name$catId",
            t4.c_2.REPLACE, request
        ).p()
    }

    /**
     * Works manager work request for refreshing single feed
     * @param feedId feed id to refresh
     * **/
    fun refreshFeed(feedId: Int) {
        val contextApp: Context = getApplication<Application>().applicationContext
        val data = Data(
            mutableMapOf<String, Any?>(
                "feed_id" to feedId
            )
        )
        // fails if the data is too large for the work manager
        Data.toByteArrayInternal(data)

        val requestBuilder = i_2.a_2(FeedSyncWorker::class.java)
        requestBuilder.b.e = data
        // For feedId 7 the unique name is "feed_refresh_work_name7", so only a repeat for feed 7
        // is replaced.
        val request = requestBuilder.a("tag_feed_refresh_work$feedId").b()

        a0_2.h(contextApp).a(
            "feed_refresh_work_name$feedId",
            t4.c_2.REPLACE, request
        ).p()
    }

    /**
     * Returns the work manager's live list for the given query
     * @param query name looked up in the work manager
     * @return fetched data
     * **/
    fun searchFeeds(query: String): LiveData<List<m_2>> {
        return workManager.i(query)
    }

}
