/*
 * Runnable that does one of two jobs chosen by kind; any other kind does nothing. Kind 5 loads an
 * interstitial on the activity unless the screen is going away. Kind 6 calls the resolver's
 * loadMedia on the calling thread and posts the result back through runOnUiThread as a
 * DispatchRunnable of kind 9. A wrong type for target or argument throws ClassCastException.
 */
package p1;

import android.app.Activity;

import java.util.ArrayList;

import app.tasks2.DispatchRunnable;
import app.webplayer.BasePlayerActivity;
import app.webplayer.PlayerActivity;

/**
 * One of the player screens' actions; kind picks it and target and argument must be what that kind
 * casts to: 5 loads the interstitial of the given network, 6 resolves the stream's media items off
 * the main thread and hands them to the screen.
 */
public final class p_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public p_2(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                BasePlayerActivity activity = (BasePlayerActivity) target;
                // Skipped when the activity is destroyed or finishing. The activity is also passed
                // as its own argument.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.loadInterstitial(activity, (String) argument);
                }
                return;
            }
            case 6: {
                PlayerActivity.UrlResolver resolver = (PlayerActivity.UrlResolver) target;
                // The cast requires a PlayerActivity, even though only Activity methods are used
                // afterwards.
                Activity activity = (PlayerActivity) argument;
                try {
                    // Runs on whatever thread runs this Runnable. The screen is checked afterwards
                    // because the load may outlast it.
                    ArrayList items = resolver.loadMedia();
                    // The items go to the UI thread as dispatch 9, only while the screen is alive.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.runOnUiThread(new DispatchRunnable(resolver, 9, items));
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            default:
        }
    }
}
