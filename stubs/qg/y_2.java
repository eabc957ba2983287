// Stand-in for okhttp3.Request (OkHttp 4.12) under its obfuscated name: hands on to OkHttp's Request.
package qg;

import okhttp3.Request;

public class y_2 {

    public final Request raw;

    public y_2(Request raw) {
        this.raw = raw;
    }

    /** Request.Builder */
    public static class a_2 {

        /** url */
        public r_2 a;
        public final Request.Builder builder = new Request.Builder();

        /** url(String) */
        public a_2 e(String url) {
            // ws: and wss: URLs are rejected here; OkHttp's Request.Builder rewrites them to http:
            // and https: first.
            a = r_2.f(url);
            return this;
        }

        /** build() */
        public y_2 a() {
            return new y_2(builder.url(a.url).build());
        }
    }
}
