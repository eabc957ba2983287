package scheduler;

import android.content.Context;

import androidx.work.WorkContinuation;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

/**
 * The work manager under the names the mub search uses.
 */
public final class WorkScheduler {
    private final WorkManager workManager;

    public WorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(WorkManager.getInstance(context));
    }

    public WorkContinuation beginUniqueWork(String uniqueWorkName, Enum<?> policy, WorkRequest request) {
        return workManager.beginUniqueWork(uniqueWorkName, policy, request);
    }
}
