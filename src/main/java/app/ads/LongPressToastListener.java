/*
 * A long press shows the captured button's text, read at press time, in a short Toast using the
 * activity as context.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valtatec.app.ui.activities.NoneActivity;

/**
 * Shows the button's current label in a short {@link Toast} on long press.
 */
public final class LongPressToastListener implements View.OnLongClickListener {

    public final NoneActivity activity;
    public final Button button;

    public LongPressToastListener(NoneActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final boolean onLongClick(View v) {
        final NoneActivity activity = this.activity;
        final Button button = this.button;
        Toast.makeText(activity, button.getText(), Toast.LENGTH_SHORT).show();
        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view may still run.
        return false;
    }
}
