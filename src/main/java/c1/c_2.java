package c1;

import java.nio.ByteBuffer;

public class c_2 {
    public int a;
    public ByteBuffer b;
    public int c;
    public int d;

    /**
     * Creates d_2.a_5 the first time any c_2 is constructed and reuses it afterwards.
     */
    public c_2() {
        if (d_2.a_5 == null) {
            d_2.a_5 = new d_2();
        }
    }

    // Points at the table at the given position and reads where its vtable starts and how long it is
    public final void b(int position, ByteBuffer buffer) {
        b = buffer;
        if (b != null) {
            a = position;
            // The int stored at position is subtracted from it; e.g. position 100 holding 12 puts
            // the vtable at 88.
            c = position - b.getInt(position);
            d = b.getShort(c);
        } else {
            a = 0;
            c = 0;
            d = 0;
        }
    }

    // Vtable entry for the given offset, or 0 when it lies beyond the vtable
    public final int a(int vtableOffset) {
        return vtableOffset < d ? (int) b.getShort(c + vtableOffset) : 0;
    }
}
