/*
 * Saves the cookies a response sets for a URL and returns the cookies to send with a request to
 * that URL.
 */
package app.net.http;

import java.util.List;

public interface CookieJar {

    a.b_2 NO_COOKIES = new a.b_2();

    void saveFromResponse(final HttpUrl url, final List<Cookie> cookies);

    List<Cookie> loadForRequest(final HttpUrl url);
}
