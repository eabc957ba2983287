/*
 * Shows the button's text in a short toast on long press, and returns false so the event is not
 * consumed.
 */
package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public final class ToastTextLongClickListener implements View.OnLongClickListener {

    public final BaseActivity activity;

    public final Button button;

    public ToastTextLongClickListener(BaseActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(activity, button.getText(), Toast.LENGTH_SHORT).show();
        return false;
    }
}
