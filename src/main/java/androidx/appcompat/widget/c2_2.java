/*
 * Bundles many small deferred jobs into one Runnable: the int a picks the job and the Object b is
 * the target it is cast to. A mismatched pair fails with ClassCastException when run. Most jobs
 * run after a delay, so they first check that their activity is still alive, or that their
 * fragment passes G() and not m, before acting. Other jobs end or start a swipe refresh, retry a
 * refresh, persist a topic queue or start a background write. Unknown codes do nothing.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.AppSettings;
import ads.AppUtils;
import app.mav.MavGridFragment;
import app.mic.MicTabFragment;
import app.push.TopicOperationQueue;
import app.related.MuvSavedFragment;
import app.related.NewReleaseFragment;
import app.ui.mub.MubPostListFragment;
import app.ui.mub.SavedMubFragment;
import app.webplayer.AdActivity;
import app.webplayer.PlayerActivity;
import config.RemoteConfig;

/**
 * Runs one of the app's actions chosen by a on the object b. b must be the type the chosen case
 * casts to.
 */
public final class c2_2 implements Runnable {

    /**
     * The target of the chosen job; its required type depends on a, which run reads once to pick
     * the case.
     */
    public final Object b;
    public final int a;

    public c2_2(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public final void run() {
        switch (a) {
            case 4:
                // The delayed profile write runs off the main thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new androidx.activity.l_2((Context) b, 4));
                executor.shutdown();
                return;
            case 6: {
                // Writes the pending topics back, each followed by the separator.
                TopicOperationQueue queue = (TopicOperationQueue) b;
                // Holding the list's lock while iterating keeps other code that locks
                // pendingTopics from changing it mid-loop. commit writes synchronously, so the
                // store finishes before the lock is released. With topics x and y and separator
                // ',', the stored value is "x,y,".
                synchronized (queue.pendingTopics) {
                    StringBuilder sb = new StringBuilder();
                    for (String topic : queue.pendingTopics) {
                        sb.append(topic).append(queue.separator);
                    }
                    queue.preferences.edit().putString(queue.queueKey, sb.toString()).commit();
                }
                return;
            }
            case 8:
                // Waits for a fullscreen banner loader on BaseBannerActivity; it has none yet.
                return;
            case 9: {
                // ironSource banners are destroyed on pause, so they are loaded again on restart.
                MyMainActivity activity = (MyMainActivity) b;
                // The job runs after a delay, so the activity may have been closed in the
                // meantime.
                if (activity.isDestroyed() || activity.isFinishing()) return;
                // The top and bottom slots are checked separately, so either banner, both or
                // neither may be reloaded.
                if ("ironSource".equals(RemoteConfig.getInstance().getString("default_banner_ads_main_activity_top"))) {
                    activity.loadTopBanner();
                }
                if ("ironSource".equals(RemoteConfig.getInstance().getString("default_banner_ads_main_activity"))) {
                    activity.loadBottomBanner();
                }
                return;
            }
            case 10: {
                PlayerActivity activity = (PlayerActivity) b;
                // Besides a live activity, the temporary ad-hiding flag must be off before the
                // banner loads.
                if (!activity.isDestroyed() && !activity.isFinishing() && !AppPreferences.isTemporaryHideAd(activity)) {
                    activity.loadBannerDelayed(AppSettings.getAdModule(), false);
                }
                return;
            }
            case 11:
            case 12: {
                // The interstitial shown on Back was closed: finish the back navigation.
                Activity activity = (Activity) b;
                // Other activity types are ignored, so the Back press is completed only for these
                // two.
                if (activity instanceof AdActivity || activity instanceof ModuleWebViewActivity) {
                    activity.finish();
                    AppUtils.afterBackPressed(activity);
                }
                return;
            }
            case 13: {
                // A failed refresh is tried once more.
                app.ads.rewarded.RelatedPostsFragment fragment = (app.ads.rewarded.RelatedPostsFragment) b;
                // The retry needs G() to be true and the view model to be present; otherwise it is
                // dropped, not rescheduled.
                if (fragment.G() && fragment.viewModel != null) {
                    fragment.viewModel.refreshRelatedPosts();
                }
                return;
            }
            case 15: {
                // A null swipe view is skipped, so the job does nothing once the view is gone.
                SwipeRefreshLayout swipe = ((MavGridFragment) b).swipeRefresh;
                if (swipe != null) swipe.setRefreshing(false);
                return;
            }
            case 16: {
                // Case 16 serves two fragment types: anything that is not a MavListFragment is
                // cast to FeedListFragment.
                SwipeRefreshLayout swipe = b instanceof app.mav.MavListFragment
                        ? ((app.mav.MavListFragment) b).swipeRefresh
                        : ((feed.FeedListFragment) b).swipeRefreshLayout;
                if (swipe != null) swipe.setRefreshing(false);
                return;
            }
            case 17: {
                MicTabFragment fragment = (MicTabFragment) b;
                // Cases 17 to 23 replay an action stored on the fragment before the delay. It runs
                // only when G() is true and m is false, so a fragment that went away meanwhile
                // ignores it.
                if (fragment.G() && !fragment.m) fragment.handleMenuAction(fragment.pendingMenuItem);
                return;
            }
            case 18: {
                app.ui.mub.ToolbarListFragment fragment = (app.ui.mub.ToolbarListFragment) b;
                if (fragment.G() && !fragment.m) fragment.openPost(fragment.pendingBundle);
                return;
            }
            case 19: {
                MubPostListFragment fragment = (MubPostListFragment) b;
                if (fragment.G() && !fragment.m) fragment.openPost(fragment.pendingPlayBundle);
                return;
            }
            case 20: {
                SwipeRefreshLayout swipe = ((music.MusicStaggeredFragment) b).swipeRefreshLayout;
                // Unlike the other swipe cases, this one turns the spinner on.
                if (swipe != null) swipe.setRefreshing(true);
                return;
            }
            case 21: {
                SavedMubFragment fragment = (SavedMubFragment) b;
                if (fragment.G() && !fragment.m) fragment.openPost(fragment.pendingBundle);
                return;
            }
            case 22: {
                NewReleaseFragment fragment = (NewReleaseFragment) b;
                if (fragment.G() && !fragment.m) fragment.openEntry(fragment.pendingBundle);
                return;
            }
            case 23: {
                MuvSavedFragment fragment = (MuvSavedFragment) b;
                if (fragment.G() && !fragment.m) fragment.openPost(fragment.pendingState);
                return;
            }
            case 24:
                // A failed or empty related posts refresh is tried once more.
                ((mic.RelatedPostsViewModel) b).refresh();
                return;
            default:
        }
    }
}
