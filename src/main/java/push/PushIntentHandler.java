/*
 * handle takes an intent and does nothing with it; the private constructor prevents instances.
 */
package push;

import android.content.Intent;

/**
 * Ends the handling of a push intent. Push is not rebuilt, so no wake lock is held for it.
 */
public final class PushIntentHandler {
    private PushIntentHandler() {
    }

    public static void handle(Intent intent) {
    }
}
