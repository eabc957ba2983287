/*
 * Stores an event time and a count; invoke calls G0 with both when kind is 0 and A0 with both for
 * any other kind. The constructor takes event time, count and kind in that order.
 */
package app.callbacks;

public final class IndexedActionPair implements p1.m_2.a_2 {
    public final int kind;
    public final u1.b_2.a_2 action;
    public final int count;

    public IndexedActionPair(u1.b_2.a_2 eventTime, int count, int kind) {
        this.kind = kind;
        this.action = eventTime;
        this.count = count;
    }

    @Override
    public final void invoke(Object o) {
        switch (this.kind) {
            case 0:
                ((u1.b_2) o).G0(this.action, this.count);
                return;
            default:
                ((u1.b_2) o).A0(this.action, this.count);
                return;
        }
    }
}
