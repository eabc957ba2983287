// Stand-in for androidx.work.ExistingWorkPolicy (WorkManager 2.9).
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE, KEEP, APPEND, APPEND_OR_REPLACE
}
