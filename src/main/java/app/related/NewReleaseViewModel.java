/*
 * Keeps the paged posts of one module page and queues MuvPostWorker runs for it. init builds a
 * LivePagedListBuilder over the module's stored posts, with an end-of-list callback that calls
 * loadMore. refresh and loadMore both pass through enqueue, where a per-module loading flag in the
 * default shared preferences lets only one page request start at a time. The paging position, a
 * Blogger page token or a WordPress page number, is read by refresh and reset by reload.
 */
package app.related;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.valtatec.app.MyApplication;
import com.valtatec.app.model.modules.muv.ModuleMuv;
import com.valtatec.app.service.modules.muv.MuvPostWorker;

import ads.AppExecutors;
import ads.AppPreferences;
import ads.StreamHelper;
import app.data.DataProvider;
import s3.f0_2;

/**
 * The posts of one MUV module page (table muv_post) for NewReleaseFragment, and the
 * MuvPostWorker requests that refresh the first page or fetch the next one.
 */
public class NewReleaseViewModel extends AndroidViewModel {

    @SuppressWarnings("rawtypes")
    public final MediatorLiveData<f0_2> posts = new MediatorLiveData<>();

    public final AppExecutors executors = new AppExecutors();

    public final DataProvider repository;

    public final WorkManager workManager;

    /**
     * Makes a second init, for example after the fragment's view is rebuilt, skip adding another
     * paged source and only refresh.
     */
    private boolean initialized;

    public NewReleaseViewModel(@NonNull Application application) {
        super(application);
        repository = ((MyApplication) application).getDataProvider();
        workManager = WorkManager.getInstance(application.getApplicationContext());
        posts.setValue(null);
    }

    /** Pages the module's stored posts and refreshes the first page from the server. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void init(Bundle args) {
        if (initialized) {
            refresh(args);
            return;
        }
        initialized = true;
        ModuleMuv muv = StreamHelper.getModuleMuv(getApplication());
        // Uses postPerPage with a floor of 15: 30 stays 30, while 10 or a missing module gives 15.
        int pageSize = muv != null && muv.postPerPage >= 15 ? muv.postPerPage : 15;
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setPageSize(pageSize)
                .build();
        LivePagedListBuilder builder = new LivePagedListBuilder(
                repository.database.muvPostDao().getPostQuery(args.getInt("module_id")), config);
        // Runs when paging reaches the last stored row; each call asks for the next page, which
        // enqueue refuses while the loading flag is set.
        builder.setBoundaryCallback(new PagedList.BoundaryCallback() {
            @Override
            public void a(Object itemAtEnd) {
                loadMore(args);
            }
        });
        builder.setFetchExecutor(executors.backgroundExecutor);
        posts.addSource(builder.build(), value -> posts.setValue((f0_2) value));
        refresh(args);
    }

    /**
     * Fetches the first page again, unless a page is loading or paging is past the first page.
     * Says whether the refresh was queued.
     */
    public boolean refresh(Bundle args) {
        Context context = getApplication().getApplicationContext();
        int moduleId = args.getInt("module_id");
        ModuleMuv muv = StreamHelper.getModuleMuv(context);
        // Blogger paging needs both a module URL and a blog id; without either, WordPress page
        // numbers decide.
        boolean blogger = muv != null && !TextUtils.isEmpty(muv.url) && !TextUtils.isEmpty(muv.googleBlogId);
        boolean firstPage = blogger
                ? TextUtils.isEmpty(AppPreferences.getBloggerMuvNextPageToken(context, moduleId))
                : AppPreferences.getWpMuvPageNumber(context, moduleId) == 1;
        // Past the first page, enqueue is never reached and false is returned, so the fragment
        // stops its spinner.
        return firstPage && enqueue(args, false);
    }

    /** Resets the paging state to the first page and refreshes it; says whether it was queued. */
    public boolean reload(Bundle args) {
        Context context = getApplication().getApplicationContext();
        int moduleId = args.getInt("module_id");
        // Both paging states are reset, so refresh sees the first page whichever backend applies.
        AppPreferences.saveBloggerMuvNextPageToken(context, "", moduleId);
        AppPreferences.setWpMuvPageNumber(context, moduleId, 1);
        return refresh(args);
    }

    /** Fetches the next page unless one is loading. */
    public void loadMore(Bundle args) {
        enqueue(args, true);
    }

    private boolean enqueue(Bundle args, boolean loadMore) {
        Context context = getApplication().getApplicationContext();
        int moduleId = args.getInt("module_id");
        // The key is current_muv_page_loading plus module_id; while it is true, refresh and
        // load-more are both refused and return without queuing.
        if (context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).getBoolean("current_muv_page_loading" + moduleId, false)) {
            return false;
        }
        // Set before enqueuing; the worker clears it when it ends.
        AppPreferences.setCurrentMuvPageLoading(context, moduleId, true);
        Data data = new Data.Builder()
                .putInt("module_id", moduleId)
                .putString("cat_id", args.getString("cat_id"))
                .putBoolean("is_load_more", loadMore)
                .build();
        String name = loadMore ? "muv_load_more_work" : "muv_post_refresh_work";
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MuvPostWorker.class)
                .setInputData(data).addTag(name + moduleId)
                .build();
        // KEEP under the per-module unique name ignores a new request while one of that name is
        // unfinished; the tag added above is what the fragment observes.
        workManager.beginUniqueWork("name_" + name + moduleId, ExistingWorkPolicy.KEEP, request).enqueue();
        return true;
    }
}
