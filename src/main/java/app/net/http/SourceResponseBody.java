/*
 * Response body that returns the media type, length and source given to its constructor, each
 * unchanged.
 */
package app.net.http;

import ch.g;
import ch.d_2;

public final class SourceResponseBody extends ResponseBody {

    public final MediaType contentType;
    public final long contentLength;
    public final g source;

    public SourceResponseBody(final MediaType type, final long contentLength, final d_2 source) {
        this.contentType = type;
        // The length is stored as passed and never checked against what the source holds, so
        // callers must supply a value that matches it.
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return contentLength;
    }

    @Override
    public final MediaType contentType() {
        return contentType;
    }

    @Override
    public final g source() {
        return source;
    }
}
