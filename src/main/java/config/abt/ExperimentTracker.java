/*
 * Keeps an in-memory list of experiment objects that replaceAllExperiments overwrites as a whole;
 * nothing in this class reads it back.
 */
package config.abt;

import java.util.ArrayList;
import java.util.List;

/**
 * The A/B experiments that are running. No experiment service is rebuilt, so the list is only kept
 * here.
 */
public final class ExperimentTracker {
    private final List<Object> experiments = new ArrayList<>();

    public synchronized void replaceAllExperiments(List<?> replacement) throws ExperimentException {
        if (replacement == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }
        // Clear and add run under the object lock, so no other synchronized call sees a
        // half-replaced list. The caller's elements are kept by reference, and an empty
        // replacement empties the list.
        experiments.clear();
        experiments.addAll(replacement);
    }
}
