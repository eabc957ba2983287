// Stand-in for androidx.work.OverwritingInputMerger (WorkManager 2.9): the merger a one-time request names.
package androidx.work;

/**
 * This class merges nothing here, while the library's class extends InputMerger and merges inputs.
 */
public final class OverwritingInputMerger {
}
