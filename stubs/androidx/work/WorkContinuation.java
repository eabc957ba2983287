// Stand-in for androidx.work.WorkContinuation (WorkManager 2.9).
package androidx.work;

import java.util.List;

/** Requests waiting to be enqueued, under a unique name and its policy when it has one. */
public class WorkContinuation {
    private final WorkManager workManager;
    private final String uniqueName;
    private final Enum<?> policy;
    private final List<? extends WorkRequest> requests;

    public WorkContinuation(WorkManager workManager, String uniqueName, Enum<?> policy,
                            List<? extends WorkRequest> requests) {
        this.workManager = workManager;
        this.uniqueName = uniqueName;
        this.policy = policy;
        this.requests = requests;
    }

    /**
     * This returns nothing, while WorkContinuation.enqueue returns an Operation.
     */
    public void enqueue() {
        workManager.enqueue(uniqueName, policy == null ? null : policy.name(), requests);
    }

    /** enqueue */
    public void p() {
        enqueue();
    }
}
