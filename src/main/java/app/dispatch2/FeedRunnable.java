/*
 * Runnable with four untyped slots whose meaning depends on kind. Kind 0 passes the Integer and
 * e2.u_2.b_2 parts of a Pair, plus two more values, to k0 on the forwarder's this$0.h. Every other
 * kind treats the slots as a worker, data provider, player settings and id string, and calls
 * loadBloggerFeed with the last three.
 */
package app.dispatch2;

import android.util.Pair;

import app.data.DataProvider;
import com.valtatec.app.service.feed.FeedSearchWorker;
import app.data.entries.PlayerSettings;

public final class FeedRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            default: {
                FeedSearchWorker worker = (FeedSearchWorker) first;
                DataProvider provider = (DataProvider) second;
                PlayerSettings settings = (PlayerSettings) third;
                String id = (String) fourth;
                worker.loadBloggerFeed(provider, settings, id);
            } break;
            case 0: {
                a1.a_2 forwarder = (a1.a_2) first;
                Pair pair = (Pair) second;
                e2.p_2 loadInfo = (e2.p_2) third;
                e2.s data = (e2.s) fourth;
                forwarder.this$0.h.k0((Integer) pair.first, (e2.u_2.b_2) pair.second, loadInfo, data);
            } break;
        }
    }

    /**
     * kind comes last here; the four objects are stored unchecked, so a wrong type only fails when
     * run casts it.
     */
    public FeedRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
