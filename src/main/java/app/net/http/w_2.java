/*
 * HTTP client wrapper: the no-argument constructor passes nothing to the superclass, and the other
 * hands it an OkHttpClient.Builder to configure the client.
 */
package app.net.http;

import okhttp3.OkHttpClient;

/**
 * The app's OkHttpClient under its obfuscated name; HttpClient is the same client under its
 * plain name.
 */
public class w_2 extends qg.w_2 {

    public w_2() {
        super();
    }

    public w_2(OkHttpClient.Builder builder) {
        super(builder);
    }
}
