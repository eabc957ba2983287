/*
 * Maps a stored int back to its Priority by ordinal and rejects values outside the enum.
 */
package app.priority;

import datatransport.Priority;

/**
 * Stored priority values: the enum's ordinal.
 */
public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static Priority fromValue(int value) {
        Priority[] values = Priority.values();
        // With N constants, 0 to N-1 map to a constant, and -1 or N throws an exception naming the
        // value; reordering the enum changes what stored numbers mean.
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
