/*
 * Captures several values in its constructor and, when run, passes them in one call to F on
 * listener.this$0.h. The Pair supplies the first two arguments, so its first element must be an
 * Integer and its second an e2.u_2.b_2.
 */
package app.dispatch2;

import android.util.Pair;

import java.io.IOException;

public final class FailureRunnable implements Runnable {
    public final e2.p_2 request;
    public final e2.s response;
    public final IOException exception;
    public final Pair pair;
    public final boolean flag;
    public final a1.a_2 listener;

    @Override
    public final void run() {
        final e2.p_2 info = request;
        final e2.s data = response;
        final IOException error = exception;
        final boolean enabled = flag;
        final e2.y_2 receiver = listener.this$0.h;
        Pair ids = pair;
        receiver.F((Integer) ids.first, (e2.u_2.b_2) ids.second, info, data, error, enabled);
    }

    public FailureRunnable(a1.a_2 listener, Pair pair, e2.p_2 request, e2.s response, IOException exception, boolean flag) {
        this.listener = listener;
        this.pair = pair;
        this.request = request;
        this.response = response;
        this.exception = exception;
        this.flag = flag;
    }
}
