// Stand-in for androidx.work.WorkInfo (WorkManager 2.9).
package androidx.work;

import java.util.List;
import java.util.UUID;

public class WorkInfo {
    private final UUID id;
    private final State state;
    private final Data outputData;

    public WorkInfo(UUID id, State state, Data outputData, List<String> tags, b_2 progress,
                    int runAttemptCount, int generation) {
        // Tags, progress, run attempt count and generation are dropped here, while WorkInfo keeps
        // and returns them.
        this.id = id;
        this.state = state;
        this.outputData = outputData;
    }

    public UUID getId() {
        return id;
    }

    public State getState() {
        return state;
    }

    public Data getOutputData() {
        return outputData;
    }

    public enum State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

        public boolean isFinished() {
            return this == SUCCEEDED || this == FAILED || this == CANCELLED;
        }

        /** isFinished */
        public boolean a() {
            return isFinished();
        }

        /** isFinished, under the name the code reads through FeedItem.cache */
        public boolean isStale() {
            return isFinished();
        }
    }
}
