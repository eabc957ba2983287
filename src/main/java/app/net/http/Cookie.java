/*
 * Only wraps an OkHttp cookie in a public field and adds no behaviour.
 */
package app.net.http;

/** An HTTP cookie, held by OkHttp's Cookie. */
public class Cookie {

    public final okhttp3.Cookie cookie;

    public Cookie(okhttp3.Cookie cookie) {
        this.cookie = cookie;
    }
}
