// Stand-in for okhttp3.ResponseBody (OkHttp 4.12) under its obfuscated name.
package qg;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class d0_2 {

    /** string() */
    public abstract String l() throws IOException;

    /** A body read from OkHttp's. */
    public static d0_2 of(ResponseBody body) {
        return new d0_2() {
            @Override
            public String l() throws IOException {
                return body.string();
            }
        };
    }
}
