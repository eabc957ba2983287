/*
 * Wraps an OkHttp Response and copies code, message, headers and body at construction, also
 * wrapping the response's request as an HttpRequest. isSuccessful and header still ask the wrapped
 * response.
 */
package app.net.http;

import okhttp3.Response;

/** An HTTP response, held by OkHttp's Response. */
public class HttpResponse extends c0 {

    public final int code;
    public final String message;
    public final HttpRequest request;
    public final Headers headers;
    public final ResponseBody body;

    public HttpResponse(Response raw) {
        // The body is wrapped once here and handed to both the parent and the body field.
        this(raw, ResponseBody.of(raw.body()));
    }

    private HttpResponse(Response raw, ResponseBody body) {
        super(raw, body);
        this.code = raw.code();
        this.message = raw.message();
        this.request = new HttpRequest(raw.request());
        this.headers = new Headers(raw.headers());
        this.body = body;
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    /** The last value of the named header, or null. */
    public static String header(HttpResponse response, String name) {
        return response.raw.header(name);
    }
}
