// Stand-in for okhttp3.Response (OkHttp 4.12) under its obfuscated name: hands on to OkHttp's Response.
package qg;

import okhttp3.Response;

public class c0 {

    public final Response raw;
    /** body */
    public d0_2 g;

    public c0(Response raw, d0_2 body) {
        this.raw = raw;
        this.g = body;
    }

    public c0(Response raw) {
        this(raw, raw.body() == null ? null : d0_2.of(raw.body()));
    }

    /** isSuccessful() */
    public boolean b() {
        return raw.isSuccessful();
    }
}
