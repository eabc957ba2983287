/*
 * Static factory: connect wraps the URL in a new FeedRequestBuilder on each call.
 */
package scraper;

import connection.FeedRequestBuilder;

/** Jsoup.connect: a request for the page at url. */
public final class FeedRequestFactory {

    private FeedRequestFactory() {
    }

    public static FeedRequestBuilder connect(String url) {
        return new FeedRequestBuilder(url);
    }
}
