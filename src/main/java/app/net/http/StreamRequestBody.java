/*
 * Request body that writes a whole stream: its length is asked of the stream on every
 * contentLength call rather than stored, and writeTo passes the stream object to the sink in one
 * call.
 */
package app.net.http;

import ch.f_2;
import ch.h_2;

import java.io.IOException;

public final class StreamRequestBody extends RequestBody {

    public final MediaType contentType;
    public final h_2 stream;

    public StreamRequestBody(final MediaType type, final h_2 stream) {
        this.contentType = type;
        this.stream = stream;
    }

    @Override
    public final long contentLength() {
        return stream.c();
    }

    @Override
    public final MediaType contentType() {
        return contentType;
    }

    @Override
    public final void writeTo(final f_2 sink) throws IOException {
        sink.t(stream);
    }
}
