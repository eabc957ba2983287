/*
 * Keeps one registry for the process, built on the first getInstance call, whose only state is an
 * HttpClient created together with it.
 */
package ads;

import app.net.http.HttpClient;

public final class AdRegistry {

    // Lazily created shared instance
    public static AdRegistry instance;

    public static synchronized AdRegistry getInstance() {
        if (instance == null) {
            synchronized (AdRegistry.class) {
                if (instance == null) instance = new AdRegistry();
            }
        }
        return instance;
    }

    public final HttpClient store = new HttpClient();
}
