/*
 * Handle for a request that exposes that request and can cancel it.
 */
package app.net.http;

public interface Call extends Cloneable {

    interface Factory {
    }

    void cancel();

    HttpRequest request();
}
