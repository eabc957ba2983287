// Stand-in for an obfuscated Firebase executors holder (sa.j0_2).
package sa;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class j0_2 {
    /** The shared background executor. */
    public static final ExecutorService a = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-bg");
        thread.setDaemon(true);
        return thread;
    });

    private j0_2() {
    }
}
