package app.cleanup;

/**
 * Represents a component that can be cleared.
 */
public interface Clearable {
    /**
     * Clears the component.
     */
    void clear();
}
