// Stand-in for androidx.appcompat.app.AppCompatDelegate under its obfuscated name j_2 (AppCompat 1.6).
package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class j_2 {

    /** The delegate's serial executor: runs its tasks one after another on the given executor. */
    public static class a_2 implements Executor {
        private final Object lock = new Object();
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private final Executor executor;
        private Runnable active;

        public a_2(Executor executor) {
            this.executor = executor;
        }

        @Override
        public void execute(Runnable r) {
            synchronized (lock) {
                tasks.add(() -> {
                    try {
                        r.run();
                    } finally {
                        a();
                    }
                });
                if (active == null) {
                    a();
                }
            }
        }

        /** scheduleNext(). */
        public void a() {
            synchronized (lock) {
                active = tasks.poll();
                if (active != null) {
                    executor.execute(active);
                }
            }
        }
    }
}
