/*
 * An immutable description of what to read: the resource uri, the byte offset to start from and
 * how many bytes to read.
 */
package datasource;

import android.net.Uri;

/** The region of a resource to load (media3 DataSpec). */
public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.position = position;
        this.length = length;
    }
}
