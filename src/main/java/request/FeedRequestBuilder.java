/*
 * Subclass of connection.FeedRequestBuilder that passes the url straight to its constructor.
 */
package request;

/** connection.FeedRequestBuilder under the name request.FeedRequestBuilder. */
public class FeedRequestBuilder extends connection.FeedRequestBuilder {

    public FeedRequestBuilder(String url) {
        super(url);
    }
}
