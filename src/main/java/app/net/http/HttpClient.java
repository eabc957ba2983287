/*
 * Both constructors defer to the parent, one with an OkHttpClient.Builder; wrap turns each OkHttp
 * Response into a new HttpResponse.
 */
package app.net.http;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * An OkHttpClient whose calls answer with HttpResponse. HttpClientHelper builds these from the
 * shared one in AdRegistry.
 */
public class HttpClient extends w_2 {

    /** The client's dispatcher (setMaxRequests). */
    public final qg.w_2.a_2 dispatcher = a;

    public HttpClient() {
        super();
    }

    public HttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }

    /**
     * A new wrapper per response, never cached.
     */
    @Override
    public HttpResponse wrap(Response response) {
        return new HttpResponse(response);
    }
}
