/*
 * Wraps okhttp3.HttpUrl; f parses a string and wraps the result, and lets parsing errors from
 * HttpUrl.get propagate.
 */
package app.net.http;

/** okhttp3.HttpUrl under its obfuscated name; HttpUrl is the same under its plain name. */
public class r_2 extends qg.r_2 {

    public r_2(okhttp3.HttpUrl url) {
        super(url);
    }

    /** get(String): throws IllegalArgumentException on a malformed URL */
    public static r_2 f(String url) {
        return new HttpUrl(okhttp3.HttpUrl.get(url));
    }
}
