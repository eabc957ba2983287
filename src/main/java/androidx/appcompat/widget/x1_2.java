/*
 * A job dispatcher in which a picks the job, b is the object it is cast to, and unknown codes do
 * nothing. Cases 7 and 8 finish an activity and then run its exit step. Case 11 flips a stored
 * entry's bookmark in the database. The other cases end or start swipe refreshes, replay a stored
 * click, or load a banner once the fragment is still usable.
 */
package androidx.appcompat.widget;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.ui.activities.MyWebViewActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;

import java.util.Collections;

import ads.AppPreferences;
import ads.AppUtils;
import app.data.DataProvider;
import app.entry.EntryDetailFragment;
import app.entry.EntryGridFragment;
import app.entry.EntryListFragment2;
import app.mav.MavTabsFragment;
import app.mic.MicListFragment;
import app.mic.SavedMicFragment;
import app.related.RelatedMuvFragment;
import app.search.MavListFragment;
import app.ui.mub.ArtistFragment;

/**
 * Runs one of the app's actions chosen by a on the object b. b must be the type the chosen case
 * casts to.
 */
public final class x1_2 implements Runnable {

    /**
     * b's type must match the case chosen by a, or the cast in run throws.
     */
    public final Object b;
    public final int a;

    public x1_2(Object b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public final void run() {
        switch (a) {
            case 7: {
                // The interstitial shown on exit was closed: finish the exit.
                MyWebViewActivity activity = (MyWebViewActivity) b;
                // finish comes before the exit step, so that step acts on an activity that is
                // already finishing.
                activity.finish();
                AppUtils.onActivityExit(activity);
                return;
            }
            case 8: {
                EntryDetailsActivity activity = (EntryDetailsActivity) b;
                activity.finish();
                AppUtils.applyExitAnimation(activity);
                return;
            }
            case 9:
                // BasePlayerActivity.runInBackground(); no code calls it.
                return;
            case 11: {
                // Toggles the bookmark of the shown entry, then refreshes the menu icon.
                EntryDetailFragment fragment = (EntryDetailFragment) b;
                try {
                    Activity activity = fragment.c0();
                    // Any state other than 1 becomes 1, and 1 becomes 0. For example, a state of 0
                    // turns the bookmark on.
                    int state = fragment.bookmarkState == 1 ? 0 : 1;
                    DataProvider provider = ((MyApplication) activity.getApplicationContext()).getDataProvider();
                    ((AppDatabase) provider.database).entryDao().setBookmarked(state, Collections.singletonList(fragment.entryLink));
                    fragment.bookmarkState = state;
                    // Posting invalidateOptionsMenu to the UI thread lets the menu rebuild with
                    // the new icon even when this job ran on another thread.
                    activity.runOnUiThread(activity::invalidateOptionsMenu);
                } catch (Exception ignored) {
                }
                return;
            }
            case 12: {
                SwipeRefreshLayout swipe = ((EntryListFragment2) b).swipeRefresh;
                if (swipe != null) swipe.setRefreshing(false);
                return;
            }
            case 13: {
                EntryGridFragment fragment = (EntryGridFragment) b;
                // A null pendingArgs is skipped, so nothing opens.
                if (fragment.G() && !fragment.m && fragment.pendingArgs != null) fragment.openEntry(fragment.pendingArgs);
                return;
            }
            case 14: {
                MavTabsFragment fragment = (MavTabsFragment) b;
                if (fragment.G() && !fragment.m) fragment.handleMenuItem(fragment.pendingMenuItem);
                return;
            }
            case 15: {
                app.mic.RelatedPostsFragment fragment = (app.mic.RelatedPostsFragment) b;
                // Banner cases 15, 20, 21 and 22 share one rule: G() is true, m is false, and the
                // temporary ad-hiding flag read through e0() is off.
                if (fragment.G() && !fragment.m && !AppPreferences.isTemporaryHideAd(fragment.e0())) {
                    fragment.loadBannerAd();
                }
                return;
            }
            case 16: {
                // The grid is a MicListFragment: its pending post opens as the list's does.
                mic.MicGridFragment fragment = (mic.MicGridFragment) b;
                if (fragment.G() && !fragment.m && fragment.pendingBundle != null) fragment.launchPlayer(fragment.pendingBundle);
                return;
            }
            case 17: {
                MicListFragment fragment = (MicListFragment) b;
                // Unlike case 16, this case passes pendingBundle to launchPlayer with no null
                // check.
                if (fragment.G() && !fragment.m) fragment.launchPlayer(fragment.pendingBundle);
                return;
            }
            case 18: {
                // The tabs page runs the menu action that waited for the interstitial.
                mic.MicTabsFragment fragment = (mic.MicTabsFragment) b;
                if (fragment.G() && !fragment.m && fragment.pendingMenuItem != null) fragment.handleMenuAction(fragment.pendingMenuItem);
                return;
            }
            case 19: {
                SavedMicFragment fragment = (SavedMicFragment) b;
                if (fragment.G() && !fragment.m) fragment.openPost(fragment.pendingBundle);
                return;
            }
            case 20: {
                ArtistFragment fragment = (ArtistFragment) b;
                if (fragment.G() && !fragment.m && !AppPreferences.isTemporaryHideAd(fragment.e0())) {
                    fragment.loadBannerAd();
                }
                return;
            }
            case 21: {
                app.ui.mub.RelatedPostsFragment fragment = (app.ui.mub.RelatedPostsFragment) b;
                if (fragment.G() && !fragment.m && !AppPreferences.isTemporaryHideAd(fragment.e0())) {
                    fragment.loadBannerAd();
                }
                return;
            }
            case 22: {
                RelatedMuvFragment fragment = (RelatedMuvFragment) b;
                if (fragment.G() && !fragment.m && !AppPreferences.isTemporaryHideAd(fragment.e0())) {
                    fragment.loadBannerAd();
                }
                return;
            }
            case 24: {
                SwipeRefreshLayout swipe = ((MavListFragment) b).swipeRefresh;
                // This case starts the spinner, unlike case 12, which stops one.
                if (swipe != null) swipe.setRefreshing(true);
                return;
            }
            default:
        }
    }
}
