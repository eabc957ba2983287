/*
 * A job dispatcher in which a picks the job, b is the object it is cast to, and unknown codes do
 * nothing. The jobs reload banners for live activities, stop swipe refreshes through
 * stopRefreshing, and reset waiting flags. Others replay a stored click, chain a related-posts
 * load after a save, retry a refresh, or clear the related posts table.
 */
package androidx.fragment.app;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.youtube.YoutubeSearchActivity;

import ads.AppPreferences;
import app.ads.BaseBannerActivity;
import app.data.DataProvider;
import app.mav.SearchFragment;
import app.mic.MicListFragment;
import app.related.RelatedMuvFragmentHost;
import app.search.YoutubeSearchFragment;
import app.ui.mub.RelatedFragmentBase;
import app.webplayer.PlayerActivity;
import app.webplayer.WebPlayerActivity2;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;

/**
 * Runs one of the app's actions chosen by a on the object b. b must be the type the chosen case
 * casts to.
 */
public final class g implements Runnable {

    /**
     * Its type must match the case chosen by a, or the cast in run throws.
     */
    public final Object b;
    public final int a;

    public g(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public final void run() {
        switch (a) {
            case 7:
                // Waits for the database-open task of app.data.TaskLauncher; the code names none.
                return;
            case 8: {
                BaseBannerActivity activity = (BaseBannerActivity) b;
                // The banner loads only for a live activity whose temporary ad-hiding flag is off.
                if (!activity.isDestroyed() && !activity.isFinishing() && !AppPreferences.isTemporaryHideAd(activity)) {
                    activity.loadEntryDetailBanner();
                }
                return;
            }
            case 9:
                // A second press on home within 3 s exits; after that it asks again.
                ((MyMainActivity) b).exitConfirmed = false;
                return;
            case 10:
                // Waits for a fullscreen banner loader on MyWebViewActivity; it has none yet.
                return;
            case 12:
                // Waits for the store of BasePlayerActivity's updated stream data; the code names none.
                return;
            case 13:
                stopRefreshing(((PlayerActivity) b).swipeRefresh);
                return;
            case 14:
                stopRefreshing(((WebPlayerActivity2) b).swipeRefresh);
                return;
            case 15: {
                ModuleWebViewActivity activity = (ModuleWebViewActivity) b;
                if (!activity.isDestroyed() && !activity.isFinishing() && !AppPreferences.isTemporaryHideAd(activity)) {
                    // The bottom slot's value is read from remote config on each run, so a changed
                    // value applies on the next load.
                    String bottom = config.RemoteConfig.getInstance().getString("default_banner_ads_module_webview");
                    activity.loadBannerDelayed(bottom, false);
                }
                return;
            }
            case 16:
                // The closing interstitial is over; the search fragment opens the result itself.
                ((YoutubeSearchActivity) b).isWaitingForAd = false;
                return;
            case 18: {
                SearchFragment fragment = (SearchFragment) b;
                // The stored open is replayed only while G() is true and m is false.
                if (fragment.G() && !fragment.m) fragment.openPost(fragment.pendingBundle);
                return;
            }
            case 19:
                stopRefreshing(((mic.MicGridFragment) b).swipeRefresh);
                return;
            case 20:
                stopRefreshing(((MicListFragment) b).swipeRefresh);
                return;
            case 21:
                stopRefreshing(((app.mic.MicGridFragment) b).swipeRefresh);
                return;
            case 22: {
                // After the save, the favorite icon is read again from the database.
                RelatedFragmentBase.SaveMubTask task = (RelatedFragmentBase.SaveMubTask) b;
                // When fragmentRef.get() returns null, the reload is skipped.
                RelatedFragmentBase fragment = task.fragmentRef.get();
                // The load runs on this thread, because run is called directly instead of being
                // posted or started.
                if (fragment != null) new RelatedFragmentBase.LoadRelatedTask(fragment, task.args).run();
                return;
            }
            case 23: {
                RelatedMuvFragmentHost.MuvPostSaveTask task = (RelatedMuvFragmentHost.MuvPostSaveTask) b;
                RelatedMuvFragmentHost fragment = task.activityRef.get();
                // Same chain for the post-save task: a null reference skips the fetch, and
                // fetchRelated runs on this thread.
                if (fragment != null) new RelatedMuvFragmentHost.RelatedLoadTask(fragment, task.args).fetchRelated();
                return;
            }
            case 24: {
                // The page-down progress bar is hidden again 5 s later.
                YoutubeSearchFragment fragment = (YoutubeSearchFragment) b;
                if (fragment.loadMoreBar != null) fragment.loadMoreBar.setVisibility(View.GONE);
                return;
            }
            case 25:
                // A failed related posts refresh is tried once more.
                ((app.feed2.RelatedPostViewModel) b).enqueueRefresh();
                return;
            case 26:
                // The related posts of the previous post are dropped before the first page loads.
                ((AppDatabase) ((DataProvider) b).database).relatedMubPostDao().clearRelatedPosts();
                return;
            default:
        }
    }

    private static void stopRefreshing(SwipeRefreshLayout swipe) {
        // Null layouts are skipped, so cases 13, 14 and 19 to 21 do nothing once their view is
        // gone.
        if (swipe != null) swipe.setRefreshing(false);
    }
}
