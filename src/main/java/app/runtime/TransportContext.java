/*
 * The builder starts every context at Priority.DEFAULT, so build only needs a backend name to
 * succeed.
 */
package app.runtime;

import datatransport.Priority;

/**
 * Where events go: backend name, priority and backend extras.
 */
public abstract class TransportContext {
    public static TransportContextImpl.Builder builder() {
        TransportContextImpl.Builder builder = new TransportContextImpl.Builder();
        builder.setPriority(Priority.DEFAULT);
        return builder;
    }
}
