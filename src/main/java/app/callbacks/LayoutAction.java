/*
 * Stores an index, two m1.j0_2.d_2 values and an event time; invoke calls p on the listener with
 * no arguments, then a0 with the index, both values and the event time.
 */
package app.callbacks;

public final class LayoutAction implements p1.m_2.a_2 {
    public final u1.b_2.a_2 action;
    public final int index;
    public final m1.j0_2.d_2 first;
    public final m1.j0_2.d_2 second;

    /**
     * Parameters last and after are stored as first and second, and the event time comes last in
     * the parameter list.
     */
    public LayoutAction(int index, m1.j0_2.d_2 last, m1.j0_2.d_2 after, u1.b_2.a_2 eventTime) {
        this.action = eventTime;
        this.index = index;
        this.first = last;
        this.second = after;
    }

    @Override
    public final void invoke(Object o) {
        u1.b_2 listener = (u1.b_2) o;
        listener.p();
        int i = this.index;
        m1.j0_2.d_2 data = this.first;
        listener.a0(i, data, this.second, this.action);
    }
}
