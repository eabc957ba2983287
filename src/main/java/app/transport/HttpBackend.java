/*
 * Plain immutable holders with no behaviour: every field is final and set only by its constructor.
 * The backend pairs an encoder with readTimeout. A request carries url, payload and apiKey, and a
 * response carries code, redirectUrl and nextRequestMillis. Nothing here sends a request or checks
 * values, so a null URL or a zero timeout passes through unchanged.
 */
package app.transport;

import java.net.URL;

import app.encoder.DataEncoder;

/**
 * Settings of the event upload backend, and the request and response of one upload.
 */
public final class HttpBackend {
    public final DataEncoder encoder;
    public final int readTimeout;

    public HttpBackend(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    public static final class HttpRequest {
        public final URL url;
        public final Object payload;
        public final String apiKey;

        public HttpRequest(URL url, Object payload, String apiKey) {
            this.url = url;
            this.payload = payload;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
