/*
 * Dispatches one of three actions by kind when run. target is cast to the type that kind needs, so
 * a mismatched pair throws ClassCastException. Any other kind does nothing.
 */
package b2;

import app.background.BackgroundTask;
import app.mav.MavStagGridFragment;
import app.webplayer.BasePlayerActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import video.VideoGridFragment;

/**
 * One of the app's actions; kind picks it and target must be what that kind casts to: 8 stores the
 * playing mub post as recent, 16 shows the refresh spinner of the mav grid, 19 hides the one of the
 * video grid.
 */
public final class g implements Runnable {
    public final Object target;
    public final int kind;

    public g(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                // The same save as the background task of kind 8: the post of the player's bundle
                // goes to the recent posts.
                new BackgroundTask((BasePlayerActivity) target, 8).run();
                return;
            case 16: {
                // The swipe view may be null, and then nothing happens; true shows the spinner.
                SwipeRefreshLayout swipe = ((MavStagGridFragment) target).swipeRefresh;
                if (swipe != null) {
                    swipe.setRefreshing(true);
                }
                return;
            }
            case 19: {
                // The same null check on the video grid's own field; false stops the spinner.
                SwipeRefreshLayout swipe = ((VideoGridFragment) target).swipeRefreshLayout;
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                return;
            }
            // Any other kind falls through and the run ends without effect.
            default:
        }
    }
}
