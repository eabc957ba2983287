// Stand-in for androidx.work.impl.utils.futures.AbstractFuture (WorkManager 2.9, obfuscated as e5.a_2): a settable future; a_5 = value, b_2 = Cancellation.
package e5;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public class a_2<V> {
    /** The result, a b_2 once cancelled; null while pending. */
    public volatile Object a_5;
    private static final Object NULL = new Object();
    private final List<Runnable> listeners = new ArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);

    /** Cancellation. */
    public static final class b_2 {
    }

    /** set(value): true when this call completed the future. */
    public boolean h(V value) {
        return complete(value);
    }

    /** Waits for the result; null when cancelled. */
    @SuppressWarnings("unchecked")
    public V get() throws InterruptedException {
        done.await();
        Object value = a_5;
        // A cancelled future gives null here, whereas AbstractFuture's get throws
        // CancellationException.
        return value instanceof b_2 || value == NULL ? null : (V) value;
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (listeners) {
            if (a_5 == null) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    private boolean complete(Object value) {
        List<Runnable> toRun;
        synchronized (listeners) {
            if (a_5 != null) {
                return false;
            }
            a_5 = value == null ? NULL : value;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        done.countDown();
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }
}
