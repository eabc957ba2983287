/*
 * Runs a stored action when posted as a Runnable; only code 11 does anything, loading a banner on
 * a player activity with c as the network.
 */
package h;

import app.webplayer.BasePlayerActivity;

/**
 * Runs one of the app's actions chosen by a on b with the argument c.
 */
public final class q implements Runnable {

    public final Object b;
    public final int a;
    public final Object c;

    public q(Object b, int a, Object c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }

    @Override
    public final void run() {
        if (a == 11) {
            // The delayed bottom banner of network c.
            BasePlayerActivity activity = (BasePlayerActivity) b;
            // A destroyed or finishing activity is skipped, so a run that comes after the screen
            // closes loads nothing.
            if (!activity.isDestroyed() && !activity.isFinishing()) activity.loadBanner((String) c);
        }
    }
}
