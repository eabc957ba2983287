// Stand-in for org.jsoup.helper.HttpConnection (jsoup 1.18) under its obfuscated name: fetches through jsoup.
package fh;

import java.io.IOException;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import hh.Document;

public class d_2 {

    /** The request settings that the code sets directly. */
    public static final class a_2 {
        /** ignoreHttpErrors */
        public boolean h;
        /** ignoreContentType */
        public boolean k;
    }

    public final a_2 a = new a_2();
    public final Connection connection;

    public d_2(String url) {
        connection = Jsoup.connect(url);
    }

    /** get() */
    public Document a() throws IOException {
        connection.ignoreHttpErrors(a.h).ignoreContentType(a.k);
        return new Document(connection.get());
    }

    /** headers(Map) */
    public d_2 b(Map<String, String> headers) {
        connection.headers(headers);
        return this;
    }

    /** timeout(int millis) */
    public d_2 c(int millis) {
        connection.timeout(millis);
        return this;
    }

    /** userAgent(String) */
    public d_2 d(String userAgent) {
        connection.userAgent(userAgent);
        return this;
    }
}
