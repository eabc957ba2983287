/*
 * Pairs a kind, a target and an int index so one class can be a listener event that passes the
 * index to G, or an observer of list updates for one of three entry fragments. invoke ignores kind
 * and treats target as an event time, while f uses kind 1, 2 or any other value to choose the
 * fragment type. In each f branch a null or empty list is ignored. A false b.a() on the first
 * element may post a delayed runnable. Otherwise the feed at index is marked refreshed in
 * AppPreferences before a fragment method runs.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.background.BackgroundTask;
import app.entry.EntryGridFragment;
import app.entry.EntryListFragment;
import app.entry.EntryListFragment2;
import ads.AppPreferences;

import java.util.List;

public final class IndexedAction implements p1.m_2.a_2, androidx.lifecycle.u_2 {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * Takes index, kind, target in that order, unlike the other wrappers here, which take the
     * target first.
     */
    public IndexedAction(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public void invoke(Object listener) {
        u1.b_2.a_2 eventTime = (u1.b_2.a_2) this.target;
        ((u1.b_2) listener).G(eventTime, this.index);
    }

    @Override
    public void f(Object obj) {
        // Kind 1 expects an EntryListFragment and kind 2 an EntryListFragment2; any other kind,
        // including 0, casts the target to EntryGridFragment.
        switch (this.kind) {
            case 1:
                EntryListFragment entryListFragment = (EntryListFragment) this.target;
                List list = (List) obj;
                if (list != null && !list.isEmpty()) {
                    if (!((t4.m_2) list.get(0)).b.a()) {
                        SwipeRefreshLayout swipeRefreshLayout = entryListFragment.refreshLayout;
                        // The runnable is posted 150 ms later only when the layout exists and its
                        // field c is false; in every other case nothing happens.
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.c) {
                            swipeRefreshLayout.postOnAnimationDelayed(new androidx.activity.b_2(entryListFragment, 16), 150L);
                            return;
                        }
                        return;
                    }
                    // The refreshed flag is stored under this index, using what e0 returns, before
                    // the refresh animation is stopped.
                    AppPreferences.setFeedRefreshed(entryListFragment.e0(), this.index, true);
                    entryListFragment.stopRefreshAnimation();
                }
                return;
            case 2:
                EntryListFragment2 entryListFragment2 = (EntryListFragment2) this.target;
                List list2 = (List) obj;
                if (list2 != null && !list2.isEmpty()) {
                    if (!((t4.m_2) list2.get(0)).b.a()) {
                        SwipeRefreshLayout swipeRefreshLayout2 = entryListFragment2.swipeRefresh;
                        if (swipeRefreshLayout2 != null && !swipeRefreshLayout2.c) {
                            // Same gate as kind 1, but the delayed runnable is a BackgroundTask
                            // built with 11.
                            swipeRefreshLayout2.postOnAnimationDelayed(new BackgroundTask(entryListFragment2, 11), 150L);
                            return;
                        }
                        return;
                    }
                    // Marks the feed at index refreshed, then scrolls the list to the top instead
                    // of stopping an animation.
                    AppPreferences.setFeedRefreshed(entryListFragment2.e0(), this.index, true);
                    entryListFragment2.scrollToTop();
                }
                return;
            default:
                EntryGridFragment entryGridFragment = (EntryGridFragment) this.target;
                List list3 = (List) obj;
                if (list3 != null && !list3.isEmpty()) {
                    if (!((t4.m_2) list3.get(0)).b.a()) {
                        SwipeRefreshLayout swipeRefreshLayout3 = entryGridFragment.swipeRefresh;
                        if (swipeRefreshLayout3 != null && !swipeRefreshLayout3.c) {
                            // The delayed runnable here is an androidx.activity.g built with 13.
                            swipeRefreshLayout3.postOnAnimationDelayed(new androidx.activity.g(entryGridFragment, 13), 150L);
                            return;
                        }
                        return;
                    }
                    // Marks the feed at index refreshed before scheduleRefresh runs.
                    AppPreferences.setFeedRefreshed(entryGridFragment.e0(), this.index, true);
                    entryGridFragment.scheduleRefresh();
                }
                return;
        }
    }
}
