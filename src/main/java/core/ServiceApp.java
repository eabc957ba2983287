/*
 * Reaches the running Application statically through ActivityThread.currentApplication, so callers
 * need no Context; the private constructor prevents instances.
 */
package core;

import android.app.ActivityThread;
import android.app.Application;

/** The app's service host: the running application, as the link service takes it. */
public final class ServiceApp {
    private ServiceApp() {
    }

    public static Application getInstance() {
        return ActivityThread.currentApplication();
    }
}
