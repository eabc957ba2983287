/*
 * Has the same shape as feed.FeedRequestFactory, but create returns a request.FeedRequestBuilder
 * for the url.
 */
package fetch;

import request.FeedRequestBuilder;

/** Jsoup.connect: a request for the page at url. */
public final class FeedRequestFactory {

    private FeedRequestFactory() {
    }

    public static FeedRequestBuilder create(String url) {
        return new FeedRequestBuilder(url);
    }
}
