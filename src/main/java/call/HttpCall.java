/*
 * Adds nothing to RealCall; the constructor forwards the client, request and web-socket flag
 * unchanged.
 */
package call;

import app.net.http.HttpClient;
import app.net.http.HttpRequest;
import app.net.http.RealCall;

/** okhttp3's RealCall under the name call.HttpCall. */
public class HttpCall extends RealCall {

    public HttpCall(HttpClient client, HttpRequest request, boolean forWebSocket) {
        super(client, request, forWebSocket);
    }
}
