/*
 * Gets either a successful HttpResponse, whose handling may throw IOException, or the IOException
 * of a failure.
 */
package app.net.http;

import java.io.IOException;

public interface ResponseListener {
    void onSuccess(final HttpResponse response) throws IOException;

    void onFailure(final IOException exception);
}
