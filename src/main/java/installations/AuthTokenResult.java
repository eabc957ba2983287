/*
 * Holds one token string, fixed at construction and returned as given, null included.
 */
package installations;

/**
 * An installation auth token.
 */
public final class AuthTokenResult {
    private final String token;

    public AuthTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
