/*
 * Wraps a request and provides a builder: a_2.e parses and stores the URL, and a_2.a then builds
 * an OkHttp request from that URL.
 */
package app.net.http;

import okhttp3.Request;

/** okhttp3.Request under its obfuscated name; HttpRequest is the same under its plain name. */
public class y_2 extends qg.y_2 {

    public y_2(Request raw) {
        super(raw);
    }

    /** Request.Builder */
    public static class a_2 extends qg.y_2.a_2 {

        /** url */
        public r_2 a;

        /** url(String) */
        @Override
        public a_2 e(String url) {
            // Parsing happens here, so a malformed URL throws IllegalArgumentException when e is
            // called, not when the request is built.
            a = r_2.f(url);
            return this;
        }

        /** build() */
        @Override
        public y_2 a() {
            // The request is built from the stored URL alone, and a stays null until e has run.
            return new HttpRequest(new Request.Builder().url(a.url).build());
        }
    }
}
