/*
 * Stores an event time and a boolean; invoke calls i on the listener with no arguments, then X
 * with the stored pair, always in that order.
 */
package app.callbacks;

public final class FlaggedDelayedAction implements p1.m_2.a_2 {
    public final u1.b_2.a_2 action;
    public final boolean flag;

    public FlaggedDelayedAction(u1.b_2.a_2 eventTime, boolean flag) {
        this.action = eventTime;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        u1.b_2 analyticsListener = (u1.b_2) listener;
        analyticsListener.i();
        analyticsListener.X(this.action, this.flag);
    }
}
