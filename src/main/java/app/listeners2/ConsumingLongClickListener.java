/*
 * Long-click listener that consumes every long click by returning true.
 */
package app.listeners2;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
