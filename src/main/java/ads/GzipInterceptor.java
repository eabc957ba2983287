/*
 * Rewrites each outgoing request so that, when a non-empty header set was given at construction, a
 * builder made from that set takes the place of the request's own headers, then forwards the
 * request down the chain. A response whose Content-Encoding mentions gzip is swapped for one built
 * from HttpClientHelper.bufferResponseBody over its raw response. If that step throws, the
 * untouched response is returned.
 */
package ads;

import java.io.IOException;

import app.net.http.Headers;
import app.net.http.HttpRequest;
import app.net.http.HttpResponse;
import app.net.http.Interceptor;
import vg.RealInterceptorChain;

public final class GzipInterceptor implements Interceptor {

    public final Headers headers;

    public GzipInterceptor(Headers headers) {
        this.headers = headers;
    }

    @Override
    public final HttpResponse intercept(RealInterceptorChain chain) throws IOException {

        HttpRequest request = chain.request;
        HttpRequest originalRequest = request;

        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder(originalRequest);
        Headers headers = this.headers;
        // the headers hold name/value pairs
        if (headers != null && headers.namesAndValues.length / 2 > 0) {
            builder.headersBuilder = headers.newBuilder();
        }

        builder.method(originalRequest.method, originalRequest.body);
        HttpRequest requestBuilder = builder.build();

        HttpResponse originResponse = chain.proceed(requestBuilder);

        boolean hasGzipHeader = false;
        try {
            if (HttpResponse.header(originResponse, "Content-Encoding") != null && HttpResponse.header(originResponse, "Content-Encoding").contains("gzip")) {
                hasGzipHeader = true;
            }
        } catch (Exception ignore) {
        }

        if (hasGzipHeader) {
            try {
                originResponse = new HttpResponse(HttpClientHelper.bufferResponseBody(originResponse.raw));
            } catch (Exception ignore) {
            }
        }

        return originResponse;
    }
}
