package androidx.appcompat.widget;

import com.valtatec.app.ui.activities.MyWebViewActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;
import com.valtatec.app.ui.activities.youtube.YoutubePlayerFsActivity;

import ads.AppPreferences;
import ads.AppUtils;
import app.ads.BaseBannerActivity;
import app.background.BackgroundTask;
import app.related.MuvRecentFragment;
import app.search.MavListFragment;
import app.ui.mub.RecentMubFragment;
import app.webplayer.BasePlayerActivity;
import config.RemoteConfigStore;

/**
 * Runs one of the app's actions chosen by a on the object b. b must be the type the chosen case
 * casts to.
 */
public final class w1_2 implements Runnable {

    public final Object b;
    public final int a;

    public w1_2(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public final void run() {
        switch (a) {
            case 18: {
                // An ironSource banner was destroyed on pause, so it is loaded again on restart.
                BaseBannerActivity activity = (BaseBannerActivity) b;
                if (!activity.isDestroyed() && !activity.isFinishing()
                        && "ironSource".equals(RemoteConfigStore.getInstance().getString("default_banner_ads_entry_detail"))) {
                    activity.loadEntryDetailBanner();
                }
                return;
            }
            case 19: {
                MyWebViewActivity activity = (MyWebViewActivity) b;
                if (!activity.isDestroyed() && !activity.isFinishing()) activity.loadBannerAfterDelay(false);
                return;
            }
            case 20: {
                EntryDetailsActivity activity = (EntryDetailsActivity) b;
                if (!activity.isDestroyed() && !activity.isFinishing()) activity.loadTopBanner();
                return;
            }
            case 21:
                // The post of the player's bundle goes to the recent posts.
                new BackgroundTask((BasePlayerActivity) b, 8).run();
                return;
            case 22: {
                // The interstitial shown on Back was closed: finish the back navigation.
                YoutubePlayerFsActivity activity = (YoutubePlayerFsActivity) b;
                activity.finish();
                AppUtils.notifyBackPressed(activity);
                return;
            }
            case 23: {
                app.ads.rewarded.RelatedPostsFragment fragment = (app.ads.rewarded.RelatedPostsFragment) b;
                if (fragment.G() && !fragment.m) fragment.loadNativeAd();
                return;
            }
            case 25: {
                RecentMubFragment fragment = (RecentMubFragment) b;
                if (fragment.G() && !fragment.m) fragment.openPost(fragment.pendingBundle);
                return;
            }
            case 27: {
                app.related.RelatedPostsFragment fragment = (app.related.RelatedPostsFragment) b;
                if (fragment.G() && !fragment.m && !AppPreferences.isTemporaryHideAd(fragment.e0())) {
                    fragment.loadBannerAd();
                }
                return;
            }
            case 28: {
                MuvRecentFragment fragment = (MuvRecentFragment) b;
                if (fragment.G() && !fragment.m) fragment.openPost(fragment.pendingState);
                return;
            }
            case 29: {
                MavListFragment fragment = (MavListFragment) b;
                if (fragment.G() && !fragment.m && fragment.pendingBundle != null) {
                    fragment.onVideoClicked(fragment.pendingBundle);
                }
                return;
            }
            default:
        }
    }
}
