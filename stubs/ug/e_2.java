// Stand-in for okhttp3.internal.connection.RealCall (OkHttp 4.12) under its obfuscated name.
package ug;

import java.io.IOException;

import okhttp3.internal.connection.RealCall;
import qg.c0;
import qg.w_2;
import qg.y_2;

public class e_2 {

    public final w_2 client;
    public final RealCall call;

    public e_2(w_2 client, y_2 request, boolean forWebSocket) {
        this.client = client;
        this.call = new RealCall(client, request.raw, forWebSocket);
    }

    /** execute(): the answer is of the client's own response class (see w_2.wrap). */
    public c0 f() throws IOException {
        return client.wrap(call.execute());
    }
}
