/*
 * Keeps the OkHttp headers plus a flat copy made at construction; name, value and newBuilder go to
 * the wrapped headers.
 */
package app.net.http;

/** Header names and values, held by OkHttp's Headers. */
public class Headers {

    public final okhttp3.Headers headers;
    /** name0, value0, name1, value1, ... */
    public final String[] namesAndValues;

    public Headers(okhttp3.Headers headers) {
        this.headers = headers;
        // Two slots per header, so three headers fill six entries, the second header at indices 2
        // and 3.
        namesAndValues = new String[headers.size() * 2];
        for (int i = 0; i < headers.size(); i++) {
            namesAndValues[2 * i] = headers.name(i);
            namesAndValues[2 * i + 1] = headers.value(i);
        }
    }

    public okhttp3.Headers.Builder newBuilder() {
        return headers.newBuilder();
    }

    public String name(int index) {
        return headers.name(index);
    }

    public String value(int index) {
        return headers.value(index);
    }
}
