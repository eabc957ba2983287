/*
 * Long-click listener that consumes every long click; both mode branches return true, so mode does
 * not change the outcome.
 */
package app.listeners2;

import android.view.View;

public final class SwitchLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public SwitchLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
