/*
 * Returns true, so every long click counts as handled and the view's default long-press action
 * never runs.
 */
package app.related;

import android.view.View;

/** Consumes long clicks on the search WebView, so no context menu or selection opens. */
public final class LongClickBlocker implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
