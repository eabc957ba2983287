/*
 * Builds one OkHttp RealCall from the client and the wrapped request, and forwards execute,
 * enqueue and cancel to it, wrapping each OkHttp Response as an HttpResponse. request returns the
 * HttpRequest given at construction, not a rebuilt one.
 */
package app.net.http;

import java.io.IOException;

import okhttp3.Response;

/** One request on a client, run now (execute) or on the client's dispatcher (enqueue). */
public class RealCall implements Call {

    public final HttpClient client;
    public final HttpRequest originalRequest;
    public final okhttp3.internal.connection.RealCall call;

    public RealCall(HttpClient client, HttpRequest request, boolean forWebSocket) {
        this.client = client;
        this.originalRequest = request;
        this.call = new okhttp3.internal.connection.RealCall(client, request.raw, forWebSocket);
    }

    public HttpResponse execute() throws IOException {
        // Blocks the calling thread until the response arrives.
        return new HttpResponse(call.execute());
    }

    /** The listener hears on the dispatcher's thread. */
    public void enqueue(ResponseListener listener) {
        // I/O failures, cancellation included, reach onFailure; onSuccess gets any HTTP response,
        // error codes too, so the listener checks isSuccessful.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(okhttp3.Call c, Response response) throws IOException {
                listener.onSuccess(new HttpResponse(response));
            }
        });
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public HttpRequest request() {
        return originalRequest;
    }
}
