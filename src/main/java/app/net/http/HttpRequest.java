/*
 * Wraps an OkHttp Request, passed to the parent, and copies its url, method, headers and body into
 * final fields. Builder makes a plain GET from a url; HttpRequestBuilder edits method, headers and
 * body, then builds a fresh OkHttp Request and wraps it.
 */
package app.net.http;

import okhttp3.Request;

/** An HTTP request: url, method, headers and body, held as OkHttp sends it. */
public class HttpRequest extends y_2 {

    public final HttpUrl url;
    public final String method;
    public final Headers headers;
    public final RequestBody body;

    public HttpRequest(Request raw) {
        // The body is converted once here; a request without a body gets a null body.
        this(raw, RequestBody.of(raw.body()));
    }

    private HttpRequest(Request raw, RequestBody body) {
        super(raw);
        this.url = new HttpUrl(raw.url());
        this.method = raw.method();
        this.headers = new Headers(raw.headers());
        this.body = body;
    }

    /** Request.Builder for a GET of url. */
    public static class Builder {

        public HttpUrl url;

        public HttpRequest build() {
            return new HttpRequest(new Request.Builder().url(url.url).build());
        }
    }

    /** Request.Builder that starts from an existing request (or from nothing). */
    public static class HttpRequestBuilder {

        public HttpUrl url;
        public String method = "GET";
        public okhttp3.Headers.Builder headersBuilder = new okhttp3.Headers.Builder();
        public RequestBody body;

        public HttpRequestBuilder() {
        }

        public HttpRequestBuilder(HttpRequest request) {
            url = request.url;
            method = request.method;
            // Headers are read from the wrapped OkHttp request into a new builder, so adding
            // headers here leaves the source request unchanged.
            headersBuilder = request.raw.headers().newBuilder();
            body = request.body;
        }

        public HttpRequestBuilder method(String method, RequestBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        /**
         * url must be set first, since it has no default; a null body is passed to OkHttp as no
         * body, and the app body is kept as given rather than rewrapped.
         */
        public HttpRequest build() {
            Request raw = new Request.Builder()
                    .url(url.url)
                    .headers(headersBuilder.build())
                    .method(method, body == null ? null : body.toOkHttp())
                    .build();
            return new HttpRequest(raw, body);
        }
    }
}
