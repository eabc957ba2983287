/*
 * Swallows long presses, since returning true marks each one as handled.
 */
package app.related;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener{

    @Override
    public final boolean onLongClick(View v) { return true; }
}
