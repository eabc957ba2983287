/*
 * Handles lists of FeedItem refresh results for one category on behalf of one of three list
 * fragments, chosen by refreshKind: 0 for EntryListFragment, 1 for EntryListFragment2, and any
 * other value for EntryGridFragment. Each branch ignores null or empty lists and looks only at the
 * first item's cache. If that cache is not stale, it posts a runnable on the owner's refresh
 * layout after 150 ms. If it is stale, it marks the category refreshed in preferences and calls a
 * follow-up method on the owner.
 */
package app.entry;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ads.AppPreferences;
import app.background.BackgroundTask;
import app.work.FeedItem;

public final class FeedRefreshObserver implements Observer {
    /**
     * Must match the owner's class, because each branch casts owner without a check and a mismatch
     * throws ClassCastException.
     */
    public final int refreshKind;
    public final Fragment owner;
    /**
     * Key passed to AppPreferences.setCategoryRefreshed.
     */
    public final int categoryId;

    public FeedRefreshObserver(Fragment fragment, int catId, int kind) {
        this.refreshKind = kind;
        this.owner = fragment;
        this.categoryId = catId;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (refreshKind) {
            case 0: {
                EntryListFragment fragment = (EntryListFragment) owner;
                List<FeedItem> list = (List<FeedItem>) obj;
                int unused = EntryListFragment.NO_ID;
                fragment.getClass();
                if (list != null && !list.isEmpty()) {
                    // Only the first result's cache decides the outcome, whatever the rest of the
                    // list holds.
                    if (!list.get(0).cache.isStale()) {
                        SwipeRefreshLayout swipeRefreshLayout = fragment.refreshLayout;
                        // Nothing is posted if the layout is missing or its c field is set.
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.c) {
                            swipeRefreshLayout.postOnAnimationDelayed(new androidx.activity.b_2(fragment, 16), 150L);
                            return;
                        }
                        return;
                    }
                    // Recording the category as refreshed makes
                    // EntryListFragment.refreshFeed(true) skip it on later loads.
                    AppPreferences.setCategoryRefreshed(fragment.c0(), categoryId, true);
                    fragment.stopRefreshAnimation();
                    return;
                }
                return;
            }
            // Same flow as kind 0, except that the delayed runnable is a BackgroundTask and the
            // stale path calls scrollToTop.
            case 1: {
                EntryListFragment2 entryListFragment2 = (EntryListFragment2) owner;
                List<FeedItem> list = (List<FeedItem>) obj;
                int unused = EntryListFragment2.DEFAULT_ZERO;
                entryListFragment2.getClass();
                if (list != null && !list.isEmpty()) {
                    if (!list.get(0).cache.isStale()) {
                        SwipeRefreshLayout swipeRefreshLayout = entryListFragment2.swipeRefresh;
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.c) {
                            swipeRefreshLayout.postOnAnimationDelayed(new BackgroundTask(entryListFragment2, 11), 150L);
                            return;
                        }
                        return;
                    }
                    AppPreferences.setCategoryRefreshed(entryListFragment2.c0(), categoryId, true);
                    entryListFragment2.scrollToTop();
                    return;
                }
                return;
            }
            // Every value other than 0 and 1 lands here, and the stale path calls scheduleRefresh.
            default:
                EntryGridFragment entryGridFragment = (EntryGridFragment) owner;
                List<FeedItem> list2 = (List<FeedItem>) obj;
                int unused2 = EntryGridFragment.INITIAL_POSITION;
                entryGridFragment.getClass();
                if (list2 != null && !list2.isEmpty()) {
                    if (!list2.get(0).cache.isStale()) {
                        SwipeRefreshLayout swipeRefreshLayout2 = entryGridFragment.swipeRefresh;
                        if (swipeRefreshLayout2 != null && !swipeRefreshLayout2.c) {
                            swipeRefreshLayout2.postOnAnimationDelayed(new androidx.activity.g(entryGridFragment, 13), 150L);
                            return;
                        }
                        return;
                    }
                    AppPreferences.setCategoryRefreshed(entryGridFragment.c0(), categoryId, true);
                    entryGridFragment.scheduleRefresh();
                    return;
                }
                return;
        }
    }
}
