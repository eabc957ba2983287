/*
 * When invoked, casts the received object to m1.j0_2.c_2 and passes the stored index to its X
 * method.
 */
package app.dispatch2;

import app.support.m_2;

public final class ItemCallback implements m_2.a_2 {
    public final int index;
    public final t1.b1_2 owner;

    @Override
    public final void invoke(Object o) {
        m1.j0_2.c_2 listener = (m1.j0_2.c_2) o;
        m1.o0_2 state = owner.a;
        listener.X(index);
    }

    public ItemCallback(t1.b1_2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
