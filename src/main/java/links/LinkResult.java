/*
 * An immutable pair of uris, both set at construction and returned unchanged; the constructor does
 * not check either for null.
 */
package links;

import android.net.Uri;

/**
 * A built link and its preview link.
 */
public final class LinkResult {
    private final Uri url;
    private final Uri previewUrl;

    public LinkResult(Uri url, Uri previewUrl) {
        this.url = url;
        this.previewUrl = previewUrl;
    }

    public Uri getUrl() {
        return url;
    }

    public Uri getPreviewUrl() {
        return previewUrl;
    }
}
