/*
 * Holds the current deferred source, which starts as a PendingSource, together with an
 * insertion-ordered set of handlers collected while that source is pending.
 */
package app.providers;

import java.util.LinkedHashSet;
import java.util.Set;

import app.deferred.DeferredHandler;
import app.deferred.DeferredSource;
import app.deferred.PendingSource;

/**
 * Forwards to the current source. Handlers added while the source is pending are also kept here.
 */
public final class ProviderProxy {
    public DeferredSource delegate = new PendingSource();
    /**
     * LinkedHashSet keeps handlers in the order they were added and ignores a duplicate handler.
     */
    public final Set<DeferredHandler> pendingHandlers = new LinkedHashSet<>();
}
