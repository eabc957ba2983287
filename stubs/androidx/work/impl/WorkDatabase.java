// Stand-in for androidx.work.impl.WorkDatabase (WorkManager 2.9): the Room database of WorkManager's own records.
package androidx.work.impl;

import c4.p_2;

public abstract class WorkDatabase extends p_2 {
}
