// Stand-in for androidx.work.impl.workers.ConstraintTrackingWorker (WorkManager 2.9): runs the worker named in its input once its constraints are met; the check is androidx.activity.l_2 (6).
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.c_2;

import java.util.UUID;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker extends ListenableWorker {
    /** workerParameters */
    public final WorkerParameters e;
    /** lock */
    public final Object f = new Object();
    /** areConstraintsUnmet */
    public volatile boolean g;
    /** future */
    public final e5.a_2<ListenableWorker.Result> h = new e5.a_2<>();
    /** delegate */
    public c_2 i;
    public final WorkerFactory workerFactory = new WorkerFactory();
    /**
     * Each task runs on the calling thread here, while the library's worker uses the background
     * executor from its WorkerParameters.
     */
    public final Executor backgroundExecutor = Runnable::run;

    public ConstraintTrackingWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.e = params;
    }

    public UUID getId() {
        return e.id;
    }

    /**
     * Runs the check and the delegate on the calling thread and answers the result. The check is
     * the app's androidx.activity.l_2 (6), found by name because stubs/ builds on its own.
     */
    @Override
    public Result startWork() {
        try {
            ((Runnable) Class.forName("androidx.activity.l_2").getConstructor(Object.class, int.class)
                    .newInstance(this, 6)).run();
        } catch (ReflectiveOperationException e) {
            return Result.failure();
        }
        try {
            Result result = h.get();
            if (result instanceof c_2.a_2.b_2) {
                return Result.retry();
            }
            return result instanceof c_2.a_2.a_3 || result == null ? Result.failure() : result;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Result.failure();
        }
    }
}
