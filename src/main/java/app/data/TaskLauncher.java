/*
 * Both callbacks queue a fresh runnable on the shared background executor, built from the stored
 * context: a queues a TaskRunner and b queues a g. Each call creates a new runnable, so repeated
 * calls queue separate runs.
 */
package app.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.g;

import c4.p_2;

import app.dispatch.TaskRunner;

import i4.c_2;

import ads.AppExecutors;

public final class TaskLauncher extends p_2.b_2
{
    public final AppExecutors executor;
    public final Context context;

    public TaskLauncher(Context context, @NonNull AppExecutors appExecutors) {
        this.executor = appExecutors;
        this.context = context;
    }

    @Override
    public void a(@NonNull c_2 task)
    {
        Runnable runnable = new TaskRunner(context, 10, executor);
        executor.backgroundExecutor.execute(runnable);
    }

    @Override
    public void b(@NonNull c_2 task)
    {
        Runnable runnable = new g(context, 7);
        executor.backgroundExecutor.execute(runnable);
    }
}
