/*
 * Implements DeferredSource with an addListener that ignores every handler, so none is called.
 */
package app.deferred;

/**
 * Stands for a value that is not available yet: it has nothing to tell, so handlers wait with the
 * owner until the real source replaces it.
 */
public final class PendingSource implements DeferredSource {
    @Override
    public void addListener(DeferredHandler handler) {
    }
}
