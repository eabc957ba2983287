/*
 * Passes an okhttp3 HttpUrl unchanged to app.net.http.HttpUrl and adds nothing.
 */
package http;

/** app.net.http.HttpUrl under the name http.RequestUrl. */
public class RequestUrl extends app.net.http.HttpUrl {

    public RequestUrl(okhttp3.HttpUrl url) {
        super(url);
    }
}
