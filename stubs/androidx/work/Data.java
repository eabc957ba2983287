// Stand-in for androidx.work.Data (WorkManager 2.9).
package androidx.work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Key-value input, progress or output of a work request. */
public class Data {
    public static final int MAX_DATA_BYTES = 10 * 1024;

    final Map<String, Object> values;

    public Data(Map<String, ?> values) {
        this.values = new HashMap<>(values);
    }

    /** getBoolean */
    public boolean b(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return b(key, defaultValue);
    }

    /** getString */
    public String d(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public String getString(String key) {
        return d(key);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Data && values.equals(((Data) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /** Serializes data, and fails when it is larger than WorkManager stores. */
    public static byte[] toByteArrayInternal(Data data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new HashMap<>(data.values));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (bytes.size() > MAX_DATA_BYTES) {
            throw new IllegalStateException("Data cannot occupy more than " + MAX_DATA_BYTES + " bytes when serialized");
        }
        return bytes.toByteArray();
    }

    /** toByteArrayInternal */
    public static byte[] e(Data data) {
        return toByteArrayInternal(data);
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder putBoolean(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            values.put(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder putAll(Map<String, ?> map) {
            // Values of any type are put as they are here, while Data.Builder throws
            // IllegalArgumentException for a value that is not a supported primitive, String or
            // array.
            values.putAll(map);
            return this;
        }

        public Data build() {
            Data data = new b_2(values);
            toByteArrayInternal(data);
            return data;
        }
    }
}
