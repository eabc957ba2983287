/*
 * Wraps an OkHttp interceptor chain in the app's request and response types. The request is
 * wrapped once, at construction. proceed unwraps the given request, continues the chain with it,
 * and wraps the response that comes back.
 */
package vg;

import java.io.IOException;

import app.net.http.HttpRequest;
import app.net.http.HttpResponse;
import okhttp3.Interceptor;

/** The app's view of OkHttp's interceptor chain: the request so far, and proceed. */
public class RealInterceptorChain {

    public final Interceptor.Chain chain;
    public final HttpRequest request;

    public RealInterceptorChain(Interceptor.Chain chain) {
        this.chain = chain;
        this.request = new HttpRequest(chain.request());
    }

    public HttpResponse proceed(HttpRequest request) throws IOException {
        return new HttpResponse(chain.proceed(request.raw));
    }
}
