/*
 * An immutable record of one load: its task id, the URI loaded and how many bytes came in.
 */
package source;

import android.net.Uri;

/** One load of media data (media3 LoadEventInfo). */
public final class LoadEventInfo {
    public final long loadTaskId;
    public final Uri uri;
    public final long bytesLoaded;

    public LoadEventInfo(long loadTaskId, Uri uri, long bytesLoaded) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
