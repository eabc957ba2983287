/*
 * A background Runnable that acts only for kind 12: it looks up the post named by the Bundle's
 * post_id through the app repository and posts the result to the UI thread as a TaskRunnable of
 * kind 11.
 */
package tasks;

import android.os.Bundle;

import com.valtatec.app.MyApplication;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;

import app.tasks.TaskRunnable;

/**
 * Background work of the players, chosen by kind, on target with argument. Kind 12: the MUV
 * player looks up whether its post is saved and shows the favourite icon for it.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind != 12) return;
        MuvPlayerExoActivity activity = (MuvPlayerExoActivity) target;
        try {
            MyApplication app = (MyApplication) activity.getApplicationContext();
            // A missing post_id gives findByTitle a null; any exception in the lookup is swallowed
            // and nothing is posted.
            Object saved = app.getRepository().findByTitle(((Bundle) argument).getString("post_id"));
            // Skips posting if the activity closed during the lookup.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.runOnUiThread(new TaskRunnable(activity, 11, saved));
            }
        } catch (Exception ignored) {
        }
    }
}
