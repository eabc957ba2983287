/*
 * Both arguments are cast to MediaItem, so other objects fail with ClassCastException.
 */
package i2;

import java.util.Comparator;

import androidx.media3.common.MediaItem;

/**
 * One of the app's list orders; kind 5 puts media items with the highest quality label first
 * ("1080", "720", "360"). A label that is not a number counts as 0.
 */
public final class b_2 implements Comparator<Object> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Comparing second before first reverses the order: with first tagged "720" and second
        // "1080" the result is positive, so the 1080 item comes first.
        return Integer.compare(quality((MediaItem) second), quality((MediaItem) first));
    }

    static int quality(MediaItem item) {
        MediaItem.LocalConfiguration configuration = item.localConfiguration;
        if (configuration != null && configuration.tag instanceof String) {
            try {
                // Spaces around the tag are trimmed, so " 720 " reads as 720; a missing
                // configuration or a non-String tag also counts as 0.
                return Integer.parseInt(((String) configuration.tag).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }
}
