/*
 * Observer shared by several work-info lists, of which only kind 19 reacts. It reads the first
 * WorkInfo of the delivered list and schedules a task on the fragment's swipe layout. A finished
 * state posts a PrefetchTask after 250 ms, and a running state posts a different task after 150 ms
 * unless the spinner is already showing.
 */
package app.observers;

import androidx.appcompat.widget.x1_2;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;

import java.util.List;

import app.search.MavListFragment;
import app.search.PrefetchTask;

/**
 * Work observers of the YouTube lists, chosen by kind. Kind 19: the kind list's refresh work;
 * the swipe spinner shows while it runs and stops once it finished.
 */
public final class RefreshWorkObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public RefreshWorkObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Every other kind is ignored, so an observer built with the wrong kind silently does
        // nothing.
        if (kind != 19) return;
        MavListFragment fragment = (MavListFragment) target;
        List<?> list = (List<?>) value;
        SwipeRefreshLayout swipe = fragment.swipeRefresh;
        // An empty list, or a torn-down view that has left swipeRefresh null, stops here; only the
        // first WorkInfo is ever examined.
        if (list == null || list.isEmpty() || swipe == null) return;
        if (((WorkInfo) list.get(0)).getState().isFinished()) {
            swipe.postOnAnimationDelayed(new PrefetchTask(fragment, 0), 250L);
        } else if (!swipe.isRefreshing()) {
            swipe.postOnAnimationDelayed(new x1_2(fragment, 24), 150L);
        }
    }
}
