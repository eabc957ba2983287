// Stand-in for okio.ByteString (Okio 3.6) under its obfuscated name: hands on to okio's ByteString.
package ch;

import okio.ByteString;

public class h_2 {

    public final ByteString bytes;

    public h_2(ByteString bytes) {
        this.bytes = bytes;
    }

    /** size() */
    public long c() {
        return bytes.size();
    }
}
