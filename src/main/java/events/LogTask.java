/*
 * Holds a single constant, code, equal to 0; the private constructor prevents instances.
 */
package events;

/**
 * Codes of logged tasks.
 */
public final class LogTask {
    public static final int code = 0;

    private LogTask() {
    }
}
