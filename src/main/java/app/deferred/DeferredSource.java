/*
 * Lets handlers register for a value that may arrive later.
 */
package app.deferred;

/**
 * A value that may become available later; handlers added to it are told when it does.
 */
public interface DeferredSource {
    void addListener(DeferredHandler handler);
}
