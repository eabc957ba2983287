/*
 * Declares only the Section callback, whose execute returns the section's result as an Object.
 */
package app.guard;

/**
 * Holds a lock; a section is the work done while holding it.
 */
public final class Guard {
    public interface Section {
        Object execute();
    }
}
