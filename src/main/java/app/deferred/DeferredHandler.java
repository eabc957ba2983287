package app.deferred;

/**
 * Told once the deferred value is available.
 */
public interface DeferredHandler {
}
