// Stand-in for org.jsoup.Jsoup (jsoup 1.18) under its obfuscated name.
package eh;

public class d_2 {

    /** connect(String url) */
    public static fh.d_2 b(String url) {
        return new fh.d_2(url);
    }
}
