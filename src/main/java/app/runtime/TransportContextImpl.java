/*
 * Value object holding a backend name, a priority and optional extras. The setters reject null at
 * once, and build checks that both required fields were set. extras may stay null.
 */
package app.runtime;

import datatransport.Priority;

public final class TransportContextImpl extends TransportContext {
    public final String backendName;
    public final Priority priority;
    /**
     * The array is stored as given, not copied, so later changes to it through the builder's array
     * stay visible.
     */
    public final byte[] extras;

    /**
     * Package-private, so code outside app.runtime builds instances only through Builder.
     */
    TransportContextImpl(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static final class Builder {
        public String backendName;
        public Priority priority;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            if (backendName == null) {
                throw new NullPointerException("Null backendName");
            }
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(Priority priority) {
            if (priority == null) {
                throw new NullPointerException("Null priority");
            }
            this.priority = priority;
            return this;
        }

        public TransportContextImpl build() {
            // A builder with neither field set throws "Missing required properties: backendName
            // priority". A builder from TransportContext.builder can only report backendName.
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing required properties:"
                        + (backendName == null ? " backendName" : "") + (priority == null ? " priority" : ""));
            }
            return new TransportContextImpl(backendName, priority, extras);
        }
    }
}
