/*
 * Runnable with three untyped slots interpreted by kind. Kind 0 passes a Pair's two parts and a
 * data value to T on the forwarder's this$0.h. Kind 1 calls a() and then u(item, info) on the
 * dispatcher's b. Kind 2 gives the saved-item worker a provider and a response's raw value. Any
 * other kind parses YouTube search results on the running thread and then posts a follow-up to the
 * UI thread.
 */
package app.dispatch2;

import android.util.Pair;

import app.data.DataProvider;
import com.valtatec.app.model.youtube.YoutubeWebSearch;
import com.valtatec.app.service.modules.mic.TelraLixSavedWorker;

import app.search.YoutubeSearchFragment;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            default: {
                YoutubeSearchFragment fragment = (YoutubeSearchFragment) first;
                YoutubeWebSearch search = (YoutubeWebSearch) second;
                kh.c_2 elements = (kh.c_2) third;
                int initialState = YoutubeSearchFragment.INITIAL_STATE;
                fragment.getClass();
                // If parsing throws, the exception is dropped and execution still continues to the
                // UI step.
                try {
                    YoutubeSearchFragment.parseSearchResults(fragment.e0(), search, elements.elements);
                }
                catch (Exception ignored) {}
                // The UI step is skipped once the host activity is destroyed or finishing, so
                // nothing is posted to an activity that is going away.
                if (!fragment.c0().isDestroyed() && !fragment.c0().isFinishing())
                    fragment.c0().runOnUiThread(new androidx.activity.l_2(fragment, 25));
            } break;
            case 2: {
                TelraLixSavedWorker worker = (TelraLixSavedWorker) first;
                DataProvider provider = (DataProvider) second;
                lh.a0_2 response = (lh.a0_2) third;
                worker.updateSavedItem(provider, response.raw);
            } break;
            case 1: {
                v1.g.a_2 dispatcher = (v1.g.a_2) first;
                m1.u_2 item = (m1.u_2) second;
                t1.f_2 info = (t1.f_2) third;
                dispatcher.getClass();
                final int level = p1.b0_2.a;
                v1.g listener = dispatcher.b;
                listener.a();
                listener.u(item, info);
            } break;
            case 0: {
                a1.a_2 forwarder = (a1.a_2) first;
                Pair pair = (Pair) second;
                e2.s data = (e2.s) third;
                forwarder.this$0.h.T((Integer) pair.first, (e2.u_2.b_2) pair.second, data);
            } break;
        }
    }

    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
