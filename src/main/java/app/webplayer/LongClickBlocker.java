/*
 * Consumes every long click by returning true; the kind field is kept for callers and not read by
 * onLongClick.
 */
package app.webplayer;

import android.view.View;

/** Consumes long clicks on the player's web view, so no text selection or context menu opens. */
public final class LongClickBlocker implements View.OnLongClickListener {
    public final int kind;

    public LongClickBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
