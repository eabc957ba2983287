// Stand-in for androidx.arch.core.executor.ArchTaskExecutor under its obfuscated name o.c_2 (Arch core 2.2).
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c_2 {
    private static final ExecutorService IO = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "arch_disk_io");
        t.setDaemon(true);
        return t;
    });

    /** The main-thread executor. */
    public static final Executor d = r -> {
        // Runs the task inline when already on the main thread; ArchTaskExecutor's main-thread
        // executor always posts it to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    };

    /** The io executor. */
    public static final Executor e = IO;

    private c_2() {
    }
}
