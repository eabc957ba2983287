/*
 * Stores an event time and a boolean; invoke casts the listener to u1.b_2 and calls V with both.
 */
package app.callbacks;

public final class FlaggedAction implements p1.m_2.a_2 {
    public final u1.b_2.a_2 action;
    public final boolean flag;

    public FlaggedAction(u1.b_2.a_2 eventTime, boolean flag) {
        this.action = eventTime;
        this.flag = flag;
    }

    @Override
    public void invoke(Object obj) {
        ((u1.b_2) obj).V(this.action, this.flag);
    }
}
