// Stand-in for androidx.work.WorkerFactory (WorkManager 2.9): a = createWorkerWithDefaultFallback.
package androidx.work;

import android.content.Context;

public class WorkerFactory {

    /** The worker named className, as a c_2; null when it can't be made. */
    public c_2 a(Context context, String className, WorkerParameters params) {
        try {
            Object worker = Class.forName(className).getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, params);
            if (worker instanceof c_2) {
                return (c_2) worker;
            }
            return worker instanceof ListenableWorker ? c_2.of((ListenableWorker) worker) : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
