package app.listeners;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.Executors;

import app.mav.RelatedPostHostFragment;

/**
 * Button actions of the detail sheets, chosen by kind. Kind 2: the favourite button of the MAV
 * sheet saves or removes the post off the main thread, then the sheet shows the new state.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) return;
        RelatedPostHostFragment fragment = (RelatedPostHostFragment) target;
        RelatedPostHostFragment.PostBundleSaver saver =
                new RelatedPostHostFragment.PostBundleSaver(fragment, fragment.streamBundle);
        Executors.newSingleThreadExecutor().execute(() -> {
            saver.savePostFromBundle();
            Activity activity = fragment.c0();
            if (activity != null && !activity.isDestroyed() && fragment.G()) {
                activity.runOnUiThread(new androidx.activity.l_2(saver, 15));
            }
        });
    }
}
