/*
 * Wraps androidx WorkManager for unique work. getInstance builds a new wrapper on each call around
 * the instance obtained from the context.
 */
package workimpl;

import android.content.Context;

import androidx.work.WorkContinuation;
import androidx.work.WorkRequest;

/**
 * The work manager under the names the search dispatcher uses. enqueueUniqueWork returns the
 * continuation, which its caller then enqueues.
 */
public final class WorkManager {
    private final androidx.work.WorkManager workManager;

    public WorkManager(androidx.work.WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkManager getInstance(Context context) {
        return new WorkManager(androidx.work.WorkManager.getInstance(context));
    }

    public WorkContinuation enqueueUniqueWork(String uniqueWorkName, Enum<?> policy, WorkRequest request) {
        // beginUniqueWork only describes the chain; nothing runs until enqueue is called on the
        // returned continuation. The policy decides what happens when unfinished work already has
        // this name.
        return workManager.beginUniqueWork(uniqueWorkName, policy, request);
    }
}
