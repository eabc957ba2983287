/*
 * Adds nothing to connection.FeedRequestBuilder; the url is passed straight to its constructor.
 */
package htmlfetchconnection;

/** connection.FeedRequestBuilder under the name htmlfetchconnection.FeedRequestBuilder. */
public class FeedRequestBuilder extends connection.FeedRequestBuilder {

    public FeedRequestBuilder(String url) {
        super(url);
    }
}
