// Stand-in for androidx.work.ExistingWorkPolicy (WorkManager 2.9, obfuscated as t4.c_2).
package t4;

public enum c_2 {
    REPLACE, KEEP, APPEND, APPEND_OR_REPLACE
}
