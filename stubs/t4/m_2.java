// Stand-in for androidx.work.WorkInfo (WorkManager 2.9, obfuscated as t4.m_2): b = state, c = output data.
package t4;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.b_2;

import java.util.List;
import java.util.UUID;

public class m_2 extends WorkInfo {
    public final WorkInfo.State b;
    public final Data c;

    public m_2(UUID id, WorkInfo.State state, Data outputData, List<String> tags, b_2 progress,
               int runAttemptCount, int generation) {
        super(id, state, outputData, tags, progress, runAttemptCount, generation);
        this.b = state;
        this.c = outputData;
    }
}
