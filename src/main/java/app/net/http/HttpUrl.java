/*
 * Wraps an OkHttp HttpUrl with a null-returning parse and a toUrl conversion.
 */
package app.net.http;

/** A parsed http or https URL, held by OkHttp's HttpUrl. */
public class HttpUrl extends r_2 {

    public HttpUrl(okhttp3.HttpUrl url) {
        super(url);
    }

    /** Null when the text is not a well-formed http or https URL. */
    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        // Callers get null, not an exception, for rejected text and must check it.
        return parsed == null ? null : new HttpUrl(parsed);
    }

    public java.net.URL toUrl() {
        return url.url();
    }
}
