/*
 * Immutable retry settings, with a bundle key for each of its two fields.
 */
package app.bridge;

/** How often and how fast a failed request is tried again (bundle type 2). */
public final class RetryPolicy implements BundleConvertible {
    public static final String MAX_ATTEMPTS_KEY = "max_attempts";
    public static final String BACKOFF_KEY = "backoff";

    public final int maxAttempts;
    /** -1 when unset. */
    public final float backoff;

    public RetryPolicy(int maxAttempts) {
        // Leaving backoff out stores -1f.
        this(maxAttempts, -1f);
    }

    public RetryPolicy(int maxAttempts, float backoff) {
        this.maxAttempts = maxAttempts;
        this.backoff = backoff;
    }
}
