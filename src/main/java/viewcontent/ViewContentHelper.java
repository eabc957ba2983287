/*
 * Hands a payload's framework ContentInfo to the view and maps whatever comes back into a payload.
 */
package viewcontent;

import android.view.ContentInfo;
import android.view.View;

/**
 * Offers content to a view (ViewCompat.performReceiveContent). Returns what the view left
 * unused, or null when it took everything.
 */
public final class ViewContentHelper {
    private ViewContentHelper() {
    }

    public static ContentPayload performReceiveContent(View view, ContentPayload payload) {
        if (payload.info == null) {
            // Without the framework's receiver, nothing takes the content.
            return payload;
        }
        ContentInfo rest = view.performReceiveContent(payload.info);
        if (rest == null) return null;
        // When the view returns the very object it was given, the original payload is returned
        // instead of a new wrapper, so callers can compare by identity.
        return rest == payload.info ? payload : ContentPayload.of(rest);
    }
}
