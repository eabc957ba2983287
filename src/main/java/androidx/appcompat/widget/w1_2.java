/*
 * A job dispatcher in which a picks the job, b is the object it is cast to, and unknown codes do
 * nothing. Delayed banner loads and replayed clicks first check that their activity or fragment is
 * still usable. Case 21 copies the playing post from the player's bundle into the recent-posts
 * table. Case 22 completes a Back press.
 */
package androidx.appcompat.widget;

import com.valtatec.app.ui.activities.MyWebViewActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;
import com.valtatec.app.ui.activities.youtube.YoutubePlayerFsActivity;

import ads.AppPreferences;
import ads.AppUtils;
import app.ads.BaseBannerActivity;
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

    /**
     * b's required type depends on a; a mismatch fails with ClassCastException in run.
     */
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
            case 21: {
                // The post of the MIC player's bundle goes to MIC's recent posts (mic_post_recent),
                // copied as the MUB save (background task of kind 8) copies it; the post id is the
                // record's label.
                BasePlayerActivity activity = (BasePlayerActivity) b;
                try {
                    // Missing keys fall back to the empty string for most fields. label and format
                    // use the one-argument getString and may stay null, and a missing date_millis
                    // reads as 0.
                    android.os.Bundle bundle = activity.bundle;
                    model.AlbumRecord post = new model.AlbumRecord();
                    post.label = bundle.getString("post_id");
                    post.module = bundle.getString("m_module", "");
                    post.player = bundle.getString("m_module_player", "");
                    post.title = bundle.getString("title", "");
                    post.duration = bundle.getString("duration", "");
                    post.date = bundle.getString("date", "");
                    post.dateMillis = bundle.getLong("date_millis");
                    post.content = bundle.getString("content", "");
                    post.format = bundle.getString("format");
                    post.poster = bundle.getString("poster", "");
                    post.thumb = bundle.getString("thumb", "");
                    post.thumbFull = bundle.getString("thumbFull", "");
                    post.streamData = bundle.getString("stream_data", "");
                    post.url = bundle.getString("b_url", "");
                    post.categories = bundle.getString("b_categories", "");
                    post.tags = bundle.getString("b_tags", "");
                    post.badge1 = bundle.getString("badge1", "");
                    post.badge2 = bundle.getString("badge2", "");
                    post.badge3 = bundle.getString("badge3", "");
                    // timestamp is the insert time, not the post's date, so it records when the
                    // post was stored.
                    post.timestamp = System.currentTimeMillis();
                    ((com.valtatec.app.db.AppDatabase) ((com.valtatec.app.MyApplication) activity.getApplicationContext())
                            .getDataProvider().delegate).trackDao().insertPost(post);
                    // onPostInserted is reached only after a successful insert. Any exception,
                    // including one from a null bundle, skips it silently.
                    activity.onPostInserted();
                } catch (Exception ignored) {
                }
                return;
            }
            case 22: {
                // The interstitial shown on Back was closed: finish the back navigation.
                YoutubePlayerFsActivity activity = (YoutubePlayerFsActivity) b;
                // There is no liveness check here: the activity is finished at once and the Back
                // handling follows.
                activity.finish();
                AppUtils.notifyBackPressed(activity);
                return;
            }
            case 23: {
                app.ads.rewarded.RelatedPostsFragment fragment = (app.ads.rewarded.RelatedPostsFragment) b;
                // As with the other fragment cases, the native ad loads only when G() is true and
                // m is false.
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
                // The banner also waits until the temporary ad-hiding flag, read through the
                // fragment's e0(), is off.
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
                // A null pendingBundle is skipped, so no click is replayed.
                if (fragment.G() && !fragment.m && fragment.pendingBundle != null) {
                    fragment.onVideoClicked(fragment.pendingBundle);
                }
                return;
            }
            default:
        }
    }
}
