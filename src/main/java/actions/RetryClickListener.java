package actions;

import android.view.View;

import app.mav.MavGridFragment;

/** Retry buttons of list screens, chosen by kind. Kind 3: the MAV grid loads its first page again. */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((MavGridFragment) target).reloadPosts();
        }
    }
}
