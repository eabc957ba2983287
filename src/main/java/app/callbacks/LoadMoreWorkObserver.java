/*
 * Reacts to WorkInfo list updates by showing or hiding a list's load-more bar. Only kind 18 does
 * anything, and its target must be a MavListFragment.
 */
package app.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.List;

import app.search.MavListFragment;

/**
 * Load-more work observers, chosen by kind. Kind 18: the YouTube kind list shows its load-more
 * bar while a next page loads.
 */
public final class LoadMoreWorkObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public LoadMoreWorkObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Every other kind ignores updates.
        if (kind != 18) return;
        MavListFragment fragment = (MavListFragment) target;
        List<?> list = (List<?>) value;
        // A null or empty list, or a fragment without its bar, leaves the bar as it is.
        if (list == null || list.isEmpty() || fragment.loadMoreBar == null) return;
        // Only the first WorkInfo counts. Any finished state, whether succeeded, failed or
        // cancelled, hides the bar.
        boolean finished = ((WorkInfo) list.get(0)).getState().isFinished();
        fragment.loadMoreBar.setVisibility(finished ? View.GONE : View.VISIBLE);
    }
}
