/*
 * Thin wrapper over WorkManager: getInstance wraps the process-wide manager for the context, and
 * each method forwards to it.
 */
package scheduler;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.List;

/**
 * The work manager under the names the mub search and the mav list use.
 */
public final class WorkScheduler {
    private final WorkManager workManager;

    public WorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    /**
     * A new wrapper on each call, but every one wraps the same WorkManager instance.
     */
    public static WorkScheduler getInstance(Context context) {
        return new WorkScheduler(WorkManager.getInstance(context));
    }

    public WorkContinuation beginUniqueWork(String uniqueWorkName, Enum<?> policy, WorkRequest request) {
        return workManager.beginUniqueWork(uniqueWorkName, policy, request);
    }

    /** The work infos of the requests tagged tag. */
    public LiveData<List<WorkInfo>> getWorkInfos(String tag) {
        // The LiveData updates whenever tagged work changes state, so observe it rather than
        // reading it once.
        return workManager.getWorkInfosByTagLiveData(tag);
    }

    /** Forgets finished work, so only current work is reported. */
    public void sync() {
        // pruneWork is queued and its Operation is not waited on, so a query made right after may
        // still list finished work.
        workManager.pruneWork();
    }
}
