// Stand-in for okio.Buffer (Okio 3.6) under its obfuscated name: hands on to okio's Buffer.
package ch;

import java.io.EOFException;
import java.nio.charset.Charset;

import okio.Buffer;

public class d_2 extends g {

    public final Buffer buffer;

    public d_2() {
        this(new Buffer());
    }

    public d_2(Buffer buffer) {
        super(buffer);
        this.buffer = buffer;
    }

    /** getByte(pos) */
    public byte p(long pos) {
        return buffer.getByte(pos);
    }

    /** readString(byteCount, charset) */
    public String C(long byteCount, Charset charset) throws EOFException {
        return buffer.readString(byteCount, charset);
    }

    /** head: the buffered bytes as one segment, or null when the buffer is empty. */
    public u_2 getA_5() {
        if (buffer.size() == 0) {
            return null;
        }
        // Copies all bytes into a new segment; okio's head is the buffer's own first segment.
        byte[] data = buffer.snapshot().toByteArray();
        return new u_2(data, 0, data.length);
    }
}
