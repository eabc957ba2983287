/*
 * An immutable event whose metadata is copied when it is built. toBuilder starts a builder from an
 * existing record, so a changed copy can be made without touching the original.
 */
package transport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One event with its metadata.
 */
public final class EventRecord {
    public final String name;
    public final byte[] payload;
    public final Map<String, String> metadata;

    EventRecord(String name, byte[] payload, Map<String, String> metadata) {
        this.name = name;
        this.payload = payload;
        // The copy keeps later Builder changes out of the record. The payload array, however, is
        // stored as given and shared with the builder.
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.name = name;
        builder.payload = payload;
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static final class Builder {
        public String name;
        public byte[] payload;
        /**
         * Starts empty and is never reassigned, so build never passes a null map to the
         * constructor.
         */
        final Map<String, String> metadata = new HashMap<>();

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public EventRecord build() {
            return new EventRecord(name, payload, metadata);
        }
    }
}
