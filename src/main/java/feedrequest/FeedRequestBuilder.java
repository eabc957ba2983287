/*
 * Adds no behaviour of its own; the constructor passes url straight to the parent, which creates
 * the jsoup Connection.
 */
package feedrequest;

/** connection.FeedRequestBuilder under the name feedrequest.FeedRequestBuilder. */
public class FeedRequestBuilder extends connection.FeedRequestBuilder {

    public FeedRequestBuilder(String url) {
        super(url);
    }
}
