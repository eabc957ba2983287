// Stand-in for the obfuscated media3 LoadEventInfo (e2.p, Media3 1.1).
package e2;

import android.net.Uri;

public final class p_2 {
    public final long loadTaskId;
    public final Uri uri;

    public p_2(long loadTaskId, Uri uri) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
    }
}
