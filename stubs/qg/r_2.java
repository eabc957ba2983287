// Stand-in for okhttp3.HttpUrl (OkHttp 4.12) under its obfuscated name: hands on to OkHttp's HttpUrl.
package qg;

import okhttp3.HttpUrl;

public class r_2 {

    public final HttpUrl url;

    public r_2(HttpUrl url) {
        this.url = url;
    }

    /** get(String): throws IllegalArgumentException on a malformed URL */
    public static r_2 f(String url) {
        return new r_2(HttpUrl.get(url));
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
