/*
 * Shows the button's current text in a short toast on long press, then returns false so normal
 * long-click handling continues.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public final class ToastLongClickListener implements View.OnLongClickListener {

    public final BaseActivity activity;

    public final Button button;

    public ToastLongClickListener(final BaseActivity activity, final Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onLongClick(final View view) {
        Toast.makeText(activity, button.getText(), Toast.LENGTH_SHORT).show();
        return false;
    }
}
