/*
 * A two-case dispatcher in which a picks the job, b is the target and c is an extra argument. Case
 * 11 runs a launch task, and case 14 updates a player's favorite icon from c. Unknown codes do
 * nothing.
 */
package androidx.fragment.app;

import com.valtatec.app.StartActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;

/**
 * Runs one of the app's actions chosen by a on b with the argument c.
 */
public final class a1 implements Runnable {

    public final Object b;
    public final int a;
    public final Object c;

    public a1(Object b, int a, Object c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (a) {
            case 11:
                // The launch itself; c is the launcher activity it runs for.
                ((StartActivity.LaunchTask) b).run();
                return;
            case 14: {
                // c is the saved copy of the post, or null when it is not saved.
                MavPlayerExoActivity activity = (MavPlayerExoActivity) b;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    // Only whether c is null matters: any non-null saved copy shows the icon as a
                    // favorite.
                    z0_2.showFavorite(activity, activity.favoriteIcon, c != null);
                }
                return;
            }
            default:
        }
    }
}
