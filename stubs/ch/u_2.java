// Stand-in for okio.Segment (Okio 3.6) under its obfuscated name: one segment of a buffer's ring.
package ch;

public final class u_2 {
    /** data */
    public final byte[] a;
    /** pos */
    public int b;
    /** limit */
    public int c;
    /** next */
    public u_2 f;

    public u_2(byte[] data, int pos, int limit) {
        this.a = data;
        this.b = pos;
        this.c = limit;
        // okio's Segment starts with next null.
        this.f = this;
    }
}
