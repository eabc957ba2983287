// Stand-in for androidx.work.WorkInfo (WorkManager 2.9) under its renamed name work.WorkStatus.
package work;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.b_2;

import java.util.List;
import java.util.UUID;

/**
 * Passes every value to t4.m_2, and also keeps the state and output data in its own public fields
 * so they can be read directly.
 */
public class WorkStatus extends t4.m_2 {
    public final WorkInfo.State state;
    public final Data outputData;

    public WorkStatus(UUID id, WorkInfo.State state, Data outputData, List<String> tags, b_2 progress,
                      int runAttemptCount, int generation) {
        super(id, state, outputData, tags, progress, runAttemptCount, generation);
        this.state = state;
        this.outputData = outputData;
    }
}
