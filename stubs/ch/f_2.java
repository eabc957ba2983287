// Stand-in for okio.BufferedSink (Okio 3.6) under its obfuscated name: hands on to okio's BufferedSink.
package ch;

import java.io.IOException;

import okio.BufferedSink;

public class f_2 {

    public final BufferedSink sink;

    public f_2(BufferedSink sink) {
        this.sink = sink;
    }

    public f_2 write(byte[] source, int offset, int byteCount) throws IOException {
        sink.write(source, offset, byteCount);
        return this;
    }

    /** write(ByteString) */
    public f_2 t(h_2 byteString) throws IOException {
        sink.write(byteString.bytes);
        return this;
    }
}
