/*
 * Request body over a byte array slice: it reports the stored media type and length and writes
 * contentLength bytes of content starting at offset to the sink.
 */
package app.net.http;

import ch.f_2;

import java.io.IOException;

public final class ByteArrayRequestBody extends RequestBody {

    public final MediaType contentType;
    public final int contentLength;
    public final byte[] content;
    public final int offset;

    public ByteArrayRequestBody(final MediaType type, final byte[] content, final int length, final int offset) {
        this.contentType = type;
        this.contentLength = length;
        this.content = content;
        this.offset = offset;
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
    public final void writeTo(f_2 sink) throws IOException {
        // Requires offset + contentLength to fit in content; e.g. offset 2 and length 5 write
        // bytes 2 through 6. The constructor takes length before offset.
        sink.write(content, offset, contentLength);
    }
}
