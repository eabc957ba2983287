/*
 * Wraps a jsoup Connection for one URL. timeout, userAgent and headers pass straight to the
 * connection and return this, so calls can be chained. The three flags in request reach the
 * connection only when get runs. get then fetches and parses the page and wraps jsoup's Document
 * in an HtmlDocument, and execute makes the same call.
 */
package connection;

import java.io.IOException;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import html.HtmlDocument;

/** Fetches and parses one page through jsoup's Connection. */
public class FeedRequestBuilder {

    /** The request settings that the code sets directly. */
    public static final class Request {
        public boolean ignoreContentType;
        public boolean ignoreHttpErrors;
        /**
         * The only flag that starts true; the other two start false.
         */
        public boolean followRedirects = true;
    }

    public final Request request = new Request();
    public final Connection connection;

    public FeedRequestBuilder(String url) {
        connection = Jsoup.connect(url);
    }

    public FeedRequestBuilder timeout(int millis) {
        connection.timeout(millis);
        return this;
    }

    public FeedRequestBuilder userAgent(String userAgent) {
        connection.userAgent(userAgent);
        return this;
    }

    public FeedRequestBuilder headers(Map<String, String> headers) {
        connection.headers(headers);
        return this;
    }

    /** Runs a GET and parses the page. */
    public HtmlDocument get() throws IOException {
        // The flags are copied on every call, so a change to request made after construction
        // applies at the next get. With the default false values, jsoup throws on HTTP error
        // statuses and on content types it does not parse.
        connection.ignoreContentType(request.ignoreContentType)
                .ignoreHttpErrors(request.ignoreHttpErrors)
                .followRedirects(request.followRedirects);
        return new HtmlDocument(connection.get());
    }

    public HtmlDocument execute() throws IOException {
        return get();
    }
}
