/*
 * Static builders only; withPrefix returns a fresh builder, e.g. ("ab", ":") gives "ab:" ready for
 * more.
 */
package app.text;

/** Small string building helpers. */
public final class StringHelper {
    private StringHelper() {
    }

    /** A builder that holds text followed by suffix, for more to be appended. */
    public static StringBuilder withPrefix(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }
}
