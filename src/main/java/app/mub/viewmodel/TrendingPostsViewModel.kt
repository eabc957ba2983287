/*
 * Exposes trending posts as a paged result. loadPosts pairs the trending-post DAO's paged query
 * with a config built from 10 and 30 and passes no boundary callback. It fetches on this view
 * model's own background executor and feeds pagedResult through a MediatorObserver with 3. It
 * mirrors LatestPostsViewModel except for the DAO and the observer class.
 */
package app.mub.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

import com.valtatec.app.MyApplication
import com.valtatec.app.db.AppDatabase
import com.onesignal.d3_2

import ads.AppExecutors
import app.feeds.MediatorObserver
import app.mub.entity.TrendingPost

import lg.r0_2

import s3.f0_2
import s3.t0_2
import s3.v_2

import u4.a0_2

class TrendingPostsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val pagedResult: MediatorLiveData<f0_2<TrendingPost>>
    @JvmField val fetchHelper: AppExecutors = AppExecutors()
    @JvmField val workManager: a0_2 = a0_2.h(application.applicationContext)
    @JvmField val repository = (application as MyApplication).getRepository()

    init {
        this.pagedResult = MediatorLiveData<f0_2<TrendingPost>>().also { it.j(null) }
    }

    fun loadPosts() {
        val config = f0_2.c_2.a_2().also { it.d = true; it.b = 10; it.b(30) }.a()
        val source = (this.repository.database as AppDatabase).trendingPostDao().getPagedPosts()
        // Result unused; the fetch dispatcher below is used instead
        d3_2.n(o.c_2.e)
        val fetchDispatcher = d3_2.n(this.fetchHelper.backgroundExecutor)
        // Each call adds a fresh source to pagedResult, so calling loadPosts again attaches a
        // second source alongside the first.
        val result = v_2(r0_2.a, config, null, t0_2(fetchDispatcher, s3.g(fetchDispatcher, source)), d3_2.n(o.c_2.d), fetchDispatcher)
        pagedResult.addSource(result, MediatorObserver(pagedResult, 3))
    }
}
