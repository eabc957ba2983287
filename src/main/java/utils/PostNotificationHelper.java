/*
 * Passes its context straight to ads.PostNotificationHelper and adds nothing else.
 */
package utils;

import android.content.Context;

/**
 * ads.PostNotificationHelper (the post notifications) under the name the YouTube player uses.
 */
public class PostNotificationHelper extends ads.PostNotificationHelper {
    public PostNotificationHelper(Context base) {
        super(base);
    }
}
