/*
 * Immutable boxed boolean that compares by value. FALSE is a shared instance.
 */
package app.dispatch2;

public final class BoolValue {
    public final boolean value;

    public BoolValue(boolean value) {
        this.value = value;
    }

    public static final BoolValue FALSE = new BoolValue(false);

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> cls = o.getClass();
            // Only another BoolValue can be equal, and only when it holds the same value.
            if (BoolValue.class == cls) {
                return this.value == ((BoolValue) o).value;
            }
            return false;
        }
        z = false;
        return z;
    }

    @Override
    public final int hashCode() {
        // Hashes to 0 for true and 1 for false, so equal values always share a hash.
        return 0 ^ (this.value ? 0 : 1);
    }
}
