// Stand-in for okhttp3.OkHttpClient (OkHttp 4.12) under its obfuscated name: an OkHttpClient.
package qg;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class w_2 extends OkHttpClient {

    /** dispatcher */
    public final a_2 a;

    public w_2() {
        super();
        a = new a_2(dispatcher());
    }

    public w_2(OkHttpClient.Builder builder) {
        super(builder);
        a = new a_2(dispatcher());
    }

    /** The response object that this client's calls answer with. */
    public c0 wrap(Response response) {
        return new c0(response);
    }

    /** okhttp3.Dispatcher under its obfuscated name. */
    public static class a_2 {

        public final Dispatcher dispatcher;

        public a_2(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        /** setMaxRequests(int) */
        public void k(int maxRequests) {
            dispatcher.setMaxRequests(maxRequests);
        }

        public void setMaxRequests(int maxRequests) {
            dispatcher.setMaxRequests(maxRequests);
        }
    }
}
