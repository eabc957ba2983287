/*
 * Each case casts b and c to its own types, so a caller must pair a code with matching objects or
 * the cast throws ClassCastException. Case 9 starts a new URL fetch for a player whose stream
 * stalled. Cases 12 and 13 read the post's saved state from the app's DataProvider on the calling
 * thread, then pass it to the UI thread. Case 12 passes it through a TaskRunner with code 13, and
 * case 13 through a lambda. Any other code does nothing.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import com.valtatec.app.MyApplication;
import com.valtatec.app.model.streaming.Server;

import app.data.DataProvider;
import app.dispatch2.TaskRunner;
import app.related.RelatedMuvFragmentHost;
import app.ui.mub.RelatedFragmentBase;
import app.webplayer.PlayerActivity;

/**
 * Runs one of the app's actions chosen by a on b with the argument c.
 */
public final class h_2 implements Runnable {

    public final Object b;
    public final int a;
    public final Object c;

    public h_2(Object b, int a, Object c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (a) {
            case 9: {
                // A stream of server c that is still not playing after the delay is fetched again.
                PlayerActivity activity = (PlayerActivity) b;
                // A delayed run can arrive after the user has left, so a finishing or destroyed
                // activity gets no refetch.
                if (activity.isDestroyed() || activity.isFinishing()) return;
                Server server = activity.getCurrentServer();
                // String.valueOf turns a null c into the text "null", so only a current server
                // whose sid equals c's string form passes; a task left over from an earlier server
                // stops here.
                if (server == null || !String.valueOf(c).equals(server.sid)) return;
                if (activity.player == null || activity.player.getPlaybackState() != 3) activity.startUrlFetch();
                return;
            }
            case 12: {
                // Looks up the saved copy of the post; the UI step sets the favorite icon.
                RelatedFragmentBase.LoadRelatedTask task = (RelatedFragmentBase.LoadRelatedTask) b;
                RelatedFragmentBase fragment = (RelatedFragmentBase) c;
                // Any exception is swallowed, such as a NullPointerException from a null c0() or a
                // failed cast, and the icon keeps its old state.
                try {
                    Activity activity = fragment.c0();
                    DataProvider provider = ((MyApplication) activity.getApplicationContext()).getDataProvider();
                    Object saved = provider.findByCode(task.args.getString("post_id"));
                    // The destroyed and G() checks run on this background thread, so the state can
                    // still change before the UI step runs.
                    if (!activity.isDestroyed() && fragment.G()) activity.runOnUiThread(new TaskRunner(task, 13, saved));
                } catch (Exception ignored) {
                }
                return;
            }
            case 13: {
                RelatedMuvFragmentHost.RelatedLoadTask task = (RelatedMuvFragmentHost.RelatedLoadTask) b;
                RelatedMuvFragmentHost fragment = (RelatedMuvFragmentHost) c;
                try {
                    Activity activity = fragment.c0();
                    DataProvider provider = ((MyApplication) activity.getApplicationContext()).getDataProvider();
                    // task.args must be a Bundle, and saved is true when findByTitle returns any
                    // object at all.
                    boolean saved = provider.findByTitle(((Bundle) task.args).getString("post_id")) != null;
                    activity.runOnUiThread(() -> {
                        // The lambda rechecks G() and m on the UI thread, because the fragment can
                        // change between the lookup and this post.
                        if (fragment.G() && !fragment.m) z0_2.showFavorite(activity, fragment.favoriteButton, saved);
                    });
                } catch (Exception ignored) {
                }
                return;
            }
            default:
        }
    }
}
