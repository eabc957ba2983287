/*
 * A Runnable that runs one of three player-screen actions picked by kind; any other kind does
 * nothing. argument is cast per kind: a String for 7 and 8, a Bundle for 10, so a wrong type
 * throws ClassCastException.
 */
package t1;

import android.os.Bundle;

import app.dispatch2.TaskRunner;
import app.webplayer.BasePlayerActivity;
import app.webplayer.PlayerActivity;

/**
 * One of the player screens' actions; kind picks it and target must be the screen that it casts
 * to: 7 loads the auto-load interstitial, 8 shows the iframe page, 10 toggles the saved mub post.
 */
public final class w_2 implements Runnable {
    public final BasePlayerActivity target;
    public final int kind;
    public final Object argument;

    public w_2(BasePlayerActivity target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                // The screen may be closing by the time this runs, so the load is skipped then.
                if (!target.isDestroyed() && !target.isFinishing()) {
                    target.loadInterstitial(target, (String) argument);
                }
                return;
            case 8:
                // Throws ClassCastException if target is not a PlayerActivity.
                PlayerActivity activity = (PlayerActivity) target;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.loadIframeData((String) argument);
                }
                return;
            case 10:
                // Runs the TaskRunner at once on this thread, with no check on whether the screen
                // is closing.
                new TaskRunner(target, 10, (Bundle) argument).run();
                return;
            default:
        }
    }
}
