/*
 * A checked exception whose only state is the message passed to its constructor.
 */
package config.abt;

/**
 * Experiments could not be stored or replaced.
 */
public final class ExperimentException extends Exception {
    public ExperimentException(String message) {
        super(message);
    }
}
