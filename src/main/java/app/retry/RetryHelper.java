/*
 * Holds only the Attempt interface. The private constructor keeps the class from being
 * instantiated.
 */
package app.retry;

/** Runs an attempt again while it asks for a retry. */
public final class RetryHelper {
    private RetryHelper() {
    }

    /** One try of the work: turns its input into a result. */
    public interface Attempt {
        Object apply(Object input);
    }
}
