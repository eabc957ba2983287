/*
 * Runnable with an int position and two untyped objects, with kind choosing the call. Kind 0
 * passes a Pair's Integer and e2.u_2.b_2 parts and the position to f0 on the forwarder's this$0.h.
 * Other kinds call the owner's w() first, then its f0 with the entry's a, b and the position.
 */
package app.dispatch2;

import android.util.Pair;

public final class IndexedRunnable implements Runnable {
    public final int position;
    public final Object second;
    public final Object third;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            default: {
                y1.e_2.a_2 entry = (y1.e_2.a_2) second;
                y1.e_2 owner = (y1.e_2) third;
                final int value = entry.a;
                owner.w();
                owner.f0(value, entry.b, position);
            } break;
            case 0: {
                a1.a_2 forwarder = (a1.a_2) second;
                Pair pair = (Pair) third;
                forwarder.this$0.h.f0((Integer) pair.first, (e2.u_2.b_2) pair.second, position);
            } break;
        }
    }

    public IndexedRunnable(int position, int kind, Object second, Object third) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.position = position;
    }
}
