// Stand-in for okio.BufferedSource (Okio 3.6) under its obfuscated name: hands on to okio's BufferedSource.
package ch;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import okio.BufferedSource;

public class g implements Closeable {

    public final BufferedSource source;

    public g(BufferedSource source) {
        this.source = source;
    }

    public InputStream inputStream() {
        return source.inputStream();
    }

    public String readString(Charset charset) throws IOException {
        return source.readString(charset);
    }

    public void skip(long byteCount) throws IOException {
        source.skip(byteCount);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
